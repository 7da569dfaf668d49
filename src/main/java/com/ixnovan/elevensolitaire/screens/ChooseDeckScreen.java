/*
 * Lets the player pick a card deck before a game. show builds the stage: a background, a title
 * label, Back and Continue buttons, and one fading-in image for each name in
 * StaticFields.Decks.deckNames, laid out in a row with a Sparks highlight on the stored choice.
 * Clicking a deck saves its index to preferences at once and moves the highlight. Clicking a
 * button records option, resets the shared timer and starts moveout's slide-out animations. render
 * then switches the game state to MenuState or LoadingBaralhoState once the timer has run long
 * enough.
 */
package com.ixnovan.elevensolitaire.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.StaticFields;
import com.ixnovan.elevensolitaire.entities.Sparks;
import com.ixnovan.elevensolitaire.screenstates.LoadingBaralhoState;
import com.ixnovan.elevensolitaire.screenstates.MenuState;

public class ChooseDeckScreen extends Game2dScreen {
	private Image fundo = null;
	/**
	 * Every deck image gets this size, and attachAmarelo and the deck click handler use h to find
	 * an image's top edge.
	 */
	private final float w = 103.0f, h = 142.0f;
	private ImageButton btnBack = null, btnPlay = null;
	private Array<Image> decks = null;
	private Sparks spark = null;
	private Label lblText = null;
	private final int OPTION_BACK = 1, OPTION_PLAY=2;
	/**
	 * option stays 0 until a button click sets OPTION_BACK or OPTION_PLAY, and render acts only on
	 * a positive value.
	 */
	private int option = 0;

	public ChooseDeckScreen(ElevenGame game) {
		super(game, StaticFields.App.WIDTH, StaticFields.App.HEIGHT);
		decks = new Array<Image>(5);
	}

