/*
 * Counts whole seconds of wall-clock time. Each tick measures the nanoseconds since startTime.
 * Once a full second has passed, it adds one to secondsTime and restarts the interval, and
 * getMSTime formats the count as mm:ss.
 */
package com.ixnovan.elevensolitaire.timing;

import com.badlogic.gdx.utils.StringBuilder;

public class Timer {
	public long startTime = System.nanoTime();
	public double secondsTime = 0;
	public float elapsedTime = 0;
	public boolean pause = false;

	private StringBuilder sb = new StringBuilder();

	public Timer() {
		reset();
	}

	public boolean tick() {
		if (!pause) {
			// Left frozen while paused, so setPause can resume from the same partial second.
			elapsedTime = System.nanoTime() - startTime;
			if (elapsedTime >= 1000000000) {
				secondsTime += 1;
				startTime = System.nanoTime();
				return true;
			}
		}
		return false;
	}

	public void reset() {
		secondsTime = 0;
		elapsedTime = 0;
		startTime = System.nanoTime();
	}

	public void setPause(boolean paused) {
		// On leaving a pause the count goes on from where it stopped, without the paused time.
		if (pause && !paused)
			startTime = System.nanoTime() - (long) elapsedTime;
		pause = paused;
	}

	public String getMSTime() {
		int seconds = (int) (secondsTime % 60);
		// Minutes wrap at 60, so 3725 seconds gives 2 minutes and 5 seconds, shown as 02:05.
		int minutes = (int) ((secondsTime / 60) % 60);
		// The one buffer is cleared and reused on every call.
		sb.setLength(0);
		if (minutes < 10)
			sb.append("0");
		sb.append(minutes);
		sb.append(":");
		if (seconds < 10)
			sb.append("0");
		sb.append(seconds);
		return sb.toString();
	}
}
