/* Stand-in for the game client: the launcher does the client's part. It builds the world from a scenario
 * file, installs the plugin as a module in a child injector, registers and starts it, runs the ticks
 * (each tick's scenario events, then a GameTick) and prints what the plugin did; given a second argument
 * it paints every overlay into that PNG file. Then it stops the plugin as a client would. */
package standin;

import com.google.gson.Gson;
import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;

public class Launcher
{
	public final World world;
	public final EventBus eventBus = new EventBus();
	public final OverlayManager overlayManager = new OverlayManager();
	public final SquireFenneniaPlugin plugin = new SquireFenneniaPlugin();
	public final Injector injector;

	public Launcher(World world)
	{
		this.world = world.activate();
		Injector client = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(world);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(ConfigManager.class).toInstance(new ConfigManager(world.config));
		});
		injector = client.createChildInjector(binder ->
		{
			binder.bind(SquireFenneniaPlugin.class).toInstance(plugin);
			binder.install(plugin);
		});
		eventBus.register(plugin);
		plugin.start();
	}

	public static World load(Reader scenario)
	{
		return new Gson().fromJson(scenario, World.class);
	}

	public void tick()
	{
		world.tick++;
		for (World.Event event : world.events)
		{
			if (event.tick == world.tick)
			{
				post(event);
			}
		}
		eventBus.post(new GameTick());
	}

	private void post(World.Event event)
	{
		if (event.chat != null)
		{
			eventBus.post(new ChatMessage(event.chat));
		}
		if (event.loot != null)
		{
			eventBus.post(new NpcLootReceived(event.loot));
		}
		if (event.hitsplat)
		{
			eventBus.post(new HitsplatApplied(world.player));
		}
		if (event.varp != null)
		{
			eventBus.post(new VarbitChanged(event.varp));
		}
		if (event.animation != null)
		{
			for (NPC npc : world.npcs)
			{
				if (npc.getId() == event.animation.npc)
				{
					npc.setAnimation(event.animation.id);
					eventBus.post(new AnimationChanged(npc));
				}
			}
		}
	}

	public BufferedImage paint()
	{
		BufferedImage image = new BufferedImage(Perspective.CANVAS_WIDTH, Perspective.CANVAS_HEIGHT, BufferedImage.TYPE_INT_ARGB);
		Graphics2D canvas = image.createGraphics();
		canvas.setColor(Color.DARK_GRAY);
		canvas.fillRect(0, 0, image.getWidth(), image.getHeight());
		for (Overlay overlay : List.copyOf(overlayManager.getOverlays()))
		{
			Graphics2D graphics = (Graphics2D) canvas.create();
			// Only top-left overlays get an offset here, and every other position is painted at
			// the canvas origin; RuneLite's overlay renderer places each overlay at its own
			// anchor.
			if (overlay.getPosition() == OverlayPosition.TOP_LEFT)
			{
				graphics.translate(4, 4);
			}
			overlay.render(graphics);
			graphics.dispose();
		}
		canvas.dispose();
		return image;
	}

	public List<String> panelLines()
	{
		return overlayManager.getOverlays().stream().filter(OverlayPanel.class::isInstance)
			.flatMap(overlay -> ((OverlayPanel) overlay).getLines().stream()).toList();
	}

	public void stop()
	{
		plugin.stop();
		eventBus.unregister(plugin);
	}

	public static void main(String[] args) throws IOException
	{
		System.setProperty("java.awt.headless", "true");
		World world;
		try (Reader reader = Files.newBufferedReader(Path.of(args[0])))
		{
			world = load(reader);
		}
		world.out = System.out;
		Launcher launcher = new Launcher(world);
		for (int i = 0; i < world.ticks; i++)
		{
			world.print("tick " + (world.tick + 1));
			launcher.tick();
			world.print("  current task: " + launcher.plugin.getManager().getCurrentTask());
		}

		SquireFenneniaPlugin plugin = launcher.plugin;
		world.print("kills: " + plugin.getKillCount());
		world.print("loot value: " + plugin.getLootValue());
		world.print("trips: " + plugin.getTripCount());
		world.print("deaths: " + plugin.getDeathCount());
		world.print("banking mode: " + plugin.isActive());
		BufferedImage image = launcher.paint();
		world.print("info box:");
		launcher.panelLines().forEach(line -> world.print("  " + line));
		if (args.length > 1)
		{
			ImageIO.write(image, "png", new File(args[1]));
			world.print("painted " + args[1]);
		}

		launcher.stop();
		world.print("overlays still registered: " + launcher.overlayManager.getOverlays().size());
		world.print("listeners still registered: " + launcher.eventBus.countRegistered());
	}
}
