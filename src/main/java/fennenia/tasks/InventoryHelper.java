/*
 * Picks an item from the player's inventory and performs a menu action on it, using action and log
 * texts that are decoded into the strings table when the class loads. The static block runs
 * initConstants before initStrings because the decoders read event[2] and event[6], and reversing
 * the order would index a null array. useInventoryItem asks findItem for an item offering
 * strings[2], falls back to any tradable item, and otherwise logs strings[0]. findItem and
 * findCheapestRequired both rank candidates by unit price times quantity. The active flag is only
 * stored and returned here.
 */
package fennenia.tasks;

import com.google.gson.Gson;

import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigManager;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

import org.jetbrains.annotations.Nullable;

@Singleton
public class InventoryHelper {
    private static final Gson gson;
    private final ConfigManager configManager;
    private boolean active;
    /**
     * Small indices and sizes used throughout: event[1] is 1, event[2] is 0, event[4] is 2,
     * event[5] is 3 and event[6] is 8, from the string lengths and XOR masks in initConstants.
     */
    private static int[]event;
    private static String[] strings;

    private static void initStrings() {
        // Slot 0 is the message logged when nothing is found, slot 1 the action performed, and
        // slot 2 the action an item must offer.
        strings = new String[3];
        strings[0] =  decryptXor("","");
        strings[1] =  decryptCipher("","");
        strings[2] =  decryptDes("","");
        
    }

    private static boolean isNull(Object value) {
        return value == null ;
    }

    private static boolean isNonZero(int i) {
        return (i != 0  ); 
    }

    private static void initConstants() {
        event = new int[7];
        event[0] = 0x7fffffff;
        event[1] = " ".length();
        event[2] = (0x8a ^ 0xc2) & ~(0x40 ^ 8);
        event[3] = ~0x7920 & 0x7ff7;
        event[4] = "  ".length();
        event[5] = "   ".length();
        event[6] = 0x48 ^ 0x40;
    }

    private static boolean isLess(int a, int b) {
        return a < b ;
    }

    // DES key is the first event[6] bytes of the digest of the secret
    private static String decryptDes(String metadata,
        String secret) {
        try { MessageDigest digest =  MessageDigest.getInstance("");
        byte[] data = metadata.getBytes(StandardCharsets.UTF_8);
        byte[] hash = digest.digest(secret.getBytes(StandardCharsets.UTF_8));
        // DES takes an 8-byte key, so only the first event[6] (8) bytes of the hash are kept.
        byte[] key =  Arrays.copyOf(hash, event[6]);
        SecretKeySpec keySpec = new SecretKeySpec(key,"DES");
        Cipher cp =  Cipher.getInstance("DES");
        cp.init(Cipher.DECRYPT_MODE, keySpec);
        metadata = new String(cp.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
       
        // Any failure, such as bad Base64 or a wrong key, is printed and turns into a null return,
        // which is then stored in strings.
        return metadata; } catch (Exception e) { e.printStackTrace(); }
    return null; }

    private static String decryptCipher(String test,
        String key) {
        try { SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
            .digest(key.getBytes(StandardCharsets.UTF_8)),"");
        Cipher cipher =  Cipher.getInstance("");
       cipher.init(Cipher.DECRYPT_MODE, keySpec);
        test = new String(cipher.doFinal(Base64.getDecoder().decode(test.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                   		
        return test; } catch (Exception e) { e.printStackTrace(); }
    return null; }

    @Inject
    public InventoryHelper(ConfigManager configManager) {
        this.configManager =  configManager;
    }

    public Item findItem(Predicate<Item> filter) {
        // A fixed item id is preferred whenever it is in the inventory
        if ( isNonZero(Inventory.contains(new int[]{ event[3] } )? event[1]  : event[2])) {
            return Inventory.getFirst(new int[]{ event[3] });
        }
        // Example: a stack of 3 items worth 100 each scores 300 and beats a single item worth 500;
        // an empty inventory or no match gives null.
        return Inventory.getAll().stream()
                .filter(filter)
                .filter(Item::isTradable)
                .min(Comparator.comparingInt(
                        it -> Prices.getItemPrice(it.getId()) * it.getQuantity()
                ))
                .orElse(null);
    }

    public boolean getActive() { return this.active; }

    public void setActive(boolean active) { this.active = (active) ; }

    public void useInventoryItem() {
        Item item = findItem(it -> it.hasAction(new String[]{strings[event[4]]}));
        if ( isNull(item)) {
            // event[1] is always 1, so this predicate accepts every item and the fallback is the
            // cheapest tradable item overall.
            item = findItem(it -> isNonZero(event[1]));
            if (isNull(item)) {
                Log.info(strings[event[2]]);
                return;
            }
        }
        item.interact(strings[event[1]]);
    }

    // Base64-decodes the text, then XORs it with the repeated key
    private static String decryptXor(String crs,
        String key) {
        crs = new String(Base64.getDecoder().decode(crs.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder duration = new StringBuilder();
        char[] dur = key.toCharArray();
        // Starting at 0, text character i is XORed with key character i mod key length; with a
        // 3-character key the key repeats at positions 3, 6 and so on.
        int index = event[2];
        for (char c : crs.toCharArray()) duration.append((char) (c ^ dur[index++ % dur.length]));
        return String.valueOf(duration);
    }

   @Nullable
   public static Item findCheapestRequired(List<ItemRequirement> requirements) {
       Item candidate = null;
       // Starting at Integer.MAX_VALUE lets the first matching item pass the strict comparison.
       int price = Integer.MAX_VALUE;
       for (Item item : Inventory.getAll()) {
           for (ItemRequirement req :requirements) {
               if ((isNonZero(req.getName().equals(item.getName()) ? event[1] : event[2] ))&& isNonZero(req.isEnabled()? event[1] : event[2] )) {
                int total = Prices.getItemPrice(item.getId()) * item.getQuantity();
                // Strict less-than keeps the earlier item when two totals are equal.
                if (isLess(total,price)) {
                    candidate = item;
                    price = total;
                }
               // The break runs only after a match, so each item is priced at most once even when
               // several requirements share its name.
               break;
               }
           }
       }
       return candidate;
   }

   static { initConstants(); initStrings(); gson = new Gson();}
}
