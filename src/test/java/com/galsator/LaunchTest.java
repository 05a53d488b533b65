/*
 * Checks a fresh launch: the main menu appears with both unlock counts at 1, and the logo is held
 * without music until 5 s after the recorded start time. After that the menu's music plays and the
 * activity keeps running.
 */
package com.galsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchShowsTheLogoThenTheMainMenuWithItsMusic() {
        Phone phone = new Phone().launch();
        assertEquals("Screen_MainMenu", phone.screen());
        assertEquals(1, Play.prefs(phone).getInt("LevelsUnlocked", 0));
        assertEquals(1, Play.prefs(phone).getInt("LevelsUnlockedSilo", 0));

        // The logo shows, with no music, until 5 s after the game began, however slow the launch.
        boolean[] musicDuringLogo = {false};
        // A one-element array is used because the lambda cannot assign a local; the flag stays set
        // once music is caught while the logo shows.
        assertTrue(Play.until(phone, 10, () -> {
            boolean done = phone.game().logo_display_done;
            musicDuringLogo[0] |= !done && Assets.Manager().backgroundmusic[0].isPlaying();
            return done;
        }));
        assertTrue(System.currentTimeMillis() - phone.game().starttime >= 5000);
        assertFalse(musicDuringLogo[0]);
        phone.wait(0.5);
        assertEquals("Screen_MainMenu", phone.screen());
        assertTrue(Assets.Manager().backgroundmusic[0].isPlaying());
        assertFalse(phone.finishing());
    }
}
