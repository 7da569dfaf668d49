/*
 * A card actor whose click handler applies the game's rule that selected cards must sum to exactly
 * 11. A click either deselects the card, rejects it when the running total in
 * game.cards.currentCount would pass 11, keeps it selected with orbiting sparks, or, at exactly
 * 11, removes every selected card from the board, awards points and bursts their sparks. State is
 * shared with Cards (selectedCards, slots, currentCount) and with game.countValues, which holds
 * the values of the cards still selected. addSparksToStage must run before this card's sparks can
 * be drawn.
 */
package com.ixnovan.elevensolitaire.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.timing.Timer;

public class Card extends Image {
        /**
         * True only while the card is part of a running sum below 11; reset on deselect and on a
         * completed eleven.
         */
        public boolean selected = false;
        public int index = -1; // index in Cards->cards
        /**
         * Added to or taken from currentCount on each click; Cards.assignData sets it from the
         * text before the '='.
         */
        public int value = 0;
        /**
         * Index into game.cards.slots; on a completed eleven that slot entry is set to -1 to mark
         * it empty.
         */
        public int slotIndex = -1;
        public boolean active = false;	//is it being used?
        public boolean visible = false; //is it visible?
        public boolean onDeck = false; //is it on the deck where user can select?
        public Timer timing = new Timer();
        public boolean timerUp = false; // used to signal main game loop timer is done
        
        /**
         * Set by Cards.assignData from the text after the '='.
         */
        public String regionName = "";
        
        /**
         * One set per card, sized 20 by 20.
         */
        private Sparks sparks = null;

