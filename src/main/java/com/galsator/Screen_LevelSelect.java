package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

/**
 * General level selection screen.
 * 
 */

public class Screen_LevelSelect implements MyScreen, MyButton.MyButtonCallback {

	/** Reference to the GameMain game object. */
	private GameMain game;

	/** Reference to the 2D Sprite Batch. */
	private SpriteBatch levelselectbatch;

	/** Keeps track of the current portion of the screen scrolled. */
	private int CurrentPage;

	/** The number of levels to show on a page. */
	private int LevelsPerScreen;

	/**
	 * Set here but never read on this screen.
	 */
	private int FilesPerLevel;

	/** The level buttons. */
	private ArrayList<MyButton> buttons;

	/** The back button. */
	private MyButton BackButton;

	/** The forward button. */
	private MyButton ForwardButton;

	/** Determines if assets are loaded. */
	private boolean assetsLoaded;

	/** The maximum number of levels. */
	public static int MaxLevels = 500;

	TextureRegion locked, unlocked;
	
	int levelsunlocked;

	private String Folderpath;
	
	private TextureRegion Screentexture;

	String message;
	
	float timer;
	
	final private float toastduration = 1.0f;
	
	boolean showmessage;

	/**
	 * LevelSelect Screen Initialization.
	 * 
	 * @param Game
	 *            The Game
	 * @param LevelSelectBatch
	 *            The Sprite Batch
	 */
	public Screen_LevelSelect(GameMain Game, SpriteBatch LevelSelectBatch) {
		game = Game;
		levelselectbatch = LevelSelectBatch;

		CurrentPage = 1;
		LevelsPerScreen = 9;
		FilesPerLevel = 3;
		buttons = new ArrayList<MyButton>();

		// The back and forward buttons use ids -1 and -2, which handleClicked tells apart from
		// level ids because those start at 1.
		BackButton = new MyButton(-1, 108, 1497, 54 * 3, 54 * 3, "back", this);

		ForwardButton = new MyButton(-2, 810, 1497, 54 * 3, 54 * 3, "forward",
				this);

		assetsLoaded = false;
	}

	/**
	 * Loads the assets.
	 */
	public void LoadAssets() {

		if (!assetsLoaded) {
			Screentexture = Assets.Manager().GetTextureSync("background",
					"core.atlas");
			
			locked = Assets.Manager().GetTextureSync("locked",
			 		"core.atlas");
			
			unlocked =Assets.Manager().GetTextureSync("unlocked",
				 	"core.atlas");
			
			assetsLoaded = true;
			Assets.Manager().QueueLevelMusic();
			message = "Level locked!!!";
			timer = 0.0f;
			showmessage = false;
			levelsunlocked = game.externalInterface.getLevelsUnlocked(game.mgr_levels.isSiloLevels);
		}
	}

	/**
	 * Create level select buttons.
	 */
	public void InitializeLevels() {
		// clean from last time
		for (int i = 0; i < buttons.size(); i++) {

			buttons.get(i).dispose();

		}
		buttons.clear();
		// add new button levels
		MaxLevels = game.mgr_levels.max_level;
		// One button is built for every level; paging only changes which nine are enabled, so the
		// list always holds MaxLevels buttons.
		for (int i = 1; i <= MaxLevels; i++) {
			int	 Xindex;
			int	 Yindex;
			/* i is our buttonid */
			/* 9 levels per screen */
			Xindex = (((i - 1) % LevelsPerScreen) + 1);
			// This places the level on a 3x3 grid. Rows come out as 1, 3, 5 (y 240, 720, 1200) and
			// columns as x 108, 432, 756. For example, level 14 gives Xindex 5, which is row
			// Yindex 3 and column x 432.
			Yindex = (((Xindex - 1) / 3 * 2) + 1);
			buttons.add(new MyButton(i, 108 * ((Xindex - 1) % 3 * 3 + 1),
					240 * Yindex, 72 * 3, 72 * 3, String.valueOf(i), true,
					48, true, this));

		}

		// The level set may have changed since the last call, so always start again from the first
		// page.
		CurrentPage = 1;
		UpdateButtonStatus();
		
	}

	/**
	 * Updates the enabled and disabled status of buttons when scrolling
	 * pages.
	 */
	private void UpdateButtonStatus() {

		// Disable every level first so that only the current page's buttons end up enabled.
		for (int i = 1; i <= MaxLevels; i++) {

			buttons.get(i - 1).setEnabled(false);

		}
		// Re-read the unlocked count on every page change so the lock art stays current.
		levelsunlocked = game.externalInterface.getLevelsUnlocked(game.mgr_levels.isSiloLevels);
		for (int i = 0; i < LevelsPerScreen; i++) {

			// This bound keeps a last partial page from indexing past the list. With 20 levels,
			// page 3 enables only indices 18 and 19.
			if ((((CurrentPage - 1) * LevelsPerScreen) + i) < MaxLevels) {

				buttons.get(((CurrentPage - 1) * LevelsPerScreen) + i)
						.setEnabled(true);

			}

		}
		ForwardButton.setEnabled(true);
		// Stop at a page that ends exactly on the last level, e.g. 18 levels on page 2.
		if (MaxLevels == (CurrentPage * LevelsPerScreen)) {

			ForwardButton.setEnabled(false);

		}
		// Stop once past the last full page, e.g. 20 levels: 20 / 9 = 2, so page 3 has no forward
		// button.
		if (CurrentPage > (MaxLevels / LevelsPerScreen)) {

			ForwardButton.setEnabled(false);

		}

	}

