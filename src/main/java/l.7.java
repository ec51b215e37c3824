final class l implements b {

	private static int s_MCSlowMotionFrame = 0;
	public int _subState;
	public int m_dir;
	static int s_camX;
	static int s_camY;
	static l s_focusMC;
	/** 像素单位 X坐标 */
	int m_px;
	/** 像素单位 Y坐标 */
	int m_py;
	int m_zOrderDraw;
	int m_flags;
	short[] m_params;
	/** 缩放系数 */
	private int m_scale;
	private long m_timer;
	private int m_frameCount;
	/** 阿托克斯角色对象 */
	public static l s_obelix;
	/** 高卢英雄角色对象 */
	public static l s_asterix;
	/** 高卢英雄乘船之后的角色对象 */
	public static l s_MCBoat;
	static l s_crtHero;
	static l s_followHero;
	public static int s_heroHP;
	public static int s_heroGold;
	public static int s_crtLevelGold;
	public static int s_heroCoinBag;
	public static int s_heroBone;
	public static int s_crtLevelBone;
	public static int s_heroSword;
	public l m_linkActor;
	public int[] m_rect;
	/** 用于碰撞检测的矩形数组 */
	private int[] m_rectTopView;
	private int[] m_rectAtt;
	private int[] m_rectActive;
	public static short s_removedActorNum;
	public static short[] s_removedActorIdArray = new short[400];

	public static void CheckPointLoad() {
		if (m.Mem_GetByte(m.s_recordData, 9) == 2) {
			s_focusMC = s_asterix;
			s_crtHero = s_asterix;
			s_followHero = s_asterix;
		} else if (m.Mem_GetByte(m.s_recordData, 9) == 36) {
			s_crtHero = s_MCBoat;
			s_focusMC = s_MCBoat;
			s_followHero = null;
		} else {
			s_crtHero = s_obelix;
			s_focusMC = s_obelix;
			s_followHero = s_obelix;
		}
		s_crtHero.m_type = m.Mem_GetByte(m.s_recordData, 9);
		s_crtHero.m_flags = m.Mem_GetInt(m.s_recordData, 10);
		s_crtHero.m_exFlags = m.Mem_GetInt(m.s_recordData, 14);
		s_heroHP = m.Mem_GetByte(m.s_recordData, 18);
		s_heroGold = m.Mem_GetShort(m.s_recordData, 21);
		s_crtLevelGold = m.Mem_GetShort(m.s_recordData, 23);
		s_heroCoinBag = m.Mem_GetShort(m.s_recordData, 25);
		s_heroSword = m.Mem_GetByte(m.s_recordData, 28);
		s_heroBone = m.Mem_GetByte(m.s_recordData, 29);
		s_crtLevelBone = m.Mem_GetByte(m.s_recordData, 30);
		s_crtHero.m_x = m.Mem_GetInt(m.s_recordData, 32);
		s_crtHero.m_y = m.Mem_GetInt(m.s_recordData, 36);
		s_crtHero.m_dir = m.Mem_GetByte(m.s_recordData, 40);
		s_removedActorNum = m.Mem_GetShort(m.s_recordData, 41);
		for (int i = 0; i < 400; i++)
			s_removedActorIdArray[i] = m.Mem_GetShort(m.s_recordData, 43
					+ (i << 1));
		s_crtHero.m_px = e.Math_FixedPointToInt(s_crtHero.m_x);
		s_crtHero.m_py = e.Math_FixedPointToInt(s_crtHero.m_y);
		s_crtHero.GetRect();
	}

	/**
	 * 更新埃及敌人
	 */
	private void updateEgyptEnemy() {
		if (_subState == 1036
				|| m_params[12] == 0
				|| m_params[12] == 1) {
			if (_subState != 1036) {
				UpdateMoveWithWayPoint();
			}
			switch (_subState) {
			case 1034:
			case 1041:
				if (IsRectCrossing(m_rect, s_crtHero.m_rect)
						|| IsRectCrossing(m_rect, s_crtHero.m_rectAtt)) {
					final l _bombBoomEffect = CreateEffect(
							14, m_rectAtt[0] + m_rectAtt[2]
									>> 1, m_rectAtt[1] + m_rectAtt[3] >> 1);
					_bombBoomEffect.m_zOrderDraw = 102;
					if (m.IsSpeedLevel()) {
						SetFlag(1048576);
					}
					ActorLists_UpdateDrawList(_bombBoomEffect);
					s_MCSlowMotionFrame = 4;
					StateMachineChangeState(0,
							_subState == 1035 ? 1043 : 1044, 0);
					m_scale = 100;
				}
				break;
			case 1035:
			case 1042:
				if (IsRectCrossing(m_rect, s_crtHero.m_rect)) {
					StateMachineChangeState(0,
							_subState == 1035 ? 1043 : 1044, 0);
					m_scale = 100;
					return;
				}
				if (m_rectAtt[0] != m_rectAtt[2]
						&& m_linkActor == null) {
					for (int i = 0; i < 3; i++) {
						if (m_params[i + 9] != 0) {
							m_linkActor = CreateDynamicActor(61,
									2, m_rectAtt[0], m_rectAtt[1], m_flags, 0,
									15);
							m_linkActor.StateMachineChangeState(0,
									1036, 0);
							if (m_params[12] == 0) {
								m_linkActor.SetVX((CheckFlag(1) ? -1
										: 1)
										* b.EGYPT_ENEMY_BOMB_FLY_VEC);
								m_linkActor.SetVY(0);
								if (i == 0) {
									m_linkActor
											.SetVY(-b.EGYPT_ENEMY_BOMB_FLY_VEC);
								} else if (i == 2) {
									m_linkActor.SetVY(b.EGYPT_ENEMY_BOMB_FLY_VEC);
								}
							} else {
								m_linkActor
										.SetVY(b.EGYPT_ENEMY_BOMB_FLY_VEC);
								m_linkActor.SetVX(0);
								if (i == 0) {
									m_linkActor
											.SetVX(-b.EGYPT_ENEMY_BOMB_FLY_VEC);
								} else if (i == 2) {
									m_linkActor.SetVX(b.EGYPT_ENEMY_BOMB_FLY_VEC);
								}
							}
						}
					}
				}
				if (IsAnimOver()) {
					m_linkActor = null;
					m_timer = m_params[8];
				}
				break;
			case 1036:
				// 离开屏幕范围后移除
				if ((m_px - s_camX >= 800 || m_px - s_camX <= -32)
						|| (m_py - s_camY >= 480 || m_py
								- s_camY <= -128)) {
					Remove(true);
				}
				break;
			case 1043:
			case 1044:
				if (m_frameCount >= 5) {
					if (m_frameCount < 10) {
						m_scale += 25;
					} else {
						m_scale -= 25;
						if (m_scale <= 100) {
							m_zOrderDraw = 98;
							ActorLists_UpdateDrawList(this);
						}
					}
				}
				if (m_scale < 100) {
					m_scale = 100;
				}
				m_frameCount++;
				break;
			}
		} else {
			if (m_params[12] == 2) {
				m_params[11] = 0;
				updateSoldier();
				m_params[12] = 2;
				return;
			}
			switch (_subState) {
			case 1000:
				if (IsTimeOverDT()) {
					ChangeStateCustomized(393216,
							1038);
					setAnimTopView(18, m_dir, 2);
				}
				break;
			case 1038:
				if (m_rectAtt[0] != m_rectAtt[2] && m_linkActor == null) {
					m_linkActor = CreateDynamicActor(61,
							24, m_rectAtt[0], m_rectAtt[1], 0, 0, 13);
					m_linkActor.m_dir = m_dir;
					m_linkActor._subState = 1039;
					m_linkActor.m_params[12] = 3;
				}
				if (IsAnimOver()) {
					m_linkActor = null;
					ChangeStateCustomized(393216,
							1000);
					setAnimTopView(0, m_dir, 2);
					m_timer = m_params[8];
				}
				break;
			case 1039:
				if (m_dir == 0 || m_dir == 1) {
					SetVX(0);
					SetVY(m_dir == 0 ? -b.EGYPT_ENEMY_FLY_V : b.EGYPT_ENEMY_FLY_V);
				} else {
					SetVX(m_dir == 2 ? -b.EGYPT_ENEMY_FLY_V : b.EGYPT_ENEMY_FLY_V);
					SetVY(0);
				}
				if (enemyDoAttackAI(s_crtHero)) {
					ChangeStateCustomized(393216,
							1040);
					SetAnim(25, 2);
				}
				break;
			case 1040:
				StopMove();
				if (IsAnimOver()) {
					Remove(true);
				}
				break;
			}
			if (IsPointInRect(s_crtHero.m_rectTopView[0]
					+ s_crtHero.m_rectTopView[2] >> 1,
					s_crtHero.m_rectTopView[1] + s_crtHero.m_rectTopView[3]
							>> 1, m_rectActive)) {
				m_params[12] = 2;
				ChangeStateCustomized(393216,
						1000);
				setAnimTopView(0, m_dir, 2);
			}
		}
	}

}
