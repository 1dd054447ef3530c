/* Stand-in for the game client (Unethicalite API): a spell. */
package net.unethicalite.api.magic;

public interface Spell
{
	boolean canCast();

	int getWidget();
}
