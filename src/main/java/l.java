final class l implements b { 
	// zdrawlist
	private static int[] ZMAP_DRAW = {1, 101, 2, 101, 36, 101, 6, 98,
		21, 100, 25, 103, 30, 97, 11, 97, 54, 99, 39, 40,
		52, 41, 43, 98, 33, 102};

	// zailist
	private static int[] ZMAP_AI = {1, 101, 2, 100, 8, 102, 11, 102, 3, 150, 29, 50, 27, 102, 35, 150, 38, 150, 41, 102};
	private static int s_MCSlowMotionFrame;
	public static boolean s_DoorOpen;
	public static int s_iDoorOpenedTime;
	public static int s_iDoorOpenedMaxTime;
	private static int[] s_bigStoneImageData;
	private static int s_bigStoneCrtType;
	private static int[] s_bigStoneOrigin = new int[4];
	private static int[] pixelsStone;
	private static int imgStoneW;
	private static int imgStoneH;
	public static boolean bInitStone = false;
	private static int s_ropeAsterixHangOffY;
	private static int s_ropeObelixHangOffY;
	private int _state;
	public int _subState;
	private int _preFullState;
	private int _nextFullState;
	public int[] _stateFlow;
	private int _stateIndex;
	private int _stateDuration;
	private int _stateElapsedTime;
	private static int _returnState;
	private static int _returnSubState;
	private static int k_LeftUp = 7;
	private static int k_LeftDown = 13;
	private static int k_RightDown = 15;
	private static int k_RightUp = 9;
	private static int k_up = 1;
	private static int k_down = 2;
	private static int k_num0 = 6;
	private static boolean _keyUp;		
	private static boolean _keyDown;
	private static boolean _keyUpHold;
	private static boolean _keyDownHold;
	private static boolean _keyLeftHold;
	private static boolean _keyRightHold;
	private static boolean _Key0Hold;
	private static boolean _Key0Down;
	private static boolean _keyLeft;
	private static boolean _keyRight;
	private static boolean _keyLeftUp;
	private static boolean _keyRightUp;
	private static boolean _keyLeftUpHold;
	private static boolean _keyRightUpHold;
	private static boolean _keyLeftDownHold;
	private static boolean _keyRightDownHold;
	private static boolean _keyLeftDown;
	private static boolean _keyRightDown;
	private static boolean _keyAttack;
	private static boolean _keyAttackHold;
	public int m_dir;
	private static int s_HeroStartSlidePosX;
	private static int s_HeroStartSlidePosY;
	private static int s_twoHeroDis;
	public static long s_dieTime;
	private static int[][] s_followData = new int[100][5];
	private static int s_followDataCrtHeroIndex;
	private static int s_followDataFollowHeroIndex;
	private static int s_followDataTraceStartIndex;
	private static int[] ASTERIX_COMBO_1 = {0x25, 0x28, 0x2b, 5, 5};
	private static int[] OBELIX_COMBO_1 = {0x25, 0x28, 0x2b, 5, 5};
	private static int m_crtNextAnim = -1;
	private static int[] ENEMY_MAX_BLOOD = {30, 40};
	private static int[] ENEMY_HURT = {0xa, 0xa};
	private int m_InvincibleFrameCount;
	private static int[] ENEMY_SOLDIER_INIT_ANIM = {0, 0, 0x4e, 0x4e, 0x5e, 0, 0, 0, 0};
	private static l s_AttackingEnemyTopView;
	private static int[] m_RectMatrix;
	private static int[] PIRATE_BOMB_INIT_ANIM = {0, 6, 10, 0xc};
	private static int s_heroPreJumpVx;
	private static int[] EGYPT_PUBLIC_INIT_ANIM = {0, 1, 5, 0xe, 0x12, 0x14, 0x20, 0x14, 0x3c, 0x41, 0x44, 0xe, 0x45, 75, 0x47, 0x47};
	private static l s_bigStone;
	private static int[] TEMPORARY_CREATER_ARRAY = {4, 0x1c};
	private static int MCBoatV_BUFFER;
	public static l[] s_objMatrix;
	public static l s_objFinalBoss;
	private static l s_objEscapeWayPoint;
	public static boolean s_showSmoke;
	private static int[] Crash_Dir = {4, 0, 5, 2, -1, 3, 6, 1, 7};
	static int s_camX;
	static int s_camY;
	static l s_camera;
	static l s_cameraDefault;
	static l s_focusMC;
	static int s_cameraVX;
	static int s_cameraVY;
	private static int s_cameraMaxVX;
	private static int s_cameraMaxVY;
	private static int s_shakeCameraFrame;
	private static int[] _TempIntArray = new int[32];
	private int s_bombPirateBoatExistTime;
	private static l s_heroPotteryJar;
	private static int s_heroPhyTop;
	private static int s_heroPhyTopDown;
	private static int s_heroPhyBottomUp;
	private static int s_heroPhyBottom;
	private static int s_heroPhyBottomDown;
	private static int s_heroPhyLeft;
	private static int s_heroPhyRight;
	private static int s_heroPhyBottomLeft;
	private static int s_heroPhyBottomRight;
	private static int s_heroPhyTopLeft;
	private static int s_heroPhyTopRight;
	private static boolean s_onGround;
	private static boolean s_faceWallLeft;
	private static boolean s_faceWallRight;
	private static boolean s_checkX;
	private static boolean s_checkY;
	private static byte[] s_pGridData;
	private static int[] s_pStartPos;
	private static int[] s_pEndPos;
	private static int s_costMove;
	private static int s_costMoveDiag;
	private static int s_costChangeDir;
	private static int s_dirCount;
	private static int s_pathLength;
	private static int[] s_pathData = new int[60];
	private static f s_pPath;
	l m_nextAI;
	private l m_prevAI;
	static l s_rootAI;
	l m_nextDraw;
	private l m_prevDraw;
	static l s_rootDraw; 
	int m_type;
	int m_x;
	int m_y;
	int m_lastx;
	int m_lasty;
	int m_px;
	int m_py;
	int m_vx;
	private int m_vy;
	private int m_ax;
	private int m_ay;
	int m_zOrderDraw;
	private int m_zOrderAI;
	int m_flags;

	short[] m_params;

	int[] m_tempParams;
	private int m_scale;
	int m_id;
	private int m_radius;
	private int m_diameter;
	private int m_paletteID;
	private long m_timer;
	private int m_frameCount;
	int m_frameInvicibleCount;
	g m_animationPlayer;
	private a m_sprite;
	private int m_exFlags;
	int m_blood = 0;
	public static l s_obelix;
	public static l s_asterix;
	public static l s_MCBoat;
	static l s_crtHero;
	static l s_followHero;
	static l s_bombPirate;
	public static int s_heroHP;
	public static int s_heroLife;
	public static int s_heroGold;
	public static int s_crtLevelGold;
	public static int s_heroCoinBag;
	public static int s_heroBone;
	public static int s_crtLevelBone;
	public static int s_heroSword;
	public l m_linkActor;
	private l m_heroStandOnItem;
	public static l s_ropeHeroHang;
	public static l s_keyPressHint;
	private static boolean s_showPress5Hint;
	private static l s_changeMCHint;
	private static int[] DROP_ITEM_ARRAY = {-1, 1, 7, 12, 0, 14, 0, 0xf, 0, 0x29};
	private static int[] DROP_ITEM_IDLE_ARRAY = {-1, 2, 8, 13, 0, 31, 32, 16, 0, 42};
	public int[] m_rect;
	private int[] m_rectTopView;
	private int[] m_rectAtt;
	private int[] m_rectActive;
	private boolean m_rectNeedUpdate = true;
	private static int[] s_heroAtt = new int[4];
	private int m_scrRange = 1;
	public static short s_removedActorNum;
	public static short[] s_removedActorIdArray = new short[400];
	public static int s_disabledCheckpointCounter;
	public static short[] s_disabledCheckpoints = new short[10];

	static void ActorLists_UpdateAll() {
		int m_currentLinkIndex = 0;
		l nextDraw;
	
		// in top view the draw list is reordered
		if (IsTopView()) {
			nextDraw = s_rootDraw;
			while (nextDraw != null) {
				l prevDraw = nextDraw.m_prevDraw;
				int uplistRes;

				if ((uplistRes = ActorLists_UpdateDrawList(nextDraw)) < 0)
				{
					m_currentLinkIndex++;
					nextDraw = nextDraw.m_nextDraw;
				}
				else if (uplistRes > m_currentLinkIndex)
				{
					if (prevDraw != null)
					{
						nextDraw = prevDraw.m_nextDraw;
					}
					else
					{
						nextDraw = s_rootDraw;
					}
				}
				else if (uplistRes < m_currentLinkIndex)
				{
					nextDraw = nextDraw.m_nextDraw;
					m_currentLinkIndex = 1 + uplistRes;
				}	
			}
		}
		// actors of type 52 steer up to four linked actors to positions around them
		l s_AI = s_rootAI;		
		while (s_AI != null) {
			if (s_AI.CheckFlag(0x400000) && s_AI.m_type == 52)
			{
				s_AI.m_tempParams[0] += s_AI.m_tempParams[1];
				int radius = e.Math_IntToFixedPoint(s_AI.m_params[17] * 30 - 120 + s_AI.m_params[12]);
				int angle = s_AI.m_tempParams[0];
				for (int i = 0; i < 4; ++i) {
					l linked;
					if ((linked = GetActorByID(s_AI.m_params[8 + i], false)) != null) {
						GetPositionWithAngle(radius, angle, s_AI.m_x, s_AI.m_y);
						int dx = _TempIntArray[2] - linked.m_x;
						int dy = _TempIntArray[3] - linked.m_y - (linked.m_rect[1] + linked.m_rect[3] >> 1);
						angle += s_AI.m_tempParams[2];
						linked.m_vx = e.Math_FixedPoint_Divide(dx, m.s_velocityRate);
						linked.m_vy = e.Math_FixedPoint_Divide(dy, m.s_velocityRate);
					}
				}
			}	
			s_AI = s_AI.m_nextAI;		
		}		
		l actor = s_rootAI;
		while (actor != null) {
			l nextAI = actor.m_nextAI;
			if (!actor.CheckFlag(0x800))
			{
				if (actor.CheckFlag(0x100))
				{
					actor.SetFlag(0x1000);
				}
				else
				{
					int distX = actor.m_px - (s_camX + 400);
					int distY = actor.m_py - (s_camY + 240);
					if (distX < 0)
					{
						distX = -distX;
					}
					if (distY < 0)
					{
						distY = -distY;
					}
					boolean active = false;
					if (actor.CheckFlag(64))
					{
						if (actor.m_rect != null)
						{
							if (actor.m_rect[0] == actor.m_rect[2])
							{
								actor.m_rect[2] = 1 + actor.m_rect[0];
							}
							if (actor.m_rect[3] == actor.m_rect[1])
							{
								actor.m_rect[3] = 1 + actor.m_rect[1];
							}
							active = IsRectInScreen(actor.m_rect);
						}
					}
					else if (actor.CheckFlag(8))
					{
						active = IsRectInScreen(actor.m_rectActive);
					}
					else if (actor.CheckFlag(512))
					{
						active = IsRectCrossing(actor.m_rectActive, s_crtHero.m_rect);
					}
					else
					{
						// distance in screens from the camera centre
						int screens;
						if ((screens = distX / 400 + distY / 240) <= actor.m_scrRange)
						{
							active = true;
						}
					}
					if (active)
					{
						if (!actor.CheckFlag(0x1000))
						{
							if (actor.m_type == 42)
							{
								actor.SetAnim(actor.m_params[6], 0);
								actor.StateMachineSetStateFlow(c.StateFlow[32], 1);
								actor.m_timer = 0L;
							}
							else if (actor.m_type == 18)
							{
								actor._subState = 0;
								actor.m_timer = actor.m_params[19];
							}
							else if (actor.m_type == 46)
							{
								if (actor.m_params[10] != -1)
								{
									int dropType = -1;
									int dropId = 0;
									if (actor.m_params[10] == 0)
									{
										dropType = 16;
										dropId = 0;
									}
									else if (actor.m_params[10] == 1)
									{
										dropType = 10;
										dropId = 0;
									}
									else if (actor.m_params[10] == 2)
									{
										dropType = 10;
										dropId = 7;
									}
									if (dropType != -1)
									{
										l created;
										(created = CreateDynamicActor(dropType, dropId, actor.m_px, actor.m_rect[1], 0, 0, 0)).m_zOrderDraw = 150;
										ActorLists_UpdateDrawList(created);
										created.SetVY(e.Math_Abs(e.Math_IntToFixedPoint(actor.m_params[8])));
										created.SetFlag(0x100 | actor.m_flags);
									}
									actor.m_params[10] = -1;
								}
							}
						}
						actor.SetFlag(0x1000);
					}
					else if (!actor.CheckFlag(0x100))
					{
						if (actor.CheckFlag(0x1000))
						{
							if (actor.m_type == 42)
							{
								actor.ClearExFlag(2);
							}
							if (s_AttackingEnemyTopView == actor)
							{
								s_AttackingEnemyTopView = null;
							}
						}
						actor.ClearFlag(0x1000);
					}
				}
				if (actor.CheckFlag(0x1000) && !actor.CheckFlag(16))
				{
					actor.m_lastx = actor.m_x;
					actor.m_lasty = actor.m_y;
					k_LeftDown = 13;
					k_LeftUp = 7;
					k_RightDown = 15;
					k_RightUp = 9;
					k_down = 2;
					k_up = 1;
					_keyUp = e.WasKeyPressed(k_up);
					_keyDown = e.WasKeyPressed(k_down);
					_keyUpHold = e.IsKeyDown(k_up);
					_keyDownHold = e.IsKeyDown(k_down);
					_Key0Down = e.WasKeyPressed(k_num0);
					_Key0Hold = e.IsKeyDown(k_num0);
					_keyLeftUp = e.WasKeyPressed(k_LeftUp);
					_keyRightUp = e.WasKeyPressed(k_RightUp);
					_keyLeftUpHold = e.IsKeyDown(k_LeftUp) || e.IsKeyDown(3) && e.IsKeyDown(1);
					_keyRightUpHold = e.IsKeyDown(k_RightUp) || e.IsKeyDown(4) && e.IsKeyDown(1);
					_keyLeftHold = e.IsKeyDown(3);
					_keyRightHold = e.IsKeyDown(4);
					_keyLeft = e.WasKeyPressed(3);
					_keyRight = e.WasKeyPressed(4);
					_keyAttack = e.WasKeyReleased(5);
					_keyAttackHold = e.IsKeyDown(5);
					_keyLeftDownHold = e.IsKeyDown(k_LeftDown) || e.IsKeyDown(3) && e.IsKeyDown(2);
					_keyRightDownHold = e.IsKeyDown(k_RightDown) || e.IsKeyDown(4) && e.IsKeyDown(2);
					_keyLeftDown = e.WasKeyPressed(k_LeftDown);
					_keyRightDown = e.WasKeyPressed(k_RightDown);

					
					// state machine began here
					boolean animOver = actor.IsAnimOver();
					int duration = actor._stateDuration;
					boolean goNext = false;
					stateMachine:
					{
						if (actor._stateIndex >= 0 && actor._stateFlow != null)
						{
							if (duration < 0 && actor._stateDuration > -9999 && actor._stateDuration != -10001)
							{
								// a negative duration counts finished animation loops
								if (animOver && actor._stateDuration > -9999)
								{
									--actor._stateElapsedTime;
								}
							}
							else
							{
								actor._stateElapsedTime += e.s_game_frameDT;
							}
							if (animOver && (actor._stateFlow[6 + actor._stateIndex] & 512) == 0)
							{
								actor.StateMachineResetAnim(0, false);
							}
							if ((actor._stateFlow[6 + actor._stateIndex] & 2048) != 0)
							{
								goNext = actor._stateDuration != e.s_game_currentFrameNB;
							}
							else if (duration == -10000)
							{
								goNext = animOver;
							}
							else if (duration != -10001 && actor._stateDuration > -9999)
							{
								if (duration >= 0)
								{
									if (actor._stateElapsedTime >= duration)
									{
										goNext = true;
										if ((actor._stateFlow[6 + actor._stateIndex] & 0x4000) != 0)
										{
											goNext = animOver;
										}
									}
								}
								else if (actor._stateElapsedTime <= duration)
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10003)
							{
								if (IsTopView())
								{
									if (IsRectCrossing(actor.m_rect, s_crtHero.m_rectTopView))
									{
										goNext = true;
									}
								}
								else if (IsRectCrossing(actor.m_rect, s_crtHero.m_rect))
								{
									if (m.IsSpeedLevel())
									{
										if (s_crtHero.m_scale == 0 && s_crtHero._subState != 203 && s_crtHero._subState != 200 
												&& s_crtHero._subState != 201 && s_crtHero._subState != 202)
										{
											goNext = true;
										}
									}
									else
									{
										goNext = true;
									}
								}
							}
							else if (actor._stateDuration == -10004)
							{
								if (m.IsSpeedLevel())
								{
									if (!IsRectCrossing(actor.m_rect, s_MCBoat.m_rect))
									{
										goNext = true;
									}
								}
								else if (IsTopView())
								{
									if (!IsRectCrossing(actor.m_rect, s_crtHero.m_rectTopView))
									{
										goNext = true;
									}
								}
								else if (!IsRectCrossing(actor.m_rect, s_crtHero.m_rect))
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10015)
							{
								if (IsRectCrossing(actor.m_rect, s_followHero.m_rect))
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10017)
							{
								if (IsRectCrossing(actor.m_rect, s_crtHero.m_rectAtt) || 
										(IsRectCrossing(actor.m_rect, s_crtHero.m_rect) && 
												s_crtHero.m_rectAtt[0] != s_crtHero.m_rectAtt[2]))
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10009)
							{
								if (actor.m_vy >= 0)
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10006)
							{
								if (actor.m_py - s_camY >= 480 || actor.m_py - s_camY <= -128)
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10018)
							{
								if (actor.IsTimeOverDT())
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10002)
							{
								actor.CheckEnvironment(true);
								if (actor.CheckLand())
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10019 && actor.m_linkActor != null
									&& actor.m_linkActor.m_type == 64 && actor.m_linkActor._subState != 1000)
							{
								goNext = true;
							}
							
							int indexBefore = actor._stateIndex;
							int flowFlags;
							
							if (((flowFlags = actor._stateFlow[6 + actor._stateIndex]) & 1) == 0)
							{
								actor.StateMachineCustomizedUpdate$1385f2();
								// the customized update has already changed the state
								if (indexBefore != actor._stateIndex)
								{
									break stateMachine;
								}
							}
							if (goNext)
							{
								if ((flowFlags & 4) != 0)
								{
									actor.SetFlipX(!actor.CheckFlag(1));
								}
								int nextFlags = actor._stateFlow[2 + actor._stateIndex];
								int oldState = actor._state;
								int returnState = -1;
								int gotoFlags = 0;
								if ((flowFlags & 8) != 0)
								{
									returnState = actor._preFullState;
									gotoFlags |= 0x30000000;
								}
								if (actor.StateMachineGotoNextState(returnState, gotoFlags) && oldState == 43646976
										&& (nextFlags & 1) != 0)
								{
									actor.StateMachineModifyStatus(0);
								}
							}
						}
						else
						{
							actor.StateMachineCustomizedUpdate$1385f2();
						}
					}
					
					// state machine ended
					if ((actor.IsObelix() || actor.IsAsterix()) && actor.CheckExFlag(0x1000000)
							&& !s_crtHero.CheckExFlag(128))
					{
						actor.m_x += e.Math_FixedPoint_Multiply(actor.m_vx, m.s_velocityRate) / 2;
					}
					else
					{
						actor.m_x += e.Math_FixedPoint_Multiply(actor.m_vx, m.s_velocityRate);
					}
					if (m.IsSpeedLevel() && !actor.CheckFlag(0x100000))
					{
						actor.m_y += e.Math_FixedPoint_Multiply(s_cameraVY + actor.m_vy, m.s_velocityRate);
					}
					else if ((actor.IsObelix() || actor.IsAsterix()) && actor.CheckExFlag(0x1000000)
							&& !s_crtHero.CheckExFlag(128))
					{
						actor.m_y += e.Math_FixedPoint_Multiply(actor.m_vy, m.s_velocityRate) / 2;
					}
					else
					{
						actor.m_y += e.Math_FixedPoint_Multiply(actor.m_vy, m.s_velocityRate);
					}
					if (!m.m_bisCheat && actor.CheckFlag(4) && (actor == s_crtHero && actor._subState != 6 || 
							actor.m_type == 11))
					{
						actor.CheckEnvironmentTopView();
					}
					if (!m.m_bisCheat && actor.m_type == 2 && !actor.CheckFlag(4))
					{
						if (s_ropeHeroHang == null || !s_ropeHeroHang.CheckExFlag(2))
						{
							actor.CheckEnvironment(true);
						}
					}
					if ((actor.IsAsterix() || actor.IsObelix()) && s_crtHero._subState != 55)
					{
						if (actor.m_x < 0)
						{
							actor.m_x = 0;
						}
						else if (actor.m_x > e.Math_IntToFixedPoint(m.s_mapWidth))
						{
							actor.m_x = e.Math_IntToFixedPoint(m.s_mapWidth);
						}
						if (actor.m_y < 0)
						{
							actor.m_y = 0;
						}
						else if (actor.m_y > e.Math_IntToFixedPoint(m.s_mapHeight))
						{
							actor.m_y = e.Math_IntToFixedPoint(m.s_mapHeight);
						}
					}
					if (m.IsSpeedLevel())
					{
						actor.m_x += e.Math_FixedPoint_Multiply(actor.m_ax, m.s_velocityRate);
					}
					actor.m_px = e.Math_FixedPointToInt(actor.m_x);
					actor.m_py = e.Math_FixedPointToInt(actor.m_y);
					actor.GetRect();
					if (actor.m_InvincibleFrameCount > 0)
					{
						actor.m_InvincibleFrameCount--;
					}
				}
			}
			actor = nextAI;
		}
	}
}
