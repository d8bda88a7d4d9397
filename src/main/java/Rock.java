class Rock {
	// members
	int x = 0; // x
	int y = 0; // y
	boolean here = false; // exist?
	int myHeight = 0;
	int myWidth = 0;

	// methods
	public Rock(int _w, int _h) { // constructor
		myHeight = _h;
		myWidth = _w;
	}

	public void start(int _x, int _y, boolean _b) { // new appearance
		x = _x;
		y = _y;
		here = _b;
	}

	public void setExit(boolean _b) { // exit
		here = _b;
	}
}
