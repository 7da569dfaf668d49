/*
 * On entry, builds a new deck-choosing screen and makes it the game's screen; on exit, disposes of
 * that screen and clears the reference.
 */
package com.ixnovan.elevensolitaire.screenstates;

import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.ai.State;
import com.ixnovan.elevensolitaire.screens.ChooseDeckScreen;

public class ChooseDeckState implements State<ElevenGame> {

	public ChooseDeckScreen screen = null;

	@Override
	public void enter(ElevenGame entity) {
		screen = new ChooseDeckScreen(entity);
		entity.setScreen(screen);
	}

	@Override
	public void exit(ElevenGame entity) {
		// Null before any enter or after an earlier exit, so a second exit does nothing.
		if (screen != null) {
			screen.dispose();
			screen = null;
		}
	}

}
