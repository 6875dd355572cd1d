// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private String displayName;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean hasPermission(String permission) {
		// Exact list match only, unlike Bukkit, where op status and permission defaults also
		// grant.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
