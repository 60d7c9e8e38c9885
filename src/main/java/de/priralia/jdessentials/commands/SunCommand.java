/*
 * Clears stormy weather in the world the sender is standing in, then reports that world's name.
 * The sender must be a player with the permission named in PermissionsFile. Senders that are not
 * players are rejected.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SunCommand implements CommandExecutor {

    private final Main plugin;

    public SunCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        } else {
            // The world and its name are fetched before the permission check, but they are used
            // only in the allowed branch.
            World w = player.getWorld();
            String wName = player.getWorld().getName();
            if(!player.hasPermission(plugin.PermissionsFile.getString("Permissions.SunCommand"))) {
                player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            } else {
                // Only the sender's current world is affected; other worlds keep their weather.
                w.setStorm(false);
                // %world% is replaced after "&" becomes "§", so an "&" in a world name stays
                // literal. For example, a world named "a&b" shows as "a&b".
                player.sendMessage(plugin.MessagesFile.getString("General.SunMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%world%", wName));
            }
        }
        return false;
    }
}
