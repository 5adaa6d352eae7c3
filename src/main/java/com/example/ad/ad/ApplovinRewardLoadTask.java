/*
 * Runnable that starts a preload on the owning rewarded video when it is posted.
 */
package com.example.ad.ad;

class ApplovinRewardLoadTask implements Runnable {
    final ApplovinRewardVideo rewardVideo;

    ApplovinRewardLoadTask(ApplovinRewardVideo rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    @Override
    public void run() {
        this.rewardVideo.preload();
    }
}
