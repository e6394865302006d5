/**
 * Holds station data with zeroed defaults; Copy overwrites every field from another station, gives
 * name its own String, and returns this.
 */
public class Station{
//		;----------------------quest department-------------------

	public int	x,y,safety,lvl;
	public String name;
	public int cost;
	
	{
		x=0;y=0;safety=0;lvl=0;name = new String();cost=0;
		}
public Station Copy(Station lr_){
	this.x=lr_.x; this.y=lr_.y; this.safety=lr_.safety; this.lvl=lr_.lvl;
	this.name=new String(lr_.name);
	this.cost=lr_.cost;
	return this;
}
	
}
