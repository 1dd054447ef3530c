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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Killing zombified spawn", priority = 50)
public class ZombifiedSpawnTask extends FenneniaBaseTask
{

	@Override
	public boolean execute()
	{
		if (!context.isIdle())
		{
			return false;
		}

		NPC target = context.getTarget();
		if ((target != null && !target.isDead()) || Players.getLocal().getInteracting() == null)
		{
			if (Inventory.contains(constants[2]))
			{
				Inventory.getFirst(constants[2]).interact(strings[0]);
			}
			else
			{
				Inventory.interact(i -> i.getName().toLowerCase().contains(strings[2]), strings[1]);
			}

			if (target == null)
			{
				return true;
			}
			Magic.cast(SpellBook.Standard.CRUMBLE_UNDEAD, target);
			return true;
		}

		Movement.setDestination(Players.getLocal().getWorldLocation());
		return false;
	}

	@Inject
	protected ZombifiedSpawnTask(final Client client, TaskContext context, SquireFenneniaConfig config)
	{
		super(client, context, config);
	}

	private static String[] strings;
	private static int[] constants;

	static
	{
		initConstants();
		initStrings();
	}

	private static void initStrings()
	{
		strings = new String[constants[4]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[1]] = decryptXor("", "");
		strings[constants[3]] = decryptXor("", "");
	}

	private static void initConstants()
	{
		constants = new int[6];
		constants[0] = (0x40 ^ 0x20 ^ (0xCE ^ 0x91)) & (0x9C ^ 0xC7 ^ (0x61 ^ 0x5) ^ -" ".length());
		constants[1] = " ".length();
		constants[2] = ~0x22B0 & 0x32FA;
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 0xAF ^ 0xA7;
	}

	private static String decryptXor(String encryptedText, String password)
	{
		encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = password.toCharArray();
		int i = constants[0];
		final char[] charArray2 = encryptedText.toCharArray();
		final int length = charArray2.length;
		// repeating-key XOR over the decoded text
		for (int n = constants[0]; isLessThan(n, length); ++n)
		{
			final char c = charArray2[n];
			sb.append((char) (c ^ charArray[i % charArray.length]));
			i++;
		}
		return String.valueOf(sb);
	}

	private static boolean isLessThan(int n, int n2)
	{
		return n < n2;
	}

	private static String decryptDes(String ciphertext, String passphrase)
	{
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), constants[5]),
					"DES");
			Cipher cipherLocal = Cipher.getInstance("DES");
			cipherLocal.init(constants[3], secretKey);
			byte[] plainText = cipherLocal
					.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));

			return new String(plainText, StandardCharsets.UTF_8);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
