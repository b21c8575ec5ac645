/*
 * Starts the chat-management plugin: on enable it writes the default config, then registers three
 * chat listeners and three commands, each given this plugin instance so they can read the config
 * and share the chat state through isState and setState. The default config is saved first so that
 * listeners and commands reading it find its defaults.
 */
package com.gallara.managechat;

import com.gallara.managechat.commands.CommandeBroadcast;
import com.gallara.managechat.commands.CommandeChat;
import com.gallara.managechat.listeners.ChatListener;
import com.gallara.managechat.listeners.MentionListener;
import com.gallara.managechat.listeners.StaffChatListener;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class ManageChat extends JavaPlugin implements CommandExecutor {

    /**
     * Null until setState is first called, so until then isState is true only for a null argument.
     */
    private ChatState state;

    @Override
    public void onEnable() {
        // Plugin startup logic
        this.saveDefaultConfig();
        this.registerListeners();
        this.registerCommands();
        Bukkit.getConsoleSender().sendMessage("§cPlugin by Sample_Author");

    }

    @Override
    public void onDisable() {
    }

    public boolean isState(ChatState state) { return this.state == state; }

    public void setState(ChatState state) { this.state = state; }

    public void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new ChatListener(this), this);
        Bukkit.getPluginManager().registerEvents(new StaffChatListener(this), this);
        Bukkit.getPluginManager().registerEvents(new MentionListener(this), this);
    }

    public void registerCommands() {
        this.getCommand("chat").setExecutor(new CommandeChat(this));
        // getCommand returns null for a name not declared in the plugin descriptor, so each of
        // these names must be declared there or enabling fails with an exception.
        this.getCommand("broadcast").setExecutor(new CommandeBroadcast(this));

        this.getCommand("managechat").setExecutor(new CommandExecutor() {
            @Override
            public boolean onCommand(CommandSender commandSender, Command command, String alias, String[] args) {

                commandSender.sendMessage("§c -- §aManage§bChat§8 1.4 by §3Sample_Author §c-- \n   " );
                commandSender.sendMessage("§7https://managechat.example/ \n  ");
                // Returning false makes Bukkit also send the command's usage text after these two
                // lines.
                return false;
            }
        });
    }
}
