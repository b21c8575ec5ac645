package com.gallara.managechat;

import com.gallara.managechat.commands.CommandeBroadcast;
import com.gallara.managechat.commands.CommandeChat;
import com.gallara.managechat.listeners.ChatListener;
import com.gallara.managechat.listeners.StaffChatListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class ManageChat extends JavaPlugin {

    /**
     * Starts null, so isState(OFF) is false and chat flows until a command sets it.
     */
    private ChatState state;

    @Override
    public void onEnable() {

        // Runs first so the config keys read by listeners and commands exist.
        saveDefaultConfig();
        registerListeners();
        registerCommands();

        Bukkit.getConsoleSender().sendMessage("§cPlugin by Sample_Author");

    }

    @Override
    public void onDisable() {

    }


    public boolean isState(ChatState state){
        return this.state == state;
    }

    public void setState(ChatState state){
        this.state = state;
    }

    public void registerListeners(){
        Bukkit.getPluginManager().registerEvents(new ChatListener(this), this);
        Bukkit.getPluginManager().registerEvents(new StaffChatListener(this), this);
    }

    public void registerCommands(){
        // Throws a NullPointerException if plugin.yml does not declare the command.
        getCommand("chat").setExecutor(new CommandeChat(this));
        getCommand("broadcast").setExecutor(new CommandeBroadcast(this));
    }
}
