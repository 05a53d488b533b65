/*
 * Runs one round of a letter-guessing level: balloons managed by Manager_Balloon are popped, and
 * each popped letter arrives through updateWord. A letter that is still missing moves from
 * itemword into solvedwordsofar and starts a PopAnimator flight to its slot. Any other letter
 * starts a penalty flight toward the chance icons. showIndex and revealoneletter update the drawn
 * word and detect victory, and Penalty counts chances down to defeat. GameState, changed through
 * setState, decides which overlays render draws and which buttons handleInput feeds. LoadAssets
 * must run before Initialize because it creates the buttons, managers and animations that
 * Initialize resets.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Screen_GamePlay implements MyScreen, MyButton.MyButtonCallback {

	////////////////////////////////////////////
	///////////// Game State ///////////////////
	////////////////////////////////////////////
	
	private GameMain game;
	private SpriteBatch batch;
	
	/**
	 * PAUSED_AD is the hint prompt waiting on yes/no; VICTORY also hosts the optional rating
	 * prompt before the end-of-level buttons appear.
	 */
	public enum GameState
	{
		PLAYING, 
		PAUSED,
		PAUSED_AD,
		VICTORY,
		DEFEAT,
			
	}
	
	/**
	 * Initialize sets this directly to PLAYING, skipping setState's button side effects; every
	 * other change goes through setState.
	 */
	GameState gameState;
	
	////////////////////////////////////////////
	////////////// OTHER STUFF /////////////////
	////////////////////////////////////////////
	
	private boolean assetsLoaded;
	private TextureRegion Screentexture;

	TextureRegion levelcomplete;
	TextureRegion levelfailed;
	TextureRegion levelpause;
	TextureRegion shade;
	
	TextureRegion plank;
	TextureRegion tile;
	
	///////////////////////////////////////
	/////////// Stars Images //////////////
	///////////////////////////////////////
	
	MyAnimation onestar;
	MyAnimation twostar;
	MyAnimation threestar;
	
	/////////////////////////////////////////
	////////////Buttons//////////////////////
	/////////////////////////////////////////
	
	private final static int BUTTON_RESUME = 0; 
	private final static int BUTTON_QUIT = 1; 
	private final static int BUTTON_RETRY = 2; 
	private final static int BUTTON_NEXTLEVEL = 3; 
	private final static int BUTTON_HINT = 4; 
	private final static int BUTTON_YES = 5; 
	private final static int BUTTON_NO = 6; 
	
	private MyButton resume;
	private MyButton quit;
	private MyButton retry;
	private MyButton nextlevel;
	private MyButton hint;
	private MyButton yes;
	private MyButton no;
	
	/////////////////////////////////////////
	/////////////LetterText//////////////////
	/////////////////////////////////////////
	
	private String solvedwordsofar;
	private String itemword;
	/**
	 * The word actually drawn; it trails solvedwordsofar and is filled in only by showIndex or
	 * revealoneletter.
	 */
	private String displayword;
	int wordXpoint;
	private int imagewidth;
	private int imageheight;
	private TextureRegion itemImage;
	private Manager_Balloon mgr_balloon;
	
	boolean playXanimation;
	float Xscale;
	Vector2 Xvector;
	float Xratio;
	
	int textwidth;
	/**
	 * Counts down once per queued penalty flight, floored at 1, to choose which chance icon the
	 * next flight aims at, independent of chances.
	 */
	int trueinvisiblechances;
	
	private ArrayList<Color> colorArray;
	PopAnimator popAnimator;
	boolean isSilohuette; //will show a completely black silohuette of the level if true
	
	int maxchances; //starting number of chances
	int chances; //current number of chances
	int musicindex;
	/**
	 * While true, yes/no answer the rating prompt instead of the ad prompt.
	 */
	boolean asking_inapp_review;
	
	public Screen_GamePlay(GameMain main, SpriteBatch _batch)
	{
		game = main;
		batch = _batch;
		
		assetsLoaded = false;
	}

	/**
	 * The guard makes repeat calls no-ops; show clears it first, so every show rebuilds the
	 * buttons and managers and restarts the round.
	 */
	public void LoadAssets() {
		if(assetsLoaded == false)
		{	
			Screentexture = Globals.gameSheet.findRegion("back1");
			assetsLoaded = true;
			
			Assets.Manager().QueueLevelMusic();
			
			// resume and nextlevel share one rectangle; PAUSED enables only resume and the victory
			// buttons enable only nextlevel, so they never overlap in use.
			resume = new MyButton(BUTTON_RESUME, 360, 745, 360, 144, "resume", this);
			nextlevel = new MyButton(BUTTON_NEXTLEVEL, 360, 745, 360, 144, "next", this);			
			retry = new MyButton(BUTTON_RETRY, 360, 1065, 360, 144, "retry", this);
			quit = new MyButton(BUTTON_QUIT, 360, 1384, 360, 144, "quit", this);
			hint = new MyButton(BUTTON_HINT, 486, 453, 108, 108, "hint", 1, this);
			yes = new MyButton(BUTTON_YES, 140, 864, 360, 144, "yes", 1, this);
			no = new MyButton(BUTTON_NO, 615, 864, 360, 144, "no", 1, this);
			
			levelcomplete = Globals.gameSheet.findRegion("levelcomplete1");
			levelfailed = Globals.gameSheet.findRegion("levelfailed1");
			levelpause = Globals.gameSheet.findRegion("levelpause");
			shade = Globals.gameSheet.findRegion("shade");
			
			plank = Globals.gameSheet.findRegion("plank");
			tile = Globals.gameSheet.findRegion("tile");
			
			
	    	mgr_balloon = new Manager_Balloon(game, batch);

	    	imageheight = 540;
	    	imagewidth = 540;
	    	textwidth = 144;
	    	
	    	onestar = new MyAnimation(.05f,"star", "game.atlas");
	    	twostar = new MyAnimation(.05f,"star", "game.atlas");
	    	threestar = new MyAnimation(.05f, "star", "game.atlas");
	    	
	    	popAnimator = new PopAnimator(game, batch);
	    	
	    	musicindex = 1;
	    	asking_inapp_review = false;
	    	isSilohuette = false;
			Initialize();
		}
	}

	/**
	 * hint is left enabled here; update then overrides it each PLAYING frame with whether a reward
	 * ad is loaded.
	 */
	void DisableAllButtons()
	{
		retry.setEnabled(false);
		resume.setEnabled(false);
		quit.setEnabled(false);
		nextlevel.setEnabled(false);
		hint.setEnabled(true);
		yes.setEnabled(false);
		no.setEnabled(false);
	}
	
	/**
	 * Resets everything for the current level; used on first load and by the retry button.
	 */
	void Initialize()
	{
		game.worldDeactivate();
		mgr_balloon.Initialize();
		popAnimator.clear();
		
		// Math.random() * 3.99 + 1 lies in [1, 4.99), so the cast picks back1 to back4; for
		// example 0.75 gives 3.99, which becomes 3.
		int backgroundnumber = (int)(Math.random() * 3.99 + 1);
		Screentexture = Globals.gameSheet.findRegion("back" + backgroundnumber);
		solvedwordsofar = "";
		wordXpoint = 270;
		
		itemword = game.mgr_levels.getLevelInfo().word;
		chances = game.mgr_levels.getLevelInfo().chances;
		isSilohuette = (game.mgr_levels.getLevelInfo().isSilohuette == 1);
		
		maxchances = chances;
		trueinvisiblechances = chances;
		
		// Upper-casing makes the later equality checks against upper-cased words in showIndex line
		// up.
		itemword = itemword.toUpperCase();
		
		for(int i = 0; i < itemword.length(); i++)
		{
			solvedwordsofar = solvedwordsofar + "-";
		}
		
		displayword = solvedwordsofar;
		
		colorArray = new ArrayList<Color>(displayword.length());
		// Each letter slot starts with a copy of the batch's current colour, so untinted letters
		// draw normally until showIndex sets their colour.
		Color oldcolor = batch.getColor().cpy();
		
		for (int i = 0; i < displayword.length(); i++)
		{
			colorArray.add(oldcolor);
		}
		
		CalibrateTextWidth();
		
		// Centres the dashed word: half of the space left over after its pixel width.
		wordXpoint = Globals.width - TextBox.TextPixelLength(solvedwordsofar, textwidth);
		wordXpoint = wordXpoint/2 ;
		
		int imagevalue = game.mgr_levels.getLevelInfo().imagenumber;
		itemImage = Assets.Manager().GetTextureSync("level"+ imagevalue, "game.atlas");
		imagewidth = 540;
		// Keeps the aspect ratio at 540 pixels wide; a 400x300 region gives 540*300/400 = 405 in
		// integer arithmetic.
		imageheight = imagewidth * itemImage.getRegionHeight()/itemImage.getRegionWidth();
		
		Assets.Manager().LoadLevelMusic();
		
		gameState = GameState.PLAYING;
		DisableAllButtons();
		playXanimation = false;
		Xscale = 0;
		TextureRegion whiteX = Globals.spriteSheet.findRegion("capsX");
		// Height-to-width ratio of the X glyph, used in render to centre the animated X vertically
		// on Xvector.
		Xratio = (float) whiteX.getRegionHeight()/whiteX.getRegionWidth();
		Xvector = new Vector2(540,960);
		
		onestar.activate = false;
		twostar.activate = false;
		threestar.activate = false;
		
		// Math.random() * 2.99 lies in [0, 2.99), so the cast yields 0 to 2 and the track index is
		// 1 to 3.
		musicindex = (int)(Math.random() * 2.99f) + 1;
		asking_inapp_review = false;
		Assets.Manager().StopAll();
	}
	
	/**
	 * Starts at size 144 and steps down by 7 until the full word is at most 756 pixels wide; it
	 * must run while itemword still holds every letter.
	 */
	void CalibrateTextWidth()
	{
		textwidth = 144;
		int itemwordpixels = TextBox.TextPixelLength(itemword, textwidth);
		
		while(itemwordpixels > 756)
		{
			textwidth = textwidth - 7;
			itemwordpixels = TextBox.TextPixelLength(itemword, textwidth);
		}
		
		return;
	}
	
	/**
	 * Copies the solved letter at index into displayword with its colour, then compares against
	 * the freshly upper-cased level word, because itemword has been dashed out by then.
	 */
	void showIndex(int index, Color color)
	{
		char [] tempdisplayword = displayword.toCharArray();
		char [] solution = solvedwordsofar.toCharArray();
		tempdisplayword[index] = solution[index];
		colorArray.set(index, color);
		displayword = String.copyValueOf(tempdisplayword);
		
		Assets.Manager().rightletter.play(.05f);
		String strsolution = game.mgr_levels.getLevelInfo().word;
		strsolution = strsolution.toUpperCase();
		
		if(displayword.equals(strsolution))
		{
			setState(GameState.VICTORY);
		}
		
	}
	
	/**
	 * Draws back to front: background, item image, balloons, plank, word, hint, flights, then
	 * state overlays, buttons, prompts, stars and the X. Music and update follow after batch.end.
	 */
	@Override
	public void render(float delta) {
		
		Assets.Manager().Update();
		
		Color oldcolor = batch.getColor().cpy();
		
		batch.begin();
		
		// The full-screen background is opaque, so blending is off for it and turned back on for
		// everything after.
		batch.disableBlending();
		batch.draw(Screentexture, 0, 0, Globals.width, Globals.height);
		batch.enableBlending();
		
		// Tinting with BLACK turns the item image into a solid silhouette; the saved colour is
		// restored right after so later draws are unaffected.
		if(isSilohuette) batch.setColor(Color.BLACK);
		batch.draw(itemImage, 270, 576, imagewidth, imageheight);
		batch.setColor(oldcolor);
		if(isSilohuette)
		{
			TextBox.renderText(batch, "?", 492, 768, 96);
		}
		mgr_balloon.render();
		
		batch.draw(plank,0, 0, Globals.width, 540);
		TextBox.renderOneColorfulWord(batch, displayword, wordXpoint, 243 - textwidth/2, textwidth, colorArray);
		hint.render(batch);
		popAnimator.render();
				
		// The shade dims the board behind every non-PLAYING overlay, including PAUSED_AD.
		if(gameState != GameState.PLAYING)
		{
			batch.draw(shade, 0,0,Globals.width, Globals.height);
		}
		if(gameState == GameState.VICTORY)
		{
			batch.draw(levelcomplete, 360-198, 1440-192,756,378);
		}
		
		if(gameState == GameState.DEFEAT)
		{
			batch.draw(levelfailed, 360-198, 1440-192,756,378);
		}
		
		if(gameState == GameState.PAUSED)
		{
			batch.draw(levelpause, 360-198, 1440-192,756,378);
		}
		
		resume.render(batch);
		quit.render(batch);
		retry.render(batch);
		nextlevel.render(batch);
		
		// The ad prompt sits in a frame 1.2 times the text width, centred horizontally.
		if(yes.getEnabled() && !asking_inapp_review)
		{
			String messagetoWatchAd = "Play Ad to reveal one letter???";
			int worddisplaywidth = TextBox.TextPixelLength(messagetoWatchAd,24);
			int framewidth = worddisplaywidth * 12/10;
			Frame.render(batch, (Globals.width - framewidth)/2 , 1152, framewidth, 120, TextBox.colorMap.get("medium aqua marine"));
			TextBox.renderText(batch, messagetoWatchAd, (Globals.width - worddisplaywidth)/2, 1200, 24);
		}
		
		if(asking_inapp_review)
		{
			String messagetoReview = "Hope you are having fun. Would you like to rate this app?";
			int worddisplaywidth = TextBox.TextPixelLength(messagetoReview,24);
			int framewidth = worddisplaywidth * 12/10;
			if(framewidth > Globals.width) framewidth = Globals.width;
			int wordoffset = (Globals.width - worddisplaywidth)/2;
			int wordheight = 1113;
			int frameheight = 120;
			// When under 96 pixels of margin remain, the text is wrapped into lines of width minus
			// 96. If the width were 1080 and the text 1500 pixels, 1500/984 + 1 = 2 lines, giving
			// a frame of 240, text at 1113 + 72 = 1185 and a left edge of 48.
			if((Globals.width - worddisplaywidth) < 24*4 )
			{
				int newframeheight = (worddisplaywidth/(Globals.width-24*4)) + 1;
				frameheight = newframeheight * 5 * 24;
				wordheight = 1113 + (newframeheight - 1) * 3 * 24;
				wordoffset = 24 * 2;
			}
			Frame.render(batch, (Globals.width - framewidth)/2 , 1056, framewidth, frameheight, TextBox.colorMap.get("medium violet red"));
			TextBox.renderText(batch, messagetoReview, wordoffset, wordheight, 24);
		}
		yes.render(batch);
		no.render(batch);
		
		onestar.renderExpanding(batch, 162, 1620, 216, 216);
		twostar.renderExpanding(batch, 432, 1620, 216, 216);
		threestar.renderExpanding(batch, 702, 1620, 216, 216);
			
		
		// Xscale runs from 0 to 2 at 4 per second, so the X grows to full size in 0.25 s, shrinks
		// back in another 0.25 s, and is centred on Xvector throughout.
		if(playXanimation)
		{
			float localXscale = Xscale;
			// Xscale can be max 2.0
			// when Xscale is less than 1, we scale up
			// when Xscale is greater than 1, we scale back down
			if(Xscale > 1.0f)
			{
				localXscale = 2.0f - Xscale;
			}
				
			int xwidth = TextBox.TextPixelLength("X", (int)(textwidth * localXscale));
			int localxVectorX = (int)(Xvector.x - xwidth/2);
			int localxVectorY = (int)(Xvector.y - xwidth * Xratio/2);
			TextBox.renderText(batch, "X",localxVectorX , localxVectorY, (int)(localXscale * textwidth), Color.RED);
			Xscale = Xscale + Gdx.graphics.getDeltaTime() * 4;
			
			if(Xscale > 2)
			{
				playXanimation = false;
				Xscale = 0;
			}
		}
					
		batch.end();

		// Restarts the level track whenever it has stopped while sound is on, so it loops.
		if(game.options.SoundOn)
		{
			if(!Assets.Manager().backgroundmusic[musicindex].isPlaying())
			{
				Assets.Manager().backgroundmusic[musicindex].setVolume(.02f);
				Assets.Manager().backgroundmusic[musicindex].play();
			}
		}
		
		update();
	}
	
	/**
	 * Physics steps only while PLAYING. Balloons and flights also keep advancing in VICTORY and
	 * DEFEAT, so popping and letter animations finish behind the end-of-level panels.
	 */
	public void update()
	{
		if(gameState == GameState.PLAYING) 
		{
			game.gameworld.step(Gdx.graphics.getDeltaTime(), 8 ,3);
			hint.setEnabled(game.externalInterface.isRewardAdLoaded());
		}
		if(gameState != GameState.PAUSED && gameState != GameState.PAUSED_AD)
		{
			mgr_balloon.update();
			popAnimator.update();
		}
	}

	/**
	 * adcounter rises on every show, including next-level transitions; from level 3 on, every
	 * second show asks for an interstitial.
	 */
	@Override
	public void show() {
		assetsLoaded = false;
		LoadAssets();
		Assets.Manager().StopAll();
		
		game.adcounter++;
		if(game.mgr_levels.current_level >= 3)
		{
			if(game.adcounter %2 == 0) 
			{
				game.externalInterface.showOrLoadInterstital();
			}
		}
		
	}
	
	@Override
	public void hide() {
		
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public void resume() {
		
	}

	/**
	 * Input is routed only to the buttons that matter in the current state. The back key pauses,
	 * closes a prompt or quits, depending on state. The method always reports the event as
	 * unconsumed.
	 */
	@Override
	public boolean handleInput(int x, int y, int type, EventType event) {
		
		if(gameState == GameState.PLAYING)
		{
			mgr_balloon.handleinput(x, y, type, event);
			hint.handleInput(x, y, event);
		}
		if(gameState == GameState.PAUSED_AD)
		{
			yes.handleInput(x, y, event);
			no.handleInput(x, y, event);
		}

		if(gameState == GameState.PAUSED)
		{
			retry.handleInput(x, y, event);
			resume.handleInput(x, y, event);
			quit.handleInput(x, y, event);
		}
		
		if(gameState == GameState.VICTORY)
		{
			yes.handleInput(x, y, event);
			no.handleInput(x, y, event);
			retry.handleInput(x, y, event);
			nextlevel.handleInput(x, y, event);
			quit.handleInput(x, y, event);
		}
		
		if(gameState == GameState.DEFEAT)
		{
			retry.handleInput(x, y, event);
			quit.handleInput(x, y, event);
		}
		
		if(event == EventType.KeyDown)
		{
			if(type == Keys.BACK)
			{
				// resume is enabled only after a pause, so back from the pause panel leaves for
				// level select.
				if(resume.getEnabled())
					handleClicked(BUTTON_QUIT);
				else
				{
					if(gameState == GameState.PLAYING)
					{
						setState(GameState.PAUSED);
					}
					else if (gameState == GameState.PAUSED_AD)
					{
						DisableAllButtons();
						setState(GameState.PLAYING);
					}
					else if (gameState == GameState.VICTORY && asking_inapp_review)
					{
						PostVictoryShowButtons();
					}
					else
					{
						handleClicked(BUTTON_QUIT);
					}
				}
				
			}
		}
		
		return false;
	}

	@Override
	public void handleClicked(int buttonId) {
		
		
		switch(buttonId)
		{
		case(BUTTON_RETRY):
			Initialize();
			break;
		case(BUTTON_NEXTLEVEL):
			// Wraps to the first level; with max_level 20, level 20 becomes 1 and level 5 becomes
			// 6. show then reloads assets and restarts the round.
			int current_level = game.mgr_levels.current_level % game.mgr_levels.max_level + 1;//loop around
			game.mgr_levels.setCurrent_level(current_level);
			show();
			break;

		case(BUTTON_RESUME):
			DisableAllButtons();
			setState(GameState.PLAYING);
			break;
		case(BUTTON_QUIT):
			//go back to levelselect screen
			Assets.Manager().StopAll();
			game.setScreen(game.levelselect);
			break;
		// Enabling yes/no while in PAUSED_AD is what makes render draw the ad prompt.
		case(BUTTON_HINT):
			setState(GameState.PAUSED_AD);
			yes.setEnabled(true);
			no.setEnabled(true);
			break;
		case(BUTTON_YES):
			if(asking_inapp_review)
			{
				PostVictoryShowButtons();
				game.externalInterface.requestInAPPReview();
			}
			else
			{
				DisableAllButtons();
				setState(GameState.PLAYING);
				game.externalInterface.showRewardAd();
			}

			break;
		case(BUTTON_NO):
			if(asking_inapp_review)
			{
				PostVictoryShowButtons();
			}
			else
			{
				DisableAllButtons();
				setState(GameState.PLAYING);
			}
			break;
		}
	}

	@Override
	public void dispose() {
		
	}

	/**
	 * Ends the rating prompt and shows the normal victory buttons.
	 */
	void PostVictoryShowButtons()
	{
		asking_inapp_review = false;
		yes.setEnabled(false);
		no.setEnabled(false);
		retry.setEnabled(true);
		// Normal sets end at max_level and silo sets at max_level*2, with no next level after them.
		nextlevel.setEnabled(game.mgr_levels.current_level != game.mgr_levels.max_level * (game.mgr_levels.isSiloLevels ? 2 : 1));
		quit.setEnabled(true);

	}
	
	/**
	 * Stores the state and applies its side effects; PLAYING and PAUSED_AD need none here because
	 * callers enable their buttons themselves.
	 */
	void setState(GameState s)
	{
		gameState = s;
		
		switch(s)
		{
		case PAUSED:
			resume.setEnabled(true);
			retry.setEnabled(true);
			quit.setEnabled(true);
			break;
		case VICTORY:
			mgr_balloon.popAll();
			
			int current_level = game.mgr_levels.current_level;
			
			// Unrated players are asked for a rating on every level number divisible by 4;
			// otherwise the end buttons appear at once.
			if(!game.externalInterface.IsRated())
			{
				if(current_level % 4 == 0)
				{
					asking_inapp_review = true;
					yes.setEnabled(true);
					no.setEnabled(true);
				}
				else
				{
					PostVictoryShowButtons();
				}
			}
			else
			{
				PostVictoryShowButtons();
			}
			
			
			
			// Silo levels are numbered after the normal ones, so the index is shifted back; with
			// max_level 20, beating silo level 25 unlocks index 26 - 20 = 6.
			int unlockindex = current_level+1;
			boolean islevelsilo = game.mgr_levels.isSiloLevels;
			if(islevelsilo) unlockindex = unlockindex - game.mgr_levels.max_level;
			game.externalInterface.UnlockLevel(islevelsilo, unlockindex);
			
			Assets.Manager().levelsuccess.play(.1f);
			
			// Stars come from the share of chances left: 3 of 5 gives 0.6, which earns one and two
			// stars but not three.
			float success_ratio = chances * 1.0f/maxchances;
			if(success_ratio >= 0.4f) onestar.activate = true;
			if(success_ratio >= 0.6f) twostar.activate = true;
			if(success_ratio >= 0.8f) threestar.activate = true;
			
			
			String word = game.mgr_levels.getLevelInfo().word;
			
			if(game.mgr_levels.isSiloLevels)
			{
				game.externalInterface.logEvent("levelSilo_" +word);
			}
			else
			{
				game.externalInterface.logEvent("level" +word);
			}
			break;
		case DEFEAT:
			mgr_balloon.popAll();
			retry.setEnabled(true);
			quit.setEnabled(true);
			Assets.Manager().levelfail.play(.1f);
			break;
		default:
			
			
			break;
		}
	}
	
	/**
	 * Matches the popped letter against only the first still-missing position, so a repeated
	 * letter needs one pop per occurrence. Letters already found, or not in the word, fall through
	 * to the penalty flight.
	 */
	public void updateWord(String itemfound, Vector2 popposition, Vector2 balloonsize, Color color)
	{
		char [] temp = itemword.toCharArray();
		char [] tempsolved = solvedwordsofar.toCharArray();
		System.out.println("ITEM WORD: " + itemword +" ---- CURRENT WORD: " +  solvedwordsofar + " ---- LETTER: " + itemfound);
		String solution = "";
		for(int i = 0; i < itemword.length(); i++)
		{
			solution = solution + "-";
		}
		
		// Once every letter has been taken from itemword, further pops do nothing, not even a
		// penalty.
		if(itemword.equals(solution)) return;
		
		
		for(int i = 0; i < itemword.length(); i++)
		{
			if(itemword.substring(i, i+1).equals(itemfound))
			{	
				temp[i] = '-';
				tempsolved[i] = itemfound.toCharArray()[0];
				itemword = String.copyValueOf(temp);
				solvedwordsofar = String.copyValueOf(tempsolved);
				int wordwidth = TextBox.TextPixelLength(displayword, textwidth);
				wordXpoint = Globals.width - wordwidth;
				wordXpoint = wordXpoint/2;
				// localoffset becomes the pixel width of the prefix before slot i plus half a
				// letter; for example, wordwidth 400 and suffix width 300 give 100 + 72 = 172.
				int localoffset = TextBox.TextPixelLength(displayword.substring(i), textwidth);
				localoffset = wordwidth - localoffset + textwidth/2;
				Vector2 position = new Vector2(wordXpoint + localoffset, 243);
				Vector2 pops = new Vector2(popposition.x + balloonsize.x/2, popposition.y + balloonsize.y/2);
				popAnimator.AddPath(pops, position, i, color, PopAnimator.PathType.LETTERFOUND);
				System.out.println("ITEM WORD: " + itemword +" ---- CURRENT WORD: " +  solvedwordsofar);
				return;
			}
			
		}
		
	
		Xvector.set(popposition.x + balloonsize.x/2, popposition.y + balloonsize.y/2);
		Xscale = 0;
		Vector2 from = new Vector2(popposition.x + balloonsize.x/2, popposition.y + balloonsize.y/2);
		// Chance icons form a centred row of 72-pixel slots with 14-pixel gaps; the target is 7
		// pixels left of the right edge of slot trueinvisiblechances. With maxchances 5 the row is
		// 416 wide and slot 5 gives row start + 409.
		int localx = (Globals.width - (maxchances * 72 + (maxchances - 1) *14 ))/2 + (trueinvisiblechances) * 72 + (trueinvisiblechances-1)*14 - 7;
		trueinvisiblechances--;
		// The floor keeps later flights aimed at the first icon instead of running off the left
		// end of the row.
		trueinvisiblechances = Math.max(1, trueinvisiblechances);
		Vector2 tolocation = new Vector2(localx,1680);
		popAnimator.AddPath(from, tolocation, -1, color, PopAnimator.PathType.PENALTY);
		
	}
	
	/**
	 * Defeat fires only when chances reaches exactly 0.
	 */
	public void Penalty()
	{
		chances--;
		Assets.Manager().wrongletter.play(.1f);
		if(chances == 0)
		{
			setState(GameState.DEFEAT);
		}
	}

	/**
	 * Fills the first slot still '-' in solvedwordsofar straight from itemword, without a flight.
	 * Copying solvedwordsofar into displayword also shows letters that are still flying in, and
	 * victory is judged by itemword being all dashes.
	 */
	public void revealoneletter()
	{
		char [] tempsolved = solvedwordsofar.toCharArray();
		char [] temp = itemword.toCharArray();
		
		String solution = "";
		for(int i = 0; i < itemword.length(); i++)
		{
			solution = solution + "-";
		}
		
		
		for(int i = 0; i < itemword.length(); i++)
		{
			if(solvedwordsofar.substring(i, i+1).equals("-"))
			{	
				tempsolved[i] = temp[i];
				temp[i] = '-';
				
				itemword = String.copyValueOf(temp);
				solvedwordsofar = String.copyValueOf(tempsolved);
				displayword = solvedwordsofar;
				wordXpoint = Globals.width - TextBox.TextPixelLength(solvedwordsofar, textwidth);
				wordXpoint = wordXpoint/2;
				
				System.out.println("ITEM WORD: " + itemword +" ---- CURRENT WORD: " +  solvedwordsofar);
				
				if(itemword.equals(solution))
				{
					setState(GameState.VICTORY);
				}
				return;
			}
		}
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	
	
}
