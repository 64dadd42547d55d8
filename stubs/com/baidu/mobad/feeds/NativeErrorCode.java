// Stand-in for Baidu's native error codes (ad service, not rebuilt).
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
