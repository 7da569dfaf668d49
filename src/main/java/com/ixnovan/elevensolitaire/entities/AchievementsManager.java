/*
 * Increments per-mode play counters kept in the shared preferences and reports each increment and
 * score milestone through game.appResolver when one is present. Every inc method follows the same
 * order: bump the in-memory counter, send an increment of 1 under a fixed identifier, write the
 * new value back through its setter, then commit so it persists. checkPoints only reads
 * preferences.points and changes no local state.
 */
package com.ixnovan.elevensolitaire.entities;

import com.ixnovan.elevensolitaire.ElevenGame;

public class AchievementsManager {

        /**
         * Supplies both preferences and appResolver; every method dereferences it, so a null game
         * given to the constructor fails on the first call.
         */
        private ElevenGame game = null;

        public AchievementsManager(ElevenGame game) {
                this.game = game;
        }

        /**
         * The remote increment is skipped when appResolver is null, but the local counter is still
         * stored and committed, so a count of 4 becomes 5 in preferences either way.
         */
        public void incNumbersPlayed() {
                game.preferences.numbersPlayed++;
                if (game.appResolver != null) {
                        game.appResolver.increment("CggI4NT3qEkQAhAC", 1);
                }
                game.preferences.setNumbersPlayed(game.preferences.numbersPlayed);
                game.preferences.commit();
        }

        public void incClassicPlayed() {
                game.preferences.classicPlayed++;
                if (game.appResolver != null) {
                        game.appResolver.increment("CggI4NT3qEkQAhAD", 1);
                }
                game.preferences.setClassicPlayed(game.preferences.classicPlayed);
                game.preferences.commit();
        }

        public void incRomanPlayed() {
                game.preferences.romanPlayed++;
                if (game.appResolver != null) {
                        game.appResolver.increment("CggI4NT3qEkQAhAE", 1);
                }
                game.preferences.setRomanPlayed(game.preferences.romanPlayed);
                game.preferences.commit();
        }

        public void incAnimalsPlayed() {
                game.preferences.animalsPlayed++;
                if (game.appResolver != null) {
                        game.appResolver.increment("CggI4NT3qEkQAhAF", 1);
                }
                game.preferences.setAnimalsPlayed(game.preferences.animalsPlayed);
                game.preferences.commit();
        }

        public void incDotsPlayed() {
                game.preferences.dotsPlayed++;
                if (game.appResolver != null) {
                        game.appResolver.increment("CggI4NT3qEkQAhAG", 1);
                }
                game.preferences.setDotsPlayed(game.preferences.dotsPlayed);
                game.preferences.commit();
        }

        /**
         * Both thresholds are tested independently, so 25,000,000 points unlocks both identifiers
         * and 15,000,000 only the second; below 10,000,000, or with no appResolver, nothing
         * happens.
         */
        public void checkPoints() {
                if (game.appResolver != null) {
                        if (game.preferences.points >= 20000000) {
                                game.appResolver.unlockAchievement("CggI4NT3qEkQAhAI");
                        }
                        if (game.preferences.points >= 10000000) {
                                game.appResolver.unlockAchievement("CggI4NT3qEkQAhAH");
                        }
                }
        }
}
