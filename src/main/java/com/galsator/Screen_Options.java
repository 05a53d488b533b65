package com.galsator;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

/**
 * Options screen. Each setting uses two buttons at the same position, and exactly one of each pair
 * is enabled to show the current state.
 */
public class Screen_Options implements MyScreen, MyButton.MyButtonCallback {
	
	/** Reference to the Main Game class. */
	GameMain game;
	
	/** Reference to the 2D Sprite Batch */
	private SpriteBatch optionsbatch;
	
	/** Determines whether the assets are setup or not. */
	private boolean assetsLoaded;
	
	/** Determines if/ what sound is on and bugs pops or not. */
	public boolean SoundOn;
	public boolean isBugOn;
	public boolean isTimer;
	public boolean isEasy;
	
	public GameDifficulty gamedifficulty;
	public GameMode mode;

	
	/** The ArrayList to hold the buttons. */
	private ArrayList<MyButton> buttons;
	
	/** The buttons in the ArrayList. */
	private MyButton BugOn;
	private MyButton BugOff;
	private MyButton Son;
	private MyButton Soff;
	private MyButton GameTimer;
	private MyButton GameNormal;
	private MyButton GameHard;
	private MyButton GameEasy;

	public enum GameDifficulty {Easy, Hard}
	public enum GameMode {Timer, Normal}
	
	private TextureRegion Screentexture;
	/**
	 * The initialization function for the options screen.
	 * @param Game The game object
	 * @param OptionsBatch The SpriteBatch to draw with on this screen
	 */
	Screen_Options(GameMain Game, SpriteBatch OptionsBatch) {
		game = Game;
		optionsbatch = OptionsBatch;
		assetsLoaded = false;
		SoundOn = true;
		isBugOn=true;
		isTimer=false;
		isEasy=true;
		// The enum values start out derived from the booleans, and handleClicked keeps the two in
		// step.
		gamedifficulty = isEasy?GameDifficulty.Easy:GameDifficulty.Hard;
		mode = isTimer?GameMode.Timer:GameMode.Normal;
			
	}
	
	/** Initializes the assets or resources used in this screen. */
	public void LoadAssets() {
		if (!assetsLoaded) {
			
			buttons = new ArrayList<MyButton>();
			
			// Create the buttons for the Options menu.
			buttons.add(BugOn = new MyButton(0, 360, 183, 360, 144, "BugsOn",this));
			// This shares BugOn's rectangle; which of the two is enabled decides the state being
			// shown.
			buttons.add(BugOff = new MyButton(1, 360, 183, 360, 144, "BugsOff",this));	
			
			buttons.add(GameEasy = new MyButton(6, 360, 609, 360, 144, "mode_easy",this));
			buttons.add(GameHard = new MyButton(7, 360, 609, 360, 144, "mode_hard",this));				

			buttons.add(GameNormal = new MyButton(2, 360, 1035, 360, 144, "GameNormal",this));
			buttons.add(GameTimer = new MyButton(3, 360, 1035, 360, 144, "GameTimer",this));
			
			buttons.add(Son = new MyButton(4, 360, 1461, 360, 144, "SoundOn",this));
			buttons.add(Soff = new MyButton(5, 360, 1461, 360, 144, "SoundOff",this));
			
			// Id -1 is routed to the same handler as the device back key.
			buttons.add(new MyButton(-1, 0, 0, 36 * 3, 36 * 3, "back", this));								
			
			// Enable the relevant button.
			
			
			BugOn.setEnabled(isBugOn);
			BugOff.setEnabled(!isBugOn);
			
			GameTimer.setEnabled(isTimer);
			GameNormal.setEnabled(!isTimer);
			
			Son.setEnabled(SoundOn);
			Soff.setEnabled(!SoundOn);
			GameEasy.setEnabled(isEasy);
			GameHard.setEnabled(!isEasy);
			
			Screentexture = Assets.Manager().GetTextureSync("background",
					"core.atlas");
			
			// Set assets loaded.
			assetsLoaded = true;
		}
	}
	
	@Override
	public void render(float delta) {
		
		optionsbatch.begin();
		
		optionsbatch.disableBlending();
		
		// Draw texture to the background.
		optionsbatch.draw(Screentexture, 0, 0, Globals.width,
				Globals.height);
		
		optionsbatch.enableBlending();
		
		// Render each of the buttons in the ArrayList.
		for (MyButton button : buttons) {
			button.render(optionsbatch);
		}
		
		optionsbatch.end();
		
		// Music is restarted here on a later frame once game.options.SoundOn is set, so case 5
		// does not start it itself.
		if (game.options.SoundOn) {
			if (!Assets.Manager().backgroundmusic[0].isPlaying())
				Assets.Manager().backgroundmusic[0].play();
			
		}
	}

	@Override
	public void dispose() {
	
	}

	@Override
	public void show() {
		
		// Load the options menu assets.
		assetsLoaded = false;
		LoadAssets();
		
		// Enable the relevant button.
		Son.setEnabled(SoundOn);
		Soff.setEnabled(!SoundOn);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public boolean handleInput(int x, int y, int keycode, EventType eventType) {
		
			// Lookup each button and handle input if hit/ pressed.
		
				for (MyButton button : buttons) {
					button.handleInput(x, y, eventType);
				}
	
			
		
			if(eventType== EventType.KeyDown && keycode == Keys.BACK){
				
				handleClicked(-1);
			}
		
		return false;

	}

	@Override
	public void handleClicked(int clickedid) {
		switch (clickedid) {

		// When the back button is hit, return to the main menu.
		case (-1):
			
			game.setScreen(game.mainmenu);
			
			break;

		// Each button's id switches to the opposite state: pressing BugsOn (0) turns bugs off.
		case 0:
			BugOn.setEnabled(false);
			BugOff.setEnabled(true);

			isBugOn=false;
			break;

		case 1:

			BugOn.setEnabled(true);
			BugOff.setEnabled(false);
			
			isBugOn=true;
			break;
			
		// Id 2 is the GameNormal button, so pressing it switches to timer mode.
		case 2:

			// Switch to timer mode.
			mode=GameMode.Timer;
			GameTimer.setEnabled(true);
			GameNormal.setEnabled(false);			
			isTimer=true;
			
			break;

		case 3:

			mode=GameMode.Normal;
			GameTimer.setEnabled(false);
			GameNormal.setEnabled(true);			
			isTimer=false;
			break;

		// The music stops at once when sound is switched off.
		case 4:

			// Disable music.
			if (Assets.Manager().backgroundmusic[0].isPlaying()) {
				Assets.Manager().backgroundmusic[0].stop();
			}
			Son.setEnabled(false);
			Soff.setEnabled(true);

			SoundOn = false;
			break;
			

		case 5:

			Son.setEnabled(true);
			Soff.setEnabled(false);
			
			SoundOn = true;
			break;
			
		// Id 6 is the easy button, so pressing it switches to hard.
		case 6:

			gamedifficulty= GameDifficulty.Hard;
			GameEasy.setEnabled(false);
			GameHard.setEnabled(true);	
			isEasy=false;
			
			break;

		case 7:

			gamedifficulty=GameDifficulty.Easy;
			GameEasy.setEnabled(true);
			GameHard.setEnabled(false);		
			isEasy=true;
			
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
