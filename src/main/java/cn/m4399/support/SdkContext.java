/*
 * Holds the application context as static state, filled once by init together with the Logger, the
 * HTTP client and, outside debug mode, the exception reporter. Callers build an SdkConfig through
 * ConfigBuilder and pass it to init, and until then getAppContext returns null.
 */
package cn.m4399.support;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;

import cn.m4399.support.network.HttpClient;
import cn.m4399.support.report.ExceptionReporter;
import cn.m4399.support.report.ReportParams;

/**
 * SDK 内部上下文，包括应用上下文、调试状态等。
 */
public class SdkContext {
    private static Context appContext;


    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isDebugMode() {
        // Always false, so Logger's loggable flag depends only on the system log property.
        return false;
    }

    public static void init(SdkConfig config) {
        appContext = config.appContext;
        final String SDK_NAME = config.sdkName;
        final String BASE_URL = config.baseUrl;
        final String CHANNEL_ID = config.appChannel;

        // Logger is set up first, before the HTTP client and the reporter.
        Logger.init(SDK_NAME, config.debugMode);

        HttpClient.init(appContext);

        // The exception reporter is registered only when debug mode is off. It posts to the base
        // URL plus "/exception" with the app key, package name, SDK version and SDK name as
        // parameters.
        if (!config.debugMode) {
            ExceptionReporter.init(config.baseUrl + "/exception",
                    "cn.m4399.ad",
                    "http://m.openapi.example/openapiv2/report-index.html",
                    new ReportParams()
                            .key("appKey").value(config.appKey)
                            .key("appPkg").value(appContext.getPackageName())
                            .key("sdk_version").value(AppUtils.getSdkVersion())
                            .key("sdk_name").value(SDK_NAME));
        }
    }

    public static ImageLoader getVolleyQueue() {
        return HttpClient.getQueue();
    }

    public static class SdkConfig {
        final Context appContext;
        String appKey;
        String appChannel;
        String baseUrl;
        String sdkName;
        boolean debugMode;

        private SdkConfig(Context ctx) {
            // Stores the application context rather than the passed one, so keeping it in a static
            // field does not hold on to an Activity.
            this.appContext = ctx.getApplicationContext();
            this.debugMode = false;
        }

        public static class ConfigBuilder {
            /**
             * Setters change this one config and build returns the same instance, so setters
             * called after build still affect it.
             */
            final SdkConfig config;

            public ConfigBuilder(Context ctx) {
                config = new SdkConfig(ctx);
            }

            public ConfigBuilder setAppKey(String appKey) {
                config.appKey = appKey;
                return this;
            }

            public ConfigBuilder setBaseUrl(String baseUrl) {
                config.baseUrl = baseUrl;
                return this;
            }

            public ConfigBuilder setSdkName(String sdkName) {
                config.sdkName = sdkName;
                return this;
            }

            public ConfigBuilder setDebug(boolean v) {
                config.debugMode = v;
                return this;
            }

            public SdkConfig build() {
                return config;
            }
        }
    }
}
