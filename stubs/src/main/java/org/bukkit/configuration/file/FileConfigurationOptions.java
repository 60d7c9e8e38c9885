// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    boolean copyDefaults;
    String header;

    FileConfigurationOptions() {
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
