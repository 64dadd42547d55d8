// Stand-in for the MIIT/MSA device-id SDK 1.0.13 (OAID, not rebuilt): answers InitSdk with ids
// derived from the app's package, later, on the main thread.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(final Context context, boolean isDebug, final IIdentifierListener listener) {
        if (!JLibrary.loaded) {
            return 1008615;
        }
        // The ids here depend only on the package name and are the same on every device, whereas
        // the MSA SDK reads them from the device.
        final String seed = context.getPackageName();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, new IdSupplier() {
                    public String getOAID() {
                        return UUID.nameUUIDFromBytes(("oaid" + seed).getBytes()).toString();
                    }

                    public String getVAID() {
                        return UUID.nameUUIDFromBytes(("vaid" + seed).getBytes()).toString();
                    }

                    public String getAAID() {
                        return UUID.nameUUIDFromBytes(("aaid" + seed).getBytes()).toString();
                    }
                });
            }
        });
        return 0;
    }
}
