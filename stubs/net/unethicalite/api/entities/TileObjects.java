/* Stand-in for the game client (Unethicalite API): finds game objects, the nearest to the player or to a given tile first. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import standin.World;

public class TileObjects
{
	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return World.get().nearest(World.get().objects, filter);
	}

	public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter)
	{
		return World.get().nearest(World.get().objects, from, filter);
	}
}
