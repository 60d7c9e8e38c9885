/*
 * Fetches the latest published version of a Spigot resource, identified by its numeric id, over
 * HTTP in an asynchronous scheduler task, and hands it to a callback.
 */
package de.priralia.jdessentials.utils;

import de.priralia.jdessentials.main.Main;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;

public class UpdateChecker {

    private final Main plugin;
    private final int resourceId;

    public UpdateChecker(Main plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    // Asks the Spigot update API off the server thread; the consumer gets the latest version of the resource
    public void getVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String api = System.getProperty("jdessentials.updateApi", "https://api.spigotmc.org");
            // Only the first whitespace-separated token of the reply reaches the consumer, and an
            // empty reply calls nothing; the consumer runs on the task's thread, not the server
            // thread.
            try (InputStream inputStream = new URL(api + "/legacy/update.php?resource=" + resourceId).openStream(); Scanner scanner = new Scanner(inputStream)) {
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException e) {
                // An HTTP error status such as 404 also surfaces as an IOException, so it is
                // logged here and the consumer is never called.
                plugin.getLogger().info("Unable to check for updates: " + e.getMessage());
            }
        });
    }
}
