/*
 * Checks the rules a round rests on through the headless game: selection sums, what a deck tap
 * does, how a round ends and is scored, and which taps the tutorial accepts at each step. endBy
 * reads the screen's private end reason, which these tests expect to be 1 on time out, 2 once the
 * deck is empty, and 3 when every place is cleared.
 */
package com.ixnovan.elevensolitaire.screens;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IntArray;
import org.junit.jupiter.api.Test;

/** The rules a round and the tutorial rest on: selection, the deck, the end and its score. */
class RoundRulesTest extends GameHarness {

	private int endBy() {
		return get(screen(), "endBy");
	}

	// Card selection

	@Test
	void elevenClearsEverySelectedCardAndScoresTheElevensCountPlusOneHundred() {
		startRound(0);
		// 2 + 4 + 5 and 6 + 5 are two elevens scoring 101 and then 102, so each eleven earns 100
		// plus the number of elevens made so far.
		deal(2, 4, 5, 6, 5);
		click(card(0));
		click(card(1));
		assertTrue(card(0).selected && card(1).selected);
		click(card(2));
		for (int i = 0; i < 3; i++) {
			// Cleared cards become inactive and hidden, and their places are marked -1.
			assertFalse(card(i).active || card(i).isVisible());
			assertEquals(-1, game.cards.slots.get(i));
		}
		click(card(3));
		click(card(4));
		assertEquals(101 + 102, game.preferences.points);
		assertEquals(2, game.preferences.numberOfElevens);
		// After a clear, the running sum, the value list and the selection are all empty.
		assertEquals(0, game.cards.currentCount);
		assertEquals(0, game.countValues.size);
		assertEquals(0, game.cards.selectedCards.size);
	}

	@Test
	void overElevenIsRefusedAndLeavesTheSelectionAsItWas() {
		startRound(0);
		Sound wrong = mockSound(game.assets.sndWrongCard);
		// 9 + 5 = 14 goes over eleven, so the wrong-card sound plays at full volume and the second
		// card is not taken.
		deal(9, 5);
		click(card(0));
		click(card(1));
		verify(wrong).play(1.0f);
		assertFalse(card(1).selected);
		assertTrue(card(0).selected);
		assertEquals(9, game.cards.currentCount);
		assertEquals(new IntArray(new int[] {9}), game.countValues);
		assertEquals(0, game.preferences.points);
	}

	@Test
	void deselectingTakesOneValueOut() {
		startRound(0);
		// Deselecting card 1 removes its 3 from the value list, which leaves 3 + 4 = 7 and
		// selected indices 0 and 2.
		deal(3, 3, 4);
		click(card(0));
		click(card(1));
		click(card(2));
		click(card(1));
		assertFalse(card(1).selected);
		assertEquals(7, game.cards.currentCount);
		assertEquals(new IntArray(new int[] {3, 4}), game.countValues);
		assertEquals(new IntArray(new int[] {0, 2}), game.cards.selectedCards);
		frame();
		assertEquals("3 + 4 = 7", text("lblInfo"));
	}

	// The deck

	@Test
	void theDeckFillsTheFirstFreePlaceOnlyWhileItHasCards() {
		startRound(0);
		// With all nine places full, a deck tap changes nothing: 31 cards stay in the deck and
		// card 9 stays on it.
		click("imgDeck");
		assertEquals(31, game.cards.cardsOnDeck);
		assertTrue(card(9).onDeck);

		deal(5, 6, 5, 6);
		click(card(2));
		click(card(3));
		click(card(0));
		click(card(1));
		// Taking cards 10 to 39 off the deck and setting the count to 1 leaves only card 9, which
		// fills place 0; the next tap finds the deck empty and leaves place 1 free.
		for (int i = 10; i < 40; i++)
			card(i).onDeck = false;
		game.cards.cardsOnDeck = 1;
		click("imgDeck");
		assertEquals(9, game.cards.slots.get(0));
		assertEquals(0, card(9).slotIndex);
		click("imgDeck");
		assertEquals(-1, game.cards.slots.get(1));
		assertEquals(0, game.cards.cardsOnDeck);

		// The next frame ends the round with reason 2.
		frame();
		assertEquals(2, endBy());
	}

