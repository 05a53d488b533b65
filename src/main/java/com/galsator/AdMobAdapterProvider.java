/*
 * Drives the Google Mobile Ads SDK for banner, interstitial and rewarded ads behind the AdProvider
 * calls, using test or live unit IDs according to the mode flag. Initialize records consent
 * metadata, starts the SDK without waiting, builds the banner and both full-screen ads, and wires
 * their listeners. Until the SDK's completion callback sets initDone, the load, show, hide and
 * query methods return without acting. Closed interstitial and rewarded ads start loading a
 * replacement.
 */
package com.galsator;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.metadata.MetaData;

import java.util.Map;

public class AdMobAdapterProvider implements AdProvider
{
    public static final String BANNER_ID_TEST = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIALAD_ID_TEST = "ca-app-pub-3940256099942544/1033173712"; //interstitial Ad
    public static final String REWARDAD_ID_TEST = "ca-app-pub-3940256099942544/5224354917"; //rewarded Video ad id

    public static final String ADMOB_ID = "YOUR_ADMOB_APP_ID";
    public static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID"; //banner Ad
    public static final String INTERSTITIALAD_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"; //interstitial Ad
    public static final String REWARDAD_ID = "YOUR_REWARDED_AD_UNIT_ID"; //rewarded Video ad id

    /**
     * These are static, so every instance shares them and a new Initialize call replaces them.
     */
    protected static AdView BanneradView;
    protected static InterstitialAd mInterstitialAd;
    private static RewardedAdLoadCallback adLoadCallback;
    public static RewardedAd mRewardedVideoAd;
    /**
     * Holds the last answer from isAdLoaded, which getAdLoadedStatus returns without asking the
     * SDK.
     */
    public boolean is_reward_ad_loaded;
    /**
     * Wall-clock milliseconds of the last banner shown, used to throttle ShowAd. Zero means no
     * banner has been shown yet.
     */
    public long banner_ad_time;
    /**
     * Set when ShowAd requests an interstitial that is not loaded yet, and cleared by onAdLoaded
     * when it shows it.
     */
    private boolean show_interstitial_on_load;
    private AndroidLauncher gameapp;
    private boolean mode;
    public RewardAdListener rewardAdListener;

    public boolean initDone = false;

    /**
     * Passed to RewardedAd.show. It forwards reward_code to the launcher when the user earns a
     * reward and loads a fresh rewarded ad once the current one closes.
     */
    public class RewardAdListener extends RewardedAdCallback
    {
        boolean give_reward;
        AndroidLauncher gameapp;
        int reward_code;

        public RewardAdListener(AndroidLauncher gameapp)
        {
            this.gameapp = gameapp;
            give_reward = false;
            reward_code = REWARDS_ITEM_1; //default its 100
        }

        public void setReward_code(int r_c)
        {
            reward_code = r_c;
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward)
        {
            // Reward the user.
            gameapp.RewardCallback(reward_code);
        }

        @Override
        public void onRewardedAdClosed()
        {
            // Ad closed.
            createAndLoadRewardedAd();
        }
    }

    private void consentAll() {
        // Records both consent keys as false in the ad metadata, committing after each set.
        MetaData consentMetaData = new MetaData(gameapp);
        consentMetaData.set("gdpr.consent", false);
        consentMetaData.commit();

        consentMetaData.set("privacy.consent", false);
        consentMetaData.commit();
    }

    public void createAndLoadRewardedAd() {

        // A fresh RewardedAd replaces the previous one on each call, so later isLoaded checks look
        // at the new object.
        if(mode)
            mRewardedVideoAd = new RewardedAd(gameapp, REWARDAD_ID_TEST);
        else
            mRewardedVideoAd = new RewardedAd(gameapp, REWARDAD_ID);

        // Before the SDK reports readiness, the object is only created and not loaded. LoadAd for
        // REWARD_AD loads it later, once initDone is true.
        if (!initDone) return;

        mRewardedVideoAd.loadAd(new AdRequest.Builder().build(),
                adLoadCallback);
    }

