/*
 * Maps platform data to an SdkInitializer created by reflection from a fixed table of platform ids
 * to class names, which the static block builds once. getInitializer looks up the class name for
 * data.name, then fetches or creates the instance through a cache keyed by class name. Any failure
 * becomes a logged error and a null result. The single factory is created lazily by the holder
 * class on the first getInstance call.
 */
package com.elvatix.adunion.init;

import lib.internal.common.util.Logger;

import com.elvatix.adunion.init.sdk.LedouSdkInitializer;
import com.elvatix.adunion.init.sdk.M4399SdkInitializer;
import com.elvatix.adunion.init.sdk.MintegralSdkInitializer;
import com.elvatix.adunion.init.sdk.PangleSdkInitializer;
import com.elvatix.adunion.core.model.PlatformData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class InitializeFactory {
    /**
     * Weak-keyed by class name, so an entry may disappear, and the next request then builds a
     * fresh instance.
     */
    private static Map<String, SdkInitializer> cache = new WeakHashMap<>();
    // 平台编号 -> 初始化类名
    private static Map<String, String> sdkClassNames = new HashMap<>();

    static {
        sdkClassNames.put("2", LedouSdkInitializer.class.getName());
        sdkClassNames.put("3", MintegralSdkInitializer.class.getName());
        sdkClassNames.put("4", M4399SdkInitializer.class.getName());
        sdkClassNames.put("5", PangleSdkInitializer.class.getName());
    }

    private InitializeFactory() {}

    private static class InitFactorySingletonHolder {
        public static final InitializeFactory instance = new InitializeFactory();
    }

    public static InitializeFactory getInstance() {
        return InitFactorySingletonHolder.instance;
    }

    private SdkInitializer getCachedInitializer(String initializerClass) throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        SdkInitializer initializer;
        // A missing cached entry triggers reflective creation, and the result is stored for later
        // calls with the same class name.
        if (cache.get(initializerClass) == null) {
            initializer = instantiate(initializerClass, SdkInitializer.class);
            cache.put(initializerClass, initializer);
        } else {
            initializer = cache.get(initializerClass);
        }
        return initializer;
    }

    public SdkInitializer getInitializer(PlatformData data) {
        if (data == null) {
            return null;
        }

        SdkInitializer initializer = null;
        try {
            // An id with no table entry yields a null class name, and the exception from the
            // reflective lookup is caught below, so null is returned.
            String className = sdkClassNames.get(data.name);
            initializer = this.getCachedInitializer(className);
            Logger.info("InitializeFactory", "InitializeSDK instantiate success");
        } catch (Exception e) {
            Logger.error("InitializeFactory", "InitializeSDK instantiate failed," + e.getMessage());
        }
        return initializer;
    }


    protected SdkInitializer instantiate(String className, Class<SdkInitializer> tClass)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // asSubclass rejects classes that do not implement SdkInitializer, and setAccessible
        // allows a non-public no-argument constructor.
        Constructor constructor = Class.forName(className).asSubclass(tClass).getDeclaredConstructor();

        constructor.setAccessible(true);
        return (SdkInitializer) constructor.newInstance();
    }
}
