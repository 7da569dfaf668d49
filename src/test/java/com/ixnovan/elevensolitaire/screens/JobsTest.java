/*
 * Drives the whole headless game as a player would, one test per job. Each test taps actors
 * through the stage, steps frames or lets screen waits pass, then checks screens, labels, stored
 * preferences and calls made on the spied resolver or on mocked sounds, music, network and
 * application.
 */
package com.ixnovan.elevensolitaire.screens;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.ixnovan.elevensolitaire.StaticFields;
import com.ixnovan.elevensolitaire.entities.Sparks;
import org.junit.jupiter.api.Test;

/** One test per job of shared/JOBS.md, each through the game as a player drives it. */
class JobsTest extends GameHarness {

	@Test
	void startShowsTheSplashWhileLoadingThenTheMenu() {
		LoadingScreen splash = (LoadingScreen) screen();
		// The resolver is a spy, so this shows the loading screen requested an interstitial before
		// the first frame.
		verify(resolver).showOrLoadInterstital();
		Image logo = get(splash, "titleImage");
		// Five frames of 0.033 s leave the fade partway, so alpha lies strictly between 0 and 1.
		frames(5);
		assertTrue(logo.getColor().a > 0 && logo.getColor().a < 1, "the logo fades in");
		toMenu();
		assertNotNull(game.assets.mainAsset.texture);
		assertNotNull(game.assets.clockFont.font);
		assertNotNull(game.assets.sndClick.soundObject);
	}

	@Test
	void menuDropsAndBlinksTheTitleAndOffersItsButtons() {
		Array<Image> title = get(toMenu(), "title");
		assertEquals(15, title.size);
		// After 70 frames, about 2.3 s, the first letter has dropped to y 350 and the last to y
		// 300, within 2 units; after 30 more, the first letter's alpha is below half.
		frames(70);
		assertEquals(350, title.get(0).getY(), 2);
		assertEquals(300, title.get(14).getY(), 2);
		frames(30);
		assertTrue(title.get(0).getColor().a < 0.5f, "the first letter blinks");
		for (String key : new String[] {"MENU_PLAY", "MENU_PURPOSE", "MENU_MORE", "MENU_EXIT", "LOGIN"})
			assertNotNull(label(lang(key)), key);
		assertNotNull(label("Music: audionautix.com       Sound: freeSFX.co.uk"));
	}

	@Test
	void soundAndMusicTogglesAreStoredAndObeyed() {
		toMenu();
		click("btnMusic");
		click("btnSound");
		// Reads the preferences file again from the test directory, so this proves the toggles
		// were written out and not only held in memory.
		HeadlessPreferences stored = new HeadlessPreferences(StaticFields.App.TAG, ".prefs/elevensolitaire-tests/");
		assertFalse(stored.getBoolean("music", true));
		assertFalse(stored.getBoolean("sound", true));

		// The mocks are installed after the toggles, so any play call during the round below would
		// be recorded.
		Music music = mockMusic();
		Sound blink = mockSound(game.assets.sndBlink), click = mockSound(game.assets.sndClick);
		startRound(0);
		// 5 and 6 sum to eleven, so these taps run both a selection and a clear with sound and
		// music switched off.
		deal(5, 6);
		click(card(0));
		click(card(1));
		click("btnPause");
		verify(music, never()).play();
		verify(blink, never()).play(anyFloat());
		verify(click, never()).play(anyFloat());
	}

	@Test
	void loginSignsInAndOut() {
		toMenu();
		clickText(lang("LOGIN"));
		verify(resolver).signin();
		// A frame lets the menu swap the login label for the logout label, and the same happens in
		// reverse after signing out.
		frame();
		clickText(lang("LOGOUT"));
		verify(resolver).signout();
		frame();
		assertNotNull(label(lang("LOGIN")));
	}

	@Test
	void leaderboardsAndAchievementsButtonsShowThem() {
		toMenu();
		click("btnLeaderboard");
		verify(resolver).showLeaderboard();
		click("btnAchievements");
		verify(resolver).showAchievements();
	}

	@Test
	void moreOpensTheDeveloperPage() {
		toMenu();
		Net net = Gdx.net;
		// Gdx.net is static, so the mock is put back in finally to keep it from leaking into later
		// tests.
		Gdx.net = mock(Net.class);
		try {
			clickText(lang("MENU_MORE"));
			verify(Gdx.net).openURI(contains("/store/apps/dev"));
		}
		finally {
			Gdx.net = net;
		}
	}

