/*
 * Eats the first food item when current health is at or below a threshold taken from
 * config.eatAtHP(), which is raised while the context reports recovery. It returns false without
 * acting if getFennenia(true) yields null, fewer than 3 ticks have passed since the last meal, a
 * projectile with id 1481 is nearby, no food is held, or an action is pending. A meal records both
 * the action tick and the eat tick in the shared context. The eat tick drives the cooldown on the
 * next call.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eat", priority = 110)
public class EatFood extends FenneniaBaseTask {
	@Inject
	protected EatFood(Client client, TaskContext context, SquireFenneniaConfig config) {
		super(client, context, config);
	}

	@Override
	public boolean execute() {
		if (isNull(context.getFennenia(constants[0] != 0)))
			return constants[1] != 0;

		// Math.abs makes the gap independent of direction, so an eat tick ahead of the client's
		// count also blocks; with the last meal at tick 100, ticks 100 to 102 skip and tick 103
		// may eat.
		if (isLessThan(Math.abs(client.getTickCount() - context.getLastEatTick()), constants[2]))
			return constants[1] != 0;

		if (isNotNull(Projectiles.getNearest(constants[3])))
			return constants[1] != 0;

		// Food is matched by the action decoded into strings[1], while eating interacts with
		// strings[0].
		Item food = Inventory.getFirst(item -> {
			String action = strings[constants[0]];
			return item.hasAction(given -> action.equals(given));
		});

		if (isNull(food))
			return constants[1] != 0;

		if (isNotNull(context.getLastAction()))
			return constants[1] != 0;

		// The hitpoints level is treated as full health: at 99 with eatAtHP 50, dHealth is 49, so
		// recovery lifts the threshold by 49 / 2 = 24 to 74. If eatAtHP exceeds the level, dHealth
		// is negative and recovery lowers the threshold instead.
		int maxHealth = Skills.getLevel(Skill.HITPOINTS);
		int minHealth = config.eatAtHP();
		int dHealth = maxHealth - minHealth;
		// While recovering, raise the eating threshold halfway towards full health
		if (context.isRecovering())
			minHealth += dHealth / constants[4];

		if (isAtMost(Combat.getCurrentHealth(), minHealth)) {
			food.interact(strings[constants[1]]);
			context.setLastActionTick(client.getTickCount());
			context.setLastEatTick(client.getTickCount());
			return constants[0] != 0;
		}

		return constants[1] != 0;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static boolean isNull(Object a) {
		return a == null;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	private static boolean isAtMost(int a, int b) {
		return a <= b;
	}

	/**
	 * Decodes Base64, then XORs each char with the key, cycling through the key from index 0.
	 */
	private static String xorDecode(String a, String b) {
		a = new String(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder c = new StringBuilder();
		char[] d = b.toCharArray();
		int e = constants[1];
		for (char f : a.toCharArray())
			c.append((char) (f ^ d[e++ % d.length]));
		return String.valueOf(c);
	}

	private static String decryptAes(String a, String b) {
		try {
			SecretKeySpec c = new SecretKeySpec(
					MessageDigest.getInstance("").digest(b.getBytes(StandardCharsets.UTF_8)), "");
			Cipher d = Cipher.getInstance("");
			d.init(constants[4], c);
			return new String(d.doFinal(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception x) {
			x.printStackTrace();
		}
		return null;
	}

	private static void initConstants() {
		constants = new int[5];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 3;
		constants[3] = 1481;
		constants[4] = 2;
	}

	private static void initStrings() {
		strings = new String[constants[4]];
		strings[constants[1]] = xorDecode("", "");
		strings[constants[0]] = decryptAes("", "");
	}

	private static int[] constants;
	private static String[] strings;

	static {
		initConstants();
		initStrings();
	}
}
