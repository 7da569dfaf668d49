/*
 * Turns the elapsed seconds that Timer counts into the minutes and seconds left of a fixed start,
 * stops at zero and flags timeOut; reset restores the full time.
 */
package com.ixnovan.elevensolitaire.timing;

/**
 * Counts down from the starting time; Timer supplies the one-second pulse and the pause.
 */
public class CountDownTimer extends Timer {
	public int minutes = 0;
	public int seconds = 0;
	public boolean timeOut = false;
	public boolean hacked = false;

	private int startingSeconds = 0;

	public CountDownTimer(int startingMinutes, int startingSeconds) {
		this.startingSeconds = startingMinutes * 60 + startingSeconds;
		reset();
	}

	@Override
	public boolean tick() {
		// Once timed out, super.tick is never called again, so elapsed time stops growing.
		if (timeOut || !super.tick())
			return false;
		// Example: a 60-second start with 58 elapsed leaves 2, shown as 00:02; past the start it
		// clamps at 0.
		int left = Math.max(startingSeconds - (int) secondsTime, 0);
		minutes = left / 60;
		seconds = left % 60;
		timeOut = (left == 0);
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		minutes = startingSeconds / 60;
		seconds = startingSeconds % 60;
		timeOut = false;
	}

	@Override
	public String getMSTime() {
		return String.format("%02d:%02d", minutes, seconds);
	}
}
