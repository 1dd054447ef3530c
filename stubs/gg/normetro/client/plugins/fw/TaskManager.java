/* Stand-in for the game client (plugin framework): runs the tasks each tick, highest priority first. A sleeping task
 * skips its ticks; a task that acts becomes the current task, and a blocking one ends the tick; a task
 * that throws is logged and counts as not acting. */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.World;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	public void add(Task task)
	{
		tasks.add(task);
		tasks.sort(Comparator.comparingInt(t -> -t.getDesc().priority()));
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	public void tick()
	{
		for (Task task : tasks)
		{
			if (task.sleepTicks > 0)
			{
				task.sleepTicks--;
				continue;
			}

			boolean acted;
			try
			{
				acted = task.run();
			}
			catch (RuntimeException e)
			{
				World.get().note("task " + task.getDesc().name() + " threw " + e);
				acted = false;
			}

			if (acted)
			{
				currentTask = task.getDesc().name();
				if (task.getDesc().blocking())
				{
					return;
				}
			}
		}
	}
}
