/* Stand-in for the game client (RuneLite API): the projection of tiles onto the canvas, here seen from straight above, centred on the player.
 * A tile on the outermost ring of the loaded scene cannot be projected (null), as its outer corners lie beyond the scene. */
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int CANVAS_WIDTH = 765;
	public static final int CANVAS_HEIGHT = 503;
	private static final int LOCAL_UNITS_PER_PIXEL = 4;
	private static final int SCENE_UNITS = 104 * 128;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		LocalPoint centre = client.getLocalPlayer().getLocalLocation();
		// a tile's centre lies 64 units inside its corners, which must keep 128 units inside the scene's edge
		if (point == null || centre == null || Math.min(point.getX(), point.getY()) < 192
			|| Math.max(point.getX(), point.getY()) > SCENE_UNITS - 192)
		{
			return null;
		}

		Polygon poly = new Polygon();
		int[][] corners = {{-64, -64}, {64, -64}, {64, 64}, {-64, 64}};
		for (int[] corner : corners)
		{
			poly.addPoint(CANVAS_WIDTH / 2 + (point.getX() + corner[0] - centre.getX()) / LOCAL_UNITS_PER_PIXEL,
				CANVAS_HEIGHT / 2 - (point.getY() + corner[1] - centre.getY()) / LOCAL_UNITS_PER_PIXEL);
		}
		return poly;
	}
}
