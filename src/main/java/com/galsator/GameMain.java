/*
 * Entry point of the libGDX game. The constructor stores the platform interface and makes the
 * instance reachable through the static Game(). create() builds the shared assets, input,
 * SpriteBatch, every screen, the camera, the Globals textures, the level manager and the Box2D
 * world, then shows the main menu. The null checks let create() run again without rebuilding
 * existing objects, while the level manager and world are recreated each time. Each frame,
 * render() draws the current screen and then the toasts on top.
 */
package com.galsator;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class GameMain extends Game
{
    /**
     * Number of pixels for a physics world meter.
     */
    public final static int MeterToPixel =32;
    /**
     * Not set here, so it stays 0 unless assigned before create(); the world gets (0, -gravity),
     * so a positive value pulls downward.
     */
    public static float gravity;

    public Screen_MainMenu mainmenu;
    public Screen_Options options;
    public Screen_HelpScreen helpscreen;
    public Screen_GamePlay gameplay;
    public Screen_LevelSelect levelselect;
    public Screen_ExitGames screen_exitGames;
    public ExternalInterface externalInterface;

    public SpriteBatch gameBatch;
    public Assets assets;
    public GameInput inp;
    Toasts toasts;
    public Box2DDebugRenderer box2ddebug;
    public OrthographicCamera camera;
    public World gameworld;
    public static Globals globals;
    public Manager_Level mgr_levels;
    
    public long starttime;
    public boolean logo_display_done;
    public int adcounter;

    public GameMain(ExternalInterface ei)
    {
        // Sets the static instance returned by Game().
        game = this;
        externalInterface = ei;
        starttime = System.currentTimeMillis();
        logo_display_done = false;
        adcounter = 0;
    }

    @Override
    public void create()
    {
        if (assets == null)
        {
            assets = Assets.Manager();
        }

        if (inp == null)
        {
            inp = new GameInput(this);
        }

        if (gameBatch == null)
        {
            gameBatch = new SpriteBatch();
        }

        if (mainmenu == null)
        {
            mainmenu = new Screen_MainMenu(this, gameBatch);
        }

        if (options == null)
        {
            options = new Screen_Options(this, gameBatch);
        }

        if (helpscreen == null)
        {
            helpscreen = new Screen_HelpScreen(this,gameBatch);
        }

        if (levelselect == null)
        {
            levelselect = new Screen_LevelSelect(this, gameBatch);
        }

        if (gameplay == null)
        {
            gameplay = new Screen_GamePlay(this, gameBatch);
        }

        if(screen_exitGames == null){
            screen_exitGames = new Screen_ExitGames(this, gameBatch);
        }

        if (camera == null)
        {
            // Moving the camera by half the width and height puts the origin at the bottom-left,
            // so the batch draws in 0..1080 by 0..1920 game pixels.
            camera = new OrthographicCamera(Globals.width, Globals.height);
            camera.translate(Globals.width/ 2, Globals.height/ 2);
            camera.update();
            gameBatch.setProjectionMatrix(camera.combined);
        }

        externalInterface.showBannerAds(true);
        
        if (globals == null)
        {
            // The Globals constructor fills the shared static texture regions and animations from
            // the atlases that Assets loads.
            globals = new Globals();
        }

        mgr_levels = new Manager_Level();

        // The old world is disposed before it is replaced, which frees its native Box2D memory.
        if (gameworld != null)
        {
            gameworld.dispose();
        }
        gameworld = new World(new Vector2(0, -gravity), true);


        TextBox.initializeColorMap();
        if (toasts==null)
		{
			toasts=new Toasts(this,gameBatch);
		}
        setScreen(mainmenu);
    }
    
    public void worldDeactivate()
    {
		// Gathers every body in the world and deactivates each one, so all of them leave the
		// simulation without being destroyed.
		Array<Body> bodies=new Array<Body>();
		gameworld.getBodies(bodies);
		
		for(Body body :bodies)
		{
			body.setActive(false);
		}
    }

    private static GameMain game;
	public static GameMain Game() {
        return game;
    }

    @Override
    public void render()
    {
        getScreen().render(0);
        // Toasts are drawn after the screen so they appear above it.
        toasts.render();
    }

    @Override
    public void pause()
    {
        getScreen().pause();
    }

    @Override
    public void resume()
    {
        getScreen().resume();
    }

    /**
     * Does nothing; the camera keeps the fixed virtual resolution, and GameInput scales touches to
     * match it.
     */
    @Override
    public void resize(int width, int height)
    {

    }

    @Override
    public void dispose()
    {
    	// Disposes each screen that exists, then the assets, then ends the process with
    	// System.exit.
    	if(mainmenu!=null)
        {
        	mainmenu.dispose();
        }
        
    	if(options!=null)
        {
        	options.dispose();
        }
        
    	if(helpscreen!=null)
        {
        	helpscreen.dispose();
        }
        
    	if(levelselect!=null)
        {
        	levelselect.dispose();
        }

        if (gameplay != null)
        {
            gameplay.dispose();
        }

        if (assets != null)
        {
            assets.dispose();
        }
        System.exit(0);
    }
}
