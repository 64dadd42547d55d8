package com.valretix.room_qys.platfom.video;

import com.quys.libs.open.QYRewardVideoListener;

/**
 * SDK callback target created once per load, holding the LoadTask that made it.
 */
class RewardVideoListener2 implements QYRewardVideoListener {

    final LoadTask task;

    RewardVideoListener2(LoadTask task) {
        this.task = task;
    }

}
