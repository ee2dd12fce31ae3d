/*
 * Registers a proxy command named after one backend server, which on use moves the issuing player
 * there; a missing server only prints a warning at construction.
 */
package net.bratetra.Bungee.Commands;

import net.bratetra.Bungee.ServerSwitch;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

@SuppressWarnings("deprecation")
public class Server extends Command {

	private String serv;
	private String NamePlugin = ServerSwitch.NamePlugin;

	CommandSender Console;

	public Server(String name) {
		super(name);
		this.serv = name;
		if(!ServerSwitch.instance.getProxy().getServers().containsKey(name)){
			System.err.print("[" + this.NamePlugin+"] " + "Server not found! " + name);
		}
		Console = ServerSwitch.instance.getProxy().getConsole();
	}

	public void execute(CommandSender sender, String[] args) {
		// Non-player senders such as the console get no reply and no action.
		if(!(sender instanceof ProxiedPlayer))
			return;

		ProxiedPlayer player = (ProxiedPlayer)sender;
		// The server is looked up by name on each run, not cached from the constructor.
		player.connect(ServerSwitch.instance.getProxy().getServerInfo(this.serv));
	}
}
