/*
 * Turns staff chat into a private channel. A message from a player with the staff permission that
 * starts with the configured symbol is cancelled. It is reformatted with the player's name and the
 * text after the symbol, then sent only to online players who hold that same permission.
 */
package com.gallara.managechat.listeners;

import com.gallara.managechat.ManageChat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChatListener implements Listener {



    private ManageChat plugin;

    public StaffChatListener(ManageChat plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){


        Player player = e.getPlayer();

        if(player.hasPermission(plugin.getConfig().getString("chat-staff.permission"))) {

            final String message = e.getMessage();

            // Messages without the symbol are left alone, so staff can still chat in public.
            if (message.startsWith(plugin.getConfig().getString("chat-staff.symbole"))) {
                e.setCancelled(true);
                // substring(1) on the message assumes a one-character symbol.
                final String finalMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("chat-staff.format").replace("%player%", player.getName()).replace("%msg%", message.substring(1)));
                // The permission is read from the config again for each online player during the
                // filter.
                Bukkit.getOnlinePlayers().stream().filter(players -> players.hasPermission(plugin.getConfig().getString("chat-staff.permission"))).forEach(players -> {
                    players.sendMessage(finalMessage);
                });
            }
        }
    }

}
