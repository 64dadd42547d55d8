package com.valretix.room_qys.platfom.splash;

import com.quys.libs.open.QYSplashListener;

/**
 * Bridges SDK splash callbacks back to the QYSSplash that created it; one is made per show.
 */
class QYSSplashAdListener implements QYSplashListener {
    final QYSSplash splash;

    QYSSplashAdListener(QYSSplash splash) {
        this.splash = splash;
    }
}
