// Stand-in for the Bukkit API (no registry here serves it): only what ManageChat calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {

    private Bukkit() {
    }

    public static ConsoleCommandSender getConsoleSender() {
        return Server.current.console;
    }

    public static PluginManager getPluginManager() {
        return Server.current;
    }

    /**
     * This matches only the exact name, ignoring case; Bukkit's own lookup also falls back to a
     * name prefix.
     */
    public static Player getPlayer(String name) {
        return Server.current.players.get(name.toLowerCase());
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Server.current.players.values();
    }

    public static int broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
        getConsoleSender().sendMessage(message);
        return getOnlinePlayers().size();
    }
}
