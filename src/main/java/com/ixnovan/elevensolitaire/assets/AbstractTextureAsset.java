/*
 * Wraps one texture atlas loaded through the shared asset manager and builds scene2d buttons and
 * drawables from its named regions. Use follows a fixed order: load only queues the path, the
 * manager must then finish loading, and setInstance fetches the atlas into texture. Every create
 * method reads texture, so it must come after setInstance. unload releases the atlas and clears
 * texture so it can be loaded again later.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

abstract public class AbstractTextureAsset implements IAsset
{
	/**
	 * Null until setInstance fetches it, and null again after a successful unload; isNull reports
	 * this state.
	 */
	public TextureAtlas texture = null;
	protected AssetHandler assets = null;
	private String path = null;
	
	public AbstractTextureAsset(AssetHandler asset, String assetPath)
	{
		assets = asset;
		path = assetPath;
	}
	@Override
	public void load() 
	{
		// With no handler or manager, queuing is skipped without error, and setInstance then does
		// nothing either.
		if (assets != null && assets.manager != null)
			assets.manager.load(path, TextureAtlas.class);
	}
	

	public boolean isNull()
	{
		return (texture == null);
	}
	@Override
	public void unload() 
	{
		if (assets != null && assets.manager != null)
		{
			// Nothing is unloaded unless setInstance fetched the atlas, so an atlas that was
			// queued but never fetched stays in the manager.
			if (texture != null)
			{
				if (assets.manager.isLoaded(path, TextureAtlas.class))
				{
					assets.manager.unload(path);
					texture = null;
				}
			}
		}
	}

	@Override
	public void setInstance() 
	{
		if (assets != null && assets.manager != null)
		{
			// This guard makes repeated calls keep the first fetched atlas instead of asking the
			// manager again.
			if (texture == null)
			{
				texture = assets.manager.get(path, TextureAtlas.class);
			}
		}
	}

	public ImageButton createButton(String neutral, String clicked)
	{
		ImageButton returnedButton;
		
		// findRegion looks up a region by name in the atlas; the first image shows at rest and the
		// second while the button is pressed.
		Drawable dup = new TextureRegionDrawable(texture.findRegion(neutral));
		Drawable ddown = new TextureRegionDrawable(texture.findRegion(clicked));
		
		returnedButton = new ImageButton(dup,ddown);
		returnedButton.setDisabled(false);
		returnedButton.setTouchable(Touchable.enabled);
		
		return returnedButton;
	}
	public ImageButton createSimpleCheckButton(String unchecked, String checked)
	{
		ImageButton returnedButton;
		
		Drawable dunchecked = new TextureRegionDrawable(texture.findRegion(unchecked));
		Drawable dchecked = new TextureRegionDrawable(texture.findRegion(checked));
		
		// The checked image also serves as the pressed image, so pressing the button and having it
		// checked look the same.
		returnedButton = new ImageButton(dunchecked,dchecked,dchecked);
		returnedButton.setDisabled(false);
		returnedButton.setTouchable(Touchable.enabled);
		
		return returnedButton;		
	}
	public ImageButton createCheckButton(String up, String down, String checked)
	{
		ImageButton returnedButton;
		
		Drawable dup = new TextureRegionDrawable(texture.findRegion(up));
		Drawable ddown = new TextureRegionDrawable(texture.findRegion(down));
		Drawable dcheck = new TextureRegionDrawable(texture.findRegion(checked));

		// ImageButton takes these as its up, down and checked images, in that order.
		returnedButton = new ImageButton(dup, ddown, dcheck);
		returnedButton.setDisabled(false);
		returnedButton.setTouchable(Touchable.enabled);
		
		return returnedButton;	
	}	
	public Drawable createDrawable(String textureRegion)
	{
		return new TextureRegionDrawable(texture.findRegion(textureRegion));				
	}
}
