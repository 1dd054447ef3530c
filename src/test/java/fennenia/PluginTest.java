package fennenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class PluginTest extends PluginHarness {
    @Test
    void startAddsOverlaysListenersAndTasksAndStopUndoesIt() {
        start(FIGHT + ",npcs:[" + AWAKE + "]");
        assertEquals(2, launcher.overlayManager.getOverlays().size());
        // the plugin, the tracker, the fight state and four registered tasks (the fifth, Attack, listens to nothing)
        assertEquals(7, launcher.eventBus.countRegistered());
        assertEquals(25, launcher.plugin.getManager().getTasks().size());
        assertTrue(launcher.plugin.isActive());
        assertTrue(tick(1).contains("Prayers: flick [PROTECT_FROM_MAGIC, ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES]"));

        launcher.stop();
        assertEquals(0, launcher.overlayManager.getOverlays().size());
        assertEquals(0, launcher.eventBus.countRegistered());
        assertEquals(List.of(), tick(1));
    }

    @Test
    void countersCountKillsAndLootValue() {
        start(FIGHT + ",prices:{1751:2000,536:300},events:[{tick:1,chat:'Your kill count is: 3.'},"
                + "{tick:1,loot:[{id:1751,quantity:2},{id:536,quantity:1},{id:9999,quantity:5}]}]");
        tick(1);
        // every message holds the kill marker, whose text is hidden (empty); the hidden stop marker throws
        assertEquals(1, launcher.plugin.getKillCount());
        assertTrue(world.notes.stream().anyMatch(note -> note.startsWith("listener SquireFenneniaPlugin.onChatMessage threw")));
        assertEquals(4300, launcher.plugin.getLootValue());
        assertEquals(0, launcher.plugin.getDeathCount());
    }

    @Test
    void infoBoxShowsTheCurrentTaskAndDeathsAndDebugLinesOnlyWhenAsked() {
        start(FIGHT + ",config:{debug:true},npcs:[" + AWAKE + "],events:[{tick:1,animation:{npc:8061,id:7957}}]");
        tick(1);
        launcher.paint();
        List<String> lines = launcher.panelLines();
        assertEquals("null | " + current(), lines.get(3));
        assertEquals("null | 0", lines.get(7));
        // action frame, ticks since the last action (the combat potion task marks every tick), attacks, phase
        assertEquals(List.of("null | 0", "null | 0", "null | 1", "null | NORMAL"), lines.subList(8, 12));

        start(FIGHT + ",npcs:[" + AWAKE + "]");
        tick(1);
        launcher.paint();
        assertEquals(8, launcher.panelLines().size());

        start(FIGHT + ",settings:{paintDisabled:true}");
        tick(1);
        launcher.paint();
        assertEquals(List.of(), launcher.panelLines());
    }

    @Test
    void debugOverlayMarksTheWalkDestinationUnlessDisabled() {
        start(FIGHT + ",npcs:[{id:8058,name:Fennenia,x:2269,y:4062,size:7}]");
        tick(2);
        // the destination is five tiles north of the player, who stands at the canvas centre, 32 pixels a tile
        assertEquals(Color.CYAN.getRGB(), launcher.paint().getRGB(382, 251 - 5 * 32));
        world.settings.debugOverlaysDisabled = true;
        assertNotEquals(Color.CYAN.getRGB(), launcher.paint().getRGB(382, 251 - 5 * 32));

        // a marked tile on the scene's edge cannot be projected and is skipped; the one two tiles north is outlined
        world.settings.debugOverlaysDisabled = false;
        launcher.plugin.getOverlay().setGreenPoints(Set.of(new WorldPoint(2224, 4054, 0), new WorldPoint(2272, 4056, 0)));
        assertEquals(Color.GREEN.getRGB(), launcher.paint().getRGB(382, 251 - 2 * 32 - 16));
    }
}
