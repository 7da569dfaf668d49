/*
 * Ties a loading screen's life to this state. A fresh screen is made and set on entry, then
 * disposed of and dropped on exit.
 */
package com.ixnovan.elevensolitaire.screenstates;

import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.ai.State;
import com.ixnovan.elevensolitaire.screens.LoadingBaralhoScreen;

public class LoadingBaralhoState implements State<ElevenGame> {
	
	private LoadingBaralhoScreen screen = null;

	@Override
	public void enter(ElevenGame entity) {
		screen = new LoadingBaralhoScreen(entity);
		entity.setScreen(screen);
	}

	@Override
	public void exit(ElevenGame entity) {
		if(screen != null){
			screen.dispose();
			screen = null;
		}
	}

}
