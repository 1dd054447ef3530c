/* Stand-in for the game client (Unethicalite API): the players of the world: here the local player. */
package net.unethicalite.api.entities;

import net.runelite.api.Player;

import standin.World;

public class Players
{
	public static Player getLocal()
	{
		return World.get().player;
	}
}
