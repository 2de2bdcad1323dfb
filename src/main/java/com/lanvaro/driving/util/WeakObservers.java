/*
 * A weak-reference registry for observers. Entries whose referent has been collected are dropped
 * lazily during call, not during add or remove, and remove drops only the first entry holding the
 * same reference.
 */
package com.lanvaro.driving.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WeakObservers<Observer> {
    private List<WeakReference<Observer>>  observers = new ArrayList<WeakReference<Observer>>();

    /**
     * Duplicates are allowed, so an observer added twice is called twice.
     */
    public void add(Observer viewer) {
        observers.add(new WeakReference<Observer>(viewer));
    }

    public void remove(Observer viewer) {
        int index = find(viewer);
        if(index >=0){
            observers.remove(index);
        }
    }

    //查找是否注册了observer
    private int find(Observer viewer) {
        for(int i=0;i<observers.size();i++) {
            Observer item = observers.get(i).get();
            if(item == viewer) {
                return i;
            }
        }
        return -1;
    }

    public void call(ObserverAction<Observer> action) {
        // Iterating in reverse keeps removals from skipping entries and calls the most recently
        // added observer first.
        for(int i=observers.size()-1;i>=0;i--) {
            Observer item = observers.get(i).get();

            if(item == null) {
                observers.remove(i);
            }
            else {
                action.perform(item);
            }
        }
    }
}
