/*
 * Unit-tests Timer and CountDownTimer outside the game. second moves a timer's start far back, so
 * one tick counts one second.
 */
package com.ixnovan.elevensolitaire.timing;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimingTest {

	/** Sets the timer's start far enough back, past any float rounding of nanoTime, that its tick counts a second. */
	private static boolean second(Timer t) {
		t.startTime -= 1e12f;
		return t.tick();
	}

	@Test
	void theCountdownRollsTheMinuteOverAndStopsAtZero() {
		CountDownTimer t = new CountDownTimer(1, 0);
		assertEquals("01:00", t.getMSTime());
		// A fresh timer has not yet reached its first second, so tick returns false.
		assertFalse(t.tick());
		assertTrue(second(t));
		assertEquals("00:59", t.getMSTime());
		// 58 elapsed plus one leaves 00:01; the next second reaches zero, and from then on tick
		// returns false.
		t.secondsTime = 58;
		second(t);
		assertEquals("00:01", t.getMSTime());
		assertFalse(t.timeOut);
		second(t);
		assertTrue(t.timeOut);
		assertFalse(second(t));
		assertEquals("00:00", t.getMSTime());
		t.reset();
		assertEquals("01:00", t.getMSTime());
		assertFalse(t.timeOut);
	}

	@Test
	void aPausedCountdownFreezes() {
		CountDownTimer t = new CountDownTimer(0, 30);
		t.pause = true;
		assertFalse(second(t));
		assertEquals("00:30", t.getMSTime());
		t.pause = false;
		// Unpaused, tick counts the second that was forced while paused.
		assertTrue(t.tick());
		assertEquals("00:29", t.getMSTime());
	}

	@Test
	void theTimerCountsUpAndDropsWholeHours() {
		Timer t = new Timer();
		assertTrue(second(t));
		assertEquals(1, t.secondsTime);
		// 3725 seconds is 1 hour, 2 minutes and 5 seconds; the hour is dropped, which gives 02:05.
		t.secondsTime = 3725;
		assertEquals("02:05", t.getMSTime());
	}
}
