/*
 * getPosition picks one of rows 0 to 7 of fishXY at random and copies it into x and y, so x is
 * always 128.
 */
import java.util.Random;

class fish {
	int x = 0;
	int y = 0;
	boolean exist = false;
	Random rnd = new Random();

	int fishXY[][] = {
		{128,82},
		{128,87},
		{128,92},
		{128,97},
		{128,62},
		{128,67},
		{128,72},
		{128,78},
		{128,102},
		{128,107}
	};
		private int getRand(int _b){
			return Math.abs(rnd.nextInt()%_b);
		}
		public void getPosition(){
			int which = getRand(8);
			x = fishXY[which][0];
			y = fishXY[which][1];
		}
	}
