package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Banking", priority = 80, blocking = true)
public abstract class BaseBankingTask extends Task {
    @Inject
    protected RegionUtils regionUtils;

    protected final SquireFenneniaConfig squireConfig;
    protected final Client client;
    protected final SquireFenneniaPlugin plugin;

    @Override
    public boolean run() {
        if (isInBankLocation()) {
            plugin.setActive(getSelectedLoadout().needsToBank());
        }

        if (!plugin.isActive()) {
            return false;
        }

        return isComplete();
    }

    public abstract boolean isComplete();

    public int getPriority() {
        return -1;
    }

    protected boolean isInBankLocation() {
        return squireConfig.bankLocation().getRegionIds().stream().anyMatch(region -> regionUtils.isInRegion(region));
    }

    protected boolean isInBankRegion() {
        if (!client.isInInstancedRegion()) {
            return false;
        }

        int[] regions = client.getMapRegions();
        for (int region : regions) {
            if (region == 8751) {
                return true;
            }
        }

        return false;
    }

    protected BankLoadout getSelectedLoadout() {
        return squireConfig.bankLoadout().selected(BankLoadout.class);
    }

    protected BaseBankingTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig squireConfig, Client client) {
        this.plugin = plugin;
        this.squireConfig = squireConfig;
        this.client = client;
    }
}
