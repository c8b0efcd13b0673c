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

/**
 * Handles /addcredits <user> <amount>, which gives credits to an online player. Every path but a
 * successful add returns false, and Bukkit then also sends the command's usage text.
 */
public class CommandAdd implements CommandExecutor{

	/**
	 * Read when the executor is constructed, so Main's instance must already be set.
	 */
	Main instance = Main.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if(sender instanceof Player)
		{
			if(args.length == 2)
			{
				Player user = (Player) sender;
				if(user.hasPermission("redeemablemcmmo.add"))
				{
					// Only online players are found, so null covers both offline players and
					// unknown names.
					Player target = Bukkit.getPlayer(args[0]);
					if(target != null)
					{
						// This parse only validates. The messages below echo the raw args[1] text,
						// so "007" adds 7 but is shown as "007".
						try{ Integer.parseInt(args[1]); }catch(NumberFormatException ex){ user.sendMessage(Language.PREFIX.toString() + Language.NUMBER_FORMAT_EXCEPTION); return false; }
						int amount = Integer.parseInt(args[1]);
						// Zero and negative amounts are refused, so this command can never lower a
						// balance.
						if(amount > 0)
						{
							ManageUserdata userdata = ManageUserdata.getStats(target.getUniqueId());
							userdata.addTokens(amount);
							target.sendMessage(Language.PREFIX.toString() + Language.SUCSESS_CREDITS_ADDED.toString().replaceAll("%amount%", args[1]));
							// %target% is filled with the name as typed, not the player's actual
							// name.
							user.sendMessage(Language.PREFIX.toString() + Language.SUCSESS_GIVE_CREDITS.toString().replaceAll("%amount%", args[1]).replaceAll("%target%", args[0]));
							return true;
						} else
						{
							user.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "The amount must be more then 0.");
						}
					} else
					{
						user.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "The target player is not online.");
					}
				} else
				{
					sender.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "You don't have permission to use this command.");
				}
			} else
			{
				sender.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Usage: /addcredits <user> <amount>");
			}
		} else
		{
			// Console path: args[0] must be an online name and args[1] an integer. The console is told
			// only of a wrong argument count or amount, and an add is told only to the target.
			if(args.length != 2)
			{
				sender.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Usage: /addcredits <user> <amount>");
				return false;
			}
			Player target = Bukkit.getPlayer(args[0]);
			if(target != null)
			{
				try{ Integer.parseInt(args[1]); }catch(NumberFormatException ex){ sender.sendMessage(Language.PREFIX.toString() + Language.NUMBER_FORMAT_EXCEPTION); return false; }
				ManageUserdata userdata = ManageUserdata.getStats(target.getUniqueId());
				userdata.addTokens(Integer.parseInt(args[1]));
				target.sendMessage(Language.PREFIX.toString() + ChatColor.GREEN + Integer.parseInt(args[1]) + " mcMMO credits have been added to your account, type /credits.");
				return true;
			}
		}
		
		
		
		return false;
	}
}
