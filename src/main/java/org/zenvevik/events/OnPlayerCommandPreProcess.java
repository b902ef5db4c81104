/*
 * Cancels a player's command when its label is listed in blocked-commands or block-all-commands is
 * set, unless the player has the bypass permission for the base name or for the full lower-cased
 * label, and then sends the configured blocked-message with & colour codes translated.
 */
package org.zenvevik.events;

import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.zenvevik.ZenveVik;

public class OnPlayerCommandPreProcess implements Listener {

    @EventHandler
    public void OnCommandPreProcess(PlayerCommandPreprocessEvent e){

        // Removes every slash and keeps the first space-separated word, so "/minecraft:give Bob 1"
        // gives the label "minecraft:give".
        String label = e.getMessage().replaceAll("/", "").split(" ")[0];

        if((isBlocked(ZenveVik.getPlugin().getConfig().getStringList("blocked-commands"), label)
                || ZenveVik.getPlugin().getConfig().getBoolean("block-all-commands"))
                && !e.getPlayer().hasPermission("commandblocker.bypass." + baseName(label))
                && !e.getPlayer().hasPermission("commandblocker.bypass." + label.toLowerCase(Locale.ROOT))){

            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', ZenveVik.getPlugin().getConfig().getString("blocked-message")));
        }
    }

    /**
     * Drops any prefix up to the last ':' and lower-cases, so "Minecraft:Give" becomes "give".
     */
    private static String baseName(String label){
        return label.substring(label.lastIndexOf(':') + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Matches each non-null entry case-insensitively against the full label or its base name, so
     * an entry "give" also blocks "minecraft:give".
     */
    private static boolean isBlocked(List<String> blocked, String label){
        String base = baseName(label);
        for(String entry : blocked){
            if(entry != null && (entry.equalsIgnoreCase(label) || entry.equalsIgnoreCase(base))){
                return true;
            }
        }
        return false;
    }
}
