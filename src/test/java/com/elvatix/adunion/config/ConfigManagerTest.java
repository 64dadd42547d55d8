/*
 * Tests union start-up: the config request carries the app id, package and version, positions are
 * kept in memory and in ObjectStore, and each network is initialised with its app id. The failure
 * cases cover a server error code, an unreachable host and unreadable bodies. In the first two
 * cases, positions stored by an earlier start are still served. StubServer's answers are swapped
 * by pointing StubServer.root at a temporary folder.
 */
package com.elvatix.adunion.config;

import static com.elvatix.adunion.UnionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.UnionTestSupport;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.mintegral.msdk.MIntegralSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.StubServer;
import vendor.common.base.storage.ObjectStore;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<String> results = new ArrayList<>();
    private final OnAuInitListener listener = new OnAuInitListener() {
        @Override public void onSucceed() { results.add("ok"); }
        @Override public void onFailed(String message) { results.add("failed:" + message); }
    };

    /**
     * Joins the platformName of each position in order, so "135" means platforms 1, 3 and 5 in
     * that sequence.
     */
    private static String platforms(AdPositionMeta meta) {
        StringBuilder ids = new StringBuilder();
        for (AdPosition p : meta.adPositionList) {
            ids.append(p.platformName);
        }
        return ids.toString();
    }

    @Test
    public void startFetchesConfigStoresPositionsAndStartsNetworks() throws Exception {
        UnionTestSupport.startUnion();
        assertEquals(1, StubServer.seen("home?app_id=elvatix-demo-key&pkg=org.cocos2dx.javascript&ver=1.2.7").size());
        assertEquals("135", platforms(ConfigManager.getAdPositionMeta(AdInfoKeys.INTERSTITIAL, "11980")));
        // 5_11979 is the store key for video position 11979, read back from ObjectStore rather
        // than memory.
        assertEquals("135", platforms((AdPositionMeta) ObjectStore.getStore("adpos").getObject("5_11979", null)));
        assertEquals("1110000001", ConfigManager.getPlatformData("1").appId);
        assertEquals("118690", MIntegralSDK.initialized.get("appId"));
        assertEquals("7cad8b70657811087aa2a5b70792e85a", MIntegralSDK.initialized.get("appKey"));
        assertEquals("5001121", TTAdSdk.initialized.getAppId());
    }

    @Test
    public void wrongKeyFailsWithTheServerMessage() throws Exception {
        UnionTestSupport.startUnion();
        // A home.json under the temporary root replaces the config answer while StubServer.root
        // points there.
        File answer = new File(folder.getRoot(), "union/service/sdk/config/home.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"code\": 20001, \"message\": \"invalid app key\"}".getBytes("UTF-8"));
        File root = StubServer.root;
        StubServer.root = folder.getRoot();
        try {
            ConfigManager.init("wrong-key", listener);
            waitFor(() -> !results.isEmpty());
        } finally {
            StubServer.root = root;
        }
        assertEquals("failed:invalid app key", results.get(0));
        // Positions from the successful startUnion remain available after the failed init.
        assertEquals("135", platforms(ConfigManager.getAdPositionMeta(AdInfoKeys.VIDEO, "11979")));
    }

    @Test
    public void restartWithoutServerFailsWithNetworkErrorAndServesStoredPositions() throws Exception {
        UnionTestSupport.startUnion();
        // Clearing the in-memory map through reflection forces the lookup below to read positions
        // back from ObjectStore.
        Field memory = AdPositionStore.class.getDeclaredField("metaMap");
        memory.setAccessible(true);
        ((Map<?, ?>) memory.get(null)).clear();
        // Port 1 on the loopback address is expected to refuse the connection, so init fails with
        // a ConnectException message.
        ConfigManager.configHost = "http://127.0.0.1:1";
        ConfigManager.init("elvatix-demo-key", listener);
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).contains("ConnectException"));
        assertEquals("135", platforms(ConfigManager.getAdPositionMeta(AdInfoKeys.INTERSTITIAL, "11980")));
    }

    @Test
    public void unreadableConfigFails() {
        // Called directly, so no wait is needed. Non-JSON fails with the generic message, and JSON
        // without a code fails with its message field.
        new ConfigCallback(listener).onResponse("<html>");
        new ConfigCallback(listener).onResponse("{\"message\": \"no code\"}");
        assertEquals("[failed:SDK init failed, failed:no code]", results.toString());
    }
}
