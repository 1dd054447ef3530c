/* Stand-in for the game client (RuneLite API): an interface widget, read from the scenario by its group and child. */
package net.runelite.api.widgets;

import standin.Entity;

public class Widget extends Entity
{
	private int group;
	private int child;
	private boolean visible;

	public int getGroup()
	{
		return group;
	}

	public int getChild()
	{
		return child;
	}

	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * Always an empty array in this stub; in RuneLite it may be null when the widget has no
	 * children.
	 */
	public Widget[] getChildren()
	{
		return new Widget[0];
	}

	@Override
	public String toString()
	{
		return "Widget " + group + "." + child;
	}
}
