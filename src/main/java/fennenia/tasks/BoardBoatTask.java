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
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Boarding boat", priority = 105, blocking = true)
public class BoardBoatTask extends BaseFenneniaTask {
    private static final WorldPoint boatLocation = new WorldPoint(2640, 3694, 0);
    private final SquireFenneniaPlugin plugin;

    @Inject
    protected BoardBoatTask(Client client, SquireFenneniaConfig config, SquireFenneniaPlugin plugin) {
        super(client, config);
        this.plugin = plugin;
    }

    // Blowfish-decrypts a Base64 string with a key derived from the given passphrase
    private static String decrypt(String encoded, String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean boardBoat() {
        if (plugin.isRunning()) return false;

        NPC npc = NPCs.getNearest(STRINGS[0]);
        if (npc == null) {
            Movement.walkTo(boatLocation);
            return true;
        }

        npc.interact(STRINGS[1]);

        return true;
    }

    private static String[] STRINGS;

    static {
        STRINGS = new String[2];
        STRINGS[0] = decrypt("", "HVlel");
        STRINGS[1] = decrypt("", "");
    }
}
