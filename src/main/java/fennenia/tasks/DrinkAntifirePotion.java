/*
 * Drinks an antifire potion from the inventory when no antifire protection is active, no earlier
 * action is still pending in the shared task context, and no projectile with id 1481 is nearby.
 * The potion is the first inventory item whose lowercased name contains one decoded string and
 * that offers a second decoded string as an action; it is then used with a third. The static
 * initializer decodes those strings once. It must fill the constants table before any decoder
 * runs, because every helper indexes that table.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Antifire Potion", priority = 110)
public class DrinkAntifirePotion extends FenneniaBaseTask {
	@Inject
	protected DrinkAntifirePotion(Client client, TaskContext context, SquireFenneniaConfig config) {
		super(client, context, config);
	}

	@Override
	public boolean execute() {
		// Only act when neither a super antifire nor a regular antifire is active
		if (!isZero(Combat.isSuperAntifired() ? 1 : constants[0])
				|| isNonZero(Combat.isAntifired() ? 1 : constants[0]))
			return constants[0] != 0;

		if (isNotNull(context.getLastAction()))
			return constants[0] != 0;

		if (isNotNull(Projectiles.getNearest(constants[2])))
			return constants[0] != 0;

		// The ternaries turn each boolean into 1 or 0 for isNonZero, so both tests must pass: an
		// item whose name matches but lacks the action is not picked.
		Item potion = Inventory.getFirst(item -> isNonZero(
				item.getName().toLowerCase().contains(decodedStrings[constants[1]]) ? 1 : constants[0]) && isNonZero(
						item.hasAction(decodedStrings[constants[3]]) ? 1 : constants[0]));
		if (isNull(potion))
			return constants[0] != 0;
		potion.interact(decodedStrings[constants[0]]);
		context.setLastActionTick(client.getTickCount());
		return constants[1] != 0;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	private static boolean isNull(Object a) {
		return a == null;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	/**
	 * Hashes the key string to build the key spec and decrypts the Base64 input in mode 2, the
	 * value of Cipher.DECRYPT_MODE; any failure is printed and yields null.
	 */
	private static String decryptAes(String a, String b) {
		try {
			SecretKeySpec c = new SecretKeySpec(
					MessageDigest.getInstance("").digest(b.getBytes(StandardCharsets.UTF_8)), "");
			Cipher d = Cipher.getInstance("");
			d.init(constants[3], c);
			return new String(d.doFinal(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception x) {
			x.printStackTrace();
		}
		return null;
	}

	/**
	 * Keeps only the first 8 bytes (constants[5]) of the hashed key, the key size DES takes, then
	 * decrypts in mode 2; any exception is printed and null is stored in the caller's slot.
	 */
	private static String decryptDes(String a, String b) {
		try {
			SecretKeySpec c = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("").digest(b.getBytes(StandardCharsets.UTF_8)),
							constants[5]),
					"DES");
			Cipher d = Cipher.getInstance("DES");
			d.init(constants[3], c);
			return new String(d.doFinal(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception x) {
			x.printStackTrace();
		}
		return null;
	}

	/**
	 * Base64-decodes the input, then XORs each char with the key char at the same position modulo
	 * the key length; with a 3-char key, the fifth char uses key[1].
	 */
	private static String xorDecode(String a, String b) {
		a = new String(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder c = new StringBuilder();
		char[] d = b.toCharArray();
		int e = constants[0];
		for (char f : a.toCharArray())
			c.append((char) (f ^ d[e++ % d.length]));
		return String.valueOf(c);
	}

	private static void initConstants() {
		constants = new int[6];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 1481;
		constants[3] = 2;
		constants[4] = 3;
		constants[5] = 8;
	}

	private static void initStrings() {
		// Three slots (constants[4]), filled at indices 0, 1 and 2 through constants[0],
		// constants[1] and constants[3].
		decodedStrings = new String[constants[4]];
		decodedStrings[constants[0]] = xorDecode("", "");
		decodedStrings[constants[1]] = decryptDes("", "");
		decodedStrings[constants[3]] = decryptAes("", "");
	}

	private static int[] constants;
	private static String[] decodedStrings;

	static {
		// Order matters: initStrings and every decoder read constants, so that table must be built
		// first.
		initConstants();
		initStrings();
	}
}
