/*
 * Exit screen that shows one of two looping animations, chosen at random, each framed by a button.
 * Tapping it passes the matching game constant to externalInterface.ShareIt, and the back key
 * quits the app. show rebuilds everything through LoadAssets, so a new random choice is made each
 * time the screen appears, and it turns on banner ads. Both buttons cover the same rectangle, but
 * only the enabled one draws or reacts, because render and handleInput on a disabled MyButton
 * return at once.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Screen_ExitGames implements MyScreen, MyButton.MyButtonCallback {

    public static final int GAME_MCW = 2;
    public static final int GAME_ABG = 3;

    GameMain game;
    private SpriteBatch batch;
    private MyButton othergame1;
    private MyButton othergame2;
    TextureRegion othergames_texture;
    MyAnimation game1;
    MyAnimation game2;
    private static final int BUTTON_OTHERGAME1=22;
    private static final int BUTTON_OTHERGAME2=23;
    private boolean assetsLoaded;
    String title;
    int bw, bh;

    public Screen_ExitGames(GameMain game, SpriteBatch batch) {
        this.game = game;
        this.batch = batch;
        assetsLoaded = false;
    }

    public void LoadAssets() {
        if (!assetsLoaded) {
            bh = 960;
            // Keeps the screen's aspect ratio: at 1080x1920 the animation is 540x960.
            bw = 960 * Globals.width / Globals.height;

            // The buttons are 42 larger than the animation in each direction, leaving a 21-pixel
            // border on every side: at width 1080 the button starts at 249 and the animation at
            // 270.
            int xx = Globals.width / 2 - bw / 2 - 21;
            int yy = 263 + 4;

            // This constructor flips y, so the button draws from 267 upward and the animation at
            // 288 sits 21 pixels inside it.
            othergame1 = new MyButton(BUTTON_OTHERGAME1, xx, yy, bw+42, bh+42, "orange", 0, this);
            othergame2 = new MyButton(BUTTON_OTHERGAME2, xx, yy, bw+42, bh+42, "orange", 0, this);

            othergames_texture = Assets.Manager().GetTextureSync("OtherGames", "core.atlas");

            game1 = new MyAnimation(0.2f, 26, "mcw", "core.atlas", true);
            game2 = new MyAnimation(0.2f, 16, "abg", "core.atlas", true);
            assetsLoaded = true;
            title = "Other Games by Sample Studio";
            // Exactly one of the two buttons ends up enabled.
            boolean b = Math.random() < 0.5;
            othergame1.setEnabled(b);
            othergame2.setEnabled(!b);
        }
    }



    @Override
    public void render(float delta) {
        // Nothing is drawn until LoadAssets has run.
        if (!assetsLoaded) return;
        batch.begin();

        // The full-screen backdrop is opaque, so blending is off for it and back on for everything
        // drawn on top.
        batch.disableBlending();
        batch.draw(Assets.Manager().MainMenuBackTexture, 0,0,Globals.width, Globals.height);
        batch.enableBlending();

        Frame.render(batch, 0, 1574, Globals.width , 192, Color.FIREBRICK);
        TextBox.renderText(batch, title, 97, 1660, 24);

        othergame1.render(batch);
        othergame2.render(batch);


        if (othergame1.getEnabled()) {
            game1.render_update(batch, Globals.width/2-bw/2, 288f, bw, bh);
        }
        if (othergame2.getEnabled()) {
            game2.render_update(batch, Globals.width/2-bw/2, 288f, bw, bh);
        }
        batch.end();

        // Restarts the first music track whenever sound is on and the track has stopped.
        if (game.options.SoundOn && !Assets.Manager().backgroundmusic[0].isPlaying())
        {
            Assets.Manager().backgroundmusic[0].play();
        }
    }

    @Override
    public boolean handleInput(int x, int y, int pointer, EventType eventType) {



        // Both buttons see every event, and the disabled one ignores it; this method always
        // returns false.
        othergame1.handleInput(x,y,eventType);
        othergame2.handleInput(x,y,eventType);
        if (eventType == EventType.KeyDown) {
            // For KeyDown, the pointer argument carries the key code.
            if (pointer == Input.Keys.BACK) {
                Gdx.app.exit();
            }
        }

        return false;
    }

    @Override
    public void handleClicked(int buttonId) {
        switch (buttonId) {
            case BUTTON_OTHERGAME1:
                game.externalInterface.ShareIt(Screen_ExitGames.GAME_MCW);
                break;
            case BUTTON_OTHERGAME2:
                game.externalInterface.ShareIt(Screen_ExitGames.GAME_ABG);
                break;
            default:
                break;
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Forcing a reload makes LoadAssets build new buttons and make a new random choice.
        assetsLoaded = false;
        LoadAssets();
        game.externalInterface.showBannerAds(true);
        game.adcounter = 0;
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        game.externalInterface.showBannerAds(true);
    }

    @Override
    public void dispose() {

    }
}
