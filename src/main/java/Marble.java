class Marble {
		// members
	int x = 0; // x
	int y = 0; // y
	boolean here = false; // exist?
	int type = 0; // type of marble
	int myHeight = 0;
	int myWidth = 0;

	// methods
	public Marble(int _w, int _h) { // constructor
		myHeight = _h;
		myWidth = _w;
	}

	/**
	 * Sets position, type and presence in one call.
	 */
	public void start(int _x, int _y, int _t, boolean _b) { // new appearance
		x = _x;
		y = _y;
		type = _t;
		here = _b;
	}

	/**
	 * Only toggles presence; position and type are kept.
	 */
	public void setExit(boolean _b) { // exit
		here = _b;
	}
}
