/* Stand-in for the game client (RuneLite API): a projectile in flight, read from the scenario. */
package net.runelite.api;

import standin.Entity;

public class Projectile extends Entity
{
}
