// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity {

    String getDisplayName();

    void setHealth(double health);

    void setFoodLevel(int value);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void hidePlayer(Plugin plugin, Player player);

    void showPlayer(Plugin plugin, Player player);

    boolean hasPlayedBefore();

    Spigot spigot();

    class Spigot {

        /**
         * Throws here, while Spigot sends the component to the player.
         */
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
