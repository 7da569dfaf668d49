/*
 * Declares an asset's lifecycle: load queues it, setInstance fetches the loaded object, and unload
 * releases it.
 */
package com.ixnovan.elevensolitaire.assets;

public interface IAsset 
{
	public void load();
	public void unload();
	public void setInstance();
}
