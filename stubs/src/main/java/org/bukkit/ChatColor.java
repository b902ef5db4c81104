// Bukkit API stand-in.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "(?i)([0-9a-fk-or])").matcher(textToTranslate).replaceAll(code -> "\u00A7" + code.group(1).toLowerCase());
    }
}
