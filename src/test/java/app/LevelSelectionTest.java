/*
 * In level selection, moving with -4 and selecting a locked level leaves the menu shown and starts
 * nothing. Moving back with -3 and selecting starts level 1, whose world has four bodies.
 */
package app;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class LevelSelectionTest {
	@Test
	public void anUnlockedLevelStartsAndALockedOneDoesNot() throws Exception {
		toMenu();
		key(-5);
		waitUntil("the level selection", () -> MenuCanvas.lavelSectionScreen);
		key(-4);
		key(-5);
		assertTrue(current() instanceof MenuCanvas);
		assertFalse(LoadLavel.IsRunning());

		key(-3);
		key(-5);
		waitUntil("the game", () -> current() instanceof GameCanvas);
		assertEquals(1, GameCanvas.lavelConter);
		assertTrue(LoadLavel.IsRunning());
		assertEquals(4, WorldInfo.BodyCount);
	}
}
