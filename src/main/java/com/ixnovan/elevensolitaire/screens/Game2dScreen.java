/*
 * Base screen that owns a scene2d Stage with a StretchViewport of a fixed virtual size, drawn
 * through the game's shared batch. The constructor registers that stage as game.inGameStage and as
 * the input processor, so building a screen takes over input at once. Each frame a render variant
 * advances the Timer and the stage through update, draws, and then polls the back key, which calls
 * the overridable keyBackPressed.
 */
package com.ixnovan.elevensolitaire.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.SpecialKeys;
import com.ixnovan.elevensolitaire.timing.Timer;

public class Game2dScreen extends ScreenAdapter{
	protected Stage stage = null;
	protected Timer timing = null;
	public ElevenGame game = null;
	public static final int HEIGHT = 540;
	public static final int WIDTH = 960;
	
	protected boolean doExit = false;
	public SpecialKeys specialKeys = null;
	protected float red = 1.0f, green = 1.0f, blue = 1.0f, alpha = 1.0f;
	protected float accum = 0;
	protected float fixedTimeStep = 1.0f / 60.0f;
	/**
	 * Limits accum to two steps (1/30 s), so at most two updates run per frame and a long stall
	 * cannot cause a burst of catch-up steps.
	 */
	protected float MAX_TIME_PER_FRAME = fixedTimeStep * 2;
	
	public Game2dScreen(ElevenGame game) {
		this(game, WIDTH, HEIGHT);
	}
	
	public Game2dScreen(ElevenGame game, float w, float h) {
		this.game = game;
		stage = new Stage(new StretchViewport(w, h), game.batch);
		timing = new Timer();
		game.inGameStage = stage;
		specialKeys = new SpecialKeys(true, true);
		doExit = false;
		Gdx.input.setInputProcessor(stage);
	}
	
	public void update(float delta){
		timing.tick();
		stage.act(delta);
	}
	
	@Override
	public void render(float delta) {
		// With 60 steps per second, a delta of 0.01 runs no update this frame. A following delta
		// of 0.016 brings accum to 0.026, which runs one update and leaves about 0.0093. Each step
		// passes the whole frame delta to update.
		accum += delta;
		if (accum > MAX_TIME_PER_FRAME) {
			accum = MAX_TIME_PER_FRAME;
		}
		while (accum > fixedTimeStep) {
			update(delta);
			accum -= fixedTimeStep;
		} 
		Gdx.gl.glClearColor(red, green, blue, alpha);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
		
		if(specialKeys.isBackButtonActive && Gdx.input.isKeyPressed(Keys.BACK)) keyBackPressed();
	}
	
	public void render(float delta, TiledMapRenderer tiledMapRenderer){
		accum += delta;
		if (accum > MAX_TIME_PER_FRAME) {
			accum = MAX_TIME_PER_FRAME;
		}
		while (accum > fixedTimeStep) {
			update(delta);
			accum -= fixedTimeStep;
		} 
		tiledMapRenderer.render();
		stage.draw();
		
		if(specialKeys.isBackButtonActive && Gdx.input.isKeyPressed(Keys.BACK)) keyBackPressed();
	}
	
	/**
	 * Variant without stepping: it runs one act per call with the Graphics delta, then draws the
	 * root directly with the stage camera's projection and skips it when the root is hidden.
	 */
	public void render(){
		timing.tick();
		stage.act(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClearColor(red, green, blue, alpha);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		game.batch.setProjectionMatrix(stage.getCamera().combined);
		game.batch.begin();
		if (stage.getRoot().isVisible()) {
			stage.getRoot().draw(game.batch, 1);
		}
		game.batch.end();
		
		if(specialKeys.isBackButtonActive && Gdx.input.isKeyPressed(Keys.BACK)) keyBackPressed();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the virtual area after the viewport resizes.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		if (stage != null){
			stage.dispose();
			// Setting stage to null makes a repeated dispose do nothing.
			stage = null;
		}
	}
	
	public void keyBackPressed(){
		doExit = true;
	}
}
