/* Stand-in for the game client (plugin framework): the log, written beside the world's actions. */
package gg.normetro.client.util;

import standin.World;

public class Log
{
	public static void info(String text)
	{
		World.get().note("log: " + text);
	}
}
