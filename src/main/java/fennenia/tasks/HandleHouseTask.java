package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.House;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling house", priority = 84, register = true, blocking = true)
public class HandleHouseTask extends BaseBankingTask {
    private static final String[] STRINGS;

    static {
        STRINGS = new String[2];
        STRINGS[0] = xorDecode("", "");
        STRINGS[1] = decrypt("", "");
    }

    private static String decrypt(String encoded, String key) {
        try {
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

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    @Inject
    protected HandleHouseTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
        super(plugin, config, client);
    }

    private boolean sawAnimation;

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean run() {
        if (isInBankRegion()) {
            return false;
        }
        BankLoadout loadout = getSelectedLoadout();
        if (!loadout.needsToBank()) {
            return false;
        }
        if (isInBankLocation()) {
            return false;
        }
        if (!House.isInside()) {
            return false;
        }
        if (!Players.getLocal().isIdle() || Static.getClient().getGameState() == GameState.LOADING) {
            return false;
        }

        if (House.isPoolDrinkUseful()) {
            return House.drinkFromPool();
        }

        if (House.getJewelryBox() == null) {
            return false;
        }

        if (Widgets.isVisible(Widgets.get(590, 0))) {
            Keyboard.type('3');
            return true;
        }

        TileObject tileObject = TileObjects.getNearest(obj -> obj.getName() != null && obj.getName().contains(STRINGS[1]));
        if (tileObject != null) {
            tileObject.interact(STRINGS[0]);
            return true;
        }
        return false;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged e) {
        if (e.getActor().getAnimation() == 7305) {
            sawAnimation = true;
        }
    }
}
