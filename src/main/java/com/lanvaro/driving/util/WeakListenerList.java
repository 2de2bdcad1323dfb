/*
 * Holds listeners through weak references, so registering a listener does not keep it alive. call
 * runs a ListenerAction on each listener that is still reachable.
 */
package com.lanvaro.driving.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WeakListenerList<Listener> {
    private List<WeakReference<Listener>>  item = new ArrayList<WeakReference<Listener>>();

    public void add(Listener action) {
        item.add(new WeakReference(action));
    }

    //解除注册的事件
    public void remove(Listener action) {
        int index = find(action);
        if(index >=0){
            item.remove(index);
        }
    }

    //查找是否注册了action
    private int find(Listener action) {
        // Compares by reference, not equals, and returns the first match.
        for(int i=0;i<item.size();i++) {
            Listener item2 = item.get(i).get();
            if(item2 == action) {
                return i;
            }
        }
        return -1;
    }

    public void call(ListenerAction<Listener> action) {
        // Walks from the end so that removing a cleared entry does not shift indices not yet
        // visited. As a result, listeners are called newest first.
        for(int i=item.size()-1;i>=0;i--) {
            Listener item2 = item.get(i).get();

            if(item2 == null) {
                item.remove(i);
            }
            else {
                action.perform(item2);
            }
        }
    }
}
