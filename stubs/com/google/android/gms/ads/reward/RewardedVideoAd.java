package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for AdMob's RewardedVideoAd (no network): a load succeeds, a show logs one line. */
public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private String adUnitId;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Succeeds at once and calls back synchronously, unlike AdMob, which loads over the network.
	 */
	public void loadAd(String adUnitId, AdRequest request) {
		this.adUnitId = adUnitId;
		loaded = true;
		listener.onRewardedVideoAdLoaded();
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.d("AdMob", "rewarded " + adUnitId);
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewarded(new RewardItem() {
			});
			listener.onRewardedVideoCompleted();
			listener.onRewardedVideoAdClosed();
		}
	}
}
