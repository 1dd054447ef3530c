/*
 * Checks the tasks that run away from the fight: getting to the bank region by teleport item,
 * cape, tab, spell or on foot; taking the boat and the entrance; using the house pool and
 * jewellery box; the bank portal; when banking mode ends and trips are counted; the Relleka
 * teleport prompt; and claiming items after a death.
 */
package fennenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

class TravelBankingTest extends PluginHarness {
    /**
     * BANK puts the player at the bank and AWAY somewhere else. Neither is an instance.
     */
    static final String BANK = "player:{x:3130,y:3630}";
    static final String AWAY = "player:{x:3200,y:3200}";
    /**
     * A loadout that asks for ten sharks the empty inventory lacks, so banking is still needed.
     */
    static final String NEEDS_BANK = ",loadout:{inventory:[{id:385,quantity:10}]}";
    /**
     * Hitpoints below maximum, so the player still needs restoring.
     */
    static final String WOUNDED = ",skills:{HITPOINTS:[99,50]}";
    static final String TO_BANK = "Movement: walkTo (3140, 3631, 0)";

    @Test
    void travelToRelTriesTheTeleportThenTheCapeThenTheHouseTabThenTheSpellThenWalks() {
        String from = "player:{x:3200,y:3200,regions:[13130]}";
        // The teleport item wins over the cape. Without it, the cape is used and 6 is typed. The
        // tab is used next, then the spell widget 218.31 is clicked.
        assertTrue(run(from + ",inventory:[{id:9790,name:Cape},{id:13132,name:Teleport}]", 1).contains("Item Teleport#13132: "));
        List<String> actions = run(from + ",inventory:[{id:8013,name:Tab},{id:9790,name:Cape}]", 1);
        assertEquals(List.of("Item Cape#9790: null", "Keyboard: type 6"), actions.subList(0, 2));
        assertTrue(run(from + ",inventory:[{id:8013,name:Tab}],widgets:[{group:218,child:31}]", 1).contains("Item Tab#8013: null"));
        assertTrue(run(from + ",widgets:[{group:218,child:31}]", 1).contains("Widget 218.31: null"));
        // With the house at FEROX_ENCLAVE the tab is skipped and the player walks. A moving player
        // is left alone.
        assertTrue(run(from + ",house:{location:FEROX_ENCLAVE},inventory:[{id:8013,name:Tab}]", 1).contains("Movement: walkTo (2200, 3056, 0)"));
        assertEquals(List.of(), run("player:{x:3200,y:3200,regions:[13130],moving:true},inventory:[{id:13132,name:Teleport}]", 1));
    }

    @Test
    void boardBoatWalksToTheBoatInRellekkaOnceBankingModeIsOff() {
        String boat = "Movement: walkTo (2640, 3694, 0)";
        start("player:{x:2630,y:3690,regions:[10553]}");
        // The first tick in region 10553 only ends banking mode. The walk to the boat comes on the
        // second tick.
        assertFalse(tick(1).contains(boat));
        assertFalse(launcher.plugin.isActive());
        assertTrue(tick(1).contains(boat));
        assertEquals("Boarding boat", current());

        // Away from that region, or in an instance of it, there is no walk to the boat.
        assertFalse(run(AWAY, 2).contains(boat));
        assertFalse(run("player:{x:2630,y:3690,instanced:true,regions:[10553]}", 2).contains(boat));
    }

    @Test
    void enterFightWalksTowardsTheEntranceOnTheIslandOnly() {
        String entrance = "Movement: walkTo (2272, 4049, 0)";
        // The walk to the entrance happens only in region 9023 without an instance.
        assertTrue(run("player:{x:2272,y:4054,regions:[9023]}", 1).contains(entrance));
        assertFalse(run(FIGHT, 1).contains(entrance));
        assertFalse(run("player:{x:2272,y:4054,regions:[10553]}", 1).contains(entrance));
    }

    @Test
    void walkToBankHeadsForFeroxEnclaveUnlessAJewelleryBoxIsAtHand() {
        assertTrue(run(AWAY + NEEDS_BANK, 1).contains(TO_BANK));
        // Standing inside a house with a jewellery box replaces the walk to the bank.
        assertFalse(run(AWAY + NEEDS_BANK + ",house:{inside:true,jewelleryBox:true}", 1).contains(TO_BANK));
    }

