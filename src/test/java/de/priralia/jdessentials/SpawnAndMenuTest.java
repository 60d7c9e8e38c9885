/*
 * Checks the spawn point. /setspawn stores the player's position and /spawn still reaches it after
 * a restart, the spawn setup menu sets it on a click, and the help menu leads through the setup
 * menus and sends the wiki link. Menus are clicked through console lines naming a slot, and
 * steve.open shows which menu is open, or null once it closes.
 */
package de.priralia.jdessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInInventory;
import standin.StandInPlayer;

class SpawnAndMenuTest extends ServerTest {

    @Test
    void setSpawnIsKeptAndSpawnTakesThePlayerThere() throws Exception {
        StandInPlayer steve = op("Steve");
        assertEquals(List.of(text("SpawnNotFound")), type(steve, "/spawn"));
        server.console("move Steve 10 70 -5");
        // This reply is fixed text, not a messages.yml entry.
        assertEquals(List.of("Spawn Location saved!"), type(steve, "/setspawn"));

        // restart loads the plug-in again into the same folder, so reaching the spot afterwards
        // shows the location was written to disk.
        restart();
        steve = join("Steve");
        assertEquals(List.of(text("TeleportedToSpawn")), type(steve, "/spawn"));
        assertEquals("10.0 70.0 -5.0", at(steve));
    }

    @Test
    void spawnSetupMenuSetsTheSpawn() {
        StandInPlayer steve = op("Steve");
        type(steve, "/spawnsetupgui");
        assertEquals("§a§l[Spawn Setup]", steve.open.title);
        // Slot 7 shows the current spawn, and before one is set it reads Spawn is not set.
        assertTrue(steve.open.items[7].toString().contains("§cSpawn is not set!"));

        server.console("move Steve 3 65 4");
        StandInInventory menu = steve.open;
        // Clicking slot 1 sets the spawn where Steve now stands, 3 65 4, and closes the menu,
        // while the button stays in its slot.
        server.console("click Steve 1");
        assertEquals(List.of(text("SpawnHasBeenSet")), steve.received);
        assertNotNull(menu.items[1]);
        assertNull(steve.open);

        type(steve, "/spawnsetupgui");
        // When the menu is opened again, slot 7 lists the world and coordinates of the saved
        // spawn.
        assertTrue(steve.open.items[7].toString().contains("[§6World: §eworld, §6X: §e3.0, §6Y: §e65.0, §6Z: §e4.0"));
        server.console("move Steve 0 64 0");
        type(steve, "/spawn");
        assertEquals("3.0 65.0 4.0", at(steve));
    }

    @Test
    void helpMenuOpensTheSetupMenusAndSendsTheWiki() {
        StandInPlayer steve = op("Steve");
        type(steve, "/jdhelp");
        StandInInventory help = steve.open;
        assertEquals("§a§l[Help Menu]", help.title);
        // Slot 10 opens the Setup Menu from the help menu, and slot 10 there opens Spawn Setup;
        // the clicked slot stays filled each time.
        server.console("click Steve 10");
        assertNotNull(help.items[10]);
        StandInInventory setup = steve.open;
        assertEquals("§a§l[Setup Menu]", setup.title);
        server.console("click Steve 10");
        assertNotNull(setup.items[10]);
        assertEquals("§a§l[Spawn Setup]", steve.open.title);

        type(steve, "/jdhelp");
        server.console("click Steve 16");
        // Slot 16 closes the help menu and sends the wiki message instead of opening a menu.
        assertNull(steve.open);
        assertEquals(List.of("§aTo open our wiki click this Message! <https://wiki.example/essentials>"), steve.received);
    }
}
