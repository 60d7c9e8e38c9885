/*
 * Lets a player with the configured permission create a warp at their current position. A new name
 * stores the player's location and the lowercased name under that name in the warps config, then
 * saves the file. An existing name is left untouched and reported, so this command never
 * overwrites a warp.
 */
package de.priralia.jdessentials.commands.warp;

import de.priralia.jdessentials.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetWarp implements CommandExecutor {

    private final Main plugin;

    public SetWarp(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }

        if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.SetWarpCommand"))) {
            player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }

        if (args.length == 0) {
            player.sendMessage(plugin.MessagesFile.getString("General.SpecifyWarpName").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
        } else if (args.length == 1) {
            // Lowercasing matches the lookups in DeleteWarp and Warp, so "Hub" is stored as "hub"
            // and later found under any capitalisation.
            String warpName = args[0].toLowerCase();
            if (plugin.WarpsFile.getLocation("Warps." + warpName + ".location") == null) {
                // The stored Location carries the world, coordinates, pitch and yaw of where the
                // player stands.
                plugin.WarpsFile.set("Warps." + warpName + ".location", player.getLocation());
                plugin.WarpsFile.set("Warps." + warpName + ".warpName", warpName);
                // Saving right after both sets writes the new warp to disk at once.
                plugin.saveWarpsFile();
                player.sendMessage(plugin.MessagesFile.getString("General.WarpSet").replace("%prefix%", plugin.PREFIX).replace("%warpName%", warpName).replace("&", "§"));
            } else {
                player.sendMessage(plugin.MessagesFile.getString("General.WarkAlreadyExists").replace("%prefix%", plugin.PREFIX).replace("%warpName%", warpName).replace("&", "§"));
            }
        }
        return false;
    }
}
