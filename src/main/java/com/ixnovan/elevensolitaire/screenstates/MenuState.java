/*
 * Gives the menu screen the same life as this state: created and set on the game in enter,
 * disposed of in exit.
 */
package com.ixnovan.elevensolitaire.screenstates;

import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.ai.State;
import com.ixnovan.elevensolitaire.screens.MenuScreen;

public class MenuState implements State<ElevenGame> {

	private MenuScreen screen = null;

	@Override
	public void enter(ElevenGame entity) {
		screen = new MenuScreen(entity);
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
