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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Swapping bolts", priority = 50)
public class BoltSwapTask extends FenneniaBaseTask
{
    private final static int threshold = 35;

    @Inject
    protected BoltSwapTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
    {
        super(client, taskContext, config);
    }

    @Override
    public boolean execute()
    {
        var fennenia = context.getFennenia(true);
        if (isNull(fennenia))
        {
            return false;
        }

        var aboveThreshold = (((double) fennenia.getHealthRatio() / fennenia.getHealthScale()) * 100) > threshold;

        var bolts = aboveThreshold
                ? Inventory.getFirst(
                        item -> item.getName().contains(STRINGS[4])
                             && item.getName().toLowerCase().contains(STRINGS[5]))
                : Inventory.getFirst(
                item -> item.getName().contains(STRINGS[2])
                     && item.getName().toLowerCase().contains(STRINGS[3]));

        if (isNull(bolts))
        {
            return false;
        }

        if (!bolts.hasAction(STRINGS[0]))
        {
            return false;
        }

        bolts.interact(STRINGS[1]);
        return true;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static final String[] STRINGS = {
            decryptDes("", ""),
            decryptDes("", ""),
            decryptXor("", ""),
            decryptXor("", ""),
            decryptXor("", ""),
            decryptDes("", ""),
    };
}
