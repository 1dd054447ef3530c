/* Stand-in for the game client (RuneLite client): draws outlined, filled polygons. */
package net.runelite.client.ui.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

/**
 * Outlines then fills a polygon, by default with the outline colour at alpha 50.
 */
public class OverlayUtil
{
	public static void renderPolygon(Graphics2D graphics, Polygon poly, Color color)
	{
		renderPolygon(graphics, poly, color, new Color(color.getRed(), color.getGreen(), color.getBlue(), 50), new BasicStroke(2));
	}

	public static void renderPolygon(Graphics2D graphics, Polygon poly, Color color, Color fillColor, Stroke stroke)
	{
		graphics.setColor(color);
		graphics.setStroke(stroke);
		graphics.draw(poly);
		graphics.setColor(fillColor);
		graphics.fill(poly);
	}
}
