/*
 * A plain stand-in for the BungeeCord proxy, which no registry serves: it is not the proxy and
 * connects no one. Started, it plays the host's part for the plug-in: it loads and enables the jars
 * in plugins/ through the API's own PluginManager, then reads standard input to its end, a line at
 * a time:
 *   join <player> <server> [permission ...]   a player comes online on that server
 *   <player> /<command> [args ...]            that online player types a command
 *   anything else                             typed on the proxy's console
 * Each message delivered to a player or to the console is printed as "[<name>] <message>".
 */
package net.md_5.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer {

	private final Logger logger = Logger.getLogger("BungeeCord");
	private final PluginManager pluginManager = new PluginManager(this);
	private final CommandSender console = Sender.console();
	// The PluginManager asks only isLogCommands, and command logging is off.
	private final ProxyConfig config = (ProxyConfig) Proxy.newProxyInstance(ProxyConfig.class.getClassLoader(),
			new Class<?>[] { ProxyConfig.class }, (self, method, args) -> false);
	// Online players by their lower-case name.
	private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BungeeCord proxy = new BungeeCord();
		ProxyServer.setInstance(proxy);
		PluginManager plugins = proxy.getPluginManager();
		plugins.detectPlugins(proxy.getPluginsFolder());
		plugins.loadPlugins();
		plugins.enablePlugins();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.split(" ");
			ProxiedPlayer player = proxy.getPlayer(words[0]);
			if (words[0].equals("join"))
				proxy.players.put(words[1].toLowerCase(Locale.ROOT),
						Sender.player(words[1], words[2], Arrays.asList(words).subList(3, words.length)));
			else if (player != null && words.length > 1 && words[1].startsWith("/"))
				plugins.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
			else
				plugins.dispatchCommand(proxy.console, line);
		}
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public Collection<ProxiedPlayer> getPlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	@Override
	public ProxiedPlayer getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CommandSender getConsole() {
		return console;
	}

	@Override
	public File getPluginsFolder() {
		return new File("plugins");
	}

	@Override
	public void broadcast(String message) {
		for (ProxiedPlayer player : players.values())
			player.sendMessage(message);
	}

	@Override
	public Collection<String> getDisabledCommands() {
		return Collections.emptyList();
	}

	@Override
	public ProxyConfig getConfig() {
		return config;
	}

	// The proxy's other members; nothing here calls them.

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public String getTranslation(String name, Object... args) {
		return null;
	}

	@Override
	public ProxiedPlayer getPlayer(UUID uuid) {
		return null;
	}

	@Override
	public Map<String, ServerInfo> getServers() {
		return null;
	}

	@Override
	public ServerInfo getServerInfo(String name) {
		return null;
	}

	@Override
	public ConfigurationAdapter getConfigurationAdapter() {
		return null;
	}

	@Override
	public void setConfigurationAdapter(ConfigurationAdapter adapter) {
	}

	@Override
	public ReconnectHandler getReconnectHandler() {
		return null;
	}

	@Override
	public void setReconnectHandler(ReconnectHandler handler) {
	}

	@Override
	public void stop() {
	}

	@Override
	public void stop(String reason) {
	}

	@Override
	public void registerChannel(String channel) {
	}

	@Override
	public void unregisterChannel(String channel) {
	}

	@Override
	public Collection<String> getChannels() {
		return null;
	}

	@Override
	public String getGameVersion() {
		return null;
	}

	@Override
	public int getProtocolVersion() {
		return 0;
	}

	@Override
	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
		return null;
	}

	@Override
	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
		return null;
	}

	@Override
	public TaskScheduler getScheduler() {
		return null;
	}

	@Override
	public int getOnlineCount() {
		return 0;
	}

	@Override
	public void broadcast(BaseComponent... message) {
	}

	@Override
	public void broadcast(BaseComponent message) {
	}

	@Override
	public Collection<ProxiedPlayer> matchPlayer(String match) {
		return null;
	}

	@Override
	public Title createTitle() {
		return null;
	}

	@Override
	public Unsafe unsafe() {
		return null;
	}
}
