/*
 * Wraps a Box2D body for a game object. MakeBody creates the body in the shared game world and
 * tags it with its owner and a type code. MakeFixture then adds a circle or box fixture, and
 * SetWorld puts that fixture on a collision layer. MakeBody must run before MakeFixture, SetType
 * and SetWorld, since they use body. Subclasses supply the per-frame update and render.
 */
package com.galsator;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public abstract class AbstractBody
{
    public BodyType type = new BodyType();
    protected Body body;
    protected Vector2 position, size;
    public abstract boolean update();
    public abstract void render(SpriteBatch batch);


    public void MakeBody(Object parentClass, BodyDef.BodyType typeID, Vector2 pos, int type)
    {
        BodyDef bdef = new BodyDef();
        bdef.type = typeID;
        bdef.position.set(pos);
        body = GameMain.Game().gameworld.createBody(bdef);
        SetType(type, parentClass);
    }

    public void MakeFixture(float circleRadius, float density, float friction, float restitution)
    {
        CircleShape cshape = new CircleShape();
        cshape.setRadius(circleRadius);

        FixtureDef fdef = new FixtureDef();
        fdef.shape = cshape;
        fdef.density = density;
        fdef.friction = friction;
        fdef.restitution = restitution;
        body.createFixture(fdef);
        // The fixture keeps its own copy of the shape, so the temporary shape is released right
        // after createFixture.
        cshape.dispose();
    }

    public void MakeFixture(Vector2 size, float density, float friction, float restitution)
    {
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so a size of (2, 1) gives a 4 by 2 box centred on the body
        // origin.
        shape.setAsBox(size.x, size.y);//relative to centre pivot in body

        FixtureDef fdef = new FixtureDef();
        fdef.shape = shape;
        fdef.density = density;
        fdef.friction = friction;
        fdef.restitution = restitution;
        body.createFixture(fdef);
        shape.dispose();
    }

    public void SetType(int type, Object parentClass)
    {
        this.type.SetType(type);
        // The owner becomes the body's user data, so code that holds only the Box2D body can get
        // back to it.
        body.setUserData(parentClass);
    }

    public void SetWorld(short worldToSet)
    {

        //setting the filter bits
        Fixture playerFixture = body.getFixtureList().get(0);
        Filter filterData = playerFixture.getFilterData();
        filterData.categoryBits = worldToSet;
        filterData.maskBits = worldToSet;
        playerFixture.setFilterData(filterData);
    }

    public int GetType()
    {
        return type.GetType();
    }

    public Body GetBody()
    {
        return body;
    }

    public void activate(boolean flip)
    {
    }

    public class BodyType
    {
        public static final int Unknown = 0;
        public static final int Balloon = 1;
        public static final int Platform = 2;

        private int type = Unknown;

        public void SetType(int type)
        {
            this.type = type;
        }

        public int GetType()
        {
            return type;
        }
    }

}
