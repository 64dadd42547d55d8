/*
 * Checks the in-house SDK's start-up: a valid key initializes the AdManager, registers a
 * package-added receiver and requests the preload units from the stub server, while an empty key,
 * a missing permission or a missing provider each make init throw.
 */
package cn.m4399.ad.api;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import cn.m4399.InHouse;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.model.track.PackageAddedReceiver;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    @Before
    public void setUp() throws Exception {
        InHouse.reset();
    }

    @Test
    public void initStartsTheSdkAndAsksForThePreloadUnits() throws Exception {
        InHouse.init(InHouse.KEY);

        assertTrue(AdManager.getInstance().isInitialized());
        // The flag is set only if some registered receiver is a PackageAddedReceiver whose filter
        // takes the package data scheme.
        boolean receiver = false;
        for (ShadowApplication.Wrapper w : shadowOf(InHouse.app()).getRegisteredReceivers()) {
            BroadcastReceiver r = w.getBroadcastReceiver();
            receiver |= r instanceof PackageAddedReceiver && w.getIntentFilter().hasDataScheme("package");
        }
        assertTrue(receiver);
        InHouse.waitFor(() -> !StubServer.seen("/m4399/prototypes?appKey=" + InHouse.KEY).isEmpty());
    }

    @Test
    public void emptyKeyMissingProviderOrPermissionStopTheInit() throws Exception {
        expectInitError("", "Non empty app key");

        // The SDK reads this mutable package info, so each change is undone before the next case
        // and only one check fails at a time.
        PackageInfo info = shadowOf(InHouse.app().getPackageManager())
                .getInternalMutablePackageInfo(InHouse.app().getPackageName());
        String[] permissions = info.requestedPermissions;
        info.requestedPermissions = new String[]{"android.permission.INTERNET"};
        expectInitError(InHouse.KEY, "REQUEST_INSTALL");

        info.requestedPermissions = permissions;
        info.providers = null;
        expectInitError(InHouse.KEY, "AdFileProvider");
    }

    private static void expectInitError(String key, String message) throws Exception {
        InHouse.reset();
        try {
            InHouse.init(key);
            fail("init passed");
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }
}
