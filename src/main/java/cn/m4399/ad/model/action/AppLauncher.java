/*
 * Starts other apps for ad clicks and reports the outcome as a Result rather than throwing.
 * launchApp opens an installed package's launcher activity, and launchMiniGame opens a mini game
 * through a custom-scheme view intent. Failures return code 3 with a message resource. The
 * exception is a mini game intent that nothing resolves, which returns 21 so TargetMiniGame can
 * show its web fallback.
 */
package cn.m4399.ad.model.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.m4399.ad.R;
import cn.m4399.support.ContextUtils;
import cn.m4399.support.Result;

class AppLauncher {
    Result launchApp(Context context, String pkgName) {
        // Null when the package is not installed or has no launcher activity, which leads to the
        // app-not-found result.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (null != intent) {
            try {
                intent.setPackage(null);

                // Custom flag to resume app's last running activity
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                return Result.OK;
            } catch (Exception e) {
                e.printStackTrace();
                return new Result<>(
                        3,
                        false,
                        R.string.m4399ad_error_start_app
                );
            }
        } else {
            return new Result<>(
                    3,
                    false,
                    R.string.m4399ad_error_app_not_found
            );
        }
    }

    Result launchMiniGame(Context context, String gameId) {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(String.format("m4399://commonScheme?route=minigame&gameid=%s", gameId))
            );
            // Checked before starting, so the caller can tell "nothing handles this" (21) apart
            // from a start that throws (3).
            if (!ContextUtils.isIntentResolvable(intent)) {
                return new Result<>(
                        21,
                        false,
                        R.string.m4399ad_error_intent_not_supported
                );
            }
            // NEW_TASK allows starting from a non-activity context; SINGLE_TOP reuses the target
            // activity if it is already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);

            return Result.OK;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Result<>(
                3,
                false,
                R.string.m4399ad_error_start_minigame
        );
    }
}
