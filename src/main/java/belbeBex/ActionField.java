package belbeBex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Playing field on a 9x9 grid of 64 px quadrants, 576 px square; pixel coordinates are quadrant
 * index times 64.
 */
public class ActionField extends JPanel {

	final boolean COLORDED_MODE = false;
	final int BF_WIDTH = 576;
	final int BF_HEIGHT = 576;
	// this field is used for JFrame setting
	final int EXPLOSIVE = 1000;
	// this field is used to set the explosion duration (millisecs)

	private BattleField battleField;
	private Tank mainTank;
	private Bullet tankBullet;
	// game objects: first is battlefield with quadrants,
	// second is main tank itself and
	// third is a bullet (which can de in flight or freeze)

	// getQuadrant returns the quadrant identifier as a "v_h" string
	// based on the supplied x and y coordinates.
	// x and y coordinates are only specified in pixels. This method is indifferent
	// to whether a tank, bullet, etc is present at that spot. Value is only
	// determined based on x and y coordinates.
	// Example: if X is 133 and Y is 67, then the result is 2_3 where the first
	// value (before the underscore _) is the vertical quadrant number, and the
	// second value (after the underscore _) is the horizontal quadrant number
	String getQuadrant(int x, int y) {
		// Quadrant numbers here are 1-based: pixel 0..63 is quadrant 1, so x = 133 gives 133 / 64
		// + 1 = 3.
		final int DIMM = 64;
		int screenXCoord = (x / DIMM) + 1;
		int screenYCoord = (y / DIMM) + 1;
		return screenYCoord + "_" + screenXCoord;
	}

	// getQuadrantXY opposite to getQuadrant - based on v and h quadrant number
	// return result as "Y_X" coordinates in pixels
	// v and h we can get from bullet or tank position string like v_h
	// !!! vertical is Y !!! and horizontal is X !!!
	String getQuadrantXY(int v, int h) {
		final int DIMM = 64;
		// Inverse of getQuadrant for 1-based input: v = 2, h = 3 gives "64_128", the top-left
		// pixel of that cell.
		int screenXCoord = (h - 1) * DIMM;
		int screenYCoord = (v - 1) * DIMM;
		return screenYCoord + "_" + screenXCoord;
	}

	// you can use this method just to check if two quadrant coordinates are equal,
	// so you know, are you in the same quadrant or not
	boolean isQuadrantEqual(String firstQuadrant, String secondQuadrant) {
		if (firstQuadrant.equals(secondQuadrant)) {
			return true;
		} else
			return false;
	}

	boolean isDestructable(int x, int y) {
		if (battleField.isQuadrantDestructable(battleField.quadrantIndex(getQuadrant(x, y)))) {
			return true;
		} else
			return false;
	}

	int[] quadrantIndex(int x, int y) {
		return new int[] { x, y };
	}

	/**
	 * Order matters: the bullet is parked before the pause so it is not drawn inside the
	 * explosion, and the cell is cleared only after the explosion has been shown for EXPLOSIVE ms.
	 */
	void destroyQuadrant(String bulletQuadrant) throws Exception {
		int[] quadrantCoord = battleField.quadrantIndex(bulletQuadrant);
		battleField.exploseQuadrant(quadrantCoord);
		tankBullet.bulletParking();
		repaint();
		Thread.sleep(EXPLOSIVE);
		battleField.clearQuadrant(quadrantCoord);
		repaint();

	}

	// hefe we transer the differance between finish horizontal coordinates of
	// quadrants material and the current coordinate of a tank
	int getDifferenceX(int finishH) {
		if (finishH < 0 || finishH > 8) {
			return 0;
		} else {
			// Returns the signed number of 0-based columns to travel; an out-of-range target gives
			// 0, meaning no move.
			return finishH - mainTank.getTankX() / 64;
		}
	}

	// same, but vertical and quadrant number
	int getDifferenceY(int finishV) {
		if (finishV < 0 || finishV > 8) {
			return 0;
		} else {
			return finishV - mainTank.getTankY() / 64;
		}
	}

