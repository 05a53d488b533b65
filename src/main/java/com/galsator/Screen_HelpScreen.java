/*
 * Shows a static help image with a back button and keeps menu music track 0 playing. Both the
 * on-screen button and the system back key return to the main menu.
 */
package com.galsator;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Screen_HelpScreen implements MyScreen, MyButton.MyButtonCallback{

	GameMain game;
	private SpriteBatch batch;
	private MyButton BackButton;
	private TextureRegion Screentexture;
	
	private boolean assetsLoaded;
	
	Screen_HelpScreen(GameMain _game, SpriteBatch _batch)
	{
		game = _game;
		batch = _batch;
		
		assetsLoaded = false;
	}
	
	public void LoadAssets() 
	{
		if(!assetsLoaded)	
		{
			// Id -1 is what handleClicked checks; the button sits in the bottom-left corner.
			BackButton = new MyButton(-1, 0,0, 108, 108, "back", this);
			Screentexture = Assets.Manager().GetTextureSync("helpscreen", "core.atlas");
			assetsLoaded = true;
		}
	}
	
	@Override
	public void show() {
		assetsLoaded = false;
		LoadAssets();
	}
	
	@Override
	public void render(float delta) {
		
		batch.begin();
		
		batch.disableBlending();
		batch.draw(Screentexture, 0, 0, Globals.width, Globals.height);
		batch.enableBlending();
		BackButton.render(batch);
		
		batch.end();
		
		if(game.options.SoundOn == true)
		{
			// Track 0 is restarted whenever it has stopped while sound is on, so it loops for as
			// long as this screen is shown.
			if(!Assets.Manager().backgroundmusic[0].isPlaying())
			{
				Assets.Manager().backgroundmusic[0].play();
			}
		}
	}

	@Override
	public void handleClicked(int buttonId) 
	{
		if(buttonId == -1)
			{
			game.setScreen(game.mainmenu);
			}
		
	}

	@Override
	public boolean handleInput(int x, int y, int type, EventType event) 
	{
		// The button is fed every event; the system back key is mapped onto the same id, so both
		// paths share handleClicked.
		BackButton.handleInput(x, y, event);
		
		if(event == EventType.KeyDown)
		{
			if(type == Keys.BACK)
			{
				handleClicked(-1);
			}
		}
		
		return false;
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

	@Override
	public void dispose() {
		
	}

	@Override
	public void resize(int width, int height) {
		
	}




	
	

}
