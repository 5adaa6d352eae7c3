/*
 * Delayed retry, scheduled by the load listener after a failed receive, that preloads the same
 * rewarded video again.
 */
package com.example.ad.ad;

class ApplovinRewardRetryTask implements Runnable {
    final ApplovinRewardLoadListener listener;

    ApplovinRewardRetryTask(ApplovinRewardLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.rewardVideo.preload();
    }
}
