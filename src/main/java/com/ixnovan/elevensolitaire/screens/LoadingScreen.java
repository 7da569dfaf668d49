/*
 * Startup splash that fades a logo in, queues every sound, font, texture and music asset, and then
 * moves to the menu. render has two phases kept apart by doDisapear. Once loading has ended and
 * the 2-second fade-in is over, it binds each asset with setInstance, starts a 1-second fade-out
 * and resets the timer. After more than one further second it changes to MenuState.
 */
package com.ixnovan.elevensolitaire.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.StaticFields;
import com.ixnovan.elevensolitaire.assets.TextureImage;
import com.ixnovan.elevensolitaire.screenstates.MenuState;

public class LoadingScreen extends Game2dScreen {
	private float timeout = 2.0f;
	private boolean doDisapear = false;

	private TextureImage title = null;
	private Image titleImage = null;

	public LoadingScreen(ElevenGame game) {
		super(game, StaticFields.App.WIDTH, StaticFields.App.HEIGHT);
	}

	@Override
	public void show() {
		this.game.appResolver.showOrLoadInterstital();
		title = new TextureImage();
		// The logo file depends on the real backbuffer width: above 810 pixels the larger image is
		// used. Either one is shown at 128x128, centred on the stage.
		if (Gdx.app.getGraphics().getWidth() > 810)
			title.fromInternalFile("logo2.png");
		else
			title.fromInternalFile("smalllogo2.png");

		this.titleImage = new Image(this.title.getRegion());
		this.titleImage.setSize(128, 128);
		this.titleImage.setPosition(
				stage.getWidth() / 2.0f - titleImage.getWidth() / 2.0f,
				stage.getHeight() / 2.0f - titleImage.getHeight() / 2.0f);
		// Alpha is set to 0 so that fadeIn(timeout) below starts from invisible.
		this.titleImage.setColor(this.titleImage.getColor().r,
				this.titleImage.getColor().g, this.titleImage.getColor().b,
				0.0f);
		stage.addActor(titleImage);

		game.assets.sndWrongCard.load();
		game.assets.sndClick.load();
		game.assets.sndClock.load();
		game.assets.sndBlink.load();
		game.assets.sndWoosh.load();
		game.assets.sndBoom.load();
		game.assets.mainAsset.load();
		game.assets.mainFont.load();
		game.assets.gameFont.load();
		game.assets.dlgPointFont.load();
		game.assets.tutorialFont.load();
		game.assets.clockFont.load();
		game.assets.music.load();

		timing.reset();
		doDisapear = false;
		titleImage.addAction(Actions.fadeIn(timeout));
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// doDisapear lets this block run only once; without it, the assets would be bound again
		// and the fade-out restarted on every frame.
		if (game.assets.manager.update() && timing.secondsTime > timeout
				&& !doDisapear) {
			game.assets.sndWrongCard.setInstance();
			game.assets.sndClick.setInstance();
			game.assets.sndClock.setInstance();
			game.assets.sndBlink.setInstance();
			game.assets.sndWoosh.setInstance();
			game.assets.sndBoom.setInstance();
			game.assets.mainAsset.setInstance();
			game.assets.mainFont.setInstance();
			game.assets.gameFont.setInstance();
			game.assets.dlgPointFont.setInstance();
			game.assets.tutorialFont.setInstance();
			game.assets.clockFont.setInstance();
			game.assets.music.setInstance();
			doDisapear = true;
			titleImage.addAction(Actions.fadeOut(1.0f));
			timing.reset();
		}

		if (doDisapear && timing.secondsTime > 1) {
			game.gameState.changeState(new MenuState());
		}
	}

	@Override
	public void dispose() {
		// Releases the logo texture before the base class disposes the stage.
		if (title != null) {
			this.title.dispose();
			this.title = null;
		}

		super.dispose();
	}

}
