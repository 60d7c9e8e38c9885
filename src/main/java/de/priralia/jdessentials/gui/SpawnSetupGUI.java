/*
 * Opens a one-row spawn setup inventory for a player holding the configured permission. Slot 1
 * always holds a Set Spawn item tagged "setspawn". Slot 7 shows the spawn status read from
 * spawn.location in the location config: either an orange "not set" marker or a blue item listing
 * the stored world, coordinates, pitch and yaw.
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

public class SpawnSetupGUI implements CommandExecutor  {

    private final Main plugin;

    public SpawnSetupGUI(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }

        if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.SpawnSetupGuiCommand"))) {
            player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }

        // Nine slots make a single row, so slots 1 and 7 sit second from each end.
        Inventory gui = Bukkit.createInventory(null, 9, "§a§l[Spawn Setup]");

        gui.setItem(1, new ItemBuilder(Material.GREEN_DYE).setDisplayname("§aSet Spawn").setLore("§eSet the Spawn Location").setLocalizedName("setspawn").build());
        // A missing spawn.location path makes getLocation return null, which selects the orange
        // marker.
        if(plugin.LocationFile.getLocation("spawn.location") == null) {
            // The status items carry no localized name, unlike the Set Spawn item.
            gui.setItem(7, new ItemBuilder(Material.ORANGE_DYE).setDisplayname("§cSpawn is not set!").setLore("§eThis Spawn is not set!").build());
        } else {
            // Each lore line reads the location from the config again; coordinates appear as raw
            // doubles and pitch and yaw as floats, for example "X: 100.5".
            gui.setItem(7, new ItemBuilder(Material.BLUE_DYE).setDisplayname("§aSpawn set!").setLore(
                    "§6World: §e" + plugin.LocationFile.getLocation("spawn.location").getWorld().getName(),
                    "§6X: §e" + plugin.LocationFile.getLocation("spawn.location").getX(),
                    "§6Y: §e" + plugin.LocationFile.getLocation("spawn.location").getY(),
                    "§6Z: §e" + plugin.LocationFile.getLocation("spawn.location").getZ(),
                    "§6Pitch: §e" + plugin.LocationFile.getLocation("spawn.location").getPitch(),
                    "§6Yaw: §e" + plugin.LocationFile.getLocation("spawn.location").getYaw()
                    ).build());
        }

        player.openInventory(gui);
        return false;
    }
}
