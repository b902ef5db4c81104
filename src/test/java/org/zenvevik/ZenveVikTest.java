/*
 * Tests the plugin end to end by starting the Server class on the compiled classes with a
 * temporary folder, feeding it lines of input and comparing everything it prints. Each test calls
 * start, which may first write its own config.yml. run then sends the lines in order, captures the
 * output, stops the server and drops the first printed line. Expected strings join printed lines
 * with |, the same separator run uses to split its input.
 */
package org.zenvevik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZenveVikTest {

    private static final String EDITED = "blocked-commands: [tp]\nblocked-message: '&4No'\n";
    /**
     * The refusal a player gets while the bundled config is in place.
     */
    private static final String BLOCKED = "alice: \u00A7cYou are not allowed to use this command.";

    @TempDir
    Path dir;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Path configFile(){
        return dir.resolve("plugins/ZenveVik/config.yml");
    }

    /**
     * With a null config no file is written, so the plugin creates its bundled one; otherwise the
     * given text is already on disk before the plugin enables.
     */
    private Server start(String config) throws Exception {
        if(config != null){
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), config);
        }
        // Cleared before the constructor runs, because enabling the plugin prints the start line
        // and only this server's output should count.
        out.reset();
        return new Server(Path.of("target/classes"), dir, new PrintStream(out, true));
    }

    private String printed(){
        return String.join("|", out.toString().lines().toList());
    }

    private String run(Server server, String lines) throws Exception {
        for(String line : lines.split("\\|")){
            server.handle(line);
        }
        String printed = printed();
        server.stop();
        return printed.substring(printed.indexOf('|') + 1);
    }

    @Test
    void startWritesTheBundledConfigAndKeepsAnEditedOne() throws Exception {
        start(null);
        assertEquals("[ZenveVik] Plugin has started.", printed());
        // The first start copies the bundled config byte for byte; the second start writes EDITED
        // over it first, and the refusal text proves the plugin kept the edited file.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(configFile()));
        assertEquals("alice: \u00A74No", run(start(EDITED), "alice /tp"));
    }

    @Test
    void stopLogsThatThePluginStopped() throws Exception {
        start(null).stop();
        assertEquals("[ZenveVik] Plugin has started.|[ZenveVik] Plugin has stopped.", printed());
    }

    @Test
    void reloadTakesAnEditIntoEffectAndOtherwiseShowsTheUsage() throws Exception {
        Server server = start(null);
        // The edit lands after enabling, so it only takes effect through the reload on the next
        // line; the unknown argument x makes the command fail and print its usage.
        Files.writeString(configFile(), EDITED);
        assertEquals("alice: [ZenveVik] Config reloaded.|alice: \u00A74No|console: /commandblocker reload",
                run(server, "alice /commandblocker reload|alice /tp|console /commandblocker x"));
    }

    @Test
    void listedCommandIsRefusedWithTheTranslatedMessageButNotForTheConsole() throws Exception {
        assertEquals(BLOCKED + "|console ran /pl", run(start(null), "alice /pl|console /pl"));
    }

    @Test
    void listedCommandsAreHiddenFromAJoiningPlayer() throws Exception {
        // The words after join are offered along with the registered commandblocker, and the
        // expected list shows pl and plugins removed.
        assertEquals("alice sees [tp, commandblocker]", run(start(null), "alice join pl tp plugins"));
    }

    @Test
    void completionOfAListedCommandIsCancelledButNotForTheConsole() throws Exception {
        // The trailing space leaves an empty last argument, as a client asking for the next word
        // would.
        assertEquals("alice tab cancelled|console tab [alice]", run(start(null), "alice tab /pl |console tab /pl "));
    }

    @Test
    void reloadIsOfferedForTheFirstArgumentInAnyCaseAndPlayerNamesOtherwise() throws Exception {
        // "RE" matches reload regardless of case, "x" matches nothing, and a second argument gets
        // no suggestions, so the server falls back to player names.
        assertEquals("alice tab [reload]|alice tab []|alice tab [alice]",
                run(start(null), "alice tab /commandblocker RE|alice tab /commandblocker x|alice tab /commandblocker reload "));
    }

    @Test
    void namespacedLabelIsMatchedByItsBaseNameInAnyCaseAndEitherBypassNodeLetsItThrough() throws Exception {
        String lines = "alice /Bukkit:PL|alice join Bukkit:PL|alice tab /Bukkit:PL ";
        // Each node gets a fresh server: the lines are refused, hidden and cancelled first, then
        // the same lines pass once the node is granted.
        for(String node : new String[]{"pl", "bukkit:pl"}){
            assertEquals(BLOCKED + "|alice sees [commandblocker]|alice tab cancelled|alice ran /Bukkit:PL|alice sees [Bukkit:PL, commandblocker]|alice tab [alice]",
                    run(start(null), lines + "|alice perm commandblocker.bypass." + node + "|" + lines));
        }
    }

    @Test
    void blockAllCommandsLeavesOnlyRawNameBypassNodes() throws Exception {
        // Block-all refuses /me and hides both me and commandblocker, yet the raw node for tp
        // still lets /tp run and be seen.
        assertEquals("alice: \u00A74No|alice ran /tp|alice sees [tp]|alice tab cancelled", run(start(EDITED + "block-all-commands: true\n"),
                "alice /me|alice perm commandblocker.bypass.tp|alice /tp|alice join tp me|alice tab /me "));
    }

    @Test
    void emptyBlockedListHidesNothing() throws Exception {
        assertEquals("alice sees [pl, commandblocker]", run(start("blocked-commands: []\n"), "alice join pl"));
    }
}
