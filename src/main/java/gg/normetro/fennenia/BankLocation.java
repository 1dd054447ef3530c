/*
 * Places to bank, each with the map region ids that count as being there.
 */
package gg.normetro.fennenia;

import java.util.List;

public enum BankLocation
{
	FEROX_ENCLAVE(List.of(12344, 12600));

	private final List<Integer> regionIds;

	BankLocation(List<Integer> regionIds)
	{
		this.regionIds = regionIds;
	}

	public List<Integer> getRegionIds()
	{
		return regionIds;
	}
}
