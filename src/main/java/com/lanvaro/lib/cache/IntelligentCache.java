package com.lanvaro.lib.cache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys made by {@link #getKeyOfKeep} are kept until replaced; any other key lives in an LRU of
 * the given size, the least recently used entry leaving first.
 */
public class IntelligentCache<V> implements Cache<String, V> {
    public static final String KEY_KEEP = "Keep=";

    private final Map<String, V> keep = new HashMap<>();
    private final Map<String, V> lru;

    public IntelligentCache(final int size) {
        lru = new LinkedHashMap<String, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
                return size() > size;
            }
        };
    }

    public static String getKeyOfKeep(String key) {
        return KEY_KEEP + key;
    }

    @Override
    public synchronized V get(String key) {
        return key.startsWith(KEY_KEEP) ? keep.get(key) : lru.get(key);
    }

    @Override
    public synchronized V put(String key, V value) {
        return key.startsWith(KEY_KEEP) ? keep.put(key, value) : lru.put(key, value);
    }
}