	@Override
	public void render(float delta) {
		Assets.Manager().Update();

		// Begin batch drawing.
		levelselectbatch.begin();

		// The background is opaque, so it is drawn without blending; blending comes back on for
		// the button art.
		levelselectbatch.disableBlending();

		// Draw background texture.
		levelselectbatch.draw(Screentexture, 0, 0,
				Globals.width, Globals.height);

		levelselectbatch.enableBlending();

		// Render each button.
		for (MyButton button : buttons) {
			// Flip the button's y position into batch coordinates.
			int yy = (int) (Globals.height - button.rect.height - button.rect.y);
			if (button.getEnabled()) {
				// Level ids are 1-based, so levels up to and including levelsunlocked get the
				// unlocked art.
				if(button.buttonId > levelsunlocked)
					levelselectbatch.draw(locked, button.rect.x, yy,
					button.rect.width, button.rect.height);
				else
					levelselectbatch.draw(unlocked, button.rect.x, yy,
							button.rect.width, button.rect.height);
			}
			// The label is rendered after the lock art so it sits on top of it.
			button.render(levelselectbatch);

		}
		
		// Render the back and forward buttons.
		BackButton.render(levelselectbatch);
		ForwardButton.render(levelselectbatch);

		if (showmessage) {
			
			// The toast timer only advances while the message is shown, and hides it after
			// toastduration (1 s).
			timer += Gdx.graphics.getDeltaTime();
			
			if(timer > toastduration) showmessage = false;
			
			int stringpixellength = TextBox
					.TextPixelLength(message, 24);
			
			// The frame is 1.6 times the text width. For 300 px of text that is a 480 px frame at
			// x 300.
			int framewidth = stringpixellength*16/10;
			
			Frame.render(levelselectbatch, (Globals.width- framewidth) / 2, 960, framewidth, 96,
					Color.FIREBRICK);

			// 960 + 48 - 12 places the 24 px text in the vertical middle of the 96 px frame.
			TextBox.renderText(levelselectbatch, message, (Globals.width- stringpixellength) / 2, 960+96/2-12, 24);
		}

		levelselectbatch.end();

		// Play background menu music.
		if (game.options.SoundOn) {

			if (!Assets.Manager().backgroundmusic[0].isPlaying()) {
				Assets.Manager().backgroundmusic[0].play();

			}

		}

	}

	@Override
	public void dispose() {

	}

	@Override
	public void show() {

		// Load the level select screen assets.
		assetsLoaded = false;

		// Forcing a reload on every show re-reads levelsunlocked and re-queues the level music.
		LoadAssets();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
		
	}

	@Override
	public boolean handleInput(int x, int y, int keycode, EventType eventType) {
		// Lookup each button to see if pressed/ triggered.
		for (MyButton button : buttons) {

			button.handleInput(x, y, eventType);

		}
		BackButton.handleInput(x, y, eventType);
		ForwardButton.handleInput(x, y, eventType);

		if (eventType == EventType.KeyDown && keycode == Keys.BACK) {
			// The device back key behaves exactly like the on-screen back button.
			handleClicked(-1);
		}

		return false;
	}

	/**
	 * Call the level chosen by the player.
	 * 
	 */
	public void CallLevel(int clickedid) {

		// Remove the ad banner.
		game.externalInterface.showBannerAds(false);

		// Stop background music.
		Assets.Manager().backgroundmusic[0].stop();

		// This maps the id into 1..max_level. With max_level 50, id 53 becomes level 3.
		game.mgr_levels.setCurrent_level(1+((clickedid - 1) % game.mgr_levels.max_level));

		game.setScreen(game.gameplay);

	}

	@Override
	public void handleClicked(int clickedid) {
		switch (clickedid) {

		// Back button
		case (-1):

			// Going back from the first page leaves for the main menu instead of paging.
			if (CurrentPage == 1) {

				game.setScreen(game.mainmenu);

			} else {

				CurrentPage -= 1;

				UpdateButtonStatus();

			}

			break;

		// Forward button.
		case (-2):

			CurrentPage += 1;

			UpdateButtonStatus();

			break;

		// Level select button pressed.
		default:
			// A level is playable when its id is not above levelsunlocked; otherwise the locked
			// toast restarts from zero.
			if(!(clickedid > levelsunlocked))
				CallLevel(clickedid);
			else
				{message = "Level locked!!!";
				timer = 0.0f;
				showmessage = true;}
			break;

		}
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

}
