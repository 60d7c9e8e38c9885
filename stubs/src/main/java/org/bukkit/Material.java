// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit;

public enum Material {
    PURPLE_DYE,
    GREEN_DYE,
    ORANGE_DYE,
    BLUE_DYE,
    RED_DYE
}
