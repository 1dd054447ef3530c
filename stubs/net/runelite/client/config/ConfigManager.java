/* Stand-in for the game client (RuneLite client): hands out a config as a proxy that answers each method with the value the scenario
 * sets for it, or else with the interface's default. */
package net.runelite.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ConfigManager
{
	private static final Gson GSON = new Gson();

	private final JsonObject values;

	public ConfigManager(JsonObject values)
	{
		this.values = values;
	}

	public <T extends Config> T getConfig(Class<T> type)
	{
		InvocationHandler handler = (proxy, method, args) -> values.has(method.getName())
			? GSON.fromJson(values.get(method.getName()), method.getGenericReturnType())
			: InvocationHandler.invokeDefault(proxy, method, args);
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
	}
}
