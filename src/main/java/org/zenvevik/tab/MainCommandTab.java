/*
 * Suggests the single subcommand "reload" for the first argument of commandblocker, to players
 * only. Any other case returns null, which leaves Bukkit's default completion in place.
 */
package org.zenvevik.tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class MainCommandTab implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] args) {

        // Only the first argument gets suggestions, and later arguments fall through to null.
        if(command.getName().equalsIgnoreCase("commandblocker") && commandSender instanceof Player && args.length == 1){


            // IF ARG NULL
            if(args[0] == null){

                List<String> completions = new ArrayList<>();
                    completions.addAll(Arrays.asList("reload"));
                return completions;
            }

            // FILTER BY TYPED PREFIX

            List<String> completions = new ArrayList<>();

            completions.addAll(Arrays.asList("reload"));
            // Case-insensitive prefix match: "RE" keeps "reload", an empty argument keeps it too,
            // and "x" yields an empty list.
            return completions.stream().filter((s1) -> {
                return s1.toUpperCase().startsWith(args[0].toUpperCase());
            }).collect(Collectors.toList());

        }

        return null;

    }
}
