/*
 * Callback that WeakObservers.call applies to each live observer.
 */
package com.lanvaro.driving.util;

public interface ObserverAction<Observer> {
    void perform(Observer observer);
}
