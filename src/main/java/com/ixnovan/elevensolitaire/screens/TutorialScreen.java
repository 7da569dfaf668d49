/*
 * Runs the guided tutorial round of the eleven solitaire game on a scene2d stage. show() builds
 * the table, labels and buttons, and setCards() deals the first nine cards into slots while the
 * rest wait on the deck. update() is polled every frame and advances game.preferences.nextTutor
 * through its steps, swapping the hint text and pulsing whichever actor the player should touch
 * next. A click on the deck or the score image moves some steps on, while step 2 waits for the
 * board to fill. The pause button and both dialog buttons set option and reset timing, and
 * render() then switches state once the fade-outs have had time to run.
 */
package com.ixnovan.elevensolitaire.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.StaticFields;
import com.ixnovan.elevensolitaire.entities.Pos;
import com.ixnovan.elevensolitaire.screenstates.ChooseDeckState;
import com.ixnovan.elevensolitaire.screenstates.MenuState;

public class TutorialScreen extends Game2dScreen
{
	/**
	 * Pending transition chosen by the pause button or the dialog; 0 means none, and render()
	 * leaves the screen only once it is OPTION_MAIN_MENU or OPTION_NEW_DECK.
	 */
	private int option = 0;
	private final int OPTION_NEW_DECK = 1;
	private final int OPTION_MAIN_MENU = 2;

	private Image fundo = null;
	private Image imgGetScore = null;
	private Dialog dialog = null;
	private Image imgDeck = null;
	private ImageButton btnPause = null;
	private Label lblInfo = null, lblPoints = null, lblCardsInDeck = null, lblTutor = null;
	private Array<Image> cardLocal = null;
	/**
	 * Scratch base tint for the pulse animations: each step copies the pulsing actor's color here
	 * first so the pulse fades back to it, and the next step overwrites it.
	 */
	private float ColorR = 0, ColorG = 0, ColorB = 0;
	/**
	 * Resting position that lblTutor slides back to after each step restarts it off-screen; it
	 * must match the x and y given to lblTutor in show().
	 */
	private Pos lblPos = new Pos();
	/**
	 * Last score pair shown; update() compares against it to shake lblPoints once per change.
	 * Starting at 0, a nonzero score shakes the label on the first frame.
	 */
	private int previousPoints = 0;
	private int previousNumberOfElevens = 0;

	public TutorialScreen(ElevenGame game)
	{
		super(game, StaticFields.App.WIDTH, StaticFields.App.HEIGHT);

		// Holds the nine shadow images drawn under the card slots, so the exit handlers can fade
		// them out.
		cardLocal = new Array<Image>(9);
	}

