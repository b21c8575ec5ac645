// Stand-in for the server's plug-in loader (no registry here serves it).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    /** Reads plugin.yml from the loader, creates the main class and gives it its data folder and commands. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
        // A command without usage gets null here; Bukkit uses "/name".
        commands.forEach((name, command) -> plugin.commands.put(name, new PluginCommand(command.get("usage"), plugin)));
        return plugin;
    }
}
