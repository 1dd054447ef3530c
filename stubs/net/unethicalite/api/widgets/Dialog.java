/* Stand-in for the game client (Unethicalite API): the dialog box, from the scenario; an answered amount prompt closes. */
package net.unethicalite.api.widgets;

import standin.World;

public class Dialog
{
	public static boolean canContinue()
	{
		return World.get().dialog.canContinue;
	}

	public static boolean isViewingOptions()
	{
		return World.get().dialog.options;
	}

	public static boolean isEnterInputOpen()
	{
		return World.get().dialog.enterInput;
	}

	public static void chooseOption(int option)
	{
		World.get().act("Dialog", "chooseOption " + option);
	}

	public static void enterAmount(int amount)
	{
		World.get().dialog.enterInput = false;
		World.get().act("Dialog", "enterAmount " + amount);
	}
}
