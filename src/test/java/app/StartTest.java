/*
 * The start ad offers Click and Skip, and Skip leads to the splash. A key before the splash asks
 * for one is ignored; after more than ten paints by the host's timer the prompt shows, and a key
 * opens the menu. The menu's world holds six bodies with shape ids 0 to 5 in order.
 */
package app;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class StartTest {
	@Test
	public void startAdThenSplashThenMenu() throws Exception {
		start(JAD);
		waitUntil("the start ad", () -> current() != null && command(current(), "Click") != null && command(current(), "Skip") != null);
		press("Skip");
		waitUntil("the splash", () -> current() instanceof LoadingCanvas);
		LoadingCanvas splash = (LoadingCanvas) current();
		key(-5); // before the splash asks for a key: it goes on
		// The host's own timer drives these paints, so the prompt appears without any key.
		waitUntil("ten paints of the splash by the host's timer", () -> ((Integer) field(splash, "paintCount")) > 10);
		assertTrue(shown().contains("Press any key/Touch screen"));
		key(-5);
		waitUntil("the menu", () -> current() instanceof MenuCanvas);
		assertEquals(6, WorldInfo.BodyCount);
		for (int i = 0; i < 6; i++) {
			assertEquals(i, WorldInfo.body[i].shape().getId());
		}
	}
}
