/*
 * Teleports the sender to a named online player. The checks run in order: the sender must be a
 * player, then hold the permission named in PermissionsFile, then give exactly one argument. Each
 * failed check sends the matching message from MessagesFile. TPHereCommand mirrors this but moves
 * the target instead.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPCommand implements CommandExecutor {

    private final Main plugin;

    public TPCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders that are not players are rejected before the permission lookup.
        if(!(sender instanceof Player player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        } else {
            if(!player.hasPermission(plugin.PermissionsFile.getString("Permissions.TPCommand"))) {
                player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            } else {
                // More than one argument matches neither branch, so nothing happens and no reply
                // is sent.
                if(args.length == 0) {
                    player.sendMessage(plugin.MessagesFile.getString("General.SpecifyAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                } else if(args.length == 1) {
                    // Returns null for names that match no online player, which leads to the
                    // PlayerNotFound reply.
                    Player target = Bukkit.getPlayer(args[0]);
                    if(target != null) {
                        // teleport(Entity) moves the sender to the target's position at this
                        // moment; the sender does not keep following the target.
                        player.teleport(target);
                        // %target% is filled in last, after colour conversion, so an "&" in a
                        // display name stays literal.
                        player.sendMessage(plugin.MessagesFile.getString("General.TPMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%target%", target.getDisplayName()));
                    } else {
                        player.sendMessage(plugin.MessagesFile.getString("General.PlayerNotFound").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                    }
                }
            }
        }
        return false;
    }
}
