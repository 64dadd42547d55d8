/*
 * The failure categories that splash listeners receive through onAdsFailure.
 */
package com.valretix;

/**
 * Error kinds the rooms report. The ordinal is the public splash error code, so keep the order.
 */
public enum ValretixAdsError {
    INVALID_ARGUMENT, CONFIG_ERROR, INTERNAL_ERROR, THIRD_PARTY_ERROR, THIRD_INFO_BEAN_ERROR, SHOW_ERROR
}
