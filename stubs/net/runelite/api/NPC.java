/* Stand-in for the game client (RuneLite API): a non-player character, read from the scenario. */
package net.runelite.api;

import net.runelite.api.coords.WorldArea;

public class NPC extends Actor
{
	private int size = 1;
	private int healthRatio = -1;
	private int healthScale = -1;
	private boolean dead;

	public boolean isDead()
	{
		return dead;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public int getHealthScale()
	{
		return healthScale;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(x, y, size, size, plane);
	}

	/**
	 * Always 0 in this stub, unlike RuneLite, where it is the current animation frame.
	 */
	public int getActionFrame()
	{
		return 0;
	}
}
