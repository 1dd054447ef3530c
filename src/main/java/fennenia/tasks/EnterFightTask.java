/*
 * Moves the player into a fight when they are outside an instanced region. The static initializer
 * builds the coordinate constants first and then the two action names. On each run, execute finds
 * the nearest matching object near the entrance and either walks toward a fixed tile or interacts
 * with the object.
 */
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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Entering fight",
        priority = 100,
        blocking = true
)
public class EnterFightTask extends FenneniaRegionTask {

    /**
     * Kept here as well as passed to the superclass, because execute needs it for the
     * instanced-region check.
     */
    private final Client client;
    public static final WorldArea fightArea;
    public static final WorldPoint fightEntrance;
    private static final WorldPoint walkPoint;

    /**
     * Filled once during class loading: one slot is the interaction verb and the other is the
     * action used to pick the object.
     */
    private static String[] actionNames;
    private static int[] constants;

    @Inject
    protected EnterFightTask(Client client, SquireFenneniaConfig config)
    {
        super(client, config);
        this.client = client;
    }

    /**
     * The order matters: initConstants must come first, because initActionNames and all three
     * WorldPoint constructions index into constants.
     */
    static
    {
        initConstants();
        initActionNames();
        // This turns a single point into a one-tile WorldArea; it shares its plane with
        // fightEntrance and walkPoint.
        fightArea = new WorldPoint(constants[2], constants[3], constants[0]).toWorldArea();
        fightEntrance = new WorldPoint(constants[4], constants[5], constants[0]);
        walkPoint = new WorldPoint(constants[6], constants[7], constants[0]);
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = (0xd2 ^ 0xb3) & ~(0x4a ^ 0x2b);
        constants[1] = " ".length();
        constants[2] = ~0x7008 & 0x78ed;
        constants[3] = -(~0x3fc8 & 0x7ffe) & (~0x2000 & 0x6ff7);
        constants[4] = ~0x1620 & 0x1efd;
        constants[5] = -(~0xae8 & 0x6ae9) & (~0x1000 & 0x7fdb);
        constants[6] = ~0x5312 & 0x5bf2;
        constants[7] = -(~0x2800 & 0x780d) & (~0x2000 & 0x7fdd);
        constants[8] = "  ".length();
    }

    /**
     * Base64-decodes the input into a UTF-8 string, then XORs each character with the key
     * character at the same position, wrapping around the key. With a 3-character key, the
     * character at index 4 uses key character 1, because 4 % 3 = 1.
     */
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = constants[0];
        char[] dataArray = data.toCharArray();
        int dataLength = dataArray.length;
        // isLess just wraps the comparison, so the loop covers every decoded character.
        for (int i = constants[0]; isLess(i, dataLength); i++) {
            char encryptedChar = dataArray[i];
            char decryptedChar = (char) (encryptedChar ^ keyArray[keyIndex % keyArray.length]);
            decrypted.append(decryptedChar);
            keyIndex++;
        }
        return String.valueOf(decrypted);
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    /**
     * The key bytes come from hashing the key string with the digest algorithm, and the cipher
     * mode comes from constants[8]. Any failure during lookup, initialization or decryption is
     * printed and the method returns null, so actionNames can end up holding null.
     */
    private static String decryptAes(String encryptedData, String keyString) {
        try {
            byte[] key = MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[8], secretKey);
            byte[] decryptedData = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static void initActionNames() {
        // The array length and both indices come from constants, so initConstants must already
        // have run.
        actionNames = new String[constants[8]];
        actionNames[constants[0]] = xorDecode("", "");
        actionNames[constants[1]] = decryptAes("", "");
    }

    private static boolean isLess(int i, int constant) {
        return i < constant;
    }

    @Override
    public boolean execute()
    {
        // This is true only inside an instanced region, which means the player is already in the
        // fight and the task does nothing.
        if (isNonZero(client.isInInstancedRegion() ? constants[1] : 0)) {
            return constants[0] != 0;
        }

        // The search is anchored at fightEntrance, and only objects that offer the lookup action
        // are accepted.
        TileObject fightPortal = TileObjects.getNearest(fightEntrance, object -> object.hasAction(new String[] { actionNames[constants[1]] }));

        if (isNull(fightPortal)) {
            // When no matching object is loaded nearby, the task walks toward walkPoint so that a
            // later run can find it.
            Movement.walkTo(walkPoint);
            return constants[0] != 0;
        }

        // Only this path returns the constants[1] test; the two earlier exits return the
        // constants[0] test.
        fightPortal.interact(actionNames[constants[0]]);
        return constants[1] != 0;
    }
}
