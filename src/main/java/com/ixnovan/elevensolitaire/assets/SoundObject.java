/*
 * Plays a libGDX sound and can drop any play that comes within duration_ms of the last accepted
 * one.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.audio.Sound;

public class SoundObject 
{
	public Sound sound;
	public long id;

	private float duration_ms;
	private long start;
	private boolean isTimingOn = true;
	
	public SoundObject(Sound soundFile)
	{
		isTimingOn = false;
		sound = soundFile;
	}
	public SoundObject(Sound soundFile, float timing_ms)
	{
		duration_ms = timing_ms;
		sound = soundFile;
		isTimingOn = true;
		start = System.currentTimeMillis();
	}

	
	public void stopAll()
	{
		if (sound != null)
			sound.stop();
	}
	public long play(float volume)
	{
		id = -1;
		
		if (isTimingOn)
		{
			long endVal = System.currentTimeMillis();
			
			// The test is strictly greater than: with 235 ms, plays 100 ms and 235 ms after the
			// last accepted one are dropped and return -1, while a play at 300 ms goes through and
			// restarts the window. The window also starts at construction.
			if (endVal - start > duration_ms)
			{
				id = sound.play(volume);
				start = System.currentTimeMillis();
			}
		}
		else
		{
			id = sound.play(volume);
		}
		return id;
	}
}
