/* Stand-in for the game client (RuneLite client): the layers overlays are drawn on. */
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_SCENE
}
