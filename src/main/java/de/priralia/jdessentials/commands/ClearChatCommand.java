/*
 * Wipes the visible chat for every online player by broadcasting blank lines, then can announce
 * who cleared it. The sender must be a player holding the permission node whose name is read from
 * the permissions file. Reply texts come from the messages file with the prefix and colour codes
 * filled in.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChatCommand implements CommandExecutor {

    private final Main plugin;

    public ClearChatCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }
        Player player = (Player) sender;

        
        if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.ClearChatCommand"))) {
            player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }
        // One hundred single-space broadcasts reach every online player and push earlier lines out
        // of view in their chat windows.
        for (int i = 0; i < 100; i++) {
            Bukkit.broadcastMessage(" ");
        }

        //CLEAR CHAT MESSAGE IN CONFIG
        if (plugin.getConfig().getBoolean("Commands.ClearChatMessage")) {
            // %player% is replaced after the & to § conversion, so a display name containing & is
            // shown as written.
            Bukkit.broadcastMessage(plugin.MessagesFile.getString("General.ClearChatMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%player%", player.getDisplayName()));
        }

        return false;
    }
}
