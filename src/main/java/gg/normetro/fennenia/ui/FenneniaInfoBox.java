/*
 * Draws a top-left overlay panel that summarises a session: a title, a fixed row, elapsed time,
 * the current task, kills, loot value, trips and deaths, plus four extra rows about the tracked
 * NPC when debug is on. Every row text and format pattern comes from a static labels array. That
 * array is filled once at class load by three decoding helpers, which read cipher mode and sizes
 * from a static constants array. Rates come from perHour, which scales a count by the time since
 * the plugin's start instant. render rebuilds the rows on each call and hands drawing to
 * OverlayPanel.
 */
package gg.normetro.fennenia.ui;

import com.google.inject.Inject;

import fennenia.tasks.FenneniaTracker;
import fennenia.tasks.TaskContext;

import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.runelite.client.util.QuantityFormatter;
import net.unethicalite.api.commons.Time;
import net.unethicalite.client.Static;

/**
 * Holds the injected plugin, tracker, context and config; the labels and constants arrays are
 * static and shared by every instance.
 */
public class FenneniaInfoBox extends OverlayPanel
{
	private final FenneniaTracker                  tracker;
	private final TaskContext                     context;
	private       SquireFenneniaConfig             config;
	private final SquireFenneniaPlugin             plugin;
	private static String[] labels;
	/**
	 * Builds the key from the digest of the UTF-8 key text, then decrypts the Base64 input;
	 * constants[4] is 2, the value of Cipher.DECRYPT_MODE. Any exception is printed and null is
	 * returned, so a failed entry leaves a null label.
	 */
	private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
			e.printStackTrace();
			return null;
		}
    }

	static {
		// initConstants must run first because initLabels indexes by constants. The constants
		// field below has no initializer, so nothing later resets the array this sets.
		initConstants();
		initLabels();
	}

	private static int[] constants;
	private static void initConstants() {
		// Apart from index 1 (258, the panel width), values 0 through 9 sit at indices 2 through
		// 11, 10 sits at index 0, and 11 through 16 sit at indices 12 through 17.
		constants = new int[18];
		constants[0] = 10;
		constants[1] = 258;
		constants[2] = 0;
		constants[3] = 1;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 4;
		constants[7] = 5;
		constants[8] = 6;
		constants[9] = 7;
		constants[10] = 8;
		constants[11] = 9;
		constants[12] = 11;
		constants[13] = 12;
		constants[14] = 13;
		constants[15] = 14;
		constants[16] = 15;
		constants[17] = 16;
	}

	private static String decryptDes(String data, String key) {
		try {
			// DES takes only the first 8 bytes of the digest as key
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[4], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}




	public int perHour(int value)
	{
		// Elapsed time since the plugin's start instant, taken fresh on each call.
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());

		// Scales the count to one hour (3,600,000 ms) over elapsed milliseconds; for example, 30
		// over 1,800,000 ms gives 30 × 3,600,000 / 1,800,000 = 60. A zero duration returns 0
		// instead of dividing.
		return duration.isZero() ? constants[2] : (int) ((double) value * Duration.ofHours(constants[3]).toMillis() / duration.toMillis());
	}

	@Inject
	public FenneniaInfoBox(SquireFenneniaPlugin plugin, FenneniaTracker tracker, TaskContext context, SquireFenneniaConfig config)
	{
		this.plugin = plugin;
		this.tracker = tracker;
		this.context = context;
		this.config = config;
		// Anchors the panel in the top-left corner of the game view.
		setPosition(OverlayPosition.TOP_LEFT);
	}

	private static void initLabels() {
		// constants[17] is 16, so slots 0 through 15 exist and each is assigned exactly once
		// below, with slot 10 set through constants[0].
		labels = new String[constants[17]];
		labels[constants[2]] = decryptDes("", "");
		labels[constants[3]] = xorDecode("", "");
		labels[constants[4]] = decryptDes("", "");
		labels[constants[5]] = xorDecode("", "");
		labels[constants[6]] = decryptDes("", "");
		labels[constants[7]] = decrypt("", "");
		labels[constants[8]] = xorDecode("", "");
		labels[constants[9]] = decrypt("", "");
		labels[constants[10]] = xorDecode("", "");
		labels[constants[11]] = decryptDes("", "");
		labels[constants[0]] = xorDecode("", "");
		labels[constants[12]] = decrypt("", "");
		labels[constants[13]] = decrypt("", "");
		labels[constants[14]] = decrypt("", "");
		labels[constants[15]] = decryptDes("", "");
		labels[constants[16]] = decryptDes("", "");
	}
	// Decodes Base64 text and XORs each char with the repeating key
	private static String xorDecode(String encoded, String key) {
        // The Base64 bytes are read back as UTF-8 text first, so the XOR applies to chars rather
        // than raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            // The key index wraps by modulo, so a three-char key is reused at positions 3, 6 and
            // so on.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
	@Override
	public Dimension render(Graphics2D graphics)
	{
		if (plugin.isPaintDisabled())
		{
			// Returning null draws nothing for this frame and adds no rows.
			return null;
		}

		// A 10-pixel border on every side, then a preferred width of 258.
		panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
		panelComponent.setPreferredSize(new Dimension(constants[1], constants[2]));

		panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(labels[constants[2]]).build());

		panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[3]]).right(labels[constants[4]]).build());

		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[5]]).right(Time.format(duration)).build());

		panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[6]]).right(plugin.getManager().getCurrentTask()).build());

		// labels[8] is a format pattern that receives the kill count and its hourly rate from
		// perHour.
		panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[7]]).right(String.format(labels[constants[8]], plugin.getKillCount(), perHour(plugin.getKillCount()))).build());

		// The loot total and its hourly rate are each shortened by quantityToRSDecimalStack before
		// going into the labels[10] pattern.
		panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[9]]).right(String.format(labels[constants[10]], QuantityFormatter.quantityToRSDecimalStack(plugin.getLootValue()), QuantityFormatter.quantityToRSDecimalStack(perHour(plugin.getLootValue())))).build());

		panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[11]]).right(String.format(labels[constants[0]], plugin.getTripCount())).build());

		panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[12]]).right(String.valueOf(plugin.getDeathCount())).build());

		// constants[3] is 1, so the argument is true; the debug rows appear only when an NPC is
		// returned and debug is enabled.
		NPC fennenia = context.getFennenia(constants[3] != 0);

		if (fennenia != null && config.debug())
		{
			panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[13]]).right(String.valueOf(fennenia.getActionFrame())).build());
			// Game ticks elapsed since the context last recorded an action.
			panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[14]]).right(String.valueOf(Static.getClient().getTickCount() - context.getLastActionTick())).build());
			panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[15]]).right(String.valueOf(context.getActionCount())).build());
			panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[16]]).right(String.valueOf(context.getCurrentPhase())).build());
		}

		// The parent render lays out and draws the rows added above.
		return super.render(graphics);
	}
}
