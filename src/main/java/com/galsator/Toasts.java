/*
 * Keeps a circular queue of short text messages and draws the oldest one as a framed toast near
 * the bottom of the screen until its time runs out. SetText adds an entry at head, and render
 * shows the entry at tail and moves tail on once that entry expires. renderindex records whether
 * the tail entry has already been copied into the display fields. render opens and closes the
 * batch itself, so it must be called outside another begin/end pair.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class Toasts {
  private class ToastEntry {

    public String text;
    public float  time;
    public ToastEntry() {
      text = "";
      time = 1f;
    }
  }
  public static final int   MAXSIZE     = 8;
  public static final float LONG_DISP   = 3f;
  public static final float SHORT_DISP  = 1f;
  ArrayList<ToastEntry>     toasts;
  int                       head;
  int                       tail;
  int                       renderindex;
  GameMain                  Game;
  float                     display_time;
  String                    display_text;
  int                       display_width;
  SpriteBatch               batch;

  public Toasts(GameMain main, SpriteBatch batch) {
    this.Game = main;
    this.batch = batch;
    display_width = 0;
    toasts = new ArrayList<Toasts.ToastEntry>();
    for (int i = 0; i < MAXSIZE; i++)
      toasts.add(new ToastEntry());
    renderindex = 0;
    tail = 0;
    head = 0;
  }


  public void SetText(String str, float time) {
    // One slot is always left empty so that a full queue can be told apart from an empty one: with
    // tail 0 and head 7, (7 + 1) % 8 == 0, so the message is dropped and at most seven are held.
    if ((head + 1) % MAXSIZE == tail)
      return;

    toasts.get(head).text = str;
    toasts.get(head).time = time;
    head = (head + 1) % MAXSIZE;
    return;
  }

  // Expiration is handled here in render.
  public void render() {
    if (tail == head)
      return;
    // renderindex equals tail only when the tail entry has not been loaded yet. Loading it moves
    // renderindex one slot ahead, so later frames keep counting down the same display_time.
    if (tail == renderindex) {
      display_text = toasts.get(renderindex).text;
      display_time = toasts.get(renderindex).time;
      renderindex = (renderindex + 1) % MAXSIZE;
    }
    display_width = TextBox.TextPixelLength(display_text, 24);
    display_time -= Gdx.graphics.getDeltaTime();
    batch.begin();
    // The frame is 1.2 times the text width and centred on x 540: for a text width of 100 it
    // starts at 480 and is 120 wide.
    Frame.render(batch, 540 - display_width * 6 / 10, 192, display_width * 12 / 10, 96, Color.BLACK);
    TextBox.renderText(batch, display_text, 540 - display_width / 2, 230, 24);
    batch.end();
    
    // Once tail moves on it equals renderindex again, so the next frame loads the following entry.
    if(display_time < 0){
    tail = (tail + 1) % MAXSIZE;
    }
    
  }

}
