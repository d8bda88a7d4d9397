/*
 * Randomly decides whether to throw, then picks a type (0 or 1) and a path (0 to 2).
 */
import java.util.Random;

class Dum {
		int x = 0;
		int y = 0;
		int type=0;
		boolean throwing = false;
		int whichPath=-1;
		Random rnd = new Random();

		public Dum(int _x, int _y) {
			x = _x;
			y = _y;
		}

		public boolean throwThing(){
			// Only 0 and 19 of 0..29 pass, so about 2 in 30 calls throw.
			if(getRand(30)%19==0){
				type = getRand(2);
				getThrowPosition();
				return true;
			}else{
				return false;
			}
		}

		public void getThrowPosition(){
			whichPath = getRand(3);
		}

		private int getRand(int _b){
			return Math.abs(rnd.nextInt()%_b);
		}
	}
