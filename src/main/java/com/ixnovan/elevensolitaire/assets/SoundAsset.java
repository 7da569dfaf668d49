/*
 * Wraps one sound effect loaded through the shared manager and plays it through a SoundObject that
 * throttles replays. The optional timing in seconds is converted to milliseconds, so 0.235 gives
 * 235. setInstance must follow a finished load before play has any effect.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.audio.Sound;

public class SoundAsset implements IAsset
{
	private String path = null;
	private AssetHandler assets = null;
	private float timing = 0.0f;
	public SoundObject soundObject = null;
	
	public SoundAsset(AssetHandler assets, String path)
	{
		this.assets = assets;
		this.path = path;
	}
	public SoundAsset(AssetHandler asset, String path, float timingInSeconds)
	{
		this(asset, path);
		timing = timingInSeconds * 1000f;		
	}
	public boolean isLoaded()
	{
		return assets.manager.isLoaded(path);
	}
	@Override
	public void load() 
	{
		if (assets != null && assets.manager != null)
		{
			assets.manager.load(path, Sound.class);
		}
	}
	public long playId()
	{
		// Stays -1 when there is no sound object yet or the throttle drops the play; the play
		// itself is at zero volume.
		long id = -1;
		if (soundObject != null)
		{
			id = soundObject.play(0.0f);
		}
		return id;
	}

	public void play()
	{
		if (soundObject != null)
		{
			soundObject.play(1.0f);
		}
	}
	public void stop()
	{
		if (soundObject != null)
		{
			soundObject.stopAll();
		}
	}
	@Override
	public void unload() 
	{
		if (assets != null && assets.manager != null)
		{
			if (soundObject != null)
			{
				if (assets.manager.isLoaded(path, Sound.class))
				{
					assets.manager.unload(path);
					soundObject = null;
				}
			}
		}
	}

	@Override
	public void setInstance() 
	{
		if (soundObject == null)
		{
			soundObject = new SoundObject(assets.manager.get(path, Sound.class),timing);
		}
	}
}
