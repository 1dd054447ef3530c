/* Stand-in for the game client (RuneLite client): an overlay that paints a panel of title and lines, then empties it for the next frame;
 * the lines it last painted stay readable. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private List<String> lines = List.of();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		lines = panelComponent.getChildren().stream().map(String::valueOf).toList();
		panelComponent.getChildren().clear();
		return size;
	}

	public List<String> getLines()
	{
		return lines;
	}
}
