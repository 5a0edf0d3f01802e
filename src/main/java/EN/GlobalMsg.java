/*
 * Handles /msg, sending a private message from any sender, player or console, to one online player
 * found by name. Texts and the on/off switch are cached in static fields when the class loads,
 * while the two output templates are read again on each call. Input is checked in order: switch,
 * argument count, target lookup, then self-message, and each failure sends one reply and stops.
 */
package EN;

import me.GardeBex.BungeeRP.Main;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class GlobalMsg extends Command {
	public GlobalMsg() {
		super("msg");
	}

	public static String prefix = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("GlobalMsg.Prefix"));
	public static String Usage = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("GlobalMsg.Usage"));
	public static String askMsg = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("GlobalMsg.Ask message"));
	public static String offPlayer = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("GlobalMsg.Offline Player"));
	public static String selfMsg = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("GlobalMsg.Self Msg"));
	public static String To = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("GlobalMsg.Out put Sender"));
	public static String From = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("GlobalMsg.Out put Target"));

	public static String Enabled = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Enable GlobalMsg"));
	public static String nEnabled = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Disabled message"));
	@SuppressWarnings("deprecation")
	public void execute(CommandSender sender, String[] args) {
		// Set the arguments into a string
		StringBuilder sb = new StringBuilder();
		// Starts at index 1 so the target name is left out: "/msg Steve hi there" gives "hi there
		// " here, trimmed to "hi there" below.
		for (int i = 1; i < args.length; i++)
			sb.append(args[i]).append(" ");
		
		if (!Enabled.contains("true")) {
			sender.sendMessage(nEnabled);
			return;
		}
		
		if (args.length == 0) {
			sender.sendMessage(prefix + Usage);
			return;
		}
		// One argument means a target with no message, so the sender is asked to write one.
		if (args.length == 1) {
			sender.sendMessage(prefix + askMsg);
			return;
		}
		// Sets the player that the command target will be
		ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[0]);
		if (target == null) {
			sender.sendMessage(prefix + offPlayer);
			return;
		}
		// Compares object identity; a console sender is never a player, so it can't reach this
		// branch.
		if (target == sender) {
			sender.sendMessage(prefix + selfMsg);
			return;
		}
		// Set the "sb" string into a new string.
		String bericht = sb.toString().trim();
		// /msg <Player> <message...>
		if (args.length >= 2) {
			// The console has no display name, so it is named by getName().
			String name = sender instanceof ProxiedPlayer ? ((ProxiedPlayer) sender).getDisplayName() : sender.getName();
			// set the message to a string
			String To = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("GlobalMsg.Out put Sender").replaceAll("%player%", name).replace("%message%", bericht).replaceAll("%to%", target.getDisplayName()));
			// Fills the same placeholders as the sender's line, but from the target template;
			// these locals hide the static To and From fields, so those fields are not used for
			// output.
			String From = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("GlobalMsg.Out put Target").replaceAll("%player%", name).replace("%message%", bericht).replaceAll("%to%", target.getDisplayName()));
			// Send the message to the executor and the mentioned player.
			sender.sendMessage(prefix + To);
			target.sendMessage(prefix + From);
		}
	}
}
