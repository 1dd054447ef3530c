/* Stand-in for the game client (RuneLite client): a line of the panel, a left text and a right-aligned text. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Draws the left text flush left and the right text ending at the width last given to
 * setPreferredSize, which is zero until set; a null text prints as "null".
 */
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;
	private int width;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}

	@Override
	public void setPreferredSize(Dimension size)
	{
		width = size.width;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int ascent = graphics.getFontMetrics().getAscent();
		String rightText = String.valueOf(right);
		graphics.setColor(Color.WHITE);
		graphics.drawString(String.valueOf(left), 0, ascent);
		graphics.drawString(rightText, width - graphics.getFontMetrics().stringWidth(rightText), ascent);
		return new Dimension(width, graphics.getFontMetrics().getHeight());
	}

	@Override
	public String toString()
	{
		return left + " | " + right;
	}
}
