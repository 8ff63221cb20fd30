/*
 * Tests drive an ActionField on the shipped layout and check its console messages, painted cell
 * colours and brick state. System.out is redirected into a buffer before each test and restored
 * afterwards, and every AWT frame is disposed. Each test therefore reads only its own output and
 * leaves no windows behind.
 */
package belbeBex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The shipped layout from the tank's start on 9_5, facing up: bricks on 7_5 and 3_5 ahead,
// nothing on its right.
public class ActionFieldTest {

	ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream console = System.out;

	@Before
	public void catchMessages() throws Exception {
		// UTF-8 with autoflush, so messages() decodes the Cyrillic output with the same charset
		// and sees each printed line at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void closeWindows() {
		System.setOut(console);
		// Disposes every frame the JVM knows of, so windows created during one test do not stay
		// open.
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	String[] messages() throws Exception {
		// \R matches any line break, so the split works whatever separator println used; empty
		// output gives one empty string.
		return out.toString("UTF-8").split("\\R");
	}

	String lastMessage() throws Exception {
		String[] lines = messages();
		// With no output this returns "" instead of failing.
		return lines[lines.length - 1];
	}

	// colour of the cell v, h (0-based) as the panel paints it
	int colour(ActionField field, int v, int h) {
		// 576 = 9 * 64, the whole field in pixels.
		BufferedImage image = new BufferedImage(576, 576, BufferedImage.TYPE_INT_RGB);
		field.paintComponent(image.getGraphics());
		// Samples 8 pixels inside the cell's corner and masks off the alpha byte.
		return image.getRGB(h * 64 + 8, v * 64 + 8) & 0xFFFFFF;
	}

	@Test(timeout = 180000)
	public void gameDestroysEveryBrick() throws Exception {
		ActionField field = new ActionField();
		// Pixel 64, 512 is cell v = 8, h = 1, a "B" in the layout's last row.
		assertTrue(field.isDestructable(64, 512));
		field.runTheGame();
		for (int v = 0; v < 9; v++) {
			for (int h = 0; h < 9; h++) {
				assertFalse(v + "_" + h, field.isDestructable(h * 64, v * 64));
			}
		}
	}

	@Test(timeout = 20000)
	public void idleLauncherOnlyShowsTheWindow() throws Exception {
		velteVan.Launcher.main(new String[0]);
		boolean shown = false;
		for (Frame frame : Frame.getFrames()) {
			shown |= frame.isVisible() && frame.getTitle().equals("BATTLE FIELD, DAY 2");
		}
		assertTrue(shown);
		assertEquals("", out.toString("UTF-8"));
	}

	@Test(timeout = 30000)
	public void moveStepsOneCellAndStopsAtTheBorder() throws Exception {
		ActionField field = new ActionField();
		// Right to 9_6, down past the bottom border, up to 8_6, then 7, which is no direction.
		field.move(4);
		field.move(2);
		field.move(1);
		field.move(7);
		assertArrayEquals(new String[] { "Танк переехал вправо из квадранта 9_5 в квадрант 9_6", "Граница поля.",
				"Танк переехал вверх из квадранта 9_6 в квадрант 8_6", "Не правильное направление." }, messages());
	}

	@Test(timeout = 30000)
	public void fireDestroysTheFirstBrickAhead() throws Exception {
		ActionField field = new ActionField();
		// Cell 6, 4 is quadrant 7_5, the first brick ahead.
		assertEquals(0x0000FF, colour(field, 6, 4));
		field.fire();
		assertEquals(0xB4B4B4, colour(field, 6, 4));
		assertTrue(field.isDestructable(4 * 64, 2 * 64));
		// nothing on the right: the bullet leaves the field
		field.turn(4);
		// No assertion: this passes as long as fire returns within the timeout.
		field.fire();
	}

	@Test(timeout = 60000)
	public void moveToQuadrantShootsItsWay() throws Exception {
		ActionField field = new ActionField();
		field.moveToQuadrant(5, 4);
		assertFalse(field.isDestructable(4 * 64, 6 * 64));
		assertTrue(lastMessage().endsWith("в квадрант 6_5"));
		field.moveToQuadrant(9, 5);
		assertTrue(lastMessage().endsWith("из квадранта 6_5 в квадрант 6_6"));
		field.moveToQuadrant(4, -1);
		assertTrue(lastMessage().endsWith("из квадранта 6_6 в квадрант 5_6"));
	}

	@Test(timeout = 30000)
	public void radarAndClearWayReachLengthCells() throws Exception {
		ActionField field = new ActionField();
		// The brick on 7_5 is two cells ahead of 9_5, so length 1 misses it and length 2 reaches
		// it.
		assertFalse(field.radar(1));
		assertTrue(field.radar(2));
		field.clearWay(2);
		assertFalse(field.radar(2));
	}

}
