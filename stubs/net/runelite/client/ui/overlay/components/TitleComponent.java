/* Stand-in for the game client (RuneLite client): the panel's centred title. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;
	private int width;

	private TitleComponent(String text, Color color)
	{
		this.text = text;
		this.color = color;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private String text;
		private Color color = Color.WHITE;

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text, color);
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
		// Draws plain, unshadowed text from the origin and shows null text as "null", while
		// RuneLite's title draws shadowed text at its set location.
		String shown = String.valueOf(text);
		graphics.setColor(color);
		graphics.drawString(shown, (width - graphics.getFontMetrics().stringWidth(shown)) / 2, graphics.getFontMetrics().getAscent());
		return new Dimension(width, graphics.getFontMetrics().getHeight());
	}

	@Override
	public String toString()
	{
		return String.valueOf(text);
	}
}
