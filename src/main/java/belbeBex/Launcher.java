/*
 * Opens the battle field window, then runs the tank's column-by-column clearing routine.
 */
package belbeBex;

public class Launcher {
	public static void main(String[] args) throws Exception {

		ActionField myGame = new ActionField();
		myGame.runTheGame();

	}
}
