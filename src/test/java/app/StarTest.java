/*
 * On level 3, the snow block picked after one up move lets the eye collect both stars (shape 5),
 * raising the score to 2, which is stored. From the menu, down and select, with -7 skipping the
 * ad, shows HighScore=2.
 */
package app;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class StarTest {
	@Test
	public void starsRaiseTheScoreThatHighScoreShows() throws Exception {
		play(3);
		assertEquals(2, count(5));
		removeSnow(1);
		waitUntil("both stars picked", () -> count(5) == 0);
		assertEquals(2, GameCanvas.score);
		waitUntil("the high score stored", () -> "2".equals(Configuration.Get("score")));

		key(-7);
		waitUntil("the menu", () -> current() instanceof MenuCanvas);
		key(-2);
		key(-5);
		skipFullScreenAd(-7);
		waitUntil("high score", () -> MenuCanvas.screen == 2);
		assertTrue(shown().contains("HighScore=2"));
	}
}
