// Stand-in for a Minecraft server (Spigot 1.20) for JDEssentials: no registry here serves one.
package standin;

import java.util.Arrays;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's inventory, or a menu made by Bukkit.createInventory. */
public class StandInInventory implements PlayerInventory {

    public final String title;
    public final ItemStack[] items;

    public StandInInventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    /**
     * Fills the first empty slot with no stacking, and a full inventory throws here instead of
     * returning leftovers as Bukkit's addItem does.
     */
    public void add(ItemStack item) {
        items[Arrays.asList(items).indexOf(null)] = item;
    }

    public InventoryView view() {
        return new InventoryView() {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title + ":");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n    ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
