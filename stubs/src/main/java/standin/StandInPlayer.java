// Stand-in for a Minecraft server (Spigot 1.20) for JDEssentials: no registry here serves one.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

/** An online player; every message he receives is kept and printed after his name. */
public class StandInPlayer implements Player {

    private final StandInServer server;
    public final String name;
    private final boolean playedBefore;
    public final List<String> received = new ArrayList<>();
    public final StandInInventory inventory;
    public final Set<Player> hidden = new HashSet<>();
    public StandInInventory open;
    public Location location;
    public double health = 20;
    public int food = 20;
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean allowFlight;
    public boolean flying;

    public StandInPlayer(StandInServer server, String name, boolean playedBefore, Location location) {
        this.server = server;
        this.name = name;
        this.playedBefore = playedBefore;
        this.location = location;
        this.inventory = new StandInInventory(36, name);
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ignores the permission name and answers only whether the player is op; a real server
        // also grants permissions whose default is true to everyone and honors permission
        // attachments.
        return server.isOp(name);
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        // Always succeeds without firing PlayerTeleportEvent, which Spigot fires and a listener
        // can cancel.
        this.location = location;
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        open = (StandInInventory) inventory;
        return open.view();
    }

    @Override
    public void closeInventory() {
        open = null;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public void setHealth(double health) {
        // Any value is stored; Spigot throws IllegalArgumentException for health below zero or
        // above the maximum.
        this.health = health;
    }

    @Override
    public void setFoodLevel(int value) {
        food = value;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    @Override
    public void setFlying(boolean value) {
        flying = value;
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        hidden.add(player);
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        hidden.remove(player);
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                String url = component.getClickEvent() == null ? "" : " <" + component.getClickEvent().getValue() + ">";
                StandInPlayer.this.sendMessage(component.toPlainText() + url);
            }
        };
    }

    /** What the console's "look NAME" prints. */
    public String look() {
        List<String> unseen = hidden.stream().map(Player::getDisplayName).toList();
        return name + ": health " + health + ", food " + food + ", " + gameMode + ", allow-flight " + allowFlight + ", flying " + flying
                + "\n  at " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ()
                + "\n  inventory " + inventory
                + "\n  open " + (open == null ? "nothing" : open)
                + "\n  can't see " + unseen;
    }
}
