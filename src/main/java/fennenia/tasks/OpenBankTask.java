package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import net.runelite.api.Client;

@TaskDesc(name = "Opening bank", priority = 75, blocking = true)
public class OpenBankTask extends BaseBankingTask {
    @Inject
    protected OpenBankTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
        super(plugin, config, client);
    }

    @Override
    public boolean isComplete() {
        if (!isInBankLocation()) {
            return false;
        }
        return false;
    }
}