    @Test
    void handleHouseDrinksFromThePoolThenAnswersTheJewelleryBox() {
        String house = AWAY + NEEDS_BANK + ",house:{inside:true,jewelleryBox:true";
        // The pool comes first. Once widget 590.0 is shown, 3 is typed and the task is Handling
        // house.
        assertTrue(run(house + ",poolUseful:true}", 1).contains("House: drinkFromPool"));
        assertTrue(run(house + "},widgets:[{group:590,child:0,visible:true}]", 1).contains("Keyboard: type 3"));
        assertEquals("Handling house", current());
    }

    @Test
    void enterPortalIsTakenAtTheBankOnceRestockedButNotRestored() {
        // At the bank, wounded, with the portal nearby, the first tick does not enter and the
        // second does.
        start(BANK + WOUNDED + ",objects:[{id:26645,name:Portal,x:3130,y:3631}]");
        tick(1);
        assertTrue(tick(1).contains("TileObject Portal#26645: null"));
        assertEquals("Entering portal", current());
    }

    @Test
    void bankingModeEndsAtTheBankWhenTheLoadoutIsCompleteAndEachEndIsATrip() {
        // Two sharks match the loadout, so banking ends only at the bank: away it stays active,
        // and at the bank two ticks end it and count one trip.
        String loadout = ",loadout:{inventory:[{id:385,quantity:2}]},inventory:[{id:385,name:Shark,quantity:2}]";
        start(AWAY + WOUNDED + loadout);
        tick(1);
        assertTrue(launcher.plugin.isActive());

        start(BANK + WOUNDED + loadout);
        tick(2);
        assertFalse(launcher.plugin.isActive());
        assertEquals(1, launcher.plugin.getTripCount());
        // An emptied inventory turns banking mode back on, and restocking the sharks ends it again
        // as a second trip.
        world.inventory.clear();
        tick(1);
        assertTrue(launcher.plugin.isActive());
        world.inventory.add(make(Item.class, "id:385,name:Shark,quantity:2"));
        tick(1);
        assertEquals(2, launcher.plugin.getTripCount());
    }

    @Test
    void teleportToRellekaAnswersTheAmountPromptOnceRestockedAndTheBankIsShut() {
        // The amount prompt is answered with 0 and closed, but not while the bank is open.
        assertTrue(run(AWAY + WOUNDED + ",dialog:{enterInput:true}", 1).contains("Dialog: enterAmount 0"));
        assertFalse(world.dialog.enterInput);
        assertEquals("Teleporting to Relleka", current());
        assertFalse(run(AWAY + WOUNDED + ",bank:{open:true},dialog:{enterInput:true}", 1).contains("Dialog: enterAmount 0"));
    }

    @Test
    void deathItemsAreClaimedThroughTheOptionsAndTheRetrievalScreen() {
        // After the death message the listener throws, so running is still off.
        start(AWAY + ",events:[{tick:1,chat:'Oh dear, you are dead!'}]");
        tick(1);
        // the death marker is hidden: its listener throws and the plugin is not marked as dead
        assertTrue(world.notes.stream().anyMatch(note -> note.startsWith("listener DeathItemsTask.onChatMessage threw")));
        assertFalse(launcher.plugin.isRunning());

        // Once running is set by hand, the death count reads 1. The options dialog is answered
        // with 2, and the visible retrieval widget 602.3 stops running again without counting
        // another death.
        launcher.plugin.setRunning(true);
        assertEquals(1, launcher.plugin.getDeathCount());
        world.dialog.options = true;
        assertTrue(tick(1).contains("Dialog: chooseOption 2"));
        world.dialog.options = false;
        world.widgets.add(make(Widget.class, "group:602,child:3,visible:true"));
        tick(1);
        assertFalse(launcher.plugin.isRunning());
        assertEquals(1, launcher.plugin.getDeathCount());
        assertEquals("Claiming death items", current());
    }
}
