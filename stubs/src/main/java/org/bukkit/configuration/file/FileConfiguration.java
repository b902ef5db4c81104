// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileConfiguration {

    /**
     * Flat top-level keys only, without Bukkit's dotted section paths or defaults.
     */
    private final Map<String, Object> values;
    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> values){
        this.values = values == null ? Map.of() : values;
    }

    public FileConfiguration options(){
        return this;
    }

    public boolean copyDefaults(){
        return copyDefaults;
    }

    public List<String> getStringList(String path){
        return ((List<?>) values.getOrDefault(path, List.of())).stream().filter(Objects::nonNull).map(String::valueOf).toList();
    }

    public boolean getBoolean(String path){
        return Boolean.TRUE.equals(values.get(path));
    }

    public String getString(String path){
        return Objects.toString(values.get(path), null);
    }
}