	// The end of a round

	@Test
	void timeOutEndsTheRoundWithTheExplosion() {
		startRound(0);
		Sound boom = mockSound(game.assets.sndBoom);
		// 59 elapsed plus one second reaches zero; with no points, the 40 cards left at 100 each
		// give 4000.
		clock().secondsTime = 59;
		clockSecond();
		assertEquals(1, endBy());
		verify(boom).play(1.0f);
		finishRound();
		assertEquals(4000, game.preferences.getLastPoints());
		assertStars("dialogstars");
	}

	@Test
	void clearingEveryPlaceAddsTwentyThousandAndMultipliesByTheElevens() {
		// The clock is reset to a full minute and frozen, so the time bonus stays fixed.
		startRound(4);
		clock().reset();
		clock().pause = true;
		deal(2, 4, 5, 5, 6, 5, 6, 5, 6);
		for (int i = 0; i < 9; i++)
			click(card(i));
		frame();
		assertEquals(3, endBy());
		// Four elevens score 101 to 104, 410 in all, and clearing all nine places adds 20000 and
		// ends the round with reason 3.
		assertEquals(101 + 102 + 103 + 104 + 20000, game.preferences.points);
		finishRound();
		// 31 deck cards at (0 + 1) * 2000 each, times 4 elevens, plus 3000 for the minute left
		assertEquals((20410 + 31 * 2000) * 4 + 3000, game.preferences.getLastPoints());
		assertStars("dialog3stars");
		assertNotNull(label("+3000"), "the time bonus reads in whole points");
		assertTrue(game.preferences.getDotsPlayed() > 0);
	}

	@Test
	void aBestIsStoredOnlyWhenBeaten() {
		startRound(0);
		// A stored best of 1000000 is not beaten by three elevens, so it stays and is shown, with
		// the two-star image.
		game.preferences.setLastPoints(1000000);
		deal(5, 6, 5, 6, 5, 6);
		for (int i = 0; i < 6; i++)
			click(card(i));
		click("btnGetScore");
		finishRound();
		assertEquals(1000000, game.preferences.getLastPoints());
		assertEquals("1000000", text("lblPreviousHighScore"));
		assertStars("dialog2stars");
	}

	@Test
	void eachDeckRaisesItsOwnPlayCounter() {
		// Decks 0 and 1 each raise their own counter and send one achievement increment; deck 3's
		// counter stays at 0.
		startRound(0);
		click("btnGetScore");
		finishRound();
		startRound(1);
		click("btnGetScore");
		finishRound();
		assertTrue(game.preferences.getNumbersPlayed() > 0);
		assertTrue(game.preferences.getClassicPlayed() > 0);
		assertEquals(0, game.preferences.getAnimalsPlayed());
		verify(resolver).increment("CggI4NT3qEkQAhAC", 1);
		verify(resolver).increment("CggI4NT3qEkQAhAD", 1);
	}

	// The tutorial

	private TutorialScreen startTutorial() {
		toMenu();
		clickText(lang("MENU_PURPOSE"));
		return next(TutorialScreen.class);
	}

	@Test
	void theTutorialTakesDeckAndScoreTapsOnlyAtTheirStep() {
		startTutorial();
		// Before its step, a score tap does nothing and nextTutor stays 0; at step 5, a deck tap
		// after a clear leaves place 0 empty.
		click("imgGetScore");
		frame();
		assertEquals(0, game.preferences.nextTutor);
		game.preferences.nextTutor = 5;
		card(0).value = 5;
		card(1).value = 6;
		click(card(0));
		click(card(1));
		click("imgDeck");
		assertEquals(-1, game.cards.slots.get(0));
	}

	@Test
	void theTutorialDialogsExitAndThePauseButtonGoToTheMenu() {
		startTutorial();
		// At step 5 the score tap opens the dialog, and its Exit, like the pause button, returns
		// to the menu.
		game.preferences.nextTutor = 5;
		click("imgGetScore");
		frame();
		assertTrue(((Actor) get(screen(), "dialog")).hasParent());
		clickText(lang("MENU_EXIT"));
		next(MenuScreen.class);

		startTutorial();
		click("btnPause");
		next(MenuScreen.class);
	}
}
