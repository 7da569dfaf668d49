/*
 * Creates and shows a loading screen when the state is entered, and disposes of it when the state
 * is left.
 */
package com.ixnovan.elevensolitaire.screenstates;

import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.ai.State;
import com.ixnovan.elevensolitaire.screens.LoadingScreen;

public class LoadingState implements State<ElevenGame> {

	private LoadingScreen screen = null;

	@Override
	public void enter(ElevenGame entity) {
		screen = new LoadingScreen(entity);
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
