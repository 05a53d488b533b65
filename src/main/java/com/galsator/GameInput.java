/*
 * Forwards libGDX input to the current screen's handleInput as MyScreen events, after scaling
 * touches from device pixels to the fixed 1080x1920 game resolution. For each of up to 10 pointers
 * it remembers the last event type and time, and drops a repeat of the same type that arrives
 * within the delay. A release of the back key is forwarded as a KeyDown event. The constructor
 * registers the instance as the input processor.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class GameInput implements InputProcessor
{
	private GameMain game;
	private MyScreen.EventType state[];
	private long[] last_input_time;
	/**
	 * Integer division gives 33 ms, about one frame at 30 frames per second.
	 */
	private long delay=1000/30;

	public GameInput(GameMain game)
	{
		this.game = game;
		Gdx.input.setInputProcessor(this);
		// Catching the back key lets the Android back button reach the screen instead of closing
		// the app.
		Gdx.input.setCatchBackKey(true);
		state=new MyScreen.EventType[10];
		last_input_time=new long[10];
		for(int i=0;i<10;i++)
		{
			state[i]=MyScreen.EventType.TouchUp;
			last_input_time[i]=0;
		}
	}

	@Override
	public boolean keyDown(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		if (keycode == Input.Keys.BACK)
		{
			((MyScreen) game.getScreen()).handleInput(0, 0, keycode, MyScreen.EventType.KeyDown);
			return true;
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		// normalize x y w.r.t game resolution

		x = (x * Globals.width) / Gdx.graphics.getWidth();
		// Integer scaling that truncates; with a 540-pixel-wide screen, x = 270 becomes
		// 270*1080/540 = 540. y still counts from the top.
		y = (y * Globals.height) / Gdx.graphics.getHeight();
		
		long curtime=System.currentTimeMillis();
		// An event passes if its type differs from the pointer's last one or more than 33 ms have
		// passed; pointer must be 0 to 9 because the arrays hold 10 entries.
		if((curtime>last_input_time[pointer]+delay)||(state[pointer]!=MyScreen.EventType.TouchDown))
		{
			((MyScreen) game.getScreen()).handleInput(x, y, pointer, MyScreen.EventType.TouchDown);
			state[pointer]=MyScreen.EventType.TouchDown;
			last_input_time[pointer]=curtime;
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		x = (x * Globals.width) / Gdx.graphics.getWidth();
		y = (y * Globals.height) / Gdx.graphics.getHeight();

		long curtime=System.currentTimeMillis();
		if((curtime>last_input_time[pointer]+delay)||(state[pointer]!=MyScreen.EventType.TouchUp))
		{
			((MyScreen) game.getScreen()).handleInput(x, y, pointer, MyScreen.EventType.TouchUp);
			state[pointer]=MyScreen.EventType.TouchUp;
			last_input_time[pointer]=curtime;
		}
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		x = (x * Globals.width) / Gdx.graphics.getWidth();
		y = (y * Globals.height) / Gdx.graphics.getHeight();
		
		long curtime=System.currentTimeMillis();
		if((curtime>last_input_time[pointer]+delay)||(state[pointer]!=MyScreen.EventType.TouchDragged))
		{
			((MyScreen) game.getScreen()).handleInput(x, y, pointer, MyScreen.EventType.TouchDragged);
			state[pointer]=MyScreen.EventType.TouchDragged;
			last_input_time[pointer]=curtime;
		}
		return true;
	}

	@Override
	public boolean mouseMoved(int x, int y)
	{
		return false;
	}
	/**
	 * Not part of InputProcessor; it shares pointer 0's time slot and checks only the time, not
	 * the last event type.
	 */
	public boolean touchMoved(int x, int y)
	{
		x = (x * Globals.width) / Gdx.graphics.getWidth();
		y = (y * Globals.height) / Gdx.graphics.getHeight();
		
		long curtime=System.currentTimeMillis();
		if(curtime>last_input_time[0]+delay)
		{
			((MyScreen) game.getScreen()).handleInput(x, y, 0, MyScreen.EventType.TouchMoved);
			last_input_time[0]=curtime;
		}
		return false;
	}

	@Override
	public boolean scrolled(int amount)
	{
		return false;
	}

}
