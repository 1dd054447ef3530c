/* Stand-in for the game client: the one in-memory world that answers every query of the client and its
 * static facades, read from a scenario file, and the log of every action the plugin takes in it. */
package standin;

import com.google.gson.JsonObject;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public class World implements Client
{
	private static World current;

	public static World get()
	{
		return current;
	}

	// the scenario, as read from its file
	public int ticks = 1;
	public Player player = new Player();
	public Map<Skill, int[]> skills = Map.of();
	public List<Item> inventory = new ArrayList<>();
	public List<Item> equipment = new ArrayList<>();
	public List<NPC> npcs = new ArrayList<>();
	public List<TileItem> groundItems = new ArrayList<>();
	public List<TileObject> objects = new ArrayList<>();
	public List<Projectile> projectiles = new ArrayList<>();
	public List<Widget> widgets = new ArrayList<>();
	public Map<Integer, Integer> varbits = Map.of();
	public Map<Integer, Integer> varps = Map.of();
	public Map<Integer, Integer> prices = Map.of();
	public CombatState combat = new CombatState();
	public BankState bank = new BankState();
	public DialogState dialog = new DialogState();
	public HouseState house = new HouseState();
	public PouchState runePouch = new PouchState();
	public BankLoadout loadout = new BankLoadout();
	public JsonObject config = new JsonObject();
	public Settings settings = new Settings();
	public List<Event> events = new ArrayList<>();

	// state that the API itself sets
	public transient int tick;
	public transient WorldPoint destination;
	public transient Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public transient final List<Action> log = new ArrayList<>();
	public transient final List<String> notes = new ArrayList<>();
	public transient PrintStream out;

	public static class CombatState
	{
		public boolean venomed, poisoned, antifire, superAntifire, specEnabled;
		public int specEnergy = 100;
	}

	public static class BankState
	{
		public boolean open, pin;
	}

	public static class DialogState
	{
		public boolean canContinue, options, enterInput;
	}

	public static class HouseState
	{
		public boolean inside, jewelleryBox, poolUseful, canEnter = true;
		public String location = "RELLEKKA_POH_PORTAL";
	}

	public static class PouchState
	{
		public boolean present;
		public int[] quantities = new int[4];
	}

	public static class Settings
	{
		public boolean paintDisabled, debugOverlaysDisabled;
	}

	public static class Event
	{
		public int tick;
		public String chat;
		public List<ItemStack> loot;
		public boolean hitsplat;
		public Integer varp;
		public Animation animation;
	}

	public static class Animation
	{
		public int npc, id;
	}

	public record Action(int tick, String target, String action)
	{
		@Override
		public String toString()
		{
			return "[" + tick + "] " + target + ": " + action;
		}
	}

	public World activate()
	{
		current = this;
		return this;
	}

	public void act(Object target, String action)
	{
		Action entry = new Action(tick, String.valueOf(target), action);
		log.add(entry);
		print("  " + entry);
	}

	public void note(String text)
	{
		notes.add(text);
		print("  " + text);
	}

	public void print(String line)
	{
		if (out != null)
		{
			out.println(line);
		}
	}

	public <T extends Entity> T nearest(List<T> entities, WorldPoint from, Predicate<? super T> filter)
	{
		return entities.stream().filter(filter).min(Comparator.comparingInt(e -> e.getWorldLocation().distanceTo(from))).orElse(null);
	}

	public <T extends Entity> T nearest(List<T> entities, Predicate<? super T> filter)
	{
		return nearest(entities, player.getWorldLocation(), filter);
	}

	public int[] skill(Skill skill)
	{
		return skills.getOrDefault(skill, new int[]{1, 1});
	}

	@Override
	public boolean isInInstancedRegion()
	{
		return player.instanced;
	}

	@Override
	public int[] getMapRegions()
	{
		// Without listed regions this gives only the player's own region, where the game's client
		// gives every region loaded in the scene.
		return player.regions != null ? player.regions : new int[]{player.getWorldLocation().getRegionID()};
	}

	@Override
	public ItemComposition getItemComposition(int id)
	{
		// Yields null for an item found nowhere in the inventory, equipment or ground items,
		// whereas RuneLite's client loads any item's definition from the game cache.
		return Stream.of(inventory, equipment, groundItems).flatMap(List::stream)
			.filter(item -> item.getId() == id).findFirst()
			.map(item -> new ItemComposition(item.getActions())).orElse(null);
	}

	@Override
	public int getTickCount()
	{
		return tick;
	}

	@Override
	public Player getLocalPlayer()
	{
		return player;
	}

	@Override
	public int getBoostedSkillLevel(Skill skill)
	{
		return skill(skill)[1];
	}

	@Override
	public int getRealSkillLevel(Skill skill)
	{
		return skill(skill)[0];
	}

	@Override
	public int getPlane()
	{
		return player.getWorldLocation().getPlane();
	}

	// the scene is the 13 by 13 chunks around the player's chunk, as the game loads it
	@Override
	public int getBaseX()
	{
		return ((player.getWorldLocation().getX() >> 3) - 6) << 3;
	}

	@Override
	public int getBaseY()
	{
		return ((player.getWorldLocation().getY() >> 3) - 6) << 3;
	}

	@Override
	public LocalPoint getLocalDestinationLocation()
	{
		return destination == null ? null : LocalPoint.fromWorld(this, destination);
	}

	@Override
	public GameState getGameState()
	{
		// Always logged in here, unlike RuneLite's client, which reports its actual state, such as
		// the login screen or loading.
		return GameState.LOGGED_IN;
	}

	public boolean matches(String name, String... names)
	{
		for (String wanted : names)
		{
			if (Objects.equals(wanted, name))
			{
				return true;
			}
		}
		return false;
	}
}
