package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to original safe spot", priority = 25, blocking = true)
public class SafeSpotReturnTask extends FenneniaBaseTask
{
    @Inject
    protected SafeSpotReturnTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
    {
        super(client, taskContext, config);
    }

    @Override
    public boolean execute()
    {
        var npc = NPCs.getNearest(NPC_ID);
        if (isNull(npc))
        {
            return false;
        }

        // the safe spot lies six tiles south of the NPC's centre
        var dest = npc.getWorldArea().getCenter().dy(-6);

        if (tracker.getLocation().equals(dest))
        {
            return false;
        }

        Movement.setDestination(dest);
        return true;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private final static int NPC_ID = 8058;
}
