package net.bratetra.Bungee;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/*
 * Command that connects the player to the server it is named after.
 */
public class Server extends Command {
    private String NamePlugin = ServerSwitch.NamePlugin;
    private String serv;

    public Server(String args)
    {
        super(args);

        serv = args;

        // The command is still registered when the name is not a configured server; only a warning
        // is printed, and it has no trailing newline.
        if (!ServerSwitch.instance.getProxy().getServers().containsKey(args))
        {
            System.err.print("[" + NamePlugin + "] " + "Server not found! " + args );
        }
    }

    /**
     * Arguments are ignored; the target is always the server name given at construction.
     */
    @Override
    public void execute(CommandSender sender, String[] args)
    {

        //Is it a player? If not, return.
        if (!(sender instanceof ProxiedPlayer)) return;

        //Using proxied player to connect players to the server.
        ProxiedPlayer player = (ProxiedPlayer) sender;


        //Connecting the player to the target server.
        player.connect(ServerSwitch.instance.getProxy().getServerInfo(serv));

    }

}
