/*
 * Bukkit plugin entry point. On enable it stores the singleton, prepares user data, loads the
 * language file and binds the four credit commands to their executors. On disable it saves user
 * data and clears the singleton. LANG and LANG_FILE are static slots filled by the language
 * loader.
 */
package me.pridanix.redeemablemcmmo;

import java.io.File;

import me.pridanix.redeemablemcmmo.Language.Language;
import me.pridanix.redeemablemcmmo.commands.CommandAdd;
import me.pridanix.redeemablemcmmo.commands.CommandCredits;
import me.pridanix.redeemablemcmmo.commands.CommandRedeem;
import me.pridanix.redeemablemcmmo.commands.CommandRemove;
import me.pridanix.redeemablemcmmo.configuration.Userdata;
import me.pridanix.redeemablemcmmo.manager.ManageUserdata;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	private static Main instance;
	public static YamlConfiguration LANG;
	public static File LANG_FILE;
	
	public Userdata userdata;
	
	@Override
	public void onEnable()
	{
		// Set first, because loadLang and each executor's field initializer call getInstance
		// during the steps below.
		instance = this;
		userdata = new Userdata();
		userdata.saveConfig();
		
		Language.load.loadLang();
		
		getCommand("redeem").setExecutor(new CommandRedeem());
		getCommand("addcredits").setExecutor(new CommandAdd());
		getCommand("removecredits").setExecutor(new CommandRemove());
		getCommand("credits").setExecutor(new CommandCredits());
	}
	
	@Override
	public void onDisable()
	{
		ManageUserdata.saveAll();
		userdata.saveConfig();
		// After this, getInstance returns null.
		instance = null;
	}

	public YamlConfiguration getLang()
	{
		return LANG;
	}
	
	public File getLangFile()
	{
		return LANG_FILE;
	}
	
	public static Main getInstance()
	{
		return instance;
	}
	
}
