/*
 * Tests each fight task alone by running the plugin inside the fight instance and checking the
 * logged actions, the name of the current task, or whether that task's note says it threw.
 */
package fennenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

// One test a fight task, each on a fight the plugin starts and ticks. Action texts that the code keeps
// hidden come out as null (or empty), and the lookups by a hidden text throw, as the code does.
class FightTasksTest extends PluginHarness {
    /**
     * Three sharks in one stack with an Eat action, shared with FightRulesTest as a filler
     * inventory.
     */
    static final String SHARK = "{id:385,name:Shark,quantity:3,actions:[Eat]}";

    @Test
    void prayFlicksMagicProtectionAndRigourWithARangedWeapon() {
        // With a crossbow and varbit 5451 set, the ranged boost becomes RIGOUR.
        List<String> actions = run(FIGHT + ",equipment:[{id:21012,name:Crossbow,slot:WEAPON}],varbits:{5451:1},npcs:["
                + AWAKE + "]", 1);
        assertTrue(actions.contains("Prayers: flick [PROTECT_FROM_MAGIC, RIGOUR]"));
    }

    @Test
    void pokeWakesTheSleepingBoss() {
        // Two ticks near the sleeping boss are enough for the poke, and Poke stays the current
        // task.
        List<String> actions = run(FIGHT + ",npcs:[" + ASLEEP + "]", 2);
        assertTrue(actions.contains("NPC Fennenia#8059: null"));
        assertEquals("Poke", current());
    }

    @Test
    void attackSwapsBackToTheLoadoutGearAndAttacks() {
        // Spec energy 0 keeps the special attack from coming first, so the attack task runs.
        List<String> actions = run(FIGHT + ",combat:{specEnergy:0},loadout:{equipment:[21012]},npcs:[" + AWAKE + "]", 1);
        assertTrue(actions.indexOf("Gear: swapTo [21012]") < actions.indexOf("NPC Fennenia#8061: null"));
        // Without this check, a missing swap would give indexOf -1, and the ordering check above
        // would pass anyway.
        assertTrue(actions.indexOf("Gear: swapTo [21012]") >= 0);
    }

    @Test
    void specWieldsTheGodswordAndTurnsSpecialAttackOn() {
        // With the default energy and a healthy boss, the godsword is wielded and the spec
        // toggled, and the world then shows the spec as enabled.
        List<String> actions = run(FIGHT + ",inventory:[{id:11804,name:Godsword,actions:[Wield]}],npcs:[" + AWAKE + "]", 1);
        assertTrue(actions.contains("Item Godsword#11804: null"));
        assertTrue(actions.contains("Combat: toggleSpec"));
        assertTrue(world.combat.specEnabled);
    }

    @Test
    void boltSwapLooksUpBoltsByHiddenNameAboveThresholdAndFindsNoneToEquipBelow() {
        // At 60 of 100 boss health the bolt swap goes on to its lookup by hidden name and throws.
        // At 30 it never gets there.
        run(FIGHT + ",inventory:[" + SHARK + "],npcs:[" + AWAKE + "]", 1);
        assertTrue(threw("Swapping bolts"));

        run(FIGHT + ",inventory:[" + SHARK + "],npcs:[{id:8061,name:Fennenia,healthRatio:30,healthScale:100}]", 1);
        assertFalse(threw("Swapping bolts"));
    }

    @Test
    void zombifiedSpawnIsCrumbledAfterReadyingTheStaff() {
        List<String> actions = run(FIGHT + ",inventory:[{id:4170,name:Staff,actions:[Wield]}],npcs:[" + AWAKE
                + ",{id:8063,name:'Zombified spawn',x:2270,y:4058}]", 1);
        // The staff is readied and Crumble Undead is cast as two entries next to each other, so
        // the sublist starts at the staff and takes two.
        assertEquals(List.of("Item Staff#4170: null", "NPC Zombified spawn#8063: cast CRUMBLE_UNDEAD"),
                actions.subList(actions.indexOf("Item Staff#4170: null"), actions.indexOf("Item Staff#4170: null") + 2));
    }

    @Test
    void safeSpotReturnWalksSixTilesSouthOfTheBossCentreUnlessThere() {
        // The boss at x 2269, y 4062 with size 7 has its centre at (2272, 4065). Six tiles south
        // gives (2272, 4059).
        String boss = ",npcs:[{id:8058,name:Fennenia,x:2269,y:4062,size:7}]";
        assertTrue(run(FIGHT + boss, 2).contains("Movement: setDestination (2272, 4059, 0)"));

        // Already standing on that tile, the player is not moved.
        List<String> actions = run("player:{x:2272,y:4059,instanced:true,regions:[9023]}" + boss, 2);
        assertTrue(actions.stream().noneMatch(action -> action.startsWith("Movement: setDestination")));
    }

