/* Stand-in for the game client (Unethicalite API): the player's inventory, 28 slots, from the scenario. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;

import standin.World;

public class Inventory
{
	private static final int SIZE = 28;

	public static List<Item> getAll()
	{
		return World.get().inventory;
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll().stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean contains(String... names)
	{
		return contains(item -> World.get().matches(item.getName(), names));
	}

	public static int getCount(Predicate<Item> filter)
	{
		return getCount(false, filter);
	}

	public static int getCount(boolean stacks, Predicate<Item> filter)
	{
		return getAll().stream().filter(filter).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}

	public static int getFreeSlots()
	{
		return SIZE - getAll().size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() <= 0;
	}

	public static void interact(Predicate<Item> filter, String action)
	{
		Item item = getFirst(filter);
		if (item != null)
		{
			item.interact(action);
		}
	}
}
