/**
 * Boss record, kept apart from Enemy; it has no speed, mass or tactic fields.
 */
public class Boss {
	 
	public int		x_boss,y_boss,reward,strenght_boss,health_boss,typ_boss,
					expl_dir,
					     expl_t, //	;время на отработку взрыва
					     lvl;     //		;уровень
	    { 
		// These zeros repeat Java's int defaults; a start value changed here also changes what
		// Copy from a fresh Boss gives.
		x_boss=0;y_boss=0;reward=0;strenght_boss=0;health_boss=0;typ_boss=0;
		expl_dir=0;expl_t=0;lvl=0;
	}
		    
	/**
	 * Copies all nine fields from lr_ and returns this; a null lr_ throws NullPointerException.
	 */
	public Boss Copy(Boss lr_){
		this.x_boss=lr_.x_boss;this.y_boss=lr_.y_boss;this.reward=lr_.reward;this.strenght_boss=lr_.strenght_boss; 
		this.health_boss=lr_.health_boss;this.typ_boss=lr_.typ_boss;this.expl_dir=lr_.expl_dir;this.expl_t=lr_.expl_t;
		this.lvl=lr_.lvl;
		return this;
	}
};
