/*
 * Plugin entry point that owns four YAML files beside config.yml (locations, messages,
 * permissions, warps) and hands itself to the command executors and listeners it registers. On
 * enable it registers defaults, writes any missing keys into each file, caches the message prefix,
 * wires executors and listeners, and may query an update checker. Commands and listeners read the
 * public File and FileConfiguration fields and PREFIX directly through the instance they were
 * given. So when reloadAllConfigs reassigns those fields, the change is seen on their next use.
 * The save helpers write the in-memory objects back to the same paths.
 */
package de.priralia.jdessentials.main;

import de.priralia.jdessentials.commands.ClearChatCommand;
import de.priralia.jdessentials.commands.ClearCommand;
import de.priralia.jdessentials.commands.DayCommand;
import de.priralia.jdessentials.commands.FeedCommand;
import de.priralia.jdessentials.commands.FlyCommand;
import de.priralia.jdessentials.commands.GamemodeCommand;
import de.priralia.jdessentials.commands.HealCommand;
import de.priralia.jdessentials.commands.KillCommand;
import de.priralia.jdessentials.commands.NightCommand;
import de.priralia.jdessentials.commands.RainCommand;
import de.priralia.jdessentials.commands.ReloadAllConfigsCommand;
import de.priralia.jdessentials.commands.SeeInventoryCommand;
import de.priralia.jdessentials.commands.SetSpawnCommand;
import de.priralia.jdessentials.commands.SpawnCommand;
import de.priralia.jdessentials.commands.SunCommand;
import de.priralia.jdessentials.commands.TPCommand;
import de.priralia.jdessentials.commands.TPHereCommand;
import de.priralia.jdessentials.commands.VanishCommand;
import de.priralia.jdessentials.commands.warp.DeleteWarp;
import de.priralia.jdessentials.commands.warp.SetWarp;
import de.priralia.jdessentials.commands.warp.Warp;
import de.priralia.jdessentials.commands.warp.Warps;
import de.priralia.jdessentials.gui.JDHelpGUI;
import de.priralia.jdessentials.gui.SpawnSetupGUI;
import de.priralia.jdessentials.listener.JoinListener;
import de.priralia.jdessentials.listener.QuitListener;
import de.priralia.jdessentials.utils.InventoryListener;
import de.priralia.jdessentials.utils.UpdateChecker;

