/*
 * Two downs and an up leave the menu selection at 1. Each open selects, skips the full-screen ad
 * with -6 and waits for the screen, which shows the stored high score, the help text or the about
 * text. Back returns to screen 1.
 */
package app;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class MenuTest {
	@Test
	public void keysMoveTheSelectionAndSelectOpensHighScoreHelpAndAbout() throws Exception {
		toMenu();
		key(-2);
		key(-2);
		assertEquals(2, MenuCanvas.selectedIndex);
		key(-1);
		assertEquals(1, MenuCanvas.selectedIndex);

		Configuration.Set("score", "7");
		open(2);
		assertTrue(shown().contains("HighScore=7"));
		back();

		// This reaches the help text, which here also reports screen 2.
		key(-2);
		key(-2);
		open(2);
		assertTrue(shown().replace('\n', ' ').contains("has lost his eyes.Be a surgeon"));
		back();

		key(-1);
		open(MenuCanvas.aboutScreen);
		assertTrue(shown().startsWith("Eni\nVersion 1.0.0\n"));
		back();
	}

	/** select: the items fall, the full-screen ad shows and a soft key skips it to the screen */
	private static void open(int screen) throws Exception {
		key(-5);
		skipFullScreenAd(-6);
		waitUntil("the screen", () -> MenuCanvas.screen == screen);
	}

	private static void back() throws Exception {
		key(-7);
		assertEquals(1, MenuCanvas.screen);
		// Back must leave the first menu body above y 240 again, after the items fell on open.
		assertTrue(WorldInfo.body[0].positionFX().yAsInt() < 240);
	}
}
