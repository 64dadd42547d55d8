/*
 * Caches the network operator name once init runs. Before init, or when there is no telephony
 * service or name, getName returns the empty string.
 */
package cn.m4399.ad.model.provider;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's network operator (carrier), read once at init.
 */
public class CarrierProvider {
    private String name = "";

    public void init(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator name is read twice, and the second read is the value stored.
        if (tm != null && tm.getNetworkOperatorName() != null) {
            name = tm.getNetworkOperatorName();
        }
    }

    public String getName() {
        return name;
    }
}
