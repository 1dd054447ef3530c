package fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.ItemComposition;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

/**
 * FenneniaBaseTask is an abstract base class for Fennenia tasks, providing common fields and methods.
 */
public abstract class FenneniaBaseTask extends Task {
    protected final Client client;
    @Inject
    protected InventoryHelper inventoryHelper;

    @Inject
    protected FenneniaTracker tracker;

    @Inject
    protected SquireFenneniaPlugin plugin;
    protected final TaskContext context;
    protected final SquireFenneniaConfig config;


    /**
     * Constructor for FenneniaBaseTask.
     * @param client      The game client.
     * @param context     The task context.
     * @param config      The plugin configuration.
     */
    @Inject
    protected FenneniaBaseTask(
            final Client client,
            final TaskContext context,
            final SquireFenneniaConfig config){

        this.client = client;

        this.config = config;
        this.context = context;
    }

    /**
     * Task-specific action, run only while the player is inside the region.
     * @return The result returned from {@link #run()}.
     */
    public abstract boolean execute();


    // Map region the tasks run in
    private static final int FENNENIA_REGION = 9023;

    private static String groundItemAction;
    private static String inventoryItemAction;


    static {

        // Initialize strings
        groundItemAction = decodeXorString("", "");
        inventoryItemAction = decodeXorString("", "");
    }


    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        int keyPos = 0;
        char[] encodedArray = encoded.toCharArray();
        int encodedLen = encodedArray.length;

        for (int i = 0; isLess(i , encodedLen); i++) {
            char c = encodedArray[i];
            decoded.append((char)(c ^ key.toCharArray()[keyPos % key.length()]));

            keyPos++;
        }

        return String.valueOf(decoded);
    }


    public boolean run()
    {
        if (!client.isInInstancedRegion())
        {
            return false;
        }

        int[] mapRegions = client.getMapRegions();
        boolean found = false;
        int length = mapRegions.length;
        int index = 0;
        while (isLess(index, length)) {
            int currentRegion = mapRegions[index];
            if(isEqual(currentRegion, FENNENIA_REGION)){
                found = true;
                break;
            }


            index++;
        }
        return found && execute();
    }

    public boolean isLootable(TileItem tileItem)
    {
        ItemComposition item = client.getItemComposition(tileItem.getId());
        if (isNull((item)))
        {
            return false;
        }

        if (isNull(item.getInventoryActions()))
        {
            return false;
        }

        for (String action : item.getInventoryActions())
        {
            if (groundItemAction.equals(action))
            {
                return true;
            }
        }

        return false;
    }

    protected boolean isInventoryFull()
    {
        return !isLess(Inventory.getCount(item -> item.hasAction(inventoryItemAction)) + TileItems.getAll(this::isLootable).size(), config.multiple());
    }


    private static boolean isEqual(int num1, int num2)
    {
        return num1 == num2;
    }
    private static boolean isLess(int num1, int num2)
    {
        return num1 < num2;
    }

    private static boolean isNull(Object num)
    {
        return  num == null;
    }


}
