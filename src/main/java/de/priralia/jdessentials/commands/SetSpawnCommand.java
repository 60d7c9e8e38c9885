/*
 * Saves the sender's current location as the server spawn under the key "spawn.location" in
 * LocationFile, then writes the file. The sender must be a player with the permission.
 * SpawnCommand reads the same key.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawnCommand implements CommandExecutor {

    private final Main plugin;

    public SetSpawnCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        } else if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.SetSpawnCommand"))) {
            player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        } else {
            // The stored Location includes the world, the coordinates, yaw and pitch, so the spawn
            // also keeps the facing direction.
            Location location = player.getLocation();
            plugin.LocationFile.set("spawn.location", location);
            plugin.saveLocationFile();
            // This confirmation is fixed text and is not read from MessagesFile.
            player.sendMessage("Spawn Location saved!");
            // Only a successful save returns true.
            return true;
        }
    }
}
