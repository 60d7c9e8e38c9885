/*
 * Restores health and hunger for the sender or for a named online player. Zero arguments heal the
 * sender under one permission node, and one argument heals the target under a separate node; any
 * other count does nothing. Replies come from the messages file with the prefix and & colour codes
 * substituted.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor {

    private final Main plugin;

    public HealCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }
        Player player = (Player) sender;

        if (args.length == 0) {

            if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.HealCommand"))) {
                player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                return false;
            }
            // Health and food level are both set to 20, so this also does what the feed command
            // does; 20 health is ten full hearts at the default maximum.
            player.setHealth(20);
            player.setFoodLevel(20);
            player.sendMessage(plugin.MessagesFile.getString("General.HealMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
        } else if (args.length == 1) {
            // The lookup happens before the permission check, but the target is only touched after
            // that check passes.
            Player target = Bukkit.getPlayer(args[0]);

            if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.HealOthersCommand"))) {
                player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                return false;
            }

            if (target != null) {
                target.setHealth(20);
                target.setFoodLevel(20);
                // Only the sender is messaged; the healed target is not told.
                player.sendMessage(plugin.MessagesFile.getString("General.HealPlayerMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%target%", target.getDisplayName()));
            } else {
                player.sendMessage(plugin.MessagesFile.getString("General.PlayerNotFound").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            }

        }
        return false;
    }
}
