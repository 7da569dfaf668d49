/*
 * Wraps one music track loaded through the shared manager, following the same queue, fetch and
 * release steps as the other asset wrappers.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.audio.Music;

public class MusicAsset implements IAsset
{
	private String path = null;
	private AssetHandler assets = null;
	public Music music = null;
	
	public MusicAsset(AssetHandler assets, String path)
	{
		this.assets = assets;
		this.path = path;
	}
	@Override
	public void load() 
	{
		if (assets != null && assets.manager != null)
			assets.manager.load(path, Music.class);
	}

	@Override
	public void unload() 
	{
		if (assets != null && assets.manager != null)
		{
			if (assets.manager.isLoaded(path, Music.class))
			{
				assets.manager.unload(path);
				music = null;
			}
		}
	}

	@Override
	public void setInstance() 
	{
		if (assets != null && assets.manager != null)
		{
			// Unlike the other wrappers, this fetches on every call with no null check, so call it
			// only after the manager has finished loading the path.
			music = assets.manager.get(path, Music.class);
		}		
	}

}
