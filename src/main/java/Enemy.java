//		;------------enemy's---------------
public class Enemy {

	/**
	 * Every field is set to 0 by the initializer block below, so a fresh Enemy holds no position,
	 * stats or pending explosion.
	 */
	public int		x_e,y_e,speed_e,reward,strenght_e,health_e,mass,typ_e,tactic,expl_dir,
				     expl_t, //		;время на отработку взрыва
				     lvl;
	{
		x_e=0;y_e=0;speed_e=0;reward=0;strenght_e=0;health_e=0;mass=0;typ_e=0;
		tactic=0;expl_dir=0;expl_t=0;lvl=0;
	}
	/**
	 * Copies every field from lr_ into this and returns this, so the call can be chained; lr_ must
	 * not be null.
	 */
	public Enemy Copy(Enemy lr_){
		
		this.x_e=lr_.x_e;this.y_e=lr_.y_e;this.speed_e=lr_.speed_e;this.reward=lr_.reward; 
		this.strenght_e=lr_.strenght_e;this.health_e=lr_.health_e; this.mass=lr_.mass; 
		this.typ_e=lr_.typ_e; this.tactic=lr_.tactic; this.expl_dir=lr_.expl_dir;
		// expl_t is copied too, so a pending explosion carries over to the copy.
		this.expl_t=lr_.expl_t; this.lvl=lr_.lvl;
		
		return this;
	}
}
