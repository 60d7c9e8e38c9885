/*
 * Handles clicks in three plugin menus, each recognised by its view title: Help Menu, Setup Menu
 * and Spawn Setup. Any click in these views is cancelled so items cannot be moved, and the clicked
 * item's localized name picks the action. Help Menu opens Setup Menu or sends a clickable chat
 * link; Setup Menu opens Spawn Setup after a permission check; Spawn Setup stores the player's
 * position under spawn.location in the location file.
 */
package de.priralia.jdessentials.utils;

import de.priralia.jdessentials.main.Main;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class InventoryListener implements Listener {

    private final Main plugin;

    public InventoryListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Clicks on empty slots have no current item, and returning here keeps the later
        // getItemMeta calls off null.
        if (e.getCurrentItem() == null) {
            return;
        }
        // Titles must match exactly the strings used when the menus are created, or clicks there
        // are neither cancelled nor handled.
        if ("§a§l[Spawn Setup]".equals(e.getView().getTitle())) {
            Player player = (Player) e.getWhoClicked();
            e.setCancelled(true);
            // Items without a localized name, such as the status dye in Spawn Setup, do nothing
            // beyond the cancelled click.
            if (e.getCurrentItem().getItemMeta().hasLocalizedName()) {
                switch (e.getCurrentItem().getItemMeta().getLocalizedName()) {
                    case("setspawn"):
                        Location location = player.getLocation();
                        // The whole Location, world included, is stored so the Setup Menu branch
                        // can read it back for the status item.
                        plugin.LocationFile.set("spawn.location", location);
                        plugin.saveLocationFile();
                        // Message text comes from the messages file with %prefix% replaced and &
                        // turned into section signs for colour codes.
                        player.sendMessage(plugin.MessagesFile.getString("General.SpawnHasBeenSet").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                        player.closeInventory();
                        break;
                }
            }
        } else if ("§a§l[Help Menu]".equals(e.getView().getTitle())) {
            Player player = (Player) e.getWhoClicked();
            e.setCancelled(true);
            if (e.getCurrentItem().getItemMeta().hasLocalizedName()) {
                switch (e.getCurrentItem().getItemMeta().getLocalizedName()) {
                    case("setupmenu"):
                        // The 27-slot menu fills only slot 10, and its localized name spawnsetup
                        // is the key the Setup Menu branch below switches on.
                        Inventory gui = Bukkit.createInventory(null, 9*3, "§a§l[Setup Menu]");
                        gui.setItem(10, new ItemBuilder(Material.PURPLE_DYE).setDisplayname("§aSpawn Setup").setLore("§eHere you can open the spawn setup menu").setLocalizedName("spawnsetup").build());
                        player.closeInventory();
                        player.openInventory(gui);
                        break;
                    case("githubwiki"):
                        player.closeInventory();
                        TextComponent text = new TextComponent("§aTo open our wiki click this Message!");
                        text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§e§lwiki.example/essentials").create()));
                        text.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://wiki.example/essentials"));
                        player.spigot().sendMessage(text);
                        break;
                }
            }
        } else if ("§a§l[Setup Menu]".equals(e.getView().getTitle())) {
            Player player = (Player) e.getWhoClicked();
            e.setCancelled(true);
            if (e.getCurrentItem().getItemMeta().hasLocalizedName()) {
                switch (e.getCurrentItem().getItemMeta().getLocalizedName()) {
                    case("spawnsetup"):
                        // The permission node itself is read from the permissions file, so the
                        // required permission depends on configuration.
                        if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.SpawnSetupGuiCommand"))) {
                            player.closeInventory();
                            player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                            return;
                        }
                        Inventory gui = Bukkit.createInventory(null, 9, "§a§l[Spawn Setup]");
                        gui.setItem(1, new ItemBuilder(Material.GREEN_DYE).setDisplayname("§aSet Spawn").setLore("§eSet the Spawn Location").setLocalizedName("setspawn").build());
                        // Slot 7 shows status: orange when no spawn is stored, otherwise blue with
                        // world, coordinates, pitch and yaw in its lore.
                        if(plugin.LocationFile.getLocation("spawn.location") == null) {
                            gui.setItem(7, new ItemBuilder(Material.ORANGE_DYE).setDisplayname("§cSpawn is not set!").setLore("§eThis Spawn is not set!").build());
                        } else {
                            gui.setItem(7, new ItemBuilder(Material.BLUE_DYE).setDisplayname("§aSpawn set!").setLore("§6World: §e" + plugin.LocationFile.getLocation("spawn.location").getWorld().getName(), "§6X: §e" + plugin.LocationFile.getLocation("spawn.location").getX(), "§6Y: §e" + plugin.LocationFile.getLocation("spawn.location").getY(), "§6Z: §e" + plugin.LocationFile.getLocation("spawn.location").getZ(), "§6Pitch: §e" + plugin.LocationFile.getLocation("spawn.location").getPitch(), "§6Yaw: §e" + plugin.LocationFile.getLocation("spawn.location").getYaw()).build());
                        }
                        // Opening the new inventory replaces the current view, so no
                        // closeInventory call is needed in this branch.
                        player.openInventory(gui);
                        break;
                }
            }
        }
    }
}
