/*
 * Tests how a deck file of value=region lines is read by ArrayStringFileData and turned into cards
 * by assignData, and checks that a real round's deal is not in file order.
 */
package com.ixnovan.elevensolitaire.entities;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.ixnovan.elevensolitaire.screens.GameHarness;
import org.junit.jupiter.api.Test;

class CardsDataTest extends GameHarness {

	@Test
	void malformedLinesAreSkippedAndANonNumericValueStaysZero() {
		toMenu();
		// Of these five lines, "bad" and "1=c=d" give no card and "x=b" gives value 0, which
		// leaves the three cards asserted below.
		Gdx.files.local("target/test-deck").writeString("3=a\nbad\nx=b\n1=c=d\n7=e\n", false);
		ArrayStringFileData data = new ArrayStringFileData("target/test-deck");
		assertEquals(5, data.data.size);
		game.cards.clearAll();
		game.cards.assignData(data, false);
		assertEquals(3, game.cards.cards.size);
		assertEquals(0, game.cards.cards.get(1).value);
		assertEquals(7, game.cards.cards.get(2).value);
		assertEquals("e", game.cards.cards.get(2).regionName);

		// Loading a missing file keeps the five lines already read.
		data.load("lang/no-such-deck");
		assertEquals(5, data.data.size);
	}

	@Test
	void onlyAGameIsShuffled() {
		startRound(0);
		StringBuilder dealt = new StringBuilder(), file = new StringBuilder();
		for (Card c : game.cards.cards)
			dealt.append(c.value).append('=').append(c.regionName).append('\n');
		for (String line : new ArrayStringFileData("lang/baralho.0").data)
			file.append(line).append('\n');
		// Compares the whole dealt order, written as value=region lines, with the file's order.
		assertNotEquals(file.toString(), dealt.toString());
	}
}
