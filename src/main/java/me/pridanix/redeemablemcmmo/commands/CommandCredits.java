/*
 * Handles /credits for players holding redeemablemcmmo.credits. With no argument it shows the
 * sender's own balance, and with one online player name it shows that player's balance. Anything
 * else ends in false, and a console sender or a missing permission gets no message.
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

public class CommandCredits implements CommandExecutor{

	Main instance = Main.getInstance();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if(sender instanceof Player)
		{
			Player user = (Player) sender;
			if(user.hasPermission("redeemablemcmmo.credits"))
			{
				if(args.length == 0)
				{
					ManageUserdata userdata = ManageUserdata.getStats(user.getUniqueId());
					user.sendMessage(Language.PREFIX.toString()+Language.CHECK_OWN_CREDITS.toString().replaceAll("%amount%", Integer.toString(userdata.getTokens())));
					return true;
				} else if(args.length == 1)
				{
					// Bukkit.getPlayer finds only online players, so balances of offline players
					// cannot be viewed here.
					Player target = Bukkit.getPlayer(args[0]);
					if( target != null)
					{
						ManageUserdata userdata = ManageUserdata.getStats(target.getUniqueId());	
						// %amount% is filled before %target%, and the name shown is args[0] as
						// typed, not the player's stored name.
						user.sendMessage(Language.PREFIX.toString()+Language.CHECK_OTHERS_CREDITS.toString().replace("%amount%",Integer.toString(userdata.getTokens())).replaceAll("%target%", args[0]));
						return true;
					} else
					{
						user.sendMessage(Language.PREFIX.toString()+Language.PLAYER_NOT_FOUND);
					}
				} else
				{
					user.sendMessage(Language.PREFIX.toString() + ChatColor.RED + "Usage: /credits | <name>");
				}
			}
		}
		
		
		
		return false;
	}

}
