/*
 * Handles quits like joins: flags in config.yml decide whether the vanilla quit broadcast is
 * removed, replaced by the messages-file template, or left alone.
 */
package de.priralia.jdessentials.listener;

import de.priralia.jdessentials.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {
	
	private final Main plugin;
	
	public QuitListener(Main plugin) {
		this.plugin = plugin;
	}
	
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		
		if(plugin.getConfig().getBoolean("Quit.DisableMinecraftQuitMessage")) {
			e.setQuitMessage(null);
		}
		
		// This is checked second, so when both flags are true the custom text replaces the null
		// set above.
		if(plugin.getConfig().getBoolean("Quit.CustomQuitMessage")) {
			e.setQuitMessage(plugin.MessagesFile.getString("General.QuitMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%player%", player.getDisplayName()));
		}
	}

}
