/* Stand-in for the game client (RuneLite client): the type of every plugin config. */
package net.runelite.client.config;

public interface Config
{
}
