// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit;

public interface World {

    String getName();

    void setTime(long time);

    void setStorm(boolean hasStorm);
}
