package EN;

import me.GardeBex.BungeeRP.Main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class StaffChatSCEN extends Command {

	public StaffChatSCEN() {
		// The command name "Staffchat" is also the name used by StaffChatEN.
		super("Staffchat");
	}

	/**
	 * These are read once at class load; changes to staffPerm or the enable setting need the class
	 * reloaded.
	 */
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
		// This is a substring test, so any setting value containing "true" turns staff chat on.
		if (!Enabled.contains("true")) {
			p.sendMessage(nEnabled);
			return;
		}

		// Join all args into the message
		String bericht = "";
		// Unlike the msg and report commands, index 0 is part of the text here, and the result is
		// not trimmed.
		for (int i = 0; i < args.length; i++)
			bericht = bericht + args[i] + " ";
		
		// %message% is replaced literally, while %player% and %server% go through replaceAll;
		// %server% is the sender's current server.
		String ChatOut = ChatColor.translateAlternateColorCodes('&',Main.mConfig.getString("Staffchat.Chat")
				.replaceAll("%player%", p.getDisplayName())
				.replace("%message%", bericht)
				.replaceAll("%server%",p.getServer().getInfo().getName()));
		
		// The prefix is rebuilt per call too, so it can carry the sender's name or server.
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
		
		
		// If the player doesn't have the "staffPerm" send the "noPerm"
		if (!p.hasPermission(staffPerm)) {
			// A sender without staffPerm gets only this text and the loop below never runs.
			p.sendMessage(prefix + noPerm);
			return;
		}
		// For every online player
		for (ProxiedPlayer staff : BungeeCord.getInstance().getPlayers())
			// If that player has the staff permission
			if (staff.hasPermission(staffPerm)) {
				// If the user execute the command and didn't fill in anything
				// send the message stored in usage.
					if (args.length == 0 && staff == sender)
						sender.sendMessage(prefix +Usage);
					// If the length is higher or the same as 1, send the "msg to staff"
					if (args.length >= 1)
						staff.sendMessage(prefix + ChatOut);
			}
	}
}
