package com.lanvaro.lib.cache;

/**
 * A key-value store kept in memory for the app's lifetime.
 */
public interface Cache<K, V> {
    V get(K key);

    V put(K key, V value);
}
