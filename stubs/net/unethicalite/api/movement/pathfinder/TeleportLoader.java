/* Stand-in for the game client (Unethicalite API): teleports into the player's house. */
package net.unethicalite.api.movement.pathfinder;

import standin.World;

public class TeleportLoader
{
	public static boolean canEnterHouse()
	{
		return World.get().house.canEnter;
	}

	public static void enterHouse()
	{
		World.get().act("TeleportLoader", "enterHouse");
	}
}
