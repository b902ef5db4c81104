// Bukkit API stand-in.
package org.bukkit.command;

public class Command {

    protected String name;

    public String getName(){
        return name;
    }
}
