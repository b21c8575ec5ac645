// Stand-in for the Bukkit API (no registry here serves it): only what ManageChat calls.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage, CommandExecutor owner) {
        this.usage = usage;
        this.executor = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender also gets the usage. */
    public void execute(CommandSender sender, String commandLabel, String[] args) {
        // No permission check here, unlike Bukkit's execute.
        if (!executor.onCommand(sender, this, commandLabel, args)) {
            sender.sendMessage(usage.replace("<command>", commandLabel));
        }
    }
}
