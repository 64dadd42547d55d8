/*
 * Describes the assets and classes an id SDK requires, so their presence can be checked.
 */
package com.valretix.adutil.safe.base;

/** What a device-id SDK needs in the app: its asset files and its classes (null: no check). */
public abstract class BaseInfo {
    public abstract String[] getAssert();

    public abstract String[] getClassName();
}
