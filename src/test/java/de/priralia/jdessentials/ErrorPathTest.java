/*
 * Checks the refusals: the console using player-only commands, a player without op using any
 * command, unknown or absent target names, and bad gamemode arguments. Each loop passes the
 * command as the assertion message, so a failure names the command that broke.
 */
package de.priralia.jdessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class ErrorPathTest extends ServerTest {

    @Test
    void theConsoleCanNotUsePlayerCommands() {
        for (String command : List.of("spawn", "setspawn", "spawnsetupgui", "heal", "clear", "kill", "feed", "day", "night", "rain",
                "sun", "tp", "tphere", "gamemode", "fly", "clearchat", "vanish", "jdhelp", "setwarp", "deletewarp", "warps", "warp",
                "seeinventory")) {
            // Each command is sent with no arguments as the console, which should get
            // SenderNotAPlayer and nothing else.
            assertEquals(List.of(text("SenderNotAPlayer")), type(null, "/" + command), command);
        }
    }

    @Test
    void aPlayerWhoIsNotOpHasNoPermissions() {
        StandInPlayer alex = join("Alex");
        join("Steve");
        for (String command : List.of("heal", "heal Steve", "clear", "clear Steve", "kill", "kill Steve", "feed", "feed Steve", "day",
                "night", "rain", "sun", "tp Steve", "tphere Steve", "gamemode 1", "gamemode 1 Steve", "fly", "fly Steve", "vanish",
                "clearchat", "jdhelp", "spawnsetupgui", "setspawn", "setwarp a", "deletewarp a", "seeinventory Steve", "reloadallconfigs")) {
            assertEquals(List.of(text("NoPermissions")), type(alex, "/" + command), command);
        }
        // Steve's health is still 20, so the refused /kill Steve had no effect.
        assertEquals(20, server.players.get("steve").health);
    }

    @Test
    void unknownAndMissingPlayers() {
        StandInPlayer steve = op("Steve");
        // /gamemode gets a mode number before the name, so here too the unknown name reaches the
        // player lookup.
        for (String command : List.of("heal", "clear", "kill", "feed", "tp", "tphere", "fly", "seeinventory", "gamemode 1")) {
            assertEquals(List.of(text("PlayerNotFound")), type(steve, "/" + command + " Nobody"), command);
        }
        for (String command : List.of("tp", "tphere", "seeinventory")) {
            // These commands need a target and answer SpecifyAPlayer when no name is given.
            assertEquals(List.of(text("SpecifyAPlayer")), type(steve, "/" + command), command);
        }
    }

    @Test
    void wrongGamemodes() {
        StandInPlayer steve = op("Steve");
        assertEquals(List.of(text("SpecifyAMode")), type(steve, "/gamemode"));
        // A mode name in place of a number is wrong syntax, with or without a target, while a
        // number such as 7 is a wrong mode.
        assertEquals(List.of(text("WrongSyntax")), type(steve, "/gamemode creative"));
        assertEquals(List.of(text("WrongSyntax")), type(steve, "/gamemode creative Steve"));
        assertEquals(List.of(text("WrongMode")), type(steve, "/gamemode 7"));
        assertEquals(List.of(text("WrongMode")), type(steve, "/gamemode 7 Steve"));
    }
}
