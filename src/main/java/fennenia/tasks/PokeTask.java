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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Poke", priority = 250, blocking = true)
public class PokeTask extends FenneniaBaseTask {

    @Override
    public boolean execute() {
        NPC fennenia = context.getFennenia(false);
        if (fennenia == null)
        {
            return false;
        }

        if (!isInventoryFull())
        {
            FleeTask.setFleeing(true);
            return false;
        }


        if (Players.getLocal().isMoving())
        {
            return false;
        }

        fennenia.interact(strings[0]);
        return true;
    }

    @Inject
    protected PokeTask(final Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptBlowfish("", "");
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = ((0x30 ^ 0x66) & (~(0x28 ^ 0x7E)));
        constants[1] = " ".length();
        constants[2] = "  ".length();
    }

    private static String decryptBlowfish(String encryptedText, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipherLocal = Cipher.getInstance("Blowfish");
            cipherLocal.init(constants[2], secretKey);
            byte[] plainText = cipherLocal.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));

            return new String(plainText, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
