package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;

@TaskDesc(name = "Entering portal", priority = 1000, blocking = true)
public class EnterPortalTask extends BaseBankingTask {
    private static final String[] STRINGS;

    static {
        STRINGS = new String[1];
        STRINGS[0] = decrypt("", "");
    }

    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    protected EnterPortalTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
        super(plugin, config, client);
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean run() {
        if (plugin.isActive() || !isInBankLocation()) {
            return false;
        }
        TileObject portal = TileObjects.getNearest(26645);
        if (portal == null) {
            return false;
        }

        if (getSelectedLoadout().needsToBank()) {
            return false;
        }

        if (Combat.getMissingHealth() <= 0 && Skills.getBoostedLevel(Skill.PRAYER) >= Skills.getLevel(Skill.PRAYER)) {
            plugin.setActive(false);
            return false;
        }

        portal.interact(STRINGS[0]);
        return true;
    }
}
