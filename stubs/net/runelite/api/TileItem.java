/* Stand-in for the game client (RuneLite API): an item lying on the ground, read from the scenario. */
package net.runelite.api;

import standin.Entity;

public class TileItem extends Entity
{
}