    @Override
    public void Initialize(AndroidLauncher gameapp, boolean mode)
    {
        this.gameapp = gameapp;
        this.mode = mode;
        is_reward_ad_loaded = false;
        initDone = false;

        rewardAdListener = new RewardAdListener(this.gameapp);

        System.out.printf("Robin AdMob adapter initialize%n");

        setTestDevice();

        consentAll();

        // ads are usable only once every mediation adapter reports ready
        MobileAds.initialize(this.gameapp, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // allReady is the AND of every adapter's state. With two adapters, one READY and
                // one NOT_READY, it ends false and initDone stays false. An empty map leaves it
                // true.
                boolean allReady = true;
                for (String adapterClass : statusMap.keySet()) {
                    allReady &= statusMap.get(adapterClass).getInitializationState() == AdapterStatus.State.READY;
                    System.out.printf("Robin Init complete%n");
                }
                initDone = allReady;
            }
        });

        createAdView();

        // Assigned before createAndLoadRewardedAd passes it to loadAd. Both handlers are empty, so
        // load results show only through isLoaded.
        adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
            }
        };

        createAndLoadRewardedAd();

        // The banner starts hidden with banner_ad_time at zero, so the first ShowAd(BANNER_AD)
        // passes the throttle.
        BanneradView.setVisibility(View.INVISIBLE);
        banner_ad_time = 0;

        mInterstitialAd = new InterstitialAd(this.gameapp);
        if(mode)
            mInterstitialAd.setAdUnitId(INTERSTITIALAD_ID_TEST);
        else
            mInterstitialAd.setAdUnitId(INTERSTITIALAD_ID);

        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // Shows the interstitial that ShowAd asked for before it was loaded.
                if (show_interstitial_on_load)
                {
                    show_interstitial_on_load = false;
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdOpened()
            {
            }

            @Override
            public void onAdClosed()
            {
                // Starts loading the next interstitial as soon as one closes, so a later ShowAd
                // can show it directly once it is loaded.
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(interstitialRequest);
            }

            @Override
            public void onAdLeftApplication()
            {
            }

            @Override
            public void onAdClicked()
            {
            }
        });

    }

    private void createAdView()
    {
        BanneradView = new AdView(this.gameapp);
        BanneradView.setAdSize(AdSize.SMART_BANNER);
        if(this.mode)
            BanneradView.setAdUnitId(BANNER_ID_TEST);
        else
            BanneradView.setAdUnitId(BANNER_ID);

        // Anchors the banner at the bottom centre of the launcher's shared layout, sized to its
        // content, with a transparent background.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        BanneradView.setLayoutParams(adParams);
        BanneradView.setBackgroundColor(Color.TRANSPARENT);
        AndroidLauncher.layout.addView(BanneradView);
    }

    @Override
    public void LoadAd(int ad, int reward_code)
    {
        if ( !initDone ) return;

        if(ad == REWARD_AD)
        {
            // The reward code is stored before loading, so the next earned reward reports this
            // value.
            rewardAdListener.setReward_code(reward_code);

            System.out.println("CHECKING REWARD AD LOAD STATUS :" + mRewardedVideoAd.isLoaded());

            if(!mRewardedVideoAd.isLoaded())
            {
                AdRequest adRequest = new AdRequest.Builder().build();
                mRewardedVideoAd.loadAd(adRequest, adLoadCallback);
            }
        }

        if(ad == BANNER_AD)
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading the banner does not change its visibility. ShowAd and HideAd handle that.
            BanneradView.loadAd(adRequest);
        }
    }

    @Override
    public void ShowAd(int ad)
    {
        if ( !initDone ) return;

        if(ad == BANNER_AD)
        {
            long currentTime = System.currentTimeMillis();
            // With BANNER_AD_TIME at 2000 ms, a call 1500 ms after the last shown banner returns
            // early. A call 2500 ms after loads a new banner, shows it and restamps the time.
            if((currentTime - banner_ad_time) < AdProvider.BANNER_AD_TIME)
                return;

            AdRequest adRequest = new AdRequest.Builder().build();
            BanneradView.loadAd(adRequest);
            BanneradView.setVisibility(View.VISIBLE);
            banner_ad_time = currentTime;
        }

        if(ad == INTERSTITIAL_AD)
        {
            if (mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
            }
            else
            {
                // Loads the interstitial, which onAdLoaded shows once it is ready.
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(interstitialRequest);
                show_interstitial_on_load = true;
            }
        }

        if(ad == REWARD_AD)
        {
            // An unloaded rewarded ad is not deferred as the interstitial is, so the request does
            // nothing.
            if (mRewardedVideoAd.isLoaded())
            {
                mRewardedVideoAd.show(gameapp, rewardAdListener);
            }
        }
    }

    @Override
    public void HideAd(int ad)
    {
        if ( !initDone ) return;

        if(ad == BANNER_AD)
        {
            BanneradView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isAdLoaded(int ad)
    {
        if ( !initDone ) return false;

        if(ad == REWARD_AD)
        {
            // Queries the SDK and caches the answer for getAdLoadedStatus. Kinds other than
            // REWARD_AD report false.
            is_reward_ad_loaded = mRewardedVideoAd.isLoaded();
            return is_reward_ad_loaded;
        }
        return false;
    }

    @Override
    public void SetRewardCode(int r_c)
    {
        rewardAdListener.setReward_code(r_c);
    }

    @Override
    public boolean getAdLoadedStatus(int ad)
    {
        if ( !initDone ) return false;

        // Returns the value cached by the last isAdLoaded call. It is false until that method has
        // run after Initialize.
        if(ad == REWARD_AD)
            return  is_reward_ad_loaded;
        return false;
    }


    private void setTestDevice() {
    }
}
