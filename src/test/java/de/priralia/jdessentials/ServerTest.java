package de.priralia.jdessentials;

import static org.junit.jupiter.api.Assertions.assertTrue;

import de.priralia.jdessentials.main.Main;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/** Loads the plug-in from plugin.yml into the stand-in server, as a server does, and types console lines. */
abstract class ServerTest {

    /**
     * JUnit gives each test a new empty folder, and restart keeps the same one.
     */
    @TempDir
    File plugins;
    StandInServer server;
    Main main;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(plugins);
        // The server loads the plug-in through this test's class loader and returns the instance
        // as Main.
        main = (Main) server.load(getClass().getClassLoader());
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Files written before the stop stay in the folder, so this checks what the plug-in keeps over
     * a restart.
     */
    void restart() throws Exception {
        stop();
        start();
    }

    StandInPlayer join(String name) {
        server.console("join " + name);
        // Players are kept under lower-case names.
        return server.players.get(name.toLowerCase());
    }

    StandInPlayer op(String name) {
        server.console("op " + name);
        return join(name);
    }

    /** Types a command as the player (the console for null) and gives what that one was sent for it. */
    List<String> type(StandInPlayer player, String command) {
        // Every inbox is emptied first, so the list holds only what this command caused.
        server.players.values().forEach(online -> online.received.clear());
        server.consoleReceived.clear();
        server.console(player == null ? command : player.name + ": " + command);
        // The live list is returned, so the next type call empties it.
        return player == null ? server.consoleReceived : player.received;
    }

    /** messages.yml's text for General.KEY with the prefix and colours filled in. */
    String text(String key) {
        // Every &, not only colour codes, becomes §.
        return main.MessagesFile.getString("General." + key).replace("%prefix%", main.MessagesFile.getString("General.Prefix")).replace("&", "§");
    }

    static String at(StandInPlayer player) {
        return player.location.getX() + " " + player.location.getY() + " " + player.location.getZ();
    }

    /** Changes a file of the plug-in's data folder as a server owner would. */
    void edit(String file, String from, String to) throws IOException {
        Path path = plugins.toPath().resolve("JDEssentials").resolve(file);
        String before = Files.readString(path);
        // Absent text fails here and shows the file's content, instead of leaving the file
        // unchanged unnoticed.
        assertTrue(before.contains(from), before);
        Files.writeString(path, before.replace(from, to));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, then checks once more.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
