/*
 * Eight small images share one texture region and are used two ways: attach sends the first four
 * circling a rectangle forever, and boom throws all eight outward while they fade. Both first
 * reset visibility, actions and alpha, so either can follow the other. The images draw only after
 * addToStage puts them on the game's in-game stage, and updateZIndex brings them above actors
 * added later. isAttached reads only the first image.
 */
package com.ixnovan.elevensolitaire.entities;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixnovan.elevensolitaire.ElevenGame;

public class Sparks {

	private ElevenGame game = null;
	
	private Image imgAmarela1 = null;
	private Image imgAmarela2 = null;
	private Image imgAmarela3 = null;
	private Image imgAmarela4 = null;
	
	private Image imgAmarela5 = null;
	private Image imgAmarela6 = null;
	private Image imgAmarela7 = null;
	private Image imgAmarela8 = null;

	/**
	 * All eight share the given size and start hidden.
	 */
	public Sparks(ElevenGame game, float w, float h) {
		super();
		this.game = game;
		
		// One Drawable instance is shared by all eight images.
		Drawable dr = new TextureRegionDrawable(game.assets.mainAsset.texture.findRegion("amarelo"));
		imgAmarela1 = new Image(dr);
		imgAmarela1.setSize(w, h);
		imgAmarela1.setVisible(false);
		
		imgAmarela2 = new Image(dr);
		imgAmarela2.setSize(w, h);
		imgAmarela2.setVisible(false);
		
		imgAmarela3 = new Image(dr);
		imgAmarela3.setSize(w, h);
		imgAmarela3.setVisible(false);
		
		imgAmarela4 = new Image(dr);
		imgAmarela4.setSize(w, h);
		imgAmarela4.setVisible(false);
		
		//only used by boom
		imgAmarela5 = new Image(dr);
		imgAmarela5.setSize(w, h);
		imgAmarela5.setVisible(false);
		
		imgAmarela6 = new Image(dr);
		imgAmarela6.setSize(w, h);
		imgAmarela6.setVisible(false);
		
		imgAmarela7 = new Image(dr);
		imgAmarela7.setSize(w, h);
		imgAmarela7.setVisible(false);
		
		imgAmarela8 = new Image(dr);
		imgAmarela8.setSize(w, h);
		imgAmarela8.setVisible(false);
		
	}
	
	/**
	 * Until this runs the images belong to no stage and are never drawn.
	 */
	public void addToStage() {
        game.inGameStage.addActor(imgAmarela1);
        game.inGameStage.addActor(imgAmarela2);
        game.inGameStage.addActor(imgAmarela3);
        game.inGameStage.addActor(imgAmarela4);
        
        game.inGameStage.addActor(imgAmarela5);
        game.inGameStage.addActor(imgAmarela6);
        game.inGameStage.addActor(imgAmarela7);
        game.inGameStage.addActor(imgAmarela8);

	}
	
	/**
	 * toFront runs in order 1 to 8, so image 8 ends topmost and all eight sit above every other
	 * actor.
	 */
	public void updateZIndex() {
		imgAmarela1.toFront();
		imgAmarela2.toFront();
		imgAmarela3.toFront();
		imgAmarela4.toFront();
		
		imgAmarela5.toFront();
		imgAmarela6.toFront();
		imgAmarela7.toFront();
		imgAmarela8.toFront();
	}
	
	/**
	 * All eight share the constructor's size, so image 1 stands for every image.
	 */
	public float getSingleSparkWidth() {
		return imgAmarela1.getWidth();
	}
	
	public float getSingleSparkHeight() {
		return imgAmarela1.getHeight();
	}
	
	/**
	 * Also true after boom, which leaves the images visible at alpha 0; only deAttach makes it
	 * false.
	 */
	public boolean isAttached() {
		return imgAmarela1.isVisible();
	}
	
	/**
	 * Hides without clearing actions, so an orbit keeps running on hidden images until the next
	 * attach or boom clears it.
	 */
	public void deAttach() {
		imgAmarela1.setVisible(false);
		imgAmarela2.setVisible(false);
		imgAmarela3.setVisible(false);
		imgAmarela4.setVisible(false);
		
		imgAmarela5.setVisible(false);
		imgAmarela6.setVisible(false);
		imgAmarela7.setVisible(false);
		imgAmarela8.setVisible(false);
	}
	
