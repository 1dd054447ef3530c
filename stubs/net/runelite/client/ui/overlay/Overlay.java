/* Stand-in for the game client (RuneLite client): something drawn over the game view. */
package net.runelite.client.ui.overlay;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;

public abstract class Overlay implements LayoutableRenderableEntity
{
	private OverlayPosition position = OverlayPosition.TOP_LEFT;

	// the stand-in paints every overlay on the one canvas, so the layer changes nothing
	public void setLayer(OverlayLayer layer)
	{
	}

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public OverlayPosition getPosition()
	{
		return position;
	}
}
