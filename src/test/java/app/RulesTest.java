/*
 * Checks the rules of single classes against one MIDlet, started once for the whole class because
 * storage, fonts and level resources need it. The tests therefore share static state, such as the
 * stored configuration and the one Advertisements instance, whose listener the last test replaces.
 */
package app;

import java.awt.Graphics2D;
import java.util.TreeSet;

import javax.microedition.lcdui.Font;

import obsatra.Advertisements;
import obsatra.AdvertisementsListner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import static app.Emulator.*;
import static org.junit.Assert.*;

/** The rules the jobs rest on, with the MIDlet started for its record store, fonts and resources. */
public class RulesTest {
	@BeforeClass
	public static void startTheMidlet() throws Exception {
		start(JAD);
		waitUntil("the MIDlet", () -> GameMidlet.menuCanvas != null && GameMidlet.midlet.gameCanvas != null);
	}

	@Test
	public void configurationKeepsANewKeyAnUpdateAndSeveralKeys() {
		// An unknown key reads as "", and each Set replaces only its own key's value.
		assertEquals("", Configuration.Get("color"));
		Configuration.Set("color", "red");
		assertEquals("red", Configuration.Get("color"));
		Configuration.Set("color", "blue");
		Configuration.Set("size", "9");
		assertEquals("blue", Configuration.Get("color"));
		assertEquals("9", Configuration.Get("size"));
	}

