/* Stand-in for the game client (Unethicalite API): types on the keyboard. */
package net.unethicalite.api.input;

import standin.World;

public class Keyboard
{
	public static void type(char key)
	{
		World.get().act("Keyboard", "type " + key);
	}

	public static void type(int number)
	{
		World.get().act("Keyboard", "type " + number);
	}
}
