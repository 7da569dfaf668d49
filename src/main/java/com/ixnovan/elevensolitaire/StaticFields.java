/*
 * Groups constants shared across the game: a log tag, a fixed 800 by 480 size, and the deck
 * resources.
 */
package com.ixnovan.elevensolitaire;

public class StaticFields 
{
	public static class App
	{
		public static final String TAG = "Eleven Solitaire game";
		
		public static final float WIDTH = 800.0f;
		public static final float HEIGHT = 480.0f;
	}
	public static class Decks
	{
		public static final String decksAtlas[] =
		{
			"packs/baralho_numeros.pack","packs/baralho_normal.pack","packs/baralho_romano.pack",
			"packs/baralho_animais.pack", "packs/baralho_pontos.pack"
		};
		
		/**
		 * Parallel to decksAtlas: entry i names the pack at the same index, so keep both arrays in
		 * the same order and length.
		 */
		public static final String deckNames[] =
		{
			"numeros","normal","romano",
			"animais", "pontos"
		};
	}
}
