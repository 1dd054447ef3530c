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
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Attack",
        priority = 10,
        register = true
)
public class AttackTask extends FenneniaBaseTask
{
    private static final String cachedLabel;

    private static String npcName;
    private static String itemAction;
    private static String npcAction;

    static
    {
        npcName = decryptDes("", "");
        itemAction = decodeXorString("", "");
        npcAction = decryptDes("", "");
        cachedLabel = decryptDes("", "");
    }


    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, k);
            byte[] decode = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(c.doFinal(decode), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Inject
    protected AttackTask(Client client, TaskContext context, SquireFenneniaConfig config)
    {
        super(client, context, config);
    }


    @Override
    public boolean execute()
    {
        NPC target = context.getFennenia(true);

        if (isNull(target))
        {
            return false;
        }

        NPC spawn = NPCs.getNearest(npcName);

        if (isNotNull(spawn) && !spawn.isDead())
        {
            // item that is equipped before casting
            if (Inventory.contains(4170))
            {
                Inventory.getFirst(4170).interact(itemAction);
            }

            Magic.cast(SpellBook.Standard.CRUMBLE_UNDEAD, spawn);
            return false;
        }

        if (context.isBusy())
        {
            return false;
        }

        if (!Combat.isSpecEnabled())
        {
            Gear.swapTo(context.getGear().getIds());
        }

        target.interact(npcAction);
        return false;
    }

    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        int keyPos = 0;
        char[] encodedArray = encoded.toCharArray();
        int encodedLen = encodedArray.length;
        char c;
        for (int i = 0; isLess(i , encodedLen) ; i++) {
            c = encodedArray[i];
            decoded.append((char)(c ^ key.toCharArray()[keyPos % key.length()]));
            keyPos++;
        }
        return String.valueOf(decoded);
    }



    private static boolean isLess(int num1, int num2)
    {
        return num1 < num2;
    }

    private static boolean isNull(Object var)
    {
        return var == null;
    }

    private static boolean isNotNull(Object num)
    {
        return num != null;
    }
}
