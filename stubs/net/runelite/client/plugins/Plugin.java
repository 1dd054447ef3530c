/* Stand-in for the game client (RuneLite client): a plugin is a Guice module, so its @Provides methods bind in the injector it is installed in. */
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}
}
