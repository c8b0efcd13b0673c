// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.command;

/** A command named in a plugin.yml; the stand-in server hands what is typed to its executor. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
