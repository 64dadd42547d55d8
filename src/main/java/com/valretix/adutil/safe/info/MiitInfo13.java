/*
 * Fixed requirement lists for one id SDK version: one asset name and two class names, as new
 * arrays on each call.
 */
package com.valretix.adutil.safe.info;

import com.valretix.adutil.safe.base.BaseInfo;

/** The MIIT (MSA) device-id SDK 1.0.13: its config asset and its entry classes. */
public class MiitInfo13 extends BaseInfo {
    @Override
    public String[] getAssert() {
        return new String[]{"supplierconfig.json"};
    }

    @Override
    public String[] getClassName() {
        return new String[]{"com.bun.miitmdid.core.JLibrary", "com.bun.miitmdid.core.MdidSdkHelper"};
    }
}
