// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {

    void setDisplayName(String name);

    void setLore(List<String> lore);

    void setLocalizedName(String name);

    boolean hasLocalizedName();

    String getLocalizedName();
}
