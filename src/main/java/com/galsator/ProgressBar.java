/*
 * Draws a horizontal fill bar under a frame image, with the fill drawn across a fraction of the
 * frame's inner area. That area is scaled from 473x142 reference art whose opening is 459x126 at
 * offset (7,10). One render picks a fixed atlas colour by bar type; the other uses a solid texture
 * whose colour setColor replaces.
 */
package com.galsator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ProgressBar {
    private Rectangle rect;
    TextureRegion Front;
    public static final int COMPLETION_BAR = 0;
    public static final int TIME_BAR = 1;
    public static final int MESS_BAR = 2;

    TextureRegion green, red, orange;
    int barw;
    int barh;

    /*
    width = 473; height=142;
     */
    int xoffset;
    int yoffset;
    Pixmap pm;
    Texture txt;
    Color clr;

    /**
     * Integer arithmetic truncates: at 946x284 the fill area is 918x252 at offset (14,20).
     */
    public ProgressBar(int x, int y, int width, int height, String resource, String atlas) {
        Front = Assets.Manager().GetTextureSync(resource, atlas);
        rect = new Rectangle(x,y, width, height);

        barw = 459*width/473;
        barh = 126*height/142;
        xoffset = 7*width/473;
        yoffset = 10*height/142;

        green = Assets.Manager().GetTextureSync("green","core.atlas");
        red = Assets.Manager().GetTextureSync("red","core.atlas");
        orange = Assets.Manager().GetTextureSync("orange","core.atlas");

        // Starts as solid white, so the single-argument render works before setColor is called.
        pm = new Pixmap(100,100, Pixmap.Format.RGBA8888);
        pm.setColor(Color.WHITE);
        pm.fill();
        clr = new Color(Color.WHITE);
        txt = new Texture(pm);
    }

    public void setColor(Color cl) {
        this.clr.set(cl);
        // A solid 10x10 fill that is stretched to the bar size when drawn; it replaces the last one.
        pm.dispose();
        txt.dispose();
        pm = new Pixmap(10,10, Pixmap.Format.RGBA8888);
        pm.setColor(clr);
        pm.fillRectangle(0,0, 10,10);
        txt = new Texture(pm);
    }

    /**
     * frac scales only the fill width: 0.5 on a 918-wide opening fills 459. An unknown type draws
     * only the frame.
     */
    public void render(SpriteBatch batch, float frac, int type) {
        // rect.y is the bar's top edge, so drawing starts one height below it.
        float yy = rect.y - rect.height;
        switch (type) {
            case COMPLETION_BAR:
                batch.draw(green,rect.x+xoffset, yy+yoffset, barw*frac, barh);
                break;
            case TIME_BAR:
                batch.draw(orange,rect.x+xoffset, yy+yoffset, barw*frac, barh);
                break;
            case MESS_BAR:
                batch.draw(red,rect.x+xoffset, yy+yoffset, barw*frac, barh);
                break;
            default:
                break;
        }
        // The frame goes last so it sits over the edges of the fill.
        batch.draw(Front, rect.x, yy, rect.width, rect.height);
    }

    public void render(SpriteBatch batch, float frac) {
        float yy = rect.y - rect.height;

        // Coordinates are truncated to whole pixels before the colour texture is stretched over
        // the fill area.
        batch.draw(txt,(int)(rect.x+xoffset), (int)(yy+yoffset), (int)(barw*frac), barh);
        batch.draw(Front, rect.x, yy, rect.width, rect.height);
    }
}
