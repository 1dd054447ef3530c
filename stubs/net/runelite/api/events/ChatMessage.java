/* Stand-in for the game client (RuneLite API): a chat message. */
package net.runelite.api.events;

public class ChatMessage
{
	private final String message;

	public ChatMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
