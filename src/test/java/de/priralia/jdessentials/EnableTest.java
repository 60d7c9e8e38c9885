/*
 * Checks what the first enable leaves behind: the five data files with their defaults, the
 * console's launch line, and a /heal reply built from the default prefix with & codes turned into
 * §.
 */
package de.priralia.jdessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

    @Test
    void enablingWritesTheFilesWithTheirDefaultsAndHealAnswers() throws Exception {
        Path folder = plugins.toPath().resolve("JDEssentials");
        assertTrue(Files.readString(folder.resolve("config.yml")).contains("CheckForUpdates: true"));
        assertTrue(Files.readString(folder.resolve("messages.yml")).contains("HealMessage: '%prefix% &aYou have healed yourself!'"));
        assertTrue(Files.readString(folder.resolve("permissions.yml")).contains("HealCommand: jdessentials.heal"));
        assertTrue(Files.exists(folder.resolve("warps.yml")));
        assertTrue(Files.exists(folder.resolve("locations.yml")));
        assertTrue(server.consoleReceived.contains("§aJDEssentials has been successfully launched!"));

        // The reply is the default prefix put in place of %prefix% in HealMessage.
        assertEquals(List.of("§a[§f§lJDEssentials§a]§r §aYou have healed yourself!"), type(op("Steve"), "/heal"));
    }
}
