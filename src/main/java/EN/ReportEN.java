/*
 * Handles /report, letting a player report another online player with a reason that is forwarded
 * to every player holding the configured staff permission. The reporter is checked in order:
 * console, switch, argument count, target online, then self-report, and each failure replies and
 * stops. After that the reporter gets a success line even if no staff are online, and each staff
 * member gets the filled report template.
 */
package EN;

import me.GardeBex.BungeeRP.Main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class ReportEN extends Command {

	public ReportEN() {
		super("report");
	}

	public static String prefix = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Report.Prefix"));
	public static String usage = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Report.Usage"));
	public static String wHack = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Report.Wich hack"));
	public static String OffPlayer = ChatColor.translateAlternateColorCodes('&',Main.mConfig.getString("Report.Offline Player"));
	public static String SelfReport = ChatColor.translateAlternateColorCodes('&',Main.mConfig.getString("Report.Self report"));
	public static String suc6report = ChatColor.translateAlternateColorCodes('&',Main.mConfig.getString("Report.Successful report"));
	public static String staffPerm = ChatColor.translateAlternateColorCodes('&', Main.mConfig.getString("Report.Permission"));

	public static String Enabled = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Enable Report"));
	public static String nEnabled = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Disabled message"));
	public static String Language = ChatColor.translateAlternateColorCodes('&', Main.cConfig.getString("Settings.Language"));
	@SuppressWarnings("deprecation")
	public void execute(CommandSender sender, String[] args) {

		// Only players can report, since the template needs the reporter's display name and
		// current server.
		if (!(sender instanceof ProxiedPlayer)) {
			sender.sendMessage("You can't use this command in the console !");
			return;
		}
		ProxiedPlayer p = (ProxiedPlayer) sender;
		if (!Enabled.contains("true")) {
			p.sendMessage(nEnabled);
			return;
		}
		StringBuilder sb = new StringBuilder();
		// Skips index 0, the reported name: "/report Steve fly hack" gives the reason "fly hack".
		for (int i = 1; i < args.length; i++)
			sb.append(args[i]).append(" ");
		String bericht = sb.toString().trim();

		if (args.length == 0) {
			p.sendMessage(prefix + usage);
			return;
		}
		if (args.length == 1) {
			p.sendMessage(prefix + wHack);
			return;
		}
		ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[0]);

		if (target == null) {
			p.sendMessage(prefix + OffPlayer);
			return;
		}

		// An identity check on the same player object stops players from reporting themselves.
		if (target == sender) {
			p.sendMessage(prefix + SelfReport);
			return;
		}

		if (args.length >= 2)
			p.sendMessage(prefix + suc6report);

		// Scans all proxy players on each call; staff are found only by permission.
		for (ProxiedPlayer staff : BungeeCord.getInstance().getPlayers()) {
			if (staff.hasPermission(staffPerm)) {
				// %reported% takes args[0] as typed rather than the target's display name, and
				// %server% is the reporter's server, not the target's.
				String outPut = ChatColor.translateAlternateColorCodes('&',
						Main.mConfig.getString("Report.Report output")
								.replaceAll("%player%", p.getDisplayName())
								.replace("%message%", bericht)
								.replaceAll("%reported%", args[0])
								.replaceAll("%server%",p.getServer().getInfo().getName()));
				staff.sendMessage(prefix + outPut);
			}
		}
	}
}
