/*
 * Checks the fight rules that span several tasks. Each test builds a JSON scenario from string
 * fragments added after FIGHT, runs the real plugin for some ticks, and reads the logged actions,
 * the shared TaskContext or the notes left by tasks that threw. The rules covered are region
 * gating, choosing the phase, following the bomb, counting attacks, estimating health, picking
 * prayers, special attacks, holding back meals, fleeing, poking with too few supplies, and when to
 * loot.
 */
package fennenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fennenia.tasks.ProjectileInfo;
import fennenia.tasks.TaskContext.Phase;

import java.util.Collections;
import java.util.List;

import net.runelite.api.Player;

import org.junit.jupiter.api.Test;

class FightRulesTest extends PluginHarness {
    /**
     * Skills are given as [base level, current level]. WEAK leaves 40 of 99 hitpoints with no
     * food, which makes the flee task teleport. HEALTHY keeps both skills full.
     */
    static final String WEAK = ",skills:{HITPOINTS:[99,40],PRAYER:[77,77]}";
    static final String HEALTHY = ",skills:{HITPOINTS:[99,99],PRAYER:[77,77]}";
    static final String TELEPORT = "TeleportLoader: enterHouse";

    /**
     * Builds an inventory fragment of count separate shark items. Twenty-seven of them plus one
     * other item fill all 28 slots.
     */
    static String sharks(int count) {
        return ",inventory:[" + String.join(",", Collections.nCopies(count, "{id:385,name:Shark,tradable:true}")) + "]";
    }

    @Test
    void fightTasksActOnlyInsideTheFightInstance() {
        // Inside the instance, the weak player both flees and turns on prayers in one tick, so
        // either action proves the region tasks ran.
        String fight = WEAK + ",npcs:[" + AWAKE + "]";
        List<String> inside = run(FIGHT + fight, 1);
        assertTrue(inside.contains(TELEPORT) && inside.stream().anyMatch(action -> action.startsWith("Prayers")));

        // Two near misses: the right region without an instance, and an instance of another
        // region. Neither may flee or pray.
        for (String elsewhere : List.of("player:{x:2272,y:4054,regions:[9023]}", "player:{x:2272,y:4054,instanced:true,regions:[8751]}")) {
            List<String> actions = run(elsewhere + fight, 1);
            assertFalse(actions.contains(TELEPORT) || actions.stream().anyMatch(action -> action.startsWith("Prayers")));
        }
    }

    @Test
    void phaseIsSpawnWhileASpawnLivesAcidWhileAPoolLiesOrAcidFliesAndOnlyNormalAllowsAttacks() {
        // A dead spawn falls through to NORMAL, and only NORMAL lets the plain attack go out.
        assertEquals(Phase.SPAWN, phase(",npcs:[" + AWAKE + ",{id:8063,name:Spawn}]", false));
        assertEquals(Phase.NORMAL, phase(",npcs:[" + AWAKE + ",{id:8063,name:Spawn,dead:true}]", true));
        assertEquals(Phase.ACID, phase(",objects:[{id:32000,name:Pool}],npcs:[" + AWAKE + "]", false));
        assertEquals(Phase.ACID, phase(",projectiles:[{id:1483}],npcs:[" + AWAKE + "]", false));
    }

    private Phase phase(String scenario, boolean attacks) {
        // Spec energy 0 keeps the special attack task out of the way, so the boss attack logged
        // here can only come from the normal attack.
        assertEquals(attacks, run(FIGHT + ",combat:{specEnergy:0}" + scenario, 1).contains("NPC Fennenia#8061: null"));
        return context().getCurrentPhase();
    }

    @Test
    void bombIsPendingWhileTheSameProjectileFliesAndClearedAfter() {
        // The bomb is picked up on tick 1 together with the player's position at that moment. On
        // tick 2 the same projectile keeps the same ProjectileInfo object, checked by identity.
        start(FIGHT + ",projectiles:[{id:1481}],npcs:[" + AWAKE + "]");
        tick(1);
        ProjectileInfo bomb = context().getLastAction();
        assertEquals(1, bomb.getTick());
        assertEquals(world.player.getWorldLocation(), bomb.getLocation());
        assertFalse(context().canLoot());
        tick(1);
        assertSame(bomb, context().getLastAction());

        // With no projectile left, the next tick clears the bomb and looting is allowed again.
        world.projectiles.clear();
        tick(1);
        assertNull(context().getLastAction());
        assertTrue(context().canLoot());
    }

