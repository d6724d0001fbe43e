/*
 * Completing level 20 and skipping the full-screen ad leads to the congratulations screen, and the
 * level counter stays at 20.
 */
package app;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class CongratsTest {
	@Test
	public void completingLevelTwentyShowsCongrats() throws Exception {
		play(20);
		assertEquals(20, GameCanvas.lavelConter);
		removeSnow(0);
		waitUntil("level complete", () -> GameCanvas.screen == GameCanvas.lavelCapletScreen);
		key(-6);
		skipFullScreenAd(-6);
		assertEquals(GameCanvas.CongerulationScreen, GameCanvas.screen);
		assertEquals(20, GameCanvas.lavelConter);
	}
}
