package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Flee", priority = 108, register = true)
public class FleeTask extends FenneniaBaseTask {
    private int lastHitTick;
    private static boolean fleeing;

    public static final int hitDelayTicks = 4;
    public static final int hitpointsLimit = 32;

    @Inject
    protected FleeTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }

    public static void setFleeing(boolean fleeing) {
        FleeTask.fleeing = fleeing;
    }

    @Override
    public boolean execute() {
        boolean canFlee = fleeing;
        if (!hasEatableFood())
        {
            Log.info(decStrings[constants[0]]);
            canFlee = true;
        }
        if (needsPrayerRestore()) {
            Log.info(decStrings[constants[3]]);
            canFlee = true;
        }
        if (shouldCureVenom()) {
            Log.info(decStrings[constants[4]]);
            canFlee = true;
        }
        if (isUnderDangerousDamage())
        {
            Log.info(decStrings[constants[5]]);
            canFlee = true;
        }

        if (!canFlee)
            return false;

        useTeleportOrItem();

        FleeTask.setFleeing(true);
        return true;
    }

    private static void useTeleportOrItem()
    {
        // Flee
        if (TeleportLoader.canEnterHouse())
            TeleportLoader.enterHouse();
        else
        {
            // Fall back to the teleport item in the inventory
            int[] teleportItemIds = { 13056 ^ 76 };
            if (Inventory.contains(teleportItemIds))
            {
                Item teleportItem = Inventory.getFirst(teleportItemIds);
                teleportItem.interact(decStrings[constants[1]]);
            }
        }
    }

    private boolean notHitRecently()
    {
        return client.getTickCount() - lastHitTick > 5;
    }

    @Subscribe
    public void onHitsplatApplied(HitsplatApplied event)
    {
        Actor actor = event.getActor();
        if (actor != Players.getLocal())
            return;

        lastHitTick = client.getTickCount();
    }

    private boolean hasEatableFood()
    {
        if (Combat.getCurrentHealth() > config.eatAtHP())
            return true;

        return Inventory.getCount(true, item -> item.hasAction(decStrings[constants[10]])) > 0;
    }

    // Low hitpoints shortly after the marked tick, with no hitsplat on us for a few ticks
    private boolean isUnderDangerousDamage()
    {
        int hitpointsLimitActual = FleeTask.hitpointsLimit + (Combat.isVenomed() ? 10 : 0);
        boolean belowhp = client.getBoostedSkillLevel(Skill.HITPOINTS) <= hitpointsLimitActual;
        boolean tickSinceHit = client.getTickCount() - context.getLastAttackTick() > FleeTask.hitDelayTicks;
        return belowhp && !tickSinceHit && notHitRecently();
    }

    // Low prayer and no matching item left in the inventory
    private boolean needsPrayerRestore()
    {
        int prayer = client.getBoostedSkillLevel(Skill.PRAYER);
        int prayerFlickLevel = 10;
        if (prayer > prayerFlickLevel)
            return false;

        return !Inventory.contains(item -> item.getName().startsWith(decStrings[constants[9]]));
    }

    private boolean shouldCureVenom()
    {
        int brewHealThreshold = FleeTask.hitpointsLimit + (Combat.isVenomed() ? 10 : 0);
        String itemNamePrefix = decStrings[constants[8]];

        if (!hasEatableFood() && Combat.isVenomed() && Combat.getCurrentHealth() <= brewHealThreshold)
        {
            boolean hasMatchingItem = Inventory.contains(item -> item.getName().startsWith(itemNamePrefix));
            if (!hasMatchingItem)
                return true;
        }

        return false;
    }

    private static String xorDecode(String encrypted, String key) {
        byte[] ENCRYPTED_BYTES = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
        encrypted = new String(ENCRYPTED_BYTES, StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encrypted.toCharArray()) {
            decrypted.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return decrypted.toString();
    }

    private static String decryptDesString(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, 8);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String decryptAesString(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    private static String[] decStrings;
    private static void initStringTable() {
        decStrings = new String[constants[11]];
        decStrings[constants[1]] = decryptDesString("", "");
        decStrings[constants[0]] = xorDecode("", "");
        decStrings[constants[3]] = xorDecode("", "");
        decStrings[constants[4]] = xorDecode("", "");
        decStrings[constants[5]] = decryptDesString("", "");
        decStrings[constants[8]] = xorDecode("", "");
        decStrings[constants[9]] = decryptAesString("", "");
        decStrings[constants[10]] = decryptDesString("", "");
    }
    private static int[] constants;
    private static void initConstants() {
        constants = new int[12];
        constants[0] = " ".length();
        constants[1] = (0x71 ^ 8) & ~(16 ^ 105);
        constants[2] = 13056 ^ 76;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 140 ^ 136;
        constants[6] = 5 ^ 15;
        constants[7] = 8 ^ 40;
        constants[8] = 50 ^ 55;
        constants[9] = 190 ^ 184;
        constants[10] = 151 ^ 144;
        constants[11] = 93 ^ 85;
    }
    static {
       FleeTask.initConstants();
       FleeTask.initStringTable();
    }
}
