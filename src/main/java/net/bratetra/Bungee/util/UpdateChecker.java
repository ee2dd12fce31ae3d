/*
 * Asks the update address for the latest published version as soon as the checker is constructed,
 * compares the first token of the answer with the plugin's own version and, on any mismatch,
 * prints a notice and keeps it. From then on, each player who logs in holding the notify
 * permission gets that notice as chat.
 */
package net.bratetra.Bungee.util;

import java.net.URL;
import java.util.Scanner;

import net.bratetra.Bungee.ServerSwitch;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.event.EventHandler;

public class UpdateChecker implements Listener {

	private String NamePlugin = ServerSwitch.NamePlugin;
	// Stays null when the plugin is up to date or the check failed.
	private String message;

	public UpdateChecker(Plugin plugin) {
		String version = plugin.getDescription().getVersion();
		// serverswitch.updateurl points the check at another address, before the resource id.
		String url = System.getProperty("serverswitch.updateurl", "https://api.spigotmc.org/legacy/update.php?resource=");
		try (Scanner answer = new Scanner(new URL(url + ServerSwitch.resourceId).openStream())) {
			// Only the first whitespace-separated token is read. An empty answer makes next()
			// throw NoSuchElementException, which the catch below reports like a missing or
			// unreadable address.
			String latest = answer.next();
			// Any difference counts as new, so a local version ahead of the published one is
			// reported too.
			if (!latest.equals(version)) {
				message = "[" + this.NamePlugin + "] " + "A new version is out: " + latest + " (this is " + version
						+ "). Download it at https://www.spigotmc.org/resources/" + ServerSwitch.UrlNamePlugin + "."
						+ ServerSwitch.resourceId + "/";
				System.out.print(message);
			}
		} catch (Exception e) {
			System.err.print("[" + this.NamePlugin + "] " + "Could not check for updates: " + e);
		}
	}

	@EventHandler
	public void onPostLogin(PostLoginEvent event) {
		if (message != null && event.getPlayer().hasPermission(ServerSwitch.NotifyPermission))
			event.getPlayer().sendMessage(new TextComponent(message));
	}
}
