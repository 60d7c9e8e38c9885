// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // No executor gives false here. Bukkit would fall back to the owning plugin.
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
}
