/*
 * Adds nothing to AbstractNativePlatform; the item type T is left to the subclass.
 */
package com.valretix.platform.nativead;

import com.valretix.core.config.SupplierBlockInfo;

/**
 * A network's express native ads ("Template"): loads items whose views the network renders.
 */
public abstract class AbstractExpressNativePlatform<T> extends AbstractNativePlatform<T> {

    public AbstractExpressNativePlatform(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }
}
