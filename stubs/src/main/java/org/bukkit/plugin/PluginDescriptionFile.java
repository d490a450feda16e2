// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Object> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> map = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
		// A missing key throws NullPointerException here, where Bukkit throws
		// InvalidDescriptionException.
		name = map.get("name").toString();
		version = map.get("version").toString();
		main = map.get("main").toString();
		commands = (Map<String, Object>) map.get("commands");
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, Object> getCommands() {
		return commands;
	}
}
