final class l implements PAL_Const {
    static l s_crtHero;
    public static l s_MCBoat;
    private static boolean s_showPress5Hint = false;
    l m_nextAI;
    int m_type;
    int m_flags;
    public int m_dir;
    int m_x;
    int m_y;
    int m_px;
    int m_py;
    private int m_vy;
    private long m_timer;
    private int s_bombPirateBoatExistTime;
    public int _subState;
    int[] m_tempParams;
    g m_animationPlayer;
    public int[] m_rect;
    private int[] m_rectTopView;
    private int[] m_rectAtt;
    private int[] m_rectActive;
    short[] m_params;
    public static l s_objFinalBoss;
    private static l s_heroPotteryJar;
    private static int s_heroPhyTop;
    private static int s_heroPhyBottom;
    private static int s_heroPhyLeft;
    private static int s_heroPhyRight;
    private static int s_shakeCameraFrame;
    private l m_heroStandOnItem;
    static int s_camX;
    static int s_camY;
    private int m_scale;
    static l s_rootAI;
    private static l s_AttackingEnemyTopView;
    static l s_followHero;
    public l m_linkActor;

    // 地刺按计时在各状态之间循环
    private void UpdateNeedle() {
        // 地刺不停的查看是否有攻击英雄
        if (_subState != 1003) {
            enemyDoAttackAI(s_crtHero);
        }
        if (m_params[13] < 0 || CheckExFlag(4)) {
            return;
        }
        switch (_subState) {
            case 1001:
                if (ModifyTimer(e.s_game_frameDT) >= m_params[15]) {
                    m_timer = 0;
                    StateMachineChangeState(0, 1002, 0);
                }
                break;
            case 1002:
                if (IsAnimOver()) {
                    StateMachineChangeState(0, 1003, 0);
                }
                break;
            case 1003:
                short BombPirateBoat_Appear_Time = m_params[14];
                if (!CheckExFlag(2)) {
                    BombPirateBoat_Appear_Time = m_params[13];
                }
                if (ModifyTimer(e.s_game_frameDT) >= BombPirateBoat_Appear_Time) {
                    m_timer = 0;
                    SetExFlag(2);
                    StateMachineChangeState(0, 1000, 0);
                }
                break;
            default:
                break;
        }
    }

    private void updateBombPirateBoat() {
        final int MCVirtualHeroY = e.Math_IntToFixedPoint(
            (s_MCBoat.m_rect[1] + s_MCBoat.m_rect[3]) >> 1);

        switch (_subState) {
            case 1000: {
                if (!s_showPress5Hint) {
                    if (m_linkActor == null) {
                        m_linkActor = CreateDynamicActor(15,
                                1, m_px, m_rect[1], 0, 0, 0);
                        m_linkActor.SetFlag(m_flags);
                        m_linkActor.m_linkActor = this;
                    }
                    s_showPress5Hint = true;
                }
                if (m_linkActor != null) {
                    m_linkActor
                            .SetPos(m_x, e.Math_IntToFixedPoint(m_rect[1]));
                }

                // 海贼船出现的时间超过 m_params[9] 秒，停止移动
                if (s_bombPirateBoatExistTime > m_params[9] * 1000) {
                    SetVX(0);
                    SetVY(0);
                    SetFlag(1048576);
                    return;
                } else {
                    setFlipSideView(s_crtHero);
                    if (m_y != MCVirtualHeroY) {
                        int speedv = e.Math_Abs(e.Math_IntToFixedPoint(m_params[8]));
                        SetVY((s_MCBoat.m_y > m_y) ? speedv : -speedv);
                        if ((m_vy < 0 && m_y < MCVirtualHeroY)
                                || (m_vy > 0 && m_y > MCVirtualHeroY)) {
                            SetVY(0);
                            m_y = MCVirtualHeroY;
                        }
                        break;
                    }

                    // 当他们之间的距离小于等于 BOMB_PIRATE_BOAT_ATTACK_DIS，设置攻击状态
                    if (approachSideView(s_MCBoat.m_x,
                            e.Math_IntToFixedPoint(m_params[7]),
                            BOMB_PIRATE_BOAT_ATTACK_DIS, 0)) {
                        if (IsTimeOverDT() && s_AttackingEnemyTopView == null) {
                            StateMachineChangeState(0,
                                    1002, 0);
                        }
                    }
                    break;
                }
            }

            case 1002: {
                enemyDoAttackAI(s_MCBoat);
                break;
            }

            // 海贼船已到页面下方，移除海贼船
            case 1004: {
                if (m_rect[1] > s_camY + 480) {
                    Remove(true);
                }
                break;
            }
            case 1011:
            case 1013: {
                if (IsAnimOver()) {
                    Remove(true);
                }
                break;
            }
            case 1014: {
                SetVY(e.Math_Abs(e.Math_IntToFixedPoint(m_params[8])));
                if (IsRectCrossing(m_rect, s_crtHero.m_rect)) {
                    StateMachineChangeState(0,
                            1013, 0);
                }
                break;
            }
            case 1016: {
                if (m_scale != 0) {
                    m_scale += 30;
                    if (IsAnimOver()) {
                        Remove(true);
                    }
                }
                break;
            }
            default:
                break;
        }

        if (_subState > 1002
                && !s_MCBoat.CheckExFlag(128)) {
        } else {
            EnemyCheckBeAttacked(s_MCBoat);

            // 碰到英雄，通知英雄并切换状态
            if (IsRectCrossing(s_crtHero.m_rect, m_rect)) {
                s_crtHero.SendMessage$72a05c2b(1, this);
                StateMachineChangeState(0, 1003,
                        0);
            }
        }

        s_bombPirateBoatExistTime += e.s_game_frameDT;
    }

