/*
 * Keeps each player's name and token count in a static cache keyed by UUID. getStats fills the
 * cache lazily, either from the userdata config or from the online player. Each constructor
 * registers its new object in the cache. Token changes alter only the cached object, and saveAll
 * writes every cached entry under "Player Stats.<uuid>" before saving the file.
 */
package me.pridanix.redeemablemcmmo.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.pridanix.redeemablemcmmo.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ManageUserdata {

	public static HashMap<UUID, ManageUserdata> stats = new HashMap<UUID, ManageUserdata>();
	private String name;
	private int tokens;

	public ManageUserdata(UUID userID, ConfigurationSection section) { //load existing player
		name = section.getString(".Name");
		tokens = section.getInt(".Tokens");
		stats.put(userID, this);
	}

	/**
	 * The player must be online, because Bukkit.getPlayer returns null for an offline UUID. Tokens
	 * start at the int default of 0.
	 */
	public ManageUserdata(UUID userID){ //load new player
		Player user = Bukkit.getPlayer(userID);
		name = user.getName();
		stats.put(userID, this);
	}

	public String getName() {
		return name;
	}

	public int getTokens() {
		return tokens;
	}

	public void addTokens(int amount){
		tokens += amount;
	}
	public void subtractTokens(int amount){
		tokens -= amount;
	}

	public void saveToConfig(UUID userID, FileConfiguration config){ //save player stats to userdata file
		config.set("Player Stats." + userID + ".Name", name);
		config.set("Player Stats." + userID + ".Tokens", tokens);
	}

	public static ManageUserdata getStats(UUID userID){ //Get a player's stats, when they need them
		ManageUserdata playerStats;
		// On a cache hit, callers share one object, so repeated addTokens calls add up on the same
		// instance.
		if(stats.containsKey(userID)){
			return stats.get(userID);
		}else{
			FileConfiguration file = Main.getInstance().userdata.getConfig();
			// Stored data takes priority. Only a UUID with no saved section gets a fresh entry.
			if(file.contains("Player Stats." + userID)){
				playerStats = new ManageUserdata(userID, file.getConfigurationSection("Player Stats." + userID));
			}else{
				playerStats = new ManageUserdata(userID);
			}
		}
		return playerStats;
	}


	public static void saveAll(){ //save all player stats
		FileConfiguration file = Main.getInstance().userdata.getConfig();
		for(Map.Entry<UUID, ManageUserdata> entry : stats.entrySet()){
			entry.getValue().saveToConfig(entry.getKey(), file);
		}
		
		// The file is written once, after every cached entry has been copied into the config.
		Main.getInstance().userdata.saveConfig();
	}



}
