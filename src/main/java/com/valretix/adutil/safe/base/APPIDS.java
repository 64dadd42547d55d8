/*
 * A mutable holder for the ids one device-id lookup returns; only OAID has a getter.
 */
package com.valretix.adutil.safe.base;

/** The device's advertising ids (OAID, VAID, AAID); each may be null. */
public class APPIDS {
    private String OAID;
    private String VAID;
    private String AAID;

    public String getOAID() {
        return OAID;
    }

    public void setOAID(String OAID) {
        this.OAID = OAID;
    }

    public void setVAID(String VAID) {
        this.VAID = VAID;
    }

    public void setAAID(String AAID) {
        this.AAID = AAID;
    }
}
