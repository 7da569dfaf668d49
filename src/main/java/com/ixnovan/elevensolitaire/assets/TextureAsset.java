/*
 * Makes the atlas wrapper concrete, adding nothing, for one atlas path.
 */
package com.ixnovan.elevensolitaire.assets;

public class TextureAsset extends AbstractTextureAsset
{
	public TextureAsset(AssetHandler assets, String path) 
	{
		super(assets, path);
	}
}
