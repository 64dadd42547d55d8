/*
 * Validates the host app's setup before the ad SDK starts, failing fast with
 * ExceptionInInitializerError when a requirement is missing. initialize runs the checks in a fixed
 * order: context, app key, FileProvider (only for targetSdk 24 and up), then the install
 * permission. The debug toast appears only after every check has passed, since any failure throws
 * out of the method first.
 */
package cn.m4399.ad.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import cn.m4399.ad.api.AdMedia;

import java.util.List;

class AdInitializer {
    /**
     * The context is checked before anything reads from it; e.g. a targetSdkVersion of 23 skips
     * the FileProvider check entirely while 24 runs it.
     */
    static void initialize(Context context, AdMedia media, boolean logging) {
        checkContext(context);
        checkAppKey(media.getKey());
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            checkFileProvider(context, media.getPackageName());
        }
        checkInstallPermission(context, media.getPackageName());

        showDebugWarning(context, logging);
    }

    private static void checkAppKey(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new ExceptionInInitializerError("Non empty app key required in " +
                    "'AdMedia.Builder.withKey(String key)'");
        }
    }

    private static void showDebugWarning(Context context, boolean showing) {
        if (showing) {
            Toast.makeText(context,
                    "WARNING: \nDisable debug flag when app released: " +
                            "\n MobileAds.Setting.setDebuggable(false)",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Check declaration of a FileProvider with the authority "&lt;package&gt;.FileProvider",
     * required when targetSdk is 24 or higher.
     */
    private static void checkFileProvider(Context context, String mediaPkg) {
        String fileProviderAuthority = mediaPkg + ".FileProvider";
        // Lists the providers of the media package's process under this app's uid. Each must match
        // both class name and authority, so the right class with authority "pkg.files" still
        // fails.
        List<ProviderInfo> providers = context.getPackageManager().queryContentProviders(
                mediaPkg, Process.myUid(), 0);
        for (ProviderInfo info : providers) {
            if ("cn.m4399.ad.api.AdFileProvider".equals(info.name)
                    && fileProviderAuthority.equals(info.authority)) {
                return;
            }

            if ("androidx.core.content.FileProvider".equals(info.name)
                    && fileProviderAuthority.equals(info.authority)) {
                return;
            }
        }

        // Reached when no provider matched, including when the list is empty.
        throw new ExceptionInInitializerError("Unexpected cn.m4399.ad.api.AdFileProvider, check " +
                "its existence and its authority matched with 'your.app.pkg.name.FileProvider'");
    }

    private static void checkInstallPermission(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);
            String target = "android.permission.REQUEST_INSTALL_PACKAGES";
            // Returns on the first matching entry.
            for (String perm : info.requestedPermissions) {
                if (target.equals(perm)) {
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package becomes the same error type every other check throws.
            throw new ExceptionInInitializerError(e);
        }

        // Thrown when the package was found but never requested the permission.
        throw new ExceptionInInitializerError("Permission 'android.permission.REQUEST_INSTALL" +
                "_PACKAGES' not registered in AndroidManifest.xml may cause compatibility issue on Android 8.0+");
    }

    private static void checkContext(Context context) {
        if (context == null) {
            throw new ExceptionInInitializerError("Non-null context required int " +
                    "'MobileAds.Initializer.(Context context)'");
        }
    }
}
