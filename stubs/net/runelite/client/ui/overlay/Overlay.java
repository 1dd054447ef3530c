/* Stand-in for the game client (RuneLite client): something drawn over the game view. */
package net.runelite.client.ui.overlay;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;

public abstract class Overlay implements LayoutableRenderableEntity
{
	private OverlayLayer layer = OverlayLayer.ABOVE_SCENE;
	private OverlayPosition position = OverlayPosition.TOP_LEFT;

	public void setLayer(OverlayLayer layer)
	{
		this.layer = layer;
	}

	public OverlayLayer getLayer()
	{
		return layer;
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
