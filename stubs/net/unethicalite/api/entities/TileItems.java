/* Stand-in for the game client (Unethicalite API): finds items lying on the ground. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileItem;

import standin.World;

public class TileItems
{
	public static List<TileItem> getAll()
	{
		return getAll(item -> true);
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return World.get().groundItems.stream().filter(filter).toList();
	}

	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return World.get().nearest(World.get().groundItems, filter);
	}
}
