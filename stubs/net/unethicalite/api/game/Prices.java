/* Stand-in for the game client (Unethicalite API): item prices, from the scenario; an unknown item is worth nothing. */
package net.unethicalite.api.game;

import standin.World;

public class Prices
{
	public static int getItemPrice(int id)
	{
		return World.get().prices.getOrDefault(id, 0);
	}
}
