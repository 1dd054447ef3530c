/* Stand-in for the game client (RuneLite client): the client's side toolbar; the plugin adds nothing to it. */
package net.runelite.client.ui;

public class ClientToolbar
{
}
