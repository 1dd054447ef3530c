/* Stand-in for the game client (Unethicalite API): varbit values. */
package net.unethicalite.api.game;

import standin.World;

public class Vars
{
	public static int getBit(int id)
	{
		return World.get().varbits.getOrDefault(id, 0);
	}
}
