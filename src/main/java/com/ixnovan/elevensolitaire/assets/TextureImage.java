/*
 * Holds an image to draw as a region, either taken from an atlas or built over a texture it loads
 * and owns from an internal file. Render draws the region when there is one, otherwise the full
 * texture, at the origin or at a given position. dispose frees only the owned texture, never an
 * atlas's texture.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureImage
{
	private TextureRegion textureRegion = null;
	private Texture fullTexture = null;

	public void fromAsset(TextureAtlas assetTexture, String name)
	{
        textureRegion = assetTexture.findRegion(name); 
	}
	public void fromInternalFile(String textureName)
	{
		fullTexture = new Texture(Gdx.files.internal(textureName));
		fullTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textureRegion = new TextureRegion(fullTexture);
	}
	public void fromInternalFile(String textureName, int w, int h)
	{
		fromInternalFile(textureName);
		fullTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The region starts at the texture's top-left corner, so a 1024 by 1024 file with w 800
		// and h 480 draws only its top-left 800 by 480 part.
		textureRegion = new TextureRegion(fullTexture, w, h);
	}
	public void render(SpriteBatch batch)
	{
		if (textureRegion != null)
			batch.draw(textureRegion, 0.0f, 0.0f);
		else if (fullTexture != null)
			batch.draw(fullTexture, 0.0f, 0.0f);
	}
	public void render(SpriteBatch batch,float x, float y)
	{
		if (textureRegion != null)
			batch.draw(textureRegion, x, y);
		else if (fullTexture != null)
			batch.draw(fullTexture, x, y);
	}
	public void dispose()
	{
		if (fullTexture != null)
			fullTexture.dispose();
	}

	public TextureRegion getRegion()
	{
		return textureRegion;
	}
}
