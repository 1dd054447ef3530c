/* Stand-in for the game client (Unethicalite API): finds interface widgets of the scenario by group and child, or by their packed id. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;

import standin.World;

public class Widgets
{
	public static Widget get(int group, int child)
	{
		return World.get().widgets.stream().filter(w -> w.getGroup() == group && w.getChild() == child).findFirst().orElse(null);
	}

	public static Widget get(int packedId)
	{
		return get(packedId >> 16, packedId & 0xffff);
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null && widget.isVisible();
	}
}
