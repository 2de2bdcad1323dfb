/*
 * Callback that WeakListenerList.call applies to each live listener.
 */
package com.lanvaro.driving.util;

public interface ListenerAction<Listener> {
    void perform(Listener listener);
}
