/*
 * Owns one asset manager, created in the constructor, and a reference to the game. Asset wrappers
 * queue and fetch through manager, and dispose releases everything loaded through it.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Disposable;
import com.ixnovan.elevensolitaire.ElevenGame;

abstract public class AssetHandler implements Disposable
{
	public AssetManager manager = null;
	protected ElevenGame game = null;

	public AssetHandler(ElevenGame game)
	{
		this.game = game;
		manager = new AssetManager();
	}
	public ElevenGame getGameInstance()
	{
		return game;
	}
	@Override
	public void dispose() 
	{
		if (manager != null)
			manager.dispose();
	}
}
