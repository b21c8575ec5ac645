/*
 * Handles a chat management command that takes exactly one case-insensitive argument. "reload"
 * re-reads the plugin config. "off" and "on" set the shared chat state on the plugin and announce
 * the change to the server. "clear" sends each online player a run of blank lines and then a
 * configured notice. The chat listener checks the state set here before it cancels messages.
 */
package com.gallara.managechat.commands;

import com.gallara.managechat.ChatState;
import com.gallara.managechat.ManageChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandeChat implements CommandExecutor {

    private ManageChat instance;

    public String color(String arg){
        return ChatColor.translateAlternateColorCodes('&', arg);
    }

    public CommandeChat(ManageChat manageChat){
        this.instance = manageChat;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender.hasPermission(instance.getConfig().getString("chat.chat-manage-permission"))){
            // Zero or several arguments go to the usage message; only a single word reaches the
            // switch.
            if(args.length == 1){
                // A single argument that matches no case falls through to the final return false
                // without any message of its own.
                switch (args[0].toLowerCase()){
                    case "reload":
                        // After the reload, every handler that reads the config gets the new
                        // values, including the permission names.
                        instance.reloadConfig();
                        sender.sendMessage("§aConfig reloaded !");
                        return true;
                    case "off":
                        // The state is changed before the announcement, so chat is already closed
                        // when players see the message.
                        instance.setState(ChatState.OFF);
                        Bukkit.broadcastMessage(color(instance.getConfig().getString("chat.chat-disabled-broadcast")));
                        return true;
                    case "on":
                        instance.setState(ChatState.ON);
                        Bukkit.broadcastMessage(color(instance.getConfig().getString("chat.chat-enabled-broadcast")));
                        return true;
                    case "clear":
                        for(Player players : Bukkit.getOnlinePlayers()){
                            // 250 blank lines push earlier messages out of view; the loop ends
                            // when i reaches 250.
                            for(int i=0;i != 250;i++){
                                players.sendMessage(" ");
                            }
                            players.sendMessage(color(instance.getConfig().getString("chat.chat-clear-message")));
                            // This console line is printed once for each online player, not once
                            // for each clear.
                            System.out.println("Chat clear !");
                        }
                        return true;
                }
            }else{
                sender.sendMessage(color(instance.getConfig().getString("chat.error-usage")));
            }
        }else{
            sender.sendMessage(color(instance.getConfig().getString("chat.no-perm-message")));
        }




        // On an error, returning false makes Bukkit also show the usage from plugin.yml.
        return false;
    }
}
