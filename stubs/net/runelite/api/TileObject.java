/* Stand-in for the game client (RuneLite API): a game object, read from the scenario. */
package net.runelite.api;

import standin.Entity;

public class TileObject extends Entity
{
}
