package com.gallara.managechat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/** Loads ManageChat through the stand-in server's loader and types lines as its console does. */
class ManageChatTest {

    /**
     * PluginCommand.execute sends this after the executor returns false, so it follows each
     * rejected /chat.
     */
    private static final String CHAT_USAGE = "/chat <on|off|clear|reload>\n";

    /**
     * JUnit gives each test a fresh folder, so config.yml is copied anew and edits never carry
     * over to another test.
     */
    @TempDir
    File plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private String greeting;

    @BeforeEach
    void start() throws Exception {
        // The constructor makes this the Server.current that Bukkit's static calls reach.
        server = new Server(plugins, new PrintStream(out, true, "UTF-8"));
        server.load(getClass().getClassLoader());
        greeting = type("join alice managechat.chat managechat.broadcast managechat.staff", "join bob",
                "join carol managechat.bypass managechat.staff");
    }

    /** Types the lines and returns what was printed since the last call. */
    private String type(String... lines) throws Exception {
        for (String line : lines) {
            server.input(line);
        }
        String printed = new String(out.toByteArray(), UTF_8);
        out.reset();
        return printed;
    }

    private void edit(String from, String to) throws Exception {
        // The loader names the data folder after plugin.yml's name, so this is the file
        // saveDefaultConfig copied.
        Path config = plugins.toPath().resolve("ManageChat/config.yml");
        // This is a plain text replace: if the text is absent, the file stays the same and no
        // error is raised.
        Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace(from, to).getBytes(UTF_8));
    }

    @Test
    void enablingSavesTheConfigAndGreetsTheConsole() throws Exception {
        // Joining prints nothing, so the enable message is the whole greeting.
        assertEquals("§cPlugin by Sample_Author\n", greeting);
        assertTrue(new File(plugins, "ManageChat/config.yml").isFile());
    }

    @Test
    void chatOffSilencesAllButBypass() throws Exception {
        String printed = type("alice: /chat off", "bob: hello", "carol: still here");
        assertTrue(printed.contains("[bob] §cThe chat has been disabled.\n"));
        assertTrue(printed.contains("[bob] §cThe chat is disabled.\n"));
        assertFalse(printed.contains("<bob> hello"));
        assertTrue(printed.contains("[bob] <carol> still here\n"));
    }

    @Test
    void chatOnLetsChatFlowAgain() throws Exception {
        type("alice: /chat off");
        assertTrue(type("alice: /chat on").contains("[bob] §aThe chat has been enabled.\n"));
        assertTrue(type("bob: hello").contains("[carol] <bob> hello\n"));
    }

    @Test
    void clearSendsBlankLinesThenTheMessage() throws Exception {
        // Each blank is a single-space message, which prints after bob's prefix as "[bob]  ". Bob
        // receives 250 of them before the notice.
        String blank = String.join("", Collections.nCopies(250, "[bob]  \n"));
        assertTrue(type("alice: /chat clear").contains(blank + "[bob] §aThe chat has been cleared.\n"));
    }

    @Test
    void reloadUsesTheEditedConfig() throws Exception {
        type("bob: hi");
        edit("[Broadcast]", "[News]");
        assertEquals("[alice] §aConfig reloaded !\n", type("alice: /chat reload"));
        assertTrue(type("alice: /broadcast hi").contains("[bob] §6[News] §fhi \n"));
    }

    @Test
    void broadcastReachesEveryPlayer() throws Exception {
        String printed = type("alice: /broadcast hello all");
        assertTrue(printed.contains("[bob] §6[Broadcast] §fhello all \n[carol] §6[Broadcast] §fhello all \n"));
    }

    @Test
    void staffLineGoesToStaffOnly() throws Exception {
        String line = " §c[Staff] §7alice: §fmeeting\n";
        // Exact equality proves bob gets nothing and the plain <alice> line never prints, so the
        // event was cancelled.
        assertEquals("[alice]" + line + "[carol]" + line, type("alice: !meeting"));
    }

    @Test
    void mentionPingsThePlayer() throws Exception {
        String printed = type("bob: hi @alice");
        assertTrue(printed.contains("[alice] sound BLOCK_NOTE_BLOCK_PLING 20.0 1.0\n[alice] §ebob mentioned you!\n"));
        // 'malice' contains 'alice' without an @, so it must not count as a mention.
        assertFalse(type("bob: no malice meant").contains("mentioned"));
    }

    @Test
    void managechatShowsInformationThenUsage() throws Exception {
        // Typed without a name, the command comes from the console, whose lines carry no prefix.
        // The final /managechat is the usage sent after a false return.
        assertEquals("§c -- §aManage§bChat§8 1.4 by §3Sample_Author §c-- \n   \n§7https://managechat.example/ \n  \n/managechat\n",
                type("/managechat"));
    }

    @Test
    void chatCommandErrors() throws Exception {
        String usage = "[alice] §cUsage: /chat <on|off|clear|reload>\n[alice] " + CHAT_USAGE;
        String noPermission = "[bob] §cYou do not have permission.\n[bob] " + CHAT_USAGE;
        // No argument and two arguments both give usage. Bob lacks managechat.chat and is refused,
        // so chat stays on.
        assertEquals(usage + usage + noPermission, type("alice: /chat", "alice: /chat on off", "bob: /chat off"));
        assertTrue(type("bob: hello").contains("[alice] <bob> hello"));
    }

    @Test
    void broadcastErrors() throws Exception {
        assertEquals("[alice] §cUsage: /broadcast <message>\n[alice] /broadcast <message>\n"
                + "[bob] §cYou do not have permission.\n[bob] /broadcast <message>\n",
                type("alice: /broadcast", "bob: /broadcast hi"));
    }

    @Test
    void mentionSwitchedOffStaysSilent() throws Exception {
        // No reload follows, so this passes only if the setting is read after the edit.
        edit("mention: true", "mention: false");
        assertFalse(type("bob: hi @alice").contains("mentioned"));
    }

    @Test
    void nonStaffSymbolLineIsPlainChat() throws Exception {
        assertTrue(type("bob: !hello").contains("[alice] <bob> !hello\n"));
    }
}
