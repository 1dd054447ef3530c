/* Stand-in for the game client (RuneLite API): a tile of the world map, with its region, distances and instance mapping. The stand-in world
 * has no instance templates, so a tile of an instance is the world tile of the same coordinates. */
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.Client;

public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	public int distanceTo(WorldPoint other)
	{
		if (other == null || other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	public WorldArea toWorldArea()
	{
		return new WorldArea(x, y, 1, 1, plane);
	}

	public static WorldPoint fromLocalInstance(Client client, LocalPoint local)
	{
		return new WorldPoint((local.getX() >> 7) + client.getBaseX(), (local.getY() >> 7) + client.getBaseY(), client.getPlane());
	}

	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point)
	{
		return List.of(point);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof WorldPoint && ((WorldPoint) other).x == x && ((WorldPoint) other).y == y
			&& ((WorldPoint) other).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