    private void UpdateRollingWood() {
        if (_subState == 1051) {

            int point = GetPhyByTile(
                    ((m_rect[0] + m_rect[2]) >> 1) / 32,
                    ((m_rect[1] + m_rect[3]) >> 1) / 32);
            if (point == 2
                    || IsRectCrossing(m_rectAtt, s_crtHero.m_rectTopView)) {
                StateMachineChangeState(0, 1052, 0); // 切换滚木状态
                if (IsRectCrossing(m_rectAtt, s_crtHero.m_rectTopView)) {
                    s_crtHero.SendMessage$72a05c2b(1, this);
                }
                return;
            }

            for (l actor = s_rootAI; actor != null; actor = actor.m_nextAI) {
                if (actor.CheckFlag(4096) &&
                        actor.m_type == 57) {
                    if (IsRectCrossing(m_rect, actor.m_rect)) {
                        StateMachineChangeState(0, 1052, 0);
                        s_shakeCameraFrame = 6;
                        break;
                    }
                }
            }
        }
    }

    // 滚动木桩状态
    private void UpdateRollingPillar() {
        if (IsRectCrossing(m_rect, s_crtHero.m_rect)
                && s_crtHero.m_px > m_rect[0]
                && s_crtHero.m_px < m_rect[2]) {

            if (!CheckFlag(128)) {
                s_crtHero.m_heroStandOnItem = this;
                // 设置主角站在木桩上的状态
                s_crtHero.SetExFlag(8388608);
                SetFlag(128);
            }

        } else {
            if (CheckFlag(128)) {
                // 取消设置主角站在木桩上的状态
                ClearFlag(128);
                s_crtHero.ClearExFlag(8388608);
            }
            if (s_crtHero.m_heroStandOnItem == this) {
                s_crtHero.m_heroStandOnItem = null;
            }
        }
    }

    // 流沙状态
    private void UpdateQuickSand() {
        if (m_animationPlayer.GetAnim() == 1) {
            if (!(IsRectCrossing(m_rect, s_crtHero.m_rect)
                    && s_crtHero.m_px > m_rect[0] && s_crtHero.m_px < m_rect[2])) {
                if (s_crtHero.m_heroStandOnItem == this) {
                    s_crtHero.m_heroStandOnItem = null;
                    // 取消设置主角站在流沙上的状态
                    s_crtHero.ClearExFlag(16777216);
                }
            } else {
                if (s_crtHero.m_heroStandOnItem != this) {
                    if (s_crtHero.m_heroStandOnItem == null
                            && s_crtHero.m_y < e.Math_IntToFixedPoint(m_rect[1])) {
                        s_crtHero.m_y = e.Math_IntToFixedPoint(m_rect[1]);
                    }
                    s_crtHero.m_heroStandOnItem = this;
                    // 设置主角站在流沙上的状态
                    s_crtHero.SetExFlag(16777216);
                }
            }

            if (!(IsRectCrossing(m_rect, s_crtHero.m_rect)
                    && s_followHero.m_px > m_rect[0] && s_followHero.m_px < m_rect[2])) {
                if (s_followHero.m_heroStandOnItem == this) {
                    s_followHero.m_heroStandOnItem = null;
                    // 取消设置亲随站在流沙上的状态
                    s_followHero.ClearExFlag(16777216);
                }
            } else {
                if (s_followHero.m_heroStandOnItem != this) {
                    if (s_followHero.m_heroStandOnItem == null
                            && s_followHero.m_y < e.Math_IntToFixedPoint(m_rect[1])) {
                        s_followHero.m_y = e.Math_IntToFixedPoint(m_rect[1]);
                    }
                    s_followHero.m_heroStandOnItem = this;
                    s_followHero.SetExFlag(16777216);
                }
            }

        }
    }

