/*
 * Toggles whether the sender is visible to other players. A vanished player is hidden from every
 * player online at the moment of the call. Players who join later are not hidden by this code.
 * Vanished players are tracked in a list held by this executor instance, so the state lasts only
 * as long as the instance and is not written to any file.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {
    /**
     * A player is in this list exactly while they are vanished; the toggle below adds and removes
     * entries.
     */
    ArrayList<Player> vanish_list = new ArrayList<>();
    private final Main plugin;

    public VanishCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        } else {
            if(!player.hasPermission(plugin.PermissionsFile.getString("Permissions.VanishCommand"))) {
                player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                return false;
            } else {
                // A first call hides the player and a second call shows them again.
                if(vanish_list.contains(player)) {
                    for(Player players : Bukkit.getOnlinePlayers()) {
                        // The plugin argument ties the change to this plugin, so showPlayer undoes
                        // only this plugin's hide and not one made by another plugin.
                        players.showPlayer(plugin, player);
                    }
                    vanish_list.remove(player);
                    player.sendMessage(plugin.MessagesFile.getString("General.VanishVisible").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                    return true;
                } else if(!vanish_list.contains(player)){
                    for(Player players : Bukkit.getOnlinePlayers()) {
                        players.hidePlayer(plugin, player);
                    }
                    // The player is added only after being hidden from everyone online, so the
                    // list matches the visibility just set.
                    vanish_list.add(player);
                    player.sendMessage(plugin.MessagesFile.getString("General.VanishInvisible").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                    return true;
                }
            }
        }
        // This return is reached only if neither toggle branch runs.
        return true;
    }
}
