/* Stand-in for the game client (RuneLite client): a bank loadout, the equipment and inventory a trip starts with, read from the scenario. */
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.client.game.ItemStack;

import standin.World;

public class BankLoadout
{
	private int[] equipment = {};
	private List<ItemStack> inventory = new ArrayList<>();

	public static class EquipmentSetup
	{
		private final int[] ids;

		public EquipmentSetup(int[] ids)
		{
			this.ids = ids;
		}

		public int[] getIds()
		{
			return ids;
		}
	}

	public EquipmentSetup getEquipmentSetup()
	{
		return new EquipmentSetup(equipment);
	}

	public boolean needsToBank()
	{
		World world = World.get();
		for (int id : equipment)
		{
			if (world.equipment.stream().noneMatch(item -> item.getId() == id))
			{
				return true;
			}
		}
		for (ItemStack stack : inventory)
		{
			if (world.inventory.stream().filter(item -> item.getId() == stack.getId()).mapToInt(Item::getQuantity).sum() < stack.getQuantity())
			{
				return true;
			}
		}
		return false;
	}
}
