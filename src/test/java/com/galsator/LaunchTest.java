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
        Phone phone = new Phone().launch().wait(2.0);
        assertEquals("Screen_MainMenu", phone.screen());
        assertFalse(phone.game().logo_display_done);
        assertFalse(Assets.Manager().backgroundmusic[0].isPlaying());
        assertEquals(1, Play.prefs(phone).getInt("LevelsUnlocked", 0));
        assertEquals(1, Play.prefs(phone).getInt("LevelsUnlockedSilo", 0));

        phone.wait(3.5);
        assertTrue(phone.game().logo_display_done);
        assertEquals("Screen_MainMenu", phone.screen());
        assertTrue(Assets.Manager().backgroundmusic[0].isPlaying());
        assertFalse(phone.finishing());
    }
}
