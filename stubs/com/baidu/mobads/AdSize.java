// Stand-in for Baidu's ad size (ad service, not rebuilt): the banner size.
package com.baidu.mobads;

public enum AdSize {
    Banner
}
