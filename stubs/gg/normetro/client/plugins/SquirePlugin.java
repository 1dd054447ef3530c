/* Stand-in for the game client (plugin framework): a plugin made of tasks. Start records the start time, calls onStart,
 * creates each task class once through the plugin's injector and registers the listening ones on the
 * event bus; each game tick, after the other listeners, the tasks run. Stop undoes it. */
package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

import standin.World;

public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	private TaskManager manager = new TaskManager();
	private Instant started;
	private boolean live;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	public void start()
	{
		started = Instant.now();
		onStart();
		manager = new TaskManager();
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			manager.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
			}
		}
		live = true;
	}

	public void stop()
	{
		if (!live)
		{
			return;
		}
		live = false;
		onStop();
		manager.getTasks().forEach(eventBus::unregister);
	}

	public void forceStop()
	{
		stop();
	}

	@Subscribe(priority = -1)
	public void onGameTick(GameTick tick)
	{
		if (live)
		{
			manager.tick();
		}
	}

	public Instant getStarted()
	{
		return started;
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return World.get().settings.paintDisabled;
	}

	public boolean debugOverlaysDisabled()
	{
		return World.get().settings.debugOverlaysDisabled;
	}
}
