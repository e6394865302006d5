//
// движок
//
public class Plate{
	public int 	hp,hp_max,speed,cost,tex; 
	public String	name;
	public int		mass, lvl;
	
	{	hp=0; hp_max=0; speed=0; cost=0;tex=0; name = new String(); mass=0; lvl=0;	
		}			
		/**
		 * Copies all eight fields from lr_ and returns this so calls can chain; name is rebuilt
		 * with new String, so it is not shared with lr_.
		 */
		public Plate Copy(Plate lr_){
			
			this.hp=lr_.hp; 
			this.hp_max=lr_.hp_max; 
			this.speed=lr_.speed; 
			this.cost=lr_.cost;
			this.tex=lr_.tex; 
			this.name=new String(lr_.name);
			this.mass=lr_.mass;this.lvl=lr_.lvl;
			return this;
		}		
}
