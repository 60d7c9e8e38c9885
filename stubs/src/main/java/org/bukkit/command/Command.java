// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
