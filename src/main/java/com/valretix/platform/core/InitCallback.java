/*
 * Two outcomes: success with no data, or fail carrying the cause.
 */
package com.valretix.platform.core;

/** Result of a network SDK's start. */
public interface InitCallback {
    void success();

    void fail(Throwable t);
}
