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
		waitUntil("Press any key, after ten paints of the host's timer", () -> ((Integer) field(splash, "paintCount")) > 10);
		key(-5);
		waitUntil("the menu", () -> current() instanceof MenuCanvas);
		assertEquals(6, WorldInfo.BodyCount);
		for (int i = 0; i < 6; i++) {
			assertEquals(i, WorldInfo.body[i].shape().getId());
		}
	}
}
