/*
 * Toggles flight for the sender or for a named online player, deciding on or off from whether
 * flight is currently allowed. Zero arguments act on the sender and one argument acts on a target
 * found by name, each behind its own permission node; other argument counts do nothing. The reply
 * is chosen to match the new state and, for a target, names them through %target%.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {

    private final Main plugin;

    public FlyCommand(Main plugin) {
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

            if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.FlyCommand"))) {
                player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                return false;
            }
            // Allowed flight, not the flying state, picks the branch: a player who may fly but is
            // walking gets switched off, not lifted into the air.
            if (player.getAllowFlight()) {
                player.setAllowFlight(false);
                player.setFlying(false);
                player.sendMessage(plugin.MessagesFile.getString("General.FlyOffMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            } else {
                player.setAllowFlight(true);
                // setFlying(true) has to follow setAllowFlight(true), since Bukkit rejects flying
                // for a player who is not allowed to fly.
                player.setFlying(true);
                player.sendMessage(plugin.MessagesFile.getString("General.FlyOnMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            }

        } else if (args.length == 1) {
            Player target = Bukkit.getPlayer(args[0]);

            if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.FlyOthersCommand"))) {
                player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                return false;
            }

            if (target != null) {
                if (target.getAllowFlight()) {
                    target.setAllowFlight(false);
                    target.setFlying(false);
                    player.sendMessage(plugin.MessagesFile.getString("General.FlyOffPlayerMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%target%", target.getDisplayName()));
                } else {
                    // This is the same toggle as the self branch, applied to the target; only the
                    // sender is told of the change.
                    target.setAllowFlight(true);
                    target.setFlying(true);
                    player.sendMessage(plugin.MessagesFile.getString("General.FlyOnPlayerMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%target%", target.getDisplayName()));
                }
            } else {
                player.sendMessage(plugin.MessagesFile.getString("General.PlayerNotFound").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            }

        }
        return false;
    }
}
