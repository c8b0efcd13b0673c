/*
 * Handles /removecredits <user> <amount>, taking credits from an online player's stored balance
 * through ManageUserdata. A player sender needs redeemablemcmmo.remove and a positive whole
 * amount, and on success both the sender and the target are told. The console path skips the
 * permission check and the positive-amount check. Every path other than a completed removal
 * returns false, so Bukkit also shows the command's usage.
 */
package me.pridanix.redeemablemcmmo.commands;

import me.pridanix.redeemablemcmmo.Language.Language;
import me.pridanix.redeemablemcmmo.Main;
import me.pridanix.redeemablemcmmo.manager.ManageUserdata;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandRemove implements CommandExecutor{

	Main instance = Main.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(sender instanceof Player)
		{
			if(args.length == 2)
			{
				Player user = (Player) sender;
				if(user.hasPermission("redeemablemcmmo.remove"))
				{
					Player target = Bukkit.getPlayer(args[0]);
					if(target != null)
					{
						// The amount is parsed here only to catch bad input; the value actually
						// used is parsed again on the next line.
						try{ Integer.parseInt(args[1]); }catch(NumberFormatException ex){ user.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Your number was invalid."); return false;}
						int amount = Integer.parseInt(args[1]);
						// Zero and negative amounts are rejected with the number-format message
						// before the balance is touched.
						if(amount > 0)
						{
							ManageUserdata userdata = ManageUserdata.getStats(target.getUniqueId());
							userdata.subtractTokens(amount);
							// Both messages show args[1] as typed and args[0] as the name given,
							// not the stored player name.
							target.sendMessage(Language.PREFIX.toString()+Language.SUCSESS_CREDITS_REMOVED.toString().replaceAll("%amount%", args[1]));
							user.sendMessage(Language.PREFIX.toString() + Language.TELL_SENDER_ON_REMOVE.toString().replaceAll("%amount%", args[1]).replaceAll("%target%", args[0]));
							return true;
						} else
						{
							user.sendMessage(Language.PREFIX.toString()+Language.NUMBER_FORMAT_EXCEPTION);
						}
					} else
					{
						user.sendMessage(Language.PREFIX.toString()+Language.PLAYER_NOT_FOUND);
					}
				} else
				{
					sender.sendMessage(Language.PREFIX.toString()+Language.NO_PERMS);
				}
			} else
			{
				sender.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Usage: /removecredits <user> <amount>");
			}
		} else
		{
			// Console path: args[0] must be an online name and args[1] an integer. The console is told
			// only of a wrong argument count or amount, and a removal is told only to the target.
			if(args.length != 2)
			{
				sender.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Usage: /removecredits <user> <amount>");
				return false;
			}
			Player target = Bukkit.getPlayer(args[0]);
			if(target != null)
			{
				try{ Integer.parseInt(args[1]); }catch(NumberFormatException ex){ sender.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Your number was invalid."); return false;}
				ManageUserdata userdata = ManageUserdata.getStats(target.getUniqueId());
				// Any parsed integer, including 0 or a negative, goes straight to subtractTokens
				// here.
				userdata.subtractTokens(Integer.parseInt(args[1]));
				target.sendMessage(Language.PREFIX.toString()+Language.SUCSESS_CREDITS_REMOVED.toString().replaceAll("%amount%", args[1]));
				return true;
			}
		}
		
		return false;
	}

}
