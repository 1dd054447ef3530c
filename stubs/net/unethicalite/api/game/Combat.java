/* Stand-in for the game client (Unethicalite API): the player's combat state from the scenario; the special attack toggle is the one state
 * it sets, and it drinks boosting potions. */
package net.unethicalite.api.game;

import net.runelite.api.Item;
import net.runelite.api.Skill;

import standin.World;

public class Combat
{
	public static boolean isSuperAntifired()
	{
		return World.get().combat.superAntifire;
	}

	public static boolean isAntifired()
	{
		return World.get().combat.antifire;
	}

	public static boolean isVenomed()
	{
		return World.get().combat.venomed;
	}

	public static boolean isPoisoned()
	{
		return World.get().combat.poisoned;
	}

	public static boolean isSpecEnabled()
	{
		return World.get().combat.specEnabled;
	}

	public static int getSpecEnergy()
	{
		return World.get().combat.specEnergy;
	}

	public static void toggleSpec()
	{
		World.get().combat.specEnabled = !World.get().combat.specEnabled;
		World.get().act("Combat", "toggleSpec");
	}

	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	// drinks the first boosting potion whose skill's boost has fallen below the given percent of its full boost
	public static boolean drinkBoostingPotion(int percent)
	{
		for (Item item : World.get().inventory)
		{
			for (BoostingPotion potion : BoostingPotion.values())
			{
				Skill skill = potion.getSkills()[0];
				int boost = Skills.getBoostedLevel(skill) - Skills.getLevel(skill);
				if (item.getName() != null && item.getName().startsWith(potion.getName())
					&& boost * 100 < potion.getBoostAmount(skill) * percent)
				{
					item.interact("Drink");
					return true;
				}
			}
		}
		return false;
	}
}
