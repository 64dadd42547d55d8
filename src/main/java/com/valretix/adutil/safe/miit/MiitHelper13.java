/*
 * Connects the com.bun miitmdid identifier SDK to the listener held by BaseMiiHelper. init loads
 * the library and starts the SDK with this object as the callback. The SDK later calls OnSupport,
 * which copies the OAID, VAID and AAID from the supplier into an APPIDS and passes it to
 * mListener. getDeviceIds only logs a fixed return code and starts no lookup of its own.
 */
package com.valretix.adutil.safe.miit;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.BaseMiiHelper;
import com.valretix.common.utils.LogUtil;

public class MiitHelper13 extends BaseMiiHelper implements IIdentifierListener {

    @Override
    public void init(Context context) {
        // The library entry is set up before the SDK is started with this object as listener. The
        // InitSdk return code is dropped, and the identifiers arrive later through OnSupport
        // rather than from this call.
        JLibrary.InitEntry(context);
        MdidSdkHelper.InitSdk(context, true, this);
    }


    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    // Reports success without calling the SDK again
    private int DirectCall(Context context) {
        return 0;
    }

    @Override
    public void getDeviceIds(Context context) {
        // DirectCall always returns 0, so the log line records 0 whatever state the SDK is in.
        int errCode = DirectCall(context);

        LogUtil.d(MiitHelper13.class.getSimpleName(), "return value: " + String.valueOf(errCode));
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A null supplier ends the callback without notifying mListener. isSupport is not
        // consulted, so a supplier is read even when support is reported false.
        if (supplier == null) {
            return;
        }

        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();

        // Without a listener the identifiers are read and then dropped.
        if (mListener != null) {
            APPIDS ids = new APPIDS();
            ids.setAAID(aaid);
            ids.setOAID(oaid);
            ids.setVAID(vaid);
            mListener.onCatch(ids);
        }
    }
}
