// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit.inventory;

public abstract class InventoryView {

    public abstract String getTitle();
}
