/*
 * Shows a logo splash until five seconds after game.starttime, then draws the menu background, the
 * list of main buttons, a separate credits button, and an optional rate-request panel. Button ids
 * reach handleClicked, which switches screens, calls the external sharing interface, or toggles
 * overlay states. Two shared flags decide which controls react: showCredit swallows the next
 * input, and an enabled RateApp means the list buttons and credits are disabled. The quit flag is
 * set by input handling but only acted on at the end of a later render call.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

/**
 * The main menu screen. This contains the list of buttons.
 * 
 */
public class Screen_MainMenu implements MyScreen, MyButton.MyButtonCallback {

    /** Reference to the game object. */
    GameMain game;

    /** Reference to the 2D Sprite Batch. */
    private SpriteBatch mainmenubatch;

    /** Button ids. */
    private static final int BUTTON_PLAY = 0;
    /**
     * This id opens the same level select as BUTTON_PLAY, but with isSiloLevels set to true.
     */
    private static final int BUTTON_PLAY_SHADOW = 22;
    private static final int BUTTON_OPTIONS = 1;
    private static final int BUTTON_HELP = 3;
    private static final int BUTTON_CREDITS = 21;
    private static final int BUTTON_SHARE = 99;
    private static final int BUTTON_RATE = 10;

    /**
     * These values are passed to externalInterface.ShareIt to pick between a share action and a
     * rate action.
     */
    public static final int GAME_SELF_SHARE = 0;
    public static final int GAME_SELF_RATE = 1;

	/**
	 * This flag is read only at the end of render, so the exit happens after the current frame has
	 * been drawn.
	 */
	private boolean quit = false;
    /** The buttons to be on the main menu. */
    private ArrayList<MyButton> buttons;
    private MyButton credits;
    private MyButton RateApp;
    private TextureRegion requestrate;
    private TextureRegion credits_texture;
    private TextureRegion logo;

    /** Determines if assets are set up or not. */
    private boolean assetsLoaded;

    /**
     * While this is true, the credits overlay is drawn, and the next input event of any kind only
     * closes it.
     */
    boolean showCredit;

    /**
     * Main Menu Screen Init.
     * 
     * @param game
     *            The game
     * @param spritebatch
     *            The sprite batch
     */
    public Screen_MainMenu(GameMain game, SpriteBatch spritebatch) {
        this.game = game;
        mainmenubatch = spritebatch;

        assetsLoaded = false;
    }

    /** Loads the assets for the main menu screen. */
    public void LoadAssets() {

        // show() clears assetsLoaded first, so the button list is rebuilt and the textures are
        // fetched again each time the screen is shown.
        if (!assetsLoaded) {

            buttons = new ArrayList<MyButton>();

            // Create each button
            buttons.add(new MyButton(BUTTON_PLAY, 360, 213, 360, 144, "play",
                    this));
            buttons.add(new MyButton(BUTTON_PLAY_SHADOW, 360, 532, 360, 144, "play_shadow",
                    this));
            buttons.add(new MyButton(BUTTON_HELP, 360, 852, 360, 144, "help",
                    this));
            buttons.add(new MyButton(BUTTON_SHARE, 360, 1171, 360, 144,
                    "share", this));
            buttons.add(new MyButton(BUTTON_OPTIONS, 360, 1536, 360, 144,
                    "options", this));


            // credits and RateApp are kept out of the buttons list, so the enable and disable
            // loops over that list leave them alone and each can be switched on its own.
            credits = new MyButton(BUTTON_CREDITS, 486, 1384, 108, 108, "credits",
                    this);
            RateApp = new MyButton(BUTTON_RATE, 360, 1066, 360, 144, "rateapp",
                    this);

            // Initially disable the request to rate screen.
            RateApp.setEnabled(false);

            // Assets loaded successfully.
            assetsLoaded = true;
            requestrate = Assets.Manager().GetTextureSync("requestrate",
                    "core.atlas");
            credits_texture = Assets.Manager().GetTextureSync("credits_texture",
                    "core.atlas");
            logo = Assets.Manager().GetTextureSync("logo",
                    "core.atlas");
        }
    }



