package com.valretix.room_qys.platfom.template;

import com.quys.libs.open.QYNativeListener;

/**
 * Bridges SDK native callbacks back to the QYSTemplate that created it; one is made per load.
 */
class QYSTemplateListener implements QYNativeListener{
    final QYSTemplate template;

    QYSTemplateListener(QYSTemplate template) {
        this.template=template;
    }

}
