/*
 * Builds and runs the main menu screen. show() puts the background, a title made of one image per
 * letter, an audio credits line and the buttons on the stage, then sets them transparent so they
 * can fade in. The play, tutorial and exit listeners store a choice in option, reset timing, fly
 * the letters up off the screen and fade the controls out over 0.3 s. render() then acts on that
 * choice once more than 0.3 s have passed, by exiting or by changing the game state. update() sets
 * the login label's text from the connection state on each frame.
 */
package com.ixnovan.elevensolitaire.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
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
import com.ixnovan.elevensolitaire.screenstates.ChooseDeckState;
import com.ixnovan.elevensolitaire.screenstates.LoadingBaralhoState;

/**
 * Menu screen whose click handlers and render loop communicate through the option field and the
 * inherited timing counter.
 */
public class MenuScreen extends Game2dScreen {

	private Image fundo = null;

	private ImageButton btnPlay = null;
	private ImageButton btnExit = null;
	private ImageButton btnTutorial = null;
	private ImageButton btnMore = null;
	private ImageButton btnMusic = null;
	private ImageButton btnSound = null;
	private ImageButton btnLogin = null;
	private ImageButton btnLeaderboard = null;
	private ImageButton btnAchievements = null;
	
	private Image imgGoogle = null;
	
	private Label lblLogin = null;
	/**
	 * Both texts are looked up once in show(), so update() can switch the login label every frame
	 * without a bundle lookup.
	 */
	private String txtLogin;
	private String txtLogout;

	/**
	 * Holds the title letter images in text order with spaces skipped. The index of each image is
	 * compared with spaceIndex to pick its row.
	 */
	private Array<Image> title = null;
	private ImageButton btnRate = null;
	private ImageButton btnShare = null;
	private Label lblAudioCredits = null;

	/**
	 * Values for option. The 0 that show() sets matches no case, so render() does nothing until a
	 * button sets one of these.
	 */
	private final int OPTION_EXIT = 1;
	private final int OPTION_PLAY = 2;
	private final int OPTION_TUTORIAL = 3;
	private int option = 0;

	public MenuScreen(ElevenGame game) {
		super(game, StaticFields.App.WIDTH, StaticFields.App.HEIGHT);
		// Initial capacity only. The array grows if the title has more than 15 letters.
		title = new Array<Image>(15);
	}

