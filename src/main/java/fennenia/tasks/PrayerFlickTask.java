package fennenia.tasks;

import com.openosrs.client.util.WeaponMap;
import com.openosrs.client.util.WeaponStyle;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Pray", priority = Integer.MAX_VALUE)
public class PrayerFlickTask extends FenneniaBaseTask
{
    @Inject
    protected PrayerFlickTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
    {
        super(client, taskContext, config);
    }

    @Override
    public boolean execute()
    {
        if (context.getFennenia(true) == null)
        {
            if (Prayers.anyActive())
            {
                Prayers.disableAll();
                return true;
            }

            return false;
        }

        var activePrayers = new ArrayList<Prayer>();
        activePrayers.add(Prayer.PROTECT_FROM_MAGIC);
        activePrayers.addAll(getActivePrayers());

        Prayers.flick(activePrayers);

        return true;
    }

    private List<Prayer> getActivePrayers()
    {
        var weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (isNull(weapon))
        {
            return getMeleePrayers();
        }

        var weaponStyle = WeaponMap.StyleMap.getOrDefault(weapon.getId(), WeaponStyle.MELEE);
        return isSame(weaponStyle, WeaponStyle.MELEE) ? getMeleePrayers() : getRangedPrayers();
    }

    private List<Prayer> getRangedPrayers()
    {
        // varbit 5451 stays zero until Rigour is unlocked
        var eagleEye = isZero(Vars.getBit(5451));
        return eagleEye ? List.of(Prayer.EAGLE_EYE, Prayer.STEEL_SKIN) : Collections.singletonList(Prayer.RIGOUR);
    }
    
    private List<Prayer> getMeleePrayers()
    {
        // varbit 3909 stays zero until Chivalry and Piety are unlocked
        var ultStrength = isZero(Vars.getBit(3909));
        if (ultStrength)
        {
            return List.of(Prayer.ULTIMATE_STRENGTH, Prayer.INCREDIBLE_REFLEXES);
        }

        var piety = isAtLeast(Skills.getLevel(Skill.PRAYER), 70);
        return piety ? Collections.singletonList(Prayer.PIETY) : Collections.singletonList(Prayer.CHIVALRY);
    }

    private static boolean isSame(Object first, Object second)
    {
        return first == second;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isAtLeast(int value, int minimum)
    {
        return value >= minimum;
    }
}
