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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Tick eat", priority = 200)
public class TickEatTask extends FenneniaBaseTask {
    private static final String targetName;
    private static int[] tickEatIntConstants;
    private static String[] tickEatStringConstants;

    static {
        TickEatTask.initTickEatIntConstants();
        TickEatTask.initTickEatStringConstants();
        targetName = tickEatStringConstants[tickEatIntConstants[3]];
    }

    // Decodes a Base64 encrypted constant, keyed by the full digest of the key
    private static String decryptKeyedTickEat(String encoded, String key) {
        try {
            byte[] hash = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec esIndex = new
                    SecretKeySpec(hash, "");
            Cipher wordIndex = Cipher.getInstance("");
            wordIndex.init(TickEatTask.tickEatIntConstants[2], esIndex);
            encoded = new String(wordIndex.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);

            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNullTickEat(Object obj) {
        return obj == null;
    }

    @Inject
    protected TickEatTask(Client client, TaskContext ctx, SquireFenneniaConfig config) {
        super(client, ctx, config);
    }

    private static boolean lessOrEqualTickEat(int a, int b) {
        return a <= b;
    }

    @Override
    public boolean execute() {
        String[] sa = new String[tickEatIntConstants[0]];

        sa[tickEatIntConstants[1]] = tickEatStringConstants[tickEatIntConstants[1]];
        NPC npc = NPCs.getNearest(sa);
        if (isNotNullTickEat(npc)) {
            if (!npc.isDead() && lessOrEqualTickEat(npc.distanceTo(client.getLocalPlayer()),
                    tickEatIntConstants[0])) {
                final Item food = Inventory.getFirst(item -> {
                    String eatAction = tickEatStringConstants[tickEatIntConstants[2]];
                    return item.hasAction(action -> eatAction.equals(action));
                });

                if (isNullTickEat(food)) {
                    return tickEatIntConstants[1] != 0;
                }

                food.interact(tickEatStringConstants[tickEatIntConstants[0]]);
                context.setLastActionTick(client.getTickCount());
                return tickEatIntConstants[1] != 0;

            }
        }
        return tickEatIntConstants[1] != 0;
    }

    private static void initTickEatIntConstants() {
        tickEatIntConstants = new
                int[6];
        tickEatIntConstants[0] = " ".length();
        tickEatIntConstants[1] = 0;
        tickEatIntConstants[2] = "  ".length();
        tickEatIntConstants[3] = "   ".length();
        tickEatIntConstants[4] = 4;
        tickEatIntConstants[5] = 8;
    }

    private static void initTickEatStringConstants() {
        tickEatStringConstants = new String[tickEatIntConstants[4]];
        tickEatStringConstants[tickEatIntConstants[1]] = decryptKeyedTickEat("", "");
        tickEatStringConstants[tickEatIntConstants[0]] = decryptKeyedTickEat("", "");
        tickEatStringConstants[tickEatIntConstants[2]] = decryptDesTickEat("", "");
        tickEatStringConstants[tickEatIntConstants[3]] = decryptDesTickEat("", "");
    }

    private static boolean isNotNullTickEat(Object obj) {
        return obj != null;
    }

    // Decodes a Base64 DES-encrypted constant, keyed by the truncated digest of the key
    private static String decryptDesTickEat(String encoded, String key) {
        try {
            byte[] hash = Arrays.copyOf(MessageDigest.getInstance("" +
                            "").digest(key.getBytes(StandardCharsets.UTF_8)),
                    tickEatIntConstants[5]);
            SecretKeySpec esIndex = new SecretKeySpec(hash, "DES");
            Cipher wordIndex = Cipher.getInstance("DES");
            wordIndex.init(tickEatIntConstants[2], esIndex);

            encoded = new String(wordIndex.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
