// Bukkit API stand-in, and a server that loads one plugin and drives it with lines of input.
package org.bukkit;

import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

    private final PrintStream out;
    final Logger logger = new Logger(null, null) {
        public void info(String message){
            out.println(message);
        }
    };
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final JavaPlugin plugin;

    public Server(Path pluginPath, Path dir, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        URLClassLoader loader = new URLClassLoader(new URL[]{pluginPath.toUri().toURL()});
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, info) -> commands.put(name, new PluginCommand(name, info.get("usage"))));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, dir.resolve("plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager(){
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name){
        return commands.get(name);
    }

    /**
     * Reads a line as a sender, a word and the rest: console is the server itself, and any other
     * name becomes a player on first use. join fires the send event over the rest plus every
     * registered command; perm grants the rest as permission nodes; tab fires the completion event
     * and lists player names when no suggestions come back; a word starting with / runs the
     * command. Bukkit's own Server has no such method.
     */
    public void handle(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", -1);
        CommandSender sender = words[0].equals("console") ? this : players.computeIfAbsent(words[0], StandInPlayer::new);
        List<String> rest = new ArrayList<>(List.of(words).subList(2, words.length));
        String typed = line.substring(line.indexOf('/') + 1);
        String[] parts = typed.split(" ", -1);
        PluginCommand command = commands.get(parts[0].toLowerCase());
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if(words[1].equals("join")){
            rest.addAll(commands.keySet());
            pluginManager.callEvent(new PlayerCommandSendEvent((Player) sender, rest));
            out.println(words[0] + " sees " + rest);
        }else if(words[1].equals("perm")){
            players.get(words[0]).nodes.addAll(rest);
        }else if(words[1].equals("tab")){
            List<String> suggestions = command == null ? null : command.tabComplete(sender, parts[0], args);
            TabCompleteEvent event = new TabCompleteEvent(sender, "/" + typed);
            pluginManager.callEvent(event);
            out.println(words[0] + " tab " + (event.isCancelled() ? "cancelled" : suggestions == null ? players.keySet() : suggestions));
        }else if(words[1].startsWith("/")){
            if(sender instanceof Player player){
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + typed);
                pluginManager.callEvent(event);
                if(event.isCancelled()){
                    return;
                }
            }
            if(command == null){
                out.println(words[0] + " ran /" + typed);
            }else{
                command.execute(sender, parts[0], args);
            }
        }
    }

    public void stop(){
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of(args[0]), Path.of(""), System.out);
        Scanner in = new Scanner(System.in);
        for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ){
            server.handle(line);
        }
        server.stop();
    }

    public void sendMessage(String message){
        out.println("console: " + message);
    }

    public boolean hasPermission(String name){
        return true;
    }

    private class StandInPlayer implements Player {

        final String name;
        final List<String> nodes = new ArrayList<>();

        StandInPlayer(String name){
            this.name = name;
        }

        public void sendMessage(String message){
            out.println(name + ": " + message);
        }

        public boolean hasPermission(String node){
            return nodes.contains(node);
        }
    }
}
