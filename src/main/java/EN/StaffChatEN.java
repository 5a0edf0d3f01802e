/*
 * Handles the Staffchat command, relaying a player's message to every online player with the staff
 * permission. The prefix, no-permission, usage and chat templates are read on each call and all
 * get the same %player%, %message% and %server% fills, so any of them may use those placeholders.
 * The console is rejected first, and players without the permission get one refusal.
 */
package EN;

import me.GardeBex.BungeeRP.Main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class StaffChatEN extends Command {

	public StaffChatEN() {
		super("Staffchat");
	}

	public static String staffPerm = ChatColor.translateAlternateColorCodes('&',Main.mConfig.getString("Staffchat.Permission"));

	public static String Enabled = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Enable Staffchat"));
	public static String nEnabled = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Disabled message"));

	public static String Language = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Language"));
	@SuppressWarnings("deprecation")
	public void execute(CommandSender sender, String[] args) {
		if (!(sender instanceof ProxiedPlayer)) {
			sender.sendMessage("You can't use this command in the console !");
			return;
		}
		// Sets the player that will execute the command to p
		ProxiedPlayer p = (ProxiedPlayer) sender;
		if (!Enabled.contains("true")) {
			p.sendMessage(nEnabled);
			return;
		}
		String bericht = "";
		// All arguments form the message, each followed by a space, so "need help" becomes "need
		// help ".
		for (int i = 0; i < args.length; i++)
			bericht = bericht + args[i] + " ";

		String ChatOut = ChatColor.translateAlternateColorCodes('&',Main.mConfig.getString("Staffchat.Chat")
				.replaceAll("%player%", p.getDisplayName())
				.replace("%message%", bericht)
				.replaceAll("%server%",p.getServer().getInfo().getName()));
		
		String prefix = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Staffchat.Prefix")
				.replaceAll("%player%", p.getDisplayName())
				.replace("%message%", bericht)
				.replaceAll("%server%",p.getServer().getInfo().getName()));
		
		String noPerm = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Staffchat.NoPermission")
				.replaceAll("%player%", p.getDisplayName())
				.replace("%message%", bericht)
				.replaceAll("%server%",p.getServer().getInfo().getName()));
		
		String Usage = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Staffchat.Usage")
				.replaceAll("%player%", p.getDisplayName())
				.replace("%message%", bericht)
				.replaceAll("%server%",p.getServer().getInfo().getName()));
		
		if (!p.hasPermission(staffPerm)) {
			p.sendMessage(prefix + noPerm);
			return;
		}

		// The sender has already passed the permission check, so it is among the staff in this
		// loop.
		for (ProxiedPlayer staff : BungeeCord.getInstance().getPlayers())
			if (staff.hasPermission(staffPerm)) {
				
					// With no arguments, only the sender gets the usage line, once, because the
					// staff == sender test matches just their entry.
					if (args.length == 0 && staff == sender)
						sender.sendMessage(prefix +Usage);
					
					// With arguments, every staff member, the sender included, gets the chat line.
					if (args.length >= 1)
						staff.sendMessage(prefix + ChatOut);
			}
	}
}