    @Override
    public void render(float delta) {

    	// During the logo phase this branch returns early, so neither the menu music nor the quit
    	// check runs until the splash ends.
    	if(!game.logo_display_done){
            // Begin batch drawing.
            mainmenubatch.begin();

            mainmenubatch.disableBlending();
            mainmenubatch.draw(logo, 0,
                    420, 1080, 1080);
            mainmenubatch.enableBlending();
            mainmenubatch.end();
         
            
            long currenttime = System.currentTimeMillis();
            if(currenttime - game.starttime > 5000){game.logo_display_done = true;}
            return;
    	}
    	else{
        // Begin batch drawing.
        mainmenubatch.begin();

        mainmenubatch.disableBlending();

        // Draw background texture.
        mainmenubatch.draw(Assets.Manager().MainMenuBackTexture, 0, 0,
                Globals.width, Globals.height);
        mainmenubatch.enableBlending();

        // Render each button.
        for (MyButton button : buttons) {
        	button.render(mainmenubatch);
        }

        // The rate panel is drawn after the list buttons, so it lies over them; its top half
        // starts at Globals.height/2 and is 3 * 216 = 648 pixels tall.
        if (RateApp.getEnabled()) {
            RateApp.render(mainmenubatch);
            mainmenubatch.draw(requestrate, 0, Globals.height/2, Globals.width,
                    3 * 216);
        }

        credits.render(mainmenubatch);

        if (showCredit) {

            // The frame is inset 54 pixels on each side and 96 at top and bottom, and the
            // full-screen credits texture is then drawn over it.
            Frame.render(mainmenubatch, 54,96, Globals.width - 108, Globals.height-2*96,
                    Color.FIREBRICK);
            mainmenubatch.draw(credits_texture, 0, 0, Globals.width,
                    Globals.height);

        }

        mainmenubatch.end();
    	}
        // Play menu music if enabled.
        if (game.options.SoundOn) {

            if (!Assets.Manager().backgroundmusic[0].isPlaying()) {
                // The volume is set again to 0.05 each time stopped music is restarted.
                Assets.Manager().backgroundmusic[0].setVolume(0.05f);
                Assets.Manager().backgroundmusic[0].play();
            }
        }

        if(quit){
        	
            Gdx.app.exit();

        }

    }


    @Override
    public boolean handleInput(int x, int y, int keycode, EventType eventType) {
        // This check comes before the logo check, so any event closes an open credits overlay and
        // then returns without being passed on to any button.
        if (showCredit) {
            showCredit = false;
            credits.setEnabled(true);
            for (MyButton button : buttons) {
                button.setEnabled(true);
            }
            return false;
        }


        if(!game.logo_display_done){
        	return false;
        }
        

        for (MyButton button : buttons) {
            button.handleInput(x, y, eventType);
        }

        RateApp.handleInput(x, y, eventType);
        credits.handleInput(x, y, eventType);

        // On the back key, an open rate panel means a second back press quits; an already rated
        // app goes to the exit-games screen; otherwise a random choice is made.
        if (eventType == EventType.KeyDown && keycode == Keys.BACK) {
            if (RateApp.getEnabled()) {
                quit = true;
                return false;
            }
            if (game.externalInterface.IsRated()) {
                game.setScreen(game.screen_exitGames);
                return false;
            }
            // Either quit or show the rate request, at random.
            if((int)(MathUtils.random()*2)!=0){
            quit = true;
            }else{
            handleClicked(14);
            }
        }

        return false;
    }


    @Override
    public void handleClicked(int clickedid) {
        switch (clickedid) {

            case BUTTON_PLAY:
                // The flag must be set before InitializeLevels, because that call reads the
                // unlocked count for the chosen level set.
                game.mgr_levels.isSiloLevels = false;
                game.levelselect.InitializeLevels();
                game.setScreen(game.levelselect);
                break;
            case BUTTON_PLAY_SHADOW:
                game.mgr_levels.isSiloLevels = true;
                game.levelselect.InitializeLevels();
                game.setScreen(game.levelselect);
                break;
            case BUTTON_OPTIONS:
                game.setScreen(game.options);
                break;
            case 2:
                quit = true;
                break;
            case BUTTON_HELP:
                game.setScreen(game.helpscreen);
                break;
            case BUTTON_CREDITS:
                showCredit = true;
                credits.setEnabled(false);
                for (MyButton button : buttons) {
                    button.setEnabled(false);
                }
                break;
            case BUTTON_RATE:
                // Id 15 closes the rate panel and re-enables the menu before the rate action is
                // sent.
                handleClicked(15);
                game.externalInterface.ShareIt(GAME_SELF_RATE);
                break;
            case BUTTON_SHARE:
                game.externalInterface.ShareIt(GAME_SELF_SHARE);
                break;
            case 14:
                // Showing the rate panel disables every list button and the credits button, so
                // only RateApp takes clicks.
                RateApp.setEnabled(true);
                for (MyButton button : buttons) {
                    button.setEnabled(false);
                }
                credits.setEnabled(false);
                break;
            case 15:
                RateApp.setEnabled(false);
                for (MyButton button : buttons) {
                    button.setEnabled(true);
                }
                credits.setEnabled(true);
                break;
        }

    }

    @Override
    public void dispose() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

        // Load the main menu assets.
        assetsLoaded = false;

        LoadAssets();

        // Show the ad banner.

        game.externalInterface.showBannerAds(true);
        // The ad counter is reset to zero each time the menu is shown.
        game.adcounter = 0;

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        

    }

    @Override
    public void resume() {
        	// The banner is shown again when the app resumes while this screen is active.
        	game.externalInterface.showBannerAds(true);
    }

}
