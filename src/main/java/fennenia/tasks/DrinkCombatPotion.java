/*
 * Drinks a boosting potion through the Combat helper unless a projectile with id 1481 is nearby,
 * in which case it does nothing and returns false; the value 90 is passed through unchanged.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking Combat Potion", priority = 109)
public class DrinkCombatPotion extends FenneniaBaseTask {
	@Inject
	protected DrinkCombatPotion(Client client, TaskContext context, SquireFenneniaConfig config) {
		super(client, context, config);
	}

	@Override
	public boolean execute() {
		if (isNotNull(Projectiles.getNearest(constants[2])))
			return constants[1] != 0;
		// The action tick is recorded before drinking, so it is set even when drinkBoostingPotion
		// returns false.
		context.setLastActionTick(client.getTickCount());
		return Combat.drinkBoostingPotion(constants[3]);
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	private static void initConstants() {
		constants = new int[4];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 1481;
		constants[3] = 90;
	}

	private static int[] constants;

	static {
		initConstants();
	}
}
