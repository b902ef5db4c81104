/*
 * Handles the plugin's command: the single argument reload, in any case, rereads the config and
 * confirms to the sender, while anything else returns false so the usage is shown.
 */
package org.zenvevik.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.zenvevik.ZenveVik;

public class MainCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {

        if(args.length == 1 && args[0].equalsIgnoreCase("reload")){

            ZenveVik.getPlugin().reloadConfig();
            commandSender.sendMessage("[ZenveVik] Config reloaded.");
            return true;
        }

        return false;

    }
}
