/*
 * Checks that Device.getDeviceIds stores a 36-character id in the static ReportHelper.OAID only
 * when the context's assets include supplierconfig.json, and leaves it null otherwise. The field
 * is cleared before and after, so no other test sees a value left over from this one.
 */
package com.valretix.env;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.valretix.MGRecorder;
import com.valretix.adutil.network.ReportHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void theOaidIsReadWhereTheSdkIsSetUpAndLeftUnsetWhereNot() {
        Context context = RuntimeEnvironment.getApplication();
        ReportHelper.OAID = null;
        // Assets without supplierconfig.json (the framework's): the device counts as unsupported.
        Device.getDeviceIds(new ContextWrapper(context) {
            // The wrapper takes everything from the application except its assets, which come from
            // the system resources.
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        // The looper is drained before the null check, so a result posted back to the main thread
        // would already have been stored.
        MGRecorder.idle();
        assertNull(ReportHelper.OAID);
        // The app ships the asset: the SDK starts and its answer is kept.
        Device.getDeviceIds(context);
        // The looper is drained again so the posted answer is stored before OAID is read.
        MGRecorder.idle();
        // Only the length of the stored id is checked, 36 characters, not its content.
        assertEquals(36, ReportHelper.OAID.length());
        ReportHelper.OAID = null;
    }
}
