/*
 * Listens for package-added broadcasts and sends the trackers saved under the new package's name
 * through AdEventTracker.
 */
package cn.m4399.ad.model.track;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.m4399.support.serialize.SerializableJSONArray;

/**
 * When an app is installed, fires the install trackers saved for its package when its download
 * started (event 3), once.
 */
public class PackageAddedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no data carries no package name, so it is ignored.
        if (intent.getData() != null) {
            AdEventTracker.multicast(SerializableJSONArray.take(context, "m4399_admob_",
                    intent.getData().getSchemeSpecificPart()));
        }
    }
}
