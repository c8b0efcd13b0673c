// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginLoader;

/** A plug-in's main class; PluginLoader.load creates it, hands it its setting with init, and enables it. */
public abstract class JavaPlugin {
	private PluginLoader loader;
	private ClassLoader classes;
	private File dataFolder;

	public void init(PluginLoader loader, ClassLoader classes, File dataFolder) {
		this.loader = loader;
		this.classes = classes;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** A file bundled in the plug-in, or null. */
	public InputStream getResource(String name) {
		return classes.getResourceAsStream(name);
	}

	public PluginLoader getPluginLoader() {
		return loader;
	}

	public PluginCommand getCommand(String name) {
		return loader.commands.get(name);
	}
}
