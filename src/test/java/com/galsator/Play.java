package com.galsator;

import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What the tests share: a launch that has passed the logo, the saved progress, and the game's fields. */
class Play {
    static Phone menu() {
        return new Phone().launch().wait(5.5);
    }

    /** Opens level n (1 to 9) of the normal track from the level select, unlocked up to it. */
    static Phone level(int n) {
        Phone phone = menu();
        phone.launcher.UnlockLevel(false, n);
        return start(phone.tap(540, 285), n);
    }

    /** Taps level n (1 to 9) on the first page of the level select. */
    static Phone start(Phone phone, int n) {
        return phone.tap(216 + 324 * ((n - 1) % 3), 348 + 480 * ((n - 1) / 3));
    }

    /** Pauses the level being played, quits it to the level select and starts level n there. */
    static Phone quitAndStart(Phone phone, int n) {
        return start(phone.back().back(), n);
    }

    static Phone tap(Phone phone, int[] at) {
        return phone.tap(at[0], at[1]);
    }

    static boolean enabled(Object screen, String button) {
        return Play.<MyButton>field(screen, button).getEnabled();
    }

    static Screen_GamePlay.GameState state(Phone phone) {
        return phone.game().gameplay.gameState;
    }

    static String shown(Phone phone) {
        return field(phone.game().gameplay, "displayword");
    }

    /** Lets frames pass until the condition holds, for at most the given seconds. */
    static boolean until(Phone phone, double seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            phone.wait(0.1);
        }
        return true;
    }

    /**
     * Waits for a floating balloon that matches, in view above the plank and with no other balloon
     * at its centre, and taps it there as a player would.
     */
    static Balloon pop(Phone phone, Predicate<Balloon> which) {
        Manager_Balloon manager = field(phone.game().gameplay, "mgr_balloon");
        Balloon[] found = new Balloon[1];
        boolean came = until(phone, 40, () -> {
            for (Balloon b : manager.balloons) {
                float x = b.position.x + b.size.x / 2, y = b.position.y + b.size.y / 2 + 15;
                if (b.getState() == Balloon.BalloonState.FLOATING && which.test(b) && y > 620 && y < 1780
                        && manager.balloons.stream().noneMatch(o -> o != b && o.getState() == Balloon.BalloonState.FLOATING
                        && x > o.position.x - 30 && x < o.position.x + o.size.x + 30
                        && y > o.position.y - 30 && y < o.position.y + o.size.y + 30)) {
                    found[0] = b;
                    return true;
                }
            }
            return false;
        });
        if (!came) throw new AssertionError("no such balloon came up");
        tapOn(phone, found[0]);
        return found[0];
    }

    /** Taps the balloon where it is now. */
    static Phone tapOn(Phone phone, Balloon b) {
        return phone.tap((int) (b.position.x + b.size.x / 2), (int) (1920 - b.position.y - b.size.y / 2 - 15));
    }

    /** Pops the letters of the word still to find in turn, and waits for the level to be won. */
    static void win(Phone phone) {
        String left = field(phone.game().gameplay, "itemword");
        for (char letter : left.replace("-", "").toCharArray()) pop(phone, b -> b.letter.equals(String.valueOf(letter)));
        if (!until(phone, 25, () -> state(phone) == Screen_GamePlay.GameState.VICTORY))
            throw new AssertionError("not won: " + shown(phone));
    }

    static SharedPreferences prefs(Phone phone) {
        return phone.launcher.getSharedPreferences("My Prefs", 0);
    }

    /** Runs the steps and returns what was printed meanwhile. */
    static String printed(Runnable steps) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            steps.run();
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    static <T> T field(Object owner, String name) {
        return field(owner.getClass(), owner, name);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Class<?> type, Object owner, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
