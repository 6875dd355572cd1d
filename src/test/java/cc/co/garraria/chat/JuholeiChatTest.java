package cc.co.garraria.chat;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class JuholeiChatTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
	}

	/**
	 * Player messages go to System.out, so swapping it for a UTF-8 buffer captures every reply
	 * with the § colour codes intact.
	 */
	private String run(String... lines) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		for (String line : lines) {
			server.console(line);
		}
		System.setOut(stdout);
		return out.toString("UTF-8");
	}

	@Test
	public void chat() throws Exception {
		// al holds juholeichat.formatting, so &c becomes §c; bo lacks it and keeps &c literally;
		// cy lacks juholeichat.talk and is refused.
		assertEquals("[al] §7[§fAdmin§7]§7[§fVIP§7] §fal§7: §f§chi\n[al] §fbo§7: §f&chi\n[bo] §fbo§7: §f&chi\n[cy] No permission!\n",
				run("join al juholeichat.talk juholeichat.prefix.vip juholeichat.prefix.admin juholeichat.formatting",
						"al &chi", "join bo juholeichat.talk", "bo &chi", "join cy", "cy hi"));
	}

	@Test
	public void adminChat() throws Exception {
		// console is no joined player, so Server hands /ac a println sender and that reply carries
		// no [name] prefix.
		assertEquals("[al] §4--- §fal§7: §bhi \n[al] No message defined!\n[bo] No permission!\nYou must be a player!\n",
				run("join al juholeichat.adminchat", "join bo", "al /ac hi", "al /ac", "bo /ac hi", "console /ac hi"));
	}

	@Test
	public void nickname() throws Exception {
		String al = "join al juholeichat.talk juholeichat.nick";
		assertEquals("[al] Nickname successfully changed to Al\n[al] Wrong number of arguments!\n",
				run(al, "al /nick Al", "al /nick a b"));
		// Restart on the same folder: the saved nickname must survive, so al chats as ~Al.
		server = new Server(folder.getRoot());
		assertEquals("[al] §f~Al§7: §fhi\n[al] Nickname successfully reset!\n[al] §fal§7: §fhi\n",
				run(al, "al hi", "al /nick OFF", "al hi"));
		server = new Server(folder.getRoot());
		assertEquals("[al] §fal§7: §fhi\n", run(al, "al hi"));
	}

	@Test
	public void reload() throws Exception {
		// Replaces the config once the plugin is running, so prefix V can appear only if the
		// reload command rereads the file.
		Files.write(new File(folder.getRoot(), "JuholeiChat/config.yml").toPath(),
				"prefixes: {list: [vip], vip: {prefix: V}}".getBytes());
		assertEquals("[al] §7[§fV§7] §fal§7: §fhi\n[bo] §cNo permission\n",
				run("join al juholeichat.talk juholeichat.prefix.vip juholeichat.admin.reload",
						"al /juholeichat reload", "al hi", "join bo", "bo /juholeichat reload"));
	}
}
