/*
 * Removing level 1's only snow block lets the eye fall onto Eni and stops the level as complete. A
 * soft key and a skipped ad load level 2 with its two snow blocks, running, and store "2" as the
 * unlocked level.
 */
package app;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class PlayTest {
	@Test
	public void theEyeFallsOntoEniAndNextLoadsLevelTwo() throws Exception {
		play(1);
		removeSnow(0);
		assertEquals(0, count(1));
		waitUntil("the eye on Eni", () -> GameCanvas.reachedHome);
		waitUntil("level complete, the game stopped", () -> GameCanvas.screen == GameCanvas.lavelCapletScreen && !LoadLavel.IsRunning());

		key(-6);
		skipFullScreenAd(-6);
		assertEquals(2, GameCanvas.lavelConter);
		assertEquals(1, GameCanvas.screen);
		assertEquals(2, count(1));
		assertTrue(LoadLavel.IsRunning());
		assertEquals("2", Configuration.Get("levelun"));
	}
}
