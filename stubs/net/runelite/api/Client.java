/* Stand-in for the game client (RuneLite API): the client that the plugin queries; the world of standin.World answers. */
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface Client
{
	boolean isInInstancedRegion();

	int[] getMapRegions();

	ItemComposition getItemComposition(int id);

	int getTickCount();

	Player getLocalPlayer();

	int getBoostedSkillLevel(Skill skill);

	int getRealSkillLevel(Skill skill);

	int getPlane();

	int getBaseX();

	int getBaseY();

	LocalPoint getLocalDestinationLocation();

	GameState getGameState();
}
