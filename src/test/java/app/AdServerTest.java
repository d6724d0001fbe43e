/*
 * Starts the ad server script as a separate Java process on a free port and waits for its first
 * log line, so it is listening before the MIDlet starts. The MIDlet then starts with the JAD's IOF
 * set to Yes and with java.net's HTTP proxy pointing at that port, so its POST reaches the script.
 * The test waits for the start ad, then reads the server's log of a 200 POST and checks that the
 * answer was stored as CheckADD "Yes". After each test the server process is destroyed.
 */
package app;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

/** IOF not No: the start asks the ad server, here stubs/AdServer.java, through the proxy setting. */
public class AdServerTest {
	private Process server;

	@Test
	public void theServersYesIsStoredAndTheStartAdShows() throws Exception {
		int port = freePort();
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "stubs/AdServer.java", "" + port).redirectErrorStream(true).start();
		BufferedReader log = new BufferedReader(new InputStreamReader(server.getInputStream()));
		assertEquals("ad server on port " + port, log.readLine());
		startThroughProxy(port);
		waitUntil("the start ad", () -> current() != null && command(current(), "Skip") != null);
		// readLine blocks until the server has logged the request.
		assertEquals("POST http://www.adserver.example/vAppAdsController 200", log.readLine());
		assertEquals("Yes", Configuration.Get("CheckADD"));
	}

	@After
	public void stopServer() {
		server.destroy();
	}

	static int freePort() throws Exception {
		// Port 0 lets the system pick a free port; the socket is closed again so another process
		// can bind that port.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	/** the JAD with IOF: Yes, and java.net's HTTP proxy on this machine's port */
	static void startThroughProxy(int port) throws Exception {
		File jad = File.createTempFile("eni", ".jad");
		jad.deleteOnExit();
		// A temporary copy of the project's JAD, with only the IOF line changed.
		Files.write(jad.toPath(), new String(Files.readAllBytes(new File(JAD).toPath()), "UTF-8").replace("IOF: No", "IOF: Yes").getBytes("UTF-8"));
		// System properties apply to the whole JVM, so every later HTTP connection in this test
		// run also goes through this port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		start(jad.getPath());
	}
}
