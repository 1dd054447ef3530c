/* Stand-in for the game client (RuneLite API): an item in the inventory or the equipment, read from the scenario. */
package net.runelite.api;

import standin.Entity;
import standin.World;

public class Item extends Entity
{
	private boolean tradable;
	private EquipmentInventorySlot slot;

	public boolean isTradable()
	{
		return tradable;
	}

	public EquipmentInventorySlot getSlot()
	{
		return slot;
	}

	public void useOn(Item target)
	{
		World.get().act(this, "use on " + target);
	}
}
