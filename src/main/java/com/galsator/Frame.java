/*
 * Draws a frame that stretches vertically: tinted top, middle and bottom pieces with untinted
 * outline pieces drawn over them. The caps are scaled to the given width by their aspect ratio,
 * and the middle stretches to fill the height between them.
 */
package com.galsator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Frame
{
	public static void render(SpriteBatch batch, int x, int y, int width, int height, Color tint)
	{
		Color originalBatchColor = batch.getColor().cpy();
		float windowTopHeight = (float) width * Globals.FrameTop.getRegionHeight() / Globals.FrameTop.getRegionWidth();
		float windowBottomHeight = (float) width * Globals.FrameBottom.getRegionHeight() / Globals.FrameBottom.getRegionWidth();
		float overlap = windowBottomHeight / 3.0f; // windowtop and windowbottom image overlaps by about 1/3rd of its
		// height
		batch.setColor(tint);
		// The middle starts two thirds of the way up the bottom cap; a 60 px cap gives an overlap
		// of 20 and midy of 40, and with a 60 px top cap and a height of 400 the middle is
		// 400-60+20-40 = 320 px.
		float midy = (windowBottomHeight - overlap);
		float midheight = (height - windowTopHeight) + overlap - midy;
		// A frame too short to need a middle draws only the two caps.
		if (midheight > 0)
		{
			batch.draw(Globals.FrameMid, x, y + midy, width, midheight);
		}
		batch.draw(Globals.FrameBottom, x, y, width, windowBottomHeight);
		batch.draw(Globals.FrameTop, x, y + height - windowBottomHeight, width, windowBottomHeight);
		batch.setColor(originalBatchColor);
		// The outline pieces are drawn in the original batch color, so the tint never reaches
		// them.
		if (midheight > 0)
		{
			batch.draw(Globals.FrameMidSkel, x, y + midy, width, midheight);
		}
		batch.draw(Globals.FrameBottomSkel, x, y, width, windowBottomHeight);
		batch.draw(Globals.FrameTopSkel, x, y + height - windowBottomHeight, width, windowBottomHeight);
	}
}
