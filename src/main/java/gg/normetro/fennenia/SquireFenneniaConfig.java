/*
 * Plugin settings in the squirefennenia group. Each one is a default method that RuneLite's config
 * system can override. By default the bank is FEROX_ENCLAVE, food is eaten at 50 hitpoints,
 * multiple is 0, and alching and debug are off.
 */
package gg.normetro.fennenia;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.plugins.squire.bankloadouts.LoadoutSelection;

@ConfigGroup("squirefennenia")
public interface SquireFenneniaConfig extends Config
{
	default LoadoutSelection bankLoadout()
	{
		return new LoadoutSelection();
	}

	default BankLocation bankLocation()
	{
		return BankLocation.FEROX_ENCLAVE;
	}

	default int multiple()
	{
		return 0;
	}

	default boolean alch()
	{
		return false;
	}

	default int eatAtHP()
	{
		return 50;
	}

	default boolean debug()
	{
		return false;
	}
}
