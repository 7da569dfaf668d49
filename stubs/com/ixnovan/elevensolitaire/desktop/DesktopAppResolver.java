/*
 * Stand-in for the platform services (sign-in, leaderboards, achievements, ads), which are not
 * rebuilt here. Sign-in and sign-out only set the connected state; every other call is logged.
 */
package com.ixnovan.elevensolitaire.desktop;

import com.badlogic.gdx.Gdx;
import com.ixnovan.elevensolitaire.AppResolver;
import com.ixnovan.elevensolitaire.StaticFields;

public class DesktopAppResolver implements AppResolver
{
	private boolean connected = false;

	@Override
	public void signin()
	{
		connected = true;
	}
	@Override
	public void signout()
	{
		connected = false;
	}
	@Override
	public boolean isConnected()
	{
		return connected;
	}
	@Override
	public void showLeaderboard()
	{
		Gdx.app.log(StaticFields.App.TAG, "showLeaderboard");
	}
	@Override
	public void showAchievements()
	{
		Gdx.app.log(StaticFields.App.TAG, "showAchievements");
	}
	@Override
	public void leaderboardPoints(int points)
	{
		Gdx.app.log(StaticFields.App.TAG, "leaderboardPoints " + points);
	}
	@Override
	public void increment(String achievementId, int steps)
	{
		Gdx.app.log(StaticFields.App.TAG, "increment " + achievementId + " " + steps);
	}
	@Override
	public void unlockAchievement(String achievementId)
	{
		Gdx.app.log(StaticFields.App.TAG, "unlockAchievement " + achievementId);
	}
	@Override
	public void showOrLoadInterstital()
	{
		Gdx.app.log(StaticFields.App.TAG, "showOrLoadInterstital");
	}
}
