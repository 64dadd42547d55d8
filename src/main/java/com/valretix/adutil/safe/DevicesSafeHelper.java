/*
 * Checks whether the device offers a supported identifier service and, if so, fetches ids through
 * a matching helper. MiitInfo13 is the only candidate registered. isSupport records the first
 * candidate whose checks pass, and getIds needs that record to pick a helper. When no candidate
 * passes, the updater gets an empty APPIDS through onCatch.
 */
package com.valretix.adutil.safe;

import android.content.Context;

import com.valretix.ads.checker.checker.PackageChecker;
import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.AppIdsUpdater;
import com.valretix.adutil.safe.base.BaseInfo;
import com.valretix.adutil.safe.base.BaseMiiHelper;
import com.valretix.adutil.safe.info.MiitInfo13;
import com.valretix.adutil.safe.miit.MiitHelper13;
import com.valretix.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DevicesSafeHelper {
    private static final String TAG = "ValretixAds_DevicesSafeHelper";
    /**
     * 单例模式
     */
    private DevicesSafeHelper() {
        // Field initializers run before the constructor body, so miitInfo is already a list here
        // even though it is declared below.
        miitInfo.add(new MiitInfo13());
    }

    public static DevicesSafeHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, which creates the single
         * instance lazily and once.
         */
        private static final DevicesSafeHelper INSTANCE = new DevicesSafeHelper();
    }

    private List<BaseInfo> miitInfo = new ArrayList<>();
    /**
     * Set by isSupport and left in place on later calls, even ones that return false.
     */
    private BaseInfo supporterInfo = null;

    /**
     * 判断是否支持
     *
     * @param info    待检查的信息
     * @param context 上下文
     * @return 是否支持
     */
    private boolean isMiitSupport(BaseInfo info, Context context) {
        // Every asset file the candidate names must exist; the first missing one rejects it.
        for (String strAssert : info.getAssert()) {
            if (!PackageChecker.isAssetsFileExist(context, strAssert)) {
                return false;
            }
        }
        // A null class list skips the class check, so assets alone then decide support.
        if (info.getClassName() != null) {
            for (String strClass : info.getClassName()) {
                try {
                    // Loading each class by name checks that the library is present; the first
                    // missing class rejects the candidate.
                    Class.forName(strClass);
                } catch (ClassNotFoundException e) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 根据info类型获取不同的helper
     *
     * @return 不同的helper
     */
    protected BaseMiiHelper getHelper(BaseInfo supportInfo) {
        // Only MiitInfo13 has a helper; any other info gives null, and getIds then logs and
        // returns.
        if (supportInfo instanceof MiitInfo13) {
            return new MiitHelper13();
        } else {
            return null;
        }
    }

    /**
     * 用此函数获取Ids
     *
     * @param context       上下文
     * @param appIdsUpdater 结果回调
     * @return 通过回调，而不是返回参数中
     */
    public void getIds(Context context, AppIdsUpdater appIdsUpdater) {
        if (isSupport(context)) {
            LogUtil.d(TAG, "support");
            if (supporterInfo != null) {
                BaseMiiHelper helper = getHelper(supporterInfo);
                if (helper != null) {
                    // The helper is given the context and the updater before getDeviceIds runs, so
                    // the ids have a callback to go to.
                    helper.init(context);
                    helper.setAppIdsUpdate(appIdsUpdater);
                    helper.getDeviceIds(context);
                    return;
                }
            }
            LogUtil.d(TAG, "support, but supporter is null ??!!");
        } else {
            LogUtil.d(TAG, "not support");
            // Unsupported devices still get a callback, with an empty APPIDS.
            appIdsUpdater.onCatch(new APPIDS());
        }
    }

    /**
     * 判断服务是否支持
     *
     * @param context 上下文
     * @return 是否支持
     */
    public boolean isSupport(Context context) {
        // Candidates are tried in list order, and the first match wins.
        for (BaseInfo info : miitInfo) {
            if (isMiitSupport(info, context)) {
                supporterInfo = info;
                return true;
            }
        }
        return false;
    }
}
