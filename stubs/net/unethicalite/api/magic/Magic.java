/* Stand-in for the game client (Unethicalite API): casts a spell on a target. */
package net.unethicalite.api.magic;

import standin.Entity;
import standin.World;

public class Magic
{
	public static void cast(Spell spell, Entity target)
	{
		World.get().act(target, "cast " + spell);
	}
}
