// Stand-in for the MIIT/MSA device-id SDK 1.0.13 (OAID, not rebuilt): the result callback.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
