// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// No defaults from the bundled config.yml are attached, unlike Bukkit, so absent keys read
		// null.
		config = new FileConfiguration(configFile);
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
