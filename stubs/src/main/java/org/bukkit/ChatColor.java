// Stand-in for the Bukkit API: a chat colour prints as its colour code.
package org.bukkit;

public enum ChatColor {
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		// no comment
		return "\u00a7" + code;
	}
}
