/*
 * Picks up ground items, in one of two modes chosen by whether context.getFennenia(true) is
 * non-null. With it present, tryPickupLoot takes the nearest lootable item only under several
 * guards. Otherwise execute picks the lootable ground item with the highest price times quantity,
 * and when the inventory is full it may drink a boosting potion or first use an item with action
 * strings5[8]. Every action name is read from strings5, which the static block fills using indices
 * from constants10.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.BoostingPotion;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Loot", priority = 2000, blocking = true)
public class LootTask extends FenneniaBaseTask
{
    @Inject
    InventoryHelper selector;

    static {
        // constants10 must be filled before initStrings6 indexes into it; swapping these calls
        // would throw a NullPointerException.
        initIntConstants();
        initStrings6();
    }

    @Override
    public boolean execute() {
        if (isNotNull(context.getFennenia(true))) {
            // context.isBusy() is checked first, so tryPickupLoot does not run while busy.
            return !context.isBusy() && tryPickupLoot();
        }

        if (TileItems.getAll().isEmpty()) {
            // With nothing on the ground the task still returns true after sleep(5); only a ground
            // with items but none lootable returns false below.
            sleep(5);
            return true;
        }

        // Each item is ranked by unit price times quantity, e.g. 10 items at 300 (3000) outrank
        // one item at 2500.
        TileItem item = TileItems.getAll().stream()
                .filter(this::isLootable)
                .max(Comparator.comparingInt(i -> Prices.getItemPrice(i.getId()) * i.getQuantity()))
                .orElse(null);

        if (isNull(item)) {
            return false;
        }

        int totalItemValue = Prices.getItemPrice(item.getId()) * item.getQuantity();
        if (Inventory.isFull() && isLess(totalItemValue, minValue)) {
            // A full inventory and a best item below minValue, e.g. worth 2000, returns false
            // unless hitpoints are boosted by at least 15 over the real level; then it falls
            // through to tryLoot.
            if (isLess(Skills.getBoostedLevel(Skill.HITPOINTS) - Skills.getLevel(Skill.HITPOINTS), 15)) {
                // result is not used here
                shouldSkipHides();
                return false;
            }
        }
        else if (Inventory.isFull()) {
            BoostingPotion pot = null;
            // Keeps the last potion, in BoostingPotion.values() order, whose exact name matches an
            // inventory item whose name also contains strings5[7].
            for (BoostingPotion p : BoostingPotion.values()) {
                if (Inventory.contains(i -> i.getName().contains(strings5[7])
                        && i.getName().equals(p.getName()))) {
                    pot = p;
                }
            }

            if (isNotNull(pot)) {
                BoostingPotion potf = pot;
                // Only the potion's first skill is checked.
                Skill skill = pot.getSkills()[0];
                // 95% of the boost, truncated: a boost of 10 gives 9, so with real level 70 it
                // drinks at a boosted level of 79 or below, not at 80.
                int boostAmount = (int) (0.95 * pot.getBoostAmount(skill));
                if (isAtLeast(Skills.getLevel(skill) + boostAmount, Skills.getBoostedLevel(skill))) {
                    // Matched by name prefix, unlike the exact name check in the loop above.
                    Item potToDrink = Inventory.getFirst(i -> i.getName().startsWith(potf.getName()));
                    if (isNotNull(potToDrink)) {
                        potToDrink.interact(strings5[4]);
                        // Drinking takes this step; the ground item is reconsidered on a later
                        // run.
                        return true;
                    }
                }
            }
        }

        return tryLoot(item);
    }

    /**
     * Value threshold for the full-inventory case in execute.
     */
    private static final int minValue = 2500;
    private Item findAffordable(List<ItemRequirement> requirements, TileItem item) {
        // Returns the cheapest required item only if its price is strictly below the ground item's
        // price, else null.
        Item required = InventoryHelper.findCheapestRequired(requirements);

        if (isNotNull(required) && isLess(Prices.getItemPrice(required.getId()), Prices.getItemPrice(item.getId()))) {
            return required;
        }

        return null;
    }

    private boolean tryLoot(TileItem loot) {
        if (isNull(loot)) {
            return false;
        }

        if (!Inventory.isFull()) {
            pickUp(loot);

            return true;
        }

        // With no free slot, an item with action strings5[8] is needed to make room; without one
        // nothing is picked up.
        Item item = Inventory.getFirst(i -> i.hasAction(strings5[8]));

        return isNotNull(item) && tryHeal(loot, item);
    }

    private boolean tryHeal(TileItem loot, Item item)
    {
        // A hitpoints boost above 10 selects strings5[1], otherwise strings5[2]; e.g. real 90 and
        // boosted 101 gives 11, so strings5[1]; a boost of exactly 10 gives strings5[2].
        if (isGreater(client.getBoostedSkillLevel(Skill.HITPOINTS) - client.getRealSkillLevel(Skill.HITPOINTS),
                10)) {
            item.interact(strings5[1]);
        }
        else {
            item.interact(strings5[2]);
        }

        // Pick-up follows in the same call whichever action was used, and the method always
        // returns true.
        pickUp(loot);
        return true;
    }

    private boolean tryPickupLoot()
        {
            // Any projectile with id 1481 nearby stops looting in this mode.
            if (isNotNull(Projectiles.getNearest(1481))) {
                return false;
            }

            // At least two free slots are required; with exactly one this returns false.
            if (isAtMost(Inventory.getFreeSlots(), 1)) {
                return false;
            }

            TileItem loot = TileItems.getNearest(this::isLootable);

            if (!context.canLoot()) {
                return false;
            }

            if (Inventory.contains(i -> i.hasAction(strings5[6]))) {
                return false;
            }

            if (isNull(loot)) {
                return false;
            }

            // Uses action strings5[5], not the strings5[3] action used by pickUp.
            loot.interact(strings5[5]);
            return true;
        }

    // hides stay on the ground while the inventory is full
    private boolean shouldSkipHides()
    {
        return Inventory.isFull();
    }

    // item 1751 is left on the ground while shouldSkipHides() holds
    public boolean isLootable(TileItem item)
    {
        return !(isEqual(item.getId(), 1751) && shouldSkipHides());
    }

    private void pickUp(TileItem loot)
    {
        // Shared pick-up action for tryLoot, tryHeal and interactPair.
        loot.interact(strings5[3]);
    }

    private void interactItem(Item item)
    {
        item.interact(strings5[0]);
    }

    private void interactPair(Item item, TileItem item1)
    {
        // Uses the inventory item with action strings5[0] before picking up the ground item.
        interactItem(item);
        pickUp(item1);
    }


    private ItemRequirement findByName(List<ItemRequirement> requirements, TileItem item) {
        // First requirement whose name equals the ground item's name exactly, or null.
        return requirements.stream().filter(r -> r.getName().equals(item.getName())).findFirst().orElse(null);
    }

    @Inject
    protected LootTask(Client client, TaskContext taskContext, SquireFenneniaConfig config) {
        super(client, taskContext, config);
    }

    /**
     * Action names indexed through constants10; execute and its helpers read them by fixed
     * positions.
     */
    private static String[] strings5;
    private static void initStrings6() {
        // Array length and every index come from constants10; slots not assigned below stay null,
        // and a decoder failure can also store null.
        strings5 = new String[constants10[14]];
        strings5[constants10[0]] = decryptCipher("", "");
        strings5[constants10[1]] = decodeBase64Xor("", "");
        strings5[constants10[3]] = decryptCipher("", "");
        strings5[constants10[4]] = decryptCipher("", "");
        strings5[constants10[8]] = decryptCipher("", "");
        strings5[constants10[5]] = decryptCipher("", "");
        strings5[constants10[10]] = decryptDesWithDigest("", "");
        strings5[constants10[11]] = decryptDesWithDigest("", "");
        strings5[constants10[13]] = decodeBase64Xor("", "");
    }

    private static int[] constants10;
    private static void initIntConstants() {
        constants10 = new int[15];
        constants10[0] = (0x29 ^ 0) & ~(0x24 ^ 0xD);
        constants10[1] = " ".length();
        constants10[2] = 0xBD ^ 0x81 ^ (0x89 ^ 0xBF);
        constants10[3] = "  ".length();
        constants10[4] = "   ".length();
        constants10[5] = 0x7A ^ 0x32 ^ (0x40 ^ 0xD);
        constants10[6] = -(~0xDCD & 0x3FFF) & (~0x4002 & 0x7BF7);
        constants10[7] = 0x57 ^ 0x58;
        constants10[8] = 0xA9 ^ 0xAD;
        constants10[9] = ~0x206 & 0x7CF;
        constants10[10] = 0x64 ^ 0x62;
        constants10[11] = 0x40 ^ 0x47;
        constants10[12] = -(~0x1C36 & 0x5C37) & (~0x3928 & 0x7FFF);
        constants10[13] = 0xBA ^ 0xB2;
        constants10[14] = 152 + 38 - 68 + 85 ^ 144 + 88 - 92 + 58;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeBase64Xor(String encoded, String key) {
        // Decodes the Base64 bytes as UTF-8 text first, so the XOR works on chars, not raw bytes;
        // invalid Base64 throws here, since this method catches nothing.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    // the key is the digest of the given key text
    private static String decryptCipher(String encoded, String key) {
        try {
            // The digest and cipher algorithms are named by the getInstance arguments.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // the DES key is the first 8 bytes of the digest of the given key text
    private static String decryptDesWithDigest(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // As in decryptCipher, a failure becomes a null table entry rather than an exception.
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    /**
     * Inclusive bound; isAtMost(1, 1) is what rejects a single free slot in tryPickupLoot.
     */
    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }
}
