/**
 * Equipment record; active is 1 once bought.
 */
public class Equipment {
	 
	public String name,opis1,opis2;
	public int cost,active;
	
	{
		// Empty strings rather than null, so the text fields can be used before they are set.
		name = new String();opis1 = new String();opis2 = new String();cost=0;active=0;
		}
}
