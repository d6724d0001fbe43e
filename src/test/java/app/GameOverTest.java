/*
 * On level 3, a first snow removal leaves one snow block and a second lets the eye fall away: game
 * over without reaching home. A soft key and a skipped ad reload level 3 with both snow blocks and
 * the eye back at y 80.
 */
package app;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class GameOverTest {
	@Test
	public void theEyeOffTheScreenIsGameOverAndTryAgainReloads() throws Exception {
		play(3);
		removeSnow(0);
		assertEquals(1, count(1));
		removeSnow(0);
		waitUntil("game over", () -> GameCanvas.screen == GameCanvas.Game_OverScreen);
		assertFalse(GameCanvas.reachedHome);

		key(-6);
		skipFullScreenAd(-6);
		assertEquals(3, GameCanvas.lavelConter);
		assertEquals(1, GameCanvas.screen);
		assertEquals(2, count(1));
		assertEquals(80, Player.playerBody.positionFX().yAsInt());
		assertTrue(LoadLavel.IsRunning());
	}
}