	@Test
	void exitClosesTheGameAfterTheFlyOut() {
		toMenu();
		clickText(lang("MENU_EXIT"));
		Application app = Gdx.app;
		Gdx.app = mock(Application.class);
		try {
			// One frame is too soon for exit; later passes the screen's waits so the fly-out
			// finishes and exit runs.
			frame();
			verify(Gdx.app, never()).exit();
			later();
			verify(Gdx.app).exit();
		}
		finally {
			Gdx.app = app;
		}
	}

	@Test
	void choosingADeckStoresItAndPlaysIt() {
		toMenu();
		clickText(lang("MENU_PLAY"));
		ChooseDeckScreen choose = next(ChooseDeckScreen.class);
		Array<Image> decks = get(choose, "decks");
		click(decks.get(3));
		assertEquals(3, game.preferences.getChosenDeck());
		Sparks spark = get(choose, "spark");
		// The spark is centred on the chosen deck's left edge: its first image sits half a spark
		// width to the left of it.
		assertEquals(decks.get(3).getX() - spark.getSingleSparkWidth() / 2, ((Image) get(spark, "imgAmarela1")).getX(), 0.01);

		// Back and Play return to deck choice, and Continue then plays the stored deck 3 without
		// another tap on it.
		clickText(lang("MENU_BACK"));
		next(MenuScreen.class);
		clickText(lang("MENU_PLAY"));
		next(ChooseDeckScreen.class);
		clickText(lang("MENU_CONTINUE"));
		next(GameScreen.class);
		// Deck 3 loads the animal pack, and all 40 cards are dealt.
		assertEquals("packs/baralho_animais.pack", get(game.assets.baralho, "path"));
		assertEquals(40, game.cards.cards.size);
	}

	@Test
	void aRoundClearsCardsAddingUpToElevenAgainstTheClock() {
		startRound(0);
		// The first nine cards fill the nine places in order, leaving 31 of the 40 in the deck.
		for (int i = 0; i < 9; i++) {
			assertEquals(i, card(i).slotIndex);
			assertEquals(i, game.cards.slots.get(i));
		}
		assertEquals(31, game.cards.cardsOnDeck);
		// 3 + 5 + 3 = 11: the info label shows the running sum, and the third tap clears all three
		// cards for 101 points.
		deal(3, 5, 3);
		click(card(0));
		frame();
		assertEquals("3", text("lblInfo"));
		click(card(1));
		frame();
		assertEquals("3 + 5 = 8", text("lblInfo"));
		click(card(2));
		assertEquals(101, game.preferences.points);
		assertFalse(card(0).isVisible() || card(1).isVisible() || card(2).isVisible());

		// A deck tap fills the first free place, place 0, with card 9.
		click("imgDeck");
		assertEquals(9, game.cards.slots.get(0));
		assertEquals(0, card(9).slotIndex);
		assertEquals(30, game.cards.cardsOnDeck);

		Sound tick = mockSound(game.assets.sndClock);
		// With 0 elapsed, one second leaves 00:59 and no tick sound; with 50 elapsed, one second
		// leaves 00:09 and the tick sound plays.
		clock().secondsTime = 0;
		clockSecond();
		assertEquals("00:59", text("lblTime"));
		verify(tick, never()).play(anyFloat());
		clock().secondsTime = 50;
		clockSecond();
		assertEquals("00:09", text("lblTime"));
		verify(tick).play(anyFloat());
	}

	@Test
	void theScoreButtonEndsTheRoundAndItsDialogStartsAnother() {
		startRound(1);
		deal(5, 6);
		click(card(0));
		click(card(1));
		clock().secondsTime = 14;
		clockSecond();
		// Freezes the clock at 00:45, 14 elapsed plus one, so no further second passes while the
		// end runs.
		clock().pause = true;
		click("btnGetScore");
		finishRound();
		// 101 points and 38 cards left at 100 each; ending early earns no time bonus
		assertEquals(3901, game.preferences.getLastPoints());
		assertEquals("3901", text("lblTotal"));
		// The final score is sent to the leaderboard, and the one-star image shows.
		verify(resolver).leaderboardPoints(3901);
		assertTrue(game.preferences.getClassicPlayed() > 0);
		assertStars("dialog1stars");

		// New replays deck 1, the classic pack, with points reset; the second dialog's Exit leads
		// back to the menu.
		clickText(lang("MENU_NEW"));
		next(GameScreen.class);
		assertEquals("packs/baralho_normal.pack", get(game.assets.baralho, "path"));
		assertEquals(0, game.preferences.points);
		click("btnGetScore");
		finishRound();
		clickText(lang("MENU_EXIT"));
		next(MenuScreen.class);
	}

