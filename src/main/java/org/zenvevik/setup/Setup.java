/*
 * Static helpers that ZenveVik.onEnable calls to write and load the default config, attach the
 * executor and tab completer to the commandblocker command, and register the three listeners. Each
 * helper relies on getPlugin() already being set.
 */
package org.zenvevik.setup;

import org.zenvevik.ZenveVik;
import org.zenvevik.commands.MainCommand;
import org.zenvevik.events.OnPlayerCommandPreProcess;
import org.zenvevik.events.OnPlayerCommandSend;
import org.zenvevik.events.OnTabComplete;
import org.zenvevik.tab.MainCommandTab;

public class Setup {

    public static void config(){

        ZenveVik plugin = ZenveVik.getPlugin();
        plugin.getConfig().options().copyDefaults();
        // Writes the bundled config.yml only if none exists yet, and the reload then reads the
        // file from disk.
        plugin.saveDefaultConfig();
        plugin.reloadConfig();

    }

    public static void commands(){

        ZenveVik plugin = ZenveVik.getPlugin();

        plugin.getCommand("commandblocker").setExecutor(new MainCommand());
        plugin.getCommand("commandblocker").setTabCompleter(new MainCommandTab());
    }

    public static void events(){

        ZenveVik plugin = ZenveVik.getPlugin();

        plugin.getServer().getPluginManager().registerEvents(new OnPlayerCommandSend(), plugin);
        plugin.getServer().getPluginManager().registerEvents(new OnPlayerCommandPreProcess(), plugin);
        plugin.getServer().getPluginManager().registerEvents(new OnTabComplete(), plugin);
    }
}
