/*
 * Plays levels by touch at game positions and checks the gameplay state, saved unlock counts,
 * logged analytics events, the hint's rewarded ad, the review prompt, interstitials and music.
 * Each test begins from Play.level or Play.menu, a fresh launch past the logo. The helpers read
 * the screen's fields, several of them by reflection, so a renamed button or field breaks them.
 */
package com.galsator;

import static com.galsator.Screen_GamePlay.GameState.DEFEAT;
import static com.galsator.Screen_GamePlay.GameState.PAUSED;
import static com.galsator.Screen_GamePlay.GameState.PAUSED_AD;
import static com.galsator.Screen_GamePlay.GameState.PLAYING;
import static com.galsator.Screen_GamePlay.GameState.VICTORY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class GameplayTest {
    /**
     * Positions are in game pixels, with y measured from the top. RESUME_OR_NEXT is Resume on the
     * pause panel and Next level on the victory panel, and YES and NO answer both the hint prompt
     * and the review prompt.
     */
    private static final int[] RESUME_OR_NEXT = {540, 817}, RETRY = {540, 1137}, QUIT = {540, 1456},
            HINT = {540, 1413}, YES = {320, 984}, NO = {795, 984};

    private static boolean enabled(Phone phone, String button) {
        // Looks the MyButton up by field name, so the string must match the gameplay field.
        return Play.enabled(phone.game().gameplay, button);
    }

    private static int chances(Phone phone) {
        return phone.game().gameplay.chances;
    }

    private static boolean logged(Phone phone, String event) {
        return FirebaseAnalytics.getInstance(phone.launcher).events.contains(event);
    }

    /** Whether a frame within the seconds leaves the batch tinted, so that the next draws take its colour. */
    private static boolean tinted(Phone phone, double seconds) {
        return Play.until(phone, seconds, () -> !phone.game().gameBatch.getColor().equals(Color.WHITE));
    }

    @Test
    public void poppingTheWordsLettersWinsTheLevelAndNextOpensTheFollowingOne() {
        Phone phone = Play.level(1);
        // Level 1's word is CAT, so popping C shows "C--"; Play.win then pops the letters still to
        // find.
        Play.pop(phone, b -> b.letter.equals("C"));
        assertTrue(Play.until(phone, 15, () -> Play.shown(phone).equals("C--")));
        Play.win(phone);

        // Winning level 1 unlocks normal level 2 but leaves the silhouette count at 1; no chance
        // was lost, so the win earns three stars.
        assertEquals(2, Play.prefs(phone).getInt("LevelsUnlocked", 0));
        assertEquals(1, Play.prefs(phone).getInt("LevelsUnlockedSilo", 0));
        assertTrue(phone.game().gameplay.threestar.activate);
        assertTrue(logged(phone, "levelcat"));
        assertTrue(enabled(phone, "nextlevel") && enabled(phone, "retry") && enabled(phone, "quit"));

        Play.tap(phone, RESUME_OR_NEXT);
        assertEquals(2, phone.game().mgr_levels.current_level);
        assertEquals(PLAYING, Play.state(phone));
        assertEquals("---", Play.shown(phone));
    }

    @Test
    public void winningASilhouetteLevelUnlocksOnItsOwnTrack() {
        Phone phone = Play.menu();
        // The first silhouette level is level 11, whose word is COW; its batch must not be tinted
        // before or after a wrong pop.
        Play.start(phone.tap(540, 604), 1);
        assertEquals(11, phone.game().mgr_levels.current_level);
        assertFalse(tinted(phone, 0.5));
        // A wrong, non-blank letter costs one chance, so the win earns two stars, not three.
        Play.pop(phone, b -> !b.letter.isEmpty() && !"COW".contains(b.letter));
        assertFalse(tinted(phone, 1.5));
        assertTrue(Play.until(phone, 15, () -> chances(phone) == 2));
        Play.win(phone);
        assertEquals(2, Play.prefs(phone).getInt("LevelsUnlockedSilo", 0));
        assertEquals(1, Play.prefs(phone).getInt("LevelsUnlocked", 0));
        assertFalse(phone.game().gameplay.threestar.activate);
        assertTrue(phone.game().gameplay.twostar.activate);
        assertTrue(logged(phone, "levelSilo_cow"));
    }

    @Test
    public void wrongLettersCostAChanceEachUntilTheLevelIsLostAndRetryStartsAfresh() {
        Phone phone = Play.level(1);
        for (int left = 2; left >= 0; left--) {
            Play.pop(phone, b -> !b.letter.isEmpty() && !"CAT".contains(b.letter));
            // A copy is made each round because the lambda can only capture an effectively final
            // variable; the rounds expect 2, then 1, then 0 chances.
            int expected = left;
            assertTrue(Play.until(phone, 15, () -> chances(phone) == expected));
        }
        assertEquals(DEFEAT, Play.state(phone));
        assertTrue(enabled(phone, "retry") && enabled(phone, "quit"));
        assertFalse(enabled(phone, "nextlevel"));

        Play.tap(phone, RETRY);
        assertEquals(PLAYING, Play.state(phone));
        assertEquals(3, chances(phone));
        assertEquals("---", Play.shown(phone));
    }

    @Test
    public void aBalloonWithNoLetterPopsFreely() {
        Phone phone = Play.level(1);
        Balloon blank = Play.pop(phone, b -> b.letter.isEmpty());
        // Waits until the blank balloon is well into its pop, then taps it again. That second tap
        // must not restart the pop, so either the pop is over or its timer kept rising.
        assertTrue(Play.until(phone, 3, () -> blank.poppingtimer > 0.15f));
        float popping = blank.poppingtimer;
        Play.tapOn(phone, blank);
        assertTrue(blank.getState() != Balloon.BalloonState.POPPING || blank.poppingtimer > popping);
        assertTrue(Play.until(phone, 5, () -> blank.getState() == Balloon.BalloonState.FLOATING));
        phone.wait(2.0);
        assertEquals(3, chances(phone));
        assertEquals("---", Play.shown(phone));
        assertEquals(PLAYING, Play.state(phone));
    }

    @Test
    public void backPausesAndResumeRetryAndQuitEachDoTheirPart() {
        Phone phone = Play.level(1).back();
        assertEquals(PAUSED, Play.state(phone));
        Play.tap(phone, RESUME_OR_NEXT);
        assertEquals(PLAYING, Play.state(phone));

        // Keeps the manager and its first balloon; after Retry the list holds a new first balloon,
        // which shows the level was rebuilt.
        Manager_Balloon balloons = Play.field(phone.game().gameplay, "mgr_balloon");
        Balloon first = balloons.balloons.get(0);
        Play.tap(phone.back(), RETRY);
        assertEquals(PLAYING, Play.state(phone));
        assertNotSame(first, balloons.balloons.get(0));

        Play.tap(phone.back(), QUIT);
        assertEquals("Screen_LevelSelect", phone.screen());
        // BACK twice in a level first pauses and then quits, ending on the level select just as
        // the Quit button does.
        Play.start(phone, 1).back().back();
        assertEquals("Screen_LevelSelect", phone.screen());
    }

    @Test
    public void theHintPlaysTheRewardedAdWhoseRewardShowsOneMoreLetter() {
        Phone phone = Play.level(1);
        assertTrue(Play.until(phone, 10, () -> enabled(phone, "hint")));
        Play.tap(phone, HINT);
        assertEquals(PAUSED_AD, Play.state(phone));
        // The prompt pauses play for the ad without tinting the batch. NO, or BACK while the
        // prompt shows, returns to playing with no letter shown.
        assertFalse(tinted(phone, 0.5));
        Play.tap(phone, NO);
        assertEquals(PLAYING, Play.state(phone));
        Play.tap(phone, HINT).back();
        assertEquals(PLAYING, Play.state(phone));
        assertEquals("---", Play.shown(phone));

        Play.tap(phone, HINT);
        // YES plays the rewarded ad, whose reward reveals "C" within 3 s.
        Play.tap(phone, YES);
        assertTrue(Play.until(phone, 3, () -> Play.shown(phone).equals("C--")));
        assertEquals(PLAYING, Play.state(phone));
    }

    @Test
    public void winningEveryFourthLevelUnratedAsksForAReview() {
        Phone phone = Play.level(4);
        Play.win(phone);
        // Winning level 4 while unrated asks for a review and keeps Next level off until the
        // prompt is answered; YES logs RatedInApp and marks the game rated.
        assertTrue(phone.game().gameplay.asking_inapp_review);
        assertFalse(enabled(phone, "nextlevel"));
        Play.tap(phone, YES).wait(0.5);
        assertTrue(logged(phone, "RatedInApp"));
        assertTrue(phone.launcher.IsRated());
        assertTrue(enabled(phone, "nextlevel"));

        // Clearing Rated lets a replay of level 4 ask again, and this time BACK dismisses the
        // prompt without rating.
        Play.prefs(phone).edit().putBoolean("Rated", false).commit();
        Play.tap(phone, RETRY);
        Play.win(phone);
        assertTrue(phone.game().gameplay.asking_inapp_review);
        phone.back();
        assertFalse(phone.game().gameplay.asking_inapp_review);
        assertTrue(enabled(phone, "nextlevel"));
        assertFalse(phone.launcher.IsRated());

        // The last silhouette level, 20, is the first on the second page of its level select.
        phone.launcher.UnlockLevel(true, 10);
        // QUIT goes to the level select and BACK to the main menu; then come the silhouette Play
        // button, the next page and its first level.
        Play.start(Play.tap(phone, QUIT).back().tap(540, 604).tap(891, 1578), 1);
        assertEquals(20, phone.game().mgr_levels.current_level);
        Play.win(phone);
        assertTrue(phone.game().gameplay.asking_inapp_review);
        Play.tap(phone, NO);
        assertFalse(phone.game().gameplay.asking_inapp_review);
        // NO dismisses the prompt, but Next level stays off after the last silhouette level.
        assertFalse(enabled(phone, "nextlevel"));
    }

    @Test
    public void fromLevelThreeEverySecondStartAsksForTheInterstitialShownOnceLoaded() {
        Phone phone = Play.level(3);
        for (int start = 2; start <= 4; start++) {
            String printed = Play.printed(() -> Play.quitAndStart(phone, 3).wait(0.3));
            // Level 3 was started once on entry, so this loop makes its 2nd to 4th starts; only
            // the 2nd and 4th must print the interstitial.
            assertEquals(start != 3, printed.contains("INTERSTITIAL AD SHOWN"));
        }
        // Two starts of level 1 must print no interstitial.
        String printed = Play.printed(() -> Play.quitAndStart(Play.quitAndStart(phone, 1), 1).wait(0.3));
        assertFalse(printed.contains("INTERSTITIAL AD SHOWN"));
    }

    @Test
    public void aLevelPlaysOneOfItsTracksTheMenusTrackZeroAndSoundOffNothing() {
        Phone phone = Play.level(1).wait(0.3);
        int track = phone.game().gameplay.musicindex;
        // A level plays one of tracks 1 to 3 while track 0, the menu's, stays silent; two BACKs to
        // the level select bring track 0 back and stop the level's track.
        assertTrue(track >= 1 && track <= 3);
        assertTrue(Assets.Manager().backgroundmusic[track].isPlaying());
        assertFalse(Assets.Manager().backgroundmusic[0].isPlaying());

        phone.back().back().wait(0.3);
        assertTrue(Assets.Manager().backgroundmusic[0].isPlaying());
        assertFalse(Assets.Manager().backgroundmusic[track].isPlaying());

        // The steps are back to the menu, Options, the sound toggle, back, Play, then level 1;
        // with sound off, none of tracks 0 to 3 may play.
        Play.start(phone.back().tap(540, 1608).tap(540, 1533).back().tap(540, 285), 1).wait(0.5);
        for (int i = 0; i < 4; i++) assertFalse(Assets.Manager().backgroundmusic[i].isPlaying());
    }
}
