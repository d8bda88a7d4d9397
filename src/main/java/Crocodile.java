class Crocodile {
	// members
	int x = -32; // x
	int y = 0; // y
	boolean here = false; // exist?
	boolean killing = false;
	int myHeight = 0;
	int myWidth = 0;

	// methods
	public Crocodile(int _w, int _h) { // create
		myHeight = _h;
		myWidth = _w;
	}

	public void start(int _x, int _y, boolean _b) { // new start
		x = _x;
		y = _y;
		here = _b;
	}

	/**
	 * Only clears or sets presence; position is kept.
	 */
	public void setExit(boolean _b) { //exit
		here = _b;
	}

}