	@Override
	public void show() {
		// Reloads the stored deck index into the in-memory field, because the deck loop below
		// compares against that field to choose where the highlight starts.
		this.game.preferences.chosenDeck = this.game.preferences.getChosenDeck();
		final Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.fontColor = Color.BLACK;
		labelStyle.font = this.game.assets.mainFont.font;

		final Label.LabelStyle labelStyle2 = new Label.LabelStyle();
		labelStyle2.fontColor = Color.WHITE;
		labelStyle2.font = this.game.assets.mainFont.font;

		fundo = new Image(game.assets.mainAsset.texture.findRegion("fundo"));
		fundo.setPosition(0, 0);
		fundo.setFillParent(true);
		stage.addActor(fundo);

		lblText = new Label(game.assets.langBundle.get("SELECT_DECK"), labelStyle);
		lblText.setBounds(0, stage.getHeight()-84, stage.getWidth(), 64);
		lblText.setAlignment(Align.center);
		lblText.setTouchable(Touchable.disabled);
		stage.addActor(lblText);

		btnPlay = this.game.assets.mainAsset.createButton("button_neutral",
				"button_clicked");
		btnPlay.setSize(306, 74);
		btnBack = this.game.assets.mainAsset.createButton("button_neutral",
				"button_clicked");
		btnBack.setSize(306, 74);
		final Label lblPlay = new Label(game.assets.langBundle.get("MENU_CONTINUE"), labelStyle2);
		lblPlay.setBounds(0, 0, btnPlay.getWidth(), btnPlay.getHeight());
		lblPlay.setAlignment(Align.center);
		lblPlay.setTouchable(Touchable.disabled);
		final Label lblBack = new Label(game.assets.langBundle.get("MENU_BACK"), labelStyle2);
		lblBack.setBounds(0, 0, btnBack.getWidth(), btnBack.getHeight());
		lblBack.setAlignment(Align.center);
		lblBack.setTouchable(Touchable.disabled);

		btnPlay.addActor(lblPlay);
		btnPlay.setPosition(stage.getWidth() - btnPlay.getWidth() - 30, 50);
		btnBack.addActor(lblBack);
		btnBack.setPosition(30, 50);

		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.preferences.isSoundEnabled()
						&& game.assets.sndClick != null)
					game.assets.sndClick.play();
				option = OPTION_BACK;
				timing.reset();
				// Disabling both buttons stops a second click from changing option or restarting
				// the timer while the animations run.
				btnBack.setTouchable(Touchable.disabled);
				btnPlay.setTouchable(Touchable.disabled);
				moveout();
			}
		});
		btnPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.preferences.isSoundEnabled()
						&& game.assets.sndClick != null)
					game.assets.sndClick.play();
				option = OPTION_PLAY;
				timing.reset();
				btnBack.setTouchable(Touchable.disabled);
				btnPlay.setTouchable(Touchable.disabled);
				moveout();
			}
		});

		stage.addActor(btnPlay);
		stage.addActor(btnBack);

		// Decks sit in one row at y = 200. Each image is 103 wide plus a 22 gap, so deck i starts
		// at x = 100 + 125*i; for example, the third deck starts at 350.
		float x = 100.0f, y = 200.0f;
		int chosenDeck = 0;
		for (int i = 0; i < StaticFields.Decks.deckNames.length; i++) {
			final int li = i;
			Image img = new Image(game.assets.mainAsset.texture.findRegion(StaticFields.Decks.deckNames[i]));
			img.setSize(w, h);
			img.setOrigin(Align.center);
			img.setPosition(x, y);
			img.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (game.preferences.isSoundEnabled()
							&& game.assets.sndClick != null)
						game.assets.sndClick.play();
					
					// Updates both the in-memory field and the persisted value and commits them,
					// so the choice is stored even if the player then leaves with Back.
					game.preferences.chosenDeck = li;
					game.preferences.setChosenDeck(li);
					game.preferences.commit();
					event.getListenerActor().addAction(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.2f),
							Actions.scaleBy(-0.2f, -0.2f, 0.2f)));
					// Centres the spark on the tapped image's top-left corner: x minus half a
					// spark width, and y + h (the top edge) minus half a spark height.
					attachAmarelo(event.getListenerActor().getX() - (spark.getSingleSparkWidth()/2.0f),
							event.getListenerActor().getY() + h - (spark.getSingleSparkHeight()/2.0f));
				}});
			// If the stored index matches no deck, chosenDeck keeps 0 and the highlight starts on
			// the first deck.
			if(game.preferences.chosenDeck==li)
				chosenDeck = li;
			decks.add(img);
			stage.addActor(img);
			// Each image starts fully transparent and fades to opaque over 0.2 seconds; only alpha
			// changes and the tint is kept.
			img.setColor(img.getColor().r, img.getColor().g, img.getColor().b,
					0.0f);
			img.addAction(Actions.alpha(1.0f, 0.2f));
			x += img.getWidth() + 22.0f;
		}
		
		spark = new Sparks(game, 42f, 38f);
		spark.addToStage();
		attachAmarelo(decks.get(chosenDeck).getX() - (spark.getSingleSparkWidth()/2.0f),
				decks.get(chosenDeck).getY() + h - (spark.getSingleSparkHeight()/2.0f));
		// Refreshes the per-deck played fields from their stored values.
		game.preferences.animalsPlayed = game.preferences.getAnimalsPlayed();
		game.preferences.numbersPlayed = game.preferences.getNumbersPlayed();
		game.preferences.classicPlayed = game.preferences.getClassicPlayed();
		game.preferences.dotsPlayed = game.preferences.getDotsPlayed();
		game.preferences.romanPlayed = game.preferences.getRomanPlayed();
		
		
		// Cleared so that render does not transition until a button sets it.
		option = 0;
	}

	private void attachAmarelo(float x, float y) {
		spark.attach(x, y, w, h);
	}
	
	/**
	 * Hides the highlight and animates everything off over 0.8 seconds: the title rises above the
	 * top, Play slides out right and Back slides out left. The decks become untouchable and fade
	 * out in 0.4 seconds.
	 */
	private void moveout(){
		spark.deAttach();
		lblText.addAction(Actions.moveTo(lblText.getX(), stage.getHeight()+64, 0.8f));
		btnPlay.addAction(Actions.moveTo(stage.getWidth()+20, btnPlay.getY(), 0.8f));
		btnBack.addAction(Actions.moveTo(-(btnBack.getWidth()+20), btnBack.getY(), 0.8f));
		for(int i=0; i<decks.size; i++){
			decks.get(i).setTouchable(Touchable.disabled);
			decks.get(i).addAction(Actions.alpha(0.0f, 0.4f));
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		// Waits until the timer, reset by the button click, shows elapsedTime above 0.8e9, which
		// gives moveout's animations time to run before the state changes.
		if(option > 0 && timing.elapsedTime > 0.8e9f){
			if(option == OPTION_BACK) this.game.gameState.changeState(new MenuState());
			else if(option == OPTION_PLAY) this.game.gameState.changeState(new LoadingBaralhoState());
		}
	}
}
