/*
 * Remembers where the local player stood at the last game tick that the event bus delivered, so
 * other code can read that position without querying the client.
 */
package fennenia.tasks;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class FenneniaTracker {
    private final Client client;
    private WorldPoint location;

    @Inject
    public FenneniaTracker(Client client) {
        this.client = client;
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        location = client.getLocalPlayer().getWorldLocation();
    }

    /**
     * Null until the first game tick has been handled.
     */
    public WorldPoint getLocation() {
        return location;
    }
}
