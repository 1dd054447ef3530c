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
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Spec", priority = 11)
public class SpecAttackTask extends FenneniaBaseTask
{
    @Inject
    protected SpecAttackTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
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

        var projectile = Projectiles.getNearest(PROJECTILE_ID);
        if (isNotNull(projectile))
        {
            return false;
        }

        if (context.isBusy())
        {
            return false;
        }

        if (!Combat.isSpecEnabled() && !isLessThan(Combat.getSpecEnergy(), 50))
        {
            if (isLessThan(context.getFenneniaHealth(), 375))
            {
                return false;
            }

            // Bandos godsword or Bandos godsword (or)
            var specWeapon = Inventory.getFirst(11804, 20370);
            if (isNotNull(specWeapon))
            {
                if (Inventory.isFull())
                {
                    inventoryHelper.useInventoryItem();
                    return true;
                }

                specWeapon.interact(STRINGS[0]);
            }

            Combat.toggleSpec();
            return true;
        }

        return false;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    private static boolean isLessThan(int value, int limit)
    {
        return value < limit;
    }

    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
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

    private static final int PROJECTILE_ID = 1481;

    private static final String[] STRINGS = {
        decryptBlowfish("", "")
    };
}
