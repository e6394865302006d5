import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable{

public static int i;

public static void update_stars() throws Exception{
// Stars 0 to 25 fall 1 pixel per call and stars 26 to 50 fall 2, giving two layers. Each wraps to
// 0 once past gh.
for(i=0;i<=25;++i){
++vars.stars_y[i];//=stars_y[i]+1;
if(vars.stars_y[i]>vars.gh) vars.stars_y[i]=0;}

for(i=26;i<=50;++i){
vars.stars_y[i]+=2;
if(vars.stars_y[i]>vars.gh) vars.stars_y[i]=0;}

}

public static void key_handler() throws Exception{

if(vars.crit_eng==0){
if((vars.key==50 || vars.key1==1 || vars.sen_p==1&&vars.sen_p_y<vars.y_p -2&&vars.sen_p_x>=vars.x_p -32&&vars.sen_p_x<=vars.x_p +48)&&vars.y_p>vars.ships[vars.id_ship].speed +20)vars.y_p-=vars.ships[vars.id_ship].speed;
if((vars.key==56 || vars.key1==6 || vars.sen_p==1&&vars.sen_p_y>vars.y_p+18&&vars.sen_p_x>=vars.x_p -32&&vars.sen_p_x<=vars.x_p +48)&&vars.y_p<vars.gh -36-vars.ships[vars.id_ship].speed){
vars.y_p+=vars.ships[vars.id_ship].speed;
}
if((vars.key==52 || vars.key1==2 || vars.sen_p==1&&vars.sen_p_x<vars.x_p-2 &&vars.sen_p_y<=vars.y_p+48&&vars.sen_p_y>=vars.y_p-32)&&vars.x_p>vars.ships[vars.id_ship].speed)vars.x_p-=vars.ships[vars.id_ship].speed;
if((vars.key==54 || vars.key1==5 || vars.sen_p==1&&vars.sen_p_x>vars.x_p+18&&vars.sen_p_y<=vars.y_p+48&&vars.sen_p_y>=vars.y_p-32)&&vars.x_p<vars.gw -16-vars.ships[vars.id_ship].speed)vars.x_p+=vars.ships[vars.id_ship].speed;
}else{
// damaged engine: one step slower
if((vars.key==50 || vars.key1==1 || vars.sen_p==1&&vars.sen_p_y<vars.y_p -2&&vars.sen_p_x>=vars.x_p -32&&vars.sen_p_x<=vars.x_p +48)&&vars.y_p>vars.ships[vars.id_ship].speed +20)vars.y_p-=vars.ships[vars.id_ship].speed-1;
if((vars.key==56 || vars.key1==6 || vars.sen_p==1&&vars.sen_p_y>vars.y_p+18&&vars.sen_p_x>=vars.x_p -32&&vars.sen_p_x<=vars.x_p +48)&&vars.y_p<vars.gh -36-vars.ships[vars.id_ship].speed){
vars.y_p+=vars.ships[vars.id_ship].speed-1;
}
if((vars.key==52 || vars.key1==2 || vars.sen_p==1&&vars.sen_p_x<vars.x_p-2 &&vars.sen_p_y<=vars.y_p+48&&vars.sen_p_y>=vars.y_p-32)&&vars.x_p>vars.ships[vars.id_ship].speed)vars.x_p-=vars.ships[vars.id_ship].speed-1;
if((vars.key==54 || vars.key1==5 || vars.sen_p==1&&vars.sen_p_x>vars.x_p+18&&vars.sen_p_y<=vars.y_p+48&&vars.sen_p_y>=vars.y_p-32)&&vars.x_p<vars.gw -16-vars.ships[vars.id_ship].speed)vars.x_p+=vars.ships[vars.id_ship].speed-1;
}


// The touch toggle counts only the frame where sen_p changes to 1, so holding a finger there does
// not flip autofire every frame.
if(vars.key2==55 || vars.osen_p != vars.sen_p && vars.sen_p==1 && vars.sen_p_x>=vars.gw-40 && vars.sen_p_x<=vars.gw-20 && vars.sen_p_y>vars.gh-20 )++vars.autofire_count;
// autofire is on while the toggle counter is even
if(vars.autofire_count%2 *-1 !=0 )vars.autofire=0; else vars.autofire=-1;
// Keeps the counter small but keeps its parity, so the autofire state is unchanged by the reset.
if(vars.autofire_count>1000){if(vars.autofire_count%2*-1 !=0 ) vars.autofire_count=1; else vars.autofire_count=2;}
// Fires only after at least 400 minus the turret's refresh milliseconds since attack_time, with
// ammo of the turret's bullet type left and turret hp above zero. Example: refresh 100 gives a 300
// ms gap.
if((vars.key==53 || vars.key1==8 || vars.autofire==-1 || vars.sen_p==1&&vars.sen_p_x>=vars.x_p&&vars.sen_p_x<=vars.x_p+16 && vars.sen_p_y>=vars.y_p &&vars.sen_p_y<=vars.y_p+16) && ((int)System.currentTimeMillis()-vars.attack_time)>=400-vars.turret[vars.turret_c[vars.id_t]].refresh && vars.ammo[vars.turret[vars.turret_c[vars.id_t]].b_typ]>0 && vars.turret[vars.turret_c[vars.id_t]].hp >0){
// turrets 6 and 7 fire two bullets at once
if(vars.turret_c[vars.id_t] >=6 && vars.turret_c[vars.id_t] <8){
create_bullet(1,vars.turret[vars.turret_c[vars.id_t]].strenght,vars.x_p+1,vars.y_p-1,vars.turret[vars.turret_c[vars.id_t]].b_typ);
create_bullet(1,vars.turret[vars.turret_c[vars.id_t]].strenght,vars.x_p+14,vars.y_p-1,vars.turret[vars.turret_c[vars.id_t]].b_typ);
// The paired shot always takes two from ammo[2], whatever b_typ turrets 6 and 7 use. The fire
// check above only asks that ammo be above zero.
vars.ammo[2]-=2;
}else {
create_bullet(1,vars.turret[vars.turret_c[vars.id_t]].strenght,vars.x_p+7,vars.y_p-1,vars.turret[vars.turret_c[vars.id_t]].b_typ);
vars.ammo[vars.turret[vars.turret_c[vars.id_t]].b_typ]-=1;}
// With oborud[3] active, attack_time is pushed into the future, adding (400-refresh)/100*30 ms.
// Example: refresh 100 gives 3*30 = 90 ms more, so the gap becomes 390 ms.
if(vars.oborud[3].active==0) vars.attack_time=(int)System.currentTimeMillis();
else vars.attack_time=(int)System.currentTimeMillis()+(400-vars.turret[vars.turret_c[vars.id_t]].refresh)/100*30;
}
if(vars.key2==35 )vars.id_t=1;
if(vars.key2==42 )vars.id_t=0;
// Same edge test as autofire: one tap swaps id_t between 0 and 1 once.
if(vars.osen_p != vars.sen_p && vars.sen_p==1&&vars.sen_p_x<=20&&vars.sen_p_y >=vars.gh-20){
if(vars.id_t==1) vars.id_t=0; else vars.id_t=1;
}
// dv_l bounces between -1 and 4, reversing direction when it passes either end.
vars.dv_l += vars.dv_l_s;
if(vars.dv_l<0)vars.dv_l_s=1;
if(vars.dv_l>3)vars.dv_l_s=-1;
if((vars.key2==-7 || vars.sen_p==1&&vars.sen_p_x>vars.gw-20&&vars.sen_p_y>vars.gh-20)&& vars.station_menu==0 && vars.dialog_menu==0 ) vars.pause_menu=-1;
if(vars.hp<=0)vars.game_over=-1;
}




public static void enemy_direction() throws Exception{
	for(i=0; i<=10; ++i) {
	if(vars.enemy[i].typ_e >0)vars.enemy[i].y_e +=vars.enemy[i].speed_e;
		if(vars.enemy[i].y_e >vars.y_p -15 && vars.enemy[i].y_e <=vars.y_p -10 && vars.enemy[i].x_e < vars.x_p+16 && vars.enemy[i].x_e >vars.x_p -16) vars.enemy[i].y_e=vars.y_p -15;
		// Enemies with a tactic stop at a row that depends on their index: gh/6 + 18*i.
		if(vars.enemy[i].y_e >= vars.gh/6+18*i && vars.enemy[i].tactic >=1) vars.enemy[i].y_e=vars.gh/6+18*i;
		if(vars.enemy[i].y_e > vars.gh) vars.enemy[i].typ_e=0;
		if(vars.x_p -vars.enemy[i].x_e > 0 && (vars.x_p -vars.enemy[i].x_e <vars.gw/3+vars.enemy[i].tactic*vars.gw/3 && vars.y_p -vars.enemy[i].y_e <=vars.gh/2+vars.gh/3 || vars.y_p -vars.enemy[i].y_e <=vars.gh/3+vars.gh/6))vars.enemy[i].x_e=vars.enemy[i].x_e+1;
			if(vars.enemy[i].x_e -vars.x_p > 0 && (vars.enemy[i].x_e -vars.x_p <vars.gw/3+vars.enemy[i].tactic*vars.gw/3 && vars.y_p -vars.enemy[i].y_e <=vars.gh/2+vars.gh/3 || vars.y_p -vars.enemy[i].y_e <=vars.gh/3+vars.gh/6)) vars.enemy[i].x_e=vars.enemy[i].x_e-1;
			// These two checks push an enemy that overlaps the player sideways, to 15 pixels left
			// or right of x_p.
			if(vars.enemy[i].x_e >= vars.x_p-15&&vars.enemy[i].x_e <vars.x_p && vars.enemy[i].y_e <vars.y_p+14 && vars.enemy[i].y_e >vars.y_p-14)vars.enemy[i].x_e=vars.x_p-15;
			if(vars.enemy[i].x_e >=vars.x_p && vars.enemy[i].x_e <vars.x_p+15 && vars.enemy[i].y_e <vars.y_p+14 && vars.enemy[i].y_e >vars.y_p-14) vars.enemy[i].x_e=vars.x_p+15;

	}

}


// takes the first free bullet slot
public static void create_bullet(int b_typ,int strenght,int x_b,int y_b,int tex)throws Exception{

int k=0;

// Scans slots 0 to 100. If none is free the bullet is dropped silently.
while(k <=100) if(vars.bullet[k].typ_b==0){
vars.bullet[k].typ_b=b_typ;
vars.bullet[k].strenght=strenght;
// The x position is shifted 2 left of the given point, so x_p+7 lands at x_p+5.
vars.bullet[k].x_b=x_b-2;
vars.bullet[k].y_b=y_b;
vars.bullet[k].tex=tex;
break;
} else ++k;
}

public static void update_bullet()throws Exception{
	for(int i=0;i<=100;++i){
	if(vars.bullet[i].typ_b==1) vars.bullet[i].y_b-=3;
	if(vars.bullet[i].typ_b==2) vars.bullet[i].y_b+=3;
	// Bullets leaving any screen edge free their slot by setting typ_b to 0.
	if(vars.bullet[i].typ_b!=0 &&(vars.bullet[i].y_b>vars.gh | vars.bullet[i].y_b<0 | vars.bullet[i].x_b>vars.gw | vars.bullet[i].x_b<0))vars.bullet[i].typ_b=0;
	}
}

}
