// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Server server;
    private Path configFile;
    private FileConfiguration config;

    public void init(Server server, Path dataFolder){
        this.server = server;
        configFile = dataFolder.resolve("config.yml");
        // Loads the config at once, whereas Bukkit's getConfig loads it on first call.
        reloadConfig();
    }

    public void onEnable(){
    }

    public void onDisable(){
    }

    public Server getServer(){
        return server;
    }

    public PluginCommand getCommand(String name){
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig(){
        return config;
    }

    public void saveDefaultConfig(){
        try(InputStream in = getClass().getResourceAsStream("/config.yml")){
            if(!Files.exists(configFile)){
                Files.createDirectories(configFile.getParent());
                Files.copy(in, configFile);
            }
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig(){
        try{
            // Sets no bundled defaults, unlike Bukkit, so keys absent from the file stay absent.
            config = new FileConfiguration(Files.exists(configFile) ? new Yaml().load(Files.readString(configFile)) : null);
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }
}
