// Stand-in for the Bukkit API: a plug-in's config.yml, over defaults from its jar and from its code.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * The stub gives nothing in Bukkit's sense unless asked: for Bukkit's behaviour it only differs
 * where noted below.
 */
public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		try {
			values = load(file.exists() ? file.toURI().toURL() : null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.defaults = load(defaults);
	}

	private static Map<String, Object> load(URL url) {
		if (url == null) {
			return new LinkedHashMap<>();
		}
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			// Malformed YAML throws here, unlike Bukkit's plug-in config loading, which logs the
			// error and leaves the configuration empty.
			Map<String, Object> map = new Yaml().load(reader);
			return map == null ? new LinkedHashMap<>() : map;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Options options() {
		return new Options();
	}

	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	// A dotted path such as Kits.PvP.Message is a nested key
	@SuppressWarnings("unchecked")
	public void addDefault(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = defaults;
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		// A non-number in the file gives 0 here even when the defaults hold a number; Bukkit falls
		// back to that default number.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	/**
	 * Write errors surface as UncheckedIOException, where Bukkit's save(File) declares a checked
	 * IOException.
	 */
	public void save(File file) {
		if (copyDefaults) {
			merge(defaults, values);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Adds the defaults that values lack, keeping those it has
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> defaults, Map<String, Object> values) {
		for (Map.Entry<String, Object> entry : defaults.entrySet()) {
			Object value = values.get(entry.getKey());
			if (value == null) {
				values.put(entry.getKey(), entry.getValue());
			} else if (value instanceof Map && entry.getValue() instanceof Map) {
				merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
			}
		}
	}
}
