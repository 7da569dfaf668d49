/*
 * Loads the card data and the deck texture atlas for the next round, then hands off to
 * TutorialState or GameState. The constructor zeroes the round counters in preferences, show fills
 * game.cards and queues the atlas, and render polls the asset manager until loading ends.
 */
package com.ixnovan.elevensolitaire.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.StaticFields;
import com.ixnovan.elevensolitaire.assets.TextureAsset;
import com.ixnovan.elevensolitaire.entities.ArrayStringFileData;
import com.ixnovan.elevensolitaire.screenstates.GameState;
import com.ixnovan.elevensolitaire.screenstates.TutorialState;

public class LoadingBaralhoScreen extends Game2dScreen {
	private Image fundo = null;
	private boolean done = false;

	public LoadingBaralhoScreen(ElevenGame game) {
		super(game, StaticFields.App.WIDTH, StaticFields.App.HEIGHT);
		this.game.preferences.points = 0;
		this.game.preferences.numberOfElevens = 0;
		this.game.preferences.nextTutor=0;
	}

	private void loadData() {
		game.countValues.clear();
		game.cards.clearAll();
		game.auxSb.setLength(0);
		// Builds the data path from preferences: "lang/baralho.tu" for the tutorial, or else the
		// deck index appended, so chosenDeck 2 gives "lang/baralho.2".
		game.auxSb.append("lang/baralho.");
		if(this.game.preferences.goToTutorial){ 
			game.auxSb.append("tu");
		}
		else game.auxSb.append(this.game.preferences.chosenDeck);
		game.cards.assignData(new ArrayStringFileData(game.auxSb.toString()), !this.game.preferences.goToTutorial);
	}

	@Override
	public void show() {
		loadData();
		fundo = new Image(game.assets.mainAsset.texture.findRegion("fundo"));
		fundo.setPosition(0, 0);
		fundo.setFillParent(true);
		stage.addActor(fundo);
		
		// The tutorial always uses atlas index 1; otherwise the persisted deck index picks the
		// atlas.
		int indice=1;
		if(!game.preferences.goToTutorial) indice = game.preferences.getChosenDeck();
		
		game.assets.baralho = new TextureAsset(game.assets,StaticFields.Decks.decksAtlas[indice]);
		game.assets.baralho.load();
		done = false;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		if (game.assets.manager.update()) {
			// setInstance runs only after manager.update() reports that every queued asset has
			// finished loading.
			game.assets.baralho.setInstance();
			if (this.game.preferences.goToTutorial)
				this.game.gameState.changeState(new TutorialState());
			else
				this.game.gameState.changeState(new GameState());
		}
	}
}
