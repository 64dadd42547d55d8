/*
 * Receives identifiers from the device-id helper and publishes the OAID into the static
 * ReportHelper.OAID field, logging it under the same tag that Device uses.
 */
package com.valretix.env;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.AppIdsUpdater;
import com.valretix.common.utils.LogUtil;

final class OaidListener implements AppIdsUpdater {
    @Override
    public void onCatch(APPIDS appids) {
        // Each callback overwrites the earlier value, and a null OAID is stored as null.
        ReportHelper.OAID = appids.getOAID();
        LogUtil.d("tag_valretixDevice", "onCatch: oaid=" + appids.getOAID());
    }
}
