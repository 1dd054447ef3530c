/* Stand-in for the game client (RuneLite API): a player variable changed. */
package net.runelite.api.events;

public class VarbitChanged
{
	private final int varpId;

	public VarbitChanged(int varpId)
	{
		this.varpId = varpId;
	}

	public int getVarpId()
	{
		return varpId;
	}
}
