/*
 * Runs one round of the card game's play screen. show builds the background, labels, nine slot
 * shadows, the deck image, the pause and score buttons, an off-screen pause menu and the
 * end-of-round dialog, then deals the cards. Each update refreshes the labels from the shared
 * game.cards and game.preferences state and detects the end of the round (board cleared, deck
 * empty or time out). It then calls onWin, which over successive calls flies the remaining cards
 * off, adds bonuses, and finally shows the dialog and records the total. Menu and dialog buttons
 * set option and reset timing, and render switches game state once timing passes its threshold.
 */
package com.ixnovan.elevensolitaire.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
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
import com.ixnovan.elevensolitaire.assets.ParticleFx;
import com.ixnovan.elevensolitaire.entities.Countdown;
import com.ixnovan.elevensolitaire.entities.Pos;
import com.ixnovan.elevensolitaire.screenstates.ChooseDeckState;
import com.ixnovan.elevensolitaire.screenstates.LoadingBaralhoState;
import com.ixnovan.elevensolitaire.screenstates.MenuState;

/**
 * Builds on Game2dScreen for game, stage and timing. The fields below hold the widgets and flags
 * that show, update, onWin and render share from frame to frame.
 */
public class GameScreen extends Game2dScreen {

    /**
     * Chooses which state render switches to after the timing threshold; 0 means stay. The three
     * constants below are set by the pause menu and the dialog buttons.
     */
    private int option = 0;
    private final int OPTION_NEW_DECK = 1;
    private final int OPTION_MAIN_MENU = 2;
    private final int OPTION_NEW_GAME = 3;

    /**
     * Makes sure the forever blinking action is added to lblTime only once when under ten seconds
     * are left; show clears it for each round.
     */
    private boolean lblTimeActionDone = false;
    /**
     * True while the pause menu is open. It stops update from toggling the deck's visibility and
     * makes resume keep the countdown frozen.
     */
    private boolean pausing = false;

    /**
     * Set when the score button ended the round. It turns the per-card bonus into a flat 100,
     * suppresses the time bonus and affects the star choice.
     */
    private boolean getScoreClicked = false;
    /**
     * onWin runs every update, so these flags let the time-bonus and elevens-bonus popups appear
     * at most once per ending.
     */
    private boolean timeCheck = false;
    private boolean scoreCheck = false;
    /**
     * Cause of the ending as set in this class: 0 score button, 1 time out, 2 deck empty with
     * cards still in slots, 3 all slots cleared; onWin reads it to pick the stars.
     */
    private int endBy = 0;

    /**
     * Ticked in update and frozen by the pause menu, fadeOut, the ending and app pause or hide.
     * Its minutes and seconds feed the end bonuses.
     */
    private Countdown countdown = new Countdown(game, 1, 0);

    private Label lblTime = null;
    private Image fundo = null;

    /**
     * Placed between points and elevens in lblPoints, so 1200 points and 3 elevens read "1200 .
     * 3".
     */
    private final String separator = " . ";

    private Label lblPoints = null;
    private Label lblTotal = null;

    private Label lblCardsInDeck = null;

    private Label lblPreviousHighScore = null;

    private Image imgStars = null;
    private Image imgDeck = null;
    private ImageButton btnPause = null;
    private boolean endOfGame = false;

    private ImageButton btnResume = null;
    private ImageButton btnDeck = null;
    private ImageButton btnMenu = null;
    private ImageButton btnNew = null;
    private ImageButton btnGetScore = null;

    /**
     * Shadow images under the nine slot positions; they fade with the pause menu and fadeOut and
     * return on resume.
     */
    private Array<Image> cardLocal = null;

    private ParticleFx boom = null;

    /**
     * Last values shown in lblPoints; update compares against them so the label shakes only when
     * points or elevens change.
     */
    private int previousPoints = 0;
    private int previousNumberOfElevens = 0;

    /**
     * On-screen targets of the four pause menu buttons, computed in show and used by
     * showPauseMenu; hiding reuses only their y.
     */
    private Pos btnResumePos = null;
    private Pos btnDeckPos = null;
    private Pos btnMenuPos = null;
    private Pos btnNewPos = null;

    private Label lblInfo = null;
    /**
     * While true, onWin runs its ending sequence on each update; it is set by the score button or
     * by end detection and cleared once every card has gone.
     */
    private boolean doAction = false;


    /**
     * Allocates the menu positions and the shadow list once; show fills them for each round.
     */
    public GameScreen(ElevenGame game) {
        super(game, StaticFields.App.WIDTH, StaticFields.App.HEIGHT);

        btnResumePos = new Pos();
        btnDeckPos = new Pos();
        btnMenuPos = new Pos();
        btnNewPos = new Pos();

        cardLocal = new Array<>(9);
    }

