package belbeBex;

public class Bullet {

	/**
	 * 25 px offsets place the 14 px bullet near the centre of the 64 px tank: 25 + 14 / 2 = 32.
	 */
	final int BULLET_X_DELTA = 25;
	final int BULLET_Y_DELTA = 25;
	// coordinates deltas
	// added to the tank coordinates when the bullet is charged,
	// so the bullet starts from the tank's body

	static final int BULLET_X_DIMENTION = 14;
	static final int BULLET_Y_DIMENTION = 14;
	// these fields are used to set the size of the bullet

	int bulletX;
	int bulletY;
	int bulletSpeed;
	String curentBulletPosition;

	public Bullet() {
		bulletParking();
		bulletSpeed = 5;
		curentBulletPosition = "";
	}

	void bulletParking() {
		// -100 puts the bullet off screen and outside the checks in processInterception.
		bulletX = -100;
		bulletY = -100;
	}

	// check if the bullet crossed upper border; if not - allowed to decrement
	boolean checkUpBorder(int upBorder) {
		// Post-decrement: the old value is compared and the bullet then moves one pixel, so every
		// call advances it even when it returns false.
		if (bulletY-- >= (upBorder - BULLET_Y_DIMENTION))
			return true;
		else
			return false;
	}

	// same method, but for down border
	boolean checkDownBorder(int downBorder) {
		// The bullet may pass 64 px beyond the last cell's top-left corner, so it leaves the 576
		// px field before stopping.
		if (bulletY++ <= (downBorder + 64))
			return true;
		else
			return false;
	}

	// same method, but for left border
	boolean checkLeftBorder(int leftBorder) {
		if (bulletX-- >= (leftBorder - BULLET_X_DIMENTION))
			return true;
		else
			return false;
	}

	// same method, but for right border
	boolean checkRightBorder(int rightBorder) {
		if (bulletX++ <= (rightBorder + 64))
			return true;
		else
			return false;
	}

	void bulletCharge(int tankCoordX, int tankCoordY) {
		bulletX = tankCoordX + BULLET_X_DELTA;
		bulletY = tankCoordY + BULLET_Y_DELTA;
	}

	// getters and setters of the bullet fields
	public int getBulletX() {
		return bulletX;
	}

	public void setBulletX(int bulletX) {
		this.bulletX = bulletX;
	}

	public int getBulletY() {
		return bulletY;
	}

	public void setBulletY(int bulletY) {
		this.bulletY = bulletY;
	}

	public int getBulletSpeed() {
		return this.bulletSpeed;
	}

	public void setBulletSpeed(int bulletSpeed) {
		this.bulletSpeed = bulletSpeed;
	}

	public String getCurentBulletPosition() {
		return curentBulletPosition;
	}

	public void setCurentBulletPosition(String currrentBulletPosition) {
		this.curentBulletPosition = currrentBulletPosition;
	}

}
