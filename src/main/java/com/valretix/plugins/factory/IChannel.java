/*
 * Runtime-retained class annotation that tags an ad adapter with a channel key and an ad type, so
 * both can be read by reflection while the app runs.
 */
package com.valretix.plugins.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an adapter as the one for channel key() and ad type(); com.valretix.factory lists them. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IChannel {
    String key();

    String type();
}
