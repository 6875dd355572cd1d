// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
	DARK_RED, GRAY, AQUA, RED, WHITE;

	public String toString() {
		return "\u00a7" + "47bcf".charAt(ordinal());
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			// Uppercase codes stay unconverted here, unlike Bukkit, which also accepts and
			// lowercases them.
			if (c[i] == altColorChar && "0123456789abcdefklmnor".indexOf(c[i + 1]) >= 0) {
				c[i] = '\u00a7';
			}
		}
		return new String(c);
	}
}