	@Test
	void thePauseMenuFreezesTheClockAndLeadsOn() {
		startRound(0);
		resize(1600, 960);
		// The pause button's centre, (760, 443) on the stage, at twice the size
		screen().stage.touchDown(1520, 74, 0, 0);
		screen().stage.touchUp(1520, 74, 0, 0);
		assertTrue(clock().pause, "a tap on the resized window finds the pause button");
		frames(10);
		// While paused, a forced second adds nothing to elapsed time; after Resume, one second
		// does.
		double seconds = clock().secondsTime;
		clockSecond();
		assertEquals(seconds, clock().secondsTime);
		// The cards are hidden, with alpha 0, while the pause menu shows.
		assertEquals(0, card(0).getColor().a, 0.01);
		clickText(lang("MENU_RESUME"));
		clockSecond();
		assertEquals(seconds + 1, clock().secondsTime);

		// The pause menu then leads to a new round, to deck choice and back to the menu.
		frames(10);
		click("btnPause");
		frames(10);
		clickText(lang("MENU_NEW"));
		next(GameScreen.class);
		click("btnPause");
		frames(10);
		clickText(lang("MENU_DECK"));
		next(ChooseDeckScreen.class);
		startRound(0);
		click("btnPause");
		frames(10);
		clickText(lang("MENU_BACK"));
		next(MenuScreen.class);
	}

	@Test
	void theTutorialLeadsThroughItsStepsToDeckChoice() {
		toMenu();
		clickText(lang("MENU_PURPOSE"));
		next(TutorialScreen.class);
		// The tutorial deals these first eleven values in this order.
		int[] fixed = {5, 6, 9, 2, 7, 8, 10, 9, 7, 4, 5};
		for (int i = 0; i < fixed.length; i++)
			assertEquals(fixed[i], card(i).value);
		for (int i = 0; i < 9; i++)
			assertEquals(i, game.cards.slots.get(i));
		assertEquals(lang("OBJECTIVE_0"), text("lblTutor"));
		// 5 + 6 clears the first pair and moves the tutor to objective 1.
		click(card(0));
		click(card(1));
		frame();
		assertEquals(lang("OBJECTIVE_1"), text("lblTutor"));
		// Two deck taps fill places 0 and 1 with cards 9 and 10, whose values are 4 and 5; card 3
		// (2) plus those two then makes eleven.
		click("imgDeck");
		click("imgDeck");
		frames(20);
		assertEquals(lang("OBJECTIVE_2"), text("lblTutor"));
		click(card(3));
		click(card(9));
		click(card(10));
		frame();
		assertEquals(lang("OBJECTIVE_3"), text("lblTutor"));
		click("imgGetScore");
		frame();
		assertTrue(((Actor) get(screen(), "dialog")).hasParent());
		clickText(lang("MENU_PLAY"));
		next(ChooseDeckScreen.class);
		// Going on to deck choice from the tutorial clears the goToTutorial flag.
		assertFalse(game.preferences.goToTutorial);
	}

	@Test
	void leavingTheWindowPausesMusicAndClockUntilResumed() {
		toMenu();
		Music music = mockMusic();
		startRound(0);
		// Starting the round plays the music; a window pause pauses it and freezes the clock, and
		// resume plays it again and lets seconds count.
		verify(music).play();
		game.pause();
		verify(music).pause();
		double seconds = clock().secondsTime;
		clockSecond();
		assertEquals(seconds, clock().secondsTime);
		game.resume();
		verify(music, times(2)).play();
		clockSecond();
		assertEquals(seconds + 1, clock().secondsTime);
		// With the pause menu open, a window pause and resume must not restart the clock.
		click("btnPause");
		game.pause();
		game.resume();
		clockSecond();
		assertEquals(seconds + 1, clock().secondsTime, "the pause menu keeps the clock frozen");
		// Hiding the screen pauses the music a third time and leaves the clock paused.
		screen().hide();
		verify(music, times(3)).pause();
		assertTrue(clock().pause);
	}
}
