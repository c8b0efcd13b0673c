// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.configuration;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A section of nested maps. A path's parts are split on '.', and empty parts are passed over, so
 * ".Name" names the key Name of this section.
 */
public class ConfigurationSection {
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	private static String[] keys(String path) {
		return Arrays.stream(path.split("\\.")).filter(key -> !key.isEmpty()).toArray(String[]::new);
	}

	@SuppressWarnings("unchecked")
	private Object get(String path) {
		Object value = map;
		for (String key : keys(path))
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null || value instanceof Map ? def : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map section ? new ConfigurationSection(section) : null;
	}

	/** Sets the value at path, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = map;
		String[] keys = keys(path);
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map))
				section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}
}
