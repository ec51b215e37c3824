final class Actor implements b{
	private static int s_MCSlowMotionFrame = 0;
	private int _state;
	public int _subState;

	public int m_dir;
	

	private static int[] ENEMY_HURT = { 10, 10 };//enemy damage per hit, by difficulty
	private int m_InvincibleFrameCount;

	
	private static int[] m_RectMatrix;
	private static Actor	s_heroPotteryJar;
	int	m_type;
	int m_x;
	int m_y;
	int	m_px;
	int	m_py;
	int m_vx;

	int	m_zOrderDraw;
	short[] m_params;
	int[] m_tempParams;

	private int m_scale;
	private long m_timer;

	private int m_frameCount;
	int m_frameInvicibleCount;
	g m_animationPlayer;
	int m_blood = 0;

	public static Actor s_obelix,  s_asterix,  s_MCBoat;
	static Actor	s_crtHero;
	
	//当前HP
	public static int s_heroHP;
	public int[] m_rect;
	private int[] m_rectTopView;
	
	private int[] m_rectAtt;
	
	//被攻击
	private boolean EnemyCheckBeAttacked(Actor attacker) {		
		if (attacker == null) {
			return false;
		}
		if (m_InvincibleFrameCount > 0) {
			return false;
		}
		if (m_blood <= 0) {
			return false;
		}
		if (m_type == 6)//SOLDIER 
		{
			Actor turret = GetActorByID(m_tempParams[7], false);
			if (turret != null && turret._subState == 1007) {
				return false;
			}
		}
		
		
		//英雄发起攻击条件
		boolean canBeAttacked;
		//发起攻击   Asterix攻击
		if ((attacker.IsAsterix()) || (attacker.IsObelix())) 
		{
			switch (attacker.m_animationPlayer.GetAnim()) 
			{
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 143:
			case 144:
			case 145:
				canBeAttacked = true;
				break;
			default:
				if (attacker.CheckExFlag(128))
				{
					canBeAttacked = true;
				} else {
					canBeAttacked = (s_heroPotteryJar != null) && ((s_heroPotteryJar._subState == 1001) || (s_heroPotteryJar._subState == 1004));
				}
			}
		} else//发起攻击  BOAT 攻击
		{
			if (attacker.m_type == 36)//BOAT
			{
				if (s_MCBoat.m_animationPlayer.GetAnim() == 16)
				{
					canBeAttacked = true;
				} else if (attacker.CheckExFlag(128))
				{
					canBeAttacked = true;
				} else {
					canBeAttacked = (s_heroPotteryJar != null) && ((s_heroPotteryJar._subState == 1001) || (s_heroPotteryJar._subState == 1004));
				}
			} else//发起攻击 其它
			{
				canBeAttacked = (s_heroPotteryJar != null) && ((s_heroPotteryJar._subState == 1001) || (s_heroPotteryJar._subState == 1004));
			}
		}
		if (!canBeAttacked) {
			return false;
		}

		boolean bNormalAttack = false;//正常攻击
		boolean bJarAttack = false;//罐子攻击
		boolean bSpecialAttack = false;//加强攻击
		Actor effect = null;

		//连续伤害
		if (((attacker.m_type == 2) || (attacker.m_type == 1) || (attacker.m_type == 36))
				&& (attacker.CheckExFlag(128))
				&& (attacker.m_rect[0] != attacker.m_rect[2]) 
				&& IsRectCrossing(m_rect, attacker.m_rect)) {
			bNormalAttack = true;
			SetFlag(524288);
			m_zOrderDraw = 150;
			ActorLists_UpdateDrawList(this);
		} else
		//Jar攻击
		if ((m.s_crtLevel == 18) && (s_heroPotteryJar != null) && 
				(IsRectCrossing(m_rect, s_heroPotteryJar.m_rect) || ((m_RectMatrix != null) && IsRectCrossing(m_RectMatrix, s_heroPotteryJar.m_rect)))) {
			bJarAttack = true;
			s_heroPotteryJar.StateMachineChangeState(0, (s_heroPotteryJar._subState == 1001) ? 1002 : 1005, 0);
		} else if (((s_heroPotteryJar != null) && IsRectCrossing(m_rect, s_heroPotteryJar.m_rect))
				&& (((s_heroPotteryJar.m_dir != 2) && (s_heroPotteryJar.m_dir != 3)) || ((s_heroPotteryJar.m_rectTopView[3] >= m_rectTopView[1]) && (s_heroPotteryJar.m_rectTopView[1] <= m_rectTopView[3])))
				&& (((s_heroPotteryJar.m_dir != 0) && (s_heroPotteryJar.m_dir != 1))
				|| ((s_heroPotteryJar.m_px >= m_rectTopView[0]) && (s_heroPotteryJar.m_px <= m_rectTopView[2])))) {
			bJarAttack = true;
			s_heroPotteryJar.StateMachineChangeState(0, (s_heroPotteryJar._subState == 1001) ? 1002 : 1005, 0);
		} else {
			if ((attacker.m_rectAtt[0] != attacker.m_rectAtt[2]) &&
					(IsRectCrossing(m_rect, attacker.m_rectAtt))
					&& (attacker.m_rectAtt[2] - attacker.m_rectAtt[0] > 1)) {
				if ((m_type == 6)
						&& (_subState == 1038)
						&& IsFaceTo(s_crtHero)) {
					return false;
				} else if ((attacker.m_type == 1) && (attacker.m_animationPlayer.GetAnim() == getAnimTopView(143, attacker.m_dir))) {
					bSpecialAttack = true;
				} else if ((m_type == 26) && (_subState >= 1000) && (_subState <= 1001)) {
					StateMachineChangeState(0, 1002, 0);
					return false;
				} else {
					bNormalAttack = true;
				}
				
				if ((attacker.m_type != 36) && (attacker._subState == 2 || attacker._subState == 3)) {
					attacker.SetExFlag(32768);
				}

				if (m_type == 6//Soldier
						|| ((m_type == 34)
						|| (m_type == 43)
						|| (m_type == 46)
						|| (m_type == 55)//Osiris
						|| (m_type == 61)//PIRTA SPEAR TOP VIEW
						|| (m_type == 26)
						|| (m_type == 64)) )  {
					if (attacker._subState == 4) {
						effect = CreateEffect(15 + e.Math_Rand(0, 2), (attacker.m_rectAtt[0] + attacker.m_rectAtt[2]) >> 1, (attacker.m_rectAtt[1] + attacker.m_rectAtt[3]) >> 1);
					} else {
						effect = CreateEffect(14, (attacker.m_rectAtt[0] + attacker.m_rectAtt[2]) >> 1, (attacker.m_rectAtt[1] + attacker.m_rectAtt[3]) >> 1);
					}
					effect.m_zOrderDraw = attacker.m_zOrderDraw;
					if (m_type == 64) {
						effect.m_zOrderDraw = 102;
					}
					ActorLists_UpdateDrawList(effect);	
					if (attacker.m_type == 36) {//BOAT
						s_MCSlowMotionFrame = 6;
					} else {
						s_MCSlowMotionFrame = 4;
					}	
				}
				m.PlaySound(8);
			}
		}
		if (!bNormalAttack && !bJarAttack && !bSpecialAttack) {
			return false;
		}

		StopMove();

		if (attacker.CheckExFlag(128)
				|| ((m_type == 6) && (m_params[11] == 2))//Soldier
				|| (m_type == 43)
				|| (m_type == 41) 
				|| (m_type == 50)
				) {
			m_blood = 0;
		} else 
		if (bSpecialAttack) {
			m_blood -= ENEMY_HURT[m.s_difficulty] * 3;
		} else if (bJarAttack) {
			m_blood -= ENEMY_HURT[m.s_difficulty] << 1;
		} else {
			m_blood -= ENEMY_HURT[m.s_difficulty];
		}

		boolean bStrongHit = bSpecialAttack || bJarAttack;

		//无敌时间
		if (m_blood > 0) {
			m_InvincibleFrameCount = 6;//敌人受到伤害后的 无敌时间
			if (m_type == 6)//Soldier
			{
				if (IsTopView()) {
					if ((attacker.m_animationPlayer.GetAnim() == attacker.getAnimTopView(43, attacker.m_dir))
							|| bStrongHit) {
						if (m_params[11] != -1) {
							ChangeStateCustomized(393216, 1033);
							m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
							setAnimTopView(23, m_dir, 2);
							setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
						} else {
							m_blood += ENEMY_HURT[m.s_difficulty] << 1;
						}
					} else {
						ChangeStateCustomized(393216, 1005);
						setAnimTopView(9, m_dir, 2);
					}
				}else if (attacker.m_animationPlayer.GetAnim() == 40)
				{
					StateMachineChangeState(0, 1006, 0);
				} else {
					StateMachineChangeState(0, 1005, 0);
				}
			} else if (m_type == 61)//PIRTA SPEAR TOP VIEW
			{
				if ((attacker.m_animationPlayer.GetAnim() == attacker.getAnimTopView(43, attacker.m_dir))
						|| bStrongHit) {
					ChangeStateCustomized(393216, 1033);
					m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
					setAnimTopView(40, m_dir, 2);
					setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
				} else {
					ChangeStateCustomized(393216, 1005);
					setAnimTopView(9, m_dir, 2);
				}
			} else if (m_type == 34)
			{
				StateMachineChangeState(0, 1020, 0);
			} else if (m_type == 55)//Osiris
			{
				ChangeStateCustomized(393216, 1004);
				setAnimTopView(9, m_dir, 2);
			} else if (m_type == 26)//触网
			{
				if (bStrongHit) {
					m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
					StateMachineChangeState(0, 1031, 0);
					m_timer = 3000L;
					setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
				} else {
					StateMachineChangeState(0, 1006, 0);
				}
			} else if (m_type == 59)//Doggy
			{
				StateMachineChangeState(0, 1003, 0);
			} else if (m_type == 64)
			{
				ChangeStateCustomized(0, 1005);
				m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
				setAnimTopView(20, m_dir, 2);
			} else if (m_type == 62) //Getafix Dog
			{
				StateMachineChangeState(0, 1005, 0);
			} 
			else {
				StateMachineChangeState(0, 3000, 0);
			}
		} else {
			if (m_type == 6) //Soldier
			{
				if (IsTopView()) {
					if (_subState == 1016) {
						ChangeStateCustomized(393216, 1017);
						SetAnim(85, 2);
					} else {
						m_scale = 100;
						m_zOrderDraw = 102;
						m_frameCount = 0;
						ChangeStateCustomized(393216, 1007);
						m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
						setAnimTopView(23, m_dir, 2);
						setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
					}
				} else if (_subState == 1016) {
					StateMachineChangeState(0, 1017, 0);
				} else {
					StateMachineChangeState(0, 1007, 0);
				}
			} else if (m_type == 61)//PIRTA SPEAR TOP VIEW
			{
				m_scale = 100;
				m_zOrderDraw = 102;
				m_frameCount = 0;
				ChangeStateCustomized(393216, 1007);
				m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
				setAnimTopView(40, m_dir, 2);
				setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
			} else if (m_type == 8)//TYPE_FLOWER    花
			{
				if (IsTopView() && (attacker.m_dir != 0) && (attacker.m_dir != 1) || !IsTopView()) {
					SetFlipX(s_crtHero.CheckFlag(1));
				}

				if (_subState == 1009) {
					StateMachineChangeState(0, 1010, 0);
				} else {
					StateMachineChangeState(0, 1007, 0);
				}
			} else if (m_type == 34)
			{
				StateMachineChangeState(0, 1022, 0);
			} else if (m_type == 43)//ENEMYTYPE_WULF
			{
				if (_subState == 1011) {
					StateMachineChangeState(0, 1012, 0);
				} else {
					StateMachineChangeState(0, 1002, 0);
				}
			} else if ((m_type == 31) //Submarine
					&& (_subState == 1001)) {
				StateMachineChangeState(0, 1002, 0);
			} else if (m_type == 46) //敌人Roman 大鸟
			{
				if (attacker.CheckExFlag(128)) {
					m_scale = 100;
					m_zOrderDraw = 151;
					StateMachineChangeState(0, 1016, 0);
				} else {
					StateMachineChangeState(0, 1003, 0);
				}
			} else if (m_type == 50) {
				StateMachineChangeState(0,
                (_subState == 1004) || (_subState == 1003) ? 1005 : 1002, 0);
			}
			else if (m_type == 55)//Osiris
			{
				ChangeStateCustomized(393216, 1005);
				setAnimTopView(12, m_dir, 2);
			} 
			else if (m_type == 26)//触网
			{
				if (CheckFlag(4)) {
					m_scale = 100;
					m_zOrderDraw = 102;
					m_frameCount = 0;
					ChangeStateCustomized(393216, 1007);
					m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
					setAnimTopView(23, m_dir, 2);
					setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
				}else{
					StateMachineChangeState(0, 1007, 0);
				}
			} else if (m_type == 59)//Doggy
			{
				StateMachineChangeState(0, 1005, 0);
			} else if (m_type == 62) //Getafix Dog
			{
				StateMachineChangeState(0, 1007, 0);
			} else if (m_type == 64)
			{
				StateMachineChangeState(0, 1006, 0);
			} 
			else {
				StateMachineChangeState(0, 3001, 0);
			}
			attacker.ClearExFlag(32768);
			if (effect != null) {
				effect.SetAnim(15 + e.Math_Rand(0, 2), 2);
			}

			if (m_type == 6//Soldier
					|| m_type == 61 //PIRTA SPEAR
					|| m_type == 34
					|| m_type == 26 //触网
					|| m_type == 59)//Doggy
			{
				m.PlaySound(14);
			}
		}

		return true;
	}

	private boolean enemyDoAttackAI(Actor target) {
		if (target == null || m.m_bisCheat || (target._subState == 54) || (m.IsSpeedLevel() && target._state == 131072)) {
			return false;
		}

		
		boolean attack;
		if ((m_type == 0)  //炮弹
          || ((m_type == 31) //Submarine
               && (target.m_px > m_rect[0])
               && (target.m_px < m_rect[2])
               && (target.m_py < (m_rect[1] + m_rect[3]) >> 1 ))
         && ((target._state == 65536) 
               || ((target._state == 131072) && (target._subState >= 102)))) {
			attack = IsRectCrossing( target.m_rect, m_rect)
			    && (!target.CheckExFlag(128)) 
			    && (!target.CheckExFlag(256));
			if (!attack) {
				return false;
			}
			target.SendMessage(5, this); 
		}else{
			if (m_type == 23 
	          || m_type == 37 
	          || m_type == 39){
				attack = IsRectCrossing( target.m_rect, m_rect)
		         && (!target.CheckExFlag(128))
		         && (!target.CheckExFlag(256));
				if (!attack) {
					return false;
				}
				target.SendMessage(1, this);
			}else{
				if (m_type == 53) //NPC
				{
					attack = IsRectCrossing( target.m_rectTopView, m_rect) && !target.CheckExFlag(128) && !target.CheckExFlag(256);
					if (!attack) {
						return false;
					}
					target.SendMessage(1, this);
				}else{
					if ((m_rectAtt[0] == m_rectAtt[2]) || !IsRectCrossing( target.m_rect, m_rectAtt)) {
						return false;
					}
					if ((m_type == 6)//Soldier
							&& ((_subState == 1022) || (_subState == 1026))) {
						StateMachineGotoNextState(-1, 0);
					}
					attack = !target.CheckExFlag(128) && !target.CheckExFlag(256);
					if (!attack) {
						return false;
					}
					boolean can_attack ;
					if ((m_type == 42) || (m_type == 51)) 
					{
						can_attack = IsRectCrossing( target.m_rectTopView, m_rectAtt) || !IsTopView();
						if (!can_attack) {
							return false;
						}
					}
					target.SendMessage(1, this);	
				}
			}
		}
		return true;
	}
	
	private boolean canBeAttacked(){
		switch (m_type) 
		{
		case 1:
		case 2:
		case 36:
			if (CheckExFlag(128)
					|| CheckExFlag(256)
					|| (m_animationPlayer.GetAnim() == 46)
					|| (m_animationPlayer.GetAnim() == 47)
					|| (m_animationPlayer.GetAnim() == 48)
					|| (m_animationPlayer.GetAnim() == 51)) {
				return false;
			}
			break;
		}
		return true;
	}
	
	private void SendMessage(int event, Actor sender){
		
		switch(event){
		case 0:
			s_asterix.SetExFlag(2);
			s_obelix.StateMachineChangeState(0x10000, 4, 0);
			return;
			
		case 1: //被攻击，传过来的参数sender表示攻击方  英雄受伤
			if(canBeAttacked() == false)	{
				return;
			}
			s_heroHP -= m.s_difficulty + 1;

			if ((sender.m_type == 63) && sender.CheckExFlag(4)) 
			{
				s_heroHP--;
			}

			if (s_heroHP < 0) {
				s_heroHP = 0;
			}
			int	heroHurtState = (CheckExFlag(65536)) ? 29 : 5;
			if (CheckFlag(4)) {
				ChangeStateCustomized(393216, heroHurtState);
				m_dir = getDirFromXY(sender.m_x - s_crtHero.m_x, sender.m_y - s_crtHero.m_y);
				setSpeedTopView(-HERO_HURT_V_TOP_VIEW, m_dir);
			}
			else if (_state == 0x30000) {
				StateMachineChangeState(0x30000, heroHurtState, 0);
			} else {
				if (_state == 0x20000) {
					StateMachineChangeState(0x20000, heroHurtState, 0);
				} else {
					StateMachineChangeState(0x10000, heroHurtState, 0);
				}
				setFlipSideView(sender);
				if (!CheckFlag(1)) {
					SetVX(-e.Math_Abs(m_vx));
				}else{
					SetVX(e.Math_Abs(m_vx));
				}
			}
			SetExFlag(256);
			m_frameInvicibleCount = ASTERIX_HURT_INVICIBLE_MAX_TIME;//invincible time after being hit
			
			if (m_type == 2) {
				m.PlaySound(9);
			} else {
				m.PlaySound(10);
			}
			break;
			
		case 4: //invincibility
			if (m.IsSpeedLevel() == false) {
				if (CheckFlag(4)) {
					StopMove();
					ChangeStateCustomized(393216, 8);
					SetAnim(35, 2);
				} else {
					StateMachineChangeState(0x10000, 8, 0);
				}
			} else {
				StateMachineChangeState(0x10000, 214, 0);
			}
			int subtype = sender.m_params[7];
			m_frameInvicibleCount = subtype * FPS_AI;
			m_frameInvicibleCount = (m.s_heroInvicibleLen = m_frameInvicibleCount);
			if ((m.s_heroInvicibleLen == 0) 
					|| (m.IsSpeedLevel())) {
				m_frameInvicibleCount = (m.s_heroInvicibleLen  = ASTERIX_INVICIBLE_MAX_TIME_MCBOAT);
			}
			SetExFlag(128);
			ClearExFlag(256);
			m_frameCount = 0;
			break;
			
		case 5:
			if (canBeAttacked() == false){
				return;
			}
			s_heroHP -= m.s_difficulty + 1;
			if (s_heroHP < 0) {
				s_heroHP = 0;
			}
			StateMachineChangeState(0x20000, 110, 0);
			
			if(sender.m_type == 0){
				SetVY(HERO_HURT_BOUNCE_BE_FIRED_VY);
			}else{
				SetVY(HERO_HURT_BOUNCE_HURT_VY);
			}
			SetExFlag(256);

			m_frameInvicibleCount = ASTERIX_HURT_INVICIBLE_MAX_TIME;//invincible time after being hit
			if (m_type == 2) {
				m.PlaySound(9);
			}
			break;
			
		default:
			break;
		}
	}
	
	private void UpdateMoveWithWayPointSimple(boolean bMoveToHero) {
		Actor wayPoint = null;
		int wpID = -1;
		int endAnim = -1;
		if (m_type == 41) {
			wpID = (int) (m_params[13]);
			endAnim = m_animationPlayer.GetAnim();
		}

		wayPoint = GetActorByID(wpID, false);
		if (wayPoint == null) {
			return;
		}
		int moveSpeed = e.Math_IntToFixedPoint(wayPoint.m_params[8]);
		if (moveSpeed <= 0) {
			moveSpeed = ENEMY_SOLDIER_TOPVIEW_SPEED;
		}

		if (bMoveToHero) {
			if (approachTopView( wayPoint.m_x, wayPoint.m_y, moveSpeed, 
					e.Math_FixedPoint_Multiply(moveSpeed,m.s_velocityRate), endAnim, wayPoint)) {
				return;
			}
		} else {
			approachTopView( m_tempParams[4], m_tempParams[5], moveSpeed, e.Math_FixedPoint_Multiply(moveSpeed, m.s_velocityRate), endAnim, wayPoint);
		}
	}
	
	private void UpdateMoveWithWayPoint() {
		Actor wayPoint = null;
		int moveSpeed = 0;
		int wpID = -1;
		int endAnim = 3;
		int animID = 0;
		if (m_type == 6) {
			wpID = (int) (m_params[12]);
		} else if (m_type == 27) {
			wpID = (int) (m_params[10]);
			endAnim = 11 + (_subState - 1016);
			animID = endAnim;
		} else if (m_type == 51) {
			wpID = (int) (m_params[7]);
			endAnim = m_animationPlayer.GetAnim();
			animID = endAnim;
		} else if (m_type == 41) {
			wpID = (int) (m_params[13]);
			endAnim = m_animationPlayer.GetAnim();
			animID = endAnim;
		} else if (m_type == 29) {
			wpID = (int) (m_params[7]);
			endAnim = m_animationPlayer.GetAnim();
			animID = endAnim;
		} else if (m_type == 61) {
			wpID = (int) (m_params[15]);
			endAnim = m_animationPlayer.GetAnim();
			animID = endAnim;
		}

		if (wpID <= 0) {
			return;
		}
		wayPoint = GetActorByID(wpID, false);
		if (wayPoint == null) {
			return;
		}
		if ((m.IsSpeedLevel())) {
			wayPoint.SetFlag(1048576);
		}
		moveSpeed = e.Math_IntToFixedPoint(wayPoint.m_params[8]);
		if (moveSpeed <= 0) {
			moveSpeed = ENEMY_SOLDIER_TOPVIEW_SPEED;
		}

		if (m_tempParams[3] == 0) {
			if ((m.IsSpeedLevel())) {
				endAnim = -1;
			}
			if (approachTopView( wayPoint.m_x, wayPoint.m_y, moveSpeed, e.Math_FixedPoint_Multiply(moveSpeed, m.s_velocityRate),
					endAnim, wayPoint)) {
				SetAnim(animID, 0);
				m_timer = (long) (wayPoint.m_params[7]);
				m_tempParams[3] = 1;
				return;
			}
		} else if (m_tempParams[3] == 1) {
			m_timer -= e.s_game_frameDT;

			if (m_timer <= 0L) {
				wpID = (int) (wayPoint.m_params[6]);
				wayPoint = GetActorByID(wpID, false);
				if (wayPoint != null) {
					m_tempParams[3] = 0;
				}
				if ((m.IsSpeedLevel()) && (wayPoint != null)) {
					wayPoint.SetFlag(1048576);
				}
				if (m_type == 6) {
					m_params[12] = ((short) wpID);
				} else if (m_type == 27) {
					m_params[10] = ((short) wpID);
				} else if (m_type == 51) {
					m_params[7] = ((short) wpID);
				} else if (m_type == 56) {
					m_params[10] = ((short) wpID);
				} else if (m_type == 41) {
					m_params[13] = ((short) wpID);
				} else if (m_type == 29) {
					m_params[7] = ((short) wpID);
				} else if (m_type == 61) {
					m_params[15] = ((short) wpID);
				}
			}
		}
	}
}
