package net.bratetra.Bungee;

import net.bratetra.Bungee.util.UpdateChecker;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.plugin.Plugin;

import org.bstats.Bungee.Metrics;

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


    public void onEnable()
    {

        // Set before the commands are built, because each Server constructor reads it to look up
        // the proxy's servers.
        instance = this;
        ServerSwitchInfo = getDescription().getName() + " v" + getDescription().getVersion();

        //Iterating through all servers from BungeeCord server config.
        //For each server, create a new command named after it.
        for (ServerInfo info : getProxy().getServers().values())
        {
            // Each command's name equals the server name, so one command exists per configured
            // server at enable time; servers added later get none.
            getProxy().getPluginManager().registerCommand(this, new Server(info.getName()));
        }

        //Registering the update checker as a listener.
        getProxy().getPluginManager().registerListener(this, new UpdateChecker(this));

        //Metrics
        Metrics metrics = new Metrics(this);
        // The pie chart groups installs by the "Lite " prefix followed by the plugin version.
        metrics.addCustomChart(new Metrics.SimplePie("versions") {
            @Override
            public String getValue() {
                return MetricsTitle + getDescription().getVersion();
            }
        });

        // This uses print, not println, so no newline follows the message.
        System.out.print("[" + NamePlugin + "] Has been enabled!");
    }

    @Override
    public void onDisable()
    {
        System.out.print("[" + NamePlugin + "] Has been Disabled!");
    }



}
