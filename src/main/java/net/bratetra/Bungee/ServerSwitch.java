package net.bratetra.Bungee;

import java.util.concurrent.Callable;

import net.bratetra.Bungee.Commands.Server;
import net.bratetra.Bungee.util.UpdateChecker;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.plugin.Plugin;

import org.bstats.bungeecord.Metrics;

public class ServerSwitch extends Plugin {

	//Instance
	public static ServerSwitch instance = null;
	//Server Switch string for plugin's current version.
	private String ServerSwitchInfo;

	//Plugin information
	public static final int resourceId = 42247;

	public static final String NamePlugin = "Server Switch Lite";
	public static final String UrlNamePlugin = "server-switch-lite";

	public static final String NotifyPermission = "serverswitch.notify";
	public static final String MetricsTitle = "Lite ";
	public static final String SLocale = System.getProperty("user.language");
	
	public void onEnable() {
		// Must be set before any Server is built, because the Server constructor reads instance to
		// reach the proxy.
		instance = this;
		this.ServerSwitchInfo = getDescription().getName() + " v" + getDescription().getVersion();
		//Iterating through all servers from BungeeCord server config.
		//For each server, create a new command named after it.
		// One command per configured server, named exactly as the server, so typing that name
		// switches to it.
		// Each command's name equals the server name, so one command exists per configured
		// server at enable time; servers added later get none.
		for (ServerInfo server : getProxy().getServers().values()) {
			getProxy().getPluginManager().registerCommand(this, new Server(server.getName()));
		}
		//Registering the update checker as a listener.
		getProxy().getPluginManager().registerListener(this, new UpdateChecker(this));
		
		//Metrics
		Metrics metrics = new Metrics(this);
		// The pie is filled from the system language when the chart is read, not from SLocale.
		metrics.addCustomChart(new Metrics.SimplePie("locale", new Callable<String>() {
			@Override
			public String call() throws Exception {
				return System.getProperty("user.language");
			}
		}));
		metrics.addCustomChart(new Metrics.SimplePie("versions", new Callable<String>() {
			@Override
			public String call() throws Exception {
				// The pie chart groups installs by the "Lite " prefix followed by the plugin version.
				return MetricsTitle + getDescription().getVersion();
			}
		}));
		
		// This uses print, not println, so no newline follows the message.
		System.out.print("[" + NamePlugin + "] Has been enabled!");
	}

	@Override
	public void onDisable() {
		System.out.print("[" + NamePlugin + "] Has been Disabled!");
	}

}
