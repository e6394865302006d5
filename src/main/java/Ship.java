/**
 * Holds one ship's stats and name with zeroed defaults; Copy overwrites this instance field by
 * field from another ship and returns this.
 */
public class Ship {
	 
	public int hp_max, mass,mass_gr, speed,cost, cost_repair;
	public String name;
	public int lvl;
	
	{
		hp_max=0;mass=0;mass_gr=0; speed=0;cost=0; cost_repair=0;	name = new String();	lvl=0;
		}
		
		public Ship Copy(Ship lr_){
			this.hp_max=lr_.hp_max; 
			this.mass=lr_.mass; 
			this.mass_gr=lr_.mass_gr; 
			this.speed=lr_.speed;this.cost=lr_.cost;this.cost_repair=lr_.cost_repair;
			this.name=new String(lr_.name);
			this.lvl=lr_.lvl;
			 			  
			return this;
		}
}
