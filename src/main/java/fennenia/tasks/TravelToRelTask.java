package fennenia.tasks;

import com.google.inject.Inject;
import com.openosrs.client.game.WorldLocation;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.House;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Traversing to Rel", priority = 100)
public class TravelToRelTask extends Task {
    private static final WorldPoint relLocation = new WorldPoint(2200, 3056, 0);
    private static final int regionId = 10553;
    private final Client client;
    private final SquireFenneniaPlugin plugin;
    private final SquireFenneniaConfig config;

    private static String[] STRINGS;

    static {
        STRINGS = new String[5];
        STRINGS[0] = xorDecrypt("", "");
        STRINGS[1] = xorDecrypt("", "");
        STRINGS[2] = d("", "");
        STRINGS[3] = d("", "");
        STRINGS[4] = d("", "");
    }

    @Inject
    protected TravelToRelTask(SquireFenneniaConfig config, SquireFenneniaPlugin plugin, Client client) {
        this.config = config;
        this.client = client;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        if (Arrays.stream(client.getMapRegions()).anyMatch(region -> region == 13130)) {
            travelToRel();
            return true;
        }

        if (!client.isInInstancedRegion() && !Arrays.stream(client.getMapRegions()).anyMatch(region -> region == 9023)) {
            // exit if we are already in rel
            WorldPoint myPos = Players.getLocal().getWorldLocation();
            if (relLocation.distanceTo(myPos) <= 16 && myPos.getX() >= relLocation.getX())
                return false;

            if (!config.bankLoadout().selected(BankLoadout.class).needsToBank() && Combat.getMissingHealth() <= 0 && Skills.getBoostedLevel(Skill.PRAYER) >= Skills.getLevel(Skill.PRAYER)) {
                plugin.setActive(false);
                travelToRel();
                return true;
            }

            if (config.bankLoadout().selected(BankLoadout.class).needsToBank())
                return false;

            TileObject portal = TileObjects.getNearest(26645);
            if (portal == null) {
                if (myPos.getRegionID() != regionId &&
                        myPos.getRegionID() != BaseFenneniaTask.boatRegion)
                    return travelToRel();

                if (!plugin.isActive())
                    return travelToRel();

                return false;
            }

            portal.interact(STRINGS[0]);
            sleep(4);
            return true;
        }

        return false;
    }

    private boolean travelToRel() {
        if (!Movement.shouldWalk())
            return true;

        if (Inventory.getFirst(13132) != null) {
            Inventory.getFirst(13132).interact(STRINGS[1]);
            return true;
        }

        Item teleportItem = Inventory.getFirst(9789, 9790);
        if (teleportItem != null) {
            teleportItem.interact(STRINGS[2]);
            Keyboard.type(6);
            return true;
        }

        if (House.getHouseLocation() == WorldLocation.RELLEKKA_POH_PORTAL) {
            // house teleport item
            Item nexus = Inventory.getFirst(8013);
            if (nexus != null) {
                nexus.interact(STRINGS[3]);
                return true;
            }

            // fall back to the house teleport spell
            Widget pohSpell = Widgets.get(SpellBook.Standard.TELEPORT_TO_HOUSE.getWidget());
            if (pohSpell != null) {
                pohSpell.interact(STRINGS[4]);
                return true;
            }
        }

        Movement.walkTo(relLocation);
        return true;
    }

    // DES-decrypts a Base64 string with a key derived from the given passphrase
    private static String d(String encoded, String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // XORs a Base64-decoded string with the repeating key
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }
}
