package com.ixnovan.elevensolitaire;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

/**
 * Catches the back and menu keys so the screens handle them instead of the system.
 */
public class SpecialKeys
{
	public boolean isBackButtonActive = false;

	public SpecialKeys(boolean backButton, boolean menuButton)
	{
		isBackButtonActive = backButton;
		Gdx.input.setCatchKey(Keys.BACK, backButton);
		Gdx.input.setCatchKey(Keys.MENU, menuButton);
	}
}
