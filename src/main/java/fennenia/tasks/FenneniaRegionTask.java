/*
 * Lets a task act only while the player is in map region 9023: run checks the region first and
 * calls the subclass's execute only when it matches, returning execute's result, or false anywhere
 * else.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;

public abstract class FenneniaRegionTask extends Task {
    private static final int FENNENIA_REGION = 9023;

    protected final Client client;
    protected final SquireFenneniaConfig config;

    /**
     * Filled in by field injection after the constructor runs, so a task built by hand without the
     * injector has no RegionUtils and run cannot work.
     */
    @Inject
    private RegionUtils regionUtils;

    protected FenneniaRegionTask(Client client, SquireFenneniaConfig config) {
        this.client = client;
        this.config = config;
    }

    public abstract boolean execute();

    @Override
    public boolean run() {
        return regionUtils.hasMapRegion(FENNENIA_REGION) && execute();
    }
}
