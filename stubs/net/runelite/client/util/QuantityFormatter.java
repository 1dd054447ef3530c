/* Stand-in for the game client (RuneLite client): formats quantities as the game shows stacks: 9999, 10K, 12.3K, 4.5M, 1.2B. */
package net.runelite.client.util;

public class QuantityFormatter
{
	private static final String[] SUFFIXES = {"", "K", "M", "B"};

	public static String quantityToRSDecimalStack(int quantity)
	{
		if (Math.abs(quantity) < 10_000)
		{
			return String.valueOf(quantity);
		}

		int power = (int) Math.log10(Math.abs(quantity)) / 3;
		double scaled = quantity / Math.pow(1000, power);
		String text = String.format(java.util.Locale.ROOT, "%.1f", Math.floor(scaled * 10) / 10);
		return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + SUFFIXES[power];
	}
}
