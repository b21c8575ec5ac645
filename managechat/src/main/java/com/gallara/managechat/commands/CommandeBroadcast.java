/*
 * Handles a broadcast command. A sender with the configured permission has all arguments joined
 * with spaces, put into the configured format at %message%, colour-translated and sent to every
 * online player. A failed permission check and a missing argument each send their own configured
 * message and return false.
 */
package com.gallara.managechat.commands;

import com.gallara.managechat.ManageChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandeBroadcast implements CommandExecutor {

    private ManageChat instance;

    /**
     * Turns '&' colour codes into Minecraft's section-sign codes, so config text such as "&a"
     * shows as green.
     */
    public String color(String arg){
        return ChatColor.translateAlternateColorCodes('&', arg);
    }

    public CommandeBroadcast(ManageChat manageChat){
        this.instance = manageChat;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender.hasPermission(instance.getConfig().getString("broadcast.permission"))) {

           if(args.length > 0){
               final StringBuilder stringBuilder = new StringBuilder();
               for(String argument : args){
                   // Each word gets a trailing space, so args {"hi", "all"} give "hi all " with a
                   // space left at the end.
                   stringBuilder.append(argument + " ");
               }
               for(Player players : Bukkit.getOnlinePlayers()){
                   // Colours are translated after the message is substituted, so '&' codes typed
                   // in the broadcast text take effect too.
                   final String msg = color(instance.getConfig().getString("broadcast.format").replace("%message%", stringBuilder.toString()));
                   players.sendMessage(msg);
               }
               return true;
           }else{
               sender.sendMessage(color(instance.getConfig().getString("broadcast.error-usage")));
           }
        }else{
            sender.sendMessage(color(instance.getConfig().getString("chat.no-perm-message")));
        }
        // On an error, returning false makes Bukkit also show the usage from plugin.yml.
        return false;
    }
}
