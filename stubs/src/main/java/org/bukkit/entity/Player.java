// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	UUID getUniqueId();

	boolean hasPermission(String permission);
}
