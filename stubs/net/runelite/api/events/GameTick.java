/* Stand-in for the game client (RuneLite API): posted once a game tick. */
package net.runelite.api.events;

public class GameTick
{
}