        public Card(final ElevenGame game) {
                super();
                // Scale or rotate actions on the card pivot on its center.
                setOrigin(Align.center);
                sparks = new Sparks(game, 20f, 20f);
                
                this.addListener(new ClickListener() {

                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                                if (selected) {
                                        // de-select it!
                                        if (sparks.isAttached()) {
                                                sparks.deAttach();
                                        }
                                        
                                        // Removes one occurrence of this card's value, so with two
                                        // selected cards of equal value one entry stays for the
                                        // other.
                                        game.countValues.removeIndex(game.countValues.indexOf(value));
                                        // Undoes this card's earlier contribution to the running
                                        // total.
                                        game.cards.currentCount -= value;
                                        
                                        // removeValue drops the first match, and the break ends
                                        // the loop after that single removal.
                                        for (int i = 0; i < game.cards.selectedCards.size; i++) {
                                                if (game.cards.selectedCards.get(i) == index) {
                                                        game.cards.selectedCards.removeValue(index);
                                                        break;
                                                }
                                        }
                                    
                                        selected = false;
                                }
                                else {
                                		// Kept so a rejected click can restore the total exactly.
                                		int previousSum = game.cards.currentCount;
                                		//we clicked an card!
                                		final float mx = event.getListenerActor().getX();
                                		final float my = event.getListenerActor().getY();
                                		final float mw = event.getListenerActor().getWidth();
                                		final float mh = event.getListenerActor().getHeight();
                                		// Adding first and testing after sorts the click into
                                		// three cases: with a total of 7, a card of 5 gives 12 and
                                		// is rejected back to 7, a 4 gives 11 and completes the
                                		// set, and a 2 gives 9 and stays selected.
                                		game.cards.currentCount += value;
                                		//check count
                                		if (game.cards.currentCount > 11) {
                                				//wrong card choice
                                				if (game.preferences.isSoundEnabled()) {
                                						if (game.assets.sndWrongCard != null) {
                                								game.assets.sndWrongCard.play();
                                						}
                                				}
                                				// The card stays unselected and gets no sparks.
                                				game.cards.currentCount = previousSum;
                                				selected = false;
                                		}
                                		else if (game.cards.currentCount == 11) {
                                                // The label shows numberOfElevens+1+100, which
                                                // equals the points added below after the increment;
                                                // with numberOfElevens at 4 it reads +105 and points
                                                // grow by 105.
                                                game.auxSb.setLength(0);
                                                game.auxSb.append("+");
                                                game.auxSb.append(game.preferences.numberOfElevens+1+100);
                                				//it sums 11! - draw the bonus, fade out & upwards movement
                                                Label lblElevenPoints = new Label(game.auxSb, 
                                                                new Label.LabelStyle(game.assets.clockFont.font, Color.GOLD));
                                                // Widened by 100 on each side of the card so the
                                                // centered text sits over it.
                                                lblElevenPoints.setBounds(mx-100, my, 200f+mw, mh);
                                                lblElevenPoints.setAlignment(Align.center);
                                                lblElevenPoints.setTouchable(Touchable.disabled);
                                                game.inGameStage.addActor(lblElevenPoints);
                                                // Rises 50 over 1 s, fades over 0.2 s, then removes
                                                // itself, so no label stays on the stage.
                                                lblElevenPoints.addAction(Actions.sequence(Actions.moveTo(lblElevenPoints.getX(), lblElevenPoints.getY()+50f, 1f), 
                                                                Actions.fadeOut(0.2f), Actions.removeActor(lblElevenPoints)));
                                				// All selected cards leave the board, so no values
                                				// remain to track.
                                				game.countValues.clear();                
                                				// The clicked card joins the list so the loop below
                                				// removes it with the others.
                                				game.cards.selectedCards.add(index);
                                				//remove the cards involved!
                                				game.preferences.numberOfElevens++;
                                                game.preferences.points += (game.preferences.numberOfElevens + 100);
                                				// Each card in the set is unselected, hidden, taken
                                				// off the deck and its board slot freed.
                                				for (int i = 0; i < game.cards.selectedCards.size; i++) {
                                						//clean and hide the card
                                						game.cards.cards.get(game.cards.selectedCards.get(i)).
                                								selected = false;
                                                    	game.cards.cards.get(game.cards.selectedCards.get(i)).
		                                                		visible = false;
                                                    	game.cards.cards.get(game.cards.selectedCards.get(i)).
		                                                		onDeck = false;
                                                    	game.cards.cards.get(game.cards.selectedCards.get(i)).
		                                                		active = false;
		                                                game.cards.cards.get(game.cards.selectedCards.get(i)).
		                                                		setVisible(false);
		                                                game.cards.slots.set(game.cards.cards.get(game.cards.
		                                                		selectedCards.get(i)).slotIndex, -1);
		                                                
		                                                // Brought to the front so the burst draws over the
		                                                // remaining cards. The burst origin is card x + mw/2
		                                                // and card y + mh/2 minus half a spark height, using
		                                                // the clicked card's width and height for every
		                                                // card; a card at (166, 311) with mw 100, mh 130 and
		                                                // 20-pixel sparks bursts from (216, 366).
		                                                game.cards.cards.get(game.cards.selectedCards.get(i)).sparks.updateZIndex();
		                                                game.cards.cards.get(game.cards.selectedCards.get(i)).sparks.boom(mw/2 + game.cards.cards.get(game.cards.selectedCards.get(i)).getX(), mh/2 +game.cards.cards.get(game.cards.selectedCards.get(i)).getY() - game.cards.cards.get(game.cards.selectedCards.get(i)).sparks.getSingleSparkHeight()/2);
                                				}

                                				if (game.preferences.isSoundEnabled()) {
                                						if (game.assets.sndBlink != null) {
                                								game.assets.sndBlink.play();
                                						}
                                				}
                                                // Incremented once per completed eleven.
                                                game.preferences.nextTutor++;
                                				// Emptied and zeroed so the next click starts a
                                				// fresh sum.
                                				game.cards.selectedCards.clear();
                                				game.cards.currentCount = 0;
                                		}
                                		else {
                                				//sum below 11: keep the card selected and put sparks
                                				game.countValues.add(value);
                                				// Each spark's center rides on the card's corners:
                                				// the path origin sits half a spark left of the
                                				// card's left edge and half a spark below its top
                                				// edge.
                                				sparks.attach(mx-game.cards.cards.get(index).sparks.getSingleSparkWidth()/2, 
                                						my+mh-game.cards.cards.get(index).sparks.getSingleSparkHeight()/2, mw, mh);
                                                game.cards.selectedCards.add(index);
                                                selected = true;
                                		}
                                }
                        }

                });
        }

        /**
         * Same placement as a click below 11, taken from this card's own current position and
         * size.
         */
        public void attachSparks() {
                sparks.attach(getX() - sparks.getSingleSparkWidth()/2, 
                                getY() + getHeight() - sparks.getSingleSparkHeight()/2, getWidth(), getHeight());
        }
        
        public void deAttachSparks() {
                sparks.deAttach();
        }

        /**
         * Moves the spark images above every actor currently on the stage.
         */
        public void updateZIndex() {
                sparks.updateZIndex();
        }
        
        public void addSparksToStage() {
                sparks.addToStage();
        }

}