	// main task is it do specified quadrants moves from current one
	// and keep it inside the board of battle field and notifies
	// if there is a border reached or not
	void move(int direction) throws Exception {
		// Borders are the top-left pixel of the first and last column or row (0 and 512), so a
		// tank at a border cannot step further.
		final int leftBorder = 0;
		final int rightBorder = 64 * 8;
		final int upBorder = 0;
		final int downBorder = 64 * 8;
		int vihod = 1;
		int next = 0;
		// Direction codes: 1 up, 2 down, 3 left, 4 right; all other values only print a message.
		if (direction == 1) {
			mainTank.setTankDirection(1);
			if (mainTank.getTankY() != upBorder) {
				next = mainTank.getTankY() - 64;
				// Steps one pixel at a time until exactly 64 px have been covered; the position
				// must stay 64-aligned, or equality with next is never reached.
				while (vihod != 0) {
					if (mainTank.getTankY() == next) {
						vihod = 0;
					} else
						mainTank.moveUp();
					repaint();
					Thread.sleep(mainTank.getSpeed());
				}
				// The source cell is recomputed as the current position minus the step, since the
				// tank has already arrived.
				System.out.println("Танк переехал вверх из квадранта "
						+ battleField.getQuadrantNum(mainTank.getTankX(), mainTank.getTankY() + 64) + " в квадрант "
						+ battleField.getQuadrantNum(mainTank.getTankX(), mainTank.getTankY()));
			} else {
				System.out.println("Граница поля.");
				vihod = 0;
			}
		} else if (direction == 2) {
			mainTank.setTankDirection(2);
			if (mainTank.getTankY() != downBorder) {
				next = mainTank.getTankY() + 64;
				while (vihod != 0) {
					if (mainTank.getTankY() == next) {
						vihod = 0;
					} else
						mainTank.moveDown();
					repaint();
					Thread.sleep(mainTank.getSpeed());
				}
				System.out.println("Танк переехал вниз из квадранта "
						+ battleField.getQuadrantNum(mainTank.getTankX(), mainTank.getTankY() - 64) + " в квадрант "
						+ battleField.getQuadrantNum(mainTank.getTankX(), mainTank.getTankY()));
			} else {
				System.out.println("Граница поля.");
				vihod = 0;
			}
		} else if (direction == 3) {
			mainTank.setTankDirection(3);
			if (mainTank.getTankX() != leftBorder) {
				next = mainTank.getTankX() - 64;
				while (vihod != 0) {
					if (mainTank.getTankX() == next) {
						vihod = 0;
					} else
						mainTank.moveLeft();
					repaint();
					Thread.sleep(mainTank.getSpeed());
				}
				System.out.println("Танк переехал влево из квадранта "
						+ battleField.getQuadrantNum(mainTank.getTankX() + 64, mainTank.getTankY()) + " в квадрант "
						+ battleField.getQuadrantNum(mainTank.getTankX(), mainTank.getTankY()));
			} else {
				System.out.println("Граница поля.");
				vihod = 0;
			}
		} else if (direction == 4) {
			mainTank.setTankDirection(4);
			if (mainTank.getTankX() != rightBorder) {
				next = mainTank.getTankX() + 64;
				while (vihod != 0) {
					if (mainTank.getTankX() == next) {
						vihod = 0;
					} else
						mainTank.moveRight();
					repaint();
					Thread.sleep(mainTank.getSpeed());
				}
				System.out.println("Танк переехал вправо из квадранта "
						+ battleField.getQuadrantNum(mainTank.getTankX() - 64, mainTank.getTankY()) + " в квадрант "
						+ battleField.getQuadrantNum(mainTank.getTankX(), mainTank.getTankY()));
			} else {
				System.out.println("Граница поля.");
				vihod = 0;
			}
		} else
			System.out.println("Не правильное направление.");
	} // by direction

