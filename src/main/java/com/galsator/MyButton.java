/*
 * Touchable rectangular button whose face is an atlas region, a filled circle, an image file or a
 * line of text, with an optional background and highlight overlays shared by all buttons. Screens
 * pass every touch event to handleInput. It fires the callback with buttonId, and plays the click
 * sound, only when a touch-up lands inside rect after a touch-down there. render draws the
 * background, then the face, then a focus or selection overlay, flipping rect.y against
 * Globals.height because rect keeps y counted from the top. The selected flag lasts one frame:
 * render clears it, so the owner must set it again before each draw.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class MyButton {
    /**
     * Receives the id given to the button's constructor, so one receiver can tell several buttons
     * apart.
     */
    public interface MyButtonCallback {
        void handleClicked(int buttonId);
    }


    /**
     * TouchDown means a press started inside rect and waits for its release; Focussed makes render
     * draw the focus overlay; Unknown is the idle state that any event outside rect returns to.
     */
    private enum ButtonState {
        TouchDown, TouchUp, Focussed, Unknown
    }

    /**
     * Hit area for handleInput, with y counted from the top of a Globals.height-tall area; render
     * converts it for drawing.
     */
    public Rectangle rect;
    private TextureRegion texture;
    private boolean enabled = true;
    /**
     * Draws the selection overlay on the next render only, and only if the button is not focussed;
     * render resets it to false.
     */
    public boolean selected = false;
    public boolean isActive = true;
    /**
     * When true, render draws buttontext instead of texture.
     */
    public boolean isWordButton = false;
    String buttontext = "";

    /**
     * Size passed to TextBox both to measure and to draw the label, so the two stay consistent.
     */
    int textwidth = 24;
    public boolean Has_background = false;

    private MyButtonCallback callback;
    /**
     * Static, so the first button built fetches the overlays and every later instance reuses them.
     */
    private static TextureRegion texture_focussed;
    private static TextureRegion texture_selected;
    private TextureRegion texture_background;
    private ButtonState button_state;
    public int buttonId;
    private Sound clicksound;
    /**
     * Set only by the circle and image-file constructors; it is the one texture this class
     * creates, and so the one that dispose releases.
     */
    private Texture fileTexture;


    /**
     * Builds a flat circle of colour cl, centred in the box, with a radius of half the smaller
     * side; for 100x60 that is radius 30 at (50,30).
     */
    public MyButton(int buttonId, int x, int y, int width, int height, Color cl, MyButtonCallback callback)
    {
        this.callback = callback;
        Pixmap pixmap = new Pixmap(width,height, Pixmap.Format.RGBA8888);
        pixmap.setColor(cl);
        pixmap.fillCircle(width/2,height/2,Math.min(width,height)/2);
        fileTexture = new Texture(pixmap);
        texture = new TextureRegion(fileTexture);
        texture_background = Assets.Manager().GetTextureSync("Shorts_background", "core.atlas");
        // The texture has already been made from these pixels, so the pixmap is no longer needed.
        pixmap.dispose();

        if (texture_selected == null) {
            texture_selected = Assets.Manager().GetTextureSync("button_selected", "core.atlas");
        }
        if (texture_focussed == null) {
            texture_focussed = Assets.Manager().GetTextureSync("button_focussed","core.atlas");
        }
        button_state = ButtonState.Unknown;
        this.buttonId = buttonId;
        clicksound = Assets.Manager().GetSoundSync("sounds/click.ogg");
        rect = new Rectangle(x,y,width,height);
    }

    /**
     * Here y is flipped before it is stored: with Globals.height 1920, y 267 and height 1002 the
     * stored y is 651. render then computes 1920-1002-651 = 267, so this button draws with its
     * bottom edge at 267.
     */
    public MyButton(int buttonId, int x, int y, int width, int height, String texture_name, int i, MyButtonCallback callback)
    {
        this.callback = callback;
        // y is given from the top of the screen; flip it to bottom-up
        y = Globals.height - (y + height);
        texture = Assets.Manager().GetTextureSync(texture_name, "core.atlas");
        texture_background = Assets.Manager().GetTextureSync("Shorts_background", "core.atlas");

        if (texture_selected == null) {
            texture_selected = Assets.Manager().GetTextureSync("button_selected", "core.atlas");
        }
        if (texture_focussed == null) {
            texture_focussed = Assets.Manager().GetTextureSync("button_focussed","core.atlas");
        }
        button_state = ButtonState.Unknown;
        this.buttonId = buttonId;
        clicksound = Assets.Manager().GetSoundSync("sounds/click.ogg");
        rect = new Rectangle(x,y,width,height);
    }

    /**
     * The region comes from core.atlas, and rect keeps y exactly as passed.
     */
    public MyButton(int buttonId, int x, int y, int width, int height, String texture_name, MyButtonCallback callback)
    {
        this.callback = callback;
        texture = Assets.Manager().GetTextureSync(texture_name, "core.atlas");
        texture_background = Assets.Manager().GetTextureSync("Shorts_background", "core.atlas");

        if (texture_selected == null) {
            texture_selected = Assets.Manager().GetTextureSync("button_selected", "core.atlas");
        }
        if (texture_focussed == null) {
            texture_focussed = Assets.Manager().GetTextureSync("button_focussed","core.atlas");
        }
        button_state = ButtonState.Unknown;
        this.buttonId = buttonId;
        clicksound = Assets.Manager().GetSoundSync("sounds/click.ogg");
        rect = new Rectangle(x,y,width,height);
    }

    /**
     * Loads the face from an internal image file into a texture this button owns, and sets whether
     * the shared background is drawn behind it.
     */
    public MyButton(int buttonId, int x, int y, int width, int height, String fileName, MyButtonCallback callback, boolean DoesHaveBackground) {
        this.callback = callback;
        Pixmap pixmap = new Pixmap(Gdx.files.internal(fileName));
        fileTexture = new Texture(pixmap);
        texture = new TextureRegion(fileTexture);
        pixmap.dispose();

        texture_background = Assets.Manager().GetTextureSync("Shorts_background", "core.atlas");
        Has_background = DoesHaveBackground;

        if (texture_selected == null) {
            texture_selected = Assets.Manager().GetTextureSync("button_selected", "core.atlas");
        }
        if (texture_focussed == null) {
            texture_focussed = Assets.Manager().GetTextureSync("button_focussed","core.atlas");
        }
        button_state = ButtonState.Unknown;
        this.buttonId = buttonId;
        clicksound = Assets.Manager().GetSoundSync("sounds/click.ogg");
        rect = new Rectangle(x,y,width,height);
    }


    /**
     * Same as the atlas constructor, but the region comes from the named atlas.
     */
    public MyButton(int buttonId, int x, int y, int width, int height, String uri_texture, String atlas_name, MyButtonCallback callback)
    {
        this.callback = callback;
        texture = Assets.Manager().GetTextureSync(uri_texture, atlas_name);

        texture_background = Assets.Manager().GetTextureSync("Shorts_background", "core.atlas");

        if (texture_selected == null) {
            texture_selected = Assets.Manager().GetTextureSync("button_selected", "core.atlas");
        }
        if (texture_focussed == null) {
            texture_focussed = Assets.Manager().GetTextureSync("button_focussed","core.atlas");
        }
        button_state = ButtonState.Unknown;
        this.buttonId = buttonId;
        clicksound = Assets.Manager().GetSoundSync("sounds/click.ogg");
        rect = new Rectangle(x,y,width,height);
    }

    /**
     * Label button: no face texture is loaded. With wordButton set, render draws button_text at
     * size pix_width in place of a texture.
     */
    public MyButton(int buttonId, int x, int y, int width, int height, String button_text, boolean wordButton, int pix_width, boolean DoesHaveBackground, MyButtonCallback callback)
    {
        buttontext = button_text;
        isWordButton = wordButton;
        textwidth = pix_width;
        this.callback = callback;
        texture_background = Assets.Manager().GetTextureSync("Shorts_background", "core.atlas");
        Has_background = DoesHaveBackground;

        if (texture_selected == null) {
            texture_selected = Assets.Manager().GetTextureSync("button_selected", "core.atlas");
        }
        if (texture_focussed == null) {
            texture_focussed = Assets.Manager().GetTextureSync("button_focussed","core.atlas");
        }
        button_state = ButtonState.Unknown;
        this.buttonId = buttonId;
        clicksound = Assets.Manager().GetSoundSync("sounds/click.ogg");
        rect = new Rectangle(x,y,width,height);
    }


    /**
     * Size is taken from the region, so the button is drawn at the art's own pixel size.
     */
    public MyButton(int buttonId, int x, int y,String uri_texture, MyButtonCallback callback)
    {
        this.callback = callback;
        texture = Assets.Manager().GetTextureSync(uri_texture, "core.atlas");
        texture_background = Assets.Manager().GetTextureSync("Shorts_background", "core.atlas");
        if (texture_selected == null) {
            texture_selected = Assets.Manager().GetTextureSync("button_selected", "core.atlas");
        }
        if (texture_focussed == null) {
            texture_focussed = Assets.Manager().GetTextureSync("button_focussed","core.atlas");
        }
        button_state = ButtonState.Unknown;
        this.buttonId = buttonId;
        clicksound = Assets.Manager().GetSoundSync("sounds/click.ogg");
        rect = new Rectangle(x,y,texture.getRegionWidth(), texture.getRegionHeight());
    }




    /**
     * Atlas-region button with an explicit choice of background.
     */
    public MyButton(int buttonId, int x, int y, int width, int height, String uri_texture, boolean HasBackground, MyButtonCallback callback)
    {
        this.callback = callback;
        texture = Assets.Manager().GetTextureSync(uri_texture, "core.atlas");
        texture_background = Assets.Manager().GetTextureSync("Shorts_background", "core.atlas");
        Has_background = HasBackground;
        if (texture_selected == null) {
            texture_selected = Assets.Manager().GetTextureSync("button_selected", "core.atlas");
        }
        if (texture_focussed == null) {
            texture_focussed = Assets.Manager().GetTextureSync("button_focussed","core.atlas");
        }
        button_state = ButtonState.Unknown;
        this.buttonId = buttonId;
        clicksound = Assets.Manager().GetSoundSync("sounds/click.ogg");
        rect = new Rectangle(x,y,width, height);
    }

    /**
     * Track button state (Down at the beginning, up after this)
     */
    public boolean handleInput(int x, int y, MyScreen.EventType type) {
        // A disabled button consumes nothing and keeps its state.
        if (!enabled)
            return false;

        // Returns true only for touch events inside rect; events outside, and a KeyDown inside,
        // return false.
        if (rect.contains(x,y)) {
            if (type == MyScreen.EventType.TouchDown){
                // Arms the button; the click waits for the matching release.
                button_state = ButtonState.TouchDown;
                return true;
            }
            else if (type == MyScreen.EventType.TouchUp) {
                // A release after a press inside is a click. Sliding outside in between resets the
                // state to Unknown in the branch below, which cancels the click.
                if (button_state== ButtonState.TouchDown) {
                    clicksound.play(.1f);
                    callback.handleClicked(buttonId);
                    button_state = ButtonState.Focussed;
                }
                else {
                    // A release with no recorded press, such as a drag that began elsewhere, is
                    // not a click.
                    button_state = ButtonState.Unknown;
                }
                return true;
            }
            else if (type == MyScreen.EventType.TouchMoved || type == MyScreen.EventType.TouchDragged) {
                // Hovering over an idle button shows the focus overlay. An armed TouchDown is left
                // as it is, so the click still counts on release.
                if (button_state == ButtonState.Unknown) {
                    button_state = ButtonState.Focussed;
                }
                return true;

            }
        }
        else
        {
            // Leaving the area disarms a pending press.
            button_state = ButtonState.Unknown;
        }
        return false;
    }



    public void render(SpriteBatch spriteBatch) {
        if (!enabled)
            return;

        // Flips the top-down rect.y onto the batch's bottom-up axis: with height 1920, a 100-tall
        // button at y 200 draws from 1620.
        float yy = Globals.height - rect.height - rect.y;
        if (Has_background) {
            spriteBatch.draw(texture_background, rect.x, yy, rect.width, rect.height);
        }

        if (isWordButton)
        {
            // Centres the label horizontally: a 200-pixel label in a 300-wide button starts 50
            // pixels in. It is drawn at a y one third of the height above the button's bottom.
            int pxlength = TextBox.TextPixelLength(buttontext, textwidth);
            int textx = (int)(rect.x + (rect.width - pxlength)/2.0f);
            int texty = (int)(rect.height/3 + yy);
            TextBox.renderText(spriteBatch, buttontext, textx, texty, textwidth);
        }
        else {
            spriteBatch.draw(texture, rect.x, yy, rect.width, rect.height);
        }


        // Focus wins over selection, so at most one overlay is drawn.
        if (button_state == ButtonState.Focussed){
            spriteBatch.draw(texture_focussed, rect.x, yy, rect.width, rect.height);
        }
        else if (selected){
        spriteBatch.draw(texture_selected, rect.x, yy, rect.width, rect.height);
        }


        // Selection lasts a single frame; an owner that wants it to persist must set it before
        // every render.
        selected = false;
    }

    /**
     * Draws like render(SpriteBatch), but tints only the face texture with clr and never draws a
     * text label.
     */
    public void render(SpriteBatch spriteBatch, Color clr) {
        // Saved so the background and the overlays keep the batch's earlier tint.
        Color previous = spriteBatch.getColor().cpy();
        if (!enabled)
            return;

        float yy = Globals.height - rect.height - rect.y;
        if (Has_background) {
            spriteBatch.draw(texture_background, rect.x, yy, rect.width, rect.height);
        }
        spriteBatch.setColor(clr);
        spriteBatch.draw(texture, rect.x, yy, rect.width, rect.height);
        spriteBatch.setColor(previous);

        if (button_state == ButtonState.Focussed){
            spriteBatch.draw(texture_focussed, rect.x, yy, rect.width, rect.height);
        }
        else if (selected){
            spriteBatch.draw(texture_selected, rect.x, yy, rect.width, rect.height);
        }


        selected = false;
    }

    public void setEnabled(boolean en) {
        enabled = en;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Frees only the texture this button created; atlas regions are left to the asset manager.
     * Clearing clicksound makes a second call skip the unload.
     */
    public void dispose() {
        if (fileTexture!=null)
            fileTexture.dispose();
        if (clicksound != null) {
            Assets.Manager().Unload("sounds/click.ogg");
            clicksound = null;
        }
    }
}
