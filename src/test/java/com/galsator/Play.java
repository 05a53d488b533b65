package com.galsator;

import android.content.SharedPreferences;

import java.lang.reflect.Field;

/** What the tests share: a launch that has passed the logo, the saved progress, and the game's fields. */
class Play {
    static Phone menu() {
        return new Phone().launch().wait(5.5);
    }

    static SharedPreferences prefs(Phone phone) {
        return phone.launcher.getSharedPreferences("My Prefs", 0);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
