/*
 * Holds the deck of Card actors, the nine board slots and the selection state that Card's click
 * handler reads and changes. assignData builds cards from value=region lines and sets the nine
 * screen positions; reset prepares the same cards for a new round; clearAll empties everything.
 */
package com.ixnovan.elevensolitaire.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.StaticFields;

public class Cards {

	private ElevenGame game = null;
	
	/**
	 * Running sum of the selected cards' values, kept between 0 and 11 by Card's click handler.
	 */
	public int currentCount = 0;
	public int currentPoints = 0;
	public int cardsOnDeck = 0;
	
	public Array<Card> cards = null;
	public IntArray selectedCards = new IntArray();
	/**
	 * One entry per board position, holding -1 when the position is empty.
	 */
	public IntArray slots = new IntArray();
	/**
	 * Filled in assignData as three rows of three: x 166, 274, 380 and y 311, 173, 35, with index
	 * 0 at the top left.
	 */
	public Array<Pos> cardPos = null;
	
    public Cards(ElevenGame game) {
        super();
        this.game = game;
        cards = new Array<Card>(52);
        cardPos = new Array<Pos>(9);
        clearSlots();
    }

    /**
     * Cards are appended without clearing the list, so a second load needs clearAll first.
     * Shuffling reorders fileData.data itself. A line such as 7=seven gives value 7 and region
     * seven; lines that do not split into exactly two parts are skipped, and a non-numeric value
     * is logged while the card is still added with value 0.
     */
    public void assignData(ArrayStringFileData fileData, boolean shuffle) {
    	if (fileData != null) {
	    	if (fileData.data != null) {
		    	cardPos.clear();
		        cardPos.add(new Pos(166f, 311f));
		        cardPos.add(new Pos(274f, 311f));
		        cardPos.add(new Pos(380f, 311f));
		        cardPos.add(new Pos(166f, 173f));
		        cardPos.add(new Pos(274f, 173f));
		        cardPos.add(new Pos(380f, 173f));
		        cardPos.add(new Pos(166f, 35f));
		        cardPos.add(new Pos(274f, 35f));
		        cardPos.add(new Pos(380f, 35f));
		        if (shuffle) {
		        	fileData.data.shuffle();
		        }
		        for (int i = 0; i < fileData.data.size; i++) {
		                String[] parts = fileData.data.get(i).split("=");
		                Card card = null;
		                if (parts != null) {
		                        if (parts.length == 2) {
			                        card = new Card(game);
			                        card.regionName = parts[1];
			                        try {
			                                card.value = Integer.parseInt(parts[0]);
			                        }
			                        catch(NumberFormatException ex) {
			                                Gdx.app.log(StaticFields.App.TAG, ex.getMessage());
			                        }	
			                        cards.add(card);
		                        }
		                }
		        }
	    	}
    	}
    }
    
    public void clearSlots() {
        slots.clear();
        for (int i = 0; i < 9; i++) {
                slots.add(-1);
        }
    }
    
    /**
     * The cards are shuffled only when goToTutorial is false, so that path keeps the loading
     * order. Each card loses running actions, selection and sparks.
     */
    public void reset() {
        clearSlots();
        currentCount = 0;
        currentPoints = 0;
        selectedCards.clear();
        
        //re-shuffle the cards if its an random game
        if (!game.preferences.goToTutorial) cards.shuffle();	
        for (int i = 0; i < cards.size; i++) {
                cards.get(i).timerUp = false;
                cards.get(i).clearActions();
                cards.get(i).selected = false;
                cards.get(i).deAttachSparks();
        }
        cardsOnDeck = 0;
    }
    
    public void clearAll() {
        clearSlots();
        currentCount = 0;
        currentPoints = 0;
        selectedCards.clear();
        if (cards != null) {
			for (int i = 0; i < cards.size; i++) {
			        // Values are zeroed before the list is cleared.
			        cards.get(i).value = 0;
			}
			cards.clear();    	
        }
    }
}
