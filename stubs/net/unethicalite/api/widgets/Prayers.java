/* Stand-in for the game client (Unethicalite API): the active prayers, the state it sets. */
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;

import standin.World;

public class Prayers
{
	public static boolean anyActive()
	{
		return !World.get().prayers.isEmpty();
	}

	public static void disableAll()
	{
		World.get().prayers.clear();
		World.get().act("Prayers", "disableAll");
	}

	public static void flick(List<Prayer> prayers)
	{
		World.get().prayers.clear();
		World.get().prayers.addAll(prayers);
		World.get().act("Prayers", "flick " + prayers);
	}
}