    // 设置蜘蛛的状体
    private void UpdateSpider() {
        int[] rect = new int[4];

        rect[0] = m_params[2] + m_params[7];
        rect[1] = m_params[3] + m_params[8];
        rect[2] = rect[0] + m_params[9];
        rect[3] = rect[1] + m_params[10];

        switch (_subState) {
            case 1000: // 设置蜘蛛的等待状态
                if (IsRectCrossing(rect, s_crtHero.m_rect)) {
                    StateMachineChangeState(0, 1001, 0);
                }
                break;

            case 1001: // 蜘蛛向下爬行状态
                if (m_py >= rect[3]) {
                    StateMachineChangeState(0, 1002, 0);
                }
                break;

            case 1003: // 蜘蛛向上爬行状态
                if (m_params[11] == 1) {
                    m_vy = 0;
                } else {
                    if (m_py <= rect[1]) {
                        StateMachineChangeState(0, 1000, 0);
                        m_y = e.Math_IntToFixedPoint(rect[1]);
                    }
                }
                break;

            case 1004:
              // 按主角当前速度预测主角的 Rect
                int deltaY = e.Math_FixedPointToInt(e.Math_FixedPoint_Multiply(
                    s_crtHero.m_vy, m.s_velocityRate)) >> 1;

                rect[0] = s_crtHero.m_rect[0];
                rect[1] = s_crtHero.m_rect[1] + deltaY;
                rect[2] = s_crtHero.m_rect[2];
                rect[3] = s_crtHero.m_rect[3] + deltaY;

                // 如果主角从上方落下且主角的 Rect 和蜘蛛的 Rect 相交
                if (!(IsRectCrossing(m_rect, rect) && s_crtHero.m_vy > 0
                        && s_crtHero.m_px > m_rect[0]
                        && s_crtHero.m_px < m_rect[2] && e.Math_FixedPointToInt(s_crtHero.m_lasty) <= m_rect[1])) {
                } else {
                    StateMachineGotoNextState(-1, 0);
                    // 让主角贴合在蜘蛛顶部
                    s_crtHero.m_px = (m_rect[0] + m_rect[2]) >> 1;
                    s_crtHero.m_py = m_rect[1] + 1;
                    s_crtHero.SetPos(e.Math_IntToFixedPoint(s_crtHero.m_px),
                            e.Math_IntToFixedPoint(s_crtHero.m_py));
                    // 切换主角状态
                    s_crtHero.StateMachineChangeState(131072,
                            109, 0);
                }
                break;

            default:
                break;
        }

        enemyDoAttackAI(s_crtHero);
    }

    private boolean IsPickedUpByHero() {
        if (s_crtHero.m_type == 1
                && s_crtHero._state == 393216
                && (s_crtHero._subState == 0 || s_crtHero._subState == 1)
                && !s_crtHero.CheckExFlag(128)
                && IsRectCrossing(m_rect, s_crtHero.m_rect)
                && !s_crtHero.CheckExFlag(65536)
                && s_crtHero._subState != 40
                && getDirFromXY(m_x - s_crtHero.m_x, m_y - s_crtHero.m_y) == s_crtHero.m_dir
                && getDirFromKey() == s_crtHero.m_dir
                && !s_crtHero.CheckExFlag(1073741824)
                && !s_crtHero.CheckExFlag(536870912)) {

            int frames;
            if (_subState == 1000) {
                frames = 82;
            } else {
                frames = 147;
            }

            s_crtHero.setAnimTopView(frames, s_crtHero.m_dir,
                    2);

            if (_subState == 1000) {
                s_crtHero.SetExFlag(65536);
            } else {
                s_crtHero.SetExFlag(65536 | 262144);
            }

            s_crtHero.ChangeStateCustomized(393216,
                    39);
            s_crtHero.m_params[7] = m_params[7];

            return true;
        }

        return false;

    }

