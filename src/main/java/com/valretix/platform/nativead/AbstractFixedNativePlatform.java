/*
 * Fixes AbstractNativePlatform's item type to NativeData and passes the supplier through; all
 * behaviour is inherited.
 */
package com.valretix.platform.nativead;

import com.valretix.ads.api.NativeData;
import com.valretix.core.config.SupplierBlockInfo;

/**
 * A network's fixed native ads ("NativeV2"): loads NativeData items the app renders itself.
 */
public abstract class AbstractFixedNativePlatform extends AbstractNativePlatform<NativeData> {

    public AbstractFixedNativePlatform(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }
}
