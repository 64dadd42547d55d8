/*
 * Replaces the content-provider query of the test package manager: it walks every installed
 * package's manifest providers and returns those whose process name matches, so code that looks up
 * its own provider finds it.
 */
package cn.m4399;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's package manager answers queryContentProviders with null; this one lists the
 * manifest providers of the process, as Android does (the in-house SDK's init checks its provider).
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ProvidersShadow extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        List<ProviderInfo> out = new ArrayList<>();
        for (PackageInfo info : getInstalledPackages(PackageManager.GET_PROVIDERS)) {
            // A null processName keeps every provider, and a package whose providers array is null
            // adds nothing, so the result can be empty but is never null.
            for (int i = 0; info.providers != null && i < info.providers.length; i++) {
                if (processName == null || processName.equals(info.providers[i].processName)) {
                    out.add(info.providers[i]);
                }
            }
        }
        return out;
    }
}
