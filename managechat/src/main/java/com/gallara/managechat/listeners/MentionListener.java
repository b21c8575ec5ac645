/*
 * Notifies players mentioned in chat: when mention.mention is true, each space-separated word of
 * the form @name is looked up as an online player, who then hears a ping and gets the configured
 * message. A player named twice in one message is notified twice.
 */
package com.gallara.managechat.listeners;

import com.gallara.managechat.ManageChat;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MentionListener implements Listener {

    private ManageChat plugin;

    public MentionListener(ManageChat manageChat) { this.plugin = manageChat; }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // Read for every chat message, so changing the flag in the loaded config takes effect
        // without re-registering.
        if(plugin.getConfig().getBoolean("mention.mention")) {
        String[] words = e.getMessage().split(" ");

        for(String word : words) {
            // Only a word like @name is a mention
            if (word.length() < 2 || word.charAt(0) != '@') continue;
            // The name after the @ is looked up as a player name
            Player target = Bukkit.getPlayer(word.substring(1));
            if (target != null) {
                // Volume 20 at the normal sound pitch.
                target.playSound(target.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 20, 1);
                // Colour codes are translated before %player% is replaced, so & characters in the
                // sender's name stay as typed; a missing mention-message key throws here, after
                // the sound has already played.
                target.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(plugin.getConfig().getString("mention.mention-message"))).replace("%player%", e.getPlayer().getName()));
            }
        }}
    }
}
