/*
 * A base for factories that create objects by reflection from a class name and its no-argument
 * constructor, caching them per key so that each key yields one shared instance.
 */
package com.elvatix.adunion.strategy;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds platform adapters by class name; one adapter per key is created and then reused.
 */
public abstract class BaseFactory<T> {
    private final Map<String, T> cache = new HashMap<>();

    /**
     * Synchronized, so two threads asking for one key cannot build two instances; a later call
     * with a cached key ignores className.
     */
    protected synchronized T instantiate(String key, String className, Class<T> type) throws Exception {
        T object = cache.get(key);
        if (object == null) {
            // asSubclass throws when the class is not a T, and any failure propagates with nothing
            // cached.
            Constructor<? extends T> constructor = Class.forName(className).asSubclass(type).getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
            cache.put(key, object);
        }
        return object;
    }
}
