/*
 * Main plugin class that prepares the config, builds the one ChatHandler, routes /ac and /nick to
 * it, registers it for events and answers /juholeichat itself. A reload rereads the config and
 * pushes the new prefix list into the handler, which otherwise keeps the list it read when built.
 */
package cc.co.garraria.chat;

import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class JuholeiChat extends JavaPlugin implements CommandExecutor {

	ChatHandler handler;
	
	public void onEnable() {
		// Must precede building the handler, whose constructor reads "prefixes.list".
		saveDefaultConfig();
		
		handler = new ChatHandler(this);
		getCommand("juholeichat").setExecutor(this);
		getCommand("ac").setExecutor(handler);
		getCommand("nick").setExecutor(handler);
		getServer().getPluginManager().registerEvents(handler, this);
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("juholeichat")) {
			// Non-player senders get no reply, yet the command still reports handled.
			if (sender instanceof Player) {
				Player player = (Player) sender;
				log(player.getName() + " has executed /juholeichat");

				if (player.hasPermission("juholeichat.admin.reload")) {

					// Any other arguments do nothing and send no message.
					if (args.length == 1 && "reload".equals(args[0])) {
						reloadConfig();
						// Needed because the handler caches the prefix keys; nicknames and prefix
						// texts are already read live.
						handler.configPrefixes = (ArrayList<String>) getConfig().getStringList("prefixes.list");
					}
				} else {
					player.sendMessage(ChatColor.RED + "No permission");
				}

			}

			return true;
		}

		return false;
	}

	public void log(String log) {
		this.getLogger().log(Level.INFO, log);
	}

}
