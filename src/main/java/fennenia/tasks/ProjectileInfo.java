/*
 * Holds a projectile with the tick and world location it was paired with. The constructor sets
 * these values and getters read them. The fields are package-private, so same-package code can
 * reassign them.
 */
package fennenia.tasks;

import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;

public class ProjectileInfo {
	Projectile projectile;
	WorldPoint location;
	int tick;

	public WorldPoint getLocation() {
		return location;
	}

	public int getTick() {
		return tick;
	}

	public Projectile getProjectile() {
		return projectile;
	}

	public ProjectileInfo(Projectile projectile, int tick, WorldPoint location) {
		this.projectile = projectile;
		this.tick = tick;
		this.location = location;
	}
}
