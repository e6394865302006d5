//		;------------bullets---------------
public class Bullet {

	/**
	 * A bullet slot is free while typ_b is 0; 1 flies up (player), 2 flies down (enemy).
	 */
	public int		x_b,y_b,typ_b,strenght,tex;
	{
		// All zero, so a new Bullet starts as a free slot.
		x_b=0;y_b=0;typ_b=0;strenght=0;tex=0;
	}
}