	// simply moving by main tank to intended location, firing at destructable
	// quadrants on the way
	void moveToQuadrant(int v, int h) throws Exception {
		// at first move horizontal
		int i = getDifferenceX(h);
		// Quadrant indices here are 0-based, unlike getQuadrant; tankQuadrantV is taken once and
		// reused for the vertical leg.
		int tankQuadrantH = mainTank.getTankX() / 64;
		int tankQuadrantV = mainTank.getTankY() / 64;
		int next = tankQuadrantH;
		if (i > 0) {
			while (i > 0) {
				turn(4);
				next++;
				// Checks the cell about to be entered and shoots first, so the path is cleared
				// before the tank moves into it.
				if (battleField.isQuadrantDestructable(next, tankQuadrantV)) {
					fire();
				}
				move(4);
				i--;
			}
		} else if (i < 0) {
			while (i < 0) {
				turn(3);
				next--;
				if (battleField.isQuadrantDestructable(next, tankQuadrantV)) {
					fire();
				}
				move(3);
				i++;
			}
		}
		// vertical
		i = getDifferenceY(v);
		// Column is re-read after the horizontal leg; the row start comes from the position before
		// any move.
		tankQuadrantH = mainTank.getTankX() / 64;
		next = tankQuadrantV;
		if (i > 0) {
			while (i > 0) {
				turn(2);
				next++;
				if (battleField.isQuadrantDestructable(tankQuadrantH, next)) {
					fire();
				}
				move(2);
				i--;
			}
		} else if (i < 0) {
			while (i < 0) {
				turn(1);
				next--;
				if (battleField.isQuadrantDestructable(tankQuadrantH, next)) {
					fire();
				}
				move(1);
				i++;
			}
		}
	}

	void fire() throws Exception {
		final int leftBorder = 0;
		final int rightBorder = 64 * 8;
		final int upBorder = 0;
		final int downBorder = 64 * 8;
		// The bullet starts at the tank offset, and each border check also moves it one pixel, so
		// the loop condition both advances and bounds the flight.
		tankBullet.bulletCharge(mainTank.getTankX(), mainTank.getTankY());
		switch (mainTank.getTankDirection()) {
		case 1:
			// A tank already on the border in its firing direction does not shoot.
			if (mainTank.getTankY() != upBorder) {
				while (tankBullet.checkUpBorder(upBorder)) {
					// A hit stops the flight early; otherwise the loop runs until the bullet
					// leaves the field.
					if (processInterception()) {
						break;
					} else {
						repaint();
						Thread.sleep(tankBullet.getBulletSpeed());
					}
				}
			}
			break;
		case 2:
			if (mainTank.getTankY() != downBorder) {
				while (tankBullet.checkDownBorder(downBorder)) {
					if (processInterception()) {
						break;
					} else {
						repaint();
						Thread.sleep(tankBullet.getBulletSpeed());
					}
				}
			}
			break;
		case 3:
			if (mainTank.getTankX() != leftBorder) {
				while (tankBullet.checkLeftBorder(leftBorder)) {
					if (processInterception()) {
						break;
					} else {
						repaint();
						Thread.sleep(tankBullet.getBulletSpeed());
					}
				}
			}
			break;
		case 4:
			if (mainTank.getTankX() != rightBorder) {
				while (tankBullet.checkRightBorder(rightBorder)) {
					if (processInterception()) {
						break;
					} else {
						repaint();
						Thread.sleep(tankBullet.getBulletSpeed());
					}
				}
			}
			break;
		}
	}