    // 陶罐状态
    private void updatePotteryJar() {
        switch (_subState) {

            case 1000:
            case 1003: {
                if (s_crtHero._subState == 48
                        && s_crtHero.m_linkActor != null
                        && IsRectCrossing(m_rect, s_crtHero.m_linkActor.m_rect)) {
                    StateMachineChangeState(0, (_subState == 1000) ? 1002 : 1005, 0);
                } else {
                    CheckBlockHero(s_crtHero);

                    if (IsPickedUpByHero()) {
                        Remove(true);
                        break;
                    }

                    // 检查陶罐是否被主角攻击
                    EnemyCheckBeAttacked(s_crtHero);

                }
                break;
            }
            case 1001:
            case 1004: {
                if (IsTopView() && CheckFlag(4)) {
                    // 如果陶罐是左右运动
                    if (m_dir == 2 || m_dir == 3) {
                        SetVX((m_dir == 2) ? -TEMPORARY_CREATER_HERO_STONE_VH : TEMPORARY_CREATER_HERO_STONE_VH);

                        if (m_tempParams[4] == 0) {
                            StateMachineChangeState(0, (_subState == 1001) ? 1002 : 1005, 0); // 切换陶罐状态
                            break;
                        }

                        // 计算陶罐前进时用于检测的矩形
                        int[] rect = new int[4];
                        rect[0] = m_rect[0] + 0; // 左
                        rect[2] = m_rect[2] + 0; // 右
                        rect[3] = m_tempParams[3]; // 底部
                        rect[1] = rect[3] - (m_rect[3] - m_rect[1]); // 顶部

                        // 向右运动时检测右下角，向左运动时检测左下角，物理值为 2 时切换状态
                        if (((m_dir != 3 || GetPhyByTile(rect[2] / 32, rect[3] / 32) != 2) && 
                                (m_dir != 2 || GetPhyByTile(rect[0] / 32, rect[3] / 32) != 2)) || s_objFinalBoss != null) {
                        } else {
                            StateMachineChangeState(0, (_subState == 1001) ? 1002 : 1005, 0); // 切换陶罐状态
                        }
                    } else if (m_dir == 0 || m_dir == 1) {
                        SetVX(0);
                        SetVY((m_dir == 0) ? -TEMPORARY_CREATER_HERO_STONE_VV : TEMPORARY_CREATER_HERO_STONE_VV);

                        int[] rect = new int[4];
                        rect[0] = m_tempParams[2]; // 左
                        rect[2] = rect[0] + (m_rect[2] - m_rect[0]); // 右
                        rect[1] = m_rect[1] + 0; // 上
                        rect[3] = m_rect[3] + 0; // 下

                        // 陶罐底部中点的物理值为 2 时切换状态
                        int xPos = (rect[0] + rect[2]) >> 1;
                        if (GetPhyByTile(xPos / 32, rect[3] / 32) != 2 || s_objFinalBoss != null) {
                        } else {
                            StateMachineChangeState(0, (_subState == 1001) ? 1002 : 1005, 0); // 切换陶罐状态
                        }
                    }

                    if (m_px <= s_camX + 800
                            && m_px >= s_camX + 0
                            && m_py <= s_camY + 480
                            && m_py >= s_camY + 0) {
                        break;
                    }
                    
                    // 陶罐坐标不在可视范围类，移除陶罐
                    s_heroPotteryJar = null;
                    Remove(true);
                }
                break;
            }
            default:
                break;
        }
    }

    private void dealWithPotteryJarCollideTopViewDoor() {
        if (s_heroPotteryJar != null
                && IsRectCrossing(m_rect, s_heroPotteryJar.m_rectTopView)
                && s_heroPotteryJar.m_dir == getDirFromXY(m_x - s_crtHero.m_x, m_y - s_crtHero.m_y)
                && s_heroPotteryJar.m_px >= m_rectTopView[0]
                && s_heroPotteryJar.m_px <= m_rectTopView[2]) {
            s_heroPotteryJar.StateMachineChangeState(0,
                    1002, 0);
        }
    }

