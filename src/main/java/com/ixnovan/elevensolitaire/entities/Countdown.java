/*
 * A countdown timer that plays a clock sound in its last seconds. tick compares seconds before and
 * after super.tick, so the sound plays once per change of second rather than on every call, and
 * only while minutes is 0 or less, seconds is below 10 and hacked is false. Counting from 0:10
 * down to 0:00 thus plays it ten times. The result of super.tick is returned unchanged.
 */
package com.ixnovan.elevensolitaire.entities;

import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.timing.CountDownTimer;

public class Countdown extends CountDownTimer {
        private ElevenGame game = null;
        public Countdown(ElevenGame game, int startingMinutes, int startingSeconds) {
                super(startingMinutes, startingSeconds);
                this.game = game;
        }
        
        @Override
        public boolean tick() {
        		int previousSeconds = seconds;
                boolean result = super.tick();
                if (seconds != previousSeconds) {
	                if ((seconds < 10 && minutes <= 0) && !hacked) {
	                        if (game.preferences.isSoundEnabled() && (game.assets.sndClock != null)) {
	                                game.assets.sndClock.play();
	                        }
	                }
                }
                return result;
        }
}
