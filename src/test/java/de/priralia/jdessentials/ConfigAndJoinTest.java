/*
 * Checks that edits to the plug-in's files on disk take effect after /reloadallconfigs, and that
 * join and quit announcements follow the config switches. Each test changes config.yml or
 * messages.yml through edit, reloads as op Steve or as the console, then compares what type
 * returns, or what a player received, with the expected lines.
 */
package de.priralia.jdessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** Join and quit messages, and edited files read again by /reloadallconfigs. */
class ConfigAndJoinTest extends ServerTest {

    @Test
    void reloadAllConfigsAppliesEditedMessagesAndSwitches() throws Exception {
        StandInPlayer steve = op("Steve");
        // The prefix and the heal text both change, so the expected heal line after the reload
        // combines the two new values, with & turned into §.
        edit("messages.yml", "'&a[&f&lJDEssentials&a]&r'", "'&b[JDE]'");
        edit("messages.yml", "&aYou have healed yourself!", "&aHealed!");
        assertEquals(List.of(), type(steve, "/reloadallconfigs"));
        assertEquals(List.of("§b[JDE] §aHealed!"), type(steve, "/heal"));

        edit("config.yml", "ClearChatMessage: true", "ClearChatMessage: false");
        type(null, "/reloadallconfigs");
        type(steve, "/clearchat");
        // With ClearChatMessage off, Steve gets only the 100 blank lines and no closing notice
        // naming who cleared the chat.
        assertEquals(Collections.nCopies(100, " "), steve.received);
    }

    @Test
    void customJoinAndQuitMessagesAreBroadcast() {
        StandInPlayer steve = join("Steve");
        assertEquals(List.of(text("JoinMessage").replace("%player%", "Alex")), type(null, "join Alex"));
        assertEquals(List.of(text("QuitMessage").replace("%player%", "Alex")), type(null, "quit Alex"));
        // Steve was already online, so his copy of the quit line shows that the broadcast reaches
        // players as well as the console.
        assertEquals(List.of(text("QuitMessage").replace("%player%", "Alex")), steve.received);
    }

    @Test
    void joinAndQuitSwitches() throws Exception {
        edit("config.yml", "CustomJoinMessage: true", "CustomJoinMessage: false");
        edit("config.yml", "CustomQuitMessage: true", "CustomQuitMessage: false");
        type(null, "/reloadallconfigs");
        // With the custom switches off, the game's own join and quit lines appear instead.
        assertEquals(List.of("§eAlex joined the game"), type(null, "join Alex"));
        assertEquals(List.of("§eAlex left the game"), type(null, "quit Alex"));

        edit("config.yml", "DisableMinecraftJoinMessage: false", "DisableMinecraftJoinMessage: true");
        edit("config.yml", "DisableMinecraftQuitMessage: false", "DisableMinecraftQuitMessage: true");
        type(null, "/reloadallconfigs");
        // Also disabling the game's messages leaves the console with no line at all.
        assertEquals(List.of(), type(null, "join Alex"));
        assertEquals(List.of(), type(null, "quit Alex"));
    }

    @Test
    void joiningPlayersAreTakenToTheSpawn() throws Exception {
        edit("config.yml", "TeleportToSpawnWhenJoin: false", "TeleportToSpawnWhenJoin: true");
        type(null, "/reloadallconfigs");
        // With spawn teleport on and no spawn stored, the joining player is told SpawnNotFound
        // before the join message.
        assertEquals(List.of(text("SpawnNotFound"), text("JoinMessage").replace("%player%", "Steve")), join("Steve").received);

        server.console("op Steve");
        server.console("move Steve 7 80 7");
        // Steve sets the spawn on the running server at 7 80 7, so Alex's later join puts him
        // there.
        type(server.players.get("steve"), "/setspawn");
        assertEquals("7.0 80.0 7.0", at(join("Alex")));
    }
}
