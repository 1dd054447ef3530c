/* Stand-in for the game client (Unethicalite API): the player's house, from the scenario. */
package net.unethicalite.api.game;

import com.openosrs.client.game.WorldLocation;

import net.runelite.api.TileObject;

import standin.World;

public class House
{
	public static boolean isInside()
	{
		return World.get().house.inside;
	}

	public static boolean isPoolDrinkUseful()
	{
		return World.get().house.poolUseful;
	}

	public static boolean drinkFromPool()
	{
		World.get().act("House", "drinkFromPool");
		return true;
	}

	public static TileObject getJewelryBox()
	{
		return World.get().house.jewelleryBox ? new TileObject() : null;
	}

	public static WorldLocation getHouseLocation()
	{
		return WorldLocation.valueOf(World.get().house.location);
	}
}
