/**
 * Holds one character's position, type and counters; setup places it and jumpHeight steps its
 * height.
 */
class Bon {
    int x = 0;
    int y = 0;
    int type = 0;
    int face=4;
    int energy=40;
    int height=0;
    int pink=0;
    int green=0;
    int blue=0;
    int spink=0;
	int sblue=0;
	int syellow=0;
	int totalPink=0;
	int totalBlue=0;
	int totalGreen=0;

    public Bon () {
    }
    public void setup (int _x, int _y, int _t) {
        x = _x;
        y = _y;
        type = _t;
    }
    /**
     * Below 4 subtracts 8, 4 to 7 adds 8, else adds 20; from height 0, num 9 returns 20.
     */
    public int jumpHeight(int num) {
    	if (num<4) {
    		height-=8;
    	} else if (num<8) {
    		height+=8;
    	} else {
    		height+=20;
    	}
    	return height;
    }
}
