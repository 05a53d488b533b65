/*
 * Holds the game resolution, font metrics and every shared texture region and animation as static
 * fields. Creating an instance loads both atlases synchronously and fills the statics, so they
 * stay null until GameMain.create() makes one. Frame reads the frame pieces, and Balloon reads the
 * balloon, reflection, pop and animation fields.
 */
package com.galsator;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Globals
{
	/**
	 * The virtual resolution used by the camera, by touch scaling in GameInput and by Balloon's
	 * top-of-screen check.
	 */
	public final static int width=1080;
	public final static int height=1920;
	public final static int textwidth=24;
	public final static int textheight=24;
	public static float referencetilefontwidth,referencetilefontheight;
	public static float referencefontwidth,referencefontheight;
	public static float maxcapsfontwidth=131;
	public static float maxcapsfontheight=125;
	public static float maxnumfontwidth=83;
	public static float maxnumfontheight=106;
	public static  TextureAtlas spriteSheet;
	public static  TextureAtlas gameSheet;

	public static  TextureRegion FrameTop;
	public static  TextureRegion FrameMid;
	public static  TextureRegion FrameBottom;
	
	public static  TextureRegion FrameTopSkel;
	public static  TextureRegion FrameMidSkel;
	public static  TextureRegion FrameBottomSkel;
	
	public static MyAnimation balloonstring;
	public static MyAnimation waterballoon;
	public static MyAnimation confettisplash;
	public static MyAnimation waterballoonsplash;
	
	public static String letters;
	
	public static TextureRegion balloon;
	public static TextureRegion heartballoon;
	public static TextureRegion balloonreflection;
	public static TextureRegion heartballoonreflection;
	public static TextureRegion galsator;
	
	public  Globals()
	{
		spriteSheet = Assets.Manager().GetTextureAtlasSync("letters.atlas");
		gameSheet = Assets.Manager().GetTextureAtlasSync("game.atlas");
		
		// Reference font sizes come from the region sizes of the "a" and "capsA" glyphs in the
		// letters atlas.
		referencefontwidth=spriteSheet.findRegion("a").getRegionWidth();
		referencefontheight=spriteSheet.findRegion("a").getRegionHeight();
		referencetilefontwidth=spriteSheet.findRegion("capsA").getRegionWidth();
		referencetilefontheight=spriteSheet.findRegion("capsA").getRegionHeight();
		
		// Frame.render tints these pieces, then draws the matching skel pieces over them without
		// the tint.
		FrameTop=spriteSheet.findRegion("frame_top");
		FrameMid=spriteSheet.findRegion("frame_mid");
		FrameBottom=spriteSheet.findRegion("frame_bottom");
		
		FrameTopSkel=spriteSheet.findRegion("frame_topskel");
		FrameMidSkel=spriteSheet.findRegion("frame_midskel");
		FrameBottomSkel=spriteSheet.findRegion("frame_bottomskel");
		
		balloon=gameSheet.findRegion("balloon");
		balloonreflection=gameSheet.findRegion("balloon_reflection");
		// Balloon draws this region while a normal balloon is popping.
		galsator=gameSheet.findRegion("balloon_pop");
		heartballoon=gameSheet.findRegion("heartballoon");
		heartballoonreflection=gameSheet.findRegion("heartballoonreflection");
		
		letters="abcdefghijklmnopqrstuvwxyz";
		// Balloon drives the string and water animations with its ever-growing floating timer, and
		// the two splashes with poppingtimer, comparing it with their durations to decide when
		// popping ends.
		balloonstring = new MyAnimation(0.2f, 6, "s", "game.atlas", true);
		waterballoon=new MyAnimation(0.15f, 4, "wballoon", "game.atlas", true);
		waterballoonsplash=new MyAnimation(0.03f, 16, "splashanim", "game.atlas", false);
		confettisplash=new MyAnimation(0.02f, 25, "confetti", "game.atlas", false);
	}
}
