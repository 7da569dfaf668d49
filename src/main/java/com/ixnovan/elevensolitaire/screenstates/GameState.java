/*
 * Pairs a game screen with this state: entering creates a new screen and sets it on the game, and
 * exiting disposes of it.
 */
package com.ixnovan.elevensolitaire.screenstates;

import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.ai.State;
import com.ixnovan.elevensolitaire.screens.GameScreen;

public class GameState implements State<ElevenGame> {

	/**
	 * Public and null outside the span between enter and exit, so other code must check it before
	 * use.
	 */
	public GameScreen screen = null;

	@Override
	public void enter(ElevenGame entity) {
		screen = new GameScreen(entity);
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
