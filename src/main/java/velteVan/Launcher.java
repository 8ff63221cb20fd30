/*
 * Only opens the battle field window; the tank neither moves nor fires.
 */
package velteVan;

import belbeBex.ActionField;

public class Launcher {
	public static void main(String[] args) throws Exception {
		new ActionField();
	}

}