	@Override
	public void show() {
		txtLogin = game.assets.langBundle.get("LOGIN");
		txtLogout = game.assets.langBundle.get("LOGOUT");

		// The null check covers assets loaded without music. Music is stopped only when the
		// preference has it enabled.
		if (game.assets.music != null) {
			if(game.preferences.isMusicEnabled())
				game.assets.music.music.stop();
		}

		Label.LabelStyle stl = new Label.LabelStyle();
		stl.fontColor = Color.WHITE;
		stl.font = game.assets.tutorialFont.font;

		Label.LabelStyle style = new Label.LabelStyle();
		style.fontColor = Color.WHITE;
		style.font = game.assets.mainFont.font;

		fundo = new Image(game.assets.mainAsset.texture.findRegion("fundo"));
		fundo.setPosition(0, 0);
		fundo.setFillParent(true);
		stage.addActor(fundo);

		// Index in the title string of the last space. It stays 0 if the title has no space.
		int spaceIndex = 0;

		// One image per title letter; the word after the space starts a second row
		int xIndex = 0;
		// Left x of the current row. The first row starts at 500, and a space moves the row start
		// to 450.
		float rowX = 500;
		char letter;
		Image img1;
		String txt = game.assets.langBundle.get("TITLE");
		// Letters from an earlier showing are dropped, so the row test by index still holds.
		title.clear();
		// Worked example with "AB CD": A goes to x=500 and B to x=531 (31 px step, 30 px wide),
		// the space sets spaceIndex=2, then C goes to x=450 and D to x=481. C and D have array
		// indices 2 and 3, so the test i < spaceIndex in the next loop puts A and B on the upper
		// row. This works because the letters before the first space have array indices that match
		// their string indices. Only the last space resets the row.
		for (int i = 0; i < txt.length(); i++) {
			letter = txt.charAt(i);
			if (letter == ' ') {
				spaceIndex = i;
				rowX = 450;
				xIndex = 0;
			} else {
				// Each character must match a region name in the texture atlas. An uppercase title
				// letter looks up an uppercase region.
				img1 = new Image(game.assets.mainAsset.texture.findRegion(String.valueOf(letter)));
				img1.setSize(30, 42);
				// Each letter starts above the top edge, at a random extra height from 0 to 100.
				// As a result the letters fall in at different speeds.
				img1.setPosition(xIndex * 31 + rowX, stage.getHeight() + MathUtils.random(100));
				xIndex++;
				title.add(img1);
			}
		}

		float n, mv;
		for (int i = 0; i < title.size; i++) {
			stage.addActor(title.get(i));

			// MathUtils.random(12) returns 0 to 12, so n is 1 to 13 pixels, and its sign is chosen
			// at random for each letter.
			n = MathUtils.random(12) + 1;
			if (MathUtils.randomBoolean())
				mv = -n;
			else
				mv = n;
			// After 1 s the letter drops to y=350 (upper row) or y=300 (lower row) in 1 s. It then
			// loops forever through two parallel tracks. The first is a bob of four up-and-down
			// pairs at 3.8 s each, 30.4 s in all. The second is a blink of delay(i+1), a 0.3 s
			// fade out, delay(i+1), a 0.3 s fade in and delay(size+1-i), lasting i+size+3.6 s.
			// With 10 letters, letter 0 blinks over 13.6 s and letter 9 over 22.6 s. Because the
			// lengths differ, the blinks drift apart over time.
			title.get(i).addAction(Actions.sequence(Actions.delay(1), 
					i < spaceIndex ? Actions.moveTo(title.get(i).getX(), 350, 1, Interpolation.exp10)
							: Actions.moveTo(title.get(i).getX(), 300, 1, Interpolation.exp10),
					Actions.forever(Actions.parallel(
							Actions.sequence(Actions.moveBy(0, mv, 3.8f), Actions.moveBy(0, -mv, 3.8f),
									Actions.moveBy(0, mv, 3.8f), Actions.moveBy(0, -mv, 3.8f),
									Actions.moveBy(0, mv, 3.8f), Actions.moveBy(0, -mv, 3.8f),
									Actions.moveBy(0, mv, 3.8f), Actions.moveBy(0, -mv, 3.8f)),
							Actions.sequence(Actions.delay(i + 1), Actions.fadeOut(0.3f), Actions.delay(i + 1),
									Actions.fadeIn(0.3f), Actions.delay(title.size + 1 - i))))));
		}

		// game.auxSb is a shared builder, so it is emptied before the credits text is assembled.
		game.auxSb.setLength(0);
		game.auxSb.append(game.assets.langBundle.get("MENU_MUSIC"));
		game.auxSb.append(": ");
		game.auxSb.append("audionautix.com       ");
		game.auxSb.append(game.assets.langBundle.get("MENU_SOUND"));
		game.auxSb.append(": ");
		game.auxSb.append("freeSFX.co.uk");
		lblAudioCredits = new Label(game.auxSb, stl);
		// The label spans the full stage width in a 32 px strip along the bottom edge, with the
		// text centred.
		lblAudioCredits.setBounds(0, 0, stage.getWidth(), 32);
		lblAudioCredits.setAlignment(Align.center);
		stage.addActor(lblAudioCredits);

		btnPlay = game.assets.mainAsset.createButton("button_neutral", "button_clicked");
		btnPlay.setSize(306, 74);

		btnTutorial = game.assets.mainAsset.createButton("button_neutral", "button_clicked");
		btnTutorial.setSize(306, 74);

		btnMore = game.assets.mainAsset.createButton("button_neutral", "button_clicked");
		btnMore.setSize(306, 74);

		btnExit = game.assets.mainAsset.createButton("button_neutral", "button_clicked");
		btnExit.setSize(306, 74);

		btnMusic = game.assets.mainAsset.createSimpleCheckButton("button_music_on", "button_music_off");
		// The music and sound toggles are drawn at half the size their check button is created
		// with.
		btnMusic.setSize(btnMusic.getWidth() / 2.f, btnMusic.getHeight() / 2.f);

		btnSound = game.assets.mainAsset.createSimpleCheckButton("button_sound_on", "button_sound_off");
		btnSound.setSize(btnSound.getWidth() / 2.f, btnSound.getHeight() / 2.f);

		btnRate = game.assets.mainAsset.createButton("button_rate_neutral", "button_rate_clicked");
		btnRate.setSize(62, 52);
		
		btnShare = game.assets.mainAsset.createButton("button_share_neutral", "button_share_clicked");
		btnShare.setSize(58, 48);
		
		imgGoogle = new Image(game.assets.mainAsset.texture.findRegion("google_header"));
		imgGoogle.setSize(imgGoogle.getWidth() / 2.f, imgGoogle.getHeight() / 2.f);
		
		btnLogin = game.assets.mainAsset.createButton("button_neutral", "button_clicked");
		btnLogin.setSize(300, 74);
		
		btnLeaderboard = game.assets.mainAsset.createButton("button_half_neutral", "button_half_clicked");
		btnLeaderboard.setSize(142, 74);
		
		btnAchievements = game.assets.mainAsset.createButton("button_half_neutral", "button_half_clicked");
		btnAchievements.setSize(142, 74);

		// Each text label fills its button and ignores touches. A hit on the text then goes to the
		// button, so its ClickListener still fires.
		Label lbl = new Label(game.assets.langBundle.get("MENU_PLAY"), style);
		lbl.setBounds(0, 0, btnPlay.getWidth(), btnPlay.getHeight());
		lbl.setAlignment(Align.center);
		lbl.setTouchable(Touchable.disabled);

		Label lblMore = new Label(game.assets.langBundle.get("MENU_MORE"), style);
		lblMore.setBounds(0, 0, btnMore.getWidth(), btnMore.getHeight());
		lblMore.setAlignment(Align.center);
		lblMore.setTouchable(Touchable.disabled);

		Label lblExit = new Label(game.assets.langBundle.get("MENU_EXIT"), style);
		lblExit.setBounds(0, 0, btnExit.getWidth(), btnExit.getHeight());
		lblExit.setAlignment(Align.center);
		lblExit.setTouchable(Touchable.disabled);

		Label lblTutorial = new Label(game.assets.langBundle.get("MENU_PURPOSE"), style);
		lblTutorial.setBounds(0, 0, btnTutorial.getWidth(), btnTutorial.getHeight());
		lblTutorial.setAlignment(Align.center);
		lblTutorial.setTouchable(Touchable.disabled);

		lblLogin = new Label(game.assets.langBundle.get("LOGIN"), style);
		lblLogin.setBounds(0, 0, btnLogin.getWidth(), btnLogin.getHeight());
		lblLogin.setAlignment(Align.center);
		lblLogin.setTouchable(Touchable.disabled);
		
		Image imgLeaderboards = new Image(game.assets.mainAsset.texture.findRegion("leaderboards"));
		imgLeaderboards.setSize(imgLeaderboards.getWidth() / 3.f, imgLeaderboards.getHeight() / 3.f);
		
		Image imgAchievements = new Image(game.assets.mainAsset.texture.findRegion("achievements"));
		imgAchievements.setSize(imgAchievements.getWidth() / 3.f, imgAchievements.getHeight() / 3.f);
		
		btnPlay.addActor(lbl);
		// The left column is stacked from the top down. Play sits 66 px below the top edge, and
		// tutorial, more and exit each follow 20 px below the one above.
		btnPlay.setPosition(100, stage.getHeight() - btnPlay.getHeight() - 66);

		btnTutorial.addActor(lblTutorial);
		btnTutorial.setPosition(100, btnPlay.getY() - btnTutorial.getHeight() - 20);

		btnMore.addActor(lblMore);
		btnMore.setPosition(100, btnTutorial.getY() - btnMore.getHeight() - 20);

		btnExit.addActor(lblExit);
		btnExit.setPosition(100, btnMore.getY() - btnExit.getHeight() - 20);
		
		btnLogin.addActor(lblLogin);
		// The right column starts 30 px right of play. Login lines up with the more row, and
		// leaderboard lines up with the exit row.
		btnLogin.setPosition(btnPlay.getX() + btnPlay.getWidth() + 30, btnMore.getY());
		
		btnLeaderboard.addActor(imgLeaderboards);
		// Centres the icon inside the half-width button: with a 142x74 button and a 40x40 icon,
		// the icon lands at (51, 17).
		imgLeaderboards.setPosition(btnLeaderboard.getWidth() / 2.f - imgLeaderboards.getWidth() / 2.f,
				btnLeaderboard.getHeight() / 2.f - imgLeaderboards.getHeight() / 2.f);
		btnLeaderboard.setPosition(btnLogin.getX(), btnExit.getY());

		btnAchievements.addActor(imgAchievements);
		imgAchievements.setPosition(btnAchievements.getWidth() / 2.f - imgAchievements.getWidth() / 2.f,
				btnAchievements.getHeight() / 2.f - imgAchievements.getHeight() / 2.f);
		// Achievements sits 16 px right of leaderboard, in the same row.
		btnAchievements.setPosition(btnLeaderboard.getX() + btnLeaderboard.getWidth() + 16, btnLeaderboard.getY());
		
		// The toggles sit at the left edge. Music is level with play, and sound is 16 px below
		// music.
		btnMusic.setPosition(16, btnPlay.getY());

		btnSound.setPosition(16, btnMusic.getY() - btnMusic.getHeight() - 16);

		btnRate.setPosition(stage.getWidth() - btnRate.getWidth() - 10, stage.getHeight() - btnRate.getHeight() - 10);
		btnShare.setPosition(10, stage.getHeight() - btnShare.getHeight() - 10);
		
		// The header image is offset 30 px above the login row and rotated 20 degrees.
		imgGoogle.setPosition(btnPlay.getX() + btnPlay.getWidth() + 30, btnMore.getY() + 30);
		imgGoogle.rotateBy(20);
		
		btnShare.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
			}
		});
		
		btnLeaderboard.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// All listeners except the sound toggle use this same test, so the click sound
				// plays only when sound is enabled and a sound was loaded.
				if (game.preferences.isSoundEnabled() && (game.assets.sndClick != null)) {
					game.assets.sndClick.play();
				}
				game.appResolver.showLeaderboard();
			}
		});
		
		btnAchievements.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.preferences.isSoundEnabled() && (game.assets.sndClick != null)) {
					game.assets.sndClick.play();
				}
				game.appResolver.showAchievements();
			}
		});
		
		btnMusic.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.preferences.isSoundEnabled() && (game.assets.sndClick != null)) {
					game.assets.sndClick.play();
				}
				// A checked toggle means off, matching how show() sets it. The checked state read
				// here is the state after the click, and it is stored and committed at once.
				game.preferences.setMusic(!((ImageButton) event.getListenerActor()).isChecked());
				game.preferences.commit();
			}
		});

		btnSound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The preference is committed before the click sound is tested. Turning sound on
				// plays the click, and turning it off stays silent.
				game.preferences.setSound(!((ImageButton) event.getListenerActor()).isChecked());
				game.preferences.commit();
				if (game.preferences.isSoundEnabled() && (game.assets.sndClick != null)) {
					game.assets.sndClick.play();
				}
			}
		});

		btnExit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.preferences.isSoundEnabled() && (game.assets.sndClick != null)) {
					game.assets.sndClick.play();
				}

				// Records the choice and restarts the timer that render() measures against.
				option = OPTION_EXIT;
				timing.reset();

				for (int i = 0; i < title.size; i++) {
					// clearActions stops the endless bob and blink loop. alpha(1) restores a
					// letter caught mid-fade before it flies 100 px above the top in 0.3 s.
					title.get(i).clearActions();
					title.get(i).addAction(Actions.sequence(Actions.alpha(1),
							Actions.moveTo(title.get(i).getX(), stage.getHeight() + 100, 0.3f)));
				}
				
				// The 0.3 s fades match the delay render() waits before it acts.
				imgGoogle.addAction(Actions.alpha(0, 0.2f));
				btnPlay.addAction(Actions.alpha(0, 0.3f));
				btnTutorial.addAction(Actions.alpha(0, 0.3f));
				btnMore.addAction(Actions.alpha(0, 0.3f));
				btnMusic.addAction(Actions.alpha(0, 0.3f));
				btnSound.addAction(Actions.alpha(0, 0.3f));
				btnExit.addAction(Actions.alpha(0, 0.3f));
				btnRate.addAction(Actions.alpha(0, 0.3f));
				btnShare.addAction(Actions.alpha(0, 0.3f));
				btnLogin.addAction(Actions.alpha(0, 0.3f));
				btnLeaderboard.addAction(Actions.alpha(0, 0.3f));
				btnAchievements.addAction(Actions.alpha(0, 0.3f));
				lblAudioCredits.addAction(Actions.alpha(0, 0.3f));
			}
		});

		btnTutorial.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.preferences.isSoundEnabled() && (game.assets.sndClick != null)) {
					game.assets.sndClick.play();
				}
				// The goToTutorial flag is set here and cleared by the play button, and the two
				// choices lead to different states in render().
				game.preferences.goToTutorial = true;
				option = OPTION_TUTORIAL;
				timing.reset();

				for (int i = 0; i < title.size; i++) {
					title.get(i).clearActions();
					title.get(i).addAction(Actions.sequence(Actions.alpha(1),
							Actions.moveTo(title.get(i).getX(), stage.getHeight() + 100, 0.3f)));
				}

				imgGoogle.addAction(Actions.alpha(0, 0.2f));
				btnPlay.addAction(Actions.alpha(0, 0.3f));
				btnTutorial.addAction(Actions.alpha(0, 0.3f));
				btnMore.addAction(Actions.alpha(0, 0.3f));
				btnMusic.addAction(Actions.alpha(0, 0.3f));
				btnSound.addAction(Actions.alpha(0, 0.3f));
				btnExit.addAction(Actions.alpha(0, 0.3f));
				btnRate.addAction(Actions.alpha(0, 0.3f));
				btnShare.addAction(Actions.alpha(0, 0.3f));
				btnLogin.addAction(Actions.alpha(0, 0.3f));
				btnLeaderboard.addAction(Actions.alpha(0, 0.3f));
				btnAchievements.addAction(Actions.alpha(0, 0.3f));
				lblAudioCredits.addAction(Actions.alpha(0, 0.3f));
			}
		});
		
		btnLogin.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.preferences.isSoundEnabled() && (game.assets.sndClick != null)) {
					game.assets.sndClick.play();
				}
				// Signs out when connected and signs in otherwise. The login label follows the
				// result through update().
				if (game.appResolver.isConnected()) {
					game.appResolver.signout();
				} else {
					game.appResolver.signin();
				}
			}
		});

		btnMore.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.preferences.isSoundEnabled() && (game.assets.sndClick != null)) {
					game.assets.sndClick.play();
				}
				// Opens a store page through the platform's URI handler, and the menu stays open.
				Gdx.net.openURI("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
			}
		});

		btnPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (game.preferences.isSoundEnabled() && (game.assets.sndClick != null)) {
					game.assets.sndClick.play();
				}
				game.preferences.goToTutorial = false;
				option = OPTION_PLAY;
				timing.reset();

				for (int i = 0; i < title.size; i++) {
					title.get(i).clearActions();
					title.get(i).addAction(Actions.sequence(Actions.alpha(1),
							Actions.moveTo(title.get(i).getX(), stage.getHeight() + 100, 0.3f)));
				}
				
				imgGoogle.addAction(Actions.alpha(0, 0.2f));
				btnPlay.addAction(Actions.alpha(0, 0.3f));
				btnTutorial.addAction(Actions.alpha(0, 0.3f));
				btnMore.addAction(Actions.alpha(0, 0.3f));
				btnMusic.addAction(Actions.alpha(0, 0.3f));
				btnSound.addAction(Actions.alpha(0, 0.3f));
				btnExit.addAction(Actions.alpha(0, 0.3f));
				btnRate.addAction(Actions.alpha(0, 0.3f));
				btnShare.addAction(Actions.alpha(0, 0.3f));
				btnLogin.addAction(Actions.alpha(0, 0.3f));
				btnLeaderboard.addAction(Actions.alpha(0, 0.3f));
				btnAchievements.addAction(Actions.alpha(0, 0.3f));
				lblAudioCredits.addAction(Actions.alpha(0, 0.3f));
			}
		});

		stage.addActor(btnPlay);
		stage.addActor(btnMore);
		stage.addActor(btnExit);
		stage.addActor(btnMusic);
		stage.addActor(btnSound);
		stage.addActor(btnTutorial);
		
		stage.addActor(btnLogin);
		stage.addActor(btnLeaderboard);
		stage.addActor(btnAchievements);
		stage.addActor(imgGoogle);

		// A menu shown again starts with no pending choice, so render() does not leave at once.
		option = 0;
		// The check state is the inverse of the enabled preference, so an enabled preference shows
		// as unchecked.
		btnMusic.setChecked(!game.preferences.isMusicEnabled());
		btnSound.setChecked(!game.preferences.isSoundEnabled());

		// Each control is made transparent before its fade-in action is added, so it fades in from
		// zero rather than appearing at full opacity.
		fundo.setColor(fundo.getColor().r, fundo.getColor().g, fundo.getColor().b, 0);
		btnPlay.setColor(btnPlay.getColor().r, btnPlay.getColor().g, btnPlay.getColor().b, 0);
		btnMore.setColor(btnMore.getColor().r, btnMore.getColor().g, btnMore.getColor().b, 0);
		btnTutorial.setColor(btnTutorial.getColor().r, btnTutorial.getColor().g, btnTutorial.getColor().b, 0);
		btnMusic.setColor(btnMusic.getColor().r, btnMusic.getColor().g, btnMusic.getColor().b, 0);
		btnSound.setColor(btnSound.getColor().r, btnSound.getColor().g, btnSound.getColor().b, 0);
		btnExit.setColor(btnExit.getColor().r, btnExit.getColor().g, btnExit.getColor().b, 0);
		btnRate.setColor(btnRate.getColor().r, btnRate.getColor().g, btnRate.getColor().b, 0);
		btnShare.setColor(btnShare.getColor().r, btnShare.getColor().g, btnShare.getColor().b, 0);
		btnLogin.setColor(btnLogin.getColor().r, btnLogin.getColor().g, btnLogin.getColor().b, 0);
		btnLeaderboard.setColor(btnLeaderboard.getColor().r, btnLeaderboard.getColor().g, btnLeaderboard.getColor().b, 0);
		btnAchievements.setColor(btnAchievements.getColor().r, btnAchievements.getColor().g, btnAchievements.getColor().b, 0);
		lblAudioCredits.setColor(lblAudioCredits.getColor().r, lblAudioCredits.getColor().g, lblAudioCredits.getColor().b, 0);
		imgGoogle.setColor(imgGoogle.getColor().r, imgGoogle.getColor().g, imgGoogle.getColor().g, 0);

		// The background fades in over 0.2 s, faster than the 0.6 s of the buttons.
		fundo.addAction(Actions.alpha(1, 0.2f));
		btnPlay.addAction(Actions.alpha(1, 0.6f));
		btnTutorial.addAction(Actions.alpha(1, 0.6f));
		btnMore.addAction(Actions.alpha(1, 0.6f));
		btnExit.addAction(Actions.alpha(1, 0.6f));
		btnRate.addAction(Actions.alpha(1, 0.6f));
		btnShare.addAction(Actions.alpha(1, 0.6f));
		btnLogin.addAction(Actions.alpha(1, 0.6f));
		btnLeaderboard.addAction(Actions.alpha(1, 0.6f));
		btnAchievements.addAction(Actions.alpha(1, 0.6f));
		btnMusic.addAction(Actions.alpha(1, 0.6f));
		btnSound.addAction(Actions.alpha(1, 0.6f));
		lblAudioCredits.addAction(Actions.alpha(1, 0.6f));
		imgGoogle.addAction(Actions.alpha(1, 0.5f));
		
	}

	@Override
	public void update(float delta) {
		// The text is chosen again on every frame, before the stage acts, so a change in the
		// connection state appears without a screen change.
		lblLogin.setText((game.appResolver.isConnected() ? txtLogout : txtLogin));
		super.update(delta);
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		// No state changes until a button click sets option and resets timing. A choice takes
		// effect only after more than 0.3 s on the timer, once the fade-out has finished.
		switch (option) {
		case OPTION_EXIT:
			if (timing.secondsTime > 0.3f) {
				Gdx.app.exit();
			}
			break;

		case OPTION_PLAY:
			if (timing.secondsTime > 0.3f) {
				// Play goes to deck selection, while the tutorial choice goes to the loading state
				// with goToTutorial set.
				game.gameState.changeState(new ChooseDeckState());
			}
			break;

		case OPTION_TUTORIAL:
			if (timing.secondsTime > 0.3f) {
				game.gameState.changeState(new LoadingBaralhoState());
			}
			break;
		}
	}
	
}
