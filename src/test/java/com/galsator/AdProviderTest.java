/*
 * Checks how the launcher picks its ad provider from the JSON array that AdConfigServer serves.
 * The entry for this game is saved upper-cased under "AdProvider" in the prefs, and only a later
 * launch builds the matching provider, read back from AndroidLauncher's static mAdProvider. Each
 * test starts its own server on the same address, so the @After hook must stop it before the next
 * test can bind again.
 */
package com.galsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdProviderTest {
    /**
     * Set by launchWith or directly; it stays null, or is reset to null, when no server should
     * run.
     */
    private AdConfigServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** Launches with the server answering this array, and waits for the saved choice to be as expected. */
    private Phone launchWith(String json, String saved) throws Exception {
        server = AdConfigServer.start(json);
        Phone phone = new Phone().launch();
        // Polls frames for up to 10 s; calling equals on the expected value keeps a still-missing
        // (null) pref from throwing.
        assertTrue(Play.until(phone, 10, () -> saved.equals(Play.prefs(phone).getString("AdProvider", null))));
        return phone;
    }

    private static AdProvider provider() {
        // The field is static, hence the null owner; it holds whichever provider the latest launch
        // made.
        return Play.field(AndroidLauncher.class, null, "mAdProvider");
    }

    private static boolean bannerShown() {
        for (int i = 0; i < AndroidLauncher.layout.getChildCount(); i++) {
            View child = AndroidLauncher.layout.getChildAt(i);
            if (child instanceof BannerView && child.getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    private static void takeTheHint(Phone phone, String shown) {
        assertTrue(Play.until(phone, 10, () -> Play.enabled(phone.game().gameplay, "hint")));
        // Taps the hint button, then YES on its prompt, at the positions GameplayTest names HINT
        // and YES.
        phone.tap(540, 1413).tap(320, 984);
        assertTrue(Play.until(phone, 3, () -> Play.shown(phone).equals(shown)));
    }

    @Test
    public void unityForThisGameIsSavedAndTheNextLaunchRunsItsAdsThroughUnity() throws Exception {
        Phone phone = launchWith("[{\"GameName\":\"OtherGame\",\"AdProvider\":\"admob\"},"
                + "{\"GameName\":\"BalloonPopAnimals\",\"AdProvider\":\"unity\"},"
                + "{\"GameName\":\"ThirdGame\",\"AdProvider\":\"appodeal\"}]", "UNITY");
        // The first launch saved UNITY but still runs the adapter provider, because the saved
        // choice applies from the next launch on.
        assertTrue(provider() instanceof AdMobAdapterProvider);

        String printed = Play.printed(() -> phone.launch().wait(5.5));
        assertTrue(printed.contains("AD PROVIDER is UNITY"));
        assertTrue(provider() instanceof UnityAdProvider);
        // Opens the level select at the Play button and goes back, so the menu must show a
        // BannerView again within 2 s.
        phone.tap(540, 285).back();
        assertTrue(Play.until(phone, 2, AdProviderTest::bannerShown));

        phone.launcher.UnlockLevel(false, 3);
        Play.start(phone.tap(540, 285), 3);
        assertFalse(bannerShown());
        // Feeding the Unity listener a skipped and then a failed rewarded video must reveal no
        // letter; only the completed hint below shows "S".
        IUnityAdsListener viewer = Play.field(UnityAdProvider.class, null, "iUnityAdsListener");
        viewer.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        viewer.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
        assertEquals("---", Play.shown(phone.wait(0.3)));
        takeTheHint(phone, "S--");

        printed = Play.printed(() -> {
            // Quits and restarts level 3 three times, making its 2nd to 4th starts, and the output
            // must report that a Unity interstitial finished.
            for (int start = 2; start <= 4; start++) Play.quitAndStart(phone, 3).wait(0.3);
        });
        assertTrue(printed.contains("UNITY AD FINISHED :interstitial"));
    }

    @Test
    public void admobForThisGameGivesTheNextLaunchAdMobWithItsRewardedAndInterstitialAds() throws Exception {
        // The name here is lower-case, and it must still match this game.
        Phone phone = launchWith("[{\"GameName\":\"balloonpopanimals\",\"AdProvider\":\"admob\"}]", "ADMOB");
        phone.launch().wait(5.5);
        assertTrue(provider() instanceof AdMobProvider);
        phone.launcher.UnlockLevel(false, 3);
        Play.start(phone.tap(540, 285), 3);
        takeTheHint(phone, "S--");
        assertTrue(Play.printed(() -> Play.quitAndStart(phone, 3).wait(0.3)).contains("INTERSTITIAL AD SHOWN"));
    }

    @Test
    public void anEntryWithoutGameNameStopsTheReadingAndWithNoServerTheChoiceStays() throws Exception {
        // The middle entry has no GameName, so reading ends there: the first entry is printed, and
        // the third, this game's, is never reached or saved.
        server = AdConfigServer.start("[{\"GameName\":\"OtherGame\",\"AdProvider\":\"admob\"},{\"AdProvider\":\"admob\"},"
                + "{\"GameName\":\"BalloonPopAnimals\",\"AdProvider\":\"unity\"}]");
        String printed = Play.printed(() -> new Phone().launch().wait(6.0));
        assertTrue(printed.contains("ADPROVIDER DATA GAME: OTHERGAME --- ADMOB"));
        assertFalse(printed.contains("BALLOONPOPANIMALS"));
        server.stop();
        server = null;

        Phone phone = new Phone().launch();
        assertNull(Play.prefs(phone).getString("AdProvider", null));
        Play.prefs(phone).edit().putString("AdProvider", "ADMOB").commit();
        // A choice saved by hand survives a launch with no server, and that launch picks
        // AdMobProvider.
        phone.launch().wait(3.0);
        assertEquals("ADMOB", Play.prefs(phone).getString("AdProvider", null));
        assertTrue(provider() instanceof AdMobProvider);
    }
}
