/* Stand-in for the game client (RuneLite client): a box that paints its children one under the other inside its border. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a translucent box of the preferred width, tall enough for the border plus one line (font
 * height plus one) per child, and stacks the children inside the border at that pitch.
 */
public class PanelComponent implements LayoutableRenderableEntity
{
	private static final Color BACKGROUND = new Color(70, 61, 50, 156);

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	@Override
	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight() + 1;
		int inner = preferredSize.width - border.x - border.width;
		Dimension size = new Dimension(preferredSize.width, border.y + border.height + lineHeight * children.size());
		graphics.setColor(BACKGROUND);
		graphics.fillRect(0, 0, size.width, size.height);
		graphics.translate(border.x, border.y);
		for (LayoutableRenderableEntity child : children)
		{
			child.setPreferredSize(new Dimension(inner, lineHeight));
			child.render(graphics);
			graphics.translate(0, lineHeight);
		}
		graphics.translate(-border.x, -border.y - lineHeight * children.size());
		return size;
	}
}
