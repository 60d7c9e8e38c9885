/*
 * Handles each player join by optionally teleporting the player to the spawn saved in the
 * locations file, or telling them it is missing. It then suppresses or replaces the join broadcast
 * according to flags in config.yml.
 */
package de.priralia.jdessentials.listener;

import de.priralia.jdessentials.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	
	private final Main plugin;
	
	public JoinListener(Main plugin) {
		this.plugin = plugin;
	}
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		if(plugin.getConfig().getBoolean("Spawn.TeleportToSpawnWhenJoin")) {
			if(plugin.LocationFile.getLocation("spawn.location") != null) {
				if(player.hasPlayedBefore() == false) {
					player.teleport(plugin.LocationFile.getLocation("spawn.location"));
				}
				player.teleport(plugin.LocationFile.getLocation("spawn.location"));
			} else {
				player.sendMessage(plugin.MessagesFile.getString("General.SpawnNotFound").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
			}
		}
		if(plugin.getConfig().getBoolean("Join.DisableMinecraftJoinMessage")) {
			e.setJoinMessage(null);
		}
		
		// This check runs after the disable check, so the custom message wins when both flags are
		// true. Because & becomes § before %player% is filled in, the display name is left
		// unconverted.
		if(plugin.getConfig().getBoolean("Join.CustomJoinMessage")) {
			e.setJoinMessage(plugin.MessagesFile.getString("General.JoinMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%player%", player.getDisplayName()));
		}
	}

}
