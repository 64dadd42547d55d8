/*
 * Static checks on the running app and device: whether an activity is still usable, whether an
 * intent or package resolves, which permissions are granted, whether a network is up and whether
 * the screen is landscape. Most methods read the application context from SdkContext, so
 * SdkContext.init must run first.
 */
package cn.m4399.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.content.PermissionChecker;

public class ContextUtils {
    private static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Only an Activity can count as alive. Any other Context, such as the application context,
     * gives false.
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return isActivityAlive(activity);
        }

        return false;
    }

    /**
     * Looks through the permissions this app declares in its manifest. A failed package lookup is
     * logged and gives false.
     */
    private static boolean hasRequestedPermission(Context context, String targetPermission) {
        final String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            for (String localPermission : pi.requestedPermissions) {
                if (targetPermission.equals(localPermission)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isIntentResolvable(Intent intent) {
        final PackageManager pm = SdkContext.getAppContext().getPackageManager();
        return intent.resolveActivity(pm) != null;
    }

    public static boolean isPackageInstalled(String packageName) {
        return AppUtils.getApplicationInfo(packageName) != null;
    }

    /**
     * Both lookups must succeed. With an installed versionCode of 120, a minimum of 100 gives true
     * and 130 gives false.
     */
    public static boolean isPackageVersionAtLeast(String packageName, int minVersionCode) {
        final ApplicationInfo appInfo = AppUtils.getApplicationInfo(packageName);
        final PackageInfo packageInfo = AppUtils.getPackageInfo(packageName);
        return appInfo != null && packageInfo != null && packageInfo.versionCode >= minVersionCode;
    }

    /**
     * Stops at the first permission not granted. With no arguments the loop never runs and the
     * result is true.
     */
    public static boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (!checkPermission(SdkContext.getAppContext(), permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkAvailable() {
        final String cs = Context.CONNECTIVITY_SERVICE;
        ConnectivityManager cm =
                (ConnectivityManager) SdkContext.getAppContext().getSystemService(cs);
        // A missing connectivity service and a missing active network both count as unavailable.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isLandscape(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A square display counts as not landscape, and 1920 by 1080 pixels counts as landscape.
        return dm.widthPixels > dm.heightPixels;
    }

    /**
     * The rule depends on device API level and app target. On API 23 or later with target 23 or
     * later, the runtime grant is checked directly. With an older target, PermissionChecker is
     * used. Below API 23, a manifest declaration is enough.
     */
    private static boolean checkPermission(Context context, String permission) {
        final int APP_TARGET_API_LEVEL_23 = 23;

        if (isMarshmallowOrLater()) {
            final int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            // Dynamic permission.
            if (targetSdkVersion >= APP_TARGET_API_LEVEL_23) {
                return context.checkSelfPermission(permission) ==
                        PackageManager.PERMISSION_GRANTED;
            } else {
                // PermissionChecker also consults app ops, which users can revoke for apps
                // targeting older APIs.
                return PermissionChecker.checkSelfPermission(context, permission) ==
                        PermissionChecker.PERMISSION_GRANTED;
            }
        } else {
            // Before API 23, only check that the permission is declared in the manifest.
            return hasRequestedPermission(context, permission);
        }
    }
}
