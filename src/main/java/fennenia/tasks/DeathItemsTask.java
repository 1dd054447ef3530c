/*
 * Drives a blocking, step-per-call routine that claims items from a death storage interface while
 * the plugin's running flag is set. Each run call checks conditions in a fixed order and acts on
 * the first that applies: the bank PIN window, dialogs, a full inventory, then the interface in
 * widget group 602. The routine either clicks the claim widget or stops running when no menu child
 * is visible. A matching chat message sets the flag again. All text comes from a static table that
 * the static initializer fills before any instance runs.
 */
package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.RunePouch;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
name = "Claiming death items",
priority = 125,
register = true,
blocking = true
)
public class DeathItemsTask extends Task {
  private final SquireFenneniaConfig config;
  private final SquireFenneniaPlugin plugin;
  
  @Inject
  public DeathItemsTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config) {
    this.plugin = plugin;
    this.config = config;
  }

  
  @Override
  public boolean run() {
    // Does nothing while the shared running flag is off; onChatMessage and the branches below are
    // what flip it.
    if (!this.plugin.isRunning())
      return false; 
    // With the PIN window open, the call only logs and reports true, leaving the PIN entry to
    // other code.
    if (Bank.isPinWindowOpen()) {
      Log.info(strings[0]);
      return true;
    } 
    // A dialog that can be continued ends the routine by clearing the running flag rather than
    // clicking through it.
    if (Dialog.canContinue()) {
      this.plugin.setRunning(false);
      return false;
    } 
    if (Dialog.isViewingOptions()) {
      Dialog.chooseOption(2);
      return true;
    } 
    // A full inventory blocks claiming, so space is made first: if the selected loadout's
    // equipment ids are in the inventory they are equipped, otherwise runes go into the pouch.
    if (Inventory.isFull()) {
      int[] gear = this.config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup().getIds();
      if (Inventory.contains(gear)) {
        Log.info(strings[1]);
        Gear.swapTo(gear);
      } else {
        Log.info(strings[2]);
        fillRunePouch();
      } 
      return true;
    } 
    // Child 3 of group 602; when it is not shown, the interface is reopened through the nearest
    // NPC that has both the required action and name.
    Widget cantRetrieve = Widgets.get(widgetGroup, retryIndex);
    if (!Widgets.isVisible(cantRetrieve)) {
      Log.info(strings[3]);
      NPC spawner = NPCs.getNearest(npc -> (npc.hasAction(new String[] { strings[17] }) && npc.getName().equals(strings[18])));
      if (spawner == null)
        return false; 
      spawner.interact(strings[4]);
      return true;
    } 
    Widget[] menuWidgets = cantRetrieve.getChildren();
    // The claim step is attempted only when at least one child is visible; two alternative actions
    // are tried on child 6 in order, and false is returned if neither is offered.
    if (menuWidgets != null && menuWidgets.length != 0 && !allHidden(menuWidgets)) {
      Widget claimWidget = Widgets.get(widgetGroup, claimWidgetChild);
      if (Widgets.isVisible(claimWidget) && claimWidget.hasAction(new String[] { strings[6] })) {
        Log.info(strings[7]);
        claimWidget.interact(strings[8]);
        return true;
      } 
      if (Widgets.isVisible(claimWidget) && claimWidget.hasAction(new String[] { strings[9] })) {
        Log.info(strings[10]);
        claimWidget.interact(strings[11]);
        return true;
      } 
      return false;
    } 
    // Reached when the children array is null, empty or fully hidden, which is taken as nothing
    // left to claim.
    Log.info(strings[5]);
    this.plugin.setRunning(false);
    return true;
  }

  
  /**
   * Returns true when no child is visible, including for an empty array.
   */
  private boolean allHidden(Widget[] children) {
    for (Widget w : children) {
      if (Widgets.isVisible(w))
        return false; 
    } 
    return true;
  }

  
  /**
   * Performs at most one rune transfer per call: it scans the first 3 slots, or 4 when a
   * particular item is carried, and on the first empty one uses a matching inventory item on the
   * pouch item. For example, slot quantities 50, 0, 20 stop at slot index 1.
   */
  private void fillRunePouch() {
    if (!RunePouch.hasPouch())
      return; 
    if (!Inventory.contains(i -> i.getName().toLowerCase().endsWith(strings[16])))
      return; 
    Item item = Inventory.getFirst(i -> i.getName().toLowerCase().contains(strings[15]));
    int validSlots = Inventory.contains(new String[] { strings[12] }) ? 4 : 3;
    for (int i = 0; i < validSlots; i++) {
      if (RunePouch.RuneSlot.values()[i].getQuantity() <= 0) {
        Item rune = Inventory.getFirst(i2 -> i2.getName().toLowerCase().endsWith(strings[14]));
        if (rune == null)
          return; 
        rune.useOn(item);
        
        return;
      } 
    } 
  }
  
  @Subscribe
  public void onChatMessage(ChatMessage event) {
    // Restarts the routine after it stopped itself, since run returns early while the flag is off.
    if (event.getMessage().contains(strings[13])) {
      this.plugin.setRunning(true);
    }
  }
  
  /**
   * Filled once in the static initializer; run and the helpers only read entries 0 to 18.
   */
  private static String[] strings;
  private static int[] constants;
  private static final int widgetGroup;
  private static final int retryIndex;
  private static final int claimWidgetChild;
  private static final int menuWidgetChild;
  
  private static boolean isLess(int left, int right) {
    return (left < right);
  }
  
  // Table of integer constants: string indices and widget ids
  private static void initConstants() {
    // Entries 1, 2 and 4 come from string lengths, giving 1, 2 and 3; entry 3 is the widget group
    // 602 and is never used as a string index.
    constants = new int[22];
    constants[0] = 0;
    constants[1] = " ".length();
    constants[2] = "  ".length();
    constants[3] = 602;
    constants[4] = "   ".length();
    constants[5] = 4;
    constants[6] = 5;
    constants[7] = 6;
    constants[8] = 7;
    constants[9] = 8;
    constants[10] = 9;
    constants[11] = 10;
    constants[12] = 11;
    constants[13] = 12;
    constants[14] = 13;
    constants[15] = 14;
    constants[16] = 15;
    constants[17] = 16;
    constants[18] = 17;
    constants[19] = 18;
    constants[20] = 46078;
    constants[21] = 19;
  }
  
  private static String decryptDesBlank(String encoded, String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      // Mode 2 is Cipher.DECRYPT_MODE.
      cipher.init(constants[2], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } 
  }
  
  private static String decryptDes(String encoded, String key) {
    try {
      // The digest is cut to constants[9], which is 8 bytes, the key length DES requires.
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(constants[2], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } 
  }
  
  private static void initStrings() {
    // Size 19 matches indices 0 to 18 written below.
    strings = new String[constants[21]];
    strings[constants[0]] = decryptDesBlank("", "");
    strings[constants[1]] = decryptDesBlank("", "");
    strings[constants[2]] = decryptDesBlank("", "");
    strings[constants[4]] = decryptDesBlank("", "");
    strings[constants[5]] = decryptDesBlank("", "");
    strings[constants[6]] = decodeXor("", "");
    strings[constants[7]] = decryptDesBlank("", "");
    strings[constants[8]] = decryptDes("", "");
    strings[constants[9]] = decryptDes("", "");
    strings[constants[10]] = decryptDes("", "");
    strings[constants[11]] = decodeXor("", "");
    strings[constants[12]] = decryptDes("", "");
    strings[constants[13]] = decryptDes("", "");
    strings[constants[14]] = decryptDes("", "");
    strings[constants[15]] = decryptDesBlank("", "");
    strings[constants[16]] = decodeXor("", "");
    strings[constants[17]] = decryptDesBlank("", "");
    strings[constants[18]] = decryptDesBlank("", "");
    strings[constants[19]] = decryptDes("", "");
  }
  
  static {
    // initConstants must come first because initStrings and the widget fields index into
    // constants.
    initConstants();
    initStrings();
    retryIndex = constants[4];
    widgetGroup = constants[3];
    claimWidgetChild = constants[7];
    menuWidgetChild = constants[20];
  }
  
  private static String decodeXor(String encoded, String key) {
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder decoded = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = constants[0];
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = constants[0];
    while (isLess(index, length)) {
      char c = chars[index];
      // The key repeats cyclically, so with a 3-character key the character at index 4 is combined
      // with key character 1.
      decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
      keyIndex++;
      index++;
    } 
    return String.valueOf(decoded);
  }
}
