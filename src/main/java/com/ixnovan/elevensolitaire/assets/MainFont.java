/*
 * Generates one bitmap font from a TrueType file, which the shared manager loads as a FreeType
 * generator. The constructor sets up font parameters at the given pixel size, and setBorder and
 * setChars adjust them. setInstance hands the parameters to the generator, so adjustments only
 * affect a font generated afterwards. unload releases the generator and disposes the font.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

public class MainFont implements IAsset 
{
	private AssetHandler assets = null;
	private String path = null;
	private FreeTypeFontParameter fontParameter = null;
	private int size = 32;
	public BitmapFont font = null;
	
	public MainFont(AssetHandler assets, String path, int size)
	{
		this.assets = assets;
		this.path = path;
		this.size = size;
		
		fontParameter = new FreeTypeFontParameter();
        // All glyphs are built when the font is generated rather than on demand, and mipmaps are
        // made to suit the mipmapped minifying filter used when text is drawn smaller.
        fontParameter.incremental = false;  
        fontParameter.size = size;
        fontParameter.genMipMaps = true;
        fontParameter.borderWidth = 0.0f;
        fontParameter.borderStraight = true;
        fontParameter.borderColor = Color.BLACK;
        fontParameter.color = Color.valueOf("eeeeff");
        fontParameter.minFilter = TextureFilter.MipMapLinearLinear;
        fontParameter.magFilter = TextureFilter.Linear; 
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
			// Generating only while font is null keeps repeated calls from making a second font;
			// to apply new parameters, unload first.
			if (font == null)
			{
				FreeTypeFontGenerator generator = assets.manager.get(path,FreeTypeFontGenerator.class);
				font = generator.generateFont(fontParameter);
			}
		}		
	}
	public void setChars(String chars)
	{
		fontParameter.characters = chars;
	}
	public void setBorder(float size)
	{
		fontParameter.borderWidth = size;
	}
}
