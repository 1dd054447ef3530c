/* Stand-in for the game client (Unethicalite API): walking; the walk destination is the one state it sets. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;

import standin.World;

public class Movement
{
	public static void walkTo(WorldPoint destination)
	{
		World.get().destination = destination;
		World.get().act("Movement", "walkTo " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		World.get().destination = destination;
		World.get().act("Movement", "setDestination " + destination);
	}

	public static boolean shouldWalk()
	{
		return !World.get().player.isMoving();
	}
}
