/*
 * Reports whether a class can be loaded by name. Any Throwable, including linkage errors, counts
 * as not present.
 */
package com.valretix.core.helper;

public final class ReflectHelper {

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
