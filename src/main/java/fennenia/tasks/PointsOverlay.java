/*
 * Draws debug tile outlines while the player is in an instanced region. Other code hands in the
 * green and red point sets through the setters, and each frame render outlines those sets and then
 * the client's walk destination. Rendering is skipped when the plugin reports debug overlays as
 * disabled.
 */
package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.Set;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class PointsOverlay extends Overlay {
    private final SquireFenneniaPlugin plugin;
    @Inject
    SquireFenneniaConfig config;

    /**
     * These stay null until a setter is called; render treats null as an empty set.
     */
    private Set<WorldPoint> redPoints;
    private Set<WorldPoint> greenPoints;

    @Inject
    public PointsOverlay(SquireFenneniaConfig config, SquireFenneniaPlugin plugin) {
        this.config = config;
        this.plugin = plugin;
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);

    }

    public void setGreenPoints(Set<WorldPoint> greenPoints) {
        this.greenPoints = greenPoints;
    }

    public void setRedPoints(Set<WorldPoint> redPoints) {
        this.redPoints = redPoints;
    }

    /**
     * Each world point is converted to a scene-local point and then to a canvas polygon. A point
     * is skipped when either step yields null, so tiles outside the loaded scene or without a
     * projection are silently left out.
     */
    public void renderPoints(Set<WorldPoint> points, Graphics2D graphics, Color color) {
        for (WorldPoint point : points) {
            LocalPoint localPoint = LocalPoint.fromWorld(Static.getClient(), point);

            if (isNull(localPoint))
            {
                continue;
            }

            Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), localPoint);

            if (isNull(poly))
            {
                continue;
            }

            OverlayUtil.renderPolygon(graphics, poly, color);
        }
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * This always returns null, so the overlay reserves no fixed size and just draws at the tiles'
     * own screen positions.
     */
    public Dimension render(Graphics2D graphics)
    {
        if (plugin.debugOverlaysDisabled()) {
            return null;
        }

        if (!Static.getClient().isInInstancedRegion()) {
            return null;
        }

        // The field is read once into a local, so the null check and the drawing loop both use the
        // same set.
        Set<WorldPoint> greenPoints = this.greenPoints;
        if (isNull(greenPoints)) {
            greenPoints = Set.of();
        }

        renderPoints(greenPoints, graphics, Color.GREEN);

        Set<WorldPoint> redPoints = this.redPoints;
        if (isNull(redPoints))
        {
            redPoints = Set.of();
        }

        renderPoints(redPoints, graphics, Color.RED);

        // The destination is drawn last, so its cyan outline is painted over any green or red tile
        // at the same spot.
        renderDestination(graphics, Color.CYAN);

        return null;
    }

    public void renderDestination(Graphics2D graphics, Color color) {
        LocalPoint destination = Static.getClient().getLocalDestinationLocation();
        if (isNull(destination))
        {
            return;
        }

        Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), destination);

        if (isNull(poly))
        {
            return;
        }

        // The same color is used for the outline and the fill, drawn with a 1-pixel stroke.
        OverlayUtil.renderPolygon(graphics, poly, color, color, new BasicStroke(1f));
    }
}