	/**
	 * All eight start at (x, y). Over 0.4 s, images 1 to 4 move 50 along the axes and 5 to 8 move
	 * 60 diagonally, all fading from alpha 1 to 0. They are not hidden afterwards.
	 */
	public void boom(float x, float y) {
		// Brought to the front first so the burst draws over the cards.
		updateZIndex();
		imgAmarela1.setVisible(true);
		imgAmarela2.setVisible(true);
		imgAmarela3.setVisible(true);
		imgAmarela4.setVisible(true);
		imgAmarela5.setVisible(true);
		imgAmarela6.setVisible(true);
		imgAmarela7.setVisible(true);
		imgAmarela8.setVisible(true);

		// Stops any endless orbit from attach, which would otherwise keep moving the images
		// alongside the burst.
		imgAmarela1.clearActions();
		imgAmarela2.clearActions();
		imgAmarela3.clearActions();
		imgAmarela4.clearActions();
		imgAmarela5.clearActions();
		imgAmarela6.clearActions();
		imgAmarela7.clearActions();
		imgAmarela8.clearActions();
		
		// A burst ends at alpha 0, so each one starts from full alpha again.
		imgAmarela1.getColor().a = 1f;
		imgAmarela2.getColor().a = 1f;
		imgAmarela3.getColor().a = 1f;
		imgAmarela4.getColor().a = 1f;
		imgAmarela5.getColor().a = 1f;
		imgAmarela6.getColor().a = 1f;
		imgAmarela7.getColor().a = 1f;
		imgAmarela8.getColor().a = 1f;
		
		imgAmarela1.setPosition(x, y);
		imgAmarela2.setPosition(x, y);
		imgAmarela3.setPosition(x, y);
		imgAmarela4.setPosition(x, y);
		imgAmarela5.setPosition(x, y);
		imgAmarela6.setPosition(x, y);
		imgAmarela7.setPosition(x, y);
		imgAmarela8.setPosition(x, y);
		
		// Move and fade are separate actions, so they run in parallel over the same 0.4 s.
		imgAmarela1.addAction(Actions.moveTo(x + 50f, y, 0.4f));
		imgAmarela1.addAction(Actions.alpha(0f, 0.4f));
		imgAmarela2.addAction(Actions.moveTo(x - 50f, y, 0.4f));
		imgAmarela2.addAction(Actions.alpha(0f, 0.4f));
		imgAmarela3.addAction(Actions.moveTo(x, y + 50f, 0.4f));
		imgAmarela3.addAction(Actions.alpha(0f, 0.4f));
		imgAmarela4.addAction(Actions.moveTo(x, y - 50f, 0.4f));
		imgAmarela4.addAction(Actions.alpha(0f, 0.4f));

		imgAmarela5.addAction(Actions.moveTo(x+60f, y-60f, 0.4f));
		imgAmarela5.addAction(Actions.alpha(0f, 0.4f));
		imgAmarela6.addAction(Actions.moveTo(x+60f, y+60f, 0.4f));
		imgAmarela6.addAction(Actions.alpha(0f, 0.4f));
		imgAmarela7.addAction(Actions.moveTo(x-60f, y+60f, 0.4f));
		imgAmarela7.addAction(Actions.alpha(0f, 0.4f));
		imgAmarela8.addAction(Actions.moveTo(x-60f, y-60f, 0.4f));
		imgAmarela8.addAction(Actions.alpha(0f, 0.4f));
	}
	
	/**
	 * (x, y) is the rectangle's top-left corner; y grows upward in scene2d, so y-h is the bottom
	 * edge. With x 100, y 200, w 80 and h 120 the corners are (100, 200), (180, 200), (180, 80)
	 * and (100, 80).
	 */
	public void attach(float x, float y, float w, float h) {
		updateZIndex();
		
		imgAmarela1.setVisible(true);
		imgAmarela2.setVisible(true);
		imgAmarela3.setVisible(true);
		imgAmarela4.setVisible(true);
		// Images 5 to 8 are hidden in case an earlier burst left them visible.
		imgAmarela5.setVisible(false);
		imgAmarela6.setVisible(false);
		imgAmarela7.setVisible(false);
		imgAmarela8.setVisible(false);

		imgAmarela1.clearActions();
		imgAmarela2.clearActions();
		imgAmarela3.clearActions();
		imgAmarela4.clearActions();
		
		// Clearing 5 to 8 as well keeps a half-finished burst from moving them while hidden.
		imgAmarela5.clearActions();
		imgAmarela6.clearActions();
		imgAmarela7.clearActions();
		imgAmarela8.clearActions();
		
		// An earlier burst left these at alpha 0.
		imgAmarela1.getColor().a = 1f;
		imgAmarela2.getColor().a = 1f;
		imgAmarela3.getColor().a = 1f;
		imgAmarela4.getColor().a = 1f;
		
		// Images 1 and 2 start at the top-left corner and 3 and 4 at the bottom-right, so the
		// pairs begin at opposite corners. Each lap is four 0.5 s moves, 2 s in all, repeated
		// until clearActions runs.
		imgAmarela1.setPosition(x, y);
		imgAmarela2.setPosition(x, y);
		imgAmarela3.setPosition(x+w,y-h);
		imgAmarela4.setPosition(x+w,y-h);
		
		//clockwise from the top left corner
		imgAmarela1.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(x+w, y, 0.5f), 
							Actions.moveTo(x+w, y-h, 0.5f), 
									Actions.moveTo(x, y-h, 0.5f), 
											Actions.moveTo(x, y, 0.5f))));
		//counter-clockwise from the top left corner
		imgAmarela2.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(x, y-h, 0.5f), 
						Actions.moveTo(x+w, y-h, 0.5f), 
								Actions.moveTo(x+w, y, 0.5f), 
										Actions.moveTo(x, y, 0.5f))));
		//counter-clockwise from the bottom right corner
		imgAmarela3.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(x+w, y, 0.5f), 
						Actions.moveTo(x, y, 0.5f), 
								Actions.moveTo(x, y-h, 0.5f), 
										Actions.moveTo(x+w, y-h, 0.5f))));
		//clockwise from the bottom right corner
		imgAmarela4.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(x, y-h, 0.5f), 
						Actions.moveTo(x, y, 0.5f), 
								Actions.moveTo(x+w, y, 0.5f), 
										Actions.moveTo(x+w, y-h, 0.5f))));
	}
}
