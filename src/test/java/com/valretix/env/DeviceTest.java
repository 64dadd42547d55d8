package com.valretix.env;

import android.content.Context;

import com.valretix.MGRecorder;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.safe.miit.MiitHelper13;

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
        // The app ships no supplierconfig.json asset, so the device counts as unsupported.
        Device.getDeviceIds(context);
        MGRecorder.idle();
        assertNull(ReportHelper.OAID);
        // What getIds does once the asset is there: start the SDK, then take its answer.
        MiitHelper13 helper = new MiitHelper13();
        helper.init(context);
        helper.setAppIdsUpdate(new OaidListener());
        helper.getDeviceIds(context);
        MGRecorder.idle();
        assertEquals(36, ReportHelper.OAID.length());
        ReportHelper.OAID = null;
    }
}
