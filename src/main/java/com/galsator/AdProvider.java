/*
 * Declares the ad operations the launcher calls, plus shared integer codes for providers, ad kinds
 * and reward values that both implementations compare against.
 */
package com.galsator;

public interface AdProvider
{
    int ADMOB = 0;
    int ADMOB_MEDIATOR = 9;
    int ADCOLONY = 1;
    int UNITY = 2;
    int APPLOVIN = 3;
    int APPODEAL= 4;

    int BANNER_AD = 0;
    int INTERSTITIAL_AD = 1;
    int REWARD_AD = 2;

    int REWARDS_ITEM_1 = 100;
    int REWARDS_ITEM_2 = 200;

    int BANNER_AD_TIME = 2000  ;//2 secs

    interface RewardCallback
    {
        void RewardCallback(int val);
    }

    void Initialize(AndroidLauncher gameapp, boolean mode);
    /**
     * reward_code matters only for REWARD_AD, and other ad kinds ignore it.
     */
    void LoadAd(int ad, int reward_code);
    void ShowAd(int ad);
    void HideAd(int ad);
    boolean isAdLoaded(int ad);
    void SetRewardCode(int r_code);
    boolean getAdLoadedStatus(int ad);
}
