/* Stand-in for the game client (Unethicalite API): the rune pouch and the quantities in its slots, from the scenario. */
package net.unethicalite.api.magic;

import standin.World;

public class RunePouch
{
	public enum RuneSlot
	{
		FIRST, SECOND, THIRD, FOURTH;

		public int getQuantity()
		{
			return World.get().runePouch.quantities[ordinal()];
		}
	}

	public static boolean hasPouch()
	{
		return World.get().runePouch.present;
	}
}
