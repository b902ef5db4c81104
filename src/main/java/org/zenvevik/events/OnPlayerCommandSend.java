/*
 * Filters the list of commands the server sends to a player. With block-all-commands set, it keeps
 * only the commands the player has a bypass permission for. Otherwise, it removes the
 * blocked-commands entries that the player cannot bypass. Name matching is the same as in the
 * preprocess and tab-complete listeners.
 */
package org.zenvevik.events;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.zenvevik.ZenveVik;

public class OnPlayerCommandSend implements Listener {

    @EventHandler
    public void OnPlayerCommandSend(PlayerCommandSendEvent e){


        // Hiding runs when the blocked list has entries or block-all-commands is set.
        if(ZenveVik.getPlugin().getConfig().getBoolean("block-all-commands")
                || ZenveVik.getPlugin().getConfig().getStringList("blocked-commands")!=null
                && !ZenveVik.getPlugin().getConfig().getStringList("blocked-commands").isEmpty()){

            List<String> blockedCommands = ZenveVik.getPlugin().getConfig().getStringList("blocked-commands");

            if(ZenveVik.getPlugin().getConfig().getBoolean("block-all-commands")){

                // Works on a copy so entries can be removed while iterating over the event's own
                // collection.
                List<String> commandList = e.getCommands().stream().collect(Collectors.toList());

                for(String command : e.getCommands()){

                    // This branch builds the permission from the raw command string, not from the
                    // base name or a lower-cased form as the branch below does.
                    if(!e.getPlayer().hasPermission("commandblocker.bypass." +command)){
                        commandList.remove(command);
                    }
                }
                // Replaces the contents in place, because the event's collection is what gets sent
                // to the player.
                e.getCommands().clear();
                e.getCommands().addAll(commandList);
                return;

            }

            // A command is removed only when it matches an entry and the player holds neither
            // bypass permission, for example neither commandblocker.bypass.give nor
            // commandblocker.bypass.minecraft:give for "minecraft:give".
            e.getCommands().removeIf(command -> isBlocked(blockedCommands, command)
                    && !e.getPlayer().hasPermission("commandblocker.bypass." + baseName(command))
                    && !e.getPlayer().hasPermission("commandblocker.bypass." + command.toLowerCase(Locale.ROOT)));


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
