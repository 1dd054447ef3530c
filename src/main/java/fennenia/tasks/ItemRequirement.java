/*
 * An item name paired with an on/off flag, both fixed when the object is built.
 */
package fennenia.tasks;

public class ItemRequirement {
    private final String name;
    private final boolean enabled;

    public ItemRequirement(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