	// checks whether there is a destructable quadrant ahead of the tank
	// within the given number of quadrants
	boolean radar(int length) {
		final int leftBorder = 0;
		final int rightBorder = 8;
		final int upBorder = 0;
		final int downBorder = 8;
		// Scans its own cell first, then outward to the border, reporting only cells within length
		// quadrants of the tank.
		int tankQuadrantH = mainTank.getTankX() / 64;
		int tankQuadrantV = mainTank.getTankY() / 64;
		int beam;
		switch (mainTank.getTankDirection()) {

		case 1:
			if (mainTank.getTankY() != upBorder) {
				beam = tankQuadrantV;
				while (beam >= upBorder) {
					if (((tankQuadrantV - beam) <= length) && battleField.isQuadrantDestructable(tankQuadrantH, beam)) {
						return true;
					}
					beam--;
				}
			}
			break;

		case 2:
			// Border tests use the last cell index times 64, the pixel of the last column or row.
			if (mainTank.getTankY() != downBorder * 64) {
				beam = tankQuadrantV;
				while (beam <= downBorder) {
					if (((beam - tankQuadrantV) <= length) && battleField.isQuadrantDestructable(tankQuadrantH, beam)) {
						return true;
					}
					beam++;
				}
			}
			break;

		case 3:
			if (mainTank.getTankX() != leftBorder) {
				beam = tankQuadrantH;
				while (beam >= leftBorder) {
					if (((tankQuadrantH - beam) <= length) && battleField.isQuadrantDestructable(beam, tankQuadrantV)) {
						return true;
					}
					beam--;
				}
			}
			break;

		case 4:
			if (mainTank.getTankX() != rightBorder * 64) {
				beam = tankQuadrantH;
				while (beam <= rightBorder) {
					if (((beam - tankQuadrantH) <= length) && battleField.isQuadrantDestructable(beam, tankQuadrantV)) {
						return true;
					}
					beam++;
				}
			}
			break;
		}
		return false;
	}

	// keeps firing while the radar finds something destructable ahead
	void clearWay(int length) throws Exception {
		// Repeats until nothing destructable is in range; fire() clears one cell per hit.
		while (radar(length)) {
			fire();
		}
	}

	void clean() throws Exception {
		// goes along the top row and clears every column downwards
		for (int moveX = 0; moveX <= 8; moveX++) {
			moveToQuadrant(0, moveX);
			turn(2);
			clearWay(8);
		}
	}

	void runTheGame() throws Exception {
		clean();
	}

	void turn(int direction) {
		mainTank.turn(direction);
		repaint();
	}

	void moveRandom() throws Exception {
		Random r = new Random();
		while (true) {
			// 0 is skipped, so only directions 1 to 4 are used; the loop never ends.
			int i = r.nextInt(5);
			if (i > 0) {

				move(i);
			}
		}
	}

