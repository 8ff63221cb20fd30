package belbeBex;

public class BattleField {

	// the 9x9 layout, read as battleField[v][h]:
	// "B" - brick (destructable), "G" - grass, "W" - water, " " - empty ground
	String[][] battleField = {
			{ " ", "B", " ", "B", " ", "G", " ", "B", " " },
			{ " ", " ", "W", " ", " ", " ", "B", " ", " " },
			{ "B", " ", " ", " ", "B", " ", " ", "W", " " },
			{ " ", "G", "B", " ", " ", "B", " ", " ", "B" },
			{ " ", " ", " ", "W", " ", " ", "G", " ", " " },
			{ "B", " ", " ", "B", " ", " ", " ", "B", " " },
			{ " ", "W", " ", " ", "B", " ", "B", " ", " " },
			{ " ", " ", "B", " ", " ", "G", " ", " ", "W" },
			{ "G", "B", " ", " ", " ", " ", " ", " ", " " } };

	// turns the "v_h" quadrant name (1-based) into array indices {v, h} (0-based)
	int[] quadrantIndex(String quadrant) {
		// Without "_" indexOf gives -1 and substring throws. Example: "9_5" gives {8, 4}.
		int separator = quadrant.indexOf("_");
		int v = Integer.parseInt(quadrant.substring(0, separator)) - 1;
		int h = Integer.parseInt(quadrant.substring(separator + 1)) - 1;
		return new int[] { v, h };
	}

	boolean isQuadrantDestructable(int[] quadrantCoord) {
		// The array holds {v, h}, but this overload takes h first, so the order is swapped here.
		return isQuadrantDestructable(quadrantCoord[1], quadrantCoord[0]);
	}

	// horizontal first; a quadrant outside the field is not destructable
	boolean isQuadrantDestructable(int h, int v) {
		if (v < 0 || v > 8 || h < 0 || h > 8) {
			return false;
		}
		// "X" and " " never match "B", so a hit or cleared quadrant stops being destructable.
		return battleField[v][h].equals("B");
	}

	void exploseQuadrant(int[] quadrantCoord) {
		battleField[quadrantCoord[0]][quadrantCoord[1]] = "X";
	}

	void clearQuadrant(int[] quadrantCoord) {
		battleField[quadrantCoord[0]][quadrantCoord[1]] = " ";
	}

	// quadrant of the x, y pixel as "v_h", 1-based like ActionField.getQuadrant
	String getQuadrantNum(int x, int y) {
		// Example: x 256, y 512 gives "9_5".
		return (y / 64 + 1) + "_" + (x / 64 + 1);
	}

}
