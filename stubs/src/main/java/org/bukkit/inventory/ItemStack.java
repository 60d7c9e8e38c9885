// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this.type = type;
    }

    /** A copy, as on a server: changes count once they are handed back to setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    /**
     * Always returns true; a null meta throws here, whereas Bukkit clears the meta.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((Meta) itemMeta).copy();
        return true;
    }

    @Override
    public String toString() {
        // Prints the type, then the quoted name and lore, not Bukkit's ItemStack{TYPE x amount}
        // form.
        return type + meta.toString();
    }

    private static final class Meta implements ItemMeta {

        private String displayName;
        private String localizedName;
        private List<String> lore;

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : List.copyOf(lore);
        }

        @Override
        public void setLocalizedName(String name) {
            localizedName = name;
        }

        @Override
        public boolean hasLocalizedName() {
            return localizedName != null;
        }

        @Override
        public String getLocalizedName() {
            return localizedName;
        }

        Meta copy() {
            Meta copy = new Meta();
            copy.displayName = displayName;
            copy.localizedName = localizedName;
            copy.lore = lore;
            return copy;
        }

        @Override
        public String toString() {
            return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore);
        }
    }
}
