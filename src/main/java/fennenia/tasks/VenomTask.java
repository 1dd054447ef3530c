package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Venom", priority = 110, register = true)
public class VenomTask extends FenneniaBaseTask {
    private static int[] venomIntConstants;
    private static String[] venomStringConstants;
    private final static Duration venomDuration;

    static {
        initVenomIntConstants();
        initVenomStringConstants();
        venomDuration = Duration.ofSeconds(5L);
    }

    private static boolean lessThanVenom(int a, int b) {
        return a < b;
    }

    private static boolean isNotNullVenom(Object obj) {
        return obj != null;
    }

    private static int compareLongVenom(long a, long b) {
        return a < b ? -1 : a ==
                b ? 0 : 1;
    }

    private static void initVenomIntConstants() {
        venomIntConstants = new int[9];
        venomIntConstants[0] = " ".length();
        venomIntConstants[1] = 0;
        venomIntConstants[2] = 1481;
        venomIntConstants[3] = 102;
        venomIntConstants[4] = "  ".length();
        venomIntConstants[5] = "   ".length();
        venomIntConstants[6] = 4;
        venomIntConstants[7] = 5;
        venomIntConstants[8] = 8;
    }

    @Inject
    protected VenomTask(Client client, TaskContext ctx, SquireFenneniaConfig config) {
        super(client, ctx, config);
    }

    // Decodes a Base64 constant XORed with the key's characters
    private static String decodeXorVenom(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] chars = key.toCharArray();
        int index = venomIntConstants[1];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        for (int i = venomIntConstants[1]; lessThanVenom(i, length); ++i) {
            char c;
            c = encodedChars[i];
            char decodedChar = (char) (c ^
                    chars[index % chars.length]);
            decoded.append(decodedChar);
            ++index;
        }

        return String.valueOf(decoded);
    }

    private static boolean equalVenom(int a, int b) {
        return a ==
                b;
    }

    private static boolean isNonZeroVenom(int i) {
        return i != 0;
    }

    private static boolean isNullVenom(Object obj) {
        return obj == null;
    }

    private static boolean isNegativeVenom(int i) {
        return i < 0;
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged event) {
        if (equalVenom(event.getVarpId(), venomIntConstants[3])) {
            lastVenomTime = Instant.now();
        }
    }

    // Decodes a Base64 DES-encrypted constant, keyed by the truncated digest of the key
    private static String decryptDesVenom(String encoded, String key) {
        try {
            byte[] hash = Arrays.copyOf(MessageDigest.getInstance("" +
                            "").digest(key.getBytes(StandardCharsets.UTF_8)),
                    venomIntConstants[8]);
            SecretKeySpec esIndex = new SecretKeySpec(hash, "DES");
            Cipher wordIndex = Cipher.getInstance("DES");
            wordIndex.init(venomIntConstants[4], esIndex);

            encoded = new String(wordIndex.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);

            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initVenomStringConstants() {
        venomStringConstants = new String[venomIntConstants[7]];
        venomStringConstants[venomIntConstants[1]] = decryptDesVenom("", "");
        venomStringConstants[venomIntConstants[0]] = decodeXorVenom("", "");
        venomStringConstants[venomIntConstants[4]] = decryptDesVenom("", "");
        venomStringConstants[venomIntConstants[5]] = decryptDesVenom("", "");
        venomStringConstants[venomIntConstants[6]] = decodeXorVenom("", "");
    }

    @Override
    public boolean execute() {
        int affected;
        if (!Combat.isVenomed() && !Combat.isPoisoned()) {
            affected = venomIntConstants[1];
        } else {
            affected = venomIntConstants[0];
        }

        if (VenomTask.isNonZeroVenom(affected) && !VenomTask.isNullVenom(lastVenomTime)) {
            // wait until venomDuration has passed since the poison varp last changed
            if (isNegativeVenom(compareLongVenom(Duration.between(lastVenomTime, Instant.now()).toSeconds(),
                    venomDuration.toSeconds()))) {
                return venomIntConstants[1] != 0;
            }

            // don't drink while the tracked projectile is in flight
            if (isNotNullVenom(Projectiles.getNearest(venomIntConstants[2]))) {
                return venomIntConstants[1] != 0;
            }

            final Item cure = Inventory.getFirst(item -> {
                if ((item.getName().toLowerCase()
                        .contains(venomStringConstants[venomIntConstants[0]]) || item.getName().contains(venomStringConstants[venomIntConstants[4]]) ||
                        item.getName().toLowerCase().contains(venomStringConstants[venomIntConstants[5]])) &&
                        item.hasAction(venomStringConstants[venomIntConstants[6]])) {

                    return venomIntConstants[0] != 0;
                }

                return venomIntConstants[1] != 0;

            });
            if (isNullVenom(cure)) {
                return venomIntConstants[1] != 0;
            }

            cure.interact(venomStringConstants[venomIntConstants[1]]);
            context.setLastActionTick(client.getTickCount());
            return venomIntConstants[0] != 0;

        }
        return false;
    }

    private Instant lastVenomTime;
}
