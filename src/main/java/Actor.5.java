final class Actor implements b
{

  private int                _state;
  public int                 _subState;
  private int                _preFullState;
  private int                _nextFullState;
  /** key **/
  private static boolean     _keyUp;
  private static boolean     _keyDown;
  private static boolean     _keyUpHold;
  private static boolean     _keyDownHold;
  private static boolean     _keyLeftHold;
  private static boolean     _keyRightHold;

  private static boolean     _Key0Hold;
  private static boolean     _Key0Down;

  private static boolean     _keyLeft;
  private static boolean     _keyRight;
  private static boolean     _keyLeftUp;
  private static boolean     _keyRightUp;
  private static boolean     _keyLeftUpHold;
  private static boolean     _keyRightUpHold;
  private static boolean     _keyLeftDownHold;
  private static boolean     _keyRightDownHold;
  private static boolean     _keyLeftDown;
  private static boolean     _keyRightDown;
  private static boolean     _keyAttack;
  private static boolean     _keyAttackHold;

  public int                 m_dir;
  private static int         s_twoHeroDis;                                     //distance between two hero
  public static long         s_dieTime;
  private static int         s_followDataCrtHeroIndex;
  private static int         s_followDataTraceStartIndex;

  // apply for changing a new animation when attack combo in updateHero
  private static int         m_crtNextAnim          = -1;
  private static Actor       s_AttackingEnemyTopView;
  static int                 s_camY;
  static Actor               s_camera;
  static Actor               s_focusMC;

  private static Actor       s_heroPotteryJar;
  private static int         s_heroPhyTop;
  private static int         s_heroPhyBottom;
  private static int         s_heroPhyBottomDown;
  private static boolean     s_onGround;
  private static boolean     s_faceWallLeft;
  private static boolean     s_faceWallRight;

  // path finding
  private static int         s_pathLength;

  int                        m_type;
  int                        m_x;
  int                        m_y;
  int                        m_px;
  int                        m_py;

  int                        m_vx;
  private int                m_vy;
  int                        m_zOrderDraw;

  short []                   m_params;
  int []                     m_tempParams;

  private long               m_timer;
  private int                m_frameCount;

  g                 m_animationPlayer;

  public static Actor        s_obelix;
  public static Actor        s_asterix;
  static Actor               s_crtHero;
  static Actor               s_followHero;

  public Actor               m_linkActor;
  private Actor              m_heroStandOnItem;
  public static Actor        s_ropeHeroHang;
  private static Actor       s_changeMCHint;

  public int []              m_rect;
  private int []             m_rectTopView;
  private int []             m_rectAtt;

  private void updateHero()
  {
    /*****************************update cheat code**********************************/
    if (m.m_bisCheat)
    {
      m_vy = 0;
      m_vx = 0;

      if (e.IsKeyDown(3) || (e.IsKeyDown(10)))
      {
        m_x -= e.Math_IntToFixedPoint(20);
      }
      else if (e.IsKeyDown(4) || (e.IsKeyDown(12)))
      {
        m_x += e.Math_IntToFixedPoint(20);
      }
      else if (e.IsKeyDown(1) || (e.IsKeyDown(8)))
      {
        m_y -= e.Math_IntToFixedPoint(20);
      }
      else if (e.IsKeyDown(2) || (e.IsKeyDown(14)))
      {
        m_y += e.Math_IntToFixedPoint(20);
      }

      s_camera.SetFlag(16777216);
      return;
    }
    /*******************************************************************************/
    if ((m.s_gameState == 3) && (s_crtHero == this))
    {
      if (!IsTopView())
      {
        if ((_state == 65536) && (m_linkActor != null))
        {
          SetFlipX(m_linkActor.m_x < m_x);
          SetAnim(8, 0);
          MoveToDest(ASTERIX_WALK_VX, m_linkActor.m_x, m_linkActor.m_y);
          Follow_CrtHeroSaveData();
          return;
        }
      }
      else
      {
        if ((m_linkActor != null) && (m_linkActor.m_type == 20))
        {
          MoveToDest(ASTERIX_WALK_VX, m_linkActor.m_x, m_linkActor.m_y);
          m_dir = getDirFromXY(m_linkActor.m_x - m_x, m_linkActor.m_y - m_y);
          setAnimTopView(8, m_dir, 0);
          return;
        }
      }
    }

    if (IsTopView()) // calculate the dis between two hero
    {
      s_twoHeroDis = FastDistance(s_asterix.m_x - s_obelix.m_x, s_asterix.m_y - s_obelix.m_y);
    }
    else
    {
      s_twoHeroDis = Math.abs((s_asterix.m_x - s_obelix.m_x));
    }

    if (CheckExFlag(16384))
    {
      if (m.s_scrBlackStep > 15)
      {
        s_camera.SetFlag(16777216);
      }
      if (m.s_scrBlackState == 0)
      {
        ClearExFlag(16384);
        ClearExFlag(2);
        s_followHero.ClearExFlag(2);
      }
    }
    //__________________________________state process   Top View___________________________________________
    if (_state == 393216)
    {
      if ((s_crtHero == this) && (_subState != 6))
      {
        CheckEnvironmentTopView();
      }

      switch (_subState)
      {
        case 0:
          if (CheckDie())
          {
            s_dieTime = System.currentTimeMillis();
            StopMove();
            ChangeStateCustomized(393216, 54);
            SetAnim(136, 2);

            s_followHero.StopMove();
            s_followHero.ChangeStateCustomized(393216, 54);
            s_followHero.SetAnim(136, 2);
            return;
          }

          if (!canControl())
          {
            return;
          }

          if (CheckThumpTopView())
          {
            return;
          }
          UpdateMCIdle();
          // start side fall
          if ((s_heroPhyBottom == 5) && (m_vy > 0))
          {
            StateMachineChangeState(393216, 19, 0);
            return;
          }
          if (updateHeroMoveTopView())// move keypad and check if can move in this direction
          {
            if (CheckExFlag(65536))
            {
              if (_keyAttack && (_subState != 40))
              {
                ClearExFlag(65536);
                StopMove();
                ChangeStateCustomized(393216, 40);
                setAnimTopView((!CheckExFlag(262144) ? 91 : 156), m_dir, 2);
              }
            }
            else
            {
              // is key attack
              if (_keyAttack && (_subState != 2))
              {
                if (s_AttackingEnemyTopView != null)
                {
                  m_dir = getDirFromXY(s_AttackingEnemyTopView.m_x - m_x, s_AttackingEnemyTopView.m_y - m_y);
                }
                StopMove();
                ChangeStateCustomized(393216, 2);
                setAnimTopView(37, m_dir, 2);
              }

              // both heroes push the big door
              if (_keyAttack && CheckExFlag(268435456) && (m_linkActor != null))
              {
                SetAnim(57, -10000);
                ChangeStateCustomized(393216, 47);

                s_followHero.SetAnim(57, -10000);
                s_followHero.ChangeStateCustomized(393216, 47);

                if (this.m_x > m_linkActor.m_x)
                {
                  s_followHero.m_x = (this.m_x - TOPVIEW_BIG_DOOR_OFFSET_X);
                }
                else
                {
                  s_followHero.m_x = (this.m_x + TOPVIEW_BIG_DOOR_OFFSET_X);
                }
                s_followHero.m_y = this.m_y;
                s_followHero.StopMove();
                m_linkActor.m_timer = 1000L;
              }

              // push the statue
              if (_keyAttack && CheckExFlag(536870912) && (m_linkActor != null))
              {
                m_linkActor.DisableHint();
                m_dir = m_linkActor.m_dir;
                setAnimTopView(55, m_dir, 0);
                ChangeStateCustomized(393216, 48);

                s_followHero.m_dir = this.m_dir;
                s_followHero.setAnimTopView(55, m_dir, 0);
                s_followHero.ChangeStateCustomized(524288, 49);
                if ((m_dir == 0) || (m_dir == 1))
                {
                  // follow hero
                  if (m_rect[0] + m_rect[2] > m_linkActor.m_rect[0] + m_linkActor.m_rect[2])
                  {
                    s_followHero.m_x = s_crtHero.m_x - STATUE_RANGE_X_HERO_FOLLOWER;
                  }
                  else
                  {
                    s_followHero.m_x = s_crtHero.m_x + STATUE_RANGE_X_HERO_FOLLOWER;
                  }
                  s_followHero.m_y = s_crtHero.m_y;
                }
                else
                {
                  // follow hero
                  s_followHero.m_x = s_crtHero.m_x;
                  s_followHero.m_y = s_crtHero.m_y + STATUE_RANGE_Y_HERO_FOLLOWER;

                }
                s_followHero.StopMove();
                m_linkActor._subState = 1003;

              }

              // go down into the hole, switch to side view
              if ((CheckKeyDownward() || _keyAttack) && CheckExFlag(64) && IsTopView())
              {
                m.ChangeViewType(0);
                StopMove();
                m_y += e.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
                StateMachineChangeState(131072, 103, 0);
                SetExFlag(512);

                s_followHero.SetPos(s_crtHero.m_x, s_crtHero.m_y);
                s_followHero.StateMachineChangeState(131072, 103, 0);
              }

              // ***********************************CHANGE HERO hint***********************////////////
              if ((s_changeMCHint == null) && IsObelix() && (s_heroPhyBottom == 4))
              {
                if ((CheckExFlag(131072)) || (CheckExFlag(1073741824)))
                {
                  if (CheckExFlag(131072))
                  {
                    if ((((s_obelix.m_rect[1] - s_camY) < 120)))
                      EnableHint(s_obelix, 25, 0, 1);
                    else
                      EnableHint(s_obelix, 19, 0, 1);
                  }
                  else
                  {
                    EnableHint(s_obelix, 20, 0, 1);
                  }
                }
                else
                {
                  DisableHint();
                }

                if (_Key0Down && (m.s_crtLevel > 2) && (CheckExFlag(131072) || (CheckExFlag(1073741824))))
                {
                  DisableHint();
                  s_obelix.StateMachineChangeState(524288, 50, 0);
                  s_asterix.ChangeStateCustomized(393216, 0);
                  s_asterix.setAnimTopView(2, m_dir, 0);

                  s_crtHero = s_asterix;
                  s_followHero = s_obelix;
                  s_focusMC = s_asterix;
                  if (s_followHero.CheckExFlag(16))
                  {
                    s_followHero.ClearExFlag(16);
                    s_crtHero.SetExFlag(16);
                  }
                  s_changeMCHint = CreateDynamicActor(15, 6, s_crtHero.m_px,
                      s_crtHero.m_rect[1], 0, 0, 0);
                  s_changeMCHint.SetTimer(5000);
                }
              }
            }
          }

          break;

        case 2://player attack one time
          setSpeedTopView(HERO_ATTACK_VX >> 2, m_dir);
        case 3:
        case 4:
          CheckAllCombos();
          if (IsAnimOver())
          {
            if ((m_crtNextAnim != -1) && CheckExFlag(32768))
            {
              setAnimTopView(m_crtNextAnim, m_dir, 2);
              m_crtNextAnim = -1;
            }
            else
            {
              ChangeStateCustomized(393216, 0);
            }
            ClearExFlag(32768);
          }
          break;
        case 5:
          if (!IsCrtAnimEqualTopView(46))
          {
            setAnimTopView(46, m_dir, 2);
          }
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 0);

          }
          break;
        case 8:
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 0);

          }
          break;
        case 19:
          if ((s_heroPhyBottom != 5))
          {
            ChangeStateCustomized(393216, 0);
            setAnimTopView(2, m_dir, 0);
          }
          break;
        case 21:
          dealHeroDie();
          break;
        case 29:
          if (!IsCrtAnimEqualTopView(94) && !IsCrtAnimEqualTopView(159))
          {
            if (!CheckExFlag(262144))
            {
              setAnimTopView(94, m_dir, 2);
            }
            else
            {
              setAnimTopView(159, m_dir, 2);
            }
          }
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 0);
          }
          break;
        case 40:
          // create the pottery jar thrown by the hero
          if ((m_rectAtt[0] != m_rectAtt[2]) && (s_heroPotteryJar == null))
          {
            s_heroPotteryJar = CreateDynamicActor(50, !CheckExFlag(262144) ? 146 : 162, m_rectAtt[0],
                m_rect[3], 0, 0, 0);
            s_heroPotteryJar.StopMove();
            s_heroPotteryJar.ChangeStateCustomized(0, !CheckExFlag(262144) ? 1001 : 1004);
            s_heroPotteryJar.m_tempParams[3] = m_rect[3];
            if ((m_dir == 2) || (m_dir == 4) || (m_dir == 6))
            {
              s_heroPotteryJar.m_dir = 2;
              s_heroPotteryJar.SetFlag(1);
              s_heroPotteryJar.m_tempParams[4] = m_rect[3] - m_rectAtt[1];
            }
            else if ((m_dir == 3) || (m_dir == 5) || (m_dir == 7))
            {
              s_heroPotteryJar.m_dir = 3;
              s_heroPotteryJar.ClearFlag(1);
              s_heroPotteryJar.m_tempParams[4] = m_rect[3] - m_rectAtt[1];
            }
            else if (m_dir == 1)
            {
              s_heroPotteryJar.m_dir = 1;
              s_heroPotteryJar.m_py = m_rectAtt[1];
              s_heroPotteryJar.m_tempParams[2] = m_rect[0];
            }
            else if (m_dir == 0)
            {
              s_heroPotteryJar.m_dir = 0;
              s_heroPotteryJar.m_py = m_rectAtt[1];
              s_heroPotteryJar.m_tempParams[2] = m_rect[0];
            }
            s_heroPotteryJar.m_x = e.Math_IntToFixedPoint(s_heroPotteryJar.m_px);
            s_heroPotteryJar.m_y = e.Math_IntToFixedPoint(s_heroPotteryJar.m_py);
            s_heroPotteryJar.SetAnim(!CheckExFlag(262144) ? 146 : 162, 0);
            s_heroPotteryJar.SetFlag(4);
            s_heroPotteryJar.m_zOrderDraw = 101;
            s_heroPotteryJar.m_params[7] = s_crtHero.m_params[7];
            s_crtHero.m_params[7] = -1;
            s_heroPotteryJar.GetRect();
            ClearExFlag(262144);
          }
        case 39:
          StopMove();
          if (IsAnimOver())
          {
            s_crtHero.ChangeStateCustomized(393216, 0);
            m_linkActor = null;
          }
          break;
        case 47:
          if (IsObelix() && _keyAttack)
          {
            m_linkActor.m_timer += 500L;
          }
          break;
        case 48:
          // pushing the statue
          if (!_keyAttack && (m_linkActor != null))
          {
            if (!CheckExFlag(32))
            {
              if ((s_heroPhyBottom == 5) && (m_vy > 0))
              {
                m_dir = 1;
                StateMachineChangeState(393216, 19, 0);
                return;
              }
              int dir = m_dir;
              if (((dir == 3 || dir == 2) && (_keyLeftHold || _keyRightHold))
                  || ((dir == 0 || dir == 1) && (_keyUpHold || _keyDownHold)))
              {
                if (_keyLeftHold && (dir == 2 || dir == 3))
                {
                  SetVX(-OBELIX_WALK_VX / 2);
                  SetVY(0);
                }
                else if (_keyRightHold && (dir == 2 || dir == 3))
                {
                  SetVX(OBELIX_WALK_VX / 2);
                  SetVY(0);
                }
                else if (_keyUpHold && (dir == 0 || dir == 1))
                {
                  SetVX(0);
                  SetVY(-OBELIX_WALK_VX / 2);
                }
                else if (_keyDownHold && (dir == 0 || dir == 1))
                {
                  SetVX(0);
                  SetVY(OBELIX_WALK_VX / 2);
                }
                int anim;
                if ((dir == 2 && m_vx > 0) || (dir == 3 && m_vx < 0) || (dir == 0 && m_vy > 0)
                    || (dir == 1 && m_vy < 0))
                {
                  anim = 20;
                }
                else
                {
                  anim = 55;
                }
                if (getAnimTopView(anim, dir) != m_animationPlayer.GetAnim())
                {
                  setAnimTopView(anim, dir, 0);
                }
              }
              else
              {
                setAnimTopView(120, m_dir, 0);
                SetVX(0);
                SetVY(0);
              }
              m_linkActor.m_vx = m_vx;
              m_linkActor.m_vy = m_vy;
            }
          }
          else
          {
            setAnimTopView(2, m_dir, 0);
            ChangeStateCustomized(393216, 0);
            s_followHero.setAnimTopView(2, m_dir, 0);
            s_followHero.ChangeStateCustomized(524288, 15);
            if (m_linkActor != null)
            {
              m_linkActor._subState = 1000;
            }
            m_linkActor = null;
          }
          ClearExFlag(32);
          break;
        case 51:
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 52);
            setAnimTopView(140, m_dir, 0);
          }
          break;
        case 52:
          if (!_keyAttackHold)
          {
            ChangeStateCustomized(393216, 53);
            setAnimTopView(143, m_dir, 2);
            setSpeedTopView(OBELIX_WALK_VX, m_dir);
          }
          break;
        case 53:
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 0);
          }
          break;
        case 54:
          dealHeroDie();
          break;
        default:
          break;
      }
    }

    else if (_state == 524288)
    {
      switch (_subState)
      {
        case 14:
          if (MoveToDesByPathFinding())
          {
            StopMove();
            if (!s_crtHero.CheckFlag(4))
            {
              m_y += e.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
              StateMachineChangeState(131072, 103, 0);
            }
            else
            {
              ChangeStateCustomized(524288, 15);
            }
          }
          break;

        case 15:
          UpdateMCIdle();
          if (s_crtHero.CheckFlag(4) && s_twoHeroDis > HERO_TOPVIEW_FOLLOW_DIS)
          {
            PathFinding(this, s_crtHero.m_px, s_crtHero.m_py, s_crtHero);//pathfinding to s_crtHero
            if (s_pathLength >= 0)
            {
              s_pathLength--;
              MoveToDesByPathFinding();
              ChangeStateCustomized(524288, 14);
            }
          }
          else if (!IsMcIdleAnim())
          {
            setAnimTopView(2, m_dir, 0);
          }

          break;
        case 16:
          m_animationPlayer.SetAnim(s_crtHero.m_animationPlayer.GetAnim(), 1);
          if (s_crtHero.m_animationPlayer.GetFrame() >= m_animationPlayer.GetNbFrame())
          {
            m_animationPlayer.SetFrame(0);
          }
          else
          {
            m_animationPlayer.SetFrame(s_crtHero.m_animationPlayer.GetFrame());
          }

          SetFlipX(s_crtHero.IsFlipX());
          // at hero position
          if (approach(s_crtHero.m_x, s_crtHero.m_y, HERO_FOLLOW_APPROACH_SPD,
              GetFrameVelocity(HERO_FOLLOW_APPROACH_SPD)))
          {
            ChangeStateCustomized(524288, 17);
          }
          break;
        case 17:
          m_animationPlayer.SetAnim(s_crtHero.m_animationPlayer.GetAnim(), 1);
          if (s_crtHero.m_animationPlayer.GetFrame() >= m_animationPlayer.GetNbFrame())
          {
            m_animationPlayer.SetFrame(0);
          }
          else
          {
            m_animationPlayer.SetFrame(s_crtHero.m_animationPlayer.GetFrame());
          }

          m_x = s_crtHero.m_x;

          m_y = s_crtHero.m_y + GetFrameVelocity(OBELIX_WALK_VX);

          SetFlipX(s_crtHero.IsFlipX());
          break;
        case 49:
          // follow the current hero while it pushes the statue
          if (s_crtHero._subState == 48)
          {
            if (m_animationPlayer.GetAnim() != s_crtHero.m_animationPlayer.GetAnim())
            {
              SetAnim(s_crtHero.m_animationPlayer.GetAnim(), 0);
            }
            if ((m_dir == 0) || (m_dir == 1))
            {
              m_y = s_crtHero.m_y;
            }
            else
            {
              m_x = s_crtHero.m_x;
            }
          }// if not pushing, back to idle
          else
          {
            setAnimTopView(2, m_dir, 0);
            ChangeStateCustomized(524288, 15);

          }
          break;
        case 50:
          // the hint for switching the two heroes
          if ((s_twoHeroDis <= HERO_TOPVIEW_FOLLOW_DIS) && (s_changeMCHint == null))
          {
            // draw hint
            EnableHint(s_asterix, 0, 0, 1);
            if (_Key0Down)
            {
              DisableHint();
              s_asterix.StopMove();
              s_asterix.ChangeStateCustomized(524288, 15);
              s_obelix.ChangeStateCustomized(393216, 0);

              s_crtHero = s_obelix;
              s_followHero = s_asterix;
              s_focusMC = s_obelix;
              if (s_followHero.CheckExFlag(16))
              {
                s_followHero.ClearExFlag(16);
                s_crtHero.SetExFlag(16);
              }

              s_changeMCHint = CreateDynamicActor(15, 6, s_crtHero.m_px,
                  s_crtHero.m_rect[1], 0, 0, 0);
              s_changeMCHint.SetTimer(5000);
            }

          }
          if (s_twoHeroDis > HERO_TOPVIEW_FOLLOW_DIS)
          {
            // delete hint
            DisableHint();
          }
          break;
        default:
          break;
      }
    }
    else if (_state == 458752)
    {
      switch (_subState)
      {
        case 100:
          m_frameCount = 6;
          if ((m_frameCount > 5) && (m_frameCount <= 20))
          {
            ChangeStateCustomized(458752, 101);
            setAnimTopView(64, m_dir, 2);
            int floatDis = FindTheNearnesetFloat();
            int jumpV = (m.s_crtLevel == 2) ? OBELIX_TOPVIEW_JUMP_VX_HIGHT : OBELIX_TOPVIEW_JUMP_VX;
            if (floatDis != -1)
            {
              jumpV = FPS_AI * e.Math_IntToFixedPoint((floatDis + 64) / 10);
            }
            if ((m_dir != 2) && (m_dir != 3))
            {
              SetVY(IsTopViewDirectionUp(m_dir) ? -jumpV : jumpV);
            }
            else
            {
              SetVX(IsFlipX() ? -jumpV : jumpV);
            }
          }
          else
          {
            ResetTopViewOBlixJump();
          }
          m_frameCount = 0;
          break;
        case 101:
          if ((m_animationPlayer.GetFrame() > 1)
              && (s_crtHero.m_animationPlayer.GetSprite().GetAFramesOY(s_crtHero.m_animationPlayer.GetAnim(),
                  s_crtHero.m_animationPlayer.GetFrame()) >= 0))
          {
            StopMove();
            if (CheckCanDrawn())
            {
              s_dieTime = System.currentTimeMillis();
              ChangeStateCustomized(393216, 21);
              setAnimTopView(58, m_dir, 2);
              StopMove();
              s_followHero.StopMove();
              break;
            }
          }
          if (IsAnimOver())
          {
            if (!CheckCanDrawn())
            {
              ChangeStateCustomized(393216, 0);
              if ((s_followHero._subState != 50) && (m_heroStandOnItem == null))
              {
                s_followHero.ChangeStateCustomized(524288, 15);
              }
            }
            StopMove();
          }
          break;
        default:
          break;
      }
    }

    if ((CheckFlag(4)))
    {
      if ((m_heroStandOnItem != null) && ((!IsRectCrossing(m_rectTopView, m_heroStandOnItem.m_rect) || (_state != 393216))))
      {
        m_heroStandOnItem = null;
      }
      return;
    }

    if (s_crtHero == this)
    {
      Follow_CrtHeroSaveData();
    }
    if (CheckDie())
    {
      SetExFlag(2);
    }

    if ((_subState != 107) && ((s_ropeHeroHang == null) || (!s_ropeHeroHang.CheckExFlag(2))))
    {
      CheckEnvironment(true);
    }
    // ___________________________Hero Side View__________________________
    if (_state == 65536)
    {
      switch (_subState)
      {
        case 0:
          if (CheckDie())
          {
            s_dieTime = System.currentTimeMillis();
            StopMove();
            ChangeStateCustomized(65536, 54);
            SetAnim(136, 2);

            s_followHero.StopMove();
            s_followHero.ChangeStateCustomized(65536, 54);
            s_followHero.SetAnim(136, 2);
            return;
          }
          if (CheckExFlag(Integer.MIN_VALUE))
          {
            if (s_followHero.m_y == m_y)
            {
              ClearExFlag(Integer.MIN_VALUE);
              if (s_heroPhyTop == 4)
              {
                m.ChangeViewType(1);
                ChangeMC(s_obelix);
                // do adjust in y_axis
                if (GetPhyByTile(e.Math_FixedPointToInt(s_obelix.m_x) >> 4, e.Math_FixedPointToInt(s_obelix.m_y) >> 4) == 2)
                {
                  s_obelix.m_y -= e.Math_IntToFixedPoint((e.Math_FixedPointToInt(s_obelix.m_y) % 32));
                }

              }
            }
            return;
          }
          if ((s_heroPhyBottom != 5) && (s_heroPhyBottom != 6))
          {
            UpdateMCIdle();
          }

          if (!canControl())
          {
            return;
          }
          if (CheckLadder())
          {
            return;
          }
          if (CheckJump())
          {
            return;
          }

          if (CheckKeyDownward() && ((m_heroStandOnItem == null) || (m_heroStandOnItem.m_type != 11)))
          {
            if ((_keyLeftDown) || (_keyLeftDownHold))
            {
              SetFlipX(true);
            }
            else if ((_keyRightDown) || (_keyRightDownHold))
            {
              SetFlipX(false);
            }
            StateMachineChangeState(65536, 23, 0);
            return;
          }
          checkHeroFall();// falling check

          if (CheckKeyForward())
          {
            StateMachineChangeState(65536, 1, 0);
          }
          else if (CheckKeyBackward()) // when change direction
          {
            SetFlipX(!IsFlipX());
          }

          if (_subState == 0)
          {
            SetVX(0);
            SetVY(0);
          }
          break;
        case 1:
        case 12:
        case 13:
          if (CheckLadder())
          {
            return;
          }
          if (CheckJump())
          {
            return;
          }
          if ((_subState == 13) && (m_vx != 0))
          {
            m_vx = reduceAndLimitVelocityx(m_vx, ASTERIX_WALK_STOP_AX, 0, IsFlipX());
          }
          else
          {
            int speed;
            speed = ASTERIX_WALK_VX;
            if (CheckExFlag(128))
            {
              speed = ASTERIX_RUSH_VX;
            }
            // walking up a slope is slower
            if (((s_heroPhyBottom == 5) && (IsFlipX()))
                || ((s_heroPhyBottom == 6) && (!IsFlipX())))
            {
              speed = HERO_SLIDE_UP_MAX_V;
              if (Math.abs(m_vx) > speed)
              {
                SetVX(IsFlipX() ? -speed : speed);
              }
            }

            if (CheckKeyForward())
            {
              int ax;
              ax = ASTERIX_WALK_AX;
              if (CheckExFlag(128))
              {
                ax = ASTERIX_RUSH_AX;
              }
              m_vx = AddAndLimitVelocityx(m_vx, ax, speed, IsFlipX());
              if (CheckExFlag(128))
              {
                SetAnim(105, 0);
                m_frameCount++;
                if (m_frameCount % 2 == 0)
                {
                  Actor effect = CreateEffect(10, m_px, m_py);
                  effect.m_zOrderDraw = m_zOrderDraw;
                  ActorLists_UpdateDrawList(effect);
                }
              }
              else if ((e.Math_Abs(m_vx) > ASTERIX_WALK_RUN_DIVIDE_SPD) && (_subState == 1))
              {
                SetAnim(8, 0);
              }
            }
            else if (CheckKeyBackward())
            {
              m_vx = -m_vx;
              SetFlipX(!IsFlipX());
            }
            else if (e.Math_Abs(m_vx) >= speed)
            {
              if ((m_heroStandOnItem != null) && (m_heroStandOnItem.m_type == 11))
              {
                StateMachineChangeState(65536, 13, 0);
              }
              else
              {
                StateMachineChangeState(65536, 13, 0);
              }
            }
            else
            {
              StateMachineChangeState(65536, 0, 0);
            }
          }
          checkHeroFall();
          dealWithV();
          break;

        case 2:
          SetVX(IsFlipX() ? -HERO_ATTACK_VX : HERO_ATTACK_VX);

        case 3:
        case 4:
          CheckAllCombos();
          if (IsAnimOver())
          {
            if ((m_crtNextAnim != -1) && CheckExFlag(32768))
            {
              m_crtNextAnim = -1;
              StateMachineGotoNextState(_nextFullState, 0);
            }
            else
            {
              StateMachineChangeState(65536, 0, 0);
            }
            ClearExFlag(32768);
          }
          checkHeroFall();
          break;

        case 9:
          if (GetPhyByTile(m_px / 32, (m_py + 1) / 32) <= 0)// when no support
          {
            m_x -= GetFrameVelocity(m_vx);// compensate move
            SetVX(0);
            m_linkActor.SetVX(0);
          }
          break;

        case 24:
          if (CheckDie())
          {
            StateMachineChangeState(65536, 0, 0);
            return;
          }

          if ((_keyLeftDown) || (_keyLeftDownHold))
          {
            SetFlipX(true);
          }
          else if ((_keyRightDown) || (_keyRightDownHold))
          {
            SetFlipX(false);
          }
          if (!CheckKeyDownward())
          {
            StateMachineChangeState(65536, 25, 0);
          }
          checkHeroFall();
          break;
        case 42:
          if (!_keyAttackHold)
          {
            StateMachineChangeState(65536, 43, 0);
          }
          break;
        case 43:
          if (CheckJump())
          {
            SetExFlag(524288);
            return;
          }
          if (CheckWall() && (!CheckExFlag(128)))
          {
            StateMachineChangeState(65536, 46, 0);
            return;
          }
          if (CheckKeyBackward())
          {
            StateMachineChangeState(65536, 44, 0);
          }
          else
          {
            m_vx = AddAndLimitVelocityx(m_vx, ASTERIX_RUSH_AX, ASTERIX_RUSH_VX, IsFlipX());
          }
          if (checkHeroFall())// landing check
          {
            SetExFlag(524288);
          }
          break;
        case 47:
          if (_keyAttack)
          {
            m_linkActor.m_timer += 500L;
          }
          break;
        case 54:
        case 55:
          dealHeroDie();

          if ((_subState == 55) && (s_heroPhyBottomDown == 2))
          {
            StopMove();
            ChangeStateCustomized(65536, 54);
            SetAnim(136, 2);
          }
          break;
        default:
          break;
      }

      if (_keyAttack && (_subState != 18) && (_subState != 2) && (_subState != 3) && (_subState != 4)
          && (_subState != 43) && (_subState != 41) && (_subState != 46) && (_subState != 44) && (_subState != 20)
          && (_subState != 47) && (_subState != 55) && (_subState != 54))
      {
        if ((m_linkActor != null) && (m_linkActor.m_type == 28) && (m_linkActor._subState == 1003))
        {
          SetFlipX(m_linkActor.IsFlipX());
          m_x = e.Math_IntToFixedPoint(m_linkActor.m_rect[0]);
          StateMachineChangeState(65536, 47, 0);
          m_linkActor.SetAnim(6, 0);
          m_linkActor._subState = 1004;
          m_linkActor.m_timer = 1000L;
        }
        else
        {
          dealWithHeroAttack();
          StateMachineChangeState(65536, 2, 0);
        }
      }
      if (CheckExFlag(8388608))
      {
        m_vy = HERO_VY_ON_ROLLING_PILLAR;
      }
      if (CheckExFlag(16777216))
      {
        if (s_heroPhyBottom >= 0)
        {
          ClearExFlag(16777216);
        }
        else if (!CheckExFlag(128))
        {
          m_vy = HERO_VY_ON_QUICK_SAND;
        }
      }
    }
    else if (_state == 131072)
    {
      if (CheckLadder())
      {
        return;
      }
      switch (_subState)
      {
        case 45:
        case 101:
        case 102:
        case 103:
        case 110:// in the air
          int jumpAy;
          jumpAy = ((m_type == 2) ? ASTERIX_JUMP_AY : OBELIX_JUMP_AY);//add gravity
          if ((_preFullState & 0x0000FFFF) == 109 || CheckExFlag(8))
          {
            jumpAy = ASTERIX_JUMP_HOLE_AY;
          }
          if (canControl() && (_subState != 110) && (_subState != 45))
          {
            if ((_keyUpHold) || (_keyLeftUpHold) || (_keyRightUpHold) || (_Key0Hold))
            {
              jumpAy = ASTERIX_JUMP_HOLE_AY;
            }
            m_vy += jumpAy;// add gravity
            int fallAx;// horizontal  acceleration
            fallAx = IsFlipX() ? ASTERIX_FALL_AX1 : -ASTERIX_FALL_AX1;
            if (canControl() && !CheckExFlag(4096))
            {
              if (CheckKeyForward() || (_keyLeftUpHold && IsFlipX()) || (_keyRightUpHold && !IsFlipX()))
              {
                if (e.Math_Abs(m_vx) < INAIR_MAX_VX)
                {
                  m_vx = IsFlipX() ? -INAIR_MAX_VX : INAIR_MAX_VX;
                }
                fallAx = IsFlipX() ? ASTERIX_FALL_AX2 : -ASTERIX_FALL_AX2;
              }
              else if (CheckKeyBackward() || (_keyLeftUpHold && !IsFlipX()) || (_keyRightUpHold && IsFlipX()))
              {
                SetFlipX(!IsFlipX());
                SetVX(0);// as reverse direction, sudden stop
              }
            }
            if ((_subState == 102) || (_subState == 103))
            {
              SetVX(m_vx + fallAx);
              if ((IsFlipX() && m_vx > 0) || ((!IsFlipX()) && m_vx < 0))
              {
                SetVX(0);

              }
            }
          }
          else
          {
            m_vy += jumpAy;

          }
          if (m_vy > INAIR_MAX_VY)
          {
            m_vy = INAIR_MAX_VY;

          }

          if (CheckLand())// when landing, clean jump condition
          {
            if (CheckExFlag(512))
            {
              ClearExFlag(512);
              ShakeCamera(10);
              ChangeMC(s_asterix);
            }

            if (CheckExFlag(524288))
            {

              ClearExFlag(524288);

              if (Follow_checkStandOnItmeNeedToApproach() == false)
              {
                StateMachineChangeState(65536, 43, 536870912);
                break;

              }
            }

            if (CheckExFlag(8))
            {
              ClearExFlag(8);

            }
            if (s_crtHero == this)
            {
              if ((CheckKeyForward()))
              {
                StateMachineChangeState(65536, 1, 536870912);
                break;
              }
              StateMachineChangeState(131072, 105, 0);
            }
          }
          break;
        case 105:
          if (CheckJump())
          {
            return;
          }
          if ((_keyLeft || _keyRight) || (CheckKeyForward()))
          {
            StateMachineChangeState(65536, 1, 0);
          }
          else if (_keyAttack)
          {
            StateMachineChangeState(65536, 2, 0);
            dealWithHeroAttack();
          }
          break;
        case 106:
          if (IsAnimOver())
          {
            m_px = ((m_rect[0] + m_rect[2]) >> 1);
            m_py = m_rect[3];
            SetPos(e.Math_IntToFixedPoint(m_px), e.Math_IntToFixedPoint(m_py));
          }
          break;
        default:
          break;
      }
    }
    // ____________________________Hero Hang down______________________________________
    else if (_state == 196608)
    {
      switch (_subState)
      {
        case 0:
          if (CheckJump())
          {
            m_y += e.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            return;
          }
          if (CheckKeyDownward())
          {
            m_y += e.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            StateMachineChangeState(131072, 102, 0);
            return;
          }
          if (CheckKeyForward())
          {
            StateMachineChangeState(196608, 1, 0);
          }
          else if (CheckKeyBackward())
          {
            SetFlipX(!IsFlipX());
          }
          break;
        case 1:
          if (CheckJump())
          {
            m_y += e.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            return;
          }
          if (CheckKeyForward())
          {
            m_vx = IsFlipX() ? -ASTERIX_HANG_VX : ASTERIX_HANG_VX;
          }
          else
          {
            StateMachineChangeState(196608, 0, 0);
          }
          break;
        case 26:
          if (CheckJump())
          {
            m_y += e.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            return;
          }
          if (CheckLand() && ((s_ropeHeroHang == null) || (!s_ropeHeroHang.CheckExFlag(2))))
          {
            m_y += e.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            StateMachineChangeState(65536, 0, 0);
            return;
          }
          break;
        case 27:
        case 33:
          if (CheckJump())
          {
            return;
          }
          if (_keyLeft || _keyLeftHold)
          {
            SetFlipX(false);
          }
          else if (_keyRight || _keyRightHold)
          {
            SetFlipX(true);
          }
          if (_subState == 33)
          {
            if (_keyUp || _keyUpHold)
            {
              StateMachineChangeState(196608, 34, 0);
            }
            else if (_keyDown || _keyDownHold)
            {
              StateMachineChangeState(196608, 35, 0);
            }
          }
          if (_subState != 33)
          {
            m_vy += HERO_SLIDE_POLE_AY;
            if (m_vy > INAIR_MAX_VY)
            {
              m_vy = INAIR_MAX_VY;
            }
          }
          break;
        case 32:
          if (CheckJump())
          {
            return;
          }
          break;
        case 34:
        case 35:
          if (!_keyUp && !_keyUpHold && !_keyDown && !_keyDownHold)
          {
            StateMachineChangeState(196608, 33, 0);
          }
          break;
        default:
          break;
      }
    }
    else if (_state == 262144)
    {
      switch (_subState)
      {
        case 20:
          if ((s_heroPhyTop != 4) && (s_heroPhyTop != 2) && ((_keyLeftUp) || (_keyRightUp)) && CheckJump())
          {
            return;
          }

          if ((!_keyUp) && (!_keyUpHold))// key up
          {
            if ((!_keyDown) && (!_keyDownHold))// key down
            {
              SetAnim(53, 0);
              StopMove();
            }
            else// now is keydown, let hero slide
            {
              SetAnim(54, 0);
              // if reach bottom
              if ((s_heroPhyBottom >= 1) && (s_heroPhyBottomDown != 8))
              {
                StateMachineChangeState(131072, 103, 0);
              }
              else
              {
                SetVY(HERO_CLIME_VY);
              }
            }
          }
          else
          {
            SetAnim(54, 0);
            if (s_heroPhyTop == 8)
            {
              SetVY(-HERO_CLIME_VY);
            }
            else if ((s_heroPhyTop == 4) || (s_heroPhyTop == 2))
            {
              StateMachineChangeState(262144, 36, 0);
              SetExFlag(Integer.MIN_VALUE);
            }
          }
          break;
        default:
          break;
      }
    }
    // ____________________________Follow hero______________________________________
    else if (_state == 327680)
    {
      if (CheckExFlag(67108864))
      {
        if (m_animationPlayer.GetAnim() == 134)
        {
          if (IsAnimOver())
          {
            SetAnim(2, 0);
          }
          return;
        }
        StopMove();
        if (m_animationPlayer.GetAnim() != 2)
        {
          SetAnim(2, 0);
        }
        if (IsRectCrossing(m_rect, s_crtHero.m_rect)
            && ((s_crtHero._state == 65536) || ((s_crtHero._state == 131072) && (s_crtHero._subState == 105)))
            && !s_crtHero.CheckExFlag(8))
        {
          ClearExFlag(67108864);
          Follow_StartIdle();
        }
        return;
      }
      switch (_subState)
      {
        case 200:
          UpdateMCIdle();
          if (s_crtHero.m_animationPlayer.GetAnim() == 62)
          {
            SetAnim(62, 0);
          }
          else if ((s_crtHero.m_animationPlayer.GetAnim() != 73) && (s_crtHero.m_animationPlayer.GetAnim() != 75))
          {
            SetAnim(2, 0);
          }
          else
          {
            SetAnim(73, 0);
          }
          if ((e.Math_Abs(m_x - Follow_GetFollowHeroIdlePosX()) > GetFrameVelocity(OBELIX_WALK_VX))
              && !Follow_FollowHeroIdleFringe() && !CheckWall() && !Follow_FollowHeroCheckRopeEdge())
          {
            ChangeStateCustomized(327680, 201);
            if (m_animationPlayer.GetAnim() == 73)
            {
              SetAnim(75, 0);
            }
            else
            {
              SetAnim(5, 0);
            }
          }
          else
          {
            SetFlipX(!s_crtHero.IsFlipX());
          }
          if (s_twoHeroDis > HERO_FOLLOW_IDLE_DIS + e.Math_IntToFixedPoint(10))
          {
            Follow_StartTrace();
          }
          if (s_crtHero.CheckExFlag(8388608))
          {
            m_vy = HERO_VY_ON_ROLLING_PILLAR;
          }
          if (CheckExFlag(16777216))
          {
            if (s_heroPhyBottom >= 0)
            {
              ClearExFlag(16777216);
            }
            else if (!s_crtHero.CheckExFlag(128))
            {
              m_vy = HERO_VY_ON_QUICK_SAND;
            }
          }
          if (s_crtHero.CheckExFlag(4))
          {
            s_crtHero.EnableHint(s_crtHero, 0);
            if (_Key0Down && (m_animationPlayer.GetAnim() != 134))
            {
              s_crtHero.DisableHint();
              s_crtHero.StateMachineChangeState(131072, 100, 0);
              s_crtHero.SetExFlag(8);
              SetFlipX(s_crtHero.IsFlipX());
              SetPos(s_crtHero.m_x, s_crtHero.m_y);
              SetAnim(134, 2);
              SetExFlag(67108864);
            }
          }
          break;
        case 201:
        {
          SetFlipX(Follow_GetFollowHeroIdlePosX() < m_x);
          boolean arrived;
          if (!Follow_FollowHeroIdleFringe() && !CheckWall() && !Follow_FollowHeroCheckRopeEdge())
          {
            arrived = approach(Follow_GetFollowHeroIdlePosX(), m_y, OBELIX_WALK_VX,
                GetFrameVelocity(OBELIX_WALK_VX));
          }
          else
          {
            arrived = true;
          }
          if (arrived)
          {
            StopMove();
            ChangeStateCustomized(327680, 200);
            if (m_animationPlayer.GetAnim() == 75)
            {
              SetAnim(73, 0);
            }
            else
            {
              SetAnim(2, 0);
            }
          }
          if (s_twoHeroDis > HERO_FOLLOW_IDLE_DIS + e.Math_IntToFixedPoint(10))
          {
            Follow_StartTrace();
          }
          break;
        }
        case 202:
          SetAnim(12, 2);
          SetFlipX(s_crtHero.m_x < m_x);
          if (approach(s_crtHero.m_x, s_crtHero.m_y, HERO_FOLLOW_APPROACH_SPD,
              GetFrameVelocity(HERO_FOLLOW_APPROACH_SPD)))
          {
            Follow_StartSynchronous();
          }
          break;
        case 203:
          m_animationPlayer.SetAnim(s_crtHero.m_animationPlayer.GetAnim(), 1);
          if (s_crtHero.m_animationPlayer.GetFrame() >= m_animationPlayer.GetNbFrame())
          {
            m_animationPlayer.SetFrame(0);
          }
          else
          {
            m_animationPlayer.SetFrame(s_crtHero.m_animationPlayer.GetFrame());
          }
          m_x = s_crtHero.m_x;
          m_y = s_crtHero.m_y;
          SetFlipX(s_crtHero.IsFlipX());
          if (s_crtHero._state == 131072)
          {
            Follow_StartTrace(3);
          }
          break;
        case 204:
          // walk to the side of the item the current hero stands on
          if (s_crtHero.m_heroStandOnItem != null)
          {
            int halfWidth = (m_rect[2] - m_rect[0]) >> 1;
            int destX;
            if (s_crtHero.IsFlipX())
            {
              destX = e.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[2] + halfWidth);
            }
            else
            {
              destX = e.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[0] - halfWidth);
            }
            if (!s_onGround)
            {
              m_y = s_crtHero.m_heroStandOnItem.m_y;
            }
            if (e.Math_Abs(destX - m_x) < (GetFrameVelocity(OBELIX_WALK_VX) << 1))
            {
              m_x = destX;
              StopMove();
              SetFlipX(s_crtHero.IsFlipX());
              if (s_crtHero.m_heroStandOnItem._subState == 1000)
              {
                SetAnim(2, 2);
                break;
              }
              m_x = destX;
              SetFlipX(s_crtHero.IsFlipX());
              if ((PhyIsLeftSlope(s_heroPhyBottom) && IsFlipX())
                  || (PhyIsRightSlope(s_heroPhyBottom) && !IsFlipX()) || (s_heroPhyBottom < 1))
              {
                SetAnim(5, 0);
                break;
              }
              SetAnim(55, 0);
              break;
            }
            approach(destX, s_crtHero.m_heroStandOnItem.m_y, OBELIX_WALK_VX,
                GetFrameVelocity(OBELIX_WALK_VX));
            SetAnim(5, 0);
            break;
          }
          StopMove();
          SetAnim(2, 0);
          break;
        case 208:
          Follow_FollowHeroTraceData();
          if (Follow_CheckContidionToIdle())
          {
            Follow_StartIdle();
            if (s_crtHero._state == 196608)
            {
              SetAnim(73, 0);
            }
            else
            {
              SetAnim(2, 0);
            }
          }
          break;
        case 209:
          if (approach(Follow_GetFollowDataX(s_followDataTraceStartIndex),
              Follow_GetFollowDataY(s_followDataTraceStartIndex), OBELIX_WALK_VX,
              GetFrameVelocity(OBELIX_WALK_VX)))
          {
            SetPos(Follow_GetFollowDataX(s_followDataTraceStartIndex),
                Follow_GetFollowDataY(s_followDataTraceStartIndex));
            if ((m_animationPlayer.GetAnim() != 75) && (m_animationPlayer.GetAnim() != 73))
            {
              SetAnim(2, 0);
            }
            else
            {
              SetAnim(73, 0);
            }
            // the follow data is a ring buffer of 100 entries
            if (s_followDataCrtHeroIndex < s_followDataTraceStartIndex)
            {
              if (s_followDataCrtHeroIndex + 100 - s_followDataTraceStartIndex > 5)
              {
                ChangeStateCustomized(327680, 208);
              }
            }
            else if (s_followDataCrtHeroIndex - s_followDataTraceStartIndex > 5)
            {
              ChangeStateCustomized(327680, 208);
              Follow_FollowHeroTraceData();
            }
          }
          if (Follow_CheckContidionToIdle())
          {
            Follow_StartIdle();
            if (s_crtHero._state == 196608)
            {
              SetAnim(73, 0);
            }
            else
            {
              SetAnim(2, 0);
            }
          }
          break;
        default:
          break;
      }
    }

    if (m_type == s_crtHero.m_type)
    {
      if ((s_heroPhyBottom == 9) && (_subState != 55) && (_subState != 54))
      {
        s_dieTime = System.currentTimeMillis();
        ChangeStateCustomized(65536, 55);
        m.s_scrBlackType = 1;
      }
      else if (((s_heroPhyTop == 3)
          || ((s_faceWallLeft) && ((GetPhyByTile((m_rect[0] / 32) - 1, m_rect[1] / 32) == 3) || (GetPhyByTile((m_rect[0] / 32) - 1, m_rect[3] / 32) == 3)))
          || ((s_faceWallRight) && ((GetPhyByTile((m_rect[2] / 32) + 1, m_rect[1] / 32) == 3) || (GetPhyByTile((m_rect[2] / 32) + 1, m_rect[3] / 32) == 3))))
          && (!CheckExFlag(128) && !CheckExFlag(256)))
      {
        SendMessage$72a05c2b(1, this);
      }
      else if (s_heroPhyBottom == 3)
      {
        SendMessage$72a05c2b(5, this);
      }
    }

    if ((m_heroStandOnItem != null) && (!IsRectCrossing(m_rect, m_heroStandOnItem.m_rect)))
    {
      if ((m_py < m_heroStandOnItem.m_py) && (m_px >= m_heroStandOnItem.m_rect[0])
          && (m_px <= m_heroStandOnItem.m_rect[2])
          && ((_state == 65536) || ((_state == 131072) && (_subState == 105))))
      {
        // still standing above the item
      }
      else if ((m_heroStandOnItem.m_type == 27)
          && ((m_heroStandOnItem._subState >= 1022) && (m_heroStandOnItem._subState <= 1025)))
      {
        // keep the item in these states
      }
      else
      {
        m_heroStandOnItem = null;
      }

    }
    if ((m_heroStandOnItem != null) && ((m_px < m_heroStandOnItem.m_rect[0]) || (m_px > m_heroStandOnItem.m_rect[2])))
    {
      m_heroStandOnItem = null;
    }

  }
}
