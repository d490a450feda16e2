// Stand-in for the server's part: loads a plug-in jar, enables it, passes one player's chat to it, and disables it.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;

public final class StandInServer {
	// Usage: StandInServer <plug-in jar> <permission of the player>...
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		JavaPlugin plugin = load(new File(args[0]), new File("."));
		Player player = new Player(Arrays.copyOfRange(args, 1, args.length));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("/") && !chat(plugin, player, line)) {
				out.println("Unknown command");
			}
			for (String message : player.getMessages()) {
				out.println("message: " + message);
			}
			player.getMessages().clear();
			out.println("armour: " + Arrays.toString(player.getInventory().getArmorContents()));
			ItemStack[] contents = player.getInventory().getContents();
			for (int i = 0; i < contents.length; i++) {
				if (contents[i] != null) {
					out.println("slot " + i + ": " + contents[i]);
				}
			}
			out.println("health " + player.getHealth() + ", food " + player.getFoodLevel() + ", saturation " + player.getSaturation());
		}
		plugin.onDisable();
	}

	// Loads the plug-in from its jar or folder, with its data folder plugins/<name>/ under workDir
	public static JavaPlugin load(File file, File workDir) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, StandInServer.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(workDir, "plugins/" + description.getName()), loader.findResource("config.yml"));
		return plugin;
	}

	// Passes a line /label arg... to the plug-in; false when plugin.yml has no such command
	public static boolean chat(JavaPlugin plugin, Player player, String line) {
		String[] words = line.substring(1).trim().split("\\s+");
		// The label must match a key exactly; Bukkit lowercases it and also accepts aliases.
		if (!plugin.getDescription().getCommands().containsKey(words[0])) {
			return false;
		}
		// The result is ignored; Bukkit sends the plugin.yml usage message when onCommand returns
		// false.
		plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
