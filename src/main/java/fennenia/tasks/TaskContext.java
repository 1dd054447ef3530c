/*
 * Shared fight state for the tasks. On each game tick it sets the phase (a live spawn first, then
 * a nearby Constants.VALUE_32000 object or Constants.VALUE_1483 projectile, otherwise normal) and
 * follows the nearest Constants.VALUE_1481 projectile. On each animation change of the awake boss
 * it counts an attack. Tasks read the phase through isBusy, isIdle and isRecovering, hold back
 * looting while that projectile flies, and write their own eat and action ticks back through the
 * setters. One singleton is shared, and reset returns it to its starting values between fights.
 */
package fennenia.tasks;

import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileObjects;

@Singleton
public class TaskContext {
    private static final int FENNENIA_ASLEEP = 8059;
    private static final int FENNENIA_AWAKE = 8061;
    private static final int ZOMBIFIED_SPAWN = 8063;
    /**
     * Full hitpoints that the health bar ratio is scaled against in getFenneniaHealth.
     */
    private static final int FENNENIA_HITPOINTS = 750;

    public enum Phase {
        NORMAL, ACID, SPAWN
    }

    private final Client client;
    private final SquireFenneniaConfig config;

    private Phase currentPhase;
    private ProjectileInfo lastAction;
    private int lastActionTick;
    private int lastEatTick;
    private int lastAttackTick;
    private int actionCount;

    @Inject
    public TaskContext(Client client, SquireFenneniaConfig config) {
        this.client = client;
        this.config = config;
        // Calling reset here means a fresh context and a reset one start from the same values.
        reset();
    }

    public void reset() {
        currentPhase = Phase.NORMAL;
        lastAction = null;
        lastActionTick = 0;
        lastEatTick = 0;
        lastAttackTick = 0;
        actionCount = 0;
    }

    /**
     * Picks the boss by its asleep or awake NPC id; it returns whatever NPCs.getNearest finds for
     * that id, which may be none.
     */
    public NPC getFennenia(boolean awake) {
        return NPCs.getNearest(awake ? FENNENIA_AWAKE : FENNENIA_ASLEEP);
    }

    public NPC getTarget() {
        return NPCs.getNearest(ZOMBIFIED_SPAWN);
    }

    public int getFenneniaHealth() {
        NPC fennenia = getFennenia(true);
        if (isNull(fennenia)) {
            return 0;
        }

        // Multiplies before dividing so integer math keeps precision: ratio 60 of scale 100 gives
        // 750 * 60 = 45000, then / 100 = 450.
        return FENNENIA_HITPOINTS * fennenia.getHealthRatio() / fennenia.getHealthScale();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        // The spawn check runs first, so a living spawn gives SPAWN even while an acid object or
        // projectile is also present. A dead spawn falls through to the other checks.
        NPC spawn = getTarget();
        if (!isNull(spawn) && !spawn.isDead()) {
            currentPhase = Phase.SPAWN;
        } else if (!isNull(TileObjects.getNearest(Constants.VALUE_32000)) || !isNull(Projectiles.getNearest(Constants.VALUE_1483))) {
            currentPhase = Phase.ACID;
        } else {
            currentPhase = Phase.NORMAL;
        }

        Projectile bomb = Projectiles.getNearest(Constants.VALUE_1481);
        if (isNull(bomb)) {
            lastAction = null;
        } else if (isNull(lastAction) || lastAction.getProjectile() != bomb) {
            lastAction = new ProjectileInfo(bomb, client.getTickCount(), client.getLocalPlayer().getWorldLocation());
        }
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        Actor actor = event.getActor();
        // Only the awake boss counts. An animation of -1, the idle value, is not an attack, so an
        // animation that ends does not add to the count.
        if (actor instanceof NPC && ((NPC) actor).getId() == FENNENIA_AWAKE && actor.getAnimation() != -1) {
            actionCount++;
            lastAttackTick = client.getTickCount();
        }
    }

    public boolean isBusy() {
        return currentPhase != Phase.NORMAL;
    }

    /**
     * True only in SPAWN, while isBusy also covers ACID.
     */
    public boolean isIdle() {
        return currentPhase == Phase.SPAWN;
    }

    public boolean isRecovering() {
        return currentPhase == Phase.ACID;
    }

    /**
     * True whenever no Constants.VALUE_1481 projectile was found at the last tick.
     */
    public boolean canLoot() {
        return isNull(lastAction);
    }

    /**
     * Reads the equipment of the loadout currently selected in the config.
     */
    public BankLoadout.EquipmentSetup getGear() {
        return config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
    }

    public ProjectileInfo getLastAction() {
        return lastAction;
    }

    public Phase getCurrentPhase() {
        return currentPhase;
    }

    public int getLastActionTick() {
        return lastActionTick;
    }

    public void setLastActionTick(int lastActionTick) {
        this.lastActionTick = lastActionTick;
    }

    public int getLastEatTick() {
        return lastEatTick;
    }

    public void setLastEatTick(int lastEatTick) {
        this.lastEatTick = lastEatTick;
    }

    public int getLastAttackTick() {
        return lastAttackTick;
    }

    public int getActionCount() {
        return actionCount;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }
}
