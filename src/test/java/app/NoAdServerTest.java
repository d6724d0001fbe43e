/*
 * A proxy port with nothing listening makes the ad request fail, so CheckADD stays empty. The
 * splash still reaches the menu, the banners take no height, and selecting high score shows screen
 * 2 with no ad to skip.
 */
package app;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class NoAdServerTest {
	@Test
	public void withNoServerTheSplashShowsAndTheGameRunsWithoutAds() throws Exception {
		AdServerTest.startThroughProxy(AdServerTest.freePort());
		waitUntil("the splash", () -> current() instanceof LoadingCanvas);
		assertEquals("", Configuration.Get("CheckADD"));
		waitUntil("the menu made, once the ad server could not be asked", () -> ((LoadingCanvas) current()).menuReady);
		splashToMenu();
		assertEquals(0, MenuCanvas.advertisements.getTopAddHeight());
		key(-2);
		key(-5);
		waitUntil("high score, with no full-screen ad before it", () -> MenuCanvas.screen == 2);
	}
}
