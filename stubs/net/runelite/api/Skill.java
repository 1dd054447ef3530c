/* Stand-in for the game client (RuneLite API): the skills that the plugin and the stand-in read. */
package net.runelite.api;

public enum Skill
{
	ATTACK, STRENGTH, DEFENCE, RANGED, PRAYER, MAGIC, HITPOINTS
}
