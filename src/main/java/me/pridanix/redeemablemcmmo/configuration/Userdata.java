package me.pridanix.redeemablemcmmo.configuration;

import java.io.File;
import java.io.IOException;

import me.pridanix.redeemablemcmmo.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The players' credit data, kept in userdata.yml in the data folder. The file is loaded when this
 * is built, so Main's instance must already be set.
 */
public class Userdata {

	private File file = new File(Main.getInstance().getDataFolder(), "userdata.yml");
	private FileConfiguration config = YamlConfiguration.loadConfiguration(file);

	public FileConfiguration getConfig()
	{
		return config;
	}

	public void saveConfig()
	{
		try
		{
			config.save(file);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
