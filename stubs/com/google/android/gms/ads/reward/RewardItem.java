package com.google.android.gms.ads.reward;

/** Stand-in for AdMob's RewardItem. */
public interface RewardItem {
}
