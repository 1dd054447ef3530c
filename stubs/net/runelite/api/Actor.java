/* Stand-in for the game client (RuneLite API): a moving character, NPC or player. */
package net.runelite.api;

import standin.Entity;

public abstract class Actor extends Entity
{
	protected int animation = -1;

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}
}
