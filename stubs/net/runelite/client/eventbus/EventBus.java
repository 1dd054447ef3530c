/* Stand-in for the game client (RuneLite client): hands each event to the registered listener methods that take its type, highest priority
 * first; a listener that throws is logged and the others still get the event. */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.World;

public class EventBus
{
	private record Listener(Object owner, Method method, float priority)
	{
	}

	private final List<Listener> listeners = new ArrayList<>();

	public void register(Object owner)
	{
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					listeners.add(new Listener(owner, method, subscribe.priority()));
				}
			}
		}
		listeners.sort(Comparator.comparingDouble(listener -> -listener.priority()));
	}

	public void unregister(Object owner)
	{
		listeners.removeIf(listener -> listener.owner() == owner);
	}

	public void post(Object event)
	{
		for (Listener listener : new ArrayList<>(listeners))
		{
			// Any subclass of a listener's type also matches here, whereas RuneLite picks
			// listeners by the event's exact class.
			if (!listeners.contains(listener) || !listener.method().getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				listener.method().invoke(listener.owner(), event);
			}
			catch (InvocationTargetException e)
			{
				World.get().note("listener " + listener.owner().getClass().getSimpleName() + "." + listener.method().getName()
					+ " threw " + e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	public long countRegistered()
	{
		return listeners.stream().map(Listener::owner).distinct().count();
	}
}
