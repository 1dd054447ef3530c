/* Stand-in for the game client (Unethicalite API): a tile given by its region and its place inside the region. */
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

public class RegionPoint
{
	private final int region;
	private final int x;
	private final int y;
	private final int plane;

	public RegionPoint(int region, int x, int y, int plane)
	{
		this.region = region;
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public WorldPoint toWorld()
	{
		return new WorldPoint(((region >> 8) << 6) + x, ((region & 0xff) << 6) + y, plane);
	}
}
