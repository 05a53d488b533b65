/*
 * Screen that also takes touch and key input; on KeyDown, Screen_ExitGames reads pointer as the
 * key code.
 */
package com.galsator;

import com.badlogic.gdx.Screen;

/**
 * Class with an addition InputHandler method
 */
public interface MyScreen extends Screen {

    public boolean handleInput(int x, int y, int pointer, EventType eventType);



    public enum EventType {
        TouchDown, TouchUp, TouchDragged, TouchMoved, KeyDown
    }
}