    @Test
    void awakeBossAnimationsCountAsAttacksAndHealthIsEstimatedUntilReset() {
        // Only the tick 2 animation counts. At tick 3 the awake boss's -1 is idle and the asleep
        // boss is ignored, so the count is 1 and the last attack tick is 2. Health 60 of 100 gives
        // 750 * 60 / 100 = 450.
        start(FIGHT + ",npcs:[" + AWAKE + ",{id:8059,name:Fennenia}],events:[{tick:2,animation:{npc:8061,id:7957}},"
                + "{tick:3,animation:{npc:8061,id:-1}},{tick:3,animation:{npc:8059,id:7950}}]");
        tick(3);
        assertEquals(1, context().getActionCount());
        assertEquals(2, context().getLastAttackTick());
        assertEquals(450, context().getFenneniaHealth());

        context().reset();
        assertEquals(0, context().getActionCount());
        assertEquals(0, context().getLastAttackTick());
        // With no boss left, the health estimate drops to 0 instead of failing.
        world.npcs.clear();
        assertEquals(0, context().getFenneniaHealth());
    }

    @Test
    void prayersFollowWeaponStyleUnlocksAndPrayerLevelAndGoOffWithoutTheBoss() {
        String boss = ",npcs:[" + AWAKE + "]";
        // With no weapon the melee pair is used. With varbit 3909 set, prayer 70 gives PIETY and
        // 69 gives CHIVALRY. A crossbow switches to the ranged pair, and an unknown stick falls
        // back to the melee pair.
        assertTrue(run(FIGHT + boss, 1).contains(flick("ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES")));
        assertTrue(run(FIGHT + ",varbits:{3909:1},skills:{PRAYER:[70,70]}" + boss, 1).contains(flick("PIETY")));
        assertTrue(run(FIGHT + ",varbits:{3909:1},skills:{PRAYER:[69,69]}" + boss, 1).contains(flick("CHIVALRY")));
        assertTrue(run(FIGHT + ",equipment:[{id:21012,name:Crossbow,slot:WEAPON}]" + boss, 1).contains(flick("EAGLE_EYE, STEEL_SKIN")));
        assertTrue(run(FIGHT + ",equipment:[{id:1,name:Stick,slot:WEAPON}]" + boss, 1)
                .contains(flick("ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES")));

        // Once the boss is gone, prayers are turned off on the next tick only and not sent again
        // on the tick after.
        world.npcs.clear();
        assertTrue(tick(1).contains("Prayers: disableAll"));
        assertFalse(tick(1).contains("Prayers: disableAll"));
    }

    private static String flick(String prayers) {
        return "Prayers: flick [PROTECT_FROM_MAGIC, " + prayers + "]";
    }

    @Test
    void specNeedsEnergyAHealthyBossNoBombNorPhaseAndFreesASlotFirstWhenFull() {
        String godsword = ",inventory:[{id:11804,name:Godsword,actions:[Wield]}]";
        String boss = ",npcs:[" + AWAKE + "]";
        // The boss at 50 of 100 health still allows the spec. In the loop, 49 energy, spec already
        // enabled, 49 health, a flying bomb or an acid pool each block it.
        assertTrue(run(FIGHT + godsword + ",npcs:[{id:8061,name:Fennenia,healthRatio:50,healthScale:100}]", 1).contains("Combat: toggleSpec"));
        for (String scenario : List.of(godsword + ",combat:{specEnergy:49}" + boss, godsword + ",combat:{specEnabled:true}" + boss,
                godsword + ",npcs:[{id:8061,name:Fennenia,healthRatio:49,healthScale:100}]", godsword + ",projectiles:[{id:1481}]" + boss,
                godsword + ",objects:[{id:32000,name:Pool}]" + boss)) {
            assertFalse(run(FIGHT + scenario, 1).contains("Combat: toggleSpec"), scenario);
        }

        // The godsword is put in front of 27 sharks, which fills the inventory. A shark is acted
        // on first to free a slot, and the spec waits.
        String full = sharks(27).replace("[", "[{id:11804,name:Godsword,actions:[Wield]},");
        List<String> actions = run(FIGHT + full + boss, 1);
        assertTrue(actions.contains("Item Shark#385: null"));
        assertFalse(actions.contains("Combat: toggleSpec"));
    }

