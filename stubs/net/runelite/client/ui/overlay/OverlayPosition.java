/* Stand-in for the game client (RuneLite client): where an overlay is placed: DYNAMIC draws in canvas coordinates, TOP_LEFT at the corner. */
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	DYNAMIC, TOP_LEFT
}
