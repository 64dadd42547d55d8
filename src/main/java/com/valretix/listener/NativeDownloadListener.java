/*
 * Both outcomes return the same NativeAdBean that was being fetched.
 */
package com.valretix.listener;

import com.valretix.adutil.parser.NativeAdBean;

/** Result of fetching a native ad's icon and image. */
public interface NativeDownloadListener {
    void onDownloadSucceeded(NativeAdBean bean);

    void onDownloadFailed(NativeAdBean bean);
}
