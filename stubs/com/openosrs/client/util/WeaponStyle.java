/* Stand-in for the game client (OpenOSRS utilities): the combat style of a weapon. */
package com.openosrs.client.util;

public enum WeaponStyle
{
	MELEE, RANGE
}
