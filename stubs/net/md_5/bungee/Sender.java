/*
 * A plain stand-in for the proxy's players and console, made for the stand-in proxy in this
 * folder: no registry serves the proxy. Each is a java.lang.reflect.Proxy over the API's own
 * interface, answering only what the plug-in and the API's PluginManager call. A player's server
 * is such a stand-in too, answering getInfo().getName().
 */
package net.md_5.bungee;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Collections;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;

final class Sender implements InvocationHandler {

	private final String name;
	private final String server;
	private final Collection<String> permissions;

	private Sender(String name, String server, Collection<String> permissions) {
		this.name = name;
		this.server = server;
		this.permissions = permissions;
	}

	static CommandSender console() {
		return create(CommandSender.class, new Sender("CONSOLE", null, null));
	}

	static ProxiedPlayer player(String name, String server, Collection<String> permissions) {
		return create(ProxiedPlayer.class, new Sender(name, server, permissions));
	}

	private static <T> T create(Class<T> type, Sender handler) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
	}

	@Override
	public Object invoke(Object self, Method method, Object[] args) {
		switch (method.getName()) {
		case "getName":
		case "getDisplayName":
			return name;
		// The console, with no list, holds every permission.
		case "hasPermission":
			return permissions == null || permissions.contains(args[0]);
		// Every message delivered is one line on standard output, colour codes as delivered.
		case "sendMessage":
			System.out.println("[" + name + "] " + args[0]);
			return null;
		case "getServer":
			return create(Server.class, new Sender(server, null, Collections.<String>emptyList()));
		case "getInfo":
			return create(ServerInfo.class, this);
		default:
			throw new UnsupportedOperationException(method.getName());
		}
	}
}
