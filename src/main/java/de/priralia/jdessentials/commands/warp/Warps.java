/*
 * Lists the warp names stored in the warps config to a player sender. The top-level keys under
 * Warps are joined by Arrays.toString and placed into the message's %warps% placeholder. An empty
 * list or a missing section gets the no-warps message instead.
 */
package de.priralia.jdessentials.commands.warp;

import de.priralia.jdessentials.main.Main;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warps implements CommandExecutor {

    private final Main plugin;

    public Warps(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }

        // A missing "Warps" section throws and is reported as no warps
        try {
            // getKeys(false) returns only the direct children of Warps, which are the warp names,
            // not their location and warpName fields.
            Object[] warpList = plugin.WarpsFile.getConfigurationSection("Warps").getKeys(false).toArray();
            String warps = Arrays.toString(warpList);
            // Arrays.toString of an empty array is "[]", so this string test detects an existing
            // but empty section; two warps would instead give, for example, "[hub, spawn]".
            if ("[]".equals(warps)) {
                player.sendMessage(plugin.MessagesFile.getString("General.NoWarpsAvailable").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            } else {
                player.sendMessage(plugin.MessagesFile.getString("General.Warps").replace("%prefix%", plugin.PREFIX).replace("%warps%", warps).replace("&", "§"));
            }
        } catch (Exception e) {
            player.sendMessage(plugin.MessagesFile.getString("General.NoWarpsAvailable").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
        }
        return false;
    }
}
