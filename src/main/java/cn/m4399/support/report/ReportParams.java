package cn.m4399.support.report;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields written with each exception report: key(k).value(v) pairs.
 */
public class ReportParams {
    final Map<String, String> values = new LinkedHashMap<>();
    private String pendingKey;

    public ReportParams key(String key) {
        pendingKey = key;
        return this;
    }

    public ReportParams value(String value) {
        values.put(pendingKey, value);
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return values.toString();
    }
}
