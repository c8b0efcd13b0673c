// Stand-in for mcMMO's ExperienceAPI, which no registry here serves: levels kept in memory only.
package com.gmail.nossr50.api;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class ExperienceAPI {
	/** Each player's levels by skill name in upper case; a skill not listed is at level 0. */
	public static final Map<UUID, Map<String, Integer>> LEVELS = new HashMap<>();

	/** The system property mcmmo.levelcap, or no cap when it is not set. */
	public static int getLevelCap(String skillType) {
		return Integer.getInteger("mcmmo.levelcap", Integer.MAX_VALUE);
	}

	public static int getLevel(Player player, String skillType) {
		return LEVELS.getOrDefault(player.getUniqueId(), Map.of()).getOrDefault(skillType.toUpperCase(), 0);
	}

	public static void addLevel(Player player, String skillType, int levels) {
		LEVELS.computeIfAbsent(player.getUniqueId(), id -> new TreeMap<>()).merge(skillType.toUpperCase(), levels, Integer::sum);
	}
}
