/*
 * Builds an ItemStack step by step. The constructor creates the stack and takes its meta, each
 * setter changes that meta and returns the builder so calls can be chained, and build puts the
 * meta back on the stack.
 */
package de.priralia.jdessentials.utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta meta;

    public ItemBuilder(Material material) {
        this.item = new ItemStack(material);
        this.meta = item.getItemMeta();
    }

    public ItemBuilder setDisplayname(String name) {
        meta.setDisplayName(name);
        return this;
    }

    public ItemBuilder setLore(String... lore) {
        meta.setLore(Arrays.asList(lore));
        return this;
    }

    public ItemBuilder setLocalizedName(String name) {
        meta.setLocalizedName(name);
        return this;
    }

    public ItemStack build() {
        // Setter changes reach the item only at this line, and each call returns the same stack.
        item.setItemMeta(meta);
        return item;
    }
}
