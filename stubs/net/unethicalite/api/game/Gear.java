/* Stand-in for the game client (Unethicalite API): equips a set of items. */
package net.unethicalite.api.game;

import java.util.Arrays;

import standin.World;

public class Gear
{
	public static void swapTo(int... ids)
	{
		// Only logs the swap; the scenario's worn items stay as they are.
		World.get().act("Gear", "swapTo " + Arrays.toString(ids));
	}
}
