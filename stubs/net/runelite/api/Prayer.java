/* Stand-in for the game client (RuneLite API): the prayers that the plugin turns on. */
package net.runelite.api;

public enum Prayer
{
	PROTECT_FROM_MAGIC, EAGLE_EYE, STEEL_SKIN, RIGOUR, ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES, CHIVALRY, PIETY
}
