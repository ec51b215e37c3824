final class l implements b {
    public int _subState;
    public int m_dir;
    private static l s_AttackingEnemyTopView;
    public static l s_objFinalBoss;
    private static l s_objEscapeWayPoint;
    public static boolean s_showSmoke;
    static l s_camera;
    static l s_focusMC;
    static int s_cameraVX;
    static int s_cameraVY;
    private static int s_shakeCameraFrame;
    private static l s_heroPotteryJar;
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
    static l s_rootAI;
    int m_type;
    int m_x;
    int m_y;
    int m_lastx;
    int m_lasty;
    int m_px;
    int m_py;
    int m_vx;
    private int m_vy;
    short[] m_params;
    int[] m_tempParams;
    int m_id;
    g m_animationPlayer;
    int m_blood = 0;
    public static l s_obelix;
    public static l s_asterix;
    public static l s_MCBoat;
    static l s_crtHero;
    static l s_bombPirate;
    public static int s_heroHP;
    public static int s_crtLevelGold;
    public static int s_heroCoinBag;
    public static int s_crtLevelBone;
    public static int s_heroSword;
    public l m_linkActor;
    public static l s_ropeHeroHang;
    public static l s_keyPressHint;
    private static boolean s_showPress5Hint;
    private static l s_changeMCHint;
    public int[] m_rect;
    private int[] m_rectTopView;
    private int[] m_rectActive;
    public static short s_removedActorNum;

    private boolean MoveToDesByPathFinding() {
        int m_px = this.m_px;
        int m_py = this.m_py;

        int tileX;
        int tileY;
        boolean isAtWayPoint;

        tileX = m_px / 32;
        tileY = m_py / 32;
        isAtWayPoint =
                (s_pathLength >= 0) && (tileX == s_pathData[s_pathLength << 1])
                        && (tileY == s_pathData[(s_pathLength << 1) + 1]);
        if (isAtWayPoint) {
            if (--s_pathLength == -1) {
                return true;
            }

            int desX = e.Math_IntToFixedPoint((s_pathData[s_pathLength << 1] << 5) + 16 - this.m_px);

            int desY =
                    e.Math_IntToFixedPoint((s_pathData[(s_pathLength << 1) + 1] << 5) + 16 - this.m_py);

            int instance = FastDistance(desX, desY);


            m_vx = b.ASTERIX_WALK_VX_TOPVIEW_FOLLOW * desX / instance;
            m_vy = b.ASTERIX_WALK_VX_TOPVIEW_FOLLOW * desY / instance;

            m_dir = getDirFromXY(m_vx, m_vy);

            setAnimTopView(8, m_dir, 0);
            if (this.IsAsterix()) {
                this.m_tempParams[3] = this.m_dir;
            }
        } else if (this.m_vx == 0 && this.m_vy == 0) {
            return true;
        }
        return false;
    }

    private void EnableHint(l relatedActor, int i) {
        EnableHint(relatedActor, i, 0, 0);
    }

    private void EnableHint(l relatedActor, int i, int j, int k) {
        if (s_keyPressHint == null || s_keyPressHint.m_dir < 0 || i < 0) {
            if (s_keyPressHint == null) {
                s_keyPressHint = CreateDynamicActor(
                        15,
                        i,
                        relatedActor.m_px,
                        relatedActor.m_rect[1],
                        0,
                        0,
                        0
                );
            }

            if (s_keyPressHint.CheckFlag(2048)) {
                s_keyPressHint.SetAnim(i, 0);
            }

            s_keyPressHint.SetPos(
                    relatedActor.m_x,
                    e.Math_IntToFixedPoint(relatedActor.m_rect[1] + j)
            );

            s_keyPressHint.SetExFlag(k);

            s_keyPressHint.m_linkActor = relatedActor;
            s_keyPressHint.m_dir = m_id;
            s_keyPressHint.m_blood = j;

            s_keyPressHint.ClearFlag(2048);
        }
    }

    private void DisableHint() {
        if ((s_keyPressHint != null) && (s_keyPressHint.m_dir == m_id)) {
            s_keyPressHint.m_linkActor = null;
            s_keyPressHint.m_dir = -1;
            s_keyPressHint.SetFlag(2048);

            s_keyPressHint.ClearExFlag(0xFFFFFFFF);
        }
    }

    private void UpdateStatue() {
        switch (this._subState) {
            case 1000: {
                if (!IsRectCrossing(m_rect, s_crtHero.m_rectTopView)) {
                    DisableHint();

                    if (s_crtHero.m_linkActor == this) {
                        s_crtHero.m_linkActor = null;
                        s_crtHero.ClearExFlag(536870912);
                    }
                    break;
                }
                if (!s_crtHero.CheckExFlag(65536)
                        && ((s_crtHero._subState == 0) || (s_crtHero._subState
                        == 19))) {
                    if (s_crtHero._subState == 19) {
                        m_vy = s_crtHero.m_vy;
                        _subState = 1004;
                        break;
                    }

                    int statueX = (m_rect[0] + m_rect[2]) >> 1;

                    int statueY = (m_rect[1] + m_rect[3]) >> 1;

                    int heroX = (s_crtHero.m_rect[0] + s_crtHero.m_rect[2])
                            >> 1;

                    int heroY =
                            (s_crtHero.m_rectTopView[1]
                                    + s_crtHero.m_rectTopView[3])
                                    >> 1;

                    int direction = -1;

                    if ((heroX > statueX - 40)
                            && (heroX < statueX + 40)) {
                        if (heroY > m_rect[3]) {
                            direction = 0;
                        } else if (heroY < m_rect[1]) {
                            direction = 1;
                        }
                    } else if ((heroY > statueY - 40)
                            && (heroY < statueY + 40)) {
                        if (heroX > m_rect[2]) {
                            direction = 2;
                        } else if (heroX < m_rect[0]) {
                            direction = 3;
                        }
                    }
                    m_dir = direction;
                    if ((direction >= 0) && s_crtHero.IsObelix()) {
                        s_crtHero.m_linkActor = this;
                        s_crtHero.SetExFlag(536870912);

                        if (s_crtHero.IsObelix()) {
                            EnableHint(s_crtHero, 1, -17, 1);
                        } else {
                            EnableHint(s_crtHero, -1, -1, 2);
                        }
                    } else {
                        DisableHint();

                        if (s_crtHero.m_linkActor == this) {
                            s_crtHero.m_linkActor = null;
                            s_crtHero.ClearExFlag(536870912);
                        }
                    }
                }

                CheckBlockHeroInTopView(s_crtHero);

                // Hero linked to another actor is moving towards this statue.
                if (s_crtHero.m_linkActor != null && s_crtHero.m_linkActor != this) {
                    if ((((m_px < s_crtHero.m_px) && (s_crtHero.m_vx < 0))
                            || ((m_px > s_crtHero.m_px) && (s_crtHero.m_vx > 0))
                            || ((m_py < s_crtHero.m_py) && (s_crtHero.m_vy < 0))
                            || ((m_py > s_crtHero.m_py) && (s_crtHero.m_vy > 0))
                    )) {
                        s_crtHero.SetExFlag(32);
                    }
                }

                break;
            }
            case 1001: {
                l cameraActor = this;

                if (CheckFlag(32)) {
                    return;
                }

                l target = GetActorByID(cameraActor.m_params[8], false);

                if (target == null) {
                    break;
                }

                int statueX;
                int statueY;
                int targetX;
                int targetY;

                statueX = (cameraActor.m_rect[0]
                        + cameraActor.m_rect[2]) >> 1;

                statueY = (cameraActor.m_rect[1]
                        + cameraActor.m_rect[3]) >> 1;

                if (target == s_obelix) {
                    targetX = target.m_px;
                    targetY = target.m_py;
                } else {
                    targetX = (target.m_rectTopView[0]
                            + target.m_rectTopView[2]) >> 1;
                    targetY = (target.m_rectTopView[1]
                            + target.m_rectTopView[3]) >> 1;
                }

                int distance;
                if (((distance = FastDistance(statueX - targetX, statueY - targetY)) >= 18)
                        && (!target.IsObelix()
                        || (distance >= 72))) {
                    if (cameraActor.CheckExFlag(1024)) {
                        if (cameraActor.m_animationPlayer.GetAnim() != 1) {
                            cameraActor.SetAnim(cameraActor.m_animationPlayer.GetAnim() - 1, 0);
                        }
                        cameraActor.ClearExFlag(1024);

                        if (target.IsObelix() && target.CheckExFlag(131072)) {
                            target.ClearExFlag(131072);

                            cameraActor.DisableHint();
                        }
                    }
                } else {
                    if ((distance < FastDistance(
                            statueX - (targetX + e.Math_FixedPointToInt(target.m_lastx - target.m_x)),
                            statueY - (targetY + e.Math_FixedPointToInt(target.m_lasty - target.m_y))))
                            && (target == s_crtHero.m_linkActor)) {
                        if (s_crtHero.m_dir == 0) {
                            s_crtHero.m_py =
                                    cameraActor.m_rect[3]
                                            + (s_crtHero.m_rectTopView[3]
                                            - s_crtHero.m_rectTopView[1]);
                        } else if (s_crtHero.m_dir == 1) {
                            s_crtHero.m_py = cameraActor.m_rect[1];
                        } else if (s_crtHero.m_dir == 2) {
                            s_crtHero.m_px =
                                    cameraActor.m_rect[2]
                                            + (s_crtHero.m_rect[2]
                                            - s_crtHero.m_rect[0])
                                            / 2;
                        } else {
                            s_crtHero.m_px = cameraActor.m_rect[0]
                                    - (s_crtHero.m_rect[2]
                                    - s_crtHero.m_rect[0])
                                    / 2;
                        }

                        s_crtHero.m_linkActor = null;

                        s_crtHero.m_x = e.Math_IntToFixedPoint(s_crtHero.m_px);
                        s_crtHero.m_y = e.Math_IntToFixedPoint(s_crtHero.m_py);

                        s_crtHero.StopMove();

                        s_crtHero.ClearExFlag(536870912);

                        target.m_px = cameraActor.m_px;
                        target.m_py = cameraActor.m_py;

                        target.m_x = e.Math_IntToFixedPoint(target.m_px);
                        target.m_y = e.Math_IntToFixedPoint(target.m_py);

                        target.StopMove();

                        target._subState = 1005;

                        target.SetAnim(
                                target.m_animationPlayer.GetAnim()
                                        + 32
                                        - 5,
                                2
                        );

                        cameraActor.SetFlag(32);

                        e.ResetKey();
                    }
                    if (!cameraActor.CheckExFlag(1024)) {
                        if (cameraActor.m_animationPlayer.GetAnim() != 1) {
                            cameraActor.SetAnim(cameraActor.m_animationPlayer.GetAnim() + 1, 0);
                        }
                        cameraActor.SetExFlag(1024);

                        if (target.IsObelix()) {
                            target.SetExFlag(131072);
                        }
                    }
                }

                break;
            }
            case 1002: {
                CheckBlockHeroInTopView(s_crtHero);

                break;
            }
            case 1003: {
                if (m_vx != 0 || m_vy != 0) {
                    m_x += e.Math_FixedPoint_Multiply(m_vx, m.s_velocityRate);
                    m_y += e.Math_FixedPoint_Multiply(m_vy, m.s_velocityRate);

                    GetRect();

                    m_rect[0] -= 5;
                    m_rect[1] -= 5;
                    m_rect[2] += 5;
                    m_rect[3] += 5;
                }

                if (IsRectCrossing(m_rect, s_crtHero.m_rectTopView) && (s_crtHero._subState == 48)) {
                    if (m_vx == 0 && m_vy == 0) {
                        return;
                    }

                    CheckEnvironmentTopView();

                    if (m_vx == 0 && m_vy == 0) {
                        GetRect();

                        s_crtHero.m_linkActor = null;
                        _subState = 1000;
                    }

                    for (l pActor = s_rootAI; pActor != null; pActor = pActor.m_nextAI) {
                        if ((pActor != this) && pActor.CheckFlag(4096)
                                && IsRectCrossing(m_rect, pActor.m_rectTopView)
                                && (((pActor.m_type == 41)
                                        && ((pActor._subState == 1000) || (pActor._subState == 1006)
                                        || (pActor._subState == 1011) || (pActor._subState == 1014)))
                                || ((pActor.m_type == 57)
                                        && ((pActor._subState == 1000) || (pActor._subState == 1002))))
                                && pActor.CheckBlockHeroInTopView(this)) {
                            s_crtHero.m_linkActor = null;
                            _subState = 1000;

                            break;
                        }
                    }

                    if (m_vx == 0 && m_vy == 0) {
                        GetRect();
                    }

                    if (((m_vx < 0) && (s_crtHero.m_px < m_px))
                            || ((m_vx > 0) && (s_crtHero.m_px > m_px))
                            || ((m_vy > 0) && (s_crtHero.m_py > m_py))
                            || ((m_vy < 0) && (s_crtHero.m_py < m_py))) {
                        s_crtHero.CheckBlockHeroInTopView(this);
                    } else {
                        CheckBlockHeroInTopView(s_crtHero);
                    }

                    if (GetPhyByTile(m_rect[0] + m_rect[2] >> 5, m_rect[1] + m_rect[3] >> 5) == 5) {
                        m_vy = b.OBELIX_WALK_VX;
                        _subState = 1004;

                        s_crtHero.m_vy = 0;
                        s_crtHero.m_linkActor = null;
                        s_crtHero.SetExFlag(2);

                        return;
                    }

                    StopMove();

                    return;
                }

                if (s_crtHero.m_linkActor == this) {
                    s_crtHero.m_linkActor = null;
                    _subState = 1000;

                    StopMove();

                    DisableHint();
                }

                break;
            }
            case 1004: {
                if ((GetPhyByTile(m_rect[0] + m_rect[2] >> 5, m_rect[1] + m_rect[3] >> 5) != 5)
                        && (GetPhyByTile((m_rect[0] + 32) / 32, (m_rect[1] - 64) / 32) != 5)) {
                    m_vy = 0;
                    _subState = 1000;

                    s_crtHero.ClearExFlag(2);
                }

                break;
            }
            case 1005: {
                CheckBlockHeroInTopView(s_crtHero);

                if (IsAnimOver()) {
                    _subState = 1002;

                    SetAnim(m_animationPlayer.GetAnim() + 36 - 31, 0);
                }

                break;
            }
        }
    }

    private void UpdateStatueDoor() {
        l actor;
        boolean flag = true;

        actor = GetActorByID(m_params[12], false);

        l actor1 = actor;

        // Walk the ring of linked statues; the door opens only if all of them are activated.
        while (actor1 != null) {
            if (!actor1.CheckExFlag(1024)) {
                flag = false;
            }

            actor1 = GetActorByID(actor1.m_params[7], false);

            if (actor1 == actor) {
                actor1 = null;
            }
        }

        if ((_subState == 1000)
                || (_subState == 1014)) {
            if (flag) {
                StateMachineChangeState(0, _subState + 2, 0);
            } else {
                CheckBlockHeroInTopView(s_crtHero);
            }
        }

        CheckBlockStatue();

        if ((_subState == 1000)
                || (_subState == 1014)) {
            dealWithPotteryJarCollideTopViewDoor();
        }
    }

    private void CheckBlockStatue() {
        if (s_crtHero._subState != 48
                || s_crtHero.m_vy == 0
                || s_crtHero.m_linkActor == null
                || !IsRectCrossing(m_rectTopView, s_crtHero.m_linkActor.m_rectTopView)) {
            return;
        }

        CheckBlockHeroInTopView(s_crtHero.m_linkActor);

        s_crtHero.m_linkActor.CheckBlockHeroInTopView(s_crtHero);
    }

    private void UpdateFallingRock() {
        switch (_subState) {
            case 1000: {
                m_dir = 0;

                break;
            }
            case 1001: {
                if (IsAnimOver()) {
                    if (e.Math_Rand(0, 10) < m_linkActor.m_params[11]) {
                        _subState = 1003;

                        SetAnim(163, 2);
                    } else {
                        _subState = 1004;

                        SetAnim(164, 2);
                    }

                    s_showSmoke = true;
                }

                break;
            }
            case 1003: {
                if (IsAnimOver()) {
                    SetFlag(32);

                    _subState = 1005;

                    m_linkActor.ClearExFlag(1 << m_blood);
                    (m_linkActor.m_blood)--;
                }
                else {
                    enemyDoAttackAI(s_crtHero);
                }

                break;
            }
            case 1004: {
                if (!IsAnimOver()) {
                    enemyDoAttackAI(s_crtHero);
                }

                if (IsPickedUpByHero()) {
                    SetFlag(32);

                    _subState = 1005;

                    m_linkActor.ClearExFlag(1 << m_blood);
                    (m_linkActor.m_blood)--;
                } else {
                    CheckBlockHero(s_crtHero);

                    for (l pActor = s_rootAI; pActor != null; pActor = pActor.m_nextAI) {
                        if (IsRectCrossing(m_rect, pActor.m_rect)) {
                            if (((pActor.m_type == m_type)
                                            && (pActor._subState == 1001))
                                    || ((pActor.m_type == 6)
                                            && (pActor.m_params[11] == -1))
                                    || (pActor.m_type == 64)) {
                                _subState = 1003;

                                SetAnim(163, 2);

                                if (pActor.m_type == m_type) {
                                    pActor._subState = 1003;

                                    pActor.SetAnim(163, 2);
                                }

                                break;
                            }
                        }
                    }
                }

                break;
            }
            case 1005: {
                l actorPrev = GetActorByID(m_linkActor.m_params[8], false);
                if (!(s_objFinalBoss != null && !s_objFinalBoss.CheckExFlag(2)) && !(actorPrev != null && actorPrev._subState != 1005)) {
                    if (m_linkActor.m_blood < m_linkActor.m_params[9]) {
                        if (m_linkActor.m_dir < m_linkActor.m_params[10]) {
                            _subState = 1001;
                            ClearFlag(32);

                            SetAnim(167, 2);

                            // Pick a free spawn cell inside the active area.
                            for (int i = 0; i < 100; i++) {
                                int pos = e.Math_Rand(0, 20);
                                if (!m_linkActor.CheckExFlag(1 << pos)) {
                                    m_linkActor.SetExFlag(1 << pos);

                                    m_px = (m_linkActor.m_rectActive[0] + (pos % 4) * m_linkActor.m_tempParams[0] + e.Math_Rand(0, m_linkActor.m_tempParams[0]));

                                    m_py = (m_linkActor.m_rectActive[1] + (pos / 5) * m_linkActor.m_tempParams[1] + e.Math_Rand(0, m_linkActor.m_tempParams[1]));

                                    SetPos(e.Math_IntToFixedPoint(m_px), e.Math_IntToFixedPoint(m_py));

                                    m_blood = pos;

                                    (m_linkActor.m_blood)++;
                                    (m_linkActor.m_dir)++;
                                    break;
                                }
                            }
                        } else if (s_objFinalBoss != null) {
                            s_objFinalBoss.ClearExFlag(2);
                        }
                    }
                }

                break;
            }
        }
    }

    public static void ResetStaticVariable() {
        s_heroHP = 5;
        s_heroCoinBag = 0;
        s_crtLevelGold = 0;
        s_heroSword = 0;
        s_crtLevelBone = 0;

        s_camera = GetDefaultCamera();
        s_camera.SetFlag(16777216);

        if (m.IsSpeedLevel()) {
            s_cameraVY = b.CAMERA_SPEED_LEVEL_VY;

            s_crtHero = s_focusMC = s_MCBoat;
        } else {
            s_cameraVY = 0;
            s_cameraVX = 0;
        }

        s_bombPirate = null;

        s_pGridData = new byte[35 * 25];
        s_pStartPos = new int[2];
        s_pEndPos = new int[2];

        s_pStartPos[0] = -1;
        s_pStartPos[1] = -1;
        s_pEndPos[0] = -1;
        s_pEndPos[1] = -1;

        s_costMove = 10;
        s_costMoveDiag = 10;
        s_costChangeDir = 1 * s_costMove / 2;

        s_dirCount = 8;
        s_pathLength = -1;

        s_pPath = new f();

        s_AttackingEnemyTopView = null;
        s_heroPotteryJar = null;

        s_shakeCameraFrame = 0;

        s_changeMCHint = null;
        s_keyPressHint = null;

        ClearDrawInterfaceTimeBar();

        s_objEscapeWayPoint = null;

        s_removedActorNum = 0;

        s_ropeHeroHang = null;

        s_objFinalBoss = null;

        s_showSmoke = false;

        s_showPress5Hint = false;
    }

    public static boolean IsTopView() {
        if (m.s_viewType == 1) {
            return true;
        }

        return false;
    }

    public final boolean IsObelix() {
        if (m_type == 1) {
            return true;
        }

        return false;
    }

    public final boolean IsAsterix() {
        if (m_type == 2) {
            return true;
        }

        return false;
    }

    public static void ChangeViewType() {
        if (!IsTopView()) {
            s_asterix.m_zOrderDraw = 101;

            ActorLists_UpdateDrawList(s_asterix);

            s_obelix.m_zOrderDraw = 100;

            ActorLists_UpdateDrawList(s_obelix);

            s_asterix.ClearFlag(4);
            s_obelix.ClearFlag(4);
        } else {
            s_asterix.m_zOrderDraw = 101;

            ActorLists_UpdateDrawList(s_asterix);

            s_obelix.m_zOrderDraw = 101;

            ActorLists_UpdateDrawList(s_obelix);

            s_asterix.SetFlag(4);
            s_obelix.SetFlag(4);

            s_crtHero.ChangeStateCustomized(393216, 0);
        }
    }
}
