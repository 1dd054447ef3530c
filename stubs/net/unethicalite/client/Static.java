/* Stand-in for the game client (Unethicalite API): the client, reachable from anywhere. */
package net.unethicalite.client;

import net.runelite.api.Client;

import standin.World;

public class Static
{
	public static Client getClient()
	{
		return World.get();
	}
}
