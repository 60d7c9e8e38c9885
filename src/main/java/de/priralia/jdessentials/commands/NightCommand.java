/*
 * Sets the time of the sender's current world to night and reports the world's name back to the
 * sender. It needs the configured night permission node and ignores any arguments.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NightCommand implements CommandExecutor {

    private final Main plugin;

    public NightCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }
        Player player = (Player) sender;

        World w = player.getWorld();

        // This is the same world as w; its name fills %world% in the reply.
        String wName = player.getWorld().getName();

        // Permission is checked after the world is read, and a refused sender changes nothing.
        if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.NightCommand"))) {
            player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }
        //SETTING WORLD TIME TO NIGHT(13000)
        w.setTime(13000);
        // Time is set for the whole world, so every player there sees night, not only the sender.
        player.sendMessage(plugin.MessagesFile.getString("General.NightMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%world%", wName));
        return false;
    }
}
