/*
 * Casts High Level Alchemy on an inventory item whose id is in a fixed list, as one step run by
 * the task framework. execute checks in order that the context returns a Fennenia value, that
 * config.alch() is on, that the spell can be cast and that a listed item is held. It returns false
 * at the first failed check without acting, and true only after casting.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Alching item", priority = 300 )
public class AlchemyTask extends FenneniaBaseTask
{
    /**
     * Item ids findAlchItem may pass to Inventory.getFirst; an item with any other id is never
     * alched.
     */
    private static final int[] itemIds = new int[] {
            1201, 4585, 1303, 4087, 1377, 1305, 1319, 1373, 1185
    };

    @Override
    public boolean execute() {
        // The false argument is passed as is; only a null result stops the task here.
        if (isNull(context.getFennenia(false))) {
            return false;
        }

        if (!config.alch()) {
            return false;
        }

        Spell alchSpell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;

        if (!alchSpell.canCast()) {
            return false;
        }

        Item item = findAlchItem();

        if (isNull(item)) {
            return false;
        }

        Magic.cast(alchSpell, item);
        return true;
    }

    private Item findAlchItem()
    {


        // Returns null when no listed item is held, which makes execute return false before
        // casting.
        return Inventory.getFirst(itemIds);
    }

    @Inject
    protected AlchemyTask(Client client, TaskContext taskContext, SquireFenneniaConfig config) {
        super(client, taskContext, config);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }
}
