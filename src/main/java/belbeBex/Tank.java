package belbeBex;

public class Tank {

	int tankX;
	int tankY;
	// coordinates of the tank in pixels, 64-aligned when it stands

	int tankDirection;
	// 1 - up, 2 - down, 3 - left, 4 - right

	int speed;
	// millisecs between one pixel steps

	public Tank() {
		// starts in the middle of the bottom row, facing up
		tankX = 64 * 4;
		// x 256 and y 512 put the tank on quadrant 9_5.
		tankY = 64 * 8;
		tankDirection = 1;
		// At 64 one-pixel steps per cell, 10 ms gives 640 ms a cell.
		speed = 10;
	}

	void turn(int direction) {
		tankDirection = direction;
	}

	void moveUp() {
		// Pixel y grows downward, so moving up lowers it.
		tankY--;
	}

	void moveDown() {
		tankY++;
	}

	void moveLeft() {
		tankX--;
	}

	void moveRight() {
		tankX++;
	}

	public int getTankX() {
		return tankX;
	}

	public int getTankY() {
		return tankY;
	}

	public int getTankDirection() {
		return tankDirection;
	}

	public void setTankDirection(int tankDirection) {
		this.tankDirection = tankDirection;
	}

	public int getSpeed() {
		return speed;
	}

}
