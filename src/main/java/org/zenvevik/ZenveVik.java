/*
 * Plugin entry point that publishes itself through a static accessor and then runs the config,
 * command and listener setup in that order.
 */
package org.zenvevik;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.zenvevik.setup.Setup;

public final class ZenveVik extends JavaPlugin {

    private static ZenveVik plugin;

    @Override
    public void onEnable() {

        // Setup reads the plugin through getPlugin(), so this assignment must come first.
        plugin = this;
        Bukkit.getLogger().info("[ZenveVik] Plugin has started.");
        Setup.config();
        Setup.commands();
        Setup.events();


    }

    @Override
    public void onDisable() {
        Bukkit.getLogger().info("[ZenveVik] Plugin has stopped.");
    }

    public static ZenveVik getPlugin() {
        return plugin;
    }
}
