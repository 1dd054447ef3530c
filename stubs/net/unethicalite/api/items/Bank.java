/* Stand-in for the game client (Unethicalite API): the bank's windows, from the scenario. */
package net.unethicalite.api.items;

import standin.World;

public class Bank
{
	public static boolean isOpen()
	{
		return World.get().bank.open;
	}

	public static boolean isPinWindowOpen()
	{
		return World.get().bank.pin;
	}
}
