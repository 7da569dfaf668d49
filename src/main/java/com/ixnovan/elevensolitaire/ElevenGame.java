/*
 * Builds the objects every screen shares in create, then hands control to a state machine that
 * starts in the loading state. dispose first lets the base Game hide its current screen, then
 * frees the assets and the sprite batch.
 */
package com.ixnovan.elevensolitaire;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.StringBuilder;
import com.ixnovan.elevensolitaire.ai.DefaultStateMachine;
import com.ixnovan.elevensolitaire.ai.StateMachine;
import com.ixnovan.elevensolitaire.assets.GameAssets;
import com.ixnovan.elevensolitaire.assets.GamePreferences;
import com.ixnovan.elevensolitaire.entities.AchievementsManager;
import com.ixnovan.elevensolitaire.entities.Cards;
import com.ixnovan.elevensolitaire.screenstates.LoadingState;

/**
 * Holds what the screens share; the screen states are driven through gameState.
 */
public class ElevenGame extends Game
{
	public SpriteBatch batch = null;
	public Stage inGameStage = null;
	public GamePreferences preferences = null;
	public GameAssets assets = null;
	public Cards cards = null;
	/**
	 * Values of the selected cards in selection order; the round tests see it emptied after each
	 * sum of eleven.
	 */
	public IntArray countValues = null;
	public StringBuilder auxSb = null;
	public StateMachine<ElevenGame> gameState = null;
	public AppResolver appResolver = null;
	public AchievementsManager achievementsManager = null;

	public ElevenGame(AppResolver appResolver)
	{
		// Kept before create runs, so any state entered from create can already reach the platform
		// services.
		this.appResolver = appResolver;
	}

	@Override
	public void create()
	{
		batch = new SpriteBatch();
		preferences = new GamePreferences(StaticFields.App.TAG);
		assets = new GameAssets(this);
		cards = new Cards(this);
		countValues = new IntArray();
		auxSb = new StringBuilder();
		achievementsManager = new AchievementsManager(this);
		gameState = new DefaultStateMachine<ElevenGame>(this);
		// changeState enters the new state at once, so this must come after every shared field
		// above is built.
		gameState.changeState(new LoadingState());
	}

	@Override
	public void dispose()
	{
		super.dispose();
		assets.dispose();
		batch.dispose();
	}
}
