// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {
	/** The online players, kept by the stand-in server. */
	public static final Map<UUID, Player> PLAYERS = new LinkedHashMap<>();

	public static Player getPlayer(UUID id) {
		return PLAYERS.get(id);
	}

	public static Player getPlayer(String name) {
		for (Player player : PLAYERS.values())
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}
}
