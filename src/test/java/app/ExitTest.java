/*
 * Moving down six times on the menu reaches index 5, and selecting it shows the end ad with Exit
 * and Click. The host's Exit command then ends the MIDlet.
 */
package app;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static app.Emulator.*;
import static org.junit.Assert.*;

public class ExitTest {
	@Test
	public void exitShowsTheEndAdAndItsExitEndsTheMidlet() throws Exception {
		toMenu();
		for (int i = 0; i < 6; i++) {
			key(-2);
		}
		assertEquals(5, MenuCanvas.selectedIndex);
		key(-5);
		waitUntil("the end ad", () -> command(current(), "Exit") != null && command(current(), "Click") != null);
		// The check before Exit shows that the later change of current MIDlet comes from that
		// command.
		assertSame(GameMidlet.midlet, MIDletBridge.getCurrentMIDlet());
		host().commandAction(command(current(), "Exit"), current());
		waitUntil("the MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != GameMidlet.midlet);
	}
}
