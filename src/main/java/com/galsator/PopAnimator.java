/*
 * Flies short effect sprites from a start point to a target and applies their result in the game
 * when they arrive. AddPath queues a path, update moves each one and drops those that have
 * arrived, and render draws every queued path at its current spot. On arrival, a LETTERFOUND path
 * reveals its index in its colour and a PENALTY path charges a penalty. A FREEPOP path only drives
 * a whistle, which plays while one is in flight and stops when none is. update must run every
 * frame for paths to move at all.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;

public class PopAnimator {

    public enum PathType {PENALTY, FREEPOP, LETTERFOUND};
    private GameMain game;
    private SpriteBatch batch;
    ArrayList<Paths> paths;
    MyAnimation clouds;
    MyAnimation balloonburst;
    MyAnimation smoke;


    public PopAnimator(GameMain gamemain, SpriteBatch batch) {
        this.game = gamemain;
        this.batch = batch;
        paths = new ArrayList<Paths>();
        clouds = new MyAnimation(0.03f, 8, "npower_exp", "game.atlas", true);
        balloonburst =  new MyAnimation(0.01f, 4, "balloon_pop", "game.atlas", true);
        smoke = new MyAnimation(0.01f, 4, "smoke", "game.atlas", true);
    }

    public void AddPath(Vector2 startpos, Vector2 endpos, int index, Color clr, PathType type) {
        paths.add(new Paths(startpos, endpos, index, clr, type));
    }

    public void clear() {
        paths.clear();
    }

    /**
     * Completed paths are removed through the iterator, so the list can shrink during the loop.
     */
    public void update() {
        Iterator<Paths> iter = paths.iterator();
        boolean freep = false;
        while (iter.hasNext()) {
            Paths path = iter.next();
            path.update();
            if (path.isCompleted) {
                if (path.pathType==PathType.LETTERFOUND)
                    game.gameplay.showIndex(path.index, path.cl);
                if (path.pathType==PathType.PENALTY)
                    game.gameplay.Penalty();
                iter.remove();
            }
            else {
                // A path counts toward the whistle only while it is still moving, so the update in
                // which the last FREEPOP lands stops the whistle.
                if (path.pathType==PathType.FREEPOP) {
                    freep = true;
                    if (!Assets.Manager().whistle.isPlaying()) {
                        Assets.Manager().whistle.setVolume(0.05f);
                        Assets.Manager().whistle.play();
                    }
                }
            }
        }
        if (!freep) {
            Assets.Manager().whistle.stop();
        }
    }

    public void render() {

        // Saved so each path's tint is undone before the next path is drawn.
        Color prev = batch.getColor().cpy();
        for (Paths path :
                paths) {

            // Positions are centres; subtracting 54 places the 108-pixel sprite around them.
            float xx = path.currentpos.x   - 108/2f;
            float yy = path.currentpos.y   - 108/2f;

            batch.setColor(path.cl);

            if (path.pathType == PathType.FREEPOP) {
                // the burst animation is twice as tall, so shift it down by one cell
                balloonburst.render(batch, (int) xx,(int) yy - 108, 108, 216, path.timer);

                batch.setColor(prev);
                // Smoke is drawn untinted over the tinted burst.
                smoke.render(batch, (int) xx,(int) yy - 108, 108, 216, path.timer);
            }
            else {
                clouds.render(batch, (int) xx,(int) yy, 108, 108, path.timer);
            }
            batch.setColor(prev);
        }
    }


    /**
     * A single animated path moving towards its destination
     */
    class Paths {
        Vector2 currentpos;
        Vector2 destination;
        float distancesteps;
        boolean isCompleted;
        Color cl;
        PathType pathType;
        float timer;
        int index;

        public Paths(Vector2 startpos, Vector2 endpos, int index, Color clr, PathType pathType) {
            destination = endpos;
            cl = clr;
            isCompleted = false;
            // The caller's vector is stored rather than copied, so update moves that same object
            // in place.
            currentpos = startpos;
            // A fixed 20 units per update, whatever the frame time; only timer uses the delta.
            distancesteps = 20f;
            timer = 0f;
            this.index = index;
            this.pathType = pathType;
        }

        public void update() {
            if (isCompleted) return;
            timer += Gdx.graphics.getDeltaTime();
            Vector2 direction = new Vector2(destination.x - currentpos.x, destination.y - currentpos.y);
            direction.nor();
            direction.scl(distancesteps);
            currentpos.add(direction);
            // Finishes within two steps of the target: a path from (0,0) to (100,0) is at 60,
            // exactly 40 away, after three updates. It reaches 80 on the fourth update and
            // completes there.
            if (destination.dst(currentpos)<distancesteps*2) {
                isCompleted = true;
            }
        }
    }
}
