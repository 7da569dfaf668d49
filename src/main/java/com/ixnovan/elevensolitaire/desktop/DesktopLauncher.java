/*
 * Starts the game in a desktop window sized to the app's fixed width and height and titled with
 * its tag, with the logging desktop resolver as its platform services.
 */
package com.ixnovan.elevensolitaire.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.StaticFields;

public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(StaticFields.App.TAG);
		config.setWindowedMode((int) StaticFields.App.WIDTH, (int) StaticFields.App.HEIGHT);
		new Lwjgl3Application(new ElevenGame(new DesktopAppResolver()), config);
	}
}