    @Test
    void tickEatFindsNoTargetUnderItsHiddenName() {
        List<String> actions = run(FIGHT + ",inventory:[" + SHARK + "],npcs:[" + AWAKE + "]", 2);
        assertTrue(actions.stream().noneMatch(action -> action.startsWith("Item Shark")));
        assertFalse(threw("Tick eat"));
    }

    @Test
    void eatWaitsThreeTicksSinceTheLastMealThenLooksForFoodByItsHiddenAction() {
        // HP 20 with food: the first two ticks do not reach the food lookup, and the third does
        // and throws.
        start(FIGHT + ",skills:{HITPOINTS:[99,20]},inventory:[" + SHARK + "],npcs:[" + AWAKE + "]");
        tick(2);
        assertFalse(threw("Eat"));
        tick(1);
        assertTrue(threw("Eat"));
    }

    @Test
    void prayerPotLooksForAPotionByHiddenNameAtLowPrayerOnly() {
        // Prayer at 25 does not look for a potion, but at 20 it does.
        run(FIGHT + ",skills:{PRAYER:[77,25]},inventory:[" + SHARK + "],npcs:[" + AWAKE + "]", 1);
        assertFalse(threw("Prayer pot"));
        run(FIGHT + ",skills:{PRAYER:[77,20]},inventory:[" + SHARK + "],npcs:[" + AWAKE + "]", 1);
        assertTrue(threw("Prayer pot"));
    }

    @Test
    void antifireLooksForAPotionByHiddenNameOnlyWithoutProtection() {
        // Active antifire protection skips the potion, and without it the hidden name lookup
        // throws.
        run(FIGHT + ",combat:{antifire:true},inventory:[" + SHARK + "],npcs:[" + AWAKE + "]", 1);
        assertFalse(threw("Drinking Antifire Potion"));
        run(FIGHT + ",inventory:[" + SHARK + "],npcs:[" + AWAKE + "]", 1);
        assertTrue(threw("Drinking Antifire Potion"));
    }

    @Test
    void venomWaitsAfterThePoisonVarpChanges() {
        // The poison varp changes at tick 1, so the anti-venom is still not drunk by tick 2.
        List<String> actions = run(FIGHT + ",combat:{venomed:true},inventory:[{id:12913,name:'Anti-venom+(4)',actions:[Drink]}],"
                + "events:[{tick:1,varp:102}],npcs:[" + AWAKE + "]", 2);
        assertTrue(actions.stream().noneMatch(action -> action.startsWith("Item Anti-venom")));
        assertFalse(threw("Venom"));
    }

    @Test
    void combatPotionIsDrunkWhenTheBoostHasFaded() {
        String potion = ",inventory:[{id:12695,name:'Super combat potion(4)',actions:[Drink]}],npcs:[" + AWAKE + "]";
        // An unboosted attack level of 99 drinks the potion, and a boosted 118 leaves it.
        assertTrue(run(FIGHT + ",skills:{ATTACK:[99,99]}" + potion, 1).contains("Item Super combat potion(4)#12695: Drink"));
        assertFalse(run(FIGHT + ",skills:{ATTACK:[99,118]}" + potion, 1).contains("Item Super combat potion(4)#12695: Drink"));
    }

    @Test
    void fleeTeleportsToTheHouseWithoutFoodAtLowHitpoints() {
        // At 40 hitpoints with no food, the flee task enters the house and leaves a log note.
        List<String> actions = run(FIGHT + ",skills:{HITPOINTS:[99,40],PRAYER:[77,77]},npcs:[" + AWAKE + "]", 1);
        assertTrue(actions.contains("TeleportLoader: enterHouse"));
        assertTrue(world.notes.contains("log: "));
    }

    @Test
    void lootPicksUpTheHideDuringTheFight() {
        List<String> actions = run(FIGHT + ",groundItems:[{id:1751,name:Hide,x:2272,y:4055}],npcs:[" + AWAKE + "]", 1);
        assertTrue(actions.contains("TileItem Hide#1751: null"));
        assertEquals("Loot", current());
    }

    @Test
    void alchemyCastsHighAlchemyOnADropWhileTheBossSleeps() {
        // Alching needs the config flag and magic 94. It runs while the boss sleeps and casts on
        // the kiteshield drop.
        List<String> actions = run(FIGHT + ",config:{alch:true},skills:{MAGIC:[94,94]},inventory:[{id:1201,name:Kiteshield}],npcs:["
                + ASLEEP + "]", 2);
        assertTrue(actions.contains("Item Kiteshield#1201: cast HIGH_LEVEL_ALCHEMY"));
    }
}
