/*
 * Parses the bundled block table for a single app id and serves each block's supplier list by
 * lookup. load reads the whole resource into memory, keeps only the object under appId, and builds
 * a fresh map that replaces the old one in one volatile write. get therefore sees either the old
 * table or the new one, never a half-built one. Until a load succeeds, get returns empty lists,
 * which the strategies report as a config error.
 */
package com.valretix.core.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which networks serve each block, in order of preference, read from the data file
 * com/valretix/core/config/blocks.json ({appId: {blockId: [{key, appKey, blockId, extra, level}]}}).
 */
public final class SupplierConfig {

    /**
     * The leading slash makes Class.getResourceAsStream resolve the path from the classpath root
     * rather than from this class's package.
     */
    public static String DATA_FILE = "/com/valretix/core/config/blocks.json";

    private static volatile Map<String, List<SupplierBlockInfo>> sBlocks = new HashMap<>();

    public static void load(String appId) throws Exception {
        InputStream in = SupplierConfig.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IllegalStateException("missing " + DATA_FILE);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        // An unknown appId throws here, before sBlocks is touched, so an earlier table stays in
        // use.
        JSONObject app = new JSONObject(out.toString("UTF-8")).optJSONObject(appId);
        if (app == null) {
            throw new IllegalStateException("no blocks for appId " + appId);
        }
        Map<String, List<SupplierBlockInfo>> blocks = new HashMap<>();
        for (java.util.Iterator<String> it = app.keys(); it.hasNext(); ) {
            String blockId = it.next();
            // getJSONArray and getString throw when a block is not an array or an entry has no
            // "key". That ends the whole load and keeps the previous table.
            JSONArray arr = app.getJSONArray(blockId);
            List<SupplierBlockInfo> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                // Entry order in the JSON array becomes the order in which strategies try the
                // networks; absent optional fields become "" or 0.
                list.add(new SupplierBlockInfo(blockId, o.getString("key"), o.optString("appKey"),
                        o.optString("blockId"), o.optString("extra"), o.optInt("level")));
            }
            blocks.put(blockId, list);
        }
        sBlocks = blocks;
    }

    /** The block's suppliers in order; empty when the block is unknown. */
    public static List<SupplierBlockInfo> get(String blockId) {
        List<SupplierBlockInfo> list = blockId == null ? null : sBlocks.get(blockId);
        // A null or unknown block id gives an empty list. Otherwise the stored list itself is
        // returned, so all callers share one list.
        return list == null ? Collections.<SupplierBlockInfo>emptyList() : list;
    }
}
