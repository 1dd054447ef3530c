/* Stand-in for the game client (Unethicalite API): finds NPCs of the world, the nearest to the player first. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.NPC;

import standin.World;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return World.get().nearest(World.get().npcs, filter);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> World.get().matches(npc.getName(), names));
	}
}
