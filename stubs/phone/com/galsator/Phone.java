// Stand-in for the phone: starts AndroidLauncher under Robolectric with a media-info provider for
// its music, drives the renderer at 1080x1920 with real time between frames, and touches and presses
// BACK in game pixels (y from the top) as a player would. Frames stop once the activity is finishing.
// As the start: mvn test -Dtest=Phone -Dphone="wait 6; tap 540 285; wait 1" runs the ';'-separated
// steps `wait S`, `tap X Y`, `back` and `launch` (a new launch of the game), printing the screen shown
// after each; -Dadconfig=<file> has the ad-config server answer with that file's JSON array.
package com.galsator;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    private static final long FRAME_MS = 33;
    public AndroidLauncher launcher;
    private AndroidGraphics graphics;
    private GL10 gl;

    /** Launches the game: the activity, its surface (which creates the game) and a first frame. */
    public Phone launch() {
        // libGDX 1.9.11 takes only an os.arch starting with "arm" as Arm: on aarch64 it would load the x86 natives
        if (System.getProperty("os.arch").equals("aarch64")) {
            SharedLibraryLoader.isARM = true;
            SharedLibraryLoader.is64Bit = true;
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        ShadowLooper.idleMainLooper();
        graphics = (AndroidGraphics) launcher.getGraphics();
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, 1080, 1920);
        frame();
        return this;
    }

    public GameMain game() {
        return launcher.Game;
    }

    public String screen() {
        return game().getScreen().getClass().getSimpleName();
    }

    public boolean finishing() {
        return launcher.isFinishing();
    }

    /** One frame, then what the main looper has queued; nothing once the activity is finishing. */
    public void frame() {
        if (finishing()) return;
        graphics.onDrawFrame(gl);
        ShadowLooper.idleMainLooper();
    }

    public Phone wait(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end && !finishing()) {
            long next = System.currentTimeMillis() + FRAME_MS;
            frame();
            long rest = next - System.currentTimeMillis();
            if (rest > 0) {
                try {
                    Thread.sleep(rest);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return this;
                }
            }
        }
        return this;
    }

    public Phone tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        wait(0.05);
        touch(MotionEvent.ACTION_UP, x, y);
        return wait(0.05);
    }

    public Phone back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return wait(0.05);
    }

    private void touch(int action, int x, int y) {
        long t = System.currentTimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void run() throws Exception {
        String adconfig = System.getProperty("adconfig");
        AdConfigServer server = adconfig == null ? null
                : AdConfigServer.start(new String(Files.readAllBytes(Paths.get(adconfig)), StandardCharsets.UTF_8));
        try {
            launch();
            for (String step : System.getProperty("phone", "wait 6").split(";")) {
                String[] words = step.trim().split("\\s+");
                switch (words[0]) {
                    case "wait":
                        wait(Double.parseDouble(words[1]));
                        break;
                    case "tap":
                        tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                        break;
                    case "back":
                        back();
                        break;
                    case "launch":
                        launch();
                        break;
                    default:
                        throw new IllegalArgumentException("unknown step: " + step);
                }
                System.out.println("PHONE " + step.trim() + " -> screen " + screen() + ", finishing " + finishing());
            }
        } finally {
            if (server != null) server.stop();
        }
    }
}
