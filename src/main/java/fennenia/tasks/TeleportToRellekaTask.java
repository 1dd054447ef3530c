package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Teleporting to Relleka", priority = 5)
public class TeleportToRellekaTask extends BaseBankingTask {
    public static final int TELEPORT_ID = 13130;

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean isComplete() {
        if (getSelectedLoadout().needsToBank()) {
            return false;
        }

        if (Bank.isOpen()) {
            return false;
        }

        if (Dialog.isEnterInputOpen()) {
            Dialog.enterAmount(0);
        }

        return true;
    }

    @Inject
    protected TeleportToRellekaTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
        super(plugin, config, client);
    }
}
