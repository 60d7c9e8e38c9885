// Stand-in for a Minecraft server (Spigot 1.20) for JDEssentials: no registry here serves one.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Loads the plug-ins of a folder, holds one world and the players joined from its console, dispatches their
 * commands and fires their events. An op has every permission, anyone else none.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {

    public final StandInWorld world = new StandInWorld("world");
    public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    public final List<String> consoleReceived = new CopyOnWriteArrayList<>();
    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final Set<String> ops = new HashSet<>();
    private final Set<String> joinedBefore = new HashSet<>();

    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Loads every jar of ./plugins/, then reads console lines until "stop" or the end of input. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        StandInServer server = new StandInServer(new File("plugins"));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
        System.exit(0);
    }

    /** Reads the plugin.yml that the loader finds, registers its commands and enables its main class. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name));
        }
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public void stop() {
        plugins.forEach(plugin -> plugin.setEnabled(false));
    }

    /** One console line: see the README. */
    public void console(String line) {
        line = line.trim();
        int colon = line.indexOf(": /");
        if (line.startsWith("/")) {
            dispatchCommand(this, line.substring(1));
            return;
        } else if (colon > 0) {
            dispatchCommand(player(line.substring(0, colon)), line.substring(colon + 3));
            return;
        }
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "op" -> ops.add(words[1].toLowerCase());
            case "quit" -> quit(player(words[1]));
            case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
            case "move" -> player(words[1]).location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
            case "hurt" -> {
                player(words[1]).health = Double.parseDouble(words[2]);
                player(words[1]).food = Integer.parseInt(words[3]);
            }
            case "give" -> player(words[1]).inventory.add(new ItemStack(Material.valueOf(words[2].toUpperCase())));
            case "look" -> System.out.println(player(words[1]).look());
            case "world" -> System.out.println(world);
            default -> System.out.println("Unknown line: " + line);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // Only a command's registered name is found: neither aliases nor the plugin:command form,
        // both of which Bukkit's command map also resolves.
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = players.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void join(String name) {
        StandInPlayer player = new StandInPlayer(this, name, !joinedBefore.add(name.toLowerCase()), new Location(world, 0, 64, 0, 0, 0));
        players.put(name.toLowerCase(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        callEvent(event);
        if (event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
    }

    private void quit(StandInPlayer player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.name + " left the game");
        callEvent(event);
        players.remove(player.name.toLowerCase());
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
    }

    /** A click on a slot of the open inventory; when no listener cancels it, the item is taken out. */
    private void click(StandInPlayer player, int slot) {
        StandInInventory inventory = player.open;
        if (inventory == null) {
            System.out.println(player.name + " has no inventory open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(inventory.view(), player, inventory.items[slot]);
        callEvent(event);
        if (!event.isCancelled()) {
            inventory.setItem(slot, null);
        }
    }

    public void callEvent(Object event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    System.out.println("Could not pass event " + event.getClass().getSimpleName() + ": " + e.getCause());
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                // Handlers are kept in registration order and their priority and ignoreCancelled
                // settings are ignored, unlike Bukkit, which orders handlers by priority and can
                // skip cancelled events.
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // Runs the task at once on the calling thread, whereas Bukkit queues it for the next tick
        // of the main thread.
        task.run();
        return new BukkitTask() { };
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        // Each task gets a new thread of its own, whereas Bukkit runs async tasks on a shared
        // pool.
        new Thread(task, plugin.getDescription().getName() + " async task").start();
        return new BukkitTask() { };
    }

    @Override
    public void sendMessage(String message) {
        consoleReceived.add(message);
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public int broadcastMessage(String message) {
        // Sends to every online player and the console; Bukkit sends only to senders holding the
        // bukkit.broadcast.user permission.
        players.values().forEach(player -> player.sendMessage(message));
        sendMessage(message);
        return players.size();
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "1.20 (stand-in)";
    }

    @Override
    public boolean getOnlineMode() {
        return true;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(players.values());
    }

    @Override
    public Player getPlayer(String name) {
        // Matches the whole name only, ignoring case; Bukkit's getPlayer also falls back to the
        // closest online name that starts with the given text.
        return players.get(name.toLowerCase());
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is not passed to the inventory, whereas Bukkit keeps it as the inventory's
        // holder.
        return new StandInInventory(size, title);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
