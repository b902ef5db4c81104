/*
 * Cancels tab completion for a player whose typed buffer starts with a blocked command, or with
 * any command when block-all-commands is set, unless the player holds a bypass permission for it.
 * Senders that are not players are never affected.
 */
package org.zenvevik.events;

import java.util.List;
import java.util.Locale;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.TabCompleteEvent;
import org.zenvevik.ZenveVik;

public class OnTabComplete implements Listener {

    @EventHandler
    public void OnPlayerTabComplete(TabCompleteEvent e){

        // Uses the same label extraction as the preprocess listener, and an empty buffer yields an
        // empty label.
        String commandName = e.getBuffer().replaceAll("/", "").split(" ")[0];

        List<String> blockedCommands  = ZenveVik.getPlugin().getConfig().getStringList("blocked-commands");

        if(
                (isBlocked(blockedCommands, commandName) || ZenveVik.getPlugin().getConfig().getBoolean("block-all-commands"))
                && e.getSender() instanceof Player)
        {

            if(e.getSender().hasPermission("commandblocker.bypass." + baseName(commandName))
                    || e.getSender().hasPermission("commandblocker.bypass." + commandName.toLowerCase(Locale.ROOT))){
                // A bypass on either the base name or the full lower-cased label lets completion
                // proceed.
                return;
            }

            e.setCancelled(true);
        }
    }

    private static String baseName(String label){
        return label.substring(label.lastIndexOf(':') + 1).toLowerCase(Locale.ROOT);
    }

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
