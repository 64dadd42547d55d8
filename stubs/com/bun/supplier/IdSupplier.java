// Stand-in for the MIIT/MSA device-id SDK 1.0.13 (OAID, not rebuilt): the ids it reads.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
