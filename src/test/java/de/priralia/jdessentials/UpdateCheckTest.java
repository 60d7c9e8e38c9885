/*
 * Checks the update check run on enable. Each test writes a versions listing, starts a local HTTP
 * listener that serves it, points the jdessentials.updateApi system property at that port and
 * restarts, so the enable asks it. The answer may arrive after enable returns, so it is polled
 * with await. stopApi restores the property and stops the listener after each test.
 */
package de.priralia.jdessentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.UpdateApiStandIn;

/** Main's enable asks the update API stand-in for resource 106283. */
class UpdateCheckTest extends ServerTest {

    /**
     * The property's value when the class loads; it is put back after each test, so later tests
     * see the original setting.
     */
    private static final String NOWHERE = System.getProperty("jdessentials.updateApi");
    private UpdateApiStandIn api;

    private void enableAgainstApiListing(String version) throws Exception {
        File versions = new File(plugins, "versions.properties");
        Files.writeString(versions.toPath(), "106283=" + version + "\n");
        api = new UpdateApiStandIn(0, versions);
        System.setProperty("jdessentials.updateApi", "http://127.0.0.1:" + api.port());
        // The property is set before restart because the enable, which runs in restart, is what
        // reads it.
        restart();
    }

    @AfterEach
    void stopApi() {
        System.setProperty("jdessentials.updateApi", NOWHERE);
        if (api != null) {
            api.stop();
        }
    }

    @Test
    void theSameVersionIsNoUpdate() throws Exception {
        // Listing the plug-in's own version from its description makes the two versions equal.
        enableAgainstApiListing(main.getDescription().getVersion());
        await(() -> server.consoleReceived.contains(main.PREFIX.replace("&", "§") + " §aThere is no new update available!"));
    }

    @Test
    void anotherVersionIsAnUpdateWithItsLink() throws Exception {
        enableAgainstApiListing("9.9");
        // A different version prints the update notice and a link line; the link is awaited first,
        // then the notice is checked.
        await(() -> server.consoleReceived.contains(main.PREFIX.replace("&", "§") + " §6https://www.spigotmc.org/resources/jdessentials.106283/"));
        assertTrue(server.consoleReceived.contains(main.PREFIX.replace("&", "§") + " §cThere is a new update available!"));
    }

    @Test
    void nothingIsAskedWhenTheCheckIsSwitchedOff() throws Exception {
        edit("config.yml", "CheckForUpdates: true", "CheckForUpdates: false");
        enableAgainstApiListing("9.9");
        Thread.sleep(500);
        // With CheckForUpdates off, the listener has had no requests after half a second, and the
        // plug-in still enabled.
        assertEquals(0, api.requests.get());
        assertTrue(main.isEnabled());
    }

    @Test
    void anUnreachableApiIsLoggedAndThePluginStillEnables() throws Exception {
        // Copy-on-write, because the handler may add from the checking thread while await reads
        // the list.
        List<String> logged = new CopyOnWriteArrayList<>();
        Logger logger = Logger.getLogger("JDEssentials");
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is attached before restart so it catches the enable's log line, and removed
        // in finally so later tests do not add to this list.
        logger.addHandler(handler);
        try {
            // This test starts no listener, so the enable uses the property's original value and
            // must log the failure and stay enabled.
            restart();
            await(() -> logged.stream().anyMatch(message -> message.startsWith("Unable to check for updates")));
            assertTrue(main.isEnabled());
        } finally {
            logger.removeHandler(handler);
        }
    }
}
