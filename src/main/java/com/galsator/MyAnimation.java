/*
 * Wraps a libGDX Animation over atlas regions and drives it with its own timer, advanced by each
 * frame's delta time. Frames come from numbered regions, from a single region scaled up over ten
 * steps, or from an existing Animation. update and render_update share this timer with the
 * sprite-based render methods, which draw through mysprite and so need SpriteSize called first. A
 * non-looping animation deactivates and sets loop_done once the timer passes the total duration,
 * and resettimer restarts it.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MyAnimation {

	float time_per_frame;
	public int num_frames;
	private boolean loopable;
	/**
	 * Seconds since the start or the last wrap; it is shared by update, render_update,
	 * renderExpanding and the sprite render methods.
	 */
	float animationtimer;
	public Animation<TextureRegion> animation;
	
	public boolean activate;
	public boolean loop_done;
	/**
	 * A one-shot flag: when a non-looping animation ends, it holds the timer at the total duration
	 * instead of zero, and is then cleared.
	 */
	public boolean loop_end_at_lastframe;
	public boolean expandingSingleFrame = false;
	public float expandingScale = 0;
	
	private float speed_factor;
	
	public Sprite mysprite;
	
	private TextureRegion[] textures;
	
	public MyAnimation(float time_per_frame, int num_frames, String texture_name, String atlas_name, boolean loop) {
		this.time_per_frame = time_per_frame;
		
		textures = new TextureRegion[num_frames];
		
		// Region names are numbered from 1, so N frames load texture_name+1 through
		// texture_name+N.
		for(int i=1; i<=num_frames; i++) {
			textures[i-1] = Assets.Manager().GetTextureSync(texture_name+i, atlas_name);
		}

		animation = new Animation<TextureRegion>( this.time_per_frame, textures);
		
		this.animationtimer = 0;
		this.loopable = loop;
			
		activate=true;
		this.num_frames = num_frames;
		this.speed_factor = 1;
		loop_done= false;
		loop_end_at_lastframe = false;
	}

	
	
	public MyAnimation(float time_per_frame, String texture_name, String atlases_name) { //this creates the expanding animation instance
		this.time_per_frame = time_per_frame;
		
		textures = new TextureRegion[1];
		
		textures[0] = Assets.Manager().GetTextureSync(texture_name, atlases_name);

		animation = new Animation<TextureRegion>( this.time_per_frame, textures);
		
		this.animationtimer = 0;
		this.loopable = false;
			
		activate=true;
		// Here num_frames counts growth steps, not textures, since only one texture exists.
		this.num_frames = 10; //number of steps the expanding animation takes
		this.speed_factor = 1;
		loop_done= false;
		loop_end_at_lastframe = true;
		
		expandingScale = 0;
		expandingSingleFrame = true;
	}

	
	
	public MyAnimation(GameMain game, Animation anim, boolean loop) {
		animation = anim;
		textures = (TextureRegion[]) anim.getKeyFrames();
		animationtimer = 0;
		this.loopable = loop;
			
		activate=true;
		this.num_frames = (int) ( animation.getAnimationDuration() / animation.getFrameDuration() );
		this.time_per_frame = animation.getFrameDuration();
		this.speed_factor = 1;
		loop_done= false;
	}
	
	public void update() {
		if(activate==false) {
			return;
		}
		
		// Expanding instances advance their timer in renderExpanding instead, so update leaves
		// them alone.
		if(expandingSingleFrame == true) {
			return;
		}
		

		animationtimer+= Gdx.graphics.getDeltaTime();
		
		
		// For example, 4 frames of 0.1 s stop once the timer exceeds 0.4 s.
		if(!loopable && animationtimer>( num_frames*time_per_frame )) {
			activate=false;
			animationtimer=0;
			if(loop_end_at_lastframe) {
				animationtimer = ( num_frames*time_per_frame );
			}
			loop_done = true;
			loop_end_at_lastframe = false;
		}
		
		
		// Looping animations wrap by subtracting the total duration, which keeps the overshoot; a
		// held end timer equals the total exactly, so it is not wrapped.
		if(animationtimer>num_frames*time_per_frame ) {
			animationtimer-=num_frames*time_per_frame;
		}
	}
	
	public void renderExpanding(SpriteBatch batch, float x, float y, int width, int height) {
		//if animation is active
		//then update the expandingAnimation timer.
		//
		//The single frame grows from zero to full size
		//over 'num_frames' steps each of 'time_per_frame' duration
		if(activate==false) {
			
			// An inactive instance draws nothing, and its growth restarts from zero when it
			// becomes active again.
			expandingScale = 0;
			animationtimer=0;
			return;
		}
		
		
		//increment the timer variable
		animationtimer+= Gdx.graphics.getDeltaTime();
		
		
		//calculate the growth factor
		expandingScale = animationtimer/time_per_frame;
		expandingScale /= num_frames;
		
		// The scale is clamped, so the image stays at full size while the timer keeps running.
		if (expandingScale >= 1) {
			expandingScale = 1;
		}
		
		
		//draw the image at 'scaling' factor, centered in the given area
		
		float margin = 1 - expandingScale;
		int nwidth = (int) (width*expandingScale);
		int nheight = (int) (height*expandingScale);
		
		float dw = margin * width;
		float dh = margin * height;
		
		// Shifting by half the unused margin keeps the image centred: with 0.05 s per step and 10
		// steps, at 0.25 s the scale is 0.5, so a 100-wide area draws 50 wide, shifted 25 right.
		float xd = x+dw/2;
		float yd = y+dh/2;

		batch.draw(textures[0], (int) xd, (int) yd, nwidth, nheight);
		
		
	}
	
	public void render_update(SpriteBatch batch, float x, float y, int width, int height) {
		// The index is clamped to the last frame and taken modulo the texture count, which keeps a
		// single-texture instance at index 0. The frame is drawn before update advances the timer.
		int index = Math.min((int) (animationtimer/time_per_frame), num_frames-1)%textures.length;
		batch.draw(textures[index], x, y, width, height);
		update();
	}
	
	public void render(SpriteBatch batch, float x, float y, int width, int height, float time) {
		batch.draw(animation.getKeyFrame(time, loopable), x, y, width, height);
	}
	
	public void render(SpriteBatch batch, float x, float y) {
		mysprite.setPosition(x, y);
		mysprite.setRegion(animation.getKeyFrame(animationtimer, loopable));
		mysprite.draw(batch);
	}
	
	public void rendern(SpriteBatch batch, float x, float y, int frameline) { //render a fixed frame with no time shift
		// This is the time at the start of frame frameline, so that frame shows whatever the timer
		// holds.
		float time = frameline*time_per_frame;
		mysprite.setPosition(x, y);
		mysprite.setRegion(animation.getKeyFrame(time, loopable));
		mysprite.draw(batch);
	
	}
	
	public void render(SpriteBatch batch, float x, float y, Color color) {
		mysprite.setPosition(x, y);
		mysprite.setRegion(animation.getKeyFrame(animationtimer, loopable));
		mysprite.setColor(color);
		mysprite.draw(batch);
		
	}
	
	public void render(SpriteBatch batch, float x, float y, float rot) {
		mysprite.setPosition(x, y);
		mysprite.setRegion(animation.getKeyFrame(animationtimer, loopable));
		mysprite.setRotation(rot);
		mysprite.draw(batch);
	}
	
	
	/**
	 * Restarts from the first frame and reactivates; deactivate stops the animation without
	 * marking the loop done.
	 */
	public void resettimer() {
		activate=true;
		loop_done=false;
		animationtimer=0;
	}
	
	public void deactivate() {
		activate=false;
		loop_done=false;
	}
	
	public boolean isAnimationFinished() {
		// Uses the library's own end test on the shared timer, regardless of activate or
		// loop_done.
		return animation.isAnimationFinished(animationtimer);
	}
	
	public void setAnimation(Animation anim, boolean loop) {
		animation = anim;
		textures = (TextureRegion[]) anim.getKeyFrames();
		// The timer is reset, but activate and loop_done are left unchanged.
		animationtimer=0;
		this.loopable = loop;
		this.num_frames = (int) ( anim.getAnimationDuration() / anim.getFrameDuration() );
		this.time_per_frame = anim.getFrameDuration();
	}
	

	
	/**
	 * Creates the sprite that every sprite-based render method draws through.
	 */
	public void SpriteSize(float w, float h) {
		this.mysprite = new Sprite();
		this.mysprite.setSize(w, h);
	}
	
	public void SpeedUp(float f) {
		speed_factor = f;
	}
	
	
	public void render_shift(SpriteBatch batch, float x, float y, int shiftframes) {
		float time = animationtimer + shiftframes*time_per_frame;
		// Wraps the shifted time into one cycle: with 4 frames of 0.1 s, a timer of 0.35 and a
		// shift of 2 give 0.55 % 0.4 = 0.15, which is frame 1.
		time = time % animation.getAnimationDuration(); //shift time into legitimate range
		mysprite.setPosition(x, y);
		mysprite.setRegion(animation.getKeyFrame(time, loopable));
		mysprite.draw(batch);
		
	}
	
	public void render_time(SpriteBatch batch, float x, float y, float time) {
		mysprite.setPosition(x, y);
		mysprite.setRegion(animation.getKeyFrame(time, loopable));
		mysprite.draw(batch);
	}
	
	public void render(SpriteBatch batch) {
		mysprite.setRegion(animation.getKeyFrame(animationtimer, loopable));
		mysprite.draw(batch);
	}
}
