// Stand-in for a Minecraft server (none can be had here): a console host that loads the plug-ins in ./plugins,
// lets typed players join, chat and run commands, and prints what each of them receives.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class Server implements PluginManager {

    /** The server that org.bukkit.Bukkit answers for: the one created last. */
    public static Server current;

    /** Online players by lower-case name, in joining order. */
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final File folder;
    private final PrintStream out;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        // Each new server replaces the one Bukkit answers for, whereas Bukkit itself refuses to
        // have its server set a second time.
        current = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        File[] jars = server.folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.input(line);
            } catch (Exception e) {
                server.out.println("Error: " + e);
            }
        }
        server.stop();
    }

    public void load(ClassLoader loader) throws Exception {
        JavaPlugin plugin = JavaPluginLoader.load(loader, folder);
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
            out.println("Disabled " + plugin.getClass().getSimpleName());
        }
    }

    /** One console line: "join NAME [PERMISSION...]", "NAME: TEXT" or "/COMMAND ARGS". */
    public void input(String line) throws Exception {
        line = line.trim();
        String[] words = line.split(" +");
        if (words[0].equals("join")) {
            players.put(words[1].toLowerCase(), new ConsolePlayer(words[1], Arrays.asList(words).subList(2, words.length)));
        } else if (line.startsWith("/")) {
            command(console, line.substring(1));
        } else {
            int colon = line.indexOf(": ");
            Player player = players.get(line.substring(0, colon).toLowerCase());
            String text = line.substring(colon + 2);
            if (player == null) {
                out.println("No player " + line.substring(0, colon));
            } else if (text.startsWith("/")) {
                command(player, text.substring(1));
            } else {
                chat(player, text);
            }
        }
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.split(" +");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: " + words[0]);
    }

    /** Fires the chat event through every handler in registration order; uncancelled, every player gets the line. */
    private void chat(Player player, String text) throws ReflectiveOperationException {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                handler.getValue().invoke(handler.getKey(), event);
            }
        }
        if (!event.isCancelled()) {
            for (Player other : players.values()) {
                other.sendMessage("<" + player.getName() + "> " + text);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Only public annotated one-parameter methods are taken, and they run in registration
            // order; Bukkit also collects the listener class's own non-public handlers and calls
            // them by priority.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    private class ConsolePlayer implements Player {

        private final String name;
        private final List<String> permissions;
        private final Location location = new Location();

        ConsolePlayer(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Only the exact nodes typed after join count; Bukkit also grants a permission whose
            // plugin.yml default covers the player.
            return permissions.contains(permission);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            out.println("[" + name + "] sound " + sound + " " + volume + " " + pitch);
        }
    }
}
