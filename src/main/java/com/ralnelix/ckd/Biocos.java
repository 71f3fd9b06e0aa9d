/*
 * A process-wide singleton that sets up three ad networks and rotates among them on successive
 * showAd calls. RegAds has to run first. It initializes AdMob on the UI thread, and after
 * TIME_DELAY ms it creates and loads the AdMob interstitial and rewarded video, initializes Unity
 * Ads and initializes StartApp. AdMob listener callbacks keep isLoadPopup and isLoadVideo true
 * only while a loaded ad is waiting, and reload after each close. onResume and onPause forward to
 * the StartApp object once RegAds has created it.
 */
package com.ralnelix.ckd;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Biocos {
    private static Biocos biocos;
    private Activity mActivity;
    /**
     * Milliseconds between MobileAds.initialize and creating the ad objects.
     */
    private int TIME_DELAY = 2000;
    private Handler handler;
    /**
     * Set in onAdLoaded and cleared by open, close, failure or leaving the app; showAd reads it
     * before calling popup.show.
     */
    private boolean isLoadPopup = false;
    private boolean isLoadVideo = false;
    public RewardedVideoAd video = null;
    private InterstitialAd popup = null;
    private String idAdmob = "YOUR_ADMOB_APP_ID";
    private String idAdmobPopUp = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private String idAdmobVideo = "YOUR_ADMOB_REWARDED_UNIT_ID";
    private String idUnity = "YOUR_UNITY_GAME_ID";
    private String idStartApp = "YOUR_STARTAPP_APP_ID";
    private StartAppAd startApp;

    private Biocos(Activity act) {
        mActivity = act;
        handler = new Handler();
    }

    /**
     * Only the first call's Activity is stored; later calls return the same instance and ignore
     * act.
     */
    public static Biocos getInstance(Activity act) {
        if (biocos == null) {
            biocos = new Biocos(act);
        }
        return biocos;
    }

    public void RegAds() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MobileAds.initialize(mActivity, idAdmob);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The null check means a repeated RegAds call reuses the existing
                                // interstitial and listener but still requests a new load below.
                                if (popup == null) {
                                    popup = new InterstitialAd(mActivity);
                                    popup.setAdUnitId(idAdmobPopUp);
                                    popup.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            isLoadPopup = false;
                                            // Reloading after close lets the next first-slot
                                            // showAd find an ad ready.
                                            loadAdmobP();
                                            super.onAdClosed();
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                            // A failed load clears the flag and does not request a
                                            // retry, so the interstitial stays unavailable until
                                            // something else calls loadAdmobP.
                                            isLoadPopup = false;
                                            super.onAdFailedToLoad(i);
                                        }

                                        @Override
                                        public void onAdLeftApplication() {
                                            isLoadPopup = false;
                                            super.onAdLeftApplication();
                                        }

                                        @Override
                                        public void onAdOpened() {
                                            isLoadPopup = false;
                                            super.onAdOpened();
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            isLoadPopup = true;
                                            super.onAdLoaded();
                                        }
                                    });
                                }
                                loadAdmobP();
                            } catch (Exception ex) {

                            }

                            try {
                                // A new listener replaces the previous one on each RegAds call.
                                video = MobileAds.getRewardedVideoAdInstance(mActivity);
                                video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                    @Override
                                    public void onRewardedVideoAdLoaded() {
                                        isLoadVideo = true;
                                    }

                                    @Override
                                    public void onRewardedVideoAdOpened() {
                                        isLoadVideo = false;
                                    }

                                    @Override
                                    public void onRewardedVideoStarted() {
                                        isLoadVideo = false;
                                    }

                                    @Override
                                    public void onRewardedVideoAdClosed() {
                                        isLoadVideo = false;
                                        // Reload after close so the third-slot call can show a
                                        // rewarded video again.
                                        video.loadAd(idAdmobVideo, new AdRequest.Builder().build());
                                    }

                                    @Override
                                    public void onRewarded(RewardItem rewardItem) {

                                    }

                                    @Override
                                    public void onRewardedVideoAdLeftApplication() {
                                        isLoadVideo = false;
                                    }

                                    @Override
                                    public void onRewardedVideoAdFailedToLoad(int i) {
                                        isLoadVideo = false;
                                    }

                                    @Override
                                    public void onRewardedVideoCompleted() {
                                    }
                                });
                                video.loadAd(idAdmobVideo, new AdRequest.Builder().build());
                            } catch (Exception ex) {

                            }

                            // Guards initialization and listener registration to once per process,
                            // even if RegAds runs again.
                            if (!UnityAds.isInitialized()) {
                                UnityAds.initialize(mActivity, idUnity, false);
                                UnityAds.addListener(new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(final String s) {
                                        Log.d("SDK_TEST", "onUnityAdsReady:" + s);
                                    }

                                    @Override
                                    public void onUnityAdsStart(final String s) {
                                    }

                                    @Override
                                    public void onUnityAdsFinish(final String s, final UnityAds.FinishState finishState) {
                                    }

                                    @Override
                                    public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError, final String s) {
                                        Log.d("SDK_TEST", "onUnityAdsError:" + s);
                                    }
                                });
                            }

                            StartAppSDK.init(mActivity, idStartApp, false);
                            // Until this assignment, startApp is null and onResume/onPause do
                            // nothing.
                            startApp = new StartAppAd(mActivity);
                            StartAppAd.disableSplash();
                        }
                    }, TIME_DELAY);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the UI thread and dereferences popup, so it relies on RegAds having created the
     * interstitial first.
     */
    private void loadAdmobP() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popup.loadAd(new AdRequest.Builder().build());
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Slot counter for showAd, cycling through 1 to 4 and reset to 0 on slot 4.
     */
    int count = 0;

    /**
     * Each call advances one slot, for example: call 1 shows the interstitial if loaded, else
     * Unity placement "video"; call 2 shows Unity "video"; call 3 shows the rewarded video if
     * loaded, else Unity "rewardedVideo"; call 4 shows StartApp and resets the counter, so call 5
     * behaves like call 1. If the chosen network is not ready, that call shows nothing and the
     * slot is not retried.
     */
    public void showAd() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    count++;
                    if (count == 1) {
                        Log.d("SDK_TEST", "popup");
                        if (isLoadPopup) {
                            popup.show();
                        } else {
                            if (UnityAds.isReady("video")) {
                                UnityAds.show(mActivity, "video");
                            }
                        }
                    }

                    if (count == 2) {
                        Log.d("SDK_TEST", "unity");
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(mActivity, "video");
                        }
                    }

                    if (count == 3) {
                        Log.d("SDK_TEST", "video");
                        if (isLoadVideo) {
                            video.show();
                        } else {
                            if (UnityAds.isReady("rewardedVideo")) {
                                UnityAds.show(mActivity, "rewardedVideo");
                            }
                        }
                    }

                    if (count == 4) {
                        count = 0;
                        Log.d("SDK_TEST", "adcolony");
                        // A fresh StartAppAd is built for each fourth call rather than reusing the
                        // startApp field; every display callback is empty.
                        new StartAppAd(mActivity).showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                            }

                            @Override
                            public void adDisplayed(Ad ad) {
                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                            }

                            @Override
                            public void adClicked(Ad ad) {
                            }
                        });
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Forward these from the host activity's lifecycle so StartApp tracks it; before RegAds's
     * delayed setup runs they are no-ops.
     */
    public void onResume() {
        try {
            if (startApp != null) {
                startApp.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onPause() {
        try {
            if (startApp != null) {
                startApp.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
