package fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import javax.inject.Inject;

import net.runelite.api.Client;

public abstract class BaseFenneniaTask extends Task {
    private final Client client;
    protected final SquireFenneniaConfig config;

    public static final int boatRegion = 10552;
    private static final int otherBoatRegion = 10553;

    @Inject
    private SquireFenneniaPlugin plugin;

    protected BaseFenneniaTask(Client client, SquireFenneniaConfig config) {
        this.client = client;
        this.config = config;
    }

    /**
     * Called while the player is in one of the boat regions.
     * @return whether this task acted
     */
    public abstract boolean boardBoat();

    @Override
    public boolean run() {
        // if already in the instance, don't run
        if (client.isInInstancedRegion())
            return false;

        // if the plugin is active, don't run this task
        if (plugin.isActive())
            return false;

        final int[] mapRegions = client.getMapRegions();
        boolean shouldBoardBoat = false;

        // check whether we are in one of the boat regions
        for (int mapRegion : mapRegions) {
            if (mapRegion != otherBoatRegion && mapRegion != boatRegion) continue;
            shouldBoardBoat = true;
            break;
        }

        return shouldBoardBoat && boardBoat();
    }
}
