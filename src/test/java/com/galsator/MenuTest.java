/*
 * Drives the main menu by touch and checks where each button leads: both level selects, help,
 * share, credits and options with sound. It also covers the ad banner and what BACK does, which is
 * to quit, ask for a rating or show another game. BACK's outcome on the menu depends on
 * MathUtils.random, so those tests seed it just before each press.
 */
package com.galsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.math.MathUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Positions are in game pixels, with y measured from the top. RATE is only live while the rate
     * prompt shows, the page buttons belong to the level select, and SCREEN_BACK belongs to the
     * help and options screens.
     */
    private static final int[] PLAY = {540, 285}, PLAY_SHADOW = {540, 604}, HELP = {540, 924}, SHARE = {540, 1243},
            CREDITS = {540, 1438}, OPTIONS = {540, 1608}, RATE = {540, 1138},
            PAGE_BACK = {189, 1578}, PAGE_FORWARD = {891, 1578}, SCREEN_BACK = {54, 54};
    /**
     * These seeds make the menu's random BACK choice give the rate prompt or the quit.
     */
    private static final int SEED_RATE_PROMPT = 1, SEED_QUIT = 3;

    @Test
    public void playOpensTheNormalLevelSelectWithItsPagesAndLevelOne() {
        Phone phone = Play.tap(Play.menu(), PLAY);
        Screen_LevelSelect select = phone.game().levelselect;
        assertEquals("Screen_LevelSelect", phone.screen());
        assertFalse(phone.game().mgr_levels.isSiloLevels);

        // Level 2 is locked on a fresh install, so its tap stays on this screen and shows the
        // message.
        Play.start(phone, 2);
        assertEquals("Screen_LevelSelect", phone.screen());
        assertTrue(select.showmessage);
        assertEquals("Level locked!!!", select.message);

        Play.tap(phone, PAGE_FORWARD);
        // The same button list serves each page: on the second page index 9 is enabled and index 0
        // is not, and paging back enables index 0 again.
        ArrayList<MyButton> levels = Play.field(select, "buttons");
        assertTrue(levels.get(9).getEnabled());
        assertFalse(levels.get(0).getEnabled());
        Play.tap(phone, PAGE_BACK);
        assertTrue(levels.get(0).getEnabled());
        // On the first page, PAGE_BACK returns to the main menu, and so does BACK.
        Play.tap(phone, PAGE_BACK);
        assertEquals("Screen_MainMenu", phone.screen());
        Play.tap(phone, PLAY).back();
        assertEquals("Screen_MainMenu", phone.screen());

        Play.start(Play.tap(phone, PLAY), 1);
        assertEquals("Screen_GamePlay", phone.screen());
        assertEquals(1, phone.game().mgr_levels.current_level);
    }

    @Test
    public void silhouettePlayUsesItsOwnUnlockedCountAndOpensTheFirstSilhouetteRow() {
        Phone phone = Play.menu();
        // Unlocking five normal levels leaves silhouette level 2 locked.
        phone.launcher.UnlockLevel(false, 5);
        Play.tap(phone, PLAY_SHADOW);
        assertTrue(phone.game().mgr_levels.isSiloLevels);
        Play.start(phone, 2);
        assertTrue(phone.game().levelselect.showmessage);

        Play.start(phone, 1);
        assertEquals("Screen_GamePlay", phone.screen());
        // The first silhouette level is level 11, a silhouette level with the word COW.
        assertEquals(11, phone.game().mgr_levels.current_level);
        assertTrue(phone.game().gameplay.isSilohuette);
        assertEquals("COW", Play.field(phone.game().gameplay, "itemword"));
    }

    @Test
    public void helpReturnsToTheMainMenuByItsButtonAndByBack() {
        Phone phone = Play.tap(Play.menu(), HELP);
        assertEquals("Screen_HelpScreen", phone.screen());
        Play.tap(phone, SCREEN_BACK);
        assertEquals("Screen_MainMenu", phone.screen());
        Play.tap(phone, HELP).back();
        assertEquals("Screen_MainMenu", phone.screen());
    }

    @Test
    public void shareStartsATextChooserAndLogsIt() {
        Phone phone = Play.tap(Play.menu(), SHARE);
        Intent chooser = shadowOf(phone.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(FirebaseAnalytics.getInstance(phone.launcher).events.contains("Game_Shared"));
    }

    @Test
    public void creditsCloseOnTheNextTouchWhichReachesNoButton() {
        Phone phone = Play.tap(Play.menu(), CREDITS);
        assertTrue(phone.game().mainmenu.showCredit);
        // While the credits show, a tap on the Play position only closes them and stays on the
        // menu.
        Play.tap(phone, PLAY);
        assertFalse(phone.game().mainmenu.showCredit);
        assertEquals("Screen_MainMenu", phone.screen());
    }

    @Test
    public void backWhileUnratedQuitsOrOpensTheRatePromptWhoseRateButtonOpensTheStore() {
        Phone phone = Play.menu();
        MathUtils.random.setSeed(SEED_QUIT);
        phone.back().wait(0.1);
        assertTrue(phone.finishing());

        // A new launch is needed because the first one has finished.
        phone = Play.menu();
        MathUtils.random.setSeed(SEED_RATE_PROMPT);
        phone.back();
        assertFalse(phone.finishing());
        assertTrue(Play.enabled(phone.game().mainmenu, "RateApp"));
        // Rate opens a store page, marks the game rated, hides the prompt and enables credits
        // again.
        Play.tap(phone, RATE);
        Intent store = shadowOf(phone.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(phone.launcher.IsRated());
        assertFalse(Play.enabled(phone.game().mainmenu, "RateApp"));
        assertTrue(Play.enabled(phone.game().mainmenu, "credits"));

        Play.prefs(phone).edit().putBoolean("Rated", false).commit();
        MathUtils.random.setSeed(SEED_RATE_PROMPT);
        // With Rated cleared, the same seed shows the prompt again, and BACK while it shows quits.
        phone.back();
        assertTrue(Play.enabled(phone.game().mainmenu, "RateApp"));
        phone.back().wait(0.1);
        assertTrue(phone.finishing());
    }

    @Test
    public void backOnceRatedShowsTheOtherGameWhoseStorePageOpensAndBackQuits() {
        Phone phone = Play.menu();
        Play.prefs(phone).edit().putBoolean("Rated", true).commit();
        MathUtils.random.setSeed(SEED_RATE_PROMPT);
        // Once the game is rated, the seed that brought the rate prompt shows Screen_ExitGames
        // instead, and its tap opens a Google Play store page.
        phone.back();
        assertEquals("Screen_ExitGames", phone.screen());
        assertFalse(Play.enabled(phone.game().mainmenu, "RateApp"));
        phone.tap(540, 1152);
        Intent store = shadowOf(phone.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id=com."));
        phone.back().wait(0.1);
        assertTrue(phone.finishing());
    }

    @Test
    public void optionsToggleEachSettingAndSoundOffKeepsEveryScreenSilent() {
        Phone phone = Play.tap(Play.menu(), OPTIONS);
        Screen_Options options = phone.game().options;
        assertEquals("Screen_Options", phone.screen());
        // After one tap at each of the three positions, bug and easy are off and timer is on; a
        // second tap at the first position turns bug back on.
        phone.tap(540, 255).tap(540, 681).tap(540, 1107);
        assertFalse(options.isBugOn);
        assertFalse(options.isEasy);
        assertTrue(options.isTimer);
        phone.tap(540, 255);
        assertTrue(options.isBugOn);

        assertTrue(Assets.Manager().backgroundmusic[0].isPlaying());
        // Turning sound off stops the menu music at once, and it stays off on the main menu, help,
        // the level select and back again.
        phone.tap(540, 1533);
        assertFalse(options.SoundOn);
        assertFalse(Assets.Manager().backgroundmusic[0].isPlaying());
        Play.tap(phone, SCREEN_BACK).wait(0.3);
        assertEquals("Screen_MainMenu", phone.screen());
        Play.tap(phone, HELP).wait(0.3);
        assertFalse(Assets.Manager().backgroundmusic[0].isPlaying());
        phone.back();
        Play.tap(phone, PLAY).wait(0.3);
        assertFalse(Assets.Manager().backgroundmusic[0].isPlaying());
        phone.back();
        assertFalse(Assets.Manager().backgroundmusic[0].isPlaying());

        // BACK from Options also returns to the main menu.
        Play.tap(phone, OPTIONS).back();
        assertEquals("Screen_MainMenu", phone.screen());
    }

    @Test
    public void theBannerShowsOnTheMenusAndHidesWhenALevelStarts() {
        Phone phone = Play.menu();
        View banner = AdMobAdapterProvider.BanneradView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        Play.start(Play.tap(phone, PLAY), 1);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Pressing BACK three times pauses, quits to the level select and returns to the menu,
        // where the banner shows again.
        phone.back().back().back().wait(0.1);
        assertEquals("Screen_MainMenu", phone.screen());
        assertEquals(View.VISIBLE, banner.getVisibility());

        Play.prefs(phone).edit().putBoolean("Rated", true).commit();
        // The other-game screen also keeps the banner visible.
        phone.back();
        assertEquals("Screen_ExitGames", phone.screen());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
