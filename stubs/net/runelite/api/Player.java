/* Stand-in for the game client (RuneLite API): the local player, read from the scenario (with whether the map is an instance, and its regions). */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

import standin.World;

public class Player extends Actor
{
	public boolean instanced;
	public int[] regions;
	private boolean moving;
	private boolean idle = true;
	private boolean interacting;

	public boolean isMoving()
	{
		return moving;
	}

	public boolean isIdle()
	{
		return idle;
	}

	/**
	 * Always the scenario's first NPC, unlike RuneLite, which gives the actual target.
	 */
	public Actor getInteracting()
	{
		return interacting && !World.get().npcs.isEmpty() ? World.get().npcs.get(0) : null;
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(World.get(), getWorldLocation());
	}

	@Override
	public String toString()
	{
		return "Player";
	}
}
