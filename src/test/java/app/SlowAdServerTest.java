package app;

import java.net.ServerSocket;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

/** IOF not No, and an ad server that takes the request and does not answer: the host goes on, and the splash waits for the answer. */
public class SlowAdServerTest {
	@Test(timeout = 60000)
	public void theSplashShowsWhileTheAdServerIsAskedAndGoesOnOnceItFails() throws Exception {
		// The socket accepts the connection into its backlog but never reads or answers, so the
		// request hangs.
		ServerSocket silent = new ServerSocket(0);
		AdServerTest.startThroughProxy(silent.getLocalPort());
		LoadingCanvas splash = splashAsking();
		// A key before the answer leaves the same splash showing.
		key(-5);
		assertSame(splash, current());

		// Closing the socket fails the pending request, and the splash then makes the menu.
		silent.close();
		waitUntil("the menu made, once the ad server could not be asked", () -> splash.menuReady);
		splashToMenu();
	}
}
