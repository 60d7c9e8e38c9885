/*
 * Reloads every plugin configuration through plugin.reloadAllConfigs(). Senders that are not
 * players, such as the console, can always run it. Players need the permission whose node is read
 * from PermissionsFile. An IOException is only printed to the server log, and the sender gets no
 * message. The method returns false in every branch.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadAllConfigsCommand implements CommandExecutor {

    private final Main plugin;

    public ReloadAllConfigsCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders that are not players skip the permission check completely.
        if (!(sender instanceof Player player)) {
            try {
                plugin.reloadAllConfigs();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.ReloadAllConfigs"))) {
                // The prefix is substituted before "&" becomes "§", so colour codes written in the
                // prefix are converted as well.
                player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            } else {
                try {
                    plugin.reloadAllConfigs();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
