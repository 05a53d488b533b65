/*
 * Platform hooks the game calls for downloads, event logging, banner, interstitial and reward ads,
 * sharing, in-app review, rating status and stored level unlock counts.
 */
package com.galsator;

public interface ExternalInterface {
    boolean DownloadGame();
    void logEvent(String eventName);
    void showBannerAds(boolean bottom);
    boolean isRewardAdLoaded();
    void showRewardAd();
    void showOrLoadInterstital();
    void ShareIt(int count);
    void requestInAPPReview();
    boolean IsRated();
    int getLevelsUnlocked(boolean test);
    void UnlockLevel(boolean test, int value);
}
