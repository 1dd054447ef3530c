/* Stand-in for the game client (RuneLite client): the loadout chosen in the client's loadout panel, a config value; the scenario's loadout. */
package net.runelite.client.plugins.squire.bankloadouts;

import standin.World;

public class LoadoutSelection
{
	public <T> T selected(Class<T> type)
	{
		return type.cast(World.get().loadout);
	}
}
