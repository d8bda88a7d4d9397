/**
 * Holds a position, an exist flag and three paths, each a flat run of x,y pairs.
 */
class Lemon {
		int x = 0;
		int y = 0;
		boolean exist = false;

		int movePath[][]={
			{83,20,
			94,20,
			108,38,
			112,59,
			111,82,
			111,92,
			110,114},
			{83,20,
			98,26,
			104,45,
			105,67,
			103,90},
			{83,20,
			98,25,
			98,44,
			94,64}};

		public Lemon(int _x, int _y) {
			x = _x;
			y = _y;
		}
	}
