/*
 * Wraps one named libGDX preferences file with typed getters and setters. Fixed keys cover the
 * level, the audio switches, the chosen deck, the last points and a play count for each deck, and
 * in-memory counters track the running game. Every setter only stages a value, and nothing reaches
 * storage until commit flushes it, so set all values and then commit once. Getters fall back to a
 * default when a key is absent: zero for counts, level, deck and points, true for sound and music,
 * and false for other booleans.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences 
{
	/**
	 * These are the keys in the preferences file; renaming one leaves values stored under the old
	 * name unreachable.
	 */
	public static final String LEVEL = "level";
	public static final String MUSIC = "music";
	public static final String SOUND = "sound";
	public static final String CHOSEN_DECK = "chosenDeck";
	public static final String LAST_POINTS = "lastPoints";
	public static final String NUMBERS_PLAYED = "numbersPlayed";
	public static final String CLASSIC_PLAYED = "classicPlayed";
	public static final String ROMAN_PLAYED = "romanPlayed";
	public static final String ANIMALS_PLAYED = "animalsPlayed";
	public static final String DOTS_PLAYED = "dotsPlayed";
	
	/**
	 * The running game's values, kept in memory only.
	 */
	public int points = 0;
	public int numberOfElevens = 0;
	public int nextTutor = 0;
	public int chosenDeck = 0;
	public int numbersPlayed = 0;
	public int classicPlayed = 0;
	public int romanPlayed = 0;
	public int animalsPlayed = 0;
	public int dotsPlayed = 0;
	public boolean goToTutorial = false;
	
	private Preferences preferences = null;
	
	public GamePreferences(String filename)
	{
		// Gets the preferences store with this name from the running application; values saved
		// earlier under that name are read from it.
		preferences = Gdx.app.getPreferences(filename);
	}
	
	public void commit()
	{
		// Writes all staged puts to storage; values set since the last commit are lost if the app
		// ends before this runs.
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
		// A missing key returns a single space rather than an empty string, so an empty result
		// cannot be used to detect that the key is absent.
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
	public void setBoolean(String name, boolean value)
	{
		preferences.putBoolean(name, value);
	}
	public void setInt(String name, int value)
	{
		preferences.putInteger(name, value);
	}
	public int getInt(String name, int defaultValue)
	{
		return preferences.getInteger(name, defaultValue);
	}	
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
		// Defaults to true, so sound stays on until the player switches it off and that choice is
		// committed.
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
	public int getChosenDeck()
	{
		return preferences.getInteger(CHOSEN_DECK, 0);
	}
	public void setChosenDeck(int deck)
	{
		preferences.putInteger(CHOSEN_DECK, deck);
	}
	/**
	 * The best total so far.
	 */
	public int getLastPoints()
	{
		return preferences.getInteger(LAST_POINTS, 0);
	}
	public void setLastPoints(int points)
	{
		preferences.putInteger(LAST_POINTS, points);
	}
	public int getNumbersPlayed()
	{
		// Each deck's counter has its own key. These stored values share nothing with the
		// in-memory fields numbersPlayed to dotsPlayed, so values must be copied between them
		// explicitly.
		return preferences.getInteger(NUMBERS_PLAYED, 0);
	}
	public void setNumbersPlayed(int played)
	{
		preferences.putInteger(NUMBERS_PLAYED, played);
	}
	public int getClassicPlayed()
	{
		return preferences.getInteger(CLASSIC_PLAYED, 0);
	}
	public void setClassicPlayed(int played)
	{
		preferences.putInteger(CLASSIC_PLAYED, played);
	}
	public int getRomanPlayed()
	{
		return preferences.getInteger(ROMAN_PLAYED, 0);
	}
	public void setRomanPlayed(int played)
	{
		preferences.putInteger(ROMAN_PLAYED, played);
	}
	public int getAnimalsPlayed()
	{
		return preferences.getInteger(ANIMALS_PLAYED, 0);
	}
	public void setAnimalsPlayed(int played)
	{
		preferences.putInteger(ANIMALS_PLAYED, played);
	}
	public int getDotsPlayed()
	{
		return preferences.getInteger(DOTS_PLAYED, 0);
	}
	public void setDotsPlayed(int played)
	{
		preferences.putInteger(DOTS_PLAYED, played);
	}
}
