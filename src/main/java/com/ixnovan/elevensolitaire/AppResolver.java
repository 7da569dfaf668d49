package com.ixnovan.elevensolitaire;

/**
 * The platform services: sign-in, leaderboard, achievements and ads. Each start hands in its own.
 */
public interface AppResolver
{
	public void signin();
	public void signout();
	public boolean isConnected();
	public void showLeaderboard();
	public void showAchievements();
	public void leaderboardPoints(int points);
	public void increment(String achievementId, int steps);
	public void unlockAchievement(String achievementId);
	public void showOrLoadInterstital();
}
