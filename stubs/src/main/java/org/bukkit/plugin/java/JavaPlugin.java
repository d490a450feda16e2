// Stand-in for the Bukkit API: the class that a plug-in's main class extends.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private File configFile;
	private URL defaultConfig;
	private FileConfiguration config;

	// The server hands on the plug-in's description, its data folder and the config.yml in its jar, if any
	final void init(PluginDescriptionFile description, File dataFolder, URL defaultConfig) {
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
		this.defaultConfig = defaultConfig;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(configFile, defaultConfig);
		}
		return config;
	}

	public void saveConfig() {
		// A failed write throws UncheckedIOException here; Bukkit's saveConfig logs the error
		// instead.
		getConfig().save(configFile);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