import java.io.File;
import java.io.IOException;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Each File/FileConfiguration pair is assigned in createConfigs. The configuration fields stay
	 * null until then, so anything touching them must run after onEnable has called it.
	 */
	public File FileLocation;
	public FileConfiguration LocationFile;
	
	public File FileMessages;
	public FileConfiguration MessagesFile;
	
	public File FilePermissions;
	public FileConfiguration PermissionsFile;
	
	public File FileWarps;
	public FileConfiguration WarpsFile;
	
	/**
	 * Holds the raw prefix with & codes unconverted. Callers substitute it for %prefix% first and
	 * only then turn & into §, so the prefix's own colour codes are converted too. It is empty
	 * only until onEnable reads General.Prefix.
	 */
	public String PREFIX = "";
	
	
	@Override
	public void onEnable() {
		// Defaults must be registered before copyDefaults(true) and saveConfig. That way, keys
		// missing from config.yml are written with these values while values the user already set
		// are kept.
		copyConfigDefaults();
		getConfig().options().copyDefaults(true);
		saveConfig();
		// Must run before the message, permission and warp default steps, which dereference the
		// configuration objects it creates. It also runs after saveConfig has written config.yml,
		// so the data folder exists; File.createNewFile does not create missing parent folders.
		createConfigs();
		copyMessageDefaults();
		// With copyDefaults(true), the save below writes only keys that messages.yml lacks; text
		// already edited in the file is kept.
		MessagesFile.options().copyDefaults(true);
		saveMessagesFile();
		
		// Read after the message defaults are attached, so a missing key falls back to the default
		// prefix. Example: with the default prefix, "%prefix% &cX" becomes
		// "§a[§f§lJDEssentials§a]§r §cX" once %prefix% and then & are replaced.
		PREFIX = MessagesFile.getString("General.Prefix");
		
		copyPermissionDefaults();
		PermissionsFile.options().copyDefaults(true);
		savePermissionsFile();
		
		copyWarpsDefaults();
		WarpsFile.options().copyDefaults(true);
		saveWarpsFile();
		
		
		// Registered last, so every field the executors and listeners read is loaded before any
		// command or event reaches them.
		getCommands();
		getListeners();
		
		int pluginId = 16876; 
	    new Metrics(this, pluginId);
	    
	    
	    // The latest version arrives through a callback. It is compared by exact string equality
	    // with the version from plugin.yml, so any difference, older or newer, prints the update
	    // notice.
	    if(getConfig().getBoolean("Updater.CheckForUpdates") == true) {
	    	new UpdateChecker(this, 106283).getVersion(version -> {
	    		if (this.getDescription().getVersion().equals(version)) {
	    			Bukkit.getConsoleSender().sendMessage(PREFIX.replace("&", "§") + " §aThere is no new update available!");
	    		} else {
	    			Bukkit.getConsoleSender().sendMessage(PREFIX.replace("&", "§") + " §cThere is a new update available!");
	    			Bukkit.getConsoleSender().sendMessage(PREFIX.replace("&", "§") + " §6https://www.spigotmc.org/resources/jdessentials.106283/");
	    		}
	    	});
	    }
	    
	    Bukkit.getConsoleSender().sendMessage("§aJDEssentials has been successfully launched!");
	}
	
	/**
	 * Creates each of the four files as an empty file when it is absent, then loads it. A failed
	 * createNewFile is only printed, and loading still goes ahead for that file.
	 */
	public void createConfigs() {
		FileLocation = new File(getDataFolder(), "locations.yml");
		if(!FileLocation.exists()) {
			try {
				FileLocation.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LocationFile = YamlConfiguration.loadConfiguration(FileLocation);
		
		
		FileMessages = new File(getDataFolder(), "messages.yml");
		if(!FileMessages.exists()) {
			try {
				FileMessages.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		MessagesFile = YamlConfiguration.loadConfiguration(FileMessages);
		
		
		FilePermissions = new File(getDataFolder(), "permissions.yml");
		if(!FilePermissions.exists()) {
			try {
				FilePermissions.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		PermissionsFile = YamlConfiguration.loadConfiguration(FilePermissions);
		
		FileWarps = new File(getDataFolder(), "warps.yml");
		if(!FileWarps.exists()) {
			try {
				FileWarps.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		WarpsFile = YamlConfiguration.loadConfiguration(FileWarps);
	}
	
	/**
	 * Each registration has its own try/catch, so one failure skips only that command. An example
	 * is getCommand returning null for a name not declared in plugin.yml. The exception is
	 * discarded without any log line.
	 */
	public void getCommands() {
		try { getCommand("spawn").setExecutor(new SpawnCommand(this)); } catch(Exception e) {}
		try { getCommand("setspawn").setExecutor(new SetSpawnCommand(this)); } catch(Exception e) {}
		try { getCommand("reloadallconfigs").setExecutor(new ReloadAllConfigsCommand(this)); } catch(Exception e) {}
		try { getCommand("spawnsetupgui").setExecutor(new SpawnSetupGUI(this)); } catch(Exception e) {}
		try { getCommand("heal").setExecutor(new HealCommand(this)); } catch(Exception e) {}
		try { getCommand("clear").setExecutor(new ClearCommand(this)); } catch(Exception e) {}
		try { getCommand("kill").setExecutor(new KillCommand(this)); } catch(Exception e) {}
		try { getCommand("feed").setExecutor(new FeedCommand(this)); } catch(Exception e) {}
		try { getCommand("day").setExecutor(new DayCommand(this)); } catch(Exception e) {}
		try { getCommand("night").setExecutor(new NightCommand(this)); } catch(Exception e) {}
		try { getCommand("rain").setExecutor(new RainCommand(this)); } catch(Exception e) {}
		try { getCommand("sun").setExecutor(new SunCommand(this)); } catch(Exception e) {}
		try { getCommand("tp").setExecutor(new TPCommand(this)); } catch(Exception e) {}
		try { getCommand("tphere").setExecutor(new TPHereCommand(this)); } catch(Exception e) {}
		try { getCommand("gamemode").setExecutor(new GamemodeCommand(this)); } catch(Exception e) {}
		try { getCommand("fly").setExecutor(new FlyCommand(this)); } catch(Exception e) {}
		try { getCommand("clearchat").setExecutor(new ClearChatCommand(this)); } catch(Exception e) {}
		try { getCommand("vanish").setExecutor(new VanishCommand(this)); } catch(Exception e) {}
		try { getCommand("jdhelp").setExecutor(new JDHelpGUI(this)); } catch(Exception e) {}
		try { getCommand("setwarp").setExecutor(new SetWarp(this)); } catch(Exception e) {}
		try { getCommand("deletewarp").setExecutor(new DeleteWarp(this)); } catch(Exception e) {}
		try { getCommand("warps").setExecutor(new Warps(this)); } catch(Exception e) {}
		try { getCommand("warp").setExecutor(new Warp(this)); } catch(Exception e) {}
		try { getCommand("seeinventory").setExecutor(new SeeInventoryCommand(this)); } catch(Exception e) {}
	}
	
	public void getListeners() {
		// Each listener receives this instance, so it reads the current configuration fields at
		// event time rather than copies taken at registration.
		Bukkit.getPluginManager().registerEvents(new InventoryListener(this), this);
		Bukkit.getPluginManager().registerEvents(new JoinListener(this), this);
		Bukkit.getPluginManager().registerEvents(new QuitListener(this), this);
	}
	
	/**
	 * Registers default text for every message key. These defaults only reach disk through
	 * copyDefaults(true) and saveMessagesFile in onEnable, which write keys missing from
	 * messages.yml. Templates use %prefix%, & colour codes and per-message placeholders such as
	 * %player%, %target%, %world%, %gamemode%, %warps% and %warpName%, which the callers replace.
	 */
	public void copyMessageDefaults() {
		MessagesFile.addDefault("General.Prefix", "&a[&f&lJDEssentials&a]&r");
		
		MessagesFile.addDefault("General.SenderNotAPlayer", "%prefix% &cYou are not a Player!");
		MessagesFile.addDefault("General.PlayerNotFound", "%prefix% &cPlayer not found!");
		MessagesFile.addDefault("General.NoPermissions", "%prefix% &cYou have no permissions to do this!");
		MessagesFile.addDefault("General.SpecifyAPlayer", "%prefix% &cYou must specify a player!");
		MessagesFile.addDefault("General.WrongSyntax", "%prefix% &cWrong Syntax!");
		MessagesFile.addDefault("General.SpecifyAMode", "%prefix% &cYou must specify a mode!");
		MessagesFile.addDefault("General.WrongMode", "%prefix% &cThis mode can not be found, use one of these &e1&c, &e2&c, &e3&c!");
		
		MessagesFile.addDefault("General.TeleportedToSpawn", "%prefix% &aYou have been teleported to the spawn!");
		MessagesFile.addDefault("General.SpawnHasBeenSet", "%prefix% &aThe spawn has been set!");
		MessagesFile.addDefault("General.SpawnNotFound", "%prefix% &cThe spawn could not be found!");
		
		// The join and quit listeners fill %player% with the display name after & codes are
		// converted.
		MessagesFile.addDefault("General.JoinMessage", "%prefix% &aThe Player &e%player% &ahas joined the Server!");
		MessagesFile.addDefault("General.QuitMessage", "%prefix% &cThe Player &e%player% &chas leaved the Server!");
		
		MessagesFile.addDefault("General.HealMessage", "%prefix% &aYou have healed yourself!");
		MessagesFile.addDefault("General.HealPlayerMessage", "%prefix% &aYou healed &e%target%&a!");
		MessagesFile.addDefault("General.ClearInventoryMessage", "%prefix% &aYou have cleared your Inventory!");
		MessagesFile.addDefault("General.ClearPlayerInventoryMessage", "%prefix% &aYou cleared the Inventory of &e%target%&a!");
		MessagesFile.addDefault("General.KillSelfMessage", "%prefix% &aYou killed yourself!");
		MessagesFile.addDefault("General.KillPlayerMessage", "%prefix% &aYou killed &e%target%&a!");
		MessagesFile.addDefault("General.FeedMessage", "%prefix% &aYou fed yourself!");
		MessagesFile.addDefault("General.FeedPlayerMessage", "%prefix% &aYou have fed &e%target%&a!");
		MessagesFile.addDefault("General.DayMessage", "%prefix% &aIts now day in the world &e%world%&a!");
		MessagesFile.addDefault("General.NightMessage", "%prefix% &aIts now night in the world &e%world%&a!");
		MessagesFile.addDefault("General.RainMessage", "%prefix% &aIts now raining in the world &e%world%&a!");
		MessagesFile.addDefault("General.SunMessage", "%prefix% &aThe sun is now shining in the world &e%world%&a!");
		MessagesFile.addDefault("General.TPMessage", "%prefix% &aYou have teleported to &e%target%&a!");
		MessagesFile.addDefault("General.TPHereMessage", "%prefix% &aYou have teleported &e%target%&a to you!");
		MessagesFile.addDefault("General.GamemodePlayerMessage", "%prefix% &aThe Player &e%target% &ais now in gamemode &e%gamemode%&a!");
		MessagesFile.addDefault("General.GamemodeMessage", "%prefix% &aYou are now in gamemode &e%gamemode%&a!");
		MessagesFile.addDefault("General.FlyOnMessage", "%prefix% &aYou can fly now!");
		MessagesFile.addDefault("General.FlyOffMessage", "%prefix% &cYou can no longer fly!");
		MessagesFile.addDefault("General.FlyOnPlayerMessage", "%prefix% &aThe player &e%target% &acan fly now!");
		MessagesFile.addDefault("General.FlyOffPlayerMessage", "%prefix% &cThe player &e%target% &ccan no longer fly!");
		MessagesFile.addDefault("General.ClearChatMessage", "%prefix% &a&lThe player &e%player% &a&lcleared the chat!");
		MessagesFile.addDefault("General.VanishInvisible", "%prefix% &aYou are now Invisible!");
		MessagesFile.addDefault("General.VanishVisible", "%prefix% &cYou are now visible!");
		MessagesFile.addDefault("General.NoWarpsAvailable", "%prefix% &cThere are no warps available!");
		MessagesFile.addDefault("General.Warps", "%prefix% &aHere is a list of all warps: &e%warps%");
		MessagesFile.addDefault("General.WarpSet", "%prefix% &aThe warp &e%warpName% &awas set!");
		MessagesFile.addDefault("General.WarkAlreadyExists", "%prefix% &cThe warp &e%warpName% &calready exists!");
		MessagesFile.addDefault("General.WarpNotExist", "%prefix% &cThe warp &e%warpName% &cdoes not exist!");
		MessagesFile.addDefault("General.SpecifyWarpName", "%prefix% &cPlease provide a warp name!");
		MessagesFile.addDefault("General.WarpDeleted", "%prefix% &aThe warp &e%warpName% &ahas been deleted!");
		MessagesFile.addDefault("General.TeleportedToWarp", "%prefix% &aYou have been successfully teleported to the warp &e%warpName%&a!");
	}
	
	public void copyWarpsDefaults() {
	}
	
	/**
	 * Registered on getConfig() before copyDefaults(true), so saveConfig writes these seven keys
	 * into config.yml when they are absent. The join and quit listeners and the update check read
	 * their flags with getBoolean.
	 */
	public void copyConfigDefaults() {
		getConfig().addDefault("Spawn.TeleportToSpawnWhenJoin", false);
		getConfig().addDefault("Join.DisableMinecraftJoinMessage", false);
		getConfig().addDefault("Join.CustomJoinMessage", true);
		getConfig().addDefault("Quit.DisableMinecraftQuitMessage", false);
		getConfig().addDefault("Quit.CustomQuitMessage", true);
		getConfig().addDefault("Commands.ClearChatMessage", true);
		getConfig().addDefault("Updater.CheckForUpdates", true);
	}
	
	/**
	 * Permission node strings kept under Permissions.* in permissions.yml, so the node names can
	 * be edited in the file. A value already present in the file wins over the default registered
	 * here.
	 */
	public void copyPermissionDefaults() {
		PermissionsFile.addDefault("Permissions.DayCommand", "jdessentials.day");
		PermissionsFile.addDefault("Permissions.NightCommand", "jdessentials.night");
		PermissionsFile.addDefault("Permissions.SunCommand", "jdessentials.sun");
		PermissionsFile.addDefault("Permissions.RainCommand", "jdessentials.rain");
		PermissionsFile.addDefault("Permissions.ClearCommand", "jdessentials.clear");
		PermissionsFile.addDefault("Permissions.ClearOthersCommand", "jdessentials.clear.others");
		PermissionsFile.addDefault("Permissions.HealCommand", "jdessentials.heal");
		PermissionsFile.addDefault("Permissions.HealOthersCommand", "jdessentials.heal.others");
		PermissionsFile.addDefault("Permissions.FeedCommand", "jdessentials.feed");
		PermissionsFile.addDefault("Permissions.FeedOthersCommand", "jdessentials.feed.others");
		PermissionsFile.addDefault("Permissions.KillCommand", "jdessentials.kill");
		PermissionsFile.addDefault("Permissions.KillOthersCommand", "jdessentials.kill.others");
		PermissionsFile.addDefault("Permissions.ReloadAllConfigs", "jdessentials.reloadallconfigs");
		PermissionsFile.addDefault("Permissions.TPCommand", "jdessentials.tp");
		PermissionsFile.addDefault("Permissions.TPHereCommand", "jdessentials.tphere");
		PermissionsFile.addDefault("Permissions.VanishCommand", "jdessentials.vanish");
		PermissionsFile.addDefault("Permissions.FlyCommand", "jdessentials.fly");
		PermissionsFile.addDefault("Permissions.FlyOthersCommand", "jdessentials.fly.others");
		PermissionsFile.addDefault("Permissions.SpawnSetupGuiCommand", "jdessentials.spawnsetupgui");
		PermissionsFile.addDefault("Permissions.GamemodeCommand", "jdessentials.gamemode");
		PermissionsFile.addDefault("Permissions.GamemodeOthersCommand", "jdessentials.gamemode.others");
		PermissionsFile.addDefault("Permissions.JDHelpMenuCommand", "jdessentials.jdhelp");
		PermissionsFile.addDefault("Permissions.SetWarpCommand", "jdessentials.setwarp");
		PermissionsFile.addDefault("Permissions.DeleteWarpCommand", "jdessentials.deletewarp");
		PermissionsFile.addDefault("Permissions.SeeInventoryCommand", "jdessentials.seeinventory");
		PermissionsFile.addDefault("Permissions.ClearChatCommand", "jdessentials.clearchat");
		PermissionsFile.addDefault("Permissions.SetSpawnCommand", "jdessentials.setspawn");
	}
	
	/**
	 * Each save helper rebuilds the same path as its File field and writes the current in-memory
	 * configuration over it. An IOException is printed, not rethrown, so callers cannot tell that
	 * a save failed.
	 */
	public void saveLocationFile() {
		try {
			LocationFile.save(new File(getDataFolder(), "locations.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveMessagesFile() {
		try {
			MessagesFile.save(new File(getDataFolder(), "messages.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void savePermissionsFile() {
		try {
			PermissionsFile.save(new File(getDataFolder(), "permissions.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveWarpsFile() {
		try {
			WarpsFile.save(new File(getDataFolder(), "warps.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Re-reads config.yml and the four files from disk into new objects, discarding in-memory
	 * changes that were not saved. The new YAML objects carry no addDefault values, so getString
	 * on a key removed from a file returns null. PREFIX is refreshed so later messages use an
	 * edited prefix. It relies on createConfigs having set the File fields.
	 */
	public void reloadAllConfigs() throws IOException {
		this.reloadConfig();
		LocationFile = YamlConfiguration.loadConfiguration(FileLocation);
		MessagesFile = YamlConfiguration.loadConfiguration(FileMessages);
		PermissionsFile = YamlConfiguration.loadConfiguration(FilePermissions);
		WarpsFile = YamlConfiguration.loadConfiguration(FileWarps);
		
		PREFIX = MessagesFile.getString("General.Prefix");
	}
	
	@Override
	public void onDisable() {
		// Nothing is saved on disable; data reaches disk only through the save helpers.
		Bukkit.getConsoleSender().sendMessage("§cJDEssentials has been successfully stopped!");
	}
}
