/*
 * Teleports a player to the location that SetSpawnCommand stored under "spawn.location". If that
 * key holds no location, the player is told the spawn is missing. There is no permission check, so
 * any player may use it.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {

    private final Main plugin;

    public SpawnCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player player) {
            // getLocation returns null while no spawn has been set. The location is read once here
            // and again for the teleport.
            if(plugin.LocationFile.getLocation("spawn.location") != null) {
                // The confirmation is sent before the teleport runs.
                player.sendMessage(plugin.MessagesFile.getString("General.TeleportedToSpawn").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                player.teleport(plugin.LocationFile.getLocation("spawn.location"));
            } else {
                 player.sendMessage(plugin.MessagesFile.getString("General.SpawnNotFound").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            }
        } else {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
        }
        return false;
    }
}
