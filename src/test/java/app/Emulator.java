package app;

import java.awt.Graphics2D;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import at.emini.physics2D.Body;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Runs app.GameMidlet in MicroEmulator's Headless, in this JVM, and plays it through the host's own event calls. */
final class Emulator {
	static final String JAD = "src/main/jad/eni.jad";

	static void start(String jad) {
		// Using the system class loader makes the MIDlet's classes the same ones whose static
		// fields the tests read.
		Headless.main(new String[] { "--usesystemclassloader", "--device", "org/microemu/device/large/device.xml", "--propertiesjad", jad, "app.GameMidlet" });
	}

	static DisplayAccess host() {
		return MIDletBridge.getMIDletAccess(GameMidlet.midlet).getDisplayAccess();
	}

	static Displayable current() {
		// Null until the MIDlet has taken its Display.
		return GameMidlet.display == null ? null : GameMidlet.display.getCurrent();
	}

	/** a key as the host gives it, once the host has handled it */
	static void key(int keyCode) throws Exception {
		host().keyPressed(keyCode);
		settle();
	}

	static void settle() throws Exception {
		CountDownLatch handled = new CountDownLatch(1);
		// callSerially runs after the events queued before it, so the latch opening means the key
		// has been handled. The test fails after 10 seconds.
		GameMidlet.display.callSerially(handled::countDown);
		assertTrue("the host's events handled", handled.await(10, TimeUnit.SECONDS));
	}

	static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 20 seconds. An exception from the condition ends the wait at
		// once.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			if (condition.call()) {
				return;
			}
		}
		fail("timed out waiting for " + what + "; current: " + current());
	}

	/** the command with that label on the screen, as the host shows it */
	static Command command(Displayable screen, String label) throws Exception {
		// getCommands is not public, so it is reached by reflection. The result is null when no
		// command has the label.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Vector all = (Vector) commands.invoke(screen);
		for (int i = 0; i < all.size(); i++) {
			if (((Command) all.elementAt(i)).getLabel().equals(label)) {
				return (Command) all.elementAt(i);
			}
		}
		return null;
	}

	/** the strings that the current screen draws, a line each, painted as the host paints it */
	static String shown() {
		J2SEMutableImage image = new J2SEMutableImage(240, 320);
		final StringBuffer text = new StringBuffer();
		Graphics2D screen = (Graphics2D) image.getImage().getGraphics();
		screen.setClip(0, 0, 240, 320);
		host().paint(new J2SEDisplayGraphics(screen, image) {
			public void drawString(String string, int x, int y, int anchor) {
				// Records each string in drawing order while still drawing it.
				text.append(string).append('\n');
				super.drawString(string, x, y, anchor);
			}
		});
		return text.toString();
	}

	/** whether the shared Advertisements draws its full-screen ad */
	static boolean fullScreenAdShown() throws Exception {
		// The same test as Advertisements' private isFullScreenAddShown, read by reflection.
		return ((Boolean) field(MenuCanvas.advertisements, "showFullScreenAdd")) && field(MenuCanvas.advertisements, "fullscreenAdd") != null;
	}

	/** once the full-screen ad shows, a soft key skips it */
	static void skipFullScreenAd(int softKey) throws Exception {
		waitUntil("the full-screen ad", Emulator::fullScreenAdShown);
		key(softKey);
	}

	static int count(int shapeId) {
		int count = 0;
		// Only the first BodyCount entries of the array are live bodies.
		for (int i = 0; i < WorldInfo.BodyCount; i++) {
			if (WorldInfo.body[i].shape().getId() == shapeId) {
				count++;
			}
		}
		return count;
	}

	/** the menu's Play, then that level in the level selection; the game with its snow selection drawn */
	static GameCanvas play(int level) throws Exception {
		toMenu();
		// Unlocks up to the level, so that selecting it starts the game.
		LevelSelection.setUnlockedLevel(level);
		key(-5);
		waitUntil("the level selection", () -> MenuCanvas.lavelSectionScreen);
		// Level 3 takes two presses of -4 from the first cell.
		for (int i = 1; i < level; i++) {
			key(-4);
		}
		key(-5);
		// A nonzero selectX is taken to mean the snow selection has been drawn.
		waitUntil("the game", () -> current() instanceof GameCanvas && GameCanvas.world.selectX != 0);
		return (GameCanvas) current();
	}

	/** selects the snow block that the keys pick, once it is drawn selected, and removes it */
	static void removeSnow(int upKeys) throws Exception {
		for (int i = 0; i < upKeys; i++) {
			key(-1);
		}
		waitUntil("the selection drawn", () -> {
			Body selected = WorldInfo.world.findBodyById(GameCanvas.world.selectedBody);
			// Select is pressed only once the drawn box sits on the selected snow block, shape 1.
			// Otherwise the key could act on an older selection.
			return selected != null && selected.shape().getId() == 1 && GameCanvas.world.selectX == selected.positionFX().xAsInt()
					&& GameCanvas.world.selectY == selected.positionFX().yAsInt();
		});
		key(-5);
	}

	/** the command with that label, as the host gives it when its soft key is pressed */
	static void press(String label) throws Exception {
		// With no such command on the screen, commandAction gets null.
		host().commandAction(command(current(), label), current());
		settle();
	}

	static Object field(Object owner, String name) throws Exception {
		// Looks only in the owner's own class, so inherited fields are not found.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** from the start: the start ad, Skip, then the menu */
	static MenuCanvas toMenu() throws Exception {
		start(JAD);
		waitUntil("the start ad with Skip", () -> current() != null && command(current(), "Skip") != null);
		press("Skip");
		return splashToMenu();
	}

	/** the splash, painted by the host until it asks for a key */
	static LoadingCanvas splashAsking() throws Exception {
		waitUntil("the splash", () -> current() instanceof LoadingCanvas);
		LoadingCanvas splash = (LoadingCanvas) current();
		// Drives paints directly rather than waiting on the host's timer; the splash asks for a
		// key after 10 paints.
		while (((Integer) field(splash, "paintCount")) < 10) {
			host().repaint();
			host().serviceRepaints();
		}
		return splash;
	}

	/** the splash until it asks for a key, then a key: the menu */
	static MenuCanvas splashToMenu() throws Exception {
		splashAsking();
		key(-5);
		waitUntil("the menu", () -> current() instanceof MenuCanvas);
		return (MenuCanvas) current();
	}
}
