/* Stand-in for the game client (RuneLite client): anything that paints itself and says how much room it took. */
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	Dimension render(Graphics2D graphics);

	default void setPreferredSize(Dimension size)
	{
	}
}
