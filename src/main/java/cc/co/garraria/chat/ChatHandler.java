/*
 * Runs the admin-chat and nickname commands, reapplies saved nicknames at login and rebuilds every
 * chat line with permission-based prefixes. Nicknames persist under "nicknames.<name>" in the
 * owning plugin's config and are shown with the same "~" rule on the command and at login. Prefix
 * keys are read from "prefixes.list" at construction and replaced by the owning plugin on reload.
 */
package cc.co.garraria.chat;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatHandler extends JavaPlugin implements Listener, CommandExecutor  {
	private JuholeiChat plugin;
	
	/**
	 * Each key s needs permission "juholeichat.prefix.s"; its text is read live from
	 * "prefixes.s.prefix".
	 */
	ArrayList<String> configPrefixes;
	public ChatHandler(JuholeiChat plugin) {
		this.plugin = plugin;
		this.configPrefixes = (ArrayList<String>) this.plugin.getConfig().getStringList("prefixes.list");
	}

	//ac,nick


	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ac")) {
			if (args.length >= 1) {
				if (sender instanceof Player) {
					Player player = (Player) sender;
					if (player.hasPermission("juholeichat.adminchat")) {
						String message = "";
						// Joins arguments with a trailing space, e.g. ["hi","all"] gives "hi all
						// ".
						for(int i = 0 ; i<args.length;i++){
							message = message + args[i] + " ";
						}
						Player[] players = plugin.getServer().getOnlinePlayers();
						String finalMessage = ChatColor.DARK_RED+"--- "+ChatColor.WHITE+player.getDisplayName()+ChatColor.GRAY+": "+ChatColor.AQUA+message;
						// Only online players holding the admin-chat permission receive it, which
						// includes the sender.
						for(Player p : players){
							if(p.hasPermission("juholeichat.adminchat")){
								p.sendMessage(finalMessage);
							}
						}

					} else {
						player.sendMessage("No permission!");
					}
				} else {
					sender.sendMessage("You must be a player!");
				}
			} else {
				sender.sendMessage("No message defined!");
			}
			return true;
		} else if (cmd.getName().equalsIgnoreCase("nick")) {
			if(sender instanceof Player){
				Player player = (Player) sender;
				if(player.hasPermission("juholeichat.nick")){
					if(args.length==1){
						String name = player.getName();
						String nick = args[0];
						// Color codes are translated first, so "&aoff" no longer equals "off" and
						// becomes a nickname.
						nick = ChatColor.translateAlternateColorCodes('&', nick);
						if(nick.equalsIgnoreCase("off")){
							player.setDisplayName(name);
							// Setting null removes the entry, so login stops applying a nickname.
							plugin.getConfig().set("nicknames."+player.getName(), null);
							plugin.saveConfig();
							player.sendMessage("Nickname successfully reset!");
						}else{
							if(player.hasPermission("juholeichat.nick.noprefix")){
								player.setDisplayName(nick);
							}else{
								// Without the noprefix permission the nickname is marked, e.g.
								// "Bob" displays as "~Bob".
								player.setDisplayName("~"+nick);
							}
							// Stored without "~"; login adds it likewise.
							plugin.getConfig().set("nicknames."+player.getName(), nick);
							plugin.saveConfig();
							player.sendMessage("Nickname successfully changed to "+nick);
						}

					}else{
						player.sendMessage("Wrong number of arguments!");
					}
				}else{
					player.sendMessage("No permission!");

				}
			}else{
				sender.sendMessage("You must be a player!");

			}
			return true;
		}
		return false;
	}



	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		Player player = e.getPlayer();
		String nick = plugin.getConfig().getString("nicknames."+player.getName());
		if(nick!=null){
			// The permission is checked at each login, so granting or revoking noprefix changes
			// the shown name next time.
			player.setDisplayName(player.hasPermission("juholeichat.nick.noprefix")?nick:"~"+nick);
		}
	}


	@EventHandler
	public void onPlayerChatSend(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		if(player.hasPermission("juholeichat.talk")){
			String message = e.getMessage();
			ArrayList<String> prefixList = new ArrayList<String>();
			String prefix = "";
			if(configPrefixes!=null){
				// Prefixes follow config list order; holding keys admin and vip yields
				// "[Admin][VIP] " before the name.
				for(String s : configPrefixes){
					if(player.hasPermission("juholeichat.prefix."+s)){
						prefixList.add(ChatColor.GRAY+"["+ChatColor.WHITE+plugin.getConfig().getString("prefixes."+s+".prefix")+ChatColor.GRAY+"]");
					}
				}
			}

			for(String s : prefixList){
				prefix = prefix + s;
			}
			if(prefix!="")
				prefix = prefix+" ";

			// Players without this permission have "&" codes shown literally.
			if(player.hasPermission("juholeichat.formatting")){
				message = ChatColor.translateAlternateColorCodes('&', message);
			}
			plugin.getServer().broadcastMessage(prefix+ChatColor.WHITE+player.getDisplayName()+ChatColor.GRAY+": "+ChatColor.WHITE+message);
		}else{
			// The player's message is not broadcast at all.
			player.sendMessage("No permission!");
		}
		// The formatted message has already been broadcast above
		e.setCancelled(true);
	}
}
