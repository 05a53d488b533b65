/*
 * Draws word-wrapped bitmap text on a SpriteBatch by looking up one atlas region per character in
 * Globals.spriteSheet. Words starting with @ switch the batch tint through a shared static
 * name-to-Color map, and bracketed whole-word tokens stand for a line break ([NL]) or a single
 * icon. Instance state (position, cell width, derived line height, wrap point, base tint, optional
 * background) drives render, which also runs a display timer from frame deltas. GetHeight and
 * TextPixelNumLines replay the same word-wrapping walk without drawing, so they can size the box.
 * Static renderText, renderNumber and renderOneColorfulWord draw without an instance, and
 * TextPixelLength measures one unwrapped line. The color map is filled lazily by
 * initializeColorMap, which both constructors call, so the static @ lookups depend on it having
 * run first.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.HashMap;

public class TextBox {
    /**
     * Left edge where each row starts; rows started by wrapping and by [NL] return here.
     */
    public int xpos;
    /**
     * Y of the first row; each further row is drawn two text heights lower, since y decreases down
     * the screen here.
     */
    public int ypos;
    /**
     * Nominal cell width per character. Glyph widths, the inter-glyph gap (a fifth of it) and the
     * space between words all scale from it.
     */
    int textwidth;
    /**
     * Derived from textwidth by the reference font's height-to-width ratio; twice this value is
     * the row pitch.
     */
    int textheight;
    String text;
    /**
     * Seconds accumulated from frame deltas by render.
     */
    float timer;
    /**
     * Seconds after the timer starts before a timed box appears; the constructors and the expiry
     * path in render set it to 0.
     */
    float delaytime;
    /**
     * Seconds the box stays visible after its delay; 0 or below turns timing off, so the text
     * shows until it is replaced.
     */
    float displaytime;
    /**
     * Absolute x past which a row wraps, fixed at construction from either the screen width or a
     * count of cells.
     */
    int nextlinepoint;
    /**
     * Base tint applied at the start of each render, and restored when an @ token names no known
     * color.
     */
    Color textColor;
    /**
     * Optional region stretched behind each glyph; null draws no background.
     */
    TextureRegion bg;

    /**
     * Shared by all instances and read by the static helpers; the keys are lowercase names, some
     * containing spaces.
     */
    static HashMap<String, Color> colorMap;

    /**
     * Fills the map only on the first call, so repeated calls from constructors do nothing and
     * keep the same Color objects. The libGDX Color(int) constructor reads a packed RGBA8888
     * value, with red in the top byte and alpha in the lowest.
     */
    public static void initializeColorMap() {
        if(colorMap == null) {
            colorMap = new HashMap<>(200);
            colorMap.put("red", Color.RED);
            colorMap.put("green", Color.GREEN);
            colorMap.put("blue", Color.BLUE);
            colorMap.put("black", Color.BLACK);
            colorMap.put("white", Color.WHITE);
            colorMap.put("cyan", Color.CYAN);
            colorMap.put("firebrick", Color.FIREBRICK);
            colorMap.put("yellow", Color.YELLOW);
            colorMap.put("orange", Color.ORANGE);
            colorMap.put("slate", Color.SLATE);
            colorMap.put("teal", Color.TEAL);
            colorMap.put("tan", Color.TAN);
            colorMap.put("sky", Color.SKY);
            colorMap.put("salmon", Color.SALMON);
            colorMap.put("magenta", Color.MAGENTA);
            colorMap.put("gray", Color.GRAY);
            colorMap.put("lightgray", Color.LIGHT_GRAY);
            colorMap.put("maroon", new Color(0x800000ff));
            colorMap.put("dark red", new Color(0x8b0000ff));
            colorMap.put("brown", new Color(0xa52a2aff));
            colorMap.put("crimson", new Color(0xdc143cff));
            colorMap.put("tomato", new Color(0xff6347ff));
            colorMap.put("coral", new Color(0xff7f50ff));
            colorMap.put("indian red", new Color(0xcd5c5cff));
            colorMap.put("light coral", new Color(0xf08080ff));
            colorMap.put("dark salmon", new Color(0xe9967aff));
            colorMap.put("light salmon", new Color(0xffa07aff));
            colorMap.put("orange red", new Color(0xff4500ff));
            colorMap.put("dark orange", new Color(0xff8c00ff));
            colorMap.put("gold", new Color(0xffd700ff));
            colorMap.put("dark golden rod", new Color(0xb8860bff));
            colorMap.put("golden rod", new Color(0xdaa520ff));
            colorMap.put("pale golden rod", new Color(0xeee8aaff));
            colorMap.put("dark khaki", new Color(0xbdb76bff));
            colorMap.put("khaki", new Color(0xf0e68cff));
            colorMap.put("olive", new Color(0x808000ff));
            colorMap.put("yellow green", new Color(0x9acd32ff));
            colorMap.put("dark olive green", new Color(0x556b2fff));
            colorMap.put("olive drab", new Color(0x6b8e23ff));
            colorMap.put("lawn green", new Color(0x7cfc00ff));
            colorMap.put("chart reuse", new Color(0x7fff00ff));
            colorMap.put("green yellow", new Color(0xadff2fff));
            colorMap.put("dark green", new Color(0x6400ff));
            colorMap.put("forest green", new Color(0x228b22ff));
            colorMap.put("lime", new Color(0xff00ff));
            colorMap.put("lime green", new Color(0x32cd32ff));
            colorMap.put("light green", new Color(0x90ee90ff));
            colorMap.put("pale green", new Color(0x98fb98ff));
            colorMap.put("dark sea green", new Color(0x8fbc8fff));
            colorMap.put("medium spring green", new Color(0xfa9aff));
            colorMap.put("spring green", new Color(0xff7fff));
            colorMap.put("sea green", new Color(0x2e8b57ff));
            colorMap.put("medium aqua marine", new Color(0x66cdaaff));
            colorMap.put("medium sea green", new Color(0x3cb371ff));
            colorMap.put("light sea green", new Color(0x20b2aaff));
            colorMap.put("dark slate gray", new Color(0x2f4f4fff));
            colorMap.put("dark cyan", new Color(0x8b8bff));
            colorMap.put("aqua", new Color(0xffffff));
            colorMap.put("light cyan", new Color(0xe0ffffff));
            colorMap.put("dark turquoise", new Color(0xced1ff));
            colorMap.put("turquoise", new Color(0x40e0d0ff));
            colorMap.put("medium turquoise", new Color(0x48d1ccff));
            colorMap.put("pale turquoise", new Color(0xafeeeeff));
            colorMap.put("aqua marine", new Color(0x7fffd4ff));
            colorMap.put("powder blue", new Color(0xb0e0e6ff));
            colorMap.put("cadet blue", new Color(0x5f9ea0ff));
            colorMap.put("steel blue", new Color(0x4682b4ff));
            colorMap.put("corn flower blue", new Color(0x6495edff));
            colorMap.put("deep sky blue", new Color(0xbfffff));
            colorMap.put("dodger blue", new Color(0x1e90ffff));
            colorMap.put("light blue", new Color(0xadd8e6ff));
            colorMap.put("sky blue", new Color(0x87ceebff));
            colorMap.put("light sky blue", new Color(0x87cefaff));
            colorMap.put("midnight blue", new Color(0x191970ff));
            colorMap.put("navy", new Color(0x80ff));
            colorMap.put("dark blue", new Color(0x8bff));
            colorMap.put("medium blue", new Color(0xcdff));
            colorMap.put("royal blue", new Color(0x4169e1ff));
            colorMap.put("blue violet", new Color(0x8a2be2ff));
            colorMap.put("indigo", new Color(0x4b0082ff));
            colorMap.put("dark slate blue", new Color(0x483d8bff));
            colorMap.put("slate blue", new Color(0x6a5acdff));
            colorMap.put("medium slate blue", new Color(0x7b68eeff));
            colorMap.put("medium purple", new Color(0x9370dbff));
            colorMap.put("dark magenta", new Color(0x8b008bff));
            colorMap.put("dark violet", new Color(0x9400d3ff));
            colorMap.put("dark orchid", new Color(0x9932ccff));
            colorMap.put("medium orchid", new Color(0xba55d3ff));
            colorMap.put("purple", new Color(0x800080ff));
            colorMap.put("thistle", new Color(0xd8bfd8ff));
            colorMap.put("plum", new Color(0xdda0ddff));
            colorMap.put("violet", new Color(0xee82eeff));
            // This key is joined by non-breaking spaces, which split(" ") does not break on, so it
            // can still arrive as one @ word.
            colorMap.put("magenta\u00a0/\u00a0fuchsia", new Color(0xff00ffff));
            colorMap.put("orchid", new Color(0xda70d6ff));
            colorMap.put("medium violet red", new Color(0xc71585ff));
            colorMap.put("pale violet red", new Color(0xdb7093ff));
            colorMap.put("deep pink", new Color(0xff1493ff));
            colorMap.put("hot pink", new Color(0xff69b4ff));
            colorMap.put("light pink", new Color(0xffb6c1ff));
            colorMap.put("pink", new Color(0xffc0cbff));
            colorMap.put("antique white", new Color(0xfaebd7ff));
            colorMap.put("beige", new Color(0xf5f5dcff));
            colorMap.put("bisque", new Color(0xffe4c4ff));
            colorMap.put("blanched almond", new Color(0xffebcdff));
            colorMap.put("wheat", new Color(0xf5deb3ff));
            colorMap.put("corn silk", new Color(0xfff8dcff));
            colorMap.put("lemon chiffon", new Color(0xfffacdff));
            colorMap.put("light golden rod yellow", new Color(0xfafad2ff));
            colorMap.put("light yellow", new Color(0xffffe0ff));
            colorMap.put("saddle brown", new Color(0x8b4513ff));
            colorMap.put("sienna", new Color(0xa0522dff));
            colorMap.put("chocolate", new Color(0xd2691eff));
            colorMap.put("peru", new Color(0xcd853fff));
            colorMap.put("sandy brown", new Color(0xf4a460ff));
            colorMap.put("burly wood", new Color(0xdeb887ff));
            colorMap.put("rosy brown", new Color(0xbc8f8fff));
            colorMap.put("moccasin", new Color(0xffe4b5ff));
            colorMap.put("navajo white", new Color(0xffdeadff));
            colorMap.put("peach puff", new Color(0xffdab9ff));
            colorMap.put("misty rose", new Color(0xffe4e1ff));
            colorMap.put("lavender blush", new Color(0xfff0f5ff));
            colorMap.put("linen", new Color(0xfaf0e6ff));
            colorMap.put("old lace", new Color(0xfdf5e6ff));
            colorMap.put("papaya whip", new Color(0xffefd5ff));
            colorMap.put("sea shell", new Color(0xfff5eeff));
            colorMap.put("mint cream", new Color(0xf5fffaff));
            colorMap.put("slate gray", new Color(0x708090ff));
            colorMap.put("light slate gray", new Color(0x778899ff));
            colorMap.put("light steel blue", new Color(0xb0c4deff));
            colorMap.put("lavender", new Color(0xe6e6faff));
            colorMap.put("floral white", new Color(0xfffaf0ff));
            colorMap.put("alice blue", new Color(0xf0f8ffff));
            colorMap.put("ghost white", new Color(0xf8f8ffff));
            colorMap.put("honeydew", new Color(0xf0fff0ff));
            colorMap.put("ivory", new Color(0xfffff0ff));
            colorMap.put("azure", new Color(0xf0ffffff));
            colorMap.put("snow", new Color(0xfffafaff));
        }
    }

    /**
     * Places the box and derives its line height; rows wrap two cells before the right screen
     * edge. For example, with Globals.width 800 and textwidth 20, rows wrap past x 760.
     */
    public TextBox(int xpos, int ypos, int textwidth, int textheight, String text, float displaytime) {
        this.xpos = xpos;
        this.ypos = ypos;
        this.textwidth = textwidth;
        // The cast truncates. With textwidth 20 and a reference glyph 10 wide by 15 high, this
        // gives 30.
        this.textheight= (int)(textwidth * Globals.referencefontheight / Globals.referencefontwidth);


        this.text = text;
        this.timer = 0;
        this.delaytime = 0;
        this.displaytime = displaytime;
        this.nextlinepoint = Globals.width - (textwidth* 2);
        this.textColor = Color.WHITE;
        this.bg = null;

        // Makes sure @ tokens and the static helpers can look colors up.
        initializeColorMap();
    }

    /**
     * Variant whose wrap point is relative to xpos. The last argument counts character cells, so
     * xpos 100, textwidth 20 and 30 cells wrap past x 700.
     */
    public TextBox(int xpos, int ypos, int textwidth, String text, float displaytime, int nextlinepoint) {
        this.xpos = xpos;
        this.ypos = ypos;
        this.textwidth = textwidth;
        this.textheight= (int)(textwidth * Globals.referencefontheight / Globals.referencefontwidth);
        this.text = text;
        this.timer = 0;
        this.displaytime = displaytime;
        this.nextlinepoint = xpos + (textwidth* nextlinepoint);
        this.textColor = Color.WHITE;
        this.bg = null;
        this.delaytime = 0;
        initializeColorMap();
    }

    /**
     * Restarting the timer makes a timed box run its delay and display window again for the new
     * text; delaytime keeps its value.
     */
    public void setText(String text){
        this.text = text;
        this.timer = 0;
    }

    /**
     * Takes effect on the next render, which applies it before drawing and falls back to it for
     * unknown @ names.
     */
    public void setColor(Color color){
        this.textColor = color;
    }

    /**
     * Keeps the left edge at least two cells from x 0: with textwidth 20, x 10 becomes 40 while x
     * 100 stays. nextlinepoint does not move, so shifting the box right narrows each row.
     */
    public void setPos(int x, int y){
        this.xpos = Math.max(this.textwidth * 2, x);
        this.ypos = y;
    }

    /**
     * Same as setPos without the minimum, for callers that need x below two cells.
     */
    public void setPosForce(int x, int y){
        this.xpos = x;
        this.ypos = y;
    }

    /**
     * Strips the leading @ and tints the batch with the named color. If the name is absent it
     * returns to this box's base tint, so an unknown token ends the previous color run.
     */
    private void setColor(String code, SpriteBatch sb) {
        String colorName = code.substring(1);

        if (colorMap.containsKey(colorName)) {
            sb.setColor(colorMap.get(colorName));
        } else {
            sb.setColor(this.textColor);
        }
    }

    /**
     * Rederives height from the new width by the reference aspect ratio; nextlinepoint keeps its
     * value from construction.
     */
    public void setSize(int textwidth, int textheight) {
        this.textwidth = textwidth;
        this.textheight= (int)(textwidth * Globals.referencefontheight / Globals.referencefontwidth);
    }

    /**
     * Static counterpart used by renderText, falling back to the caller's color. It reads colorMap
     * directly, so initializeColorMap must already have run.
     */
    private static void setColor(String code, SpriteBatch sb, Color defColor) {
        String colorName = code.substring(1);

        if (colorMap.containsKey(colorName)) {
            sb.setColor(colorMap.get(colorName));
        } else {
            sb.setColor(defColor);
        }
    }

    /**
     * Stretches bg over an area 1.7 times xscale wide and 2 times yscale high, shifted left by 0.3
     * xscale and down by 0.4 yscale. With 20 and 30 it spans x-6 to x+28 and y-12 to y+48. It is
     * drawn with the batch's current tint.
     */
    private void drawbackground(SpriteBatch sb,float x,float  y,float  xscale,float  yscale){
        sb.draw(bg, x - (3*xscale/10),y + (yscale* - 0.4f),xscale + (7*xscale/10),yscale + yscale);
    }

    /**
     * Pass null to stop drawing backgrounds.
     */
    public void setBackground(TextureRegion bg){
        this.bg = bg;
    }


    /**
     * Draws the text and advances the display timer; it must be called between the batch's begin
     * and end. The batch tint is copied on entry and restored at the end, so tokens do not leak
     * color into later draws.
     */
    public void render(SpriteBatch sb){
        // Empty text returns before the timer advances, so a cleared box stays idle.
        if(text.equals(""))
            return;

        TextureRegion currentTextRegion = new TextureRegion();
        // In libGDX getColor returns the batch's own Color object, so without the copy the saved
        // value would change with each setColor.
        Color saveSBcolor = sb.getColor().cpy();
        int currentx = this.xpos;
        int currenty = this.ypos;

        // Delta time accumulates only on frames where render runs with non-empty text.
        timer+= Gdx.graphics.getDeltaTime();
        // With delaytime 1 and displaytime 3, nothing draws while timer is under 1 and the text
        // draws until timer passes 4. After that the text is cleared, and later calls return at
        // the empty check.
        if(this.displaytime > 0) {
            if(timer< this.delaytime){
                return;
            }
            if(timer> this.displaytime + this.delaytime){
                // setText("") also zeroes timer, so a following setText starts the window from
                // scratch.
                setText("");
                this.delaytime = 0;
                return;
            }
        }
        // Every pass starts from the base tint, so a color set by an @ token in the previous frame
        // does not carry over.
        sb.setColor(textColor);

        // Consecutive spaces yield empty words, which draw nothing but still add one cell of
        // spacing at the end of the word loop.
        String[] words = text.split(" ");
        for(int i = 0; i < words.length; i++) {
            // Color tokens take no horizontal space.
            if (words[i].startsWith("@")) {
                setColor(words[i], sb);
                continue;
            }
            // An explicit break always moves down one row pitch, even at the start of a row, so
            // [NL] [NL] leaves a blank row.
            if(words[i].equals("[NL]")){
                currenty -= this.textheight*2;
                currentx = this.xpos;
                continue;
            }
            // staring new line of text
            // if the next word will be too long to fit into the current row then start a new row
            int wordlen = words[i].length() * textwidth * 12/10;
            if (wordlen > (nextlinepoint - currentx)) {
                // start new line of text
                // if this is not the first show the line spacing
                if (currentx != xpos)
                    currenty -= this.textheight*2;
                currentx = xpos;
            }
            // Each pass maps one character to an atlas region name. Bracket tokens set jj to the
            // word length, so the whole token draws as one icon in a single pass.
            for (int jj = 0; jj < words[i].length(); jj++) {
                String ss = words[i].substring(jj, jj + 1);
                if(words[i].equals("[MC]")){
                    ss = "letter_mana";
                    jj = words[i].length();
                }

                // Capitals use regions prefixed with caps, so A becomes capsA.
                if (Character.isUpperCase(ss.charAt(0)))
                    ss = "caps" + ss;
                //convert the special characters
                if (ss.equals(" ")) ss = "space";
                if (ss.equals("'")) ss = "singlequote";
                if (ss.equals("\"")) ss = "doublequote";
                if (ss.equals(",")) ss = "comma";
                if (ss.equals("-")) ss = "hyphen";
                if (ss.equals("_")) ss = "underscore";
                if (ss.equals("+")) ss = "plus";
                if (ss.equals("/")) ss = "backslash";
                if (ss.equals("=")) ss = "equals";
                if (ss.equals("?")) ss = "questionmark";
                if (ss.equals(".")) ss = "fullstop";
                if (ss.equals("!")) ss = "exclamation";
                if (ss.equals(":")) ss = "colon";
                if (ss.equals("(")) ss = "openbracket";
                if (ss.equals(")")) ss = "closebracket";
                if (ss.equals("<")) ss = "openbracket1";
                if (ss.equals(">")) ss = "closebracket1";
                // Descenders are lowered by a fraction of the drawn glyph height: with yscale 30,
                // p sits 9.6 units below the row.
                float yoffset = 0;
                if (ss.equals("p") || ss.equals("q")) yoffset = -(16f / 50);
                if (ss.equals("y")) yoffset = -(17f / 50);
                if (ss.equals("j")) yoffset = -0.23f;
                if (ss.equals("g")) yoffset = -(15f / 50);
                if (ss.equals("capsQ")) yoffset = -(7f / 50);
                // The coin icon is lowered by the same fraction as capsQ.
                if (words[i].equals("[CO]")) yoffset = -(7f / 50);
                // Each icon token replaces the current single character with its icon region;
                // since [ is not uppercase, the caps prefix never reaches these names.
                if(words[i].equals("[MC]")){
                    ss = "letter_mana";
                    jj = words[i].length();
                }
                if(words[i].equals("[SE]")){
                    ss = "letter_spellenergy";
                    jj = words[i].length();
                }
                if(words[i].equals("[HP]")){
                    ss = "letter_health";
                    jj = words[i].length();
                }
                if(words[i].equals("[FR]")){
                    ss = "fire_bolt";
                    jj = words[i].length();
                }
                if(words[i].equals("[CO]")){
                    ss = "coin1";
                    jj = words[i].length();
                }
                if(words[i].equals("[GC]")){
                    ss = "crystal_green";
                    jj = words[i].length();
                }
                if(words[i].equals("[RC]")){
                    ss = "crystal_red";
                    jj = words[i].length();
                }
                if(words[i].equals("[BC]")){
                    ss = "crystal_blue";
                    jj = words[i].length();
                }
                if(words[i].equals("[PC]")){
                    ss = "crystal_purple";
                    jj = words[i].length();
                }
                if(words[i].equals("[YC]")){
                    ss = "crystal_yellow";
                    jj = words[i].length();
                }
                if(words[i].equals("[OC]")){
                    ss = "crystal_orange";
                    jj = words[i].length();
                }
                if(words[i].equals("[PCT]")){
                    ss = "percent";
                    jj = words[i].length();
                }
                // A character with no matching region gives null here and is not drawn, but it
                // still advances the pen by one cell.
                currentTextRegion = Globals.spriteSheet.findRegion(ss);

                float xscale = textwidth;
                float yscale = textheight;

                if (currentTextRegion != null) {
                    float regionwidth = currentTextRegion.getRegionWidth();
                    float regionheight = currentTextRegion.getRegionHeight();
                    // Width scales with the region's own pixel width, so narrow regions take less
                    // space. A region 5 wide, with textwidth 20 and reference width 10, draws 10
                    // wide.
                    xscale = (textwidth * regionwidth) / Globals.referencefontwidth;
                    // Height likewise scales from textheight by region height over the reference
                    // height.
                    yscale = (yscale * regionheight) / Globals.referencefontheight;
                    if(bg != null) {
                        // The background uses the nominal cell size rather than this glyph's
                        // scaled size. It is drawn first so the glyph lands on top.
                        drawbackground(sb, currentx, currenty, textwidth, textheight);
                    }
                    sb.draw(currentTextRegion, currentx, currenty + (yscale * yoffset), xscale, yscale);
                }
                // Advance is the truncated glyph width plus a gap of textwidth*2/10 in integer
                // math: textwidth 20 gives a 4-unit gap, and textwidth 4 gives 0.
                currentx += (int) (xscale) + (textwidth * 2 / 10);
                // Mid-word wrap when the pen passes the wrap point; this catches words that the
                // 1.2-cell estimate let through.
                if (currentx > nextlinepoint) {
                    currentx = xpos;
                    currenty -= this.textheight*2;
                }
            }
            // Inter-word space of one full cell, added after the last word too.
            currentx += this.textwidth;
        }
        sb.setColor(saveSBcolor);
    }

    /**
     * Returns the height the text occupies by replaying render's layout without drawing. It counts
     * one row pitch (2*textheight) for the first row plus one for each [NL], word wrap and
     * mid-word wrap. With textheight 30 and text that wraps once, it returns 120. The timer and
     * display window are ignored.
     */
    public int  GetHeight(){
        if(text.equals(""))
            return 0;

        TextureRegion currentTextRegion = new TextureRegion();
        int saved_textheight = 0;
        int currentx = this.xpos;
        // Counts the first row up front, so a single-row text returns 2*textheight.
        saved_textheight+=this.textheight*2;

        String[] words = text.split(" ");
        for(int i = 0; i < words.length; i++) {
            // Color tokens affect neither width nor height.
            if (words[i].startsWith("@")) {
                continue;
            }
            if(words[i].equals("[NL]")){
                saved_textheight+=this.textheight*2;
                currentx = this.xpos;
                continue;
            }
            // staring new line of text
            // if the next word will be too long to fit into the current row then start a new row
            int wordlen = words[i].length() * textwidth * 12/10;
            if (wordlen > (nextlinepoint - currentx)) {
                // start new line of text
                // if this is not the first show the line spacing
                if (currentx != xpos)
                    saved_textheight+=this.textheight*2;
                currentx = xpos;
            }
            // Glyph mapping follows render's, so measured widths match drawn widths.
            for (int jj = 0; jj < words[i].length(); jj++) {
                String ss = words[i].substring(jj, jj + 1);
                if(words[i].equals("[MC]")){
                    ss = "letter_mana";
                    jj = words[i].length();
                }

                if (Character.isUpperCase(ss.charAt(0)))
                    ss = "caps" + ss;
                //convert the special characters
                if (ss.equals(" ")) ss = "space";
                if (ss.equals("'")) ss = "singlequote";
                if (ss.equals("\"")) ss = "doublequote";
                if (ss.equals(",")) ss = "comma";
                if (ss.equals("-")) ss = "hyphen";
                if (ss.equals("_")) ss = "underscore";
                if (ss.equals("+")) ss = "plus";
                if (ss.equals("/")) ss = "backslash";
                if (ss.equals("=")) ss = "equals";
                if (ss.equals("?")) ss = "questionmark";
                if (ss.equals(".")) ss = "fullstop";
                if (ss.equals("!")) ss = "exclamation";
                if (ss.equals(":")) ss = "colon";
                if (ss.equals("(")) ss = "openbracket";
                if (ss.equals(")")) ss = "closebracket";
                if (ss.equals("<")) ss = "openbracket1";
                if (ss.equals(">")) ss = "closebracket1";
                float yoffset = 0;
                if (ss.equals("p") || ss.equals("q")) yoffset = -(16f / 50);
                if (ss.equals("y")) yoffset = -(17f / 50);
                if (ss.equals("j")) yoffset = -0.23f;
                if (ss.equals("g")) yoffset = -(15f / 50);
                if (ss.equals("capsQ")) yoffset = -(7f / 50);
                if(words[i].equals("[MC]")){
                    ss = "letter_mana";
                    jj = words[i].length();
                }
                if(words[i].equals("[SE]")){
                    ss = "letter_spellenergy";
                    jj = words[i].length();
                }
                if(words[i].equals("[HP]")){
                    ss = "letter_health";
                    jj = words[i].length();
                }
                if(words[i].equals("[FR]")){
                    ss = "fire_bolt";
                    jj = words[i].length();
                }
                if(words[i].equals("[CO]")){
                    ss = "coin1";
                    jj = words[i].length();
                }
                if(words[i].equals("[GC]")){
                    ss = "crystal_green";
                    jj = words[i].length();
                }
                if(words[i].equals("[RC]")){
                    ss = "crystal_red";
                    jj = words[i].length();
                }
                if(words[i].equals("[BC]")){
                    ss = "crystal_blue";
                    jj = words[i].length();
                }
                if(words[i].equals("[PC]")){
                    ss = "crystal_purple";
                    jj = words[i].length();
                }
                if(words[i].equals("[YC]")){
                    ss = "crystal_yellow";
                    jj = words[i].length();
                }
                if(words[i].equals("[OC]")){
                    ss = "crystal_orange";
                    jj = words[i].length();
                }
                if(words[i].equals("[PCT]")){
                    ss = "percent";
                    jj = words[i].length();
                }
                // The region lookup is still needed here because glyph widths decide where
                // mid-word wraps fall.
                currentTextRegion = Globals.spriteSheet.findRegion(ss);

                float xscale = textwidth;
                float yscale = textheight;

                if (currentTextRegion != null) {
                    float regionwidth = currentTextRegion.getRegionWidth();
                    float regionheight = currentTextRegion.getRegionHeight();
                    xscale = (textwidth * regionwidth) / Globals.referencefontwidth;
                    yscale = (yscale * regionheight) / Globals.referencefontheight;

                }
                currentx += (int) (xscale) + (textwidth * 2 / 10);
                // Matches render's mid-word wrap, adding one row pitch.
                if (currentx > nextlinepoint) {
                    currentx = xpos;
                    saved_textheight+=this.textheight*2;
                }
            }
            // Same one-cell word gap as render.
            currentx += this.textwidth;
        }

        return saved_textheight;
    }

    /**
     * Draws text character by character, using each character itself as the region name. It
     * applies no caps prefix, punctuation names, tokens, wrapping or tint change.
     */
    private void renderNum(SpriteBatch sb){
        TextureRegion currentTextRegion = new TextureRegion();
        int currentx = this.xpos;
        int currenty = this.ypos;

        int nchars = text.length();
        for(int i = 0; i < nchars; i++) {
            String ss = text.substring(i, i + 1);

            currentTextRegion = Globals.spriteSheet.findRegion(ss);
            float xscale = textwidth;
            float yscale = textheight;
            if (currentTextRegion != null) {
                float regionwidth = currentTextRegion.getRegionWidth();
                float regionheight = currentTextRegion.getRegionHeight();
                xscale = (textwidth * regionwidth) / Globals.referencefontwidth;
                yscale = (yscale * regionheight) / Globals.referencefontheight;
                sb.draw(currentTextRegion, currentx, currenty, xscale, yscale);

            }
            // Characters without a region still advance one cell.
            currentx += (int) (xscale) + (textwidth * 2 / 10);
        }
    }

    /**
     * Static form of renderNum at an explicit position and height. It is always tinted white,
     * restores the caller's tint afterwards and applies no wrapping.
     */
    private static void renderNumber(SpriteBatch sb, int x, int y,  String text, int textwidth, int textheight){
        TextureRegion currentTextRegion = new TextureRegion();
        Color saveColor = sb.getColor().cpy();

        sb.setColor(Color.WHITE);

        int currentx = x;
        int currenty = y;

        int nchars = text.length();
        for(int i = 0; i < nchars; i++) {
            String ss = text.substring(i, i + 1);

            currentTextRegion = Globals.spriteSheet.findRegion(ss);
            float xscale = textwidth;
            float yscale = textheight;
            if (currentTextRegion != null) {
                float regionwidth = currentTextRegion.getRegionWidth();
                float regionheight = currentTextRegion.getRegionHeight();
                xscale = (textwidth * regionwidth) / Globals.referencefontwidth;
                yscale = (yscale * regionheight) / Globals.referencefontheight;
                sb.draw(currentTextRegion, currentx, currenty, xscale, yscale);

            }
            currentx += (int) (xscale) + (textwidth * 2 / 10);
        }
        sb.setColor(saveColor);
    }

    /**
     * Replaces characters with underscores, scanning left to right with a coin flip per character
     * until nChar/3 have been replaced; later characters are copied unchanged. A 9-character text
     * gets at most 3 underscores, and one under 3 characters gets none. Any character, spaces
     * included, can be replaced.
     */
    public void RandomHide(){
        int nChar = this.text.length();
        char[] Chrs = this.text.toCharArray();

        String newMsg = "";
        int nCnt = 0;

        for (char Chr : Chrs) {
            // Integer division sets the cap. Because the cap is checked before each flip,
            // characters near the start are more likely to be hidden.
            if(nCnt < nChar / 3) {
                if (Math.random() > 0.5) {
                    newMsg += "_";
                    nCnt++;
                } else newMsg += Chr;
            }
            else newMsg += Chr;
        }

        // Going through setText restarts the display timer for the altered text.
        this.setText(newMsg);
    }

    /**
     * Draws region centered in an xscale by yscale cell. Its size is the region's pixel size
     * relative to the largest numeral or capital glyph size in Globals, so a glyph of that largest
     * size fills the cell and smaller ones shrink in proportion.
     */
    public void drawfont(SpriteBatch sb, TextureRegion region, float currentx, float currenty, float xscale, float yscale, int textshift, boolean nums)
    {
        float regionwidth = region.getRegionWidth();
        float regionheight = region.getRegionHeight();
        float glyphwidth = 0;
        float glyphheight = 0;
        if(nums) {
            // With nums set, the glyph scales against the numeral maximum; otherwise it scales
            // against the capital maximum.
            glyphwidth = (regionwidth * xscale) / Globals.maxnumfontwidth;
            glyphheight = (regionheight * yscale) / Globals.maxnumfontheight;
        }
        else{
            glyphwidth = (regionwidth * xscale) / Globals.maxcapsfontwidth;
            glyphheight = (regionheight * yscale) / Globals.maxcapsfontheight;
        }
        // The offset is cast to int before halving, so it rounds toward zero: xscale 20 and
        // glyphwidth 15 give 5/2 = 2.
        sb.draw(region, currentx + ((int)(xscale - glyphwidth) / 2), currenty + ((int)(yscale - glyphheight) / 2), glyphwidth, glyphheight);
    }

    /**
     * White default for the colored overload below.
     */
    public static void renderText(SpriteBatch sb, String text, int xpos, int ypos, int textwidth) {
        renderText(sb, text, xpos, ypos, textwidth, Color.WHITE);
    }

    /**
     * Returns the width of text as one unwrapped line, using the same glyph widths and gap as the
     * renderers, minus the trailing gap. With textwidth 20, reference width 10 and two 8-pixel
     * regions: (16+4)+(16+4)-4 = 36. Bracket tokens are read inside the character stream, and
     * spaces and @ tokens are measured as ordinary characters.
     */
    public static int TextPixelLength(String text, int textwidth) {
        if (text.equals("")) return 0;
        TextureRegion currentTextRegion = new TextureRegion();

        int nchars = text.length();
        int currentlen = 0;

        for(int i = 0; i < nchars; i++) {
            String ss = text.substring(i, i + 1);

            if (Character.isUpperCase(ss.charAt(0)))
                ss = "caps" + ss;
            //convert the special characters
            if (ss.equals("")) ss = "space";
            if (ss.equals(",")) ss = "comma";
            if (ss.equals("?")) ss = "questionmark";
            if (ss.equals(".")) ss = "fullstop";
            if (ss.equals("'")) ss = "singlequote";
            if (ss.equals("!")) ss = "exclamation";
            if (ss.equals("-")) ss = "hyphen";
            if (ss.equals("+")) ss = "plus";
            if (ss.equals("/")) ss = "backslash";
            if (ss.equals("=")) ss = "equals";
            if (ss.equals("\"")) ss = "doublequote";
            if (ss.equals(":")) ss = "colon";
            if (ss.equals("(")) ss = "openbracket";
            if (ss.equals(")")) ss = "closebracket";
            if (ss.equals("_")) ss = "underscore";
            if (ss.equals("<")) ss = "openbracket1";
            if (ss.equals(">")) ss = "closebracket1";
            // A [ starts a four-character lookahead. A match becomes one icon and skips the other
            // three characters through i+=3 plus the loop's i++.
            if(ss.equals("[")){
                // Reads up to four characters ahead, as far as the text goes.
                String s1 = text.substring(i, Math.min(i + 4, nchars));
                if (s1.equals("[MC]")){
                    ss = "letter_mana";
                    i+=3;
                }
               if (s1.equals("[SE]")){
                    ss = "letter_spellenergy";
                    i+=3;
                }
               if (s1.equals("[HP]")){
                    ss = "letter_health";
                    i+=3;
                }
               if (s1.equals("[FR]")){
                    ss = "fire_bolt";
                    i+=3;
                }
               if (s1.equals("[GC]")){
                    ss = "crystal_green";
                    i+=3;
                }
               if (s1.equals("[RC]")){
                    ss = "crystal_red";
                    i+=3;
                }
               if (s1.equals("[BC]")){
                    ss = "crystal_blue";
                    i+=3;
                }
               if (s1.equals("[PC]")){
                    ss = "crystal_purple";
                    i+=3;
                }
               if (s1.equals("[YC]")){
                    ss = "crystal_yellow";
                    i+=3;
                }
               if (s1.equals("[OC]")){
                    ss = "crystal_orange";
                    i+=3;
                }
               if (s1.equals("[CO]")){
                    ss = "coin1";
                    i+=3;
                }
               // [PCT] is five characters long, so it is checked with startsWith at i and skips
               // four.
               if (text.startsWith("[PCT]", i)){
                    ss = "percent";
                    i+=4;
                }
            }
            // Characters with no region count as one cell wide.
            float xscale = textwidth;
            currentTextRegion = Globals.spriteSheet.findRegion(ss);
            if (currentTextRegion != null) {
                xscale = currentTextRegion.getRegionWidth();
                xscale = (textwidth * xscale) / Globals.referencefontwidth;
            }

            currentlen += ((int)xscale) + ((textwidth * 2 / 10));
        }

        // Removes the gap after the last glyph; empty text already returned 0, so at least one gap
        // was added.
        return currentlen - ((textwidth * 2 / 10));
    }

    /**
     * Returns the number of rows using render's word-level wrapping. It starts at 1, also for
     * empty text, and adds one for each [NL] and for each word whose estimated width exceeds the
     * space left in the row.
     */
    public int TextPixelNumLines() {

        if (text.equals("")) return 1;
        TextureRegion currentTextRegion = new TextureRegion();

        int currentx = this.xpos;

        int saved_textheight = 0;
        int nLines = 1;


        String[] words = text.split(" ");
        // Color tokens take no width, as in render.
        for(int i = 0; i < words.length; i++) {
            if (words[i].startsWith("@")) {
                continue;
            }
            // [NL] starts a new row even at the start of a row, matching render.
            if(words[i].equals("[NL]")){
                saved_textheight+=this.textheight;
                currentx = this.xpos;
                nLines++;
                continue;
            }
            // staring new line of text
            // if the next word will be too long to fit into the current row then start a new row
            int wordlen = words[i].length() * textwidth * 12/10;
            if (wordlen > (nextlinepoint - currentx)) {
                // start new line of text
                // if this is not the first show the line spacing
                if (currentx != xpos)
                    saved_textheight+=this.textheight;
                currentx = xpos;

                nLines++;
            }

            for (int jj = 0; jj < words[i].length(); jj++) {
                String ss = words[i].substring(jj, jj + 1);
                if(words[i].equals("[MC]")){
                    ss = "letter_mana";
                    jj = words[i].length();
                }

                if (Character.isUpperCase(ss.charAt(0)))
                    ss = "caps" + ss;
                //convert the special characters
                if (ss.equals(" ")) ss = "space";
                if (ss.equals("'")) ss = "singlequote";
                if (ss.equals("\"")) ss = "doublequote";
                if (ss.equals(",")) ss = "comma";
                if (ss.equals("-")) ss = "hyphen";
                if (ss.equals("_")) ss = "underscore";
                if (ss.equals("+")) ss = "plus";
                if (ss.equals("/")) ss = "backslash";
                if (ss.equals("=")) ss = "equals";
                if (ss.equals("?")) ss = "questionmark";
                if (ss.equals(".")) ss = "fullstop";
                if (ss.equals("!")) ss = "exclamation";
                if (ss.equals(":")) ss = "colon";
                if (ss.equals("(")) ss = "openbracket";
                if (ss.equals(")")) ss = "closebracket";
                if (ss.equals("<")) ss = "openbracket1";
                if (ss.equals(">")) ss = "closebracket1";
                if(words[i].equals("[MC]")){
                    ss = "letter_mana";
                    jj = words[i].length();
                }
                if(words[i].equals("[SE]")){
                    ss = "letter_spellenergy";
                    jj = words[i].length();
                }
                if(words[i].equals("[HP]")){
                    ss = "letter_health";
                    jj = words[i].length();
                }
                if(words[i].equals("[FR]")){
                    ss = "fire_bolt";
                    jj = words[i].length();
                }
                if(words[i].equals("[CO]")){
                    ss = "coin1";
                    jj = words[i].length();
                }
                if(words[i].equals("[GC]")){
                    ss = "crystal_green";
                    jj = words[i].length();
                }
                if(words[i].equals("[RC]")){
                    ss = "crystal_red";
                    jj = words[i].length();
                }
                if(words[i].equals("[BC]")){
                    ss = "crystal_blue";
                    jj = words[i].length();
                }
                if(words[i].equals("[PC]")){
                    ss = "crystal_purple";
                    jj = words[i].length();
                }
                if(words[i].equals("[YC]")){
                    ss = "crystal_yellow";
                    jj = words[i].length();
                }
                if(words[i].equals("[OC]")){
                    ss = "crystal_orange";
                    jj = words[i].length();
                }
                if(words[i].equals("[PCT]")){
                    ss = "percent";
                    jj = words[i].length();
                }

                currentTextRegion = Globals.spriteSheet.findRegion(ss);

                float xscale = textwidth;
                float yscale = textheight;

                if (currentTextRegion != null) {
                    float regionwidth = currentTextRegion.getRegionWidth();
                    float regionheight = currentTextRegion.getRegionHeight();
                    xscale = (textwidth * regionwidth) / Globals.referencefontwidth;
                    yscale = (yscale * regionheight) / Globals.referencefontheight;
                }
                // Advances the pen so later words see the right remaining width.
                currentx += (int) (xscale) + (textwidth * 2 / 10);
            }
            currentx += this.textwidth;
        }

        return nLines;
    }

    /**
     * Draws text at a given position without a TextBox instance. Rows wrap two cells before the
     * screen's right edge, line height is derived from textwidth, and col is the base tint and the
     * fallback for unknown @ names. There is no background or timer, and the caller's tint is
     * restored at the end.
     */
    public static void renderText(SpriteBatch sb, String text, int xpos, int ypos, int textwidth, Color col) {
        if(text.equals(""))
            return;

        TextureRegion currentTextRegion = new TextureRegion();
        Color saveSBcolor = sb.getColor().cpy();
        int currentx = xpos;
        int currenty = ypos;

        sb.setColor(col);

        // With Globals.width 800 and textwidth 16, rows wrap past x 768.
        int nextlinepoint = Globals.width - (textwidth*2);
        // Plays the role of textheight; the row pitch is twice this value.
        int saved_textheight = (int)(textwidth * Globals.referencefontheight / Globals.referencefontwidth);

        String[] words = text.split(" ");
        for(int i = 0; i < words.length; i++) {
            if (words[i].startsWith("@")) {
                // Needs colorMap to be filled, which happens once any TextBox is constructed or
                // initializeColorMap is called.
                setColor(words[i], sb, col);
                continue;
            }
            if(words[i].equals("[NL]")){
                currenty -= saved_textheight*2;
                currentx = xpos;
                continue;
            }
            // staring new line of text
            // if the next word will be too long to fit into the current row then start a new row
            int wordlen = words[i].length() * textwidth * 12/10;
            if (wordlen > (nextlinepoint - currentx)) {
                // start new line of text
                // if this is not the first show the line spacing
                if (currentx != xpos)
                    currenty -= saved_textheight*2;
                currentx = xpos;
            }
            // Character mapping follows render's, with the same caps prefix, punctuation names and
            // icon tokens.
            for (int jj = 0; jj < words[i].length(); jj++) {
                String ss = words[i].substring(jj, jj + 1);

                if (Character.isUpperCase(ss.charAt(0)))
                    ss = "caps" + ss;
                //convert the special characters
                if (ss.equals("")) ss = "space";
                if (ss.equals(",")) ss = "comma";
                if (ss.equals("?")) ss = "questionmark";
                if (ss.equals(".")) ss = "fullstop";
                if (ss.equals("!")) ss = "exclamation";
                if (ss.equals("-")) ss = "hyphen";
                if (ss.equals("+")) ss = "plus";
                if (ss.equals("'")) ss = "singlequote";
                if (ss.equals("/")) ss = "backslash";
                if (ss.equals("=")) ss = "equals";
                if (ss.equals(":")) ss = "colon";
                if (ss.equals("\"")) ss = "doublequote";
                if (ss.equals("_")) ss = "underscore";
                if (ss.equals("(")) ss = "openbracket";
                if (ss.equals(")")) ss = "closebracket";
                if (ss.equals("<")) ss = "openbracket1";
                if (ss.equals(">")) ss = "closebracket1";
                float yoffset = 0;
                if (ss.equals("p") || ss.equals("q")) yoffset = -(16f/50);
                if (ss.equals("y")) yoffset = -(17f/50);
                if (ss.equals("j")) yoffset = -0.23f;
                if (ss.equals("g")) yoffset = -(15f/50);
                if (ss.equals("capsQ")) yoffset = -(7f/50);
                if(words[i].equals("[CO]")) yoffset = -(7f/50);
                if(words[i].equals("[MC]")){
                    ss = "letter_mana";
                    jj = words[i].length();
                }
                if(words[i].equals("[SE]")){
                    ss = "letter_spellenergy";
                    jj = words[i].length();
                }
                if(words[i].equals("[HP]")){
                    ss = "letter_health";
                    jj = words[i].length();
                }
                if(words[i].equals("[FR]")){
                    ss = "fire_bolt";
                    jj = words[i].length();
                }
                if(words[i].equals("[CO]")){
                    ss = "coin1";
                    jj = words[i].length();
                }
                if(words[i].equals("[GC]")){
                    ss = "crystal_green";
                    jj = words[i].length();
                }
                if(words[i].equals("[RC]")){
                    ss = "crystal_red";
                    jj = words[i].length();
                }
                if(words[i].equals("[BC]")){
                    ss = "crystal_blue";
                    jj = words[i].length();
                }
                if(words[i].equals("[PC]")){
                    ss = "crystal_purple";
                    jj = words[i].length();
                }
                if(words[i].equals("[YC]")){
                    ss = "crystal_yellow";
                    jj = words[i].length();
                }
                if(words[i].equals("[OC]")){
                    ss = "crystal_orange";
                    jj = words[i].length();
                }
                if(words[i].equals("[PCT]")){
                    ss = "percent";
                    jj = words[i].length();
                }

                currentTextRegion = Globals.spriteSheet.findRegion(ss);
                float xscale = textwidth;
                // Starts from the derived line height, then scales it by region height.
                float yscale = saved_textheight;
                if (currentTextRegion != null) {
                    float regionwidth = currentTextRegion.getRegionWidth();
                    float regionheight = currentTextRegion.getRegionHeight();
                    xscale = (textwidth * regionwidth) / Globals.referencefontwidth;
                    yscale = (yscale * regionheight) / Globals.referencefontheight;
                    // Same descender offset as render; this static path draws no background.
                    sb.draw(currentTextRegion, currentx, currenty + (yscale * yoffset), xscale, yscale);

                }
                currentx += (int) (xscale) + (textwidth * 2 / 10);
                if (currentx > nextlinepoint) {
                    currentx = xpos;
                    currenty -= saved_textheight*2;
                }
            }
            currentx += textwidth;

        }
        sb.setColor(saveSBcolor);
    }

    /**
     * Draws one string on a single row with a separate tint per character, looking colors up by
     * character index. letterColors must hold at least text.length() entries, or ArrayList.get
     * throws IndexOutOfBoundsException. There is no word splitting, wrapping or token handling, so
     * brackets and @ are looked up as plain characters.
     */
    public static void renderOneColorfulWord(SpriteBatch sb, String text, int xpos, int ypos, int textwidth, ArrayList<Color> letterColors) {
        if(text.equals(""))
            return;

        TextureRegion currentTextRegion = new TextureRegion();
        Color saveSBcolor = sb.getColor().cpy();
        int currentx = xpos;
        int currenty = ypos;

        // Used only to size glyphs, since nothing here changes row.
        int saved_textheight = (int)(textwidth * Globals.referencefontheight / Globals.referencefontwidth);

            for (int jj = 0; jj < text.length(); jj++) {
                float yoffset = 0;
                // The tint is set before each glyph is drawn; the saved tint is restored after the
                // loop.
                sb.setColor(letterColors.get(jj));
                String ss = text.substring(jj, jj + 1);

                if (Character.isUpperCase(ss.charAt(0))) ss = "caps" + ss;
                //convert the special characters
                if (ss.equals("")) ss = "space";
                if (ss.equals(",")) ss = "comma";
                if (ss.equals("?")) ss = "questionmark";
                if (ss.equals(".")) ss = "fullstop";
                if (ss.equals("!")) ss = "exclamation";
                if (ss.equals("-")) ss = "hyphen";
                if (ss.equals("+")) ss = "plus";
                if (ss.equals("'")) ss = "singlequote";
                if (ss.equals("/")) ss = "backslash";
                if (ss.equals("=")) ss = "equals";
                if (ss.equals(":")) ss = "colon";
                if (ss.equals("\"")) ss = "doublequote";
                if (ss.equals("_")) ss = "underscore";
                if (ss.equals("(")) ss = "openbracket";
                if (ss.equals(")")) ss = "closebracket";
                if (ss.equals("<")) ss = "openbracket1";
                if (ss.equals(">")) ss = "closebracket1";
                if (ss.equals("p") || ss.equals("q")) yoffset = -(16f / 50);
                if (ss.equals("y")) yoffset = -(17f / 50);
                if (ss.equals("j")) yoffset = -0.23f;
                if (ss.equals("g")) yoffset = -(15f / 50);
                if (ss.equals("capsQ")) yoffset = -(7f / 50);

                currentTextRegion = Globals.spriteSheet.findRegion(ss);

                float xscale = textwidth;
                float yscale = saved_textheight;

                if (currentTextRegion != null) {
                    float regionwidth = currentTextRegion.getRegionWidth();
                    float regionheight = currentTextRegion.getRegionHeight();
                    xscale = (textwidth * regionwidth) / Globals.referencefontwidth;
                    yscale = (yscale * regionheight) / Globals.referencefontheight;
                    sb.draw(currentTextRegion, currentx, currenty + (yscale * yoffset), xscale, yscale);

                }
                // Same advance rule as the other renderers.
                currentx += (int) (xscale) + (textwidth * 2 / 10);
            }
        sb.setColor(saveSBcolor);
    }
    /**
     * Restarts a timed box's delay and display window without changing its text; it is
     * package-private.
     */
    void resetTimer(){
        this.timer = 0;
    }
}
