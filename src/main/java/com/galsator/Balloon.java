/*
 * Simulates and draws one balloon that is backed by a Box2D dynamic body. The constructor converts
 * the pixel position, size and velocity to meters to build the body. Each frame, update() reads
 * the body's center back into a pixel corner, and render() draws from that corner. A touch release
 * inside the balloon moves it from FLOATING to POPPING, and render() moves it to POPPED once its
 * growth, and any splash animation, has finished. reset() puts the body back at its start and
 * returns the balloon to FLOATING. A balloon with an empty letter is given a random blank type,
 * which has its own sprite, animation and sound.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

public class Balloon extends AbstractBody
{
	public enum BalloonType
	{
		NORMAL,
		BLANK,
		BLANK_HEART,
		BLANK_TRIANGLE,
		BLANK_ROUND,
		BLANK_WATER,
		BLANK_CONFETTI,
		RANDOM,
		ERASER
	}

	public enum BalloonState
	{
		FLOATING,
		POPPING,
		POPPED
	}

	/**
	 * Seconds since popping began; render advances it and compares it with the splash animation
	 * durations.
	 */
	float poppingtimer;
	/**
	 * Pixel bottom-left corner of the drawn sprite, which is the body center minus half the size.
	 */
	Vector2 position;
	float scale=1.0f;
	Vector2 initpos;
	Vector2 size;
	Vector2 velocity;
	String letter;
	BalloonType balloonType;
	Color balloonColor;
	BalloonState balloonState;
	/**
	 * Seconds of floating animation time, advanced only in RenderBalloon; it drives the string,
	 * water and confetti animations.
	 */
	float timer;
	int textwidth;
	int letterwidth;
	/**
	 * Cleared only when a touch pops the balloon; the constructor, reset and the end of a water or
	 * confetti pop set it back to true.
	 */
	boolean autopopped;
	public static MyAnimation balloonstring;
	/**
	 * Gates the splash or crackle sound when popping starts and the pop sound when popping ends;
	 * setState(FLOATING) restores it.
	 */
	boolean playpopsound;

	public Balloon(Vector2 position, Vector2 size, Vector2 velocity, String letter, BalloonType balloontype,
	Color color)
	{
		this.initpos=new Vector2(position.x,position.y);
		this.size = new Vector2(size.x, size.y);
		this.velocity = new Vector2(velocity.x, velocity.y);
		this.letter = letter;
		this.balloonType = balloontype;

		this.position = new Vector2(position.x, position.y);
		this.balloonState = BalloonState.FLOATING;
		this.balloonColor = color;
		this.scale = 1.0f;

		// Box2D works in meters, so pixels are divided by MeterToPixel (32) and the size is
		// halved; a 128-pixel-wide balloon gives 128/32*0.5 = 2.
		Vector2 bodypos = new Vector2(position.x / GameMain.MeterToPixel, position.y / GameMain.MeterToPixel);
		Vector2 bodysize = new Vector2((size.x / GameMain.MeterToPixel) * .5f, (size.y / GameMain.MeterToPixel) * 0.5f);
		MakeBody(this, BodyDef.BodyType.DynamicBody, bodypos, BodyType.Balloon);
		MakeFixture(bodysize, 10f, 0f, 1f);

		Vector2 bodyvel = new Vector2(velocity.x / GameMain.MeterToPixel, velocity.y / GameMain.MeterToPixel);
		body.setLinearVelocity(bodyvel);
		this.activate(true);

		// The text box is 40% of the balloon width (200 px gives 80); RenderBalloon uses
		// letterwidth to center the letter.
		textwidth = (int) (size.x * 4 / 10);
		letterwidth = TextBox.TextPixelLength(letter, textwidth);

		this.autopopped = true;

		this.playpopsound = true;

		timer = 0.0f;
		// An empty letter overrides the type passed in with a random blank type.
		if (letter.equals(""))
		{
			this.balloonType = GetBlankBalloon();
		}
	}

	BalloonType GetBlankBalloon()
	{
		// t is 0 to 3 with equal chance; the heart case sets the height to the width so the heart
		// is drawn square.
		int t = (int) (Math.random() * 4);
		switch (t)
		{
		case 0:
			return BalloonType.BLANK;
		case 1:
			size.y=this.size.x;
			return BalloonType.BLANK_HEART;
		case 2:
			return BalloonType.BLANK_WATER;
		case 3:
			return BalloonType.BLANK_CONFETTI;
		}
		return BalloonType.BLANK;
	}

	@Override
	public boolean update()
	{
		if (balloonState == BalloonState.POPPED)
		{
			return false;
		}
		// Turns the body center from meters to a pixel corner; a center of (3,5) m is (96,160) px,
		// and with a 64x64 size the corner is (64,128).
		position.set(body.getWorldCenter());
		position.scl(GameMain.MeterToPixel);
		position.sub(size.x / 2, size.y / 2);

		// Once the corner passes the top of the 1920-pixel screen, the balloon goes straight to
		// POPPED, with no animation or sound, and render draws nothing from then on.
		if (position.y > Globals.height)
		{
			balloonState = BalloonState.POPPED;
			return false;
		}
		return false;
	}

	/**
	 * Only a touch release pops the balloon, and only while it floats. The hit test is the
	 * inclusive bounding box, not the balloon's shape. Returns true only for a hit.
	 */
	public boolean handleinput(int x, int y, int pointer, MyScreen.EventType type)
	{
		if (balloonState != BalloonState.FLOATING)
		{
			return false;
		}
		if (type != MyScreen.EventType.TouchUp)
		{
			return false;
		}
		// Touch y counts down from the top; it is flipped to the bottom-up coordinates that
		// position uses.
		y = Globals.height - y;
		if ((x >= position.x) && (x <= position.x + size.x))
		{
			if ((y >= position.y) && (y <= position.y + size.y))
			{
				setState(BalloonState.POPPING);
				this.autopopped = false;
				poppingtimer = 0.0f;
				return true;
			}
		}
		return false;
	}

	public void setState(BalloonState state)
	{
		balloonState = state;
		// Each state change restarts scale at 1, so every pop starts its growth from normal size.
		scale = 1.0f;
		if (state == BalloonState.FLOATING)
		{
			this.playpopsound = true;
		}
		// Water and confetti balloons make their sound when popping starts; other types get the
		// pop sound when render finishes popping.
		if ((state == BalloonState.POPPING) && playpopsound)
		{
			switch (balloonType)
			{
			case BLANK_WATER:
				Assets.Manager().splash.play(0.1f);
				break;
			case BLANK_CONFETTI:
				Assets.Manager().popcrackle.play(0.1f);
				break;
			default:
				break;
			}
		}
	}

	public void dispose()
	{
		// Only deactivates the body; the body stays in the world, so reset() can reactivate it
		// through setState.
		body.setActive(false);
	}

	public BalloonState getState()
	{
		return balloonState;
	}

	@Override
	public void render(SpriteBatch batch)
	{
		switch (balloonState)
		{
		case FLOATING:
			RenderBalloon(batch);
			break;
		case POPPING:
			Color c = batch.getColor().cpy();
			float delta = Gdx.graphics.getDeltaTime();
			// Scale grows 4 per second, so it reaches the 2.4 threshold 1.4/4 = 0.35 s after
			// popping starts.
			scale += delta * 4;
			boolean canpop = false;
			// Water and confetti balloons must also wait until their splash animation has fully
			// played before they can finish popping.
			switch (balloonType)
			{
			case BLANK_WATER:
				if (poppingtimer < Globals.waterballoonsplash.animation.getAnimationDuration())
				{
					canpop = false;
				}
				else
				{
					canpop = true;
				}
				break;
			case BLANK_CONFETTI:
				if (poppingtimer < Globals.confettisplash.animation.getAnimationDuration())
				{
					canpop = false;
				}
				else
				{
					canpop = true;
				}
				break;
			default:
				canpop = true;
			}
			if ((scale > 1.2f * 2) && canpop)
			{
				setState(BalloonState.POPPED);
				switch (balloonType)
				{
				case BLANK_WATER:
					this.autopopped = true;
					this.playpopsound=false;
					break;
				case BLANK_CONFETTI:
					this.autopopped = true;
					this.playpopsound=false;
					break;
				default:
					break;
				}
				// Water and confetti balloons cleared playpopsound just above, so only the other
				// types play the pop sound here.
				if (playpopsound)
				{
					Assets.Manager().pop.play(0.1f);
				}
				return;
			}

			{
				switch (balloonType)
				{
				case BLANK_WATER:
					if (poppingtimer < Globals.waterballoonsplash.animation.getAnimationDuration())
					{
						// The splash is drawn at 1.8 times the balloon size and shifted left and
						// down by 0.4 of it to stay centered; a 100 px balloon gives a 180 px
						// splash that starts 40 px to the left.
						Globals.waterballoonsplash.render(batch, position.x - size.x*4/10,
								position.y - size.y*4/10, (int) (size.x*18/10), (int) (size.y*18/10),poppingtimer);
					}
					break;
				case BLANK_CONFETTI:
					if (poppingtimer < Globals.confettisplash.animation.getAnimationDuration())
					{
						// s goes from 1 to 2 over the animation, so the confetti grows from 85% to
						// 170% of the balloon width and stays centered.
						float s=(poppingtimer/Globals.confettisplash.animation.getAnimationDuration())+1;
						float newwidth=size.x*s*85/100;
						Globals.confettisplash.render(batch, position.x+((size.x-newwidth)/2),
								position.y+((size.y-newwidth)/2), (int)newwidth, (int)newwidth, poppingtimer);
					}
					break;
				default:
					// grow up to 1.2 and then shrink back
					float drawscale=scale;
					if(drawscale>1.2f)
					{
						drawscale=(2*1.2f)-drawscale;
					}
					batch.setColor(balloonColor);
					batch.draw(Globals.galsator, position.x + size.x * (1 - drawscale) / 2f,
							position.y + (1 - drawscale) * size.y / 2f, size.x * drawscale, size.y * drawscale);
					batch.setColor(c);
					break;
				}

			}
			// The timer advances after drawing, so the first popping frame uses time 0.
			poppingtimer += Gdx.graphics.getDeltaTime();
			break;
		default:
			break;
		}
	}

	public void RenderBalloon(SpriteBatch batch)
	{
		// The batch color is saved so that only the balloon body is tinted; the animations, letter
		// and reflection are drawn after the color is restored.
		Color c = batch.getColor().cpy();
		batch.setColor(balloonColor);
		switch (balloonType)
		{
		case BLANK_WATER:
			batch.draw(Globals.balloon, position.x, position.y, size.x, size.y);
			batch.setColor(c);
			Globals.waterballoon.render(batch, position.x,	position.y, (int) size.x, (int) size.y,	timer);
			batch.draw(Globals.balloonreflection, position.x, position.y, size.x, size.y);
			break;
		case BLANK_CONFETTI:
			batch.draw(Globals.balloon, position.x, position.y, size.x, size.y);
			batch.setColor(c);
			float newwidth=size.x*85/100;
			Globals.confettisplash.render(batch, position.x+((size.x-newwidth)/2),
					position.y+((size.y-newwidth)/2), (int)newwidth, (int)newwidth, timer);
			batch.draw(Globals.balloonreflection, position.x, position.y, size.x, size.y);
			break;
		case BLANK_HEART:
			batch.draw(Globals.heartballoon, position.x, position.y, size.x, size.y);
			batch.setColor(c);
			batch.draw(Globals.heartballoonreflection, position.x, position.y, size.x, size.y);
			break;
		default:
			batch.draw(Globals.balloon, position.x, position.y, size.x, size.y);
			batch.setColor(c);
			// The letter is centered horizontally using letterwidth and placed 38% of the way up
			// the balloon.
			TextBox.renderText(batch, letter, (int) (position.x + size.x / 2 - letterwidth / 2),
					(int) (position.y + size.y * 38 / 100), textwidth);
			batch.draw(Globals.balloonreflection, position.x, position.y, size.x, size.y);
			break;
		}
		// The string hangs below the balloon: it starts at 30% of the width, is a third of the
		// width wide and half the height tall, and starts half a height below the bottom.
		Globals.balloonstring.render(batch, position.x + size.x * 30 / 100, position.y - size.y / 2,
				(int) (size.x / 3), (int) (size.y / 2), timer);
		timer += Gdx.graphics.getDeltaTime();
	}

	public void reset()
	{
		System.out.println("Position before reset : "+position.x+" -- "+position.y);
		// Restores the starting position and velocity with zero rotation, then recomputes the
		// pixel position at once so a render before the next update() uses it.
		Vector2 bodypos = new Vector2(initpos.x / GameMain.MeterToPixel, initpos.y / GameMain.MeterToPixel);
		Vector2 bodyvel = new Vector2(velocity.x / GameMain.MeterToPixel, velocity.y / GameMain.MeterToPixel);
		body.setTransform(bodypos.x,bodypos.y, 0);
		body.setLinearVelocity(bodyvel);
		position.set(body.getWorldCenter());
		position.scl(GameMain.MeterToPixel);
		position.sub(size.x / 2, size.y / 2);

		this.autopopped = true;
		System.out.println("Position after reset : "+position.x+" -- "+position.y);
		// Going back to FLOATING also resets scale and turns the pop sound back on.
		setState(BalloonState.FLOATING);
	}
}
