/*
 * getString fills in format arguments: a string holding %1$d, given the argument 5, comes back
 * with 5 in that place.
 */
package cn.m4399.support;

/**
 * Strings and colours of the SDK's resources, read through the app context.
 */
public class ResUtils {
    public static String getString(int res, Object... args) {
        return ResourceUtils.getResources().getString(res, args);
    }

    public static int getColor(int res) {
        return ResourceUtils.getResources().getColor(res);
    }
}
