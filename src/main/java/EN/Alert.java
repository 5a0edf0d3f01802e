/*
 * Handles the bAlert command, which lets a sender with the configured permission broadcast a
 * templated message to every player on the proxy. All texts and the on/off switch are read from
 * Main.mConfig and Main.cConfig into static fields once, when the class is first loaded. Both
 * configs must therefore be loaded before then, and later config edits are not seen.
 */
package EN;

import me.GardeBex.BungeeRP.Main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class Alert extends Command {

	public Alert() {
		super("bAlert");
	}
	public static String Prefix  = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Alert.Prefix"));
	public static String Usage = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Alert.Usage"));
	public static String staffPerm = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Alert.Permission"));
	public static String noPerm = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Alert.NoPermission"));

	public static String Enabled = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Enable Alert"));
	public static String nEnabled = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Disabled message"));
	@SuppressWarnings("deprecation")
	public void execute(CommandSender sender, String[] args) {
		// The switch counts as on when its text contains "true"; a disabled command sends only the
		// disabled message.
		if (!Enabled.contains("true")) {
			sender.sendMessage(nEnabled);
			return;
		}
		String bericht = "";
		// Joins every argument with a trailing space, so "server restarting" becomes "server
		// restarting " before it replaces %message%.
		for (int i = 0; i < args.length; i++)
			bericht = bericht + args[i] + " ";

		if (!sender.hasPermission(staffPerm))
			sender.sendMessage(Prefix + noPerm);
		if (sender.hasPermission(staffPerm)) {
			if (args.length == 0)
				sender.sendMessage(Prefix + Usage);
			if (args.length >= 1) {
				//Set the multi argument message into a string
				String OutPut = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Alert.Output").replace("%message%", bericht));
				//Sends the message to every online player
				BungeeCord.getInstance().broadcast(OutPut);
			}
		}
	}
}
