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
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Prayer pot", priority = 110)
public class PrayerPotTask extends FenneniaBaseTask {
    private static int[] prayerIntConstants;
    private static String[] prayerStringConstants;

    static {
        PrayerPotTask.initPrayerIntConstants();
        PrayerPotTask.initPrayerStringConstants();
    }

    // Decodes a Base64 DES-encrypted constant, keyed by the truncated digest of the key
    private static String decryptDesPrayer(String encoded, String key) {
        try {
            byte[] hash = Arrays.copyOf(MessageDigest.getInstance("" +
                            "").digest(key.getBytes(StandardCharsets.UTF_8)),
                    prayerIntConstants[6]);
            SecretKeySpec esIndex = new SecretKeySpec(hash, "DES");
            Cipher wordIndex = Cipher.getInstance("DES");
            wordIndex.init(prayerIntConstants[4], esIndex);

            encoded = new String(wordIndex.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static boolean isNotNullPrayer(Object obj) {
        return obj != null;
    }

    private static boolean greaterThanPrayer(int a, int b) {
        return a > b;
    }

    private static void initPrayerIntConstants() {
        prayerIntConstants = new int[7];
        prayerIntConstants[0] = 20;
        prayerIntConstants[1] = 0;
        prayerIntConstants[2] = " ".length();
        prayerIntConstants[3] = 1481;
        prayerIntConstants[4] = "  ".length();
        prayerIntConstants[5] = "   ".length();
        prayerIntConstants[6] = 8;
    }

    @Inject
    protected PrayerPotTask(Client client, TaskContext ctx, SquireFenneniaConfig config) {
        super(client, ctx, config);
    }

    @Override
    public boolean execute() {
        if (PrayerPotTask.greaterThanPrayer(client.getBoostedSkillLevel(Skill.PRAYER),
                prayerIntConstants[0])) {
            return prayerIntConstants[1] != 0;
        }

        // don't drink while the tracked projectile is in flight
        if (PrayerPotTask.isNotNullPrayer(Projectiles.getNearest(prayerIntConstants[3]))) {
            return prayerIntConstants[1] != 0;
        }

        final Item prayerPot = Inventory.getFirst(item -> {
            String s = item.getName().toLowerCase();
            return s.contains(prayerStringConstants[prayerIntConstants[2]]) ||
                    s.contains(prayerStringConstants[prayerIntConstants[4]]);
        });

        if (PrayerPotTask.isNullPrayer(prayerPot)) {
            return prayerIntConstants[1] != 0;
        }

        prayerPot.interact(prayerStringConstants[prayerIntConstants[1]]);
        context.setLastActionTick(client.getTickCount());
        return prayerIntConstants[2] != 0;
    }

    private static boolean isNullPrayer(Object obj) {
        return obj == null;
    }

    private static void initPrayerStringConstants() {
        prayerStringConstants = new String[prayerIntConstants[5]];
        prayerStringConstants[prayerIntConstants[1]] = decryptKeyedPrayer("", "");
        prayerStringConstants[prayerIntConstants[2]] = decryptDesPrayer("", "");
        prayerStringConstants[prayerIntConstants[4]] = decryptKeyedPrayer("", "");
    }

    // Decodes a Base64 encrypted constant, keyed by the full digest of the key
    private static String decryptKeyedPrayer(String encoded, String key) {
        try {
            byte[] hash = MessageDigest.getInstance(""
                            + "").digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec esIndex = new SecretKeySpec(hash, "");
            Cipher wordIndex = Cipher.getInstance("");
            wordIndex.init(prayerIntConstants[4], esIndex);

            encoded = new String(wordIndex.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNonZeroPrayer(int i) {
        return i != 0;
    }

    private static boolean isZeroPrayer(int i) {
        return i ==
                0;
    }
}
