/*
 * Cancels player chat while the plugin's shared state is OFF, unless the speaker holds the
 * configured bypass permission, and tells the blocked player why.
 */
package com.gallara.managechat.listeners;

import com.gallara.managechat.ChatState;
import com.gallara.managechat.ManageChat;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    private ManageChat instance;

    public String color(String arg){
        return ChatColor.translateAlternateColorCodes('&', arg);
    }

    public ChatListener(ManageChat manageChat){
        this.instance = manageChat;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event){

        // When the state is ON, or the player can bypass, nothing is changed and the message is
        // delivered as usual.
        if(instance.isState(ChatState.OFF) && !event.getPlayer().hasPermission(instance.getConfig().getString("chat.bypass-chat-permission"))){
            event.setCancelled(true);
            event.getPlayer().sendMessage(color(instance.getConfig().getString("chat.chat-off-message")));
        }


    }

}
