package gg.normetro.fennenia;

import com.google.inject.Provides;

import fennenia.tasks.PrayerFlickTask;
import fennenia.tasks.SpecAttackTask;
import fennenia.tasks.BoltSwapTask;
import fennenia.tasks.SafeSpotReturnTask;
import fennenia.tasks.DrinkAntifirePotion;
import fennenia.tasks.DrinkCombatPotion;
import fennenia.tasks.EatFood;
import fennenia.tasks.PrayerPotTask;
import fennenia.tasks.TickEatTask;
import fennenia.tasks.VenomTask;
import fennenia.tasks.AlchemyTask;
import fennenia.tasks.LootTask;
import fennenia.tasks.BoardBoatTask;
import fennenia.tasks.TravelToRelTask;
import fennenia.tasks.EnterFightTask;
import fennenia.tasks.PointsOverlay;
import fennenia.tasks.DeathItemsTask;
import fennenia.tasks.FenneniaTracker;
import fennenia.tasks.TaskContext;
import fennenia.tasks.EnterPortalTask;
import fennenia.tasks.WalkToBankTask;
import fennenia.tasks.HandleHouseTask;
import fennenia.tasks.OpenBankTask;
import fennenia.tasks.TeleportToRellekaTask;
import fennenia.tasks.AttackTask;
import fennenia.tasks.FleeTask;
import fennenia.tasks.ZombifiedSpawnTask;
import fennenia.tasks.PokeTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;
import gg.normetro.fennenia.ui.FenneniaInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

@SquireUtil
@PluginDescriptor(
		name = "Squire Fennenia",
		description = "Kills the big blue dragon",
		tags = {"fennenia", "prayer", "bones"},
		enabledByDefault = false
)
public class SquireFenneniaPlugin extends SquirePlugin
{
	private int killCount = 0;
	private boolean running = false;
	private int deathCount = 0;
	private int lootValue = 0;
	private int tripCount = 0;
	private boolean active;

	@Inject
	PointsOverlay overlay;

	@Inject
	private FenneniaInfoBox infoBox;

	@Inject
	private EventBus eventBus;

	@Inject
	ClientToolbar clientToolbar;

	@Inject
	OverlayManager overlayManager;

	@Inject
	FenneniaTracker tracker;

	@Inject
	TaskContext context;

	@Override
	protected void onStart()
	{
		resetState();
		overlayManager.add(overlay);
		overlayManager.add(infoBox);
		context.reset();
		eventBus.register(tracker);
		eventBus.register(context);
		active = true;
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(overlay);
		overlayManager.remove(infoBox);
		eventBus.unregister(tracker);
		eventBus.unregister(context);
	}

	private void resetState() {
		deathCount = 0;
		active = false;
		killCount = 0;
		running = false;
		lootValue = 0;
		tripCount = 0;
		FleeTask.setFleeing(false);
	}

	private static String[] strings;

	@Subscribe
	public void onNpcLootReceived(NpcLootReceived received) {
		lootValue += received.getItems().
				stream().mapToInt(stack ->  Prices.getItemPrice(stack.getId()) * stack.getQuantity()
		).sum();
	}

	@Subscribe
	public void onChatMessage(ChatMessage message)
	{
		if(message.getMessage().contains(strings[0]))
		{
			killCount++;
		}
		if(message.getMessage().contains(strings[1])) {
			running = true;
			Log.info(strings[2]);
			forceStop();
		}
	}

	@Provides
	SquireFenneniaConfig provideConfig(ConfigManager manager)
	{
		return manager.getConfig(SquireFenneniaConfig.class);
	}

	@Override
	protected Class<?>[] tasks()
	{
		return new Class<?>[]{
				FleeTask.class,
				PrayerFlickTask.class,
				TickEatTask.class,
				EatFood.class,
				DrinkAntifirePotion.class,
				PrayerPotTask.class,
				VenomTask.class,
				DrinkCombatPotion.class,
				SpecAttackTask.class,
				AttackTask.class,
				LootTask.class,
				PokeTask.class,
				ZombifiedSpawnTask.class,
				SafeSpotReturnTask.class,
				BoltSwapTask.class,
				AlchemyTask.class,
				EnterFightTask.class,
				BoardBoatTask.class,
				DeathItemsTask.class,
				TravelToRelTask.class,
				OpenBankTask.class,
				TeleportToRellekaTask.class,
				EnterPortalTask.class,
				WalkToBankTask.class,
				HandleHouseTask.class
		};
	}

	public void setActive (boolean active) {
		if (this.active && !active) {
			tripCount++;
			FleeTask.setFleeing(false);
		}
		this.active = active;
	}

	static {
		// two chat message markers, then the text logged when stopping
		strings = new String[]{
				xorDecode("", ""),
				desDecrypt("", ""),
				desDecrypt("", ""),
		};
	}

	private static String xorDecode(String text, String key) {
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : text.toCharArray()) {
			output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(output);
	}

	private static String desDecrypt(final String encString, final String keyString)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digestOfPassword = md.digest(keyString.getBytes(StandardCharsets.UTF_8));
			digestOfPassword = Arrays.copyOf(digestOfPassword, 8);

			SecretKeySpec secretKey = new SecretKeySpec(digestOfPassword, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public PointsOverlay getOverlay()
	{
		return overlay;
	}

	public boolean isActive () {return active; }

	public int getKillCount()
	{
		return killCount;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void setRunning(boolean running)
	{
		if (!this.running && running)
		{
			deathCount++;
		}
		this.running = running;
	}

	public int getDeathCount()
	{
		return deathCount;
	}

	public int getLootValue()
	{
		return lootValue;
	}

	public int getTripCount()
	{
		return tripCount;
	}

}
