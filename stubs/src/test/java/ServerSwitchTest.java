import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

// Starts the stand-in proxy on the built plugin jar in a process of its own and reads what it prints.
public class ServerSwitchTest {

	static String run(String updateUrl, String input, String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Dserverswitch.updateurl=" + updateUrl, "-cp", System.getProperty("java.class.path"), "StandInProxy",
				"../target", "lobby=localhost:25566", "survival=localhost:25567"));
		command.addAll(Arrays.asList(args));
		Process proxy = new ProcessBuilder(command).redirectErrorStream(true).start();
		proxy.getOutputStream().write(input.getBytes());
		proxy.getOutputStream().close();
		return new Scanner(proxy.getInputStream()).useDelimiter("\\A").next();
	}

	@Test
	public void typingAServerNameSwitchesThePlayerThere() throws Exception {
		String out = run("file:spigot/", "lobby\nSteve /survival\nSteve /lobby now please\n");
		assertTrue(out.contains("[Server Switch Lite] Has been enabled!"));
		assertTrue(out.contains("Steve connects to survival (localhost:25567)"));
		assertTrue(out.contains("Steve connects to lobby (localhost:25566)"));
		assertEquals(2, out.split("connects to").length - 1);
		assertTrue(out.contains("[Server Switch Lite] Has been Disabled!"));
	}

	@Test
	public void staffAreToldOfANewVersion() throws Exception {
		String news = "[Server Switch Lite] A new version is out: 1.1 (this is 1.0). Download it at "
				+ "https://www.spigotmc.org/resources/server-switch-lite.42247/";
		String out = run("file:spigot/", "Alex /lobby\nSteve /lobby\n", "+Alex");
		assertTrue(out.contains(news));
		assertTrue(out.contains("Alex sees: " + news));
		assertFalse(out.contains("Steve sees"));

		out = run("file:src/test/spigot/", "Alex /lobby\n", "+Alex");
		assertFalse(out.contains("new version"));

		out = run("file:missing/", "Steve /lobby\n");
		assertTrue(out.contains("[Server Switch Lite] Could not check for updates: java.io.FileNotFoundException"));
		assertTrue(out.contains("Steve connects to lobby"));
	}

	@Test
	public void chartsReportVersionAndLanguage() throws Exception {
		String out = run("file:spigot/", "");
		assertTrue(out.contains("[bStats] versions: Lite 1.0"));
		assertTrue(out.contains("[bStats] locale: " + System.getProperty("user.language")));
	}
}