    @Test
    void eatHoldsBackWhileABombFlies() {
        // Even at 20 hitpoints with a shark in hand, a flying bomb for three ticks keeps the Eat
        // task from its food lookup, which would otherwise throw.
        start(FIGHT + ",skills:{HITPOINTS:[99,20]},inventory:[" + FightTasksTest.SHARK + "],projectiles:[{id:1481}],npcs:[" + AWAKE + "]");
        tick(3);
        assertFalse(threw("Eat"));
    }

    @Test
    void fleeForLowPrayerOrDangerousDamageAndWithTheTeleportItemWhenTheHouseIsOut() {
        String boss = ",npcs:[" + AWAKE + "]";
        // Full health and prayer never flee. Prayer at 10 alone is enough. When the house cannot
        // be entered, the weak player uses the teleport item instead.
        assertFalse(run(FIGHT + HEALTHY + boss, 1).contains(TELEPORT));
        assertTrue(run(FIGHT + ",skills:{HITPOINTS:[99,99],PRAYER:[77,10]}" + boss, 1).contains(TELEPORT));
        assertTrue(run(FIGHT + WEAK + ",house:{canEnter:false},inventory:[{id:13132,name:Teleport}]" + boss, 1)
                .contains("Item Teleport#13132: null"));

        // low hitpoints within four ticks of a boss attack, with no hitsplat on the player for over five ticks
        String danger = FIGHT + ",config:{eatAtHP:20},skills:{HITPOINTS:[99,30],PRAYER:[77,77]}" + boss
                + ",events:[{tick:6,animation:{npc:8061,id:7957}}";
        // The boss attack at tick 6 triggers the flee only on that tick. A hitsplat at tick 3 is
        // just three ticks old at tick 6, so the flee is held back.
        start(danger + "]");
        assertFalse(tick(5).contains(TELEPORT));
        assertTrue(tick(1).contains(TELEPORT));
        start(danger + ",{tick:3,hitsplat:true}]");
        assertFalse(tick(6).contains(TELEPORT));
    }

    @Test
    void pokeWithTooFewSuppliesMakesFleeTeleportTheSameTickAndANewTripClearsTheRequest() {
        // With multiple set to 1 and only a sleeping boss, the second tick teleports out and skips
        // the poke in the same tick.
        start(FIGHT + ",config:{multiple:1}" + HEALTHY + ",npcs:[" + ASLEEP + "]");
        tick(1);
        List<String> actions = tick(1);
        assertTrue(actions.contains(TELEPORT));
        assertFalse(actions.contains("NPC Fennenia#8059: null"));

        // Standing at the bank position ends a trip, and that clears the flee request, so
        // returning to the fight with no boss does not teleport again.
        world.player = make(Player.class, "x:3130,y:3630");
        tick(1);
        assertEquals(1, launcher.plugin.getTripCount());
        world.player = make(Player.class, "x:2272,y:4054,instanced:true,regions:[9023]");
        world.npcs.clear();
        assertFalse(tick(1).contains(TELEPORT));
    }

    @Test
    void lootWaitsForTheBombAndRoomAndLeavesHidesOnTheGroundWhenFull() {
        // Two hides at 2000 each, worth 4000, and bones at 300, priced so the hides are the better
        // pick.
        String hide = ",prices:{1751:2000,526:300},groundItems:[{id:1751,name:Hide,quantity:2,x:2272,y:4055},{id:526,name:Bones}]";
        String take = "TileItem Hide#1751: null";
        String boss = ",npcs:[" + AWAKE + "]";
        // A flying bomb blocks looting, and so does a living boss while only one slot is free.
        // Once the boss is gone, 27 sharks still leave room for the hide.
        assertFalse(run(FIGHT + hide + ",projectiles:[{id:1481}]" + boss, 1).contains(take));
        assertFalse(run(FIGHT + hide + sharks(27) + boss, 1).contains(take));
        assertTrue(run(FIGHT + hide + sharks(27), 1).contains(take));
        // full: the hides are passed over for the cheap bones, which are left too; weighing the hides would take
        // the full-inventory potion branch, whose lookup by a hidden name throws
        assertFalse(run(FIGHT + hide + sharks(28), 1).contains(take));
        assertFalse(threw("Loot"));
    }
}