    // 蛇妖的状态
    private void updateSnake() {
        CheckEnvironmentTopView();
        switch (_subState) {
            case 1000: {
                StopMove();
                if (IsTimeOverDT()) {
                    ChangeStateCustomized(393216,
                            1001);
                    dealWithEnemyIdleTopView();
                }
                break;
            }
            case 1001: {
                dealWithEnemyWalkTopView();
                break;
            }
            case 1003: {
                StopMove();

                if (IsAnimOver()) {
                    ChangeStateCustomized(393216, 1000);
                    m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
                    setAnimTopView(0, m_dir, 0);
                    m_timer = e.Math_Rand(500, 1000);

                }

                enemyDoAttackAI(s_crtHero);
                break;
            }
            case 1004: {
                setSpeedTopView(SNAKE_HURT_VX, m_dir);

                if (IsAnimOver()) {
                    ChangeStateCustomized(393216, 1000);
                    setAnimTopView(0, m_dir, 0);
                    m_timer = e.Math_Rand(500, 1000);

                }
                break;
            }
            case 1005: {
                StopMove();

                if (IsAnimOver()) {
                    Remove(true);
                }

                break;
            }
            default:
                break;
        }

        if (_subState == 1000
                || _subState == 1001) {
            if (IsPointInRect(s_crtHero.m_px, s_crtHero.m_py, m_rectActive) && !CheckExFlag(1 << 9)) {
                SetExFlag(1 << 9);
            } else if (!IsPointInRect(s_crtHero.m_px, s_crtHero.m_py, m_rectActive)
                    && CheckExFlag(1 << 9)) {
                ClearExFlag(1 << 9);
            }
        }

        if (_subState <= 1003) {
            EnemyCheckBeAttacked(s_crtHero);
            CheckBlockHero(s_crtHero);
        }
    }

    private void EventTriggerPositonalUpdate() {
        l linkActor = null;
        boolean trigger = false;

        if ((linkActor = GetActorByID(m_params[9],
                false)) != null && linkActor.m_rect != null) {
            int[] rect1 = new int[4];
            rect1[0] = m_px;
            rect1[1] = m_py;
            rect1[2] = rect1[0] + m_params[7];
            rect1[3] = rect1[1] + m_params[8];

            if (IsRectCrossing(rect1, linkActor.m_rect)) {
                if (!CheckFlag(128)) {
                    SetFlag(128);
                    if (m_params[6] == 0) {
                        trigger = true;
                    }
                }
            } else {
                if (CheckFlag(128)) {
                    ClearFlag(128);
                    if (m_params[6] == 1) {
                        trigger = true;
                    }
                }
            }

            if (trigger) {
                if (m_params[10] >= 0) {
                    m.StartEvent(m_params[10]);
                } else if (m_params[11] >= 0) {
                    m.StartGeneralEvent(m_params[11]);
                }

                if (m_params[12] != -1) {
                    --m_params[12];
                    if (m_params[12] == 0) {
                        Remove(true);
                    }
                }
            }
        }
    }

    private static int GetPhyByTile(int x, int y) {
        if (x < 0 || x >= m.s_mapTileCountWidth) {
            return -2;
        }
        if (y < 0 || y >= m.s_mapTileCountHeight) {
            return -2;
        }
        return e.Mem_GetByte(
                m.s_phyLayerData, y * m.s_mapTileCountWidth + x);
    }

    private static boolean PhyIsLeftSlope(int i) {
        return i == 6
                || i == 14
                || i == 13;
    }

    private static boolean PhyIsRightSlope(int i) {
        return i == 5
                || i == 11
                || i == 12;
    }

    private static boolean PhyIsSlope(int i) {
        return PhyIsLeftSlope(i) || PhyIsRightSlope(i);
    }

    private boolean CheckCanDrawn() {
        if (m_heroStandOnItem != null || s_crtHero.CheckExFlag(65536)) {
            return false;
        }
        if ((s_heroPhyLeft == 9 && s_heroPhyRight == 9
                && (m_dir == 2 || m_dir == 3))
                || (s_heroPhyTop == 9 && s_heroPhyBottom == 9 && (m_dir == 0 || m_dir == 1))) {
            return true;
        }
        return false;
    }
}
