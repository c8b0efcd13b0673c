// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Loads plug-ins as a server does, and keeps what their plugin.yml files register. */
public class PluginLoader {
	public final List<JavaPlugin> plugins = new ArrayList<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	/** The permissions whose plugin.yml default is true: every player has them. */
	public final Set<String> granted = new HashSet<>();

	/**
	 * Reads plugin.yml through classes, creates its main class, registers its commands and
	 * permissions, gives it the data folder pluginsFolder/<name>, then enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader classes, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = classes.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) classes.loadClass((String) description.get("main")).getConstructor().newInstance();
		for (String name : ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet())
			commands.put(name, new PluginCommand());
		((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((name, permission) -> {
			if (Boolean.TRUE.equals(permission.get("default")))
				granted.add(name);
		});
		plugin.init(this, classes, new File(pluginsFolder, (String) description.get("name")));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugins.remove(plugin))
			plugin.onDisable();
	}
}
