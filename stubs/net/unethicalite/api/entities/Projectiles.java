/* Stand-in for the game client (Unethicalite API): finds projectiles in flight. */
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.Projectile;

import standin.World;

public class Projectiles
{
	public static Projectile getNearest(int... ids)
	{
		return World.get().nearest(World.get().projectiles, projectile -> Arrays.stream(ids).anyMatch(id -> id == projectile.getId()));
	}
}
