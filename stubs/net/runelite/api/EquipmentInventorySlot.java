/* Stand-in for the game client (RuneLite API): the equipment slots that the plugin reads. */
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
