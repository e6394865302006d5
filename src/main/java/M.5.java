import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable
{
  public static Graphics G;
  public static int i;

public static void guns_shop_init() throws Exception
{
if (vars.guns_shop==-1)
{
          // A touch counts only on the frame it starts (sen_p is 1 and osen_p differs). A tap in
          // the top 80 px, at least 16 px right or left of centre, becomes a key 6 or 4 press.
          if
          (
            (vars.sen_p == 1) & (!(vars.osen_p == vars.sen_p))
          )
          {
            if
            (
              (vars.sen_p_x >= (vars.gw / 2) + 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM6;}
            if
            (
              (vars.sen_p_x <= (vars.gw / 2) - 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM4;}
          }
          else
          {
            // While the finger stays down, key2 is cleared so that one tap moves the cursor by
            // only one step.
            if
            (
              (vars.osen_p == vars.sen_p) & (vars.sen_p == 1)
            )
            {vars.key2=0;} 
          }
          if
          (
            ((vars.key2==KEY_NUM4) | (vars.key3 == LEFT))
            &
            (vars.guns_shop_pos > 0)
            &
            (vars.slot_turr_choose == 0)
          )
          {vars.guns_shop_pos--;}
          if
          (
            ((vars.key2==KEY_NUM6) | (vars.key3 == RIGHT))
            &
            (vars.guns_shop_pos < 9)
            &
            (vars.slot_turr_choose == 0)
          )
          {vars.guns_shop_pos++;}    
          if
          (
            ((vars.key2==-7) | !(vars.osen_p == vars.sen_p) & (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x > vars.gw - 80)) 
            &
            (vars.money >= vars.turret[vars.guns_shop_pos-0].cost)
            &
            (vars.stations[vars.current_station-0].lvl >= vars.turret[vars.guns_shop_pos-0].lvl)
            &
            (vars.turret[vars.guns_shop_pos-0].mass <= vars.ships[vars.id_ship-0].mass_gr - (vars.turret[vars.turret_c[1-0]].mass+vars.turret[vars.turret_c[0-0]].mass+vars.plate[vars.plate_c-0].mass)+vars.turret[vars.turret_c[vars.slot_turr_choose_id-0]].mass)
          )
          {vars.slot_turr_choose=-1;}
          // slot_turr_choose of -1 means a purchase is waiting for a slot. The cursor cannot move
          // until a slot is picked by touch or with the 5/FIRE key, and the cost is charged only
          // then.
          if
          (
            vars.slot_turr_choose==-1
          )
          {
              // Slot buttons are two 22 px bands above the bottom, offset by the font height. The
              // upper band is slot 0 and the lower band is slot 1.
              if
              (
                (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - G.getFont().getHeight() - 51) & (vars.sen_p_y < vars.gh - G.getFont().getHeight() - 29) & (vars.sen_p_x > vars.gw - 80)
              )
              {
                vars.slot_turr_choose_id=0;
                vars.turret_c[vars.slot_turr_choose_id-0]=vars.guns_shop_pos;
                vars.money-=vars.turret[vars.guns_shop_pos-0].cost;
                vars.slot_turr_choose=0;
              }
              if 
              (
                (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - G.getFont().getHeight() - 29) & (vars.sen_p_y < vars.gh - G.getFont().getHeight() - 7) & (vars.sen_p_x > vars.gw - 80)
              )
              {
                vars.slot_turr_choose_id=1;
                vars.turret_c[vars.slot_turr_choose_id-0]=vars.guns_shop_pos;
                vars.money-=vars.turret[vars.guns_shop_pos-0].cost;
                vars.slot_turr_choose=0;	
              }
              // Keys 2 and 8 only move the slot highlight. Keys 5 or FIRE confirm the highlighted
              // slot.
              if
              (
                (vars.key2 == KEY_NUM2) | (vars.key3 == UP)
              )
              {
                vars.slot_turr_choose_id=0;
              }
              if
              (
                (vars.key2 == KEY_NUM8) | (vars.key3 == DOWN)
              )
              {
                vars.slot_turr_choose_id=1;
              }
              if
              (
                (vars.key2 == KEY_NUM5) | (vars.key3 == FIRE)
              )
              {
                vars.turret_c[vars.slot_turr_choose_id-0]=vars.guns_shop_pos;
                vars.money-=vars.turret[vars.guns_shop_pos-0].cost;
                vars.slot_turr_choose=0;
              }
          }
          // Soft key -6, or any touch in the bottom-left 80x25 corner, leaves the shop and drops a
          // pending slot choice.
          if
          (
            (vars.key == -6) | (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x < 80)
          )
          {
            vars.guns_shop=0;
            vars.slot_turr_choose=0;
          }
}
}
public static void plate_shop_init() throws Exception
{
if (vars.plate_shop==-1)
{
          if
          (
            (vars.sen_p == 1) & (!(vars.osen_p == vars.sen_p))
          )
          {
            if
            (
              (vars.sen_p_x >= (vars.gw / 2) + 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM6;}
            if
            (
              (vars.sen_p_x <= (vars.gw / 2) - 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM4;}
          }
          else
          {
            if
            (
              (vars.osen_p == vars.sen_p) & (vars.sen_p == 1)
            )
            {vars.key2=0;} 
          }
          if
          (
            ((vars.key2==KEY_NUM4) | (vars.key3 == LEFT))
            &
            (vars.plate_shop_pos > 0)
          )
          {
            vars.plate_shop_pos--;
          }
          if
          (
            ((vars.key2==KEY_NUM6) | (vars.key3 == RIGHT))
            &
            (vars.plate_shop_pos < 3)
          )
          {
            vars.plate_shop_pos++;
          }
          if
          (
            ((vars.key2==-7) | !(vars.osen_p == vars.sen_p) & (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x > vars.gw - 80)) 
            &
            (vars.money >= vars.plate[vars.plate_shop_pos-0].cost)
            &
            (vars.stations[vars.current_station-0].lvl >= vars.plate[vars.plate_shop_pos-0].lvl)
          )
          {
            // A turret_c entry of -1 marks an empty second slot. && keeps turret[-1] from being
            // indexed, and the two branches are mutually exclusive, so at most one charge happens.
            if
            (
              (vars.turret_c[1-0]>-1)
              &&
              (vars.plate[vars.plate_shop_pos-0].mass <= vars.ships[vars.id_ship-0].mass_gr  - (vars.turret[vars.turret_c[0-0]-0].mass+vars.turret[vars.turret_c[1-0]-0].mass))
            )
            {
              vars.plate_c=vars.plate_shop_pos;
              vars.money-=vars.plate[vars.plate_shop_pos-0].cost;
            }
            if
            (
              (vars.turret_c[1-0]==-1)
              &&
              (vars.plate[vars.plate_shop_pos-0].mass <= vars.ships[vars.id_ship-0].mass_gr  - vars.turret[vars.turret_c[0-0]-0].mass)
            )
            {
              vars.plate_c=vars.plate_shop_pos;
              vars.money-=vars.plate[vars.plate_shop_pos-0].cost;
            }
          }
          if
          (
            (vars.key == -6) | (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x < 80)
          )
          {vars.plate_shop=0;}
}
}
public static void game_over_init() throws Exception
{
          // Key 5, FIRE or any touch, including one that is still held, restarts the player.
          if
          (
            (vars.key2==KEY_NUM5) | (vars.key3 == FIRE) | (vars.sen_p == 1)
          )
          {
            generation.player_init();
            vars.game_over=0;
          }
}
// Ramming: the damage dealt and taken depends on the ship's mass against the enemy's
public static void taran() throws Exception
{
   // Enemy slots 0 to 10 inclusive (11 enemies) are scanned. The break below stops the scan after
   // the first collision, so only one ram resolves per call.
   for (i=0;i<=10;i++)
   {
        // Contact means the player's x lies within the enemy's 16 px width and its y exactly
        // equals the enemy's bottom edge (y_e + 16).
        if 
        (
          (vars.x_p >= vars.enemy[i-0].x_e) & (vars.x_p <= vars.enemy[i-0].x_e+16) & (vars.y_p == vars.enemy[i-0].y_e+16) 
        )
        {
            // Heavier ship: 2 hp lost and 4 dealt. Equal mass: 4 lost and 2 dealt. Lighter ship: 6
            // lost and 1 dealt. Active oborud[1] reduces the loss to 1, 3 or 4.
            if
            (
              (vars.ships[vars.id_ship-0].mass > vars.enemy[i-0].mass)
            )
            {
                if
                (
                  (vars.oborud[1-0].active==0)
                )
                {vars.hp=vars.hp-2;}
                else
                {vars.hp--;}
                vars.enemy[i-0].health_e=vars.enemy[i-0].health_e-4;
                if
                (
                  (vars.enemy[i-0].health_e <= 0)
                ) 
                {
                  vars.money=vars.money+vars.enemy[i-0].reward;
                  // typ_e 0 removes the enemy after its reward is paid. Ten ram kills set
                  // achievement 2.
                  vars.enemy[i-0].typ_e=0;
                  vars.frags_taran++;
                  if
                  (
                    (vars.frags_taran >= 10) 
                  )
                  {vars.achievements_give[2-0]=1;}
                }
            }
            if
            (
              (vars.ships[vars.id_ship-0].mass == vars.enemy[i-0].mass)
            )
            {
                if
                (
                  (vars.oborud[1-0].active==0)
                )
                {vars.hp=vars.hp-4;}
                else
                {vars.hp=vars.hp-3;}
                vars.enemy[i-0].health_e=vars.enemy[i-0].health_e-2;
                if
                (
                  (vars.enemy[i-0].health_e <= 0)
                ) 
                {
                  vars.money=vars.money+vars.enemy[i-0].reward;
                  vars.enemy[i-0].typ_e=0;
                  vars.frags_taran++;
                  if
                  (
                    (vars.frags_taran >= 10) 
                  )
                  {vars.achievements_give[2-0]=1;}
                }
            }
            if
            (
              (vars.ships[vars.id_ship-0].mass < vars.enemy[i-0].mass)
            )
            {
                if
                (
                  (vars.oborud[1-0].active==0)
                )
                {vars.hp=vars.hp-6;}
                else
                {vars.hp=vars.hp-4;}
                vars.enemy[i-0].health_e=vars.enemy[i-0].health_e-1;
                if
                (
                  (vars.enemy[i-0].health_e <= 0)
                ) 
                {
                  vars.money=vars.money+vars.enemy[i-0].reward;
                  vars.enemy[i-0].typ_e=0;
                  vars.frags_taran++;
                  if
                  (
                    (vars.frags_taran >= 10) 
                  )
                  {vars.achievements_give[2-0]=1;}
                }
            }
            break;
        }
   }
}
public static void critical_damage() throws Exception
{
          // Timestamps are millis truncated to int. The difference still holds across wraparound
          // as long as time_repair_turr was stored with the same cast.
          if
          (
            (vars.crit_turr == -1)
            &&
            (((int)System.currentTimeMillis()) - vars.time_repair_turr >= 10000)
          )
          {
            // After 10 s, both mounted turrets return to full hp.
            for(i=0;i<=1;i++)
            {vars.turret[vars.turret_c[i-0]-0].hp=vars.turret[vars.turret_c[i-0]-0].hp_max;}
            vars.crit_turr = 0;
          }
          if
          (
            (vars.crit_eng == -1)
            &&
            (((int)System.currentTimeMillis()) - vars.time_repair_eng >= 8000)
          )
          {
            // The engine repair takes 8 s. With oborud[2] active, engine_hp becomes 15 instead of
            // 10.
            if
            (
              (vars.oborud[2-0].active == 0) 
            )
            {vars.engine_hp=10;}
            else
            {vars.engine_hp=15;}
            vars.crit_eng = 0;
          }
}
public static void ships_shop_menu() throws Exception
{
if (vars.ship_shop==-1)
{
          if
          (
            (vars.sen_p == 1) & (!(vars.osen_p == vars.sen_p))
          )
          {
            if
            (
              (vars.sen_p_x >= (vars.gw / 2) + 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM6;}
            if
            (
              (vars.sen_p_x <= (vars.gw / 2) - 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM4;}
          }
          else
          {
            if
            (
              (vars.osen_p == vars.sen_p) & (vars.sen_p == 1)
            )
            {vars.key2=0;} 
          }
          if
          (
            ((vars.key2==KEY_NUM4) | (vars.key3 == LEFT))
            &
            (vars.ship_shop_pos > 0)
          )
          {vars.ship_shop_pos--;}
          if
          (
            ((vars.key2==KEY_NUM6) | (vars.key3 == RIGHT))
            &
            (vars.ship_shop_pos < 4)
          )
          {vars.ship_shop_pos++;}
          if
          (
            ((vars.key2==-7) | !(vars.osen_p == vars.sen_p) & (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x > vars.gw - 80)) 
            &
            (vars.money >= vars.ships[vars.ship_shop_pos-0].cost)
            &
            (vars.stations[vars.current_station-0].lvl >= vars.ships[vars.ship_shop_pos-0].lvl)
          )
          {
            vars.id_ship=vars.ship_shop_pos;
            vars.money-=vars.ships[vars.ship_shop_pos-0].cost;
            // Buying a ship refills hp to that ship's hp_max.
            vars.hp=vars.ships[vars.ship_shop_pos-0].hp_max;
          }
          if
          (
            (vars.key == -6) | (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x < 80)
          )
          {vars.ship_shop=0;}
}
}
public static void bullet_shop_init() throws Exception
{
if (vars.bullet_shop==-1)
{
          if
          (
            (vars.sen_p == 1) & (!(vars.osen_p == vars.sen_p))
          )
          {
            if
            (
              (vars.sen_p_x >= (vars.gw / 2) + 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM6;}
            if
            (
              (vars.sen_p_x <= (vars.gw / 2) - 16) & (vars.sen_p_y < 80)
            )
            {vars.key2=KEY_NUM4;}
          }
          else
          {
            if
            (
              (vars.osen_p == vars.sen_p) & (vars.sen_p == 1)
            )
            {vars.key2=0;} 
          }
          if
          (
            ((vars.key2==KEY_NUM4) | (vars.key3 == LEFT))
            &
            (vars.bullet_shop_pos > 0)
          )
          {vars.bullet_shop_pos--;}
          if
          (
            ((vars.key2==KEY_NUM6) | (vars.key3 == RIGHT))
            &
            (vars.bullet_shop_pos < 2)
          )
          {vars.bullet_shop_pos++;}
          // Price rises 50 per tier: 50, 100, 150.
          if
          (
            ((vars.key2==-7) | !(vars.osen_p == vars.sen_p) & (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x > vars.gw - 80)) 
            &
            (vars.money >= (vars.bullet_shop_pos+1)*50)
          )
          {
            // Tier 0 gives 300 rounds, tier 1 gives 199 and tier 2 gives 98 (300 minus 101 per
            // tier).
            vars.ammo[vars.bullet_shop_pos-0]=vars.ammo[vars.bullet_shop_pos-0]+300-(vars.bullet_shop_pos*101);
            vars.money-=(vars.bullet_shop_pos+1)*50;
          }
          if
          (
            (vars.key == -6) | (vars.sen_p == 1) & (vars.sen_p_y > vars.gh - 25) & (vars.sen_p_x < 80)
          )
          {vars.bullet_shop=0;}
}
}
}