    @Override
    public void show() {

        // Clears any leftover menu choice so render does not switch state right away.
        option = 0;

        Label.LabelStyle style = new Label.LabelStyle();
        style.fontColor = Color.valueOf("72a1c8");
        style.font = game.assets.gameFont.font;

        Label.LabelStyle style2 = new Label.LabelStyle();
        style2.fontColor = Color.WHITE;
        style2.font = game.assets.mainFont.font;

        Label.LabelStyle style3 = new Label.LabelStyle();
        style3.fontColor = Color.valueOf("72a1c8");
        style3.font = game.assets.clockFont.font;

        // Added first so the background is drawn behind every other actor.
        fundo = new Image(game.assets.mainAsset.texture.findRegion("fundo"));
        fundo.setPosition(0, 0);
        fundo.setFillParent(true);
        stage.addActor(fundo);

        // Starts as "0 . 0"; update rewrites it each frame from the points and the eleven count.
        lblPoints = new Label("0" + separator + "0", style);
        lblPoints.setBounds(20, 447, stage.getWidth() - 20, 32);
        lblPoints.setAlignment(Align.bottom | Align.left);
        stage.addActor(lblPoints);

        lblCardsInDeck = new Label("0", style);
        lblCardsInDeck.setBounds(516, 0, 86, 30);
        lblCardsInDeck.setAlignment(Align.center);
        stage.addActor(lblCardsInDeck);

        // Shares the top strip with lblPoints but is centered, and shows the sum of the selected
        // card values built in update.
        lblInfo = new Label(" ", style);
        lblInfo.setBounds(0, 447, stage.getWidth(), 32);
        lblInfo.setAlignment(Align.center);

        stage.addActor(lblInfo);

        // Placeholder text until the first update writes countdown.getMSTime().
        lblTime = new Label("03:00", style3);
        lblTime.setBounds(498, 100, stage.getWidth() - 498, stage.getHeight() - 100);
        lblTime.setAlignment(Align.center);
        stage.addActor(lblTime);

        btnPause = game.assets.mainAsset.createButton("button_pause_neutral", "button_pause_clicked");
        btnPause.setSize(56, 55);
        btnPause.setPosition(732, 416);
        btnPause.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click sound plays only when sound is enabled and the sound is loaded; every
                // listener here follows the same check.
                if (game.preferences.isSoundEnabled() && game.assets.sndClick != null) {
                    game.assets.sndClick.play();
                }
                showPauseMenu();
            }
        });
        stage.addActor(btnPause);

        // One shadow per slot, placed at game.cards.cardPos. They are added before setCards adds
        // the cards, so the cards are drawn on top.
        for (int i = 0; i < 9; i++) {
            Image img = new Image(game.assets.mainAsset.texture.findRegion("carta_sombra"));
            img.setSize(86, 122);
            img.setPosition(game.cards.cardPos.get(i).x, game.cards.cardPos.get(i).y);
            stage.addActor(img);
            cardLocal.add(img);
        }

        // All four pause menu buttons share the same 306 by 74 size, which the position math below
        // relies on.
        btnResume = game.assets.mainAsset.createButton("button_neutral", "button_clicked");
        btnResume.setSize(306, 74);

        btnDeck = game.assets.mainAsset.createButton("button_neutral", "button_clicked");
        btnDeck.setSize(306, 74);

        btnMenu = game.assets.mainAsset.createButton("button_neutral", "button_clicked");
        btnMenu.setSize(306, 74);

        btnNew = game.assets.mainAsset.createButton("button_neutral", "button_clicked");
        btnNew.setSize(306, 74);

        btnGetScore = game.assets.mainAsset.createButton("button_getscore_neutral", "button_getscore_clicked");
        btnGetScore.setSize(56, 55);

        // Each text label is made untouchable so clicks pass through to the button that holds it.
        Label lblResume = new Label(game.assets.langBundle.get("MENU_RESUME"), style2);
        lblResume.setBounds(0, 0, btnResume.getWidth(), btnResume.getHeight());
        lblResume.setAlignment(Align.center);
        lblResume.setTouchable(Touchable.disabled);

        Label lblDeck = new Label(game.assets.langBundle.get("MENU_DECK"), style2);
        lblDeck.setBounds(0, 0, btnDeck.getWidth(), btnDeck.getHeight());
        lblDeck.setAlignment(Align.center);
        lblDeck.setTouchable(Touchable.disabled);

        Label lblMenu = new Label(game.assets.langBundle.get("MENU_BACK"), style2);
        lblMenu.setBounds(0, 0, btnMenu.getWidth(), btnMenu.getHeight());
        lblMenu.setAlignment(Align.center);
        lblMenu.setTouchable(Touchable.disabled);

        Label lblNew = new Label(game.assets.langBundle.get("MENU_NEW"), style2);
        lblNew.setBounds(0, 0, btnNew.getWidth(), btnNew.getHeight());
        lblNew.setAlignment(Align.center);
        lblNew.setTouchable(Touchable.disabled);

        btnResume.addActor(lblResume);
        // Buttons start hidden to the right at x = width + 306 - 130; for example, a stage 800
        // wide gives x 976, past the right edge.
        btnResume.setPosition(stage.getWidth() + btnResume.getWidth() - 130, stage.getHeight() - 143);

        btnDeck.addActor(lblDeck);
        // Each button sits below the previous one with a 20 px gap, so its y = previous y - 74 -
        // 20.
        btnDeck.setPosition(stage.getWidth() + btnDeck.getWidth() - 130, btnResume.getY() - btnDeck.getHeight() - 20);

        btnNew.addActor(lblNew);
        btnNew.setPosition(stage.getWidth() + btnNew.getWidth() - 130, btnDeck.getY() - btnNew.getHeight() - 20);

        btnMenu.addActor(lblMenu);
        btnMenu.setPosition(stage.getWidth() + btnMenu.getWidth() - 130, btnNew.getY() - btnMenu.getHeight() - 20);

        // On-screen x = width - 306 - 130, so the same 800-wide stage gives x 364. showPauseMenu
        // slides the buttons here.
        btnResumePos.x = stage.getWidth() - btnResume.getWidth() - 130;
        btnResumePos.y = stage.getHeight() - 143;

        btnDeckPos.x = stage.getWidth() - btnDeck.getWidth() - 130;
        btnDeckPos.y = btnResumePos.y - btnDeck.getHeight() - 20;

        btnNewPos.x = stage.getWidth() - btnNew.getWidth() - 130;
        btnNewPos.y = btnDeckPos.y - btnNew.getHeight() - 20;

        btnMenuPos.x = stage.getWidth() - btnMenu.getWidth() - 130;
        btnMenuPos.y = btnNewPos.y - btnMenu.getHeight() - 20;

        btnResume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.preferences.isSoundEnabled() && game.assets.sndClick != null) {
                    game.assets.sndClick.play();
                }
                resumeGame();
            }
        });

        // Main menu: the option is acted on in render once the freshly reset timing passes its
        // threshold. fadeOut hides the play area in the meantime, and an interstitial is
        // requested.
        btnMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.preferences.isSoundEnabled() && game.assets.sndClick != null) {
                    game.assets.sndClick.play();
                }
                option = OPTION_MAIN_MENU;
                timing.reset();
                fadeOut();
                game.appResolver.showOrLoadInterstital();
            }
        });

        // Choose another deck, with the same delayed switch as the menu button but no
        // interstitial.
        btnDeck.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.preferences.isSoundEnabled() && game.assets.sndClick != null) {
                    game.assets.sndClick.play();
                }
                option = OPTION_NEW_DECK;
                timing.reset();
                fadeOut();
            }
        });

        // Start a new round. render clears points and elevens before loading.
        btnNew.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.preferences.isSoundEnabled() && game.assets.sndClick != null) {
                    game.assets.sndClick.play();
                }
                option = OPTION_NEW_GAME;
                timing.reset();
                fadeOut();
            }
        });

        // Ends the round early. Sparks are removed and pause, score, the deck and the cards are
        // disabled so they cannot be used during the ending. doAction starts onWin's sequence, and
        // endBy 0 marks the score button as the cause.
        btnGetScore.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.preferences.isSoundEnabled() && game.assets.sndClick != null) {
                    game.assets.sndClick.play();
                }
                for (int i = 0; i < game.cards.cards.size; i++) {
                    game.cards.cards.get(i).deAttachSparks();
                    game.cards.cards.get(i).setTouchable(Touchable.disabled);
                }
                imgDeck.setTouchable(Touchable.disabled);
                btnPause.setTouchable(Touchable.disabled);
                btnGetScore.setTouchable(Touchable.disabled);
                getScoreClicked = doAction = true;
                endBy = 0;
            }
        });

        // Deals the cards after the shadows and before the menu buttons and deck image are added,
        // which sets their drawing order above the shadows.
        setCards();

        stage.addActor(btnResume);
        stage.addActor(btnDeck);
        stage.addActor(btnNew);
        stage.addActor(btnMenu);
        stage.addActor(btnGetScore);

        // Added after the cards, so the deck image covers the hidden deck cards that sit at the
        // same spot.
        imgDeck = new Image(game.assets.mainAsset.texture.findRegion("cardback_one"));
        imgDeck.setSize(86, 122);
        imgDeck.setPosition(516, 35);
        imgDeck.setTouchable(Touchable.enabled);
        imgDeck.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Scans the slots in order for the first entry holding -1; when none is free, the
                // tap does nothing.
                boolean freeSlots = false;
                int freeSlotIndex = -1;
                for (int i = 0; i < game.cards.slots.size; i++) {
                    if (game.cards.slots.get(i) == -1) {
                        freeSlots = true;
                        freeSlotIndex = i;
                        break;
                    }
                }
                if (freeSlots) {
                    // deal the next deck card into the first free slot
                    for (int i = 0; i < game.cards.cards.size; i++) {
                        // Takes the first card in array order still flagged onDeck, and the break
                        // deals only one card per tap. With no such card, nothing changes.
                        if (game.cards.cards.get(i).onDeck) {
                            game.cards.cardsOnDeck--;
                            game.cards.slots.set(freeSlotIndex, i);
                            game.cards.cards.get(i).onDeck = false;
                            game.cards.cards.get(i).active = true;
                            game.cards.cards.get(i).selected = false;
                            game.cards.cards.get(i).visible = true;
                            game.cards.cards.get(i).slotIndex = freeSlotIndex;
                            // The card jumps to the deck image first so that the 0.3 s move shows
                            // it sliding from the deck to its slot.
                            game.cards.cards.get(i).setPosition(imgDeck.getX(), imgDeck.getY());
                            game.cards.cards.get(i).setVisible(true);
                            game.cards.cards.get(i).addAction(Actions.moveTo(game.cards.cardPos.get(freeSlotIndex).x, game.cards.cardPos.get(freeSlotIndex).y, 0.3f));

                            if (game.preferences.isSoundEnabled() && game.assets.sndWoosh != null) {
                                game.assets.sndWoosh.play();
                            }
                            break;
                        }
                    }
                }
            }
        });

        // Aligned with lblPoints on x, and half its height below the pause button: 416 - 55 / 2 =
        // 388.5.
        btnGetScore.setPosition(lblPoints.getX(), (btnPause.getY() - btnGetScore.getHeight() / 2));

        stage.addActor(imgDeck);

        // The menu starts off-screen, so its buttons stay untouchable until showPauseMenu enables
        // them.
        btnResume.setTouchable(Touchable.disabled);
        btnDeck.setTouchable(Touchable.disabled);
        btnMenu.setTouchable(Touchable.disabled);
        btnNew.setTouchable(Touchable.disabled);

        // Sparks are added to the stage for every card; resumeGame attaches them only to selected
        // cards, and other paths detach them.
        for (int i = 0; i < game.cards.cards.size; i++) {
            game.cards.cards.get(i).addSparksToStage();
        }

        // Fired by update on time out, advanced in update and drawn in render inside the batch.
        boom = new ParticleFx(game, game.assets.mainAsset.texture, "sfx/boom.pfx");
        boom.setPosition(670, 280);

        // Creates imgStars, lblTotal and lblPreviousHighScore, which onWin uses.
        setDialog();

        if (game.assets.music != null && game.preferences.isMusicEnabled()) {
            game.assets.music.music.setVolume(0.8f);
            game.assets.music.music.play();
            game.assets.music.music.setLooping(true);
        }

        // Per-round flags and the countdown go back to their starting state for a new round.
        pausing = false;
        lblTimeActionDone = false;
        countdown.reset();
    }

    /**
     * Does nothing until doAction. Each call handles the first active card: if its timer has not
     * started, it starts it and returns; otherwise it ticks until 2e8 elapsed, then flies the card
     * off, scores it and moves on to the next active card, which starts its own timer and returns.
     * The bonus popups are reached only in the call where no active card is left waiting, so the
     * dialog comes one call after the last card leaves.
     */
    public void onWin() {
        if (doAction) {
            // Freezing the countdown keeps the minutes and seconds used for the bonuses fixed
            // across the calls of the sequence.
            countdown.pause = true;

            boolean allDone = true;

            // remaining active cards fly off one at a time, each scoring a bonus
            for (int i = 0; i < game.cards.cards.size; i++) {
                if (game.cards.cards.get(i).active) {

                    if (!game.cards.cards.get(i).timerUp) {
                        game.cards.cards.get(i).timerUp = true;
                        game.cards.cards.get(i).timing.reset();
                        return;
                    } else {
                        game.cards.cards.get(i).timing.tick();
                        if (game.cards.cards.get(i).timing.elapsedTime < 2e8f) {
                            return;
                        }
                    }

                    game.cards.cards.get(i).visible = true;
                    game.cards.cards.get(i).setVisible(true);
                    // Keeps the card's x and moves it 200 px above the top of the stage over 0.3
                    // s.
                    game.cards.cards.get(i).addAction(Actions.moveTo(game.cards.cards.get(i).getX(), stage.getHeight() + 200, 0.3f));

                    // Keeps the deck counter in step when a card still in the deck is removed this
                    // way.
                    if (game.cards.cards.get(i).onDeck)
                        game.cards.cardsOnDeck--;

                    game.cards.cards.get(i).active = false;
                    game.cards.cards.get(i).onDeck = false;

                    if (game.preferences.isSoundEnabled() && game.assets.sndBlink != null) {
                        game.assets.sndBlink.play();
                    }

                    // Bonus per card is (seconds + 1) * 2000 unless the score button ended the
                    // round or no eleven was made; for example, 14 seconds left gives +30000.
                    // Otherwise a flat +100.
                    if (!getScoreClicked && game.preferences.numberOfElevens > 0) {
                        game.preferences.points += (countdown.seconds + 1) * 2000;
                        game.auxSb.setLength(0);
                        game.auxSb.append("+" + (countdown.seconds + 1) * 2000);

                        // A stage-sized label aligned top-left drops 50 to 200 px in 0.4 s
                        // (random(150) returns 0 to 150), then fades and removes itself.
                        Label lblCardBonus = new Label(game.auxSb, new Label.LabelStyle(game.assets.clockFont.font, Color.CORAL));
                        lblCardBonus.setBounds(0, 0, stage.getWidth(), stage.getHeight());
                        lblCardBonus.setAlignment(Align.top | Align.left);
                        lblCardBonus.setTouchable(Touchable.disabled);
                        lblCardBonus.addAction(Actions.sequence(Actions.moveTo(lblCardBonus.getX(), lblCardBonus.getY() - (50 + MathUtils.random(150)), 0.4f), Actions.fadeOut(0.2f), Actions.removeActor(lblCardBonus)));
                        stage.addActor(lblCardBonus);
                    } else {
                        game.preferences.points += 100;

                        game.auxSb.setLength(0);
                        game.auxSb.append("+100");

                        Label lblCardPoints = new Label(game.auxSb, new Label.LabelStyle(game.assets.clockFont.font, Color.CORAL));
                        lblCardPoints.setBounds(0, 0, stage.getWidth(), stage.getHeight());
                        lblCardPoints.setAlignment(Align.top | Align.left);
                        lblCardPoints.setTouchable(Touchable.disabled);
                        lblCardPoints.addAction(Actions.sequence(Actions.moveTo(lblCardPoints.getX(), lblCardPoints.getY() - (50 + MathUtils.random(150)), 0.4f), Actions.fadeOut(0.2f), Actions.removeActor(lblCardPoints)));
                        stage.addActor(lblCardPoints);
                    }
                    allDone = false;
                }
            }

            // Works on copies. Both zero sets timeCheck, so no time popup appears. A zero part
            // next to a nonzero one is raised to 1 before multiplying: 2 min 0 s gives 2 * 1 = 2,
            // 0 min 45 s gives 1 * 45 = 45, 1 min 30 s gives 30, and 0 min 1 s gives 0.
            float minutes = countdown.minutes;
            float seconds = countdown.seconds;

            if (seconds == 0 && minutes == 0)
                timeCheck = true;
            else {
                if (seconds == 0 && minutes > 0)
                    seconds = 1;
                if (minutes == 0 && seconds > 1)
                    minutes = 1;
            }

            float timeLeft = (minutes * seconds);

            // Shown once and only when the round was not ended by the score button. For example,
            // timeLeft 45 shows +135000, dropping 80 px from the clock over 1 s.
            if (!timeCheck && !getScoreClicked) {
                timeCheck = true;
                if (timeLeft > 0) {
                    game.auxSb.setLength(0);
                    game.auxSb.append("+");
                    game.auxSb.append((int) (3000 * timeLeft));

                    Label lblTimeBonus = new Label(game.auxSb, new Label.LabelStyle(game.assets.clockFont.font, Color.CORAL));
                    lblTimeBonus.setBounds(lblTime.getX(), lblTime.getY(), lblTime.getWidth(), lblTime.getHeight());
                    lblTimeBonus.setAlignment(lblTime.getLabelAlign());
                    lblTimeBonus.setTouchable(Touchable.disabled);
                    lblTimeBonus.addAction(Actions.sequence(Actions.moveTo(lblTimeBonus.getX(), lblTimeBonus.getY() - 80, 1f), Actions.fadeOut(0.1f), Actions.removeActor(lblTimeBonus)));
                    stage.addActor(lblTimeBonus);
                }
            }

            // Shows numberOfElevens * points - points, which is what the multiplication in the
            // final total adds: 5000 points and 3 elevens show +10000, while a single eleven gives
            // 0 and no popup. It fades in after a 0.3 s delay.
            if (!scoreCheck && game.preferences.numberOfElevens > 0) {
                scoreCheck = true;
                int points = game.preferences.points;
                int elevensBonus = game.preferences.numberOfElevens * points - points;
                if (elevensBonus > 0) {
                    game.auxSb.setLength(0);
                    game.auxSb.append("+");
                    game.auxSb.append(elevensBonus);
                    Label lblElevensBonus = new Label(game.auxSb, new Label.LabelStyle(game.assets.clockFont.font, Color.CORAL));
                    lblElevensBonus.setBounds(0, 0, stage.getWidth(), stage.getHeight());
                    lblElevensBonus.setAlignment(Align.top | Align.left);
                    lblElevensBonus.setTouchable(Touchable.disabled);
                    lblElevensBonus.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.3f), Actions.fadeIn(0.2f), Actions.moveTo(lblElevensBonus.getX(), lblElevensBonus.getY() - 80, 0.9f), Actions.fadeOut(0.1f), Actions.removeActor(lblElevensBonus)));
                    stage.addActor(lblElevensBonus);
                }
            }

            // Stays true when a card left during this call, so the next call, finding no active
            // card, reaches the final branch below.
            this.doAction = !allDone;

            if (allDone) {

                doAction = false;
                lblTime.clearActions();

                // The 1.3 s delay lets the flying cards and popups play before the dialog fades
                // in; its position is centered and rounded to whole pixels.
                dialog.show(stage, Actions.sequence(Actions.alpha(0), Actions.delay(1.3f), Actions.fadeIn(0.2f)));
                dialog.setPosition(Math.round((stage.getWidth() - dialog.getWidth()) / 2), Math.round((stage.getHeight() - dialog.getHeight()) / 2));

                // First match wins. Zero elevens gives "dialogstars". One or two elevens gives one
                // star unless the board was cleared. Three or more with endBy 0 or 1, or after a
                // score click, gives two. Everything else gives three, including one or two
                // elevens with a cleared board.
                if (game.preferences.numberOfElevens == 0) {
                    Image imgStars0 = new Image(game.assets.mainAsset.texture.findRegion("dialogstars"));
                    imgStars.setDrawable(imgStars0.getDrawable());
                } else if ((game.preferences.numberOfElevens < 3) && endBy != 3) {
                    Image imgStars0 = new Image(game.assets.mainAsset.texture.findRegion("dialog1stars"));
                    imgStars.setDrawable(imgStars0.getDrawable());
                } else if ((game.preferences.numberOfElevens > 2) && endBy < 2) {
                    Image imgStars0 = new Image(game.assets.mainAsset.texture.findRegion("dialog2stars"));
                    imgStars.setDrawable(imgStars0.getDrawable());
                } else if ((game.preferences.numberOfElevens > 2) && getScoreClicked) {
                    Image imgStars0 = new Image(game.assets.mainAsset.texture.findRegion("dialog2stars"));
                    imgStars.setDrawable(imgStars0.getDrawable());
                } else {
                    Image imgStars0 = new Image(game.assets.mainAsset.texture.findRegion("dialog3stars"));
                    imgStars.setDrawable(imgStars0.getDrawable());
                }

                // The final total is points times elevens when there is more than one eleven, plus
                // 3000 * timeLeft unless the score button ended the round, as with the time popup.
                // For example 5000 points, 3 elevens and 45 timeLeft give 15000 + 135000 = 150000.
                // The compound += turns the float sum back into an int.
                game.auxSb.setLength(0);
                int total = game.preferences.points;
                if (game.preferences.numberOfElevens > 1)
                    total *= game.preferences.numberOfElevens;
                if (timeLeft > 0 && !getScoreClicked) {
                    total += 3000 * timeLeft;
                }

                game.auxSb.append(total);
                lblTotal.setText(game.auxSb);

                // The previous score shows only when a stored one above 0 exists; otherwise the
                // label keeps its blank text.
                if (game.preferences.getLastPoints() > 0) {
                    game.auxSb.setLength(0);
                    game.auxSb.append(game.preferences.getLastPoints());
                    lblPreviousHighScore.setText(game.auxSb);
                }

                // A higher total floats "new high score" up 80 px over 2 s, fading out from 1.7 s,
                // and is stored and committed.
                if (total > game.preferences.getLastPoints()) {
                    game.auxSb.setLength(0);
                    game.auxSb.append(game.assets.langBundle.get("NEWHIGHSCORE"));
                    Label lblNewHighScore = new Label(game.auxSb, new Label.LabelStyle(game.assets.mainFont.font, Color.BLUE));
                    lblNewHighScore.setBounds(0, 0, stage.getWidth(), stage.getHeight());
                    lblNewHighScore.setAlignment(Align.center);
                    lblNewHighScore.setTouchable(Touchable.disabled);
                    lblNewHighScore.addAction(Actions.sequence(Actions.alpha(0),
                            Actions.parallel(Actions.fadeIn(0.2f), Actions.moveTo(lblNewHighScore.getX(), lblNewHighScore.getY() + 80, 2.0f),
                                    Actions.sequence(Actions.delay(1.7f), Actions.fadeOut(0.3f))),
                            Actions.removeActor(lblNewHighScore)));

                    stage.addActor(lblNewHighScore);

                    game.preferences.setLastPoints(total);
                    game.preferences.commit();
                }

                // Points are replaced by the final total and the eleven count is cleared, so
                // lblPoints shows the total from the next update.
                game.preferences.points = total;
                game.preferences.numberOfElevens = 0;

                // The total goes to the leaderboard, and the achievements check runs after points
                // holds the total.
                game.appResolver.leaderboardPoints(total);
                game.achievementsManager.checkPoints();

                // Chosen decks 0 to 4 bump their own play counter and achievement; any other value
                // records nothing. The += inside each setter call raises the field and passes the
                // new value.
                switch (game.preferences.chosenDeck) {
                    case 0:
                        game.preferences.setNumbersPlayed(game.preferences.numbersPlayed += 1);
                        game.achievementsManager.incNumbersPlayed();
                        game.preferences.commit();
                        break;
                    case 1:
                        game.preferences.setClassicPlayed(game.preferences.classicPlayed += 1);
                        game.achievementsManager.incClassicPlayed();
                        game.preferences.commit();
                        break;
                    case 2:
                        game.preferences.setRomanPlayed(game.preferences.romanPlayed += 1);
                        game.achievementsManager.incRomanPlayed();
                        game.preferences.commit();
                        break;
                    case 3:
                        game.preferences.setAnimalsPlayed(game.preferences.animalsPlayed += 1);
                        game.achievementsManager.incAnimalsPlayed();
                        game.preferences.commit();
                        break;
                    case 4:
                        game.preferences.setDotsPlayed(game.preferences.dotsPlayed += 1);
                        game.achievementsManager.incDotsPlayed();
                        game.preferences.commit();
                        break;
                }

            }
        }
    }

    /**
     * Used by the pause menu buttons before render switches state. It freezes the countdown,
     * slides the menu off in 0.2 s, fades and disables every play widget, and clears card actions
     * first so a running move does not compete with the fade.
     */
    public void fadeOut() {
        countdown.pause = true;

        btnResume.addAction(Actions.moveTo(stage.getWidth() + btnResume.getWidth() - 130, btnResumePos.y, 0.2f));
        btnDeck.addAction(Actions.moveTo(stage.getWidth() + btnDeck.getWidth() - 130, btnDeckPos.y, 0.2f));
        btnMenu.addAction(Actions.moveTo(stage.getWidth() + btnMenu.getWidth() - 130, btnMenuPos.y, 0.2f));
        btnNew.addAction(Actions.moveTo(stage.getWidth() + btnNew.getWidth() - 130, btnNewPos.y, 0.2f));

        btnResume.setTouchable(Touchable.disabled);
        btnDeck.setTouchable(Touchable.disabled);
        btnMenu.setTouchable(Touchable.disabled);
        btnNew.setTouchable(Touchable.disabled);

        for (int i = 0; i < game.cards.cards.size; i++) {
            game.cards.cards.get(i).clearActions();
            game.cards.cards.get(i).addAction(Actions.fadeOut(0.2f));
            game.cards.cards.get(i).setTouchable(Touchable.disabled);
            game.cards.cards.get(i).deAttachSparks();
        }
        for (int i = 0; i < cardLocal.size; i++) {
            cardLocal.get(i).addAction(Actions.fadeOut(0.15f));
        }
        btnGetScore.addAction(Actions.fadeOut(0.2f));
        btnGetScore.setTouchable(Touchable.disabled);

        btnPause.addAction(Actions.fadeOut(0.2f));
        btnPause.setTouchable(Touchable.disabled);

        imgDeck.addAction(Actions.fadeOut(0.2f));
        imgDeck.setTouchable(Touchable.disabled);
        lblCardsInDeck.addAction(Actions.fadeOut(0.2f));
        lblPoints.addAction(Actions.fadeOut(0.2f));
        lblInfo.addAction(Actions.fadeOut(0.2f));
        lblTime.addAction(Actions.fadeOut(0.2f));
    }

    /**
     * Undoes showPauseMenu. The countdown restarts and the menu slides off. Board cards fade in,
     * while inactive or deck cards get alpha 1 at once. Every card becomes touchable again, and
     * sparks return only on selected cards.
     */
    public void resumeGame() {
        countdown.setPause(false);

        btnResume.addAction(Actions.moveTo(stage.getWidth() + btnResume.getWidth() - 130, btnResumePos.y, 0.3f));
        btnDeck.addAction(Actions.moveTo(stage.getWidth() + btnDeck.getWidth() - 130, btnDeckPos.y, 0.3f));
        btnMenu.addAction(Actions.moveTo(stage.getWidth() + btnMenu.getWidth() - 130, btnMenuPos.y, 0.3f));
        btnNew.addAction(Actions.moveTo(stage.getWidth() + btnNew.getWidth() - 130, btnNewPos.y, 0.3f));

        btnResume.setTouchable(Touchable.disabled);
        btnDeck.setTouchable(Touchable.disabled);
        btnMenu.setTouchable(Touchable.disabled);
        btnNew.setTouchable(Touchable.disabled);

        for (int i = 0; i < cardLocal.size; i++) {
            cardLocal.get(i).addAction(Actions.fadeIn(0.3f));
        }
        for (int i = 0; i < game.cards.cards.size; i++) {
            if (game.cards.cards.get(i).active && !game.cards.cards.get(i).onDeck) {
                game.cards.cards.get(i).addAction(Actions.fadeIn(0.3f));
            } else {
                game.cards.cards.get(i).addAction(Actions.alpha(1.0f));
            }
            game.cards.cards.get(i).setTouchable(Touchable.enabled);
            if (game.cards.cards.get(i).selected) {
                game.cards.cards.get(i).attachSparks();
            }
        }

        imgDeck.addAction(Actions.fadeIn(0.3f));
        imgDeck.setTouchable(Touchable.enabled);

        btnPause.addAction(Actions.fadeIn(0.3f));
        btnPause.setTouchable(Touchable.enabled);
        btnGetScore.addAction(Actions.fadeIn(0.3f));
        btnGetScore.setTouchable(Touchable.enabled);

        lblCardsInDeck.addAction(Actions.fadeIn(0.3f));
        lblPoints.addAction(Actions.fadeIn(0.3f));
        lblInfo.addAction(Actions.fadeIn(0.3f));
        lblTime.addAction(Actions.fadeIn(0.3f));

        pausing = false;
    }

    /**
     * Freezes the countdown, fades and disables the play widgets, slides the menu to the positions
     * stored in show and enables it. pausing then stops update from changing deck visibility.
     */
    public void showPauseMenu() {
        countdown.pause = true;

        for (int i = 0; i < game.cards.cards.size; i++) {
            game.cards.cards.get(i).addAction(Actions.fadeOut(0.2f));
            game.cards.cards.get(i).setTouchable(Touchable.disabled);
            game.cards.cards.get(i).deAttachSparks();
        }
        for (int i = 0; i < cardLocal.size; i++) {
            cardLocal.get(i).addAction(Actions.fadeOut(0.2f));
        }
        btnGetScore.addAction(Actions.fadeOut(0.2f));
        btnGetScore.setTouchable(Touchable.disabled);

        btnPause.addAction(Actions.fadeOut(0.2f));
        btnPause.setTouchable(Touchable.disabled);

        imgDeck.addAction(Actions.fadeOut(0.2f));
        imgDeck.setTouchable(Touchable.disabled);
        lblCardsInDeck.addAction(Actions.fadeOut(0.2f));
        lblPoints.addAction(Actions.fadeOut(0.2f));
        lblInfo.addAction(Actions.fadeOut(0.2f));
        lblTime.addAction(Actions.fadeOut(0.2f));

        btnResume.addAction(Actions.moveTo(btnResumePos.x, btnResumePos.y, 0.3f));
        btnDeck.addAction(Actions.moveTo(btnDeckPos.x, btnDeckPos.y, 0.3f));
        btnMenu.addAction(Actions.moveTo(btnMenuPos.x, btnMenuPos.y, 0.3f));
        btnNew.addAction(Actions.moveTo(btnNewPos.x, btnNewPos.y, 0.3f));

        btnResume.setTouchable(Touchable.enabled);
        btnDeck.setTouchable(Touchable.enabled);
        btnMenu.setTouchable(Touchable.enabled);
        btnNew.setTouchable(Touchable.enabled);

        pausing = true;
    }

    @Override
    public void pause() {
        // Freezes the countdown and pauses music only when music is enabled; hide below does the
        // same.
        countdown.pause = true;
        if (game.assets.music != null && game.preferences.isMusicEnabled())
            game.assets.music.music.pause();
        super.pause();
    }

    @Override
    public void hide() {
        countdown.pause = true;
        if (game.assets.music != null && game.preferences.isMusicEnabled())
            game.assets.music.music.pause();
        super.hide();
    }

    /**
     * Music resumes only when it is enabled, and the countdown is unfrozen unless the pause menu
     * is open or the round has ended.
     */
    @Override
    public void resume() {
        if (game.assets.music != null && game.preferences.isMusicEnabled())
            game.assets.music.music.play();
        countdown.setPause(pausing || endOfGame);
        super.resume();
    }

    /**
     * Built once per show by setDialog and shown by onWin when the ending finishes.
     */
    private Dialog dialog = null;

    /**
     * Builds the end dialog: stars, total and previous score rows plus two buttons. optContinue
     * requests a new round and optExit the main menu with an interstitial, both through option and
     * timing. libGDX's Dialog calls result with 1 or 2 and hides itself on either click.
     */
    private void setDialog() {
        Window.WindowStyle ws = new Window.WindowStyle();
        ws.background = new TextureRegionDrawable(game.assets.mainAsset.texture.findRegion("dialog"));
        ws.titleFont = game.assets.tutorialFont.font;
        ws.stageBackground = new TextureRegionDrawable(game.assets.mainAsset.texture.findRegion("overlay"));

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = game.assets.mainFont.font;
        style.fontColor = Color.WHITE;

        Label.LabelStyle style2 = new Label.LabelStyle();
        style2.font = game.assets.dlgPointFont.font;
        style2.fontColor = Color.valueOf("338033");

        Label.LabelStyle style3 = new Label.LabelStyle();
        style3.font = game.assets.gameFont.font;
        style3.fontColor = Color.GRAY;

        Label lblContinue = new Label(game.assets.langBundle.get("MENU_NEW"), style);
        Label lblExit = new Label(game.assets.langBundle.get("MENU_EXIT"), style);

        ImageButton optContinue = game.assets.mainAsset.createButton("dialogbutton_neutral", "dialogbutton_clicked");
        ImageButton optExit = game.assets.mainAsset.createButton("dialogbutton_neutral", "dialogbutton_clicked");

        optContinue.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.preferences.isSoundEnabled() && game.assets.sndClick != null) {
                    game.assets.sndClick.play();
                }
                option = OPTION_NEW_GAME;
                timing.reset();
            }
        });

        optExit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (game.preferences.isSoundEnabled() && game.assets.sndClick != null) {
                    game.assets.sndClick.play();
                }
                option = OPTION_MAIN_MENU;
                timing.reset();
                game.appResolver.showOrLoadInterstital();
            }
        });

        lblContinue.setBounds(0, 0, optContinue.getWidth(), optContinue.getHeight());
        lblContinue.setAlignment(Align.center);
        lblContinue.setTouchable(Touchable.disabled);

        lblExit.setBounds(0, 0, optExit.getWidth(), optExit.getHeight());
        lblExit.setAlignment(Align.center);
        lblExit.setTouchable(Touchable.disabled);

        optContinue.addActor(lblContinue);
        optExit.addActor(lblExit);

        dialog = new Dialog(" ", ws);

        // Initial stars image; onWin swaps its drawable for the one matching the outcome.
        imgStars = new Image(game.assets.mainAsset.texture.findRegion("dialogstars"));
        imgStars.setPosition(1, (dialog.getHeight() + imgStars.getHeight() / 2));
        dialog.getContentTable().add(imgStars).align(Align.top).expandY();

        // Filled by onWin with the final total; lblPreviousHighScore stays blank unless an earlier
        // score exists.
        lblTotal = new Label("0", style2);
        dialog.getContentTable().row();
        dialog.text(lblTotal);

        dialog.getContentTable().row();
        lblPreviousHighScore = new Label(" ", style3);
        dialog.text(lblPreviousHighScore);

        dialog.button(optContinue, 1);
        dialog.button(optExit, 2);

        dialog.setResizable(false);
        dialog.setModal(true);
        dialog.setMovable(false);
    }

    /**
     * Resets game.cards, then marks every card active and in the deck with index equal to its
     * position. The first nine go into slots 0 to 8 at their cardPos, and the rest are hidden at
     * the deck spot 516, 35. With N cards, cardsOnDeck ends at N - 9.
     */
    private void setCards() {
        int deckCount = 0;
        game.cards.reset();

        for (int i = 0; i < game.cards.cards.size; i++) {

            game.cards.cards.get(i).selected = false;
            game.cards.cards.get(i).slotIndex = -1;
            game.cards.cards.get(i).active = true;
            game.cards.cards.get(i).index = i;
            game.cards.cards.get(i).onDeck = true;

            if (i < 9) {
                // The slot holds the card's index, as a deck draw does. update and the deck tap
                // treat only -1 as empty.
                game.cards.slots.set(i, i);
                game.cards.cards.get(i).onDeck = false;
                game.cards.cards.get(i).visible = true;
                game.cards.cards.get(i).setVisible(true);
                game.cards.cards.get(i).slotIndex = i;
                // The face comes from the baralho atlas region named by the card's regionName.
                game.cards.cards.get(i).setDrawable(new TextureRegionDrawable(game.assets.baralho.texture.findRegion(game.cards.cards.get(i).regionName)));
                game.cards.cards.get(i).setPosition(game.cards.cardPos.get(i).x, game.cards.cardPos.get(i).y);
            } else {
                game.cards.cards.get(i).visible = false;
                game.cards.cards.get(i).setVisible(false);
                game.cards.cards.get(i).setDrawable(new TextureRegionDrawable(game.assets.baralho.texture.findRegion(game.cards.cards.get(i).regionName)));
                game.cards.cards.get(i).setPosition(516, 35);
                deckCount++;
                // Assigned on every deck card, so after the loop it equals the number of cards
                // past the first nine.
                game.cards.cardsOnDeck = deckCount;
            }

            stage.addActor(game.cards.cards.get(i));
            game.cards.cards.get(i).setSize(86, 122);
            game.cards.cards.get(i).setTouchable(Touchable.enabled);
        }

        game.auxSb.setLength(0);
        game.auxSb.append(game.cards.cardsOnDeck);
        lblCardsInDeck.setText(game.auxSb);
    }

    /**
     * Order matters: the countdown ticks first so the labels and end checks see fresh time, then
     * end detection may set doAction, and onWin acts on it in the same frame before the stage
     * updates.
     */
    @Override
    public void update(float delta) {
        countdown.tick();
        game.auxSb.setLength(0);
        game.auxSb.append(game.cards.cardsOnDeck);
        lblCardsInDeck.setText(game.auxSb);

        game.auxSb.setLength(0);
        game.auxSb.append(game.preferences.points);
        game.auxSb.append(separator);
        game.auxSb.append(game.preferences.numberOfElevens);
        // Shakes the label 5 px right and back over 0.2 s, then records the new values so the
        // shake does not repeat next frame.
        if (game.preferences.points != previousPoints || game.preferences.numberOfElevens != previousNumberOfElevens) {
            lblPoints.addAction(Actions.sequence(Actions.moveBy(5, 0, 0.1f), Actions.moveBy(-5, 0, 0.1f)));
            previousPoints = game.preferences.points;
            previousNumberOfElevens = game.preferences.numberOfElevens;
        }
        lblPoints.setText(game.auxSb);

        // Below ten seconds in the last minute the clock turns dark red and blinks forever; the
        // flag limits this to one added action.
        if (countdown.seconds < 10 && countdown.minutes <= 0) {
            lblTime.getStyle().fontColor = Color.valueOf("800000");

            if (!lblTimeActionDone) {
                lblTime.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.3f), Actions.fadeIn(0.3f))));
                lblTimeActionDone = true;
            }
        }
        lblTime.setText(countdown.getMSTime());

        game.auxSb.setLength(0);

        // Joins the selected values, adding " = total" only with two or more. Values 3 and 8 give
        // "3 + 8 = 11", a single 5 gives "5", and none gives an empty label.
        for (int i = 0; i < game.countValues.size; i++) {
            game.auxSb.append(game.countValues.get(i));
            if (i < game.countValues.size - 1)
                game.auxSb.append(" + ");
        }
        if (game.countValues.size > 1) {
            game.auxSb.append(" = ");
            game.auxSb.append(game.cards.currentCount);
        }

        lblInfo.setText(game.auxSb);

        // The deck image and its count hide once the deck is empty, but not while the pause menu
        // controls their fades.
        if (!pausing) {
            imgDeck.setVisible((game.cards.cardsOnDeck > 0));
            lblCardsInDeck.setVisible((game.cards.cardsOnDeck > 0));
        }

        // Runs until the round has ended. The first check is whether every slot holds -1 (board
        // cleared). Otherwise an empty deck ends the round with endBy 2, and failing that, a
        // timed-out countdown ends it with endBy 1 and the boom effect.
        if (!endOfGame) {
            boolean emptySlots = true;
            for (int i = 0; i < game.cards.slots.size; i++) {
                if (game.cards.slots.get(i) > -1) {
                    emptySlots = false;
                    break;
                }
            }

            endOfGame = emptySlots;
            if (!emptySlots) {
                endOfGame = (game.cards.cardsOnDeck == 0);
                if (endOfGame) {
                    endBy = 2;
                }
            }

            if (!endOfGame) {
                endOfGame = countdown.timeOut;

                if (endOfGame) {
                    if (game.preferences.isSoundEnabled() && game.assets.sndBoom != null) {
                        game.assets.sndBoom.play();
                    }
                    endBy = 1;
                    boom.start();
                }
            }

            // A cleared board also overrides endBy to 3 and adds 20000 points, shown by a popup
            // that rises 50 px over 1 s and a shake of lblPoints.
            if (endOfGame) {
                if (emptySlots) {
                    endBy = 3;
                    game.preferences.points += 20000;

                    Label lblClearBonus = new Label("+20000", new Label.LabelStyle(game.assets.clockFont.font, Color.WHITE));
                    lblClearBonus.setBounds(0, 0, stage.getWidth() - 200, stage.getHeight());
                    lblClearBonus.setAlignment(Align.center);
                    lblClearBonus.setTouchable(Touchable.disabled);
                    lblClearBonus.addAction(Actions.sequence(Actions.moveTo(lblClearBonus.getX(), lblClearBonus.getY() + 50, 1), Actions.fadeOut(0.2f), Actions.removeActor(lblClearBonus)));
                    stage.addActor(lblClearBonus);
                    lblPoints.addAction(Actions.sequence(Actions.moveBy(5, 0, 0.1f), Actions.moveBy(-5, 0, 0.1f)));
                }

                // Blocks further play during the ending, stops the clock's blinking before fading
                // it, and hands control to onWin through doAction.
                imgDeck.setTouchable(Touchable.disabled);
                btnPause.setTouchable(Touchable.disabled);
                btnGetScore.setTouchable(Touchable.disabled);

                lblTime.clearActions();
                lblTime.addAction(Actions.fadeOut(0.2f));

                for (int i = 0; i < game.cards.cards.size; i++) {
                    game.cards.cards.get(i).setTouchable(Touchable.disabled);
                    game.cards.cards.get(i).deAttachSparks();
                }
                doAction = true;
            }
        }

        // The effect advances each frame even when idle; onWin follows end detection so the ending
        // starts in the same frame.
        boom.update();
        onWin();
        super.update(delta);
    }

    /**
     * The stage draws in super.render, then the boom effect draws in its own batch pass. A menu
     * choice switches state only after timing passes 3e8; a new round also clears points and
     * elevens and resets option first.
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        game.batch.begin();
        boom.render();
        game.batch.end();

        if (option == OPTION_MAIN_MENU) {
            if (timing.elapsedTime > 3e8f)
                game.gameState.changeState(new MenuState());
        } else if (option == OPTION_NEW_GAME) {
            if (timing.elapsedTime > 3e8f) {
                option = 0;
                game.preferences.numberOfElevens = 0;
                game.preferences.points = 0;
                game.gameState.changeState(new LoadingBaralhoState());
            }
        } else if (option == OPTION_NEW_DECK) {
            if (timing.elapsedTime > 3e8f)
                game.gameState.changeState(new ChooseDeckState());
        }
    }

    /**
     * Frees the particle effect, stops the music, and unloads the loaded baralho atlas and clears
     * its reference.
     */
    @Override
    public void dispose() {

        if (boom != null) {
            boom.dispose();
            boom = null;
        }

        if (game.assets.music != null) {
            game.assets.music.music.stop();
        }

        if (game.assets != null && game.assets.baralho != null) {
            game.assets.baralho.unload();
            game.assets.baralho = null;
        }

        super.dispose();
    }
}
