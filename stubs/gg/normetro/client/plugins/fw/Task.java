/* Stand-in for the game client (plugin framework): a step the plugin may take each tick; run() says whether it acted. */
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	public abstract boolean run();

	public void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	TaskDesc getDesc()
	{
		return getClass().getAnnotation(TaskDesc.class);
	}
}
