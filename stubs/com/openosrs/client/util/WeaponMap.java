/* Stand-in for the game client (OpenOSRS utilities): the style of a few weapons by item id. */
package com.openosrs.client.util;

import java.util.Map;

public class WeaponMap
{
	public static final Map<Integer, WeaponStyle> StyleMap = Map.of(
		4151, WeaponStyle.MELEE,
		11785, WeaponStyle.RANGE,
		21012, WeaponStyle.RANGE);
}
