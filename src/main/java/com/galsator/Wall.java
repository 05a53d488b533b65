/*
 * Builds an invisible, static rectangular physics body from a center and a size given in pixels,
 * converting both to world units before creating it. It draws nothing and its update always
 * returns false.
 */
package com.galsator;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

public class Wall extends AbstractBody {
    Vector2 size;
    Vector2 position;
    public Wall(Vector2 center, Vector2 size){
        this.size = new Vector2(size.x,size.y);
        this.position = new Vector2(center.x,center.y);
        // scale pixel values down to physics world units
        Vector2 w_size = new Vector2(size.x/ GameMain.MeterToPixel ,size.y/ GameMain.MeterToPixel);
        Vector2 w_pos = new Vector2(center.x/ GameMain.MeterToPixel, center.y/ GameMain.MeterToPixel);
        MakeBody(this, BodyDef.BodyType.StaticBody, w_pos, 1);
        // The box is given half the world size on each axis, so the fixture spans the full wall
        // size around the center.
        MakeFixture( new Vector2( w_size.x*0.5f, w_size.y*0.5f), 10f, 0f, 1f);
        activate(true);
    }
    @Override
    public void render(SpriteBatch batch) {

    }

    @Override
    public boolean update() {
        return false;
    }
}
