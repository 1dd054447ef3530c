/* Stand-in for the game client (Unethicalite API): real and boosted skill levels. */
package net.unethicalite.api.game;

import net.runelite.api.Skill;

import standin.World;

public class Skills
{
	public static int getLevel(Skill skill)
	{
		return World.get().getRealSkillLevel(skill);
	}

	public static int getBoostedLevel(Skill skill)
	{
		return World.get().getBoostedSkillLevel(skill);
	}
}
