// Stand-in for bStats' Metrics class, which plugins carried in their own sources: it sends nothing
// anywhere and prints on the console the value that each chart would submit.
package org.bstats.bungeecord;

import java.util.concurrent.Callable;

import net.md_5.bungee.api.plugin.Plugin;

public class Metrics {

	public Metrics(Plugin plugin) {
	}

	public void addCustomChart(SimplePie chart) {
		try {
			// The value is read at once; bStats reads it at each submission.
			System.out.println("[bStats] " + chart.chartId + ": " + chart.callable.call());
		} catch (Exception e) {
			System.err.println("[bStats] " + chart.chartId + ": " + e);
		}
	}

	public static class SimplePie {

		private final String chartId;
		private final Callable<String> callable;

		public SimplePie(String chartId, Callable<String> callable) {
			this.chartId = chartId;
			this.callable = callable;
		}
	}
}
