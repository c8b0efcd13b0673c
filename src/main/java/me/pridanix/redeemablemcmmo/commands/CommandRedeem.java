/*
 * Lets a player turn stored credits into mcMMO skill levels with /redeem <skill> <amount>. The
 * checks run in this order: argument count, permission, a positive balance, a skill name matching
 * a Skills constant, a parseable amount, enough credits, the level cap, then a positive amount.
 * Only when all of them pass are the credits subtracted and the levels added through
 * ExperienceAPI. Most failed checks send a message and return false, but a missing permission
 * returns false silently.
 */
package me.pridanix.redeemablemcmmo.commands;

import com.gmail.nossr50.api.ExperienceAPI;

import me.pridanix.redeemablemcmmo.Language.Language;
import me.pridanix.redeemablemcmmo.Main;
import me.pridanix.redeemablemcmmo.manager.ManageUserdata;
import me.pridanix.redeemablemcmmo.utils.Skills;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandRedeem implements CommandExecutor{

	Main instance = Main.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if(sender instanceof Player)
		{
			Player user = (Player) sender;
			if(args.length == 2)
			{
				if(user.hasPermission("redeemablemcmmo.redeem"))
				{
					ManageUserdata userdata = ManageUserdata.getStats(user.getUniqueId());
					// A balance of 0 is refused here, before the skill or the amount is read.
					if(userdata.getTokens() > 0)
					{
						String skill = args[0];
						
						int skillCap = 0;
						boolean isSkill = false;
						for(Skills skillType : Skills.values())
						{
							// The match ignores case. The cap lookup uses the constant's name,
							// while getLevel and addLevel below get args[0] as typed.
							if(skillType.name().equalsIgnoreCase(skill))
								{
									isSkill = true;
									skillCap = ExperienceAPI.getLevelCap(skillType.name());
									break;
								}
						}
						
						if(isSkill)
						{
							try{	
								Integer.parseInt(args[1]);
							}catch(NumberFormatException ex)
							{
								user.sendMessage(Language.PREFIX.toString() + Language.NUMBER_FORMAT_EXCEPTION);
								return false;
							}
							int amount = Integer.parseInt(args[1]);
							int credits = userdata.getTokens();
							if(credits >= amount)
							{		
								// Reaching the cap is allowed. With a cap of 100 and level 90, an
								// amount of 10 passes and 11 is refused.
								if(ExperienceAPI.getLevel(user, skill) + amount <= skillCap)
								{
								if(amount > 0)
								{
								// Credits are taken before levels are granted. With 5 credits and
								// an amount of 3, the balance drops to 2 and the skill gains 3
								// levels.
								userdata.subtractTokens(amount);
								ExperienceAPI.addLevel(user, skill, amount);
								user.sendMessage(Language.PREFIX.toString()+Language.SUCSESS_REDEEM.toString().replaceAll("%amount%", args[1]).replaceAll("%skill%", skill));
								return true;
								} else
								{
									user.sendMessage(Language.PREFIX.toString()+Language.NUMBER_FORMAT_EXCEPTION);
								}
							}else
							{
									user.sendMessage(Language.PREFIX.toString()+Language.GO_OVER_SKILL_CAP);
							}
							}else
							{
								user.sendMessage(Language.PREFIX.toString()+Language.NOT_ENOUGH_CREDITS);
							}

						}else
						{
							user.sendMessage(Language.PREFIX.toString()+Language.SKILL_DOSENT_EXIST);
						}
					} else
					{
						user.sendMessage(Language.PREFIX.toString()+Language.NOT_ENOUGH_CREDITS);
					}
				}
			} else
			{
				user.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Usage: /redeem <skill> <amount>");
			}
		}
		
		return false;
	}
	
}