	@Override
	public void show()
	{
		Label.LabelStyle txtBlueStyle = new Label.LabelStyle();
		txtBlueStyle.fontColor = Color.valueOf("72a1c8");
		txtBlueStyle.font = game.assets.gameFont.font;

		Label.LabelStyle txtPointsInfoStyle = new Label.LabelStyle();
		txtPointsInfoStyle.fontColor = Color.WHITE;
		txtPointsInfoStyle.font = game.assets.mainFont.font;

		Label.LabelStyle txtTutStyle = new Label.LabelStyle();
		txtTutStyle.fontColor = Color.WHITE;
		txtTutStyle.font = game.assets.tutorialFont.font;

		// Added first so it draws beneath every other actor.
		fundo = new Image(game.assets.mainAsset.texture.findRegion("fundo"));
		fundo.setPosition(0, 0);
		fundo.setFillParent(true);
		stage.addActor(fundo);

		lblPoints = new Label("0", txtBlueStyle);
		lblPoints.setBounds(20, 447, stage.getWidth() - 20, 32);
		lblPoints.setAlignment(Align.bottomLeft);
		stage.addActor(lblPoints);

		lblCardsInDeck = new Label("0", txtBlueStyle);
		// Sits just below the deck image at (516, 35) with the same 86 width, so the count reads
		// centered under the deck.
		lblCardsInDeck.setBounds(516, 0, 86, 30);
		lblCardsInDeck.setAlignment(Align.center);
		stage.addActor(lblCardsInDeck);

		// Not added to the stage yet; it is added after imgGetScore further down so the hint draws
		// above the other actors.
		lblTutor = new Label(game.assets.langBundle.get("OBJECTIVE_0"), txtTutStyle);
		lblTutor.setBounds(516, 200, stage.getWidth() - 532, stage.getHeight() - 300);
		lblTutor.setWrap(true);
		lblTutor.setAlignment(Align.center);
		lblPos.x = 516;
		lblPos.y = 200;

		lblInfo = new Label(" ", txtBlueStyle);
		lblInfo.setBounds(0, 447, stage.getWidth(), 32);
		lblInfo.setAlignment(Align.center);
		stage.addActor(lblInfo);

		btnPause = game.assets.mainAsset.createButton("button_pause_neutral", "button_pause_clicked");
		btnPause.setSize(56, 55);
		btnPause.setPosition(732, 416);
		btnPause.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (game.preferences.isSoundEnabled() && game.assets.sndClick != null)
				{
					game.assets.sndClick.play();
				}
				option = OPTION_MAIN_MENU;
				// timing restarts here so render() measures its delay from this click.
				timing.reset();

				// Everything fades over 0.2 s while render() waits for timing to pass its
				// threshold before switching to the menu.
				for (int i = 0; i < cardLocal.size; i++)
				{
					cardLocal.get(i).addAction(Actions.fadeOut(0.2f));
				}
				for (int i = 0; i < game.cards.cards.size; i++)
				{
					// clearActions drops any endless color pulse; its color action also sets
					// alpha, so left running it would undo the fade.
					game.cards.cards.get(i).clearActions();
					game.cards.cards.get(i).deAttachSparks();
					game.cards.cards.get(i).addAction(Actions.fadeOut(0.2f));
				}
				// Touch is turned off on the pause button and deck so no second click can restart
				// the fade or deal a card during the transition.
				btnPause.setTouchable(Touchable.disabled);
				btnPause.addAction(Actions.fadeOut(0.2f));
				imgDeck.setTouchable(Touchable.disabled);
				imgDeck.addAction(Actions.fadeOut(0.2f));
				lblTutor.addAction(Actions.fadeOut(0.2f));
				lblCardsInDeck.addAction(Actions.fadeOut(0.2f));
				lblPoints.addAction(Actions.fadeOut(0.2f));
				lblInfo.addAction(Actions.fadeOut(0.2f));
			}
		});
		stage.addActor(btnPause);

		Image img;
		// Shadows are added before setCards() puts the cards on the stage, so each card draws over
		// its slot shadow.
		for (int i = 0; i < 9; i++)
		{
			img = new Image(game.assets.mainAsset.texture.findRegion("carta_sombra"));
			img.setSize(86, 122);
			img.setPosition(game.cards.cardPos.get(i).x, game.cards.cardPos.get(i).y);
			stage.addActor(img);
			cardLocal.add(img);
		}
		setCards();

		imgGetScore = new Image(game.assets.mainAsset.texture.findRegion("button_getscore_neutral"));
		imgGetScore.setSize(56, 55);

		imgDeck = new Image(game.assets.mainAsset.texture.findRegion("cardback_one"));
		imgDeck.setOrigin(Align.center);
		imgDeck.setSize(86, 122);
		imgDeck.setPosition(516, 35);
		imgDeck.setTouchable(Touchable.enabled);
		imgDeck.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Dealing works only at tutorial step 2; at any other step a click on the deck
				// does nothing. Each click fills just one slot, the first holding -1, using the
				// first card in list order still marked onDeck.
				if (game.preferences.nextTutor == 2)
				{
					boolean freeSlots = false;
					int freeSlotIndex = -1;
					int i;

					for (i = 0; i < game.cards.slots.size; i++)
					{
						if (game.cards.slots.get(i) == -1)
						{
							freeSlots = true;
							freeSlotIndex = i;
							break;
						}
					}

					if (freeSlots)
					{
						for (i = 0; i < game.cards.cards.size; i++)
						{
							if (game.cards.cards.get(i).onDeck)
							{
								// The count, slot entry and card flags change together so
								// update()'s labels and its step 2 check see the card as dealt.
								// Example: with slot 4 free and card 9 the first onDeck card,
								// slots[4] becomes 9 and card 9 slides from the deck image to
								// cardPos[4] over 0.3 s.
								game.cards.cardsOnDeck--;
								game.cards.slots.set(freeSlotIndex, i);
								game.cards.cards.get(i).onDeck = false;
								game.cards.cards.get(i).active = true;
								game.cards.cards.get(i).selected = false;
								game.cards.cards.get(i).visible = true;
								game.cards.cards.get(i).slotIndex = freeSlotIndex;
								// The card starts at the deck image rather than the (413, 26) spot
								// setCards() left it at, so the slide visibly leaves the deck.
								game.cards.cards.get(i).setPosition(imgDeck.getX(), imgDeck.getY());
								game.cards.cards.get(i).setVisible(true);
								game.cards.cards.get(i).addAction(Actions.moveTo(game.cards.cardPos.get(freeSlotIndex).x, game.cards.cardPos.get(freeSlotIndex).y, 0.3f));

								if (game.preferences.isSoundEnabled() && game.assets.sndWoosh != null)
								{
									game.assets.sndWoosh.play();
								}
								break;
							}
						}
					}
				}
			}
		});
		stage.addActor(imgDeck);

		// Aligned with the points label on the left and centered on the pause button's bottom
		// edge: 416 - 55 / 2 = 388.5.
		imgGetScore.setPosition(lblPoints.getX(), btnPause.getY() - imgGetScore.getHeight() / 2);
		imgGetScore.setTouchable(Touchable.enabled);
		imgGetScore.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// A score tap counts only at step 5, moving it to 6, where update() stops the
				// pulse and opens the closing dialog.
				if (game.preferences.nextTutor == 5)
				{
					game.preferences.nextTutor++;
				}
			}
		});
		stage.addActor(imgGetScore);
		stage.addActor(lblTutor);

		// Sparks join the stage after the cards so they draw above them.
		for (int i = 0; i < game.cards.cards.size; i++)
			game.cards.cards.get(i).addSparksToStage();

		setDialog();

		// The hint starts transparent at x = -400; alpha(1f) with no duration applies at once,
		// then the label slides to lblPos over 0.5 s. Each later step repeats this from x = -500.
		lblTutor.setColor(lblTutor.getColor().r, lblTutor.getColor().g, lblTutor.getColor().b, 0);
		lblTutor.setPosition(-400, lblTutor.getY());
		lblTutor.addAction(Actions.sequence(Actions.alpha(1f), Actions.moveTo(lblPos.x, lblPos.y, 0.5f)));
	}

	/**
	 * Builds the closing modal once, from show(); update() only calls dialog.show(stage) at step
	 * 6.
	 */
	private void setDialog()
	{
		Window.WindowStyle ws = new Window.WindowStyle();
		ws.background = new TextureRegionDrawable(game.assets.mainAsset.texture.findRegion("dialog"));
		ws.titleFont = game.assets.tutorialFont.font;
		// stageBackground is drawn across the stage behind the modal window, dimming the table.
		ws.stageBackground = new TextureRegionDrawable(game.assets.mainAsset.texture.findRegion("overlay"));

		Label.LabelStyle txtWhiteStyle = new Label.LabelStyle();
		txtWhiteStyle.font = game.assets.mainFont.font;
		txtWhiteStyle.fontColor = Color.WHITE;

		Label.LabelStyle txtTutorStyle = new Label.LabelStyle();
		txtTutorStyle.fontColor = Color.WHITE;
		txtTutorStyle.font = game.assets.tutorialFont.font;

		Label lblText = new Label(game.assets.langBundle.get("OBJECTIVE_4"), txtTutorStyle);
		lblText.setWrap(true);
		// The text box is sized from the dialog background's minimum size, inset by 20 on the left
		// and by 120 at the bottom to leave room for the buttons.
		lblText.setBounds(20, 120, ws.background.getMinWidth() - 20, ws.background.getMinHeight() - 120);
		lblText.setAlignment(Align.center);
		lblText.setTouchable(Touchable.disabled);
		Label lblContinue = new Label(game.assets.langBundle.get("MENU_PLAY"), txtWhiteStyle);
		Label lblExit = new Label(game.assets.langBundle.get("MENU_EXIT"), txtWhiteStyle);
		final ImageButton optContinue = game.assets.mainAsset.createButton("dialogbutton_neutral", "dialogbutton_clicked");
		final ImageButton optExit = game.assets.mainAsset.createButton("dialogbutton_neutral", "dialogbutton_clicked");

		optContinue.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (game.preferences.isSoundEnabled() && game.assets.sndClick != null)
				{
					game.assets.sndClick.play();
				}
				// Besides the shared fade-out, this path also clears goToTutorial before the deck
				// choice state opens.
				option = OPTION_NEW_DECK;
				timing.reset();

				for (int i = 0; i < game.cards.cards.size; i++)
				{
					game.cards.cards.get(i).deAttachSparks();
					game.cards.cards.get(i).clearActions();
					game.cards.cards.get(i).addAction(Actions.fadeOut(0.2f));
				}
				for (int i = 0; i < cardLocal.size; i++)
				{
					cardLocal.get(i).addAction(Actions.fadeOut(0.2f));
				}
				btnPause.setTouchable(Touchable.disabled);
				btnPause.addAction(Actions.fadeOut(0.2f));
				imgDeck.setTouchable(Touchable.disabled);
				imgDeck.addAction(Actions.fadeOut(0.2f));
				lblTutor.addAction(Actions.fadeOut(0.2f));
				lblCardsInDeck.addAction(Actions.fadeOut(0.2f));
				lblPoints.addAction(Actions.fadeOut(0.2f));
				lblInfo.addAction(Actions.fadeOut(0.2f));
				game.preferences.goToTutorial = false;
			}
		});

		optExit.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (game.preferences.isSoundEnabled() && game.assets.sndClick != null)
				{
					game.assets.sndClick.play();
				}
				option = OPTION_MAIN_MENU;
				timing.reset();

				for (int i = 0; i < cardLocal.size; i++)
				{
					cardLocal.get(i).addAction(Actions.fadeOut(0.2f));
				}
				for (int i = 0; i < game.cards.cards.size; i++)
				{
					game.cards.cards.get(i).deAttachSparks();
					game.cards.cards.get(i).clearActions();
					game.cards.cards.get(i).addAction(Actions.fadeOut(0.2f));
				}
				btnPause.setTouchable(Touchable.disabled);
				btnPause.addAction(Actions.fadeOut(0.2f));
				imgDeck.setTouchable(Touchable.disabled);
				imgDeck.addAction(Actions.fadeOut(0.2f));
				lblTutor.addAction(Actions.fadeOut(0.2f));
				lblCardsInDeck.addAction(Actions.fadeOut(0.2f));
				lblPoints.addAction(Actions.fadeOut(0.2f));
				lblInfo.addAction(Actions.fadeOut(0.2f));
			}
		});

		lblContinue.setBounds(0, 0, optContinue.getWidth(), optContinue.getHeight());
		lblContinue.setAlignment(Align.center);
		// The labels ignore touch so clicks pass through to the button beneath them.
		lblContinue.setTouchable(Touchable.disabled);
		lblExit.setBounds(0, 0, optExit.getWidth(), optExit.getHeight());
		lblExit.setAlignment(Align.center);
		lblExit.setTouchable(Touchable.disabled);

		optContinue.addActor(lblContinue);
		optExit.addActor(lblExit);

		dialog = new Dialog(" ", ws);
		dialog.addActor(lblText);
		// Dialog.button also hides the dialog on click; the screen change itself comes from the
		// listeners above, which set option.
		dialog.button(optExit, OPTION_MAIN_MENU);
		dialog.button(optContinue, OPTION_NEW_DECK);
		dialog.setResizable(false);
		// Modal keeps clicks from reaching the table behind the dialog.
		dialog.setModal(true);
		dialog.setMovable(false);
	}

	private void setCards()
	{
		int deckCount = 0;
		// cards.reset() runs first, then card 0's tint is read before any pulse alters it, giving
		// the base color both opening pulses return to.
		game.cards.reset();
		ColorR = game.cards.cards.get(0).getColor().r;
		ColorG = game.cards.cards.get(0).getColor().g;
		ColorB = game.cards.cards.get(0).getColor().b;
		for (int i = 0; i < game.cards.cards.size; i++)
		{
			game.cards.cards.get(i).selected = false;
			game.cards.cards.get(i).slotIndex = -1;
			game.cards.cards.get(i).active = true;
			game.cards.cards.get(i).index = i;
			game.cards.cards.get(i).onDeck = true;
			// Cards 0 to 8 are dealt face up into slots 0 to 8; every later card waits hidden on
			// the deck.
			if (i < 9)
			{
				// Slots hold a card's index, and -1 marks a free slot. Both the deck click and the
				// step 2 check look for -1.
				game.cards.slots.set(i, i);
				game.cards.cards.get(i).onDeck = false;
				game.cards.cards.get(i).visible = true;
				game.cards.cards.get(i).setVisible(true);
				game.cards.cards.get(i).slotIndex = i;
				game.cards.cards.get(i).setDrawable(new TextureRegionDrawable(game.assets.baralho.texture.findRegion(game.cards.cards.get(i).regionName)));
				game.cards.cards.get(i).setPosition(game.cards.cardPos.get(i).x, game.cards.cardPos.get(i).y);
			}
			else
			{
				game.cards.cards.get(i).visible = false;
				game.cards.cards.get(i).setVisible(false);
				game.cards.cards.get(i).setDrawable(new TextureRegionDrawable(game.assets.baralho.texture.findRegion(game.cards.cards.get(i).regionName)));
				game.cards.cards.get(i).setPosition(413, 26);
				deckCount++;
				// deckCount counts cards from index 9 on, so for example 52 cards leave 43 on the
				// deck. cardsOnDeck is assigned only inside this branch.
				game.cards.cardsOnDeck = deckCount;
			}
			stage.addActor(game.cards.cards.get(i));
			game.cards.cards.get(i).setSize(86, 122);
			game.cards.cards.get(i).setTouchable(Touchable.enabled);
		}
		// Cards 0 and 1 pulse toward 777777 and back, each half lasting 0.5 s; the 0.3 s start
		// delay on card 1 staggers the two pulses.
		game.cards.cards.get(0).addAction(Actions.forever(Actions.sequence(Actions.color(Color.valueOf("777777"), 0.5f), Actions.color(new Color(ColorR, ColorG, ColorB, 1f), 0.5f))));
		game.cards.cards.get(1).addAction(Actions.sequence(Actions.delay(0.3f), Actions.forever(Actions.sequence(Actions.color(Color.valueOf("777777"), 0.5f), Actions.color(new Color(ColorR, ColorG, ColorB, 1f), 0.5f)))));
		game.auxSb.setLength(0);
		game.auxSb.append(game.cards.cardsOnDeck);
		lblCardsInDeck.setText(game.auxSb);
	}

	@Override
	public void update(float delta)
	{
		// auxSb is one shared buffer, emptied before each text is built in it.
		game.auxSb.setLength(0);
		game.auxSb.append(game.cards.cardsOnDeck);
		lblCardsInDeck.setText(game.auxSb);

		game.auxSb.setLength(0);
		game.auxSb.append(game.preferences.points);
		game.auxSb.append(" . ");
		game.auxSb.append(game.preferences.numberOfElevens);

		// A change in either value nudges the label 5 px right and back over 0.2 s, and the saved
		// pair is updated so this happens once per change.
		if (game.preferences.points != previousPoints || game.preferences.numberOfElevens != previousNumberOfElevens)
		{
			lblPoints.addAction(Actions.sequence(Actions.moveBy(5, 0, 0.1f), Actions.moveBy(-5, 0, 0.1f)));
			previousPoints = game.preferences.points;
			previousNumberOfElevens = game.preferences.numberOfElevens;
		}
		lblPoints.setText(game.auxSb);
		game.auxSb.setLength(0);

		// Builds the running sum: values 3 and 8 with currentCount 11 give "3 + 8 = 11"; a single
		// value shows alone, and an empty list clears the label.
		for (int i = 0; i < game.countValues.size; i++)
		{
			game.auxSb.append(game.countValues.get(i));

			if (i < game.countValues.size - 1)
			{
				game.auxSb.append(" + ");
			}
		}
		if (game.countValues.size > 1)
		{
			game.auxSb.append(" = ");
			game.auxSb.append(game.cards.currentCount);
		}
		lblInfo.setText(game.auxSb);

		// The deck image and its count hide once the deck runs out.
		imgDeck.setVisible(game.cards.cardsOnDeck > 0);
		lblCardsInDeck.setVisible(game.cards.cardsOnDeck > 0);

		// Each branch increments nextTutor, so its one-time setup runs on a single frame. Steps 0,
		// 3, 5 and 7 have no branch here, so update() changes nothing for them; step 5 ends with
		// the score tap.
		if (game.preferences.nextTutor == 1)
		{
			// The deck's tint is saved before its pulse starts so each cycle returns to it.
			ColorR = imgDeck.getColor().r;
			ColorG = imgDeck.getColor().g;
			ColorB = imgDeck.getColor().b;

			lblTutor.setColor(lblTutor.getColor().r, lblTutor.getColor().g, lblTutor.getColor().b, 0);
			lblTutor.setPosition(-500, lblTutor.getY());
			lblTutor.addAction(Actions.sequence(Actions.alpha(1f), Actions.moveTo(lblPos.x, lblPos.y, 0.5f)));
			lblTutor.setText(game.assets.langBundle.get("OBJECTIVE_1"));
			game.preferences.nextTutor++;
			imgDeck.addAction(Actions.forever(Actions.sequence(Actions.color(Color.valueOf("777777"), 0.5f), Actions.color(new Color(ColorR, ColorG, ColorB, 1f), 0.5f))));
		}
		else if (game.preferences.nextTutor == 2)
		{
			boolean freeSlots = false;
			for (int i = 0; i < game.cards.slots.size; i++)
			{
				if (game.cards.slots.get(i) == -1)
				{
					freeSlots = true;
					break;
				}
			}

			// Step 2 ends only once every slot holds a card, that is, after enough deck taps to
			// refill the board.
			if (!freeSlots)
			{
				game.preferences.nextTutor++;
				lblTutor.setColor(lblTutor.getColor().r, lblTutor.getColor().g, lblTutor.getColor().b, 0);
				lblTutor.setPosition(-500, lblTutor.getY());
				lblTutor.addAction(Actions.sequence(Actions.alpha(1f), Actions.moveTo(lblPos.x, lblPos.y, 0.5f)));
				lblTutor.setText(game.assets.langBundle.get("OBJECTIVE_2"));
				// Stops the deck pulse now that the deck step is done.
				imgDeck.clearActions();
				ColorR = game.cards.cards.get(3).getColor().r;
				ColorG = game.cards.cards.get(3).getColor().g;
				ColorB = game.cards.cards.get(3).getColor().b;
				Color c = new Color(ColorR, ColorG, ColorB, 1f);
				// Cards 3, 9 and 10 pulse with starts at 0, 0.3 and 0.8 s, all returning to card
				// 3's saved tint.
				game.cards.cards.get(3).addAction(Actions.forever(Actions.sequence(Actions.color(Color.valueOf("777777"), 0.5f), Actions.color(c, 0.5f))));
				game.cards.cards.get(9).addAction(Actions.sequence(Actions.delay(0.3f), Actions.forever(Actions.sequence(Actions.color(Color.valueOf("777777"), 0.5f), Actions.color(c, 0.5f)))));
				game.cards.cards.get(10).addAction(Actions.sequence(Actions.delay(0.8f), Actions.forever(Actions.sequence(Actions.color(Color.valueOf("777777"), 0.5f), Actions.color(c, 0.5f)))));
			}
		}
		else if (game.preferences.nextTutor == 4)
		{
			game.preferences.nextTutor++;
			lblTutor.setColor(lblTutor.getColor().r, lblTutor.getColor().g, lblTutor.getColor().b, 0);
			lblTutor.setPosition(-500, lblTutor.getY());
			Color c = imgGetScore.getColor();
			imgGetScore.addAction(Actions.sequence(Actions.delay(0.8f), Actions.forever(Actions.sequence(Actions.color(Color.valueOf("777777"), 0.5f), Actions.color(c, 0.5f)))));
			lblTutor.addAction(Actions.sequence(Actions.alpha(1f), Actions.moveTo(lblPos.x, lblPos.y, 0.5f)));
			lblTutor.setText(game.assets.langBundle.get("OBJECTIVE_3"));
		}
		else if (game.preferences.nextTutor == 6)
		{
			imgGetScore.clearActions();
			game.preferences.nextTutor++;
			// Input on the deck and score image is turned off and the hint is left off-screen, so
			// only the modal dialog is left to answer.
			imgDeck.setTouchable(Touchable.disabled);
			imgGetScore.setTouchable(Touchable.disabled);
			lblTutor.setColor(lblTutor.getColor().r, lblTutor.getColor().g, lblTutor.getColor().b, 0);
			lblTutor.setPosition(-500, lblTutor.getY());
			dialog.show(stage);
		}

		super.update(delta);
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);

		// The 0.3f * 1000000000 threshold, 3.0E8 in timing's units, counts from the timing.reset()
		// in the click that set option, and it is checked again on every frame.
		if (option == OPTION_MAIN_MENU)
		{
			if (timing.elapsedTime > 0.3f * 1000000000)
			{
				game.gameState.changeState(new MenuState());
			}
		}
		else if (option == OPTION_NEW_DECK)
		{
			if (timing.elapsedTime > 0.3f * 1000000000)
			{
				game.gameState.changeState(new ChooseDeckState());
			}
		}
	}

	@Override
	public void dispose()
	{
		// Unloads the texture the cards' faces come from and nulls the reference; the null checks
		// make a second dispose, or one with no assets, skip the unload.
		if (game.assets != null)
		{
			if (game.assets.baralho != null)
			{
				game.assets.baralho.unload();
				game.assets.baralho = null;
			}
		}
		super.dispose();
	}
}
