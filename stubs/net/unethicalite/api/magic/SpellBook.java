/* Stand-in for the game client (Unethicalite API): the spells the plugin casts, with their levels and their widgets in the spellbook (group 218). */
package net.unethicalite.api.magic;

import net.runelite.api.Skill;

import standin.World;

public class SpellBook
{
	public enum Standard implements Spell
	{
		CRUMBLE_UNDEAD(39, 41),
		TELEPORT_TO_HOUSE(40, 31),
		HIGH_LEVEL_ALCHEMY(55, 44);

		private static final int SPELLBOOK_GROUP = 218;

		private final int level;
		private final int child;

		Standard(int level, int child)
		{
			this.level = level;
			this.child = child;
		}

		@Override
		public boolean canCast()
		{
			return World.get().getBoostedSkillLevel(Skill.MAGIC) >= level;
		}

		@Override
		public int getWidget()
		{
			return SPELLBOOK_GROUP << 16 | child;
		}
	}
}
