/*
 * Opens a three-row help inventory for a player holding the configured permission. It holds two
 * dye items, one labelled for the setup menu and one for the GitHub wiki. Each item gets a
 * localized name as a fixed tag alongside its coloured display text.
 */
package de.priralia.jdessentials.gui;

import de.priralia.jdessentials.main.Main;
import de.priralia.jdessentials.utils.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class JDHelpGUI implements CommandExecutor {

    private final Main plugin;

    public JDHelpGUI(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }

        if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.JDHelpMenuCommand"))) {
            player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }

        // A null holder gives an inventory owned by no block or entity; 27 slots make three rows
        // of nine.
        Inventory gui = Bukkit.createInventory(null, 27, "§a§l[Help Menu]");

        // Slot 10 is the second slot of the middle row and slot 16 the eighth, placing the two
        // items symmetrically.
        gui.setItem(10, new ItemBuilder(Material.BLUE_DYE).setDisplayname("§aSetup Menu").setLore("§eHere you can open the setup menu").setLocalizedName("setupmenu").build());

        gui.setItem(16, new ItemBuilder(Material.RED_DYE).setDisplayname("§aGitHub Wiki!").setLore("§eThis will open our GitHub Wiki!!").setLocalizedName("githubwiki").build());

        player.openInventory(gui);
        return false;
    }
}
