/*
 * Checks warps: setting, listing, using and deleting them, keeping them across a restart, and the
 * error replies. warp puts the name in place of %warpName% in a messages.yml text, so expected
 * replies follow the configured wording.
 */
package de.priralia.jdessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class WarpTest extends ServerTest {

    private String warp(String key, String name) {
        return text(key).replace("%warpName%", name);
    }

    @Test
    void warpsAreSetListedUsedDeletedAndKeptOverARestart() throws Exception {
        StandInPlayer steve = op("Steve");
        server.console("move Steve 1 2 3");
        // Warp names are stored in lower case: /setwarp A is reported, and later listed, as a.
        assertEquals(List.of(warp("WarpSet", "a")), type(steve, "/setwarp A"));
        server.console("move Steve 4 5 6");
        type(steve, "/setwarp b");
        // The names appear as a bracketed, comma-separated list, here [a, b].
        assertEquals(List.of(text("Warps").replace("%warps%", "[a, b]")), type(steve, "/warps"));
        assertEquals(List.of(warp("TeleportedToWarp", "a")), type(steve, "/warp a"));
        assertEquals("1.0 2.0 3.0", at(steve));

        restart();
        // The restarted server has no op, so Steve is made op again before using warp commands.
        steve = op("Steve");
        assertEquals(List.of(text("Warps").replace("%warps%", "[a, b]")), type(steve, "/warps"));
        type(steve, "/warp b");
        assertEquals("4.0 5.0 6.0", at(steve));
        assertEquals(List.of(warp("WarpDeleted", "a")), type(steve, "/deletewarp a"));
        assertEquals(List.of(text("Warps").replace("%warps%", "[b]")), type(steve, "/warps"));
    }

    @Test
    void warpErrors() {
        StandInPlayer steve = op("Steve");
        assertEquals(List.of(text("NoWarpsAvailable")), type(steve, "/warps"));
        for (String command : List.of("/setwarp", "/warp", "/deletewarp")) {
            // Each of the three commands needs a warp name.
            assertEquals(List.of(text("SpecifyWarpName")), type(steve, command));
        }
        assertEquals(List.of(warp("WarpNotExist", "x")), type(steve, "/warp x"));
        assertEquals(List.of(warp("WarpNotExist", "x")), type(steve, "/deletewarp x"));
        type(steve, "/setwarp a");
        // Setting an existing name is refused; deleting the only warp afterwards leaves no warps
        // to list.
        assertEquals(List.of(warp("WarkAlreadyExists", "a")), type(steve, "/setwarp a"));
        type(steve, "/deletewarp a");
        assertEquals(List.of(text("NoWarpsAvailable")), type(steve, "/warps"));
    }
}
