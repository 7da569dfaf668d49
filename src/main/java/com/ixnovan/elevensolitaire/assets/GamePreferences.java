package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Wraps a libGDX Preferences file; put calls stay in memory until commit flushes them.
 */
public class GamePreferences 
{
	public static final String LEVEL = "level";
	public static final String MUSIC = "music";
	public static final String SOUND = "sound";
	
	private Preferences preferences = null;
	
	public GamePreferences(String filename)
	{
		preferences = Gdx.app.getPreferences(filename);
	}
	
	public void commit()
	{
		preferences.flush();
	}
	public void setLong(String name, long value)
	{
		preferences.putLong(name, value);
	}
	public long getLong(String name, long defaultValue)
	{
		return preferences.getLong(name, defaultValue);
	}
	public String getString(String name)
	{
		// A missing key returns a single space.
		return preferences.getString(name, " ");
	}
	public void setString(String name, String value)
	{
		preferences.putString(name, value);
	}
	public boolean getBoolean(String name)
	{
		return preferences.getBoolean(name, false);
	}
	/**
	 * The second argument is the value stored, not a default.
	 */
	public void setBoolean(String name, boolean defaultValue)
	{
		preferences.putBoolean(name, defaultValue);
	}
	public void setInt(String name, int value)
	{
		preferences.putInteger(name, value);
	}
	public int getInt(String name, int defaultValue)
	{
		return preferences.getInteger(name, defaultValue);
	}	
	/**
	 * Level defaults to 0, and sound and music default to on when never saved.
	 */
	public int getLevel()
	{
		return preferences.getInteger(LEVEL, 0);
	}
	public void setLevel(int level)
	{
		preferences.putInteger(LEVEL, level);
	}
	public void setSound(boolean soundon)
	{
		preferences.putBoolean(SOUND, soundon);
	}
	public boolean isSoundEnabled()
	{
		return preferences.getBoolean(SOUND, true);
	}
	public void setMusic(boolean musicon)
	{
		preferences.putBoolean(MUSIC, musicon);
	}
	public boolean isMusicEnabled()
	{
		return preferences.getBoolean(MUSIC, true);
	}	
}
