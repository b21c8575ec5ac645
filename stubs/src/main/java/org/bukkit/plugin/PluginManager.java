// Stand-in for the Bukkit API (no registry here serves it): only what ManageChat calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);
}