	public ActionField() throws Exception {
		battleField = new BattleField();
		mainTank = new Tank();
		tankBullet = new Bullet();

		JFrame frame = new JFrame("BATTLE FIELD, DAY 2");
		frame.setLocation(500, 150);
		// The extra 22 px allows for the frame title bar so the full 576 px field stays visible.
		frame.setMinimumSize(new Dimension(BF_WIDTH, BF_HEIGHT + 22));
		// here you can see i imagine that label height is 22 px for any case
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(this);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (int v = 0; v < 9; v++) // vertical position scan cycle
		{
			for (int h = 0; h < 9; h++) // horizontal position scan cycle
			{
				g.setColor(new Color(180, 180, 180)); // light-gray
				g.fillRect(h * 64, v * 64, 64, 64);
			}
		}

		String coordinates;
		// Rows and columns use the same length, so the battlefield array must be square.
		for (int j = 0; j < battleField.battleField.length; j++) // vertical cycle
		{
			for (int k = 0; k < battleField.battleField.length; k++) // horizontal cycle
			{
				if (battleField.battleField[j][k].equals("B")) {
					// Array indices are 0-based, while getQuadrantXY expects 1-based numbers,
					// hence the + 1.
					coordinates = getQuadrantXY(j + 1, k + 1);
					int separator = coordinates.indexOf("_");
					int y = Integer.parseInt(coordinates.substring(0, separator));
					int x = Integer.parseInt(coordinates.substring(separator + 1));
					g.setColor(new Color(0, 0, 255));
					g.fillRect(x, y, 64, 64);
				} else if (battleField.battleField[j][k].equals("G")) {
					coordinates = getQuadrantXY(j + 1, k + 1);
					int separator = coordinates.indexOf("_");
					int y = Integer.parseInt(coordinates.substring(0, separator));
					int x = Integer.parseInt(coordinates.substring(separator + 1));
					g.setColor(new Color(0, 255, 0));
					g.fillRect(x, y, 64, 64);
				} else if (battleField.battleField[j][k].equals("W")) {
					coordinates = getQuadrantXY(j + 1, k + 1);
					int separator = coordinates.indexOf("_");
					int y = Integer.parseInt(coordinates.substring(0, separator));
					int x = Integer.parseInt(coordinates.substring(separator + 1));
					g.setColor(new Color(0, 200, 200));
					g.fillRect(x, y, 64, 64);
				} else if (battleField.battleField[j][k].equals("X")) {
					coordinates = getQuadrantXY(j + 1, k + 1);
					int separator = coordinates.indexOf("_");
					int y = Integer.parseInt(coordinates.substring(0, separator));
					int x = Integer.parseInt(coordinates.substring(separator + 1));
					g.setColor(new Color(250, 160, 40));
					g.fillRect(x, y, 64, 64);
				}
			}
		}

		g.setColor(new Color(255, 0, 0));
		g.fillRect(mainTank.getTankX(), mainTank.getTankY(), 64, 64);
		g.setColor(new Color(0, 255, 0));
		// The barrel is drawn on the side of the tank that faces its direction; any value other
		// than 1 to 3 is drawn facing right.
		if (mainTank.getTankDirection() == 1) {
			g.fillRect(mainTank.getTankX() + 20, mainTank.getTankY(), 24, 34);
		} else if (mainTank.getTankDirection() == 2) {
			g.fillRect(mainTank.getTankX() + 20, mainTank.getTankY() + 30, 24, 34);
		} else if (mainTank.getTankDirection() == 3) {
			g.fillRect(mainTank.getTankX(), mainTank.getTankY() + 20, 34, 24);
		} else
			g.fillRect(mainTank.getTankX() + 30, mainTank.getTankY() + 20, 34, 24);

		g.setColor(new Color(255, 255, 0));
		g.fillRect(tankBullet.getBulletX(), tankBullet.getBulletY(), Bullet.BULLET_X_DIMENTION, Bullet.BULLET_Y_DIMENTION);
	}
	// checks whether the bullet has entered a new quadrant inside the field and
	// destroys that quadrant if it is destructable; returns true on a hit

	boolean processInterception() throws Exception {

		// Only positions inside the field are checked; a parked bullet at -100 is ignored.
		if ((tankBullet.getBulletY() >= 0) && (tankBullet.getBulletY() <= BF_HEIGHT)) {
			if ((tankBullet.getBulletX() >= 0) && (tankBullet.getBulletX() <= BF_WIDTH)) {

				// get current bullet position into a string and compare it by main characteristic
				// - quadrants!!!
				String bulletQuadrant = getQuadrant(tankBullet.getBulletX(), tankBullet.getBulletY());

				// check if we are inside the main tank quadrant - exit if however yes
				if (isQuadrantEqual(bulletQuadrant,
						getQuadrant(mainTank.getTankX(), mainTank.getTankY()))) {
					return false; // exit if yes
				}

				// check if current position and previous are the same - exit if however yes
				if (isQuadrantEqual(bulletQuadrant, tankBullet.getCurentBulletPosition())) {
					return false; // exit if yes
				}
				// if not - rewrite current bullet position quadrant
				tankBullet.setCurentBulletPosition(bulletQuadrant);

				// check if destructable quadrant reached
				if (isDestructable(tankBullet.getBulletX(), tankBullet.getBulletY())) {
					destroyQuadrant(bulletQuadrant);
					return true;

				} else {
					return false;
				}

			}
		}
		return false;
	}

}
