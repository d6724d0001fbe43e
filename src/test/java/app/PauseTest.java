/*
 * Plays level 1 and removes the snow so the eye falls. The first -6 stops the level and the eye
 * stays at the same height for 300 ms, and a second -6 lets it fall again. Showing another screen
 * and then the game again must leave exactly one game loop running. -7 returns to the menu with
 * its six bodies, and selecting twice, through the level selection, starts a game again.
 */
package app;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class PauseTest {
	@Test
	public void pauseStopsTheEyeResumeGoesOnAndBackReturnsToAMenuThatPlaysAgain() throws Exception {
		play(1);
		removeSnow(0);
		key(-6);
		assertFalse(LoadLavel.IsRunning());
		int y = Player.playerBody.positionFX().yAsInt();
		Thread.sleep(300);
		assertEquals(y, Player.playerBody.positionFX().yAsInt());

		key(-6);
		waitUntil("the eye falling", () -> Player.playerBody.positionFX().yAsInt() > y);

		Displayable game = current();
		// A Form stands in for another screen taking the display, as an incoming call would.
		GameMidlet.display.setCurrent(new Form("a call"));
		waitUntil("another screen", () -> current() instanceof Form);
		GameMidlet.display.setCurrent(game);
		// One loop, not two, shows that showing the game again does not start a second GameCanvas
		// thread.
		waitUntil("the game shown again, with one loop", () -> current() == game && gameLoops() == 1);

		key(-7);
		waitUntil("the menu", () -> current() instanceof MenuCanvas);
		assertFalse(LoadLavel.IsDisplayed());
		assertEquals(6, WorldInfo.BodyCount);
		key(-5);
		waitUntil("the items fallen to the level selection", () -> MenuCanvas.lavelSectionScreen);
		key(-5);
		waitUntil("the game again", () -> current() instanceof GameCanvas && LoadLavel.IsRunning());
	}

	/**
	 * Counts GameCanvas.run frames across the stacks of all live threads; each running loop adds
	 * one frame.
	 */
	private static int gameLoops() {
		int loops = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(GameCanvas.class.getName()) && frame.getMethodName().equals("run")) {
					loops++;
				}
			}
		}
		return loops;
	}
}
