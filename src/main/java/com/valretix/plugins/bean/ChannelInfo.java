/*
 * Immutable pair of a channel key and a fully qualified adapter class name, set once in the
 * constructor and only read back through the getters.
 */
package com.valretix.plugins.bean;

/** A channel key and the adapter class registered for it. */
public class ChannelInfo {
    private final String key;
    private final String qualifiedClassName;

    public ChannelInfo(String key, String qualifiedClassName) {
        this.key = key;
        this.qualifiedClassName = qualifiedClassName;
    }

    public String getKey() {
        return key;
    }

    public String getQualifiedClassName() {
        return qualifiedClassName;
    }
}
