/*
 * Sets the game mode of the sender or of a named online player from a number 0 to 3. The base
 * permission node is checked on every use, and naming a target also needs the others node. The
 * first argument is parsed once inside a try block just to reject non-numeric input with the
 * wrong-syntax message, then parsed again in each comparison; values outside 0 to 3 get the
 * wrong-mode message. The %gamemode% placeholder is filled with a fixed English name, not text
 * from the messages file.
 */
package de.priralia.jdessentials.commands;

import de.priralia.jdessentials.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GamemodeCommand implements CommandExecutor {

    private final Main plugin;

    public GamemodeCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.MessagesFile.getString("General.SenderNotAPlayer").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }
        Player player = (Player) sender;

        // This check comes before the argument count, so without the base node even the
        // two-argument form is refused, whatever the others node allows.
        if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.GamemodeCommand"))) {
            player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            return false;
        }

        if (args.length == 0) {
            // No arguments means no mode was given; the sender only gets a hint and nothing
            // changes.
            player.sendMessage(plugin.MessagesFile.getString("General.SpecifyAMode").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
        } else if (args.length == 1) {
            try {
                // The parsed value is discarded; this call exists only so a NumberFormatException
                // reaches the catch. For example "abc" gives the wrong-syntax reply, while "1"
                // falls through to the comparisons below.
                Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                player.sendMessage(plugin.MessagesFile.getString("General.WrongSyntax").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                return false;
            }
            // Mapping: 0 Survival, 1 Creative, 2 Adventure, 3 Spectator. In this branch the
            // confirmation is sent before the mode is set, unlike in the target branch below.
            if (Integer.parseInt(args[0]) == 0) {
                player.sendMessage(plugin.MessagesFile.getString("General.GamemodeMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%gamemode%", "Survival"));
                player.setGameMode(GameMode.SURVIVAL);
            } else if (Integer.parseInt(args[0]) == 1) {
                player.sendMessage(plugin.MessagesFile.getString("General.GamemodeMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%gamemode%", "Creative"));
                player.setGameMode(GameMode.CREATIVE);
            } else if (Integer.parseInt(args[0]) == 2) {
                player.sendMessage(plugin.MessagesFile.getString("General.GamemodeMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%gamemode%", "Adventure"));
                player.setGameMode(GameMode.ADVENTURE);
            } else if (Integer.parseInt(args[0]) == 3) {
                player.sendMessage(plugin.MessagesFile.getString("General.GamemodeMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%gamemode%", "Spectator"));
                player.setGameMode(GameMode.SPECTATOR);
            } else {
                // A number such as 5 or -1 parses fine but matches no mode, so the sender gets the
                // wrong-mode reply and keeps the current mode.
                player.sendMessage(plugin.MessagesFile.getString("General.WrongMode").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            }
        } else if (args.length == 2) {

            // The two-argument form needs both the base node checked above and this others node.
            if (!player.hasPermission(plugin.PermissionsFile.getString("Permissions.GamemodeOthersCommand"))) {
                player.sendMessage(plugin.MessagesFile.getString("General.NoPermissions").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                return false;
            }

            // The order is mode first, then player name: args {"1", name} targets that player, and
            // the result is null when no online player matches.
            Player target = Bukkit.getPlayer(args[1]);

            try {
                Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                player.sendMessage(plugin.MessagesFile.getString("General.WrongSyntax").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                return false;
            }
            // The mode is checked before the target, so args {"7", unknownName} gives the
            // wrong-mode reply rather than player-not-found; a valid mode with an unknown name
            // gives player-not-found and changes nothing.
            if (Integer.parseInt(args[0]) == 0) {
                if (target != null) {
                    target.setGameMode(GameMode.SURVIVAL);
                    // %target% is substituted before %gamemode%; both come after the & conversion,
                    // so neither value has its & characters turned into colour codes.
                    player.sendMessage(plugin.MessagesFile.getString("General.GamemodePlayerMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%target%", target.getDisplayName()).replace("%gamemode%", "Survival"));
                } else {
                    player.sendMessage(plugin.MessagesFile.getString("General.PlayerNotFound").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                }
            } else if (Integer.parseInt(args[0]) == 1) {
                if (target != null) {
                    target.setGameMode(GameMode.CREATIVE);
                    player.sendMessage(plugin.MessagesFile.getString("General.GamemodePlayerMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%target%", target.getDisplayName()).replace("%gamemode%", "Creative"));
                } else {
                    player.sendMessage(plugin.MessagesFile.getString("General.PlayerNotFound").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                }
            } else if (Integer.parseInt(args[0]) == 2) {
                if (target != null) {
                    target.setGameMode(GameMode.ADVENTURE);
                    player.sendMessage(plugin.MessagesFile.getString("General.GamemodePlayerMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%target%", target.getDisplayName()).replace("%gamemode%", "Adventure"));
                } else {
                    player.sendMessage(plugin.MessagesFile.getString("General.PlayerNotFound").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                }
            } else if (Integer.parseInt(args[0]) == 3) {
                if (target != null) {
                    target.setGameMode(GameMode.SPECTATOR);
                    player.sendMessage(plugin.MessagesFile.getString("General.GamemodePlayerMessage").replace("%prefix%", plugin.PREFIX).replace("&", "§").replace("%target%", target.getDisplayName()).replace("%gamemode%", "Spectator"));
                } else {
                    player.sendMessage(plugin.MessagesFile.getString("General.PlayerNotFound").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
                }
            } else {
                player.sendMessage(plugin.MessagesFile.getString("General.WrongMode").replace("%prefix%", plugin.PREFIX).replace("&", "§"));
            }

        }
        return false;
    }
}
