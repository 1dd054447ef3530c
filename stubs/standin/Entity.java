/* Stand-in for the game client: what every thing in the world shares (NPCs, players, items, objects,
 * widgets): an id, a name, a place and actions; an interaction is written to the world's action log. */
package standin;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;

public abstract class Entity
{
	protected int id;
	protected String name;
	protected int quantity = 1;
	protected int x, y, plane;
	protected String[] actions = {};

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public String[] getActions()
	{
		return actions;
	}

	public WorldPoint getWorldLocation()
	{
		return new WorldPoint(x, y, plane);
	}

	public int distanceTo(Entity other)
	{
		return getWorldLocation().distanceTo(other.getWorldLocation());
	}

	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(actions).anyMatch(action -> World.get().matches(action, wanted));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}

	public void interact(String action)
	{
		// Only logs the action, where the client would send it to the game.
		World.get().act(this, action);
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + " " + name + "#" + id;
	}
}
