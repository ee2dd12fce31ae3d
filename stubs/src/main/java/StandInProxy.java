// Stand-in for the BungeeCord proxy, which no registry here serves: it plays the host's part and no
// more. It loads the plugin jars of a folder (first argument) with the API's own PluginManager; the
// other arguments are servers as name=host:port and players holding serverswitch.notify as +name.
// Each line of standard input is a command: "NAME /text" typed by player NAME, whose first line logs
// him in, any other line typed at the console. At the end of input the plugins are disabled.
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.*;
import java.util.logging.Logger;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.*;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class StandInProxy extends ProxyServer {

	static final Set<String> notified = new HashSet<>();
	final Map<String, ServerInfo> servers = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager(this);
	final CommandSender console = fake(CommandSender.class, "CONSOLE", null);

	public static void main(String[] args) throws Exception {
		StandInProxy proxy = new StandInProxy();
		ProxyServer.setInstance(proxy);
		for (String arg : Arrays.asList(args).subList(1, args.length)) {
			String[] server = arg.split("[=:]");
			if (arg.startsWith("+"))
				notified.add(arg.substring(1));
			else
				proxy.servers.put(server[0], fake(ServerInfo.class, server[0],
						InetSocketAddress.createUnresolved(server[1], Integer.parseInt(server[2]))));
		}
		PluginManager plugins = proxy.pluginManager;
		plugins.detectPlugins(new File(args[0]));
		plugins.loadPlugins();
		plugins.enablePlugins();
		Map<String, ProxiedPlayer> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] typed = line.split(" /", 2);
			if (typed.length < 2) {
				plugins.dispatchCommand(proxy.console, line);
				continue;
			}
			ProxiedPlayer player = players.get(typed[0]);
			if (player == null) {
				players.put(typed[0], player = fake(ProxiedPlayer.class, typed[0], null));
				plugins.callEvent(new PostLoginEvent(player, null, (result, error) -> {}));
			}
			plugins.dispatchCommand(player, typed[1]);
		}
		for (Plugin plugin : plugins.getPlugins())
			plugin.onDisable();
	}

	// Answers only what the plugin and PluginManager call on a player, a server, the console or the config.
	static <T> T fake(Class<T> type, String name, InetSocketAddress address) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (self, method, args) -> {
			switch (method.getName()) {
			case "getName":
				return name;
			case "getAddress":
				return address;
			// Unlike BungeeCord, where the console holds every permission, each fake here (the
			// console included) has a permission only when its name was given as +name, whatever
			// permission is asked.
			case "hasPermission":
				return notified.contains(name);
			case "connect":
				ServerInfo server = (ServerInfo) args[0];
				System.out.println(name + " connects to " + server.getName() + " (" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + ")");
				return null;
			case "sendMessage":
				System.out.println(name + " sees: " + ((BaseComponent) args[0]).toPlainText());
				return null;
			case "isLogCommands":
				return false;
			default:
				return null;
			}
		}));
	}

	public Map<String, ServerInfo> getServers() { return servers; }
	public ServerInfo getServerInfo(String name) { return servers.get(name); }
	public PluginManager getPluginManager() { return pluginManager; }
	public CommandSender getConsole() { return console; }
	public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
	public ProxyConfig getConfig() { return fake(ProxyConfig.class, null, null); }
	public Logger getLogger() { return Logger.getGlobal(); }
	public File getPluginsFolder() { return new File("plugins"); }
	public String getName() { return "StandInProxy"; }
	public String getVersion() { return null; }
	public String getTranslation(String name, Object... args) { return null; }
	public Collection<ProxiedPlayer> getPlayers() { return null; }
	public ProxiedPlayer getPlayer(String name) { return null; }
	public ProxiedPlayer getPlayer(UUID uuid) { return null; }
	public ConfigurationAdapter getConfigurationAdapter() { return null; }
	public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
	public ReconnectHandler getReconnectHandler() { return null; }
	public void setReconnectHandler(ReconnectHandler handler) { }
	/**
	 * Stopping does nothing here, while BungeeCord shuts the proxy down.
	 */
	public void stop() { }
	public void stop(String reason) { }
	public void registerChannel(String channel) { }
	public void unregisterChannel(String channel) { }
	public Collection<String> getChannels() { return null; }
	public String getGameVersion() { return null; }
	public int getProtocolVersion() { return 0; }
	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
	/**
	 * No scheduler exists here, so a plugin that schedules tasks gets null where BungeeCord gives
	 * its task scheduler.
	 */
	public TaskScheduler getScheduler() { return null; }
	public int getOnlineCount() { return 0; }
	public void broadcast(String message) { }
	public void broadcast(BaseComponent... message) { }
	public void broadcast(BaseComponent message) { }
	public Collection<ProxiedPlayer> matchPlayer(String name) { return null; }
	public Title createTitle() { return null; }
	public Unsafe unsafe() { return null; }
}
