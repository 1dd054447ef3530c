/*
 * Reports where the local player is in map-region terms: the current region id, whether it equals
 * a given id, whether a region is among the loaded map regions, and the nearest instance copy of a
 * region point. Inside an instance, the player's local position is translated back to template
 * world coordinates, so region ids match the normal map. The static block fills event at class
 * load with the 0 and 1 used for loop starts and boolean results.
 */
package fennenia.tasks;

import java.util.Collection;
import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class RegionUtils {
    // event[0] == 0, event[1] == 1
    private static int[]event;
    @Inject
    private Client client;

    private static boolean isEqual(int a, int b) {
        return a == b ;
    }

    private static boolean isLess(int a, int b) {
        return a < b ;
    }

    public int getRegionId() {
        WorldPoint loc = client.getLocalPlayer().getWorldLocation();
        LocalPoint lc = client.getLocalPlayer().getLocalLocation();
        return client.isInInstancedRegion() ? WorldPoint.fromLocalInstance(client,lc).getRegionID() : loc.getRegionID();
    }


    public boolean isInRegion(int regionId) { 
			// Maps the comparison to event[1] or event[0] and back to a boolean, so it is true
			// exactly when the ids match.
			return ( (isEqual(getRegionId(),regionId )) ?  event[0x1] :  event[0x0]) != 0; 
		 }

    private static void eventC() {
        event = new int[2];
        event[0] = (0x69 ^ 0x2e) & ~(6 ^ 0x41);
        event[1] = " ".length();
    }

    public WorldPoint findNearestWorldPoint(RegionPoint rp) {
        // Reads the client through Static instead of the injected field.
        Client client = Static.getClient();

        // Instance copies of the point, nearest one on the current plane
        WorldPoint base = rp.toWorld();
        Collection<WorldPoint> candidates = WorldPoint.toLocalInstance(client, base);

        return candidates.stream()
                .filter(p -> (isEqual(p.getPlane(),client.getPlane())? event[1] : event[0]) != 0)
                .min(Comparator.comparingInt(p -> p.distanceTo(Players.getLocal())))
                .orElse(null);
        
    }

    public boolean hasMapRegion(int regionId) {
   	 int[] reg = client.getMapRegions();
   	 // Linear scan of the loaded regions from index 0; an empty array falls through to false.
   	 for (int i = event[0] ;isLess(i,reg.length);i++) {
   		 if (isEqual(reg[i],regionId)) {
   			 return event[1] != 0;
   		 }
   	 }
   	 return event[0] != 0;
    }

   static { eventC();}
}
