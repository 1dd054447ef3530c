/* Stand-in for the game client (Unethicalite API): the items the player wears, from the scenario. */
package net.unethicalite.api.items;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;

import standin.World;

public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return World.get().equipment.stream().filter(item -> item.getSlot() == slot).findFirst().orElse(null);
	}
}
