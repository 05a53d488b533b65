/*
 * A lazily created singleton that wraps one libGDX AssetManager for music, sounds, textures and
 * atlases. The Get...Sync methods load a missing asset and block until the manager finishes
 * everything queued, while the Queue... methods only enqueue, so repeated Update calls can load in
 * steps. Startup loads the menu track and the background region; level audio is queued with
 * QueueLevelMusic, fetched with LoadLevelMusic, and one of four tracks becomes levelmusic. Volume
 * is remembered for SetVolume and LoadLevelMusic, and dispose releases the audio fields and the
 * core atlas.
 */
package com.galsator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Assets {

	public Music[] backgroundmusic;
	public Music levelmusic;
	public Sound rightletter,wrongletter,levelsuccess,levelfail,pop,popcrackle,splash;
	public Music whistle;
	public TextureRegion MainMenuBackTexture;
	public AssetManager asset_manager;
	public float Volume;
	private static Assets asset_object;

	/**
	 * Reached through Manager(); loads track 0 and the background region synchronously, and asks
	 * the app to exit if the core atlas has no background region.
	 */
	Assets()
	{
		if(asset_manager==null)asset_manager= new AssetManager();
		//	*****Background Music*****
		backgroundmusic = new Music[4];
		backgroundmusic[0] = GetMusicSync("sounds/backgroundmusic.ogg");

		//Main Menu textureRegion

		MainMenuBackTexture = GetTextureSync("background", "core.atlas");

		if(asset_manager==null || MainMenuBackTexture == null) Gdx.app.exit();		

		Volume = 1.0f;//Initial value
	}

	/**
	 * finishLoading also completes every other queued asset, so a sync get made after
	 * QueueLevelMusic loads the whole queue first.
	 */
	public Music GetMusicSync(String Path)
	{
		if(!asset_manager.isLoaded(Path))
		{
			asset_manager.load(Path, Music.class);
			asset_manager.finishLoading();			
		}
		return asset_manager.get(Path,Music.class);
	}

	public void QueueMusic(String Path)
	{
		if(!asset_manager.isLoaded(Path)) asset_manager.load(Path, Music.class);		
	}

	/**
	 * Stops each loaded track and drops its volume to 0.05; the Volume field is unchanged, and
	 * SetVolume sets the tracks again.
	 */
	public void StopAll()//Stops all background musics
	{
		if(backgroundmusic==null)return;

		for(Music x:backgroundmusic)
		{
			if(x==null)continue;
			x.stop();
			x.setVolume(.05f);
		}

	}

	public void QueueSound(String Path)
	{
		if(!asset_manager.isLoaded(Path)) asset_manager.load(Path, Sound.class);		
	}


	public Sound GetSoundSync(String Path)
	{
		if(!asset_manager.isLoaded(Path))
		{
			asset_manager.load(Path, Sound.class);
			asset_manager.finishLoading();			
		}
		return asset_manager.get(Path,Sound.class);
	}

	public Pixmap GetPixmapSync(String Path)
	{
		if(!asset_manager.isLoaded(Path))
		{
			asset_manager.load(Path,Pixmap.class);
			asset_manager.finishLoading();			
		}
		return asset_manager.get(Path,Pixmap.class);
	}

	public Texture GetTextureSync(String Path)
	{
		if(!asset_manager.isLoaded(Path))
		{
			asset_manager.load(Path,Texture.class);
			asset_manager.finishLoading();		
		}
		return asset_manager.get(Path,Texture.class);
	}

	public TextureRegion GetTextureSync(String Path, String AtlasPath)
	{
		if(!asset_manager.isLoaded(AtlasPath))
		{
			asset_manager.load(AtlasPath,TextureAtlas.class);
			asset_manager.finishLoading();			
		}
		return asset_manager.get(AtlasPath,TextureAtlas.class).findRegion(Path);
	}

	
	
	public void QueueTexture(String Path, String AtlasPath)
	{
		if(!asset_manager.isLoaded(AtlasPath))asset_manager.load(AtlasPath,TextureAtlas.class);		
	}

	public void Unload(String Path)
	{
		if(asset_manager.isLoaded(Path))asset_manager.unload(Path);

	}

	/**
	 * Synchronized so two threads cannot both create the instance; the first call must happen
	 * where Gdx is usable, since the constructor loads assets.
	 */
	public synchronized static Assets Manager()
	{
		if(asset_object==null)asset_object = new Assets();
		return asset_object;
	}

	public void QueueLevelMusic()
	{
		QueueMusic("sounds/backgroundmusic1.ogg");
		QueueMusic("sounds/backgroundmusic2.ogg");
		QueueMusic("sounds/backgroundmusic3.ogg");
		QueueMusic("sounds/whistle.ogg");
		QueueSound("sounds/pop1.ogg");
		QueueSound("sounds/rightletter1.ogg");
		QueueSound("sounds/wrongletter.ogg");
		QueueSound("sounds/levelsuccess.ogg");
		QueueSound("sounds/leveldefeat.ogg");
		QueueSound("sounds/popcrackle.ogg");
		QueueSound("sounds/splash.ogg");
	}

	/**
	 * Loads the next part of the queue; returns true only once every queued asset is loaded, so
	 * call it repeatedly, for example each frame, after queueing.
	 */
	public boolean Update()
	{
		return asset_manager.update();
	}

	/**
	 * Assumes the constructor filled slot 0; the sync gets finish anything still queued.
	 */
	public void LoadLevelMusic()
	{
		//		Load all their music fastly

		backgroundmusic[1] = GetMusicSync("sounds/backgroundmusic1.ogg");
		backgroundmusic[2] = GetMusicSync("sounds/backgroundmusic2.ogg");
		backgroundmusic[3] = GetMusicSync("sounds/backgroundmusic3.ogg");
		whistle = GetMusicSync("sounds/whistle.ogg");
		//		sounds files also
		pop = GetSoundSync("sounds/pop1.ogg");
		levelfail = GetSoundSync("sounds/leveldefeat.ogg");
		levelsuccess = GetSoundSync("sounds/levelsuccess.ogg");
		rightletter = GetSoundSync("sounds/rightletter1.ogg");
		wrongletter = GetSoundSync("sounds/wrongletter.ogg");
		splash = GetSoundSync("sounds/splash.ogg");
		popcrackle = GetSoundSync("sounds/popcrackle.ogg");

		// Both bounds are inclusive, so any of the four tracks, the menu track included, can
		// become levelmusic.
		int MusicIndex = MathUtils.random(0,3);
		levelmusic = backgroundmusic[MusicIndex];
		levelmusic.setVolume(Volume);		

	}

	/**
	 * Requires LoadLevelMusic to have run, since slots 1 to 3 and whistle are used without null
	 * checks.
	 */
	public void SetVolume(float x) {

		backgroundmusic[0].setVolume(x);
		backgroundmusic[1].setVolume(x);
		backgroundmusic[2].setVolume(x);
		backgroundmusic[3].setVolume(x);
		whistle.setVolume(x);

		Volume = x;

	}



	public TextureAtlas GetTextureAtlasSync(String Path) {

		if(!asset_manager.isLoaded(Path))
		{
			asset_manager.load(Path,TextureAtlas.class);
			asset_manager.finishLoading();			
		}
		return asset_manager.get(Path,TextureAtlas.class);
	}

	/**
	 * Releases the tracks from slot 3 down to 0, then levelmusic and the sounds, and finally the
	 * core atlas fetched from asset_manager by its path.
	 */
	public void dispose()
	{
		if(backgroundmusic!=null)
		{
			if(backgroundmusic[3]!=null)
				backgroundmusic[3].dispose();
			if(backgroundmusic[2]!=null)
				backgroundmusic[2].dispose();
			if(backgroundmusic[1]!=null)
				backgroundmusic[1].dispose();
			if(backgroundmusic[0]!=null)
				backgroundmusic[0].dispose();
		}
		
		if(levelmusic!=null)
		{
			levelmusic.dispose();
		}
		if(levelsuccess!=null)
		{
			levelsuccess.dispose();
		}
		if(levelfail!=null)
		{
			levelfail.dispose();
		}
		if(rightletter!=null)
		{
			rightletter.dispose();
		}
		if(wrongletter!=null)
		{
			wrongletter.dispose();
		}
		if(whistle!=null)
		{
			whistle.dispose();
		}
		if(pop!=null)
		{
			pop.dispose();
		}
		if(popcrackle!=null)
		{
			popcrackle.dispose();
		}
		if(splash!=null)
		{						
			splash.dispose();
		}
		TextureAtlas textureatlas = asset_manager.get("core.atlas", TextureAtlas.class);
		if(textureatlas!=null)
		{
			textureatlas.dispose();
		}
	}

}
