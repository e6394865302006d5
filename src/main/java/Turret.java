//
// градейд
//
public class Turret{

	public int 	strenght,refresh,cost,tex,hp,hp_max;
	public String	name;
	public String	refresh_str; public int mass,b_typ,lvl;
	
	{
		strenght=0; refresh=0; cost=0; 
		tex=0;	hp=0; hp_max=0;	name = new String(); refresh_str = new String();	mass=0;b_typ=0;lvl=0;
		}
		/**
		 * Overwrites all eleven fields from lr_ and returns this so calls can chain; name and
		 * refresh_str are both rebuilt with new String, so this Turret shares neither with lr_.
		 */
		public Turret Copy(Turret lr_){
			
			this.strenght=lr_.strenght; 
			this.refresh=lr_.refresh; 
			this.cost=lr_.cost; 
			this.tex=lr_.tex;
			this.hp=lr_.hp; this.hp_max=lr_.hp_max;
			this.name=new String(lr_.name);
			this.refresh_str = new String(lr_.refresh_str); this.mass=lr_.mass;this.b_typ=lr_.b_typ;this.lvl=lr_.lvl;
			 
			return this;
		}
}
