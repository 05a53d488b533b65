/*
 * Puts the Unity Ads SDK behind the AdProvider interface for interstitial, rewarded and
 * bottom-banner ads. Initialize must run first. It stores the launcher, builds the listeners that
 * are kept in static fields, and starts SDK initialization. LoadAd and ShowAd then reuse those
 * listeners. A rewarded video watched to the end calls back into the launcher, while a banner is
 * built in ShowAd and added to the launcher's shared layout only once it has loaded. Ad readiness
 * is asked of the SDK on each call rather than tracked locally.
 */
package com.galsator;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityAdProvider implements AdProvider {

    private AndroidLauncher gameapp;
    /**
     * Passed as the test-mode argument of UnityAds.initialize, both in Initialize and when LoadAd
     * retries.
     */
    private boolean mode = false;
    private static IUnityAdsInitializationListener iUnityAdsInitializationListener;
    private static IUnityAdsListener iUnityAdsListener;
    private static IUnityAdsLoadListener iUnityAdsLoadListener;
    private static String UNITY_ID = "YOUR_UNITY_GAME_ID";
    private static String BANNER_ID = "Banner";
    private static String INTERSTITIAL_ID = "interstitial";
    private static String REWARD_ID = "rewardedVideo";
    private static BannerView bottomBanner;
    private static BannerView.IListener unityBannerListener;
    /**
     * Time of the last initialize attempt. LoadAd uses it to allow at most one retry every 7000
     * ms.
     */
    long initialization_delay;
    /**
     * Time of the last banner request. ShowAd ignores banner requests made less than
     * BANNER_AD_TIME ms after it.
     */
    long banner_ad_time;
    /**
     * Written by isAdLoaded and getAdLoadedStatus with the latest SDK answer; nothing in this
     * class reads it back.
     */
    public boolean is_reward_ad_loaded;

    @Override
    public void Initialize(AndroidLauncher app, boolean mode) {
        this.gameapp = app;
        this.mode = mode;
        // Both clocks start now, so the first initialization retry waits 7 s and the first banner
        // waits BANNER_AD_TIME ms after Initialize.
        initialization_delay = System.currentTimeMillis();
        banner_ad_time = System.currentTimeMillis();
        iUnityAdsListener = new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                System.out.println("UNITY AD FINISHED :" + placementId );
                // Only the rewarded placement pays out, passing REWARDS_ITEM_1 when it was watched to
                // the end.
                if(placementId.equals(REWARD_ID) && state == UnityAds.FinishState.COMPLETED){
                    gameapp.RewardCallback(REWARDS_ITEM_1);
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        };
        iUnityAdsInitializationListener = new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                System.out.println("UNITY INITIALIZATION DONE");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
            }
        };
        // Registering this listener with the SDK is what lets finish events reach the reward
        // callback above.
        UnityAds.addListener(iUnityAdsListener);
        UnityAds.initialize(gameapp.getApplicationContext(),
                UNITY_ID,
                mode,
                iUnityAdsInitializationListener);

        iUnityAdsLoadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String s) { }
            @Override
            public void onUnityAdsFailedToLoad(String s) { }
        };

        unityBannerListener = new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                bottomBanner = bannerView;
                // The banner is added to the layout only after it loads, so a failed load never
                // shows an empty view.
                AndroidLauncher.layout.addView(bottomBanner);
            }
            @Override
            public void onBannerClick(BannerView bannerView) {}
            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerError) {}
            @Override
            public void onBannerLeftApplication(BannerView bannerView) {}
        };
    }

    @Override
    public void LoadAd(int type, int origin) {
        // Until the SDK is initialized, nothing is loaded and the call returns. For example, a
        // call 5 s after the last attempt just returns, while one at 8 s retries and resets the
        // clock; callers must call LoadAd again later.
        if(!UnityAds.isInitialized()){
            if(System.currentTimeMillis() - initialization_delay > 7000){
                UnityAds.initialize(gameapp.getApplicationContext(),
                        UNITY_ID,
                        mode,
                        iUnityAdsInitializationListener);
                initialization_delay = System.currentTimeMillis();
            }
            return;
        }
        // A load is requested only for a placement that is not already ready, and banner types
        // fall through without effect.
        if(type == INTERSTITIAL_AD)
            if(!UnityAds.isReady(INTERSTITIAL_ID))
                UnityAds.load(INTERSTITIAL_ID, iUnityAdsLoadListener);
        if(type == REWARD_AD)
            if(!UnityAds.isReady(REWARD_ID))
                UnityAds.load(REWARD_ID, iUnityAdsLoadListener);

    }

    @Override
    public void ShowAd(int type) {
        // If the ad is not ready, ShowAd only starts a load. Nothing shows it when the load
        // finishes, so the caller has to ask again.
        if(type == INTERSTITIAL_AD){
            if(UnityAds.isReady(INTERSTITIAL_ID))
                UnityAds.show(gameapp, INTERSTITIAL_ID);
            else
                UnityAds.load(INTERSTITIAL_ID, iUnityAdsLoadListener);
        }
        if(type == REWARD_AD) {
            if(UnityAds.isReady(REWARD_ID))
                UnityAds.show(gameapp, REWARD_ID);
            else
                UnityAds.load(REWARD_ID, iUnityAdsLoadListener);
        }
        if(type == BANNER_AD) {
            long current_time = System.currentTimeMillis();
            // Repeated banner requests inside the throttle window return early without touching
            // the current banner.
            if(current_time - banner_ad_time < BANNER_AD_TIME) return;
            // The previous banner is removed and destroyed first, so the layout holds at most one
            // banner from this class.
            if(bottomBanner != null) {
                AndroidLauncher.layout.removeView(bottomBanner);
                bottomBanner.setVisibility(View.INVISIBLE);
                bottomBanner.destroy();
                bottomBanner = null;
            }
            UnityBannerSize unityBannerSize = new UnityBannerSize(1080, 96);
            bottomBanner = new BannerView(gameapp, BANNER_ID, unityBannerSize);
            bottomBanner.setListener(unityBannerListener);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomBanner.setLayoutParams(params);
            bottomBanner.setBackgroundColor(Color.TRANSPARENT);
            bottomBanner.load();
            // The throttle clock moves only when a new banner is actually requested.
            banner_ad_time = current_time;
        }
    }

    @Override
    public void HideAd(int type) {
        // The type is ignored, so any hide request removes the current banner. A later banner
        // still has to pass the ShowAd time check.
        if(bottomBanner != null){
            AndroidLauncher.layout.removeView(bottomBanner);
            bottomBanner.destroy();
            bottomBanner = null;
        }
    }

    @Override
    public boolean isAdLoaded(int type) {
        // Only the rewarded placement reports readiness; every other type answers false.
        // getAdLoadedStatus below behaves the same way.
        if (type == REWARD_AD) {
            is_reward_ad_loaded = UnityAds.isReady(REWARD_ID);
            return is_reward_ad_loaded;
        }
        return false;
    }

    /**
     * No-op: the reward passed on completion is always REWARDS_ITEM_1.
     */
    @Override
    public void SetRewardCode(int code) {

    }

    @Override
    public boolean getAdLoadedStatus(int type) {
        if(type == REWARD_AD) {
            is_reward_ad_loaded = UnityAds.isReady(REWARD_ID);
            return is_reward_ad_loaded;
        }
        return false;
    }
}
