package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * The manager holds the TTF generator; the BitmapFont is generated from it using the parameters
 * set before setInstance.
 */
public class MainFont implements IAsset 
{
	private AssetHandler assets = null;
	private String path = null;
	private FreeTypeFontParameter ftflp = null;
	private int size = 32;
	public BitmapFont font = null;
	
	public MainFont(AssetHandler assets, String path, int size)
	{
		this.assets = assets;
		this.path = path;
		this.size = size;
		
		ftflp = new FreeTypeFontParameter();
        // Non-incremental, so every glyph is baked at generation; the mipmaps serve the
        // MipMapLinearLinear min filter when text is drawn scaled down.
        ftflp.incremental = false;  
        ftflp.size = size;
        ftflp.genMipMaps = true;
        ftflp.borderWidth = 0.0f;
        ftflp.borderStraight = true;
        ftflp.borderColor = Color.BLACK;
        ftflp.color = Color.valueOf("eeeeff");
        ftflp.minFilter = TextureFilter.MipMapLinearLinear;
        ftflp.magFilter = TextureFilter.Linear; 
	}
	@Override
	public void load() 
	{
		if (assets != null && assets.manager != null)
			assets.manager.load(path,FreeTypeFontGenerator.class);
	}

	@Override
	public void unload() 
	{
		if (assets != null && assets.manager != null)
		{
			if (assets.manager.isLoaded(path, FreeTypeFontGenerator.class))
				assets.manager.unload(path);
		}
		// The generated font and its texture are this asset's own, not the manager's.
		if (font != null)
		{
			font.dispose();
			font = null;
		}		
	}
	@Override
	public void setInstance() 
	{
		if (assets != null && assets.manager != null)
		{
			if (font == null)
			{
				FreeTypeFontGenerator ftfg = assets.manager.get(path,FreeTypeFontGenerator.class);
				font = ftfg.generateFont(ftflp);
			}
		}		
	}
	/**
	 * setChars and setBorder take effect only when called before setInstance generates the font.
	 */
	public void setChars(String chars)
	{
		ftflp.characters = chars;
	}
	public void setBorder(float size)
	{
		ftflp.borderWidth = size;
	}
}