	@Test
	public void textBreaksIntoRowsBetweenWordsAndALongWordStandsAlone() {
		Font font = Font.getDefaultFont();
		// Three short words fit one row, so the text must wrap into several rows, each no wider
		// than the limit.
		int width = font.stringWidth("one two three");
		String text = "one two three four five six seven eight";
		String[] rows = ScrollableTextFieldExt.getTextRows(text, font, width);
		assertTrue(rows.length > 2);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < rows.length; i++) {
			assertTrue(rows[i], font.stringWidth(rows[i]) <= width);
			joined.append(i > 0 ? " " : "").append(rows[i]);
		}
		// Joining the rows with single spaces must give back the text, so breaks only ever replace
		// spaces.
		assertEquals(text, joined.toString());
		// A word wider than the limit gets a row of its own rather than being split.
		assertArrayEquals(new String[] { "a", "unbreakable", "b" }, ScrollableTextFieldExt.getTextRows("a unbreakable b", font, font.stringWidth("a b")));
		// " !" breaks the line; the words after it near the end share a row
		assertArrayEquals(new String[] { "one", "two ab" }, ScrollableTextFieldExt.getTextRows("one !two ab", font, width));
	}

	@Test
	public void scrollingStaysBetweenTheTopAndTheEndOfTheText() throws Exception {
		ScrollableTextFieldExt field = new ScrollableTextFieldExt();
		field.setWidthHeight(100, 60);
		field.setText(Constants.help);
		// Scrolling up at the top stays at 0.
		field.scrollUp();
		assertEquals(0, field(field, "scrollPosition"));
		for (int i = 0; i < 50; i++) {
			field.scrollDown();
		}
		// Fifty downs go well past the end, so the position must stop at contentHeight minus
		// innerHeight; one up then moves back 25, the scroll step.
		int end = (Integer) field(field, "contentHeight") - (Integer) field(field, "innerHeight");
		assertTrue(end > 25);
		assertEquals(end, field(field, "scrollPosition"));
		field.scrollUp();
		assertEquals(end - 25, field(field, "scrollPosition"));
		field.setText("short");
		// Text shorter than the field cannot scroll, so the position stays at 0.
		field.scrollDown();
		assertEquals(0, field(field, "scrollPosition"));
		field.setText(" ");
		field.scrollDown();
		assertEquals(0, field(field, "scrollPosition"));
	}

	@Test
	public void aTriangleFillsEachRowBetweenItsVertices() {
		J2SEMutableImage image = new J2SEMutableImage(40, 40);
		final TreeSet<Integer> rows = new TreeSet<Integer>(), xs = new TreeSet<Integer>();
		// the second vertex lowest, the third in the middle
		Trangle.fillTriangle(new J2SEDisplayGraphics((Graphics2D) image.getImage().getGraphics(), image) {
			// Records instead of drawing: each horizontal span gives its row and both end x
			// values.
			public void drawLine(int x1, int y1, int x2, int y2) {
				rows.add(y1);
				xs.add(x1);
				xs.add(x2);
			}
		}, 0, 0, 10, 20, 20, 10, 0, 0);
		// Rows 0 to 19 are filled and row 20, the lowest vertex's own row, is not.
		assertEquals("rows 0 to 19", 20, rows.size());
		assertEquals(Integer.valueOf(19), rows.last());
		assertTrue("x from 0 to 20: " + xs, xs.first() >= 0 && xs.last() <= 20);
	}

	@Test
	public void aRandomNumberThatWouldRepeatTheLastStaysInItsRange() {
		// Each pair is two calls in a row; the repeat must still give the same in-range value, 3
		// or 0, rather than leave the range.
		assertEquals(3, CommanFunctions.randam(3, 4));
		assertEquals(3, CommanFunctions.randam(3, 4));
		assertEquals(0, CommanFunctions.randam(0, 1));
		assertEquals(0, CommanFunctions.randam(0, 1));
	}

	@Test
	public void levelSelectionMovesStayInsideTheGrid() {
		// Each row is a start index, a key and the expected index. The table implies rows of five
		// among 20 levels: from 7, -1 goes to 2; from 14, -2 goes to 19; from 15, -2 stays at 15;
		// and from 19, -4 stays at 19.
		int[][] moves = { { 0, -3, 0 }, { 0, -1, 0 }, { 4, -4, 5 }, { 5, -3, 4 }, { 7, -1, 2 }, { 14, -2, 19 }, { 15, -2, 15 }, { 19, -4, 19 } };
		for (int[] move : moves) {
			LevelSelection.selectIndex = move[0];
			LevelSelection.keyPressed(move[1]);
			assertEquals("from " + move[0] + " by key " + move[1], move[2], LevelSelection.selectIndex);
		}
	}

	@Test
	public void everyLevelFileHoldsTheEyeEniAndSnow() {
		for (int level = 1; level <= GameCanvas.maxLevel; level++) {
			WorldInfo.loadworld("/Lavel/" + level + ".phy");
			// Shape ids are counted here: 0 for the eye, 4 for Eni and 1 for snow.
			assertEquals("the eye of level " + level, 1, count(0));
			assertEquals("Eni in level " + level, 1, count(4));
			assertTrue("snow in level " + level, count(1) > 0);
		}
	}

	@Test
	public void theFullScreenAdSkipsOnASoftKeyOrATouchBesideItOnlyWhileShown() throws Exception {
		final Advertisements ads = MenuCanvas.advertisements;
		// Waits for the loader thread, since a full-screen ad without an image is never shown.
		waitUntil("the full-screen ad loaded", () -> field(ads, "fullscreenAdd") != null);
		final int[] skips = { 0 };
		ads.setAdvertisementsListner(new AdvertisementsListner() {
			public void advertisementsCallBack(int command) {
				assertEquals(Advertisements.skipAddCode, command);
				skips[0]++;
			}

			public void doRepaint() {
			}
		});
		// Not yet shown, so -7 is ignored.
		ads.keyPressed(-7);
		assertEquals(0, skips[0]);
		ads.setShowFullScreenAdd(true);
		// Shown, and only -6 or -7 skips, so -2 does nothing.
		ads.keyPressed(-2);
		assertEquals(0, skips[0]);
		ads.keyPressed(-7);
		assertEquals(1, skips[0]);
		// The skip cleared the show flag, so a second soft key no longer counts.
		ads.keyPressed(-6);
		assertEquals(1, skips[0]);
		ads.setShowFullScreenAdd(true);
		// A touch at (5, 5) lies outside the centred ad, so it skips.
		ads.pointerPressed(5, 5);
		assertEquals(2, skips[0]);
	}
}
