/* Stand-in for the game client (RuneLite API): the client's states that the plugin compares with. */
package net.runelite.api;

public enum GameState
{
	LOADING, LOGGED_IN
}
