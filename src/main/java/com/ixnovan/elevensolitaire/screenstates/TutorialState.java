/*
 * Shows a newly built tutorial screen when entered. The matching exit disposes of it and resets
 * the field, so each visit gets a new screen.
 */
package com.ixnovan.elevensolitaire.screenstates;

import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.ai.State;
import com.ixnovan.elevensolitaire.screens.TutorialScreen;

public class TutorialState implements State<ElevenGame> {

	private TutorialScreen screen = null;

	@Override
	public void enter(ElevenGame entity) {
		screen = new TutorialScreen(entity);
		entity.setScreen(screen);
	}

	@Override
	public void exit(ElevenGame entity) {
		if (screen != null) {
			screen.dispose();
			screen = null;
		}
	}

}
