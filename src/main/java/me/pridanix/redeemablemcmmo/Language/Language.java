/*
 * Keeps every plugin message as a constant pairing a lang.yml key with default text, and renders
 * it by looking the key up in one shared YamlConfiguration. The nested loader builds that
 * configuration from the plugin's data folder. On first run it copies the bundled lang.yml.
 * Otherwise it reads the file, writes in any missing keys and saves it. loadLang must run, through
 * setFile, before any constant is turned into text, since toString reads the static LANG.
 */
package me.pridanix.redeemablemcmmo.Language;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.pridanix.redeemablemcmmo.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public enum Language {


	PREFIX("prefix","&b[&cRedeemableMCMMO&b] "),
	NO_PERMS("no-permis", "&cYou don't have the correct permissions to preform that action."),
	PLAYER_NOT_FOUND("player-not-found", "&cThat player could not be located."),
	SUCSESS_CREDITS_ADDED("sucsess-credits-added", "&a%amount% credits have been added to your account, type /credits to view your balance."),
	SUCSESS_CREDITS_REMOVED("sucsess-credits-removed", "&c%amount% credits have been removed from your account."),
	SUCSESS_GIVE_CREDITS("sucsess-give-credits","&aYou added %amount% credits to %target%'s acount."),
	SUCSESS_REDEEM("sucsess-redeem","&aYou have added %amount% credits to %skill%."),
	NUMBER_FORMAT_EXCEPTION("number-format-exception", "&cThe amount must be a valid number."),
	TELL_SENDER_ON_REMOVE("tell-sender-on-remove","&cYou removed %amount% credits from %target%."),
	NOT_ENOUGH_CREDITS("not-enough-credits","&cYou don't have enough credits tp preform this operaton."),
	GO_OVER_SKILL_CAP("go-over-skill-cap","&cThis transaction would go over the skill cap."),
	SKILL_DOSENT_EXIST("skill-dosent-exist","&cThat is not a valid skill."),
	CHECK_OWN_CREDITS("check-own-credits","&aYou have %amount% credits."),
	CHECK_OTHERS_CREDITS("check-others-credits", "&a%target% has %amount% credits.")
	;
	
	private static YamlConfiguration LANG;
	private String path;
	private String def;
	
	Language(String path,String def)
	{
		this.path = path;
		this.def = def;
	}
	
	public static void setFile(YamlConfiguration file)
	{
		LANG = file;
	}
	
	@Override
	public String toString()
	{        
		// The file's value wins over def. '&' codes become chat colors, so "&aYou have %amount%
		// credits." shows green, with its placeholder left for callers to replace.
		return ChatColor.translateAlternateColorCodes('&', LANG.getString(path, def));
	}
	
	public String getDefault() {
        return this.def;
    }
    public String getPath() {
        return this.path;
    }

	
	public static class load
	{
		public static void loadLang()
		{
			File file = new File(Main.getInstance().getDataFolder(),"lang.yml");
			
			if(!file.exists())
			{
				try
				{

					// Creating the folder first lets createNewFile succeed on a fresh install.
					Main.getInstance().getDataFolder().mkdir();
					file.createNewFile();
					InputStream defStream = Main.getInstance().getResource("lang.yml");
					if(defStream != null)
					{
						@SuppressWarnings("deprecation")
						YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defStream);
						defConfig.save(file);
						Language.setFile(defConfig);
						// Returns early: the copied defaults are used as they are, without the key
						// fill below and without setting Main.LANG or LANG_FILE.
						return;
					}

				} catch (IOException e)
				{
					e.printStackTrace();
					Main.getInstance().getPluginLoader().disablePlugin(Main.getInstance());
				}
			}
			
			@SuppressWarnings("deprecation")
			YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
			
			// Fill in any keys missing from the file with their defaults
			for(Language lang : Language.values())
			{
				// A key with no string value gets its default, so an empty file created when no
				// bundled copy exists ends up holding every key.
				if((configuration.getString(lang.getPath())) == null)
				{
					configuration.set(lang.getPath(), lang.getDefault());
				}
			}
			
			Language.setFile(configuration);
			Main.LANG = configuration;
			Main.LANG_FILE = file;
			try
			{
				// getLangFile returns the LANG_FILE assigned just above, so those assignments must
				// come before this save.
				configuration.save(Main.getInstance().getLangFile());
			} catch (IOException e)
			{	
				e.printStackTrace();
			}
		}
	}
	
	
	
}
