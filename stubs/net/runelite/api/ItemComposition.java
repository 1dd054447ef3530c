/* Stand-in for the game client (RuneLite API): an item's definition. */
package net.runelite.api;

public class ItemComposition
{
	private final String name;
	private final String[] inventoryActions;

	public ItemComposition(String name, String[] inventoryActions)
	{
		this.name = name;
		this.inventoryActions = inventoryActions;
	}

	public String getName()
	{
		return name;
	}

	public String[] getInventoryActions()
	{
		return inventoryActions;
	}
}
