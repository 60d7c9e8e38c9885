/*
 * Checks each player command that op Steve uses on himself and on Alex: heal and feed, clearing
 * inventories, kill, time and weather, teleports, gamemodes, flight, clearing chat, vanish and
 * viewing an inventory. joinBoth gives every test a fresh pair of players. The expected replies
 * come from messages.yml through text and toAlex, so the checks follow the configured wording
 * rather than fixed strings.
 */
package de.priralia.jdessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.GameMode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** An op, Steve, uses the commands on himself and on Alex. */
class PlayerCommandsTest extends ServerTest {

    /**
     * Set again before every test by joinBoth.
     */
    private StandInPlayer steve;
    private StandInPlayer alex;

    @BeforeEach
    void joinBoth() {
        steve = op("Steve");
        alex = join("Alex");
    }

    private String toAlex(String key) {
        // The reply always names Alex as the target, even when the command spells the name in
        // lower case, as /heal alex does.
        return text(key).replace("%target%", "Alex");
    }

    @Test
    void healAndFeed() {
        // hurt lowers Steve's health to 5 and Alex's to 4, as the feed check below shows, so heal
        // has something to restore.
        server.console("hurt Steve 5 3");
        server.console("hurt Alex 4 2");
        assertEquals(List.of(text("HealMessage")), type(steve, "/heal"));
        assertEquals(List.of(toAlex("HealPlayerMessage")), type(steve, "/heal alex"));
        // Heal fills both health and food to 20 for the sender and for the target.
        assertEquals(List.of(20.0, 20, 20.0, 20), List.of(steve.health, steve.food, alex.health, alex.food));

        server.console("hurt Steve 5 3");
        server.console("hurt Alex 4 2");
        assertEquals(List.of(text("FeedMessage")), type(steve, "/feed"));
        assertEquals(List.of(toAlex("FeedPlayerMessage")), type(steve, "/feed Alex"));
        // Feed restores only food: health stays at the 5 and 4 that hurt left.
        assertEquals(List.of(5.0, 20, 4.0, 20), List.of(steve.health, steve.food, alex.health, alex.food));
    }

    @Test
    void clear() {
        server.console("give Steve RED_DYE");
        server.console("give Alex BLUE_DYE");
        assertEquals(List.of(text("ClearInventoryMessage")), type(steve, "/clear"));
        // After a clear, every slot of the inventory is null.
        assertTrue(Arrays.stream(steve.inventory.items).allMatch(Objects::isNull));
        assertEquals(List.of(toAlex("ClearPlayerInventoryMessage")), type(steve, "/clear Alex"));
        assertTrue(Arrays.stream(alex.inventory.items).allMatch(Objects::isNull));
    }

    @Test
    void kill() {
        assertEquals(List.of(toAlex("KillPlayerMessage")), type(steve, "/kill Alex"));
        // Killing Alex sets only his health to 0; Steve stays at 20 until he kills himself.
        assertEquals(0, alex.health);
        assertEquals(20, steve.health);
        assertEquals(List.of(text("KillSelfMessage")), type(steve, "/kill"));
        assertEquals(0, steve.health);
    }

    @Test
    void timeAndWeather() {
        assertEquals(List.of(text("NightMessage").replace("%world%", "world")), type(steve, "/night"));
        // The world is named world, and that name fills %world% in each reply.
        assertEquals(13000, server.world.time);
        assertEquals(List.of(text("DayMessage").replace("%world%", "world")), type(steve, "/day"));
        assertEquals(1000, server.world.time);
        assertEquals(List.of(text("RainMessage").replace("%world%", "world")), type(steve, "/rain"));
        assertTrue(server.world.storm);
        assertEquals(List.of(text("SunMessage").replace("%world%", "world")), type(steve, "/sun"));
        assertFalse(server.world.storm);
    }

    @Test
    void tpAndTpHere() {
        server.console("move Alex 5 70 5");
        assertEquals(List.of(toAlex("TPMessage")), type(steve, "/tp Alex"));
        assertEquals("5.0 70.0 5.0", at(steve));
        server.console("move Steve -3 60 8");
        assertEquals(List.of(toAlex("TPHereMessage")), type(steve, "/tphere alex"));
        assertEquals("-3.0 60.0 8.0", at(alex));
        assertEquals("-3.0 60.0 8.0", at(steve));
    }

    @Test
    void gamemode() {
        String[] names = {"Survival", "Creative", "Adventure", "Spectator"};
        // The mode number indexes both names and GameMode.values(), so 1 gives Creative and
        // CREATIVE. Counting down leaves Steve in survival, which the last check relies on after
        // only Alex's mode changes.
        for (int mode = 3; mode >= 0; mode--) {
            assertEquals(List.of(text("GamemodeMessage").replace("%gamemode%", names[mode])), type(steve, "/gamemode " + mode));
            assertEquals(GameMode.values()[mode], steve.gameMode);
        }
        assertEquals(List.of(toAlex("GamemodePlayerMessage").replace("%gamemode%", "Creative")), type(steve, "/gamemode 1 Alex"));
        assertEquals(GameMode.CREATIVE, alex.gameMode);
        assertEquals(GameMode.SURVIVAL, steve.gameMode);
    }

    @Test
    void flyTogglesForOneselfAndAnother() {
        assertEquals(List.of(text("FlyOnMessage")), type(steve, "/fly"));
        // Fly switches allowFlight and flying together, and turning it on for Steve leaves Alex
        // unchanged.
        assertEquals(List.of(true, true, false), List.of(steve.allowFlight, steve.flying, alex.allowFlight));
        assertEquals(List.of(text("FlyOffMessage")), type(steve, "/fly"));
        assertEquals(List.of(false, false), List.of(steve.allowFlight, steve.flying));
        assertEquals(List.of(toAlex("FlyOnPlayerMessage")), type(steve, "/fly Alex"));
        assertEquals(List.of(true, true), List.of(alex.allowFlight, alex.flying));
        assertEquals(List.of(toAlex("FlyOffPlayerMessage")), type(steve, "/fly Alex"));
        assertEquals(List.of(false, false), List.of(alex.allowFlight, alex.flying));
    }

    @Test
    void clearChatSendsEveryoneBlankLinesAndWhoClearedIt() {
        type(steve, "/clearchat");
        // 100 blank lines and then the notice naming Steve; both players, the sender included, get
        // exactly this sequence.
        List<String> expected = new ArrayList<>(Collections.nCopies(100, " "));
        expected.add(text("ClearChatMessage").replace("%player%", "Steve"));
        assertEquals(expected, alex.received);
        assertEquals(expected, steve.received);
    }

    @Test
    void vanishHidesAndShowsAgain() {
        assertEquals(List.of(text("VanishInvisible")), type(steve, "/vanish"));
        // Vanish is checked from Alex's side: Steve enters Alex's hidden set and leaves it again.
        assertTrue(alex.hidden.contains(steve));
        assertEquals(List.of(text("VanishVisible")), type(steve, "/vanish"));
        assertFalse(alex.hidden.contains(steve));
    }

    @Test
    void seeInventoryOpensTheTargetsInventory() {
        server.console("give Alex RED_DYE");
        // Opening another player's inventory sends no chat reply.
        assertEquals(List.of(), type(steve, "/seeinventory Alex"));
        // Steve sees Alex's own inventory object, not a copy, and Alex has nothing open.
        assertSame(alex.inventory, steve.open);
        assertTrue(steve.open.items[0].toString().startsWith("RED_DYE"));
        assertNull(alex.open);
    }
}
