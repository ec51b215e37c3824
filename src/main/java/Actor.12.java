final class Actor implements ActorConstants {

    private int _state;

    public int _subState;

    private int _preFullState;

    public int m_dir;

    private static int s_HeroStartSlidePosX;

    private static int s_HeroStartSlidePosY;

    static int s_camY;

    static Actor s_focusMC;

    private static int[] _TempIntArray = new int[32];

    int m_x;

    int m_y;

    int m_lasty;

    int m_px;

    int m_py;

    int m_vx;

    private int m_vy;

    int m_zOrderDraw;

    short[] m_params;

    int[] m_tempParams;

    private int m_radius;

    private long m_timer;

    private int m_exFlags;

    public static Actor s_obelix;

    public static Actor s_asterix;

    public static Actor s_MCBoat;

    static Actor s_crtHero;

    static Actor s_followHero;

    public Actor m_linkActor;

    private Actor m_heroStandOnItem;

    public static Actor s_ropeHeroHang;

    public int[] m_rect;

    private void UpdateFallingBoard() {

        switch (_subState) {

            case 1000:
            case 1003:
                if ((m_exFlags & 2) == 0) {

                    this.CheckOnFallingBoard(1);
                    break;
                }

                if (IsTimeOverDT()) {

                    m_timer = 1000L;
                    this.StateMachineGotoNextState(-1, 0);
                }
                break;

            case 1001:
            case 1004:
                this.CheckOnFallingBoard(0);

            case 1006:
                if (IsTimeOverDT()) {

                    this.StateMachineGotoNextState(-1, 0);
                }
                break;

            case 1002:
                if (this.IsAnimOver()) {

                    if (s_crtHero.m_heroStandOnItem == this) {

                        s_crtHero.m_heroStandOnItem = null;
                    }
                    this.Remove(true);
                }
                break;

            case 1016:
            case 1017:
            case 1018:
            case 1019:
            case 1021:
                if (m_params[11] >= 0) {

                    this.UpdateMoveWithWayPoint();
                }
                this.GetRect();

                if ((this.CheckOnFallingBoard(0))
                && (this.IsTimeOverDT())
                && (m_params[11] == -1)) {

                    m_params[11] = 0;
                }

                if (this.CheckExFlag(4096)
                && m_params[10] <= 0) {

                    this.StateMachineChangeState(0, 1028, 0);
                }

                if (_subState == 1021) {

                    if ((s_crtHero.m_heroStandOnItem != this) && (s_crtHero.m_py > m_rect[1])) {

                        this.CheckBlockHero(s_crtHero);
                    }
                }

                if (s_followHero.m_heroStandOnItem == this) {

                    s_followHero.m_y += FixedMath.Math_FixedPoint_Multiply(m_vy, GameRuntime.s_velocityRate);
                }
                break;

            case 1020:
            {
                if (m_params[11] == 0) {

                    this.StateMachineChangeState(0, 1021, 0);
                }
                else if ((this.CheckOnFallingBoard(0))
                && (m_params[11] == -1)) {

                    m_params[11] = 0;
                    this.StateMachineChangeState(0, 1021, 0);
                }
                Actor linked;

                if (((linked = GetActorByID(m_params[17], false)) != null)
                && (linked._subState == 1005)) {

                    m_params[11] = 0;
                }

                if ((s_followHero.m_heroStandOnItem == null)
                && (s_followHero.CheckExFlag(67108864))
                && (s_followHero.m_rect[3] <= m_rect[3])
                && IsRectCrossing(s_followHero.m_rect, m_rect)
                && (s_followHero.m_vy >= 0)
                && (FixedMath.Math_FixedPointToInt(s_followHero.m_lasty) <= m_rect[1])) {

                    s_followHero.m_heroStandOnItem = this;
                }
                break;
            }

            case 1022:
            case 1026:
                this.CheckOnFallingBoard(0);

                if (this.IsTimeOverDT()) {

                    this.StateMachineGotoNextState(-1, 0);
                }

            case 1023:
            case 1024:
            case 1025:
                if (s_crtHero.m_heroStandOnItem == null || s_crtHero.m_heroStandOnItem != this) {

                    break;
                }

                if (IsRectCrossing(s_crtHero.m_rect, m_rect)) {

                    break;
                }

                if (s_crtHero.m_py < m_py
                && s_crtHero.m_px >= m_rect[0]
                && s_crtHero.m_px <= m_rect[2]
                && s_crtHero._state == 65536) {

                    break;
                }
                s_crtHero.m_heroStandOnItem = null;
                break;

            case 1027:
                int cos = FixedMath.Math_Cos(FixedMath.Math_DegreeToFixedPointAngle(m_tempParams[9]));
                int sin = FixedMath.Math_Sin(FixedMath.Math_DegreeToFixedPointAngle(m_tempParams[9]));

                m_px = m_tempParams[6] + ((cos * m_params[15]) >> 8);
                m_py = m_tempParams[7] - ((sin * m_params[15]) >> 8);
                SetVX((FixedMath.Math_IntToFixedPoint(m_px) - m_x) * FPS_AI);
                SetVY((FixedMath.Math_IntToFixedPoint(m_py) - m_y) * FPS_AI);
                m_x = FixedMath.Math_IntToFixedPoint(m_px);
                m_y = FixedMath.Math_IntToFixedPoint(m_py);

                if (this.IsTimeOverDT()) {

                    if (m_tempParams[8] == 0) {

                        m_tempParams[9] -= 5;

                        if (FixedMath.Math_Abs(m_tempParams[9] + 90) > m_params[14]) {

                            m_tempParams[9] = -m_params[14] - 90;
                            m_tempParams[8] = 1;
                        }
                    }
                    else if (m_tempParams[8] == 1) {

                        m_tempParams[9] += 5;

                        if (90 - FixedMath.Math_Abs(m_tempParams[9]) > m_params[14]) {

                            m_tempParams[9] = m_params[14] - 90;
                            m_tempParams[8] = 0;
                        }
                    }
                    m_timer = 30L;
                }
                this.CheckOnFallingBoard(0);
                SetVX(0);
                SetVY(0);
                break;

            case 1028:
                if (this.IsAnimOver()) {

                    if ((s_crtHero.m_heroStandOnItem == this)) {

                        s_crtHero.m_heroStandOnItem = null;
                    }
                }
                break;

            case 1029:
                this.CheckOnFallingBoard(0);
                break;

            case 1030:
                Actor maple;

                if (((maple = GetActorByID(m_params[17], false)) != null)
                && (maple._subState == 1005)) {

                    this.StateMachineChangeState(0, 1031, 0);
                }
                break;

            case 1031:
            case 1032:
                this.dealBigStoneCollisionWithOtheActor();

            case 1033:
                this.CheckOnFallingBoard(0);
                break;
        }
    }

    private static int GetBoxMiddleY2(int[] p_rect) {

        return (p_rect[3] - p_rect[1]) >> 1;
    }

    private static void GetPositionWithAngle(int p_dis, int p_angle, int p_beginX, int p_beginy) {

        _TempIntArray[2] = p_beginX + FixedMath.Math_FixedPoint_Multiply(p_dis,
                    FixedMath.Math_Cos(FixedMath.Math_DegreeToFixedPointAngle(p_angle)));
        _TempIntArray[3] = p_beginy + FixedMath.Math_FixedPoint_Multiply(p_dis,
                    FixedMath.Math_Sin(FixedMath.Math_DegreeToFixedPointAngle(p_angle)));
    }

    private boolean MoveToDest(int p_v, int p_x, int p_y) {

        int distance;

        if ((distance = this.FastDistance(this.m_x - p_x, this.m_y - p_y)) < p_v / 15 / 2) {

            this.m_vx = FixedMath.Math_FixedPoint_Divide(p_x - this.m_x, GameRuntime.s_velocityRate);
            this.SetVY(FixedMath.Math_FixedPoint_Divide(p_y - this.m_y, GameRuntime.s_velocityRate));
            return true;
        }

        if (distance < p_v / 15) {

            p_v /= 2;
        }
        this.SetVelocityByDest(p_v, p_x - this.m_x, p_y - this.m_y);
        return false;
    }

    private void SetVelocityByDest(int p_v, int x, int y) {

        final int x_y_int_to_angle = FixedMath.Math_Atan(x, y);
        final int s_mathIntTemp = p_v;
        this.m_vx = FixedMath.Math_FixedPoint_Multiply(s_mathIntTemp, FixedMath.Math_Cos(x_y_int_to_angle));
        this.SetVY(FixedMath.Math_FixedPoint_Multiply(s_mathIntTemp, FixedMath.Math_Sin(x_y_int_to_angle)));
    }

    private void UpdateRollPlatform() {

        if (m_params[7] == 1) {

            return;
        }

        if (m_tempParams[1] > 0) {

            this.m_vx = this.m_vy = 0;
            return;
        }
        else if (m_tempParams[1] < 0) {

            return;
        }
        this.m_vx = 0;
        this.SetVY(0);
    }

    private void UpdateRopeNode() {

        if (m_params[6] == -1) {

            return;
        }

        if (m_linkActor == null) {

            m_linkActor = GetActorByID(m_params[6], false);
        }

        if (m_linkActor == null) {

            return;
        }

        if ((s_crtHero._state != 196608) && (s_ropeHeroHang == this)) {

            s_ropeHeroHang = null;
        }
        // hero is outside the horizontal span between this node and its linked node
        boolean outbox = false;

        if ((this.m_x < m_linkActor.m_x)
        && ((s_crtHero.m_x < this.m_x) || (s_crtHero.m_x > m_linkActor.m_x))) {

            outbox = true;
        }
        else if ((this.m_x > m_linkActor.m_x)
        && ((s_crtHero.m_x > this.m_x) || (s_crtHero.m_x < m_linkActor.m_x))) {

            outbox = true;
        }

        if (s_ropeHeroHang == this) {

            if (outbox) {

                s_crtHero.m_y += FixedMath.Math_IntToFixedPoint(s_crtHero.m_rect[3] - s_crtHero.m_rect[1]);
                s_crtHero.StateMachineChangeState(131072, 101, 0);
                s_ropeHeroHang = null;
            }
            return;
        }
        final int crossLine[] = new int[4];

        crossLine[0] = m_px;
        crossLine[1] = m_py;
        crossLine[2] = m_linkActor.m_px;
        crossLine[3] = m_linkActor.m_py;

        if (crossLine[1] == crossLine[3]) {

            crossLine[3] += 3;
        }

        if (this.CheckDie()
        || outbox
        || !IsLineCrossingRect(crossLine, s_crtHero.m_rect)) {

            return;
        }

        if (s_crtHero._state != 131072) {

            return;
        }

        if (GetPhyByTile(s_crtHero.m_px / 32, s_crtHero.m_py / 32 + 1) >= 1) {

            return;
        }

        if ((s_crtHero._subState == 102)
        || (s_crtHero._subState == 103)) {

            int crossY;

            if (this.m_y == m_linkActor.m_y) {

                crossY = m_linkActor.m_y;
            }
            else {

                crossY = FixedMath.Math_FixedPoint_Divide(FixedMath.Math_FixedPoint_Multiply(s_crtHero.m_x - this.m_x, m_linkActor.m_y - this.m_y), m_linkActor.m_x - this.m_x)
                + this.m_y;
            }

            if (crossY - FixedMath.Math_IntToFixedPoint(s_crtHero.m_rect[1]) < FixedMath.Math_FixedPoint_Multiply(s_crtHero.m_vy, GameRuntime.s_velocityRate) << 1) {

                s_crtHero.m_y = crossY;

                if (m_params[7] == 0) {

                    s_crtHero.StateMachineChangeState(196608, 0, 0);
                }
                else {

                    s_crtHero.StateMachineChangeState(196608, 26, 0);
                    int speedVX = FixedMath.Math_FixedPoint_Multiply(FixedMath.Math_Abs(this.m_y - m_linkActor.m_y), ASTERIX_HANG_SLIDE_VX);
                    s_crtHero.m_vy = FixedMath.Math_FixedPoint_Divide(speedVX, FixedMath.Math_Abs(this.m_x - m_linkActor.m_x));

                    if (FixedMath.Math_FixedPoint_Multiply(this.m_x - m_linkActor.m_x, this.m_y - m_linkActor.m_y) < 0) {

                        s_crtHero.SetFlipX(true);
                        s_crtHero.m_vx = -ASTERIX_HANG_SLIDE_VX;
                    }
                    else {

                        s_crtHero.SetFlipX(false);
                        s_crtHero.m_vx = ASTERIX_HANG_SLIDE_VX;
                    }
                }
                s_ropeHeroHang = this;
            }
        }
    }

    private void UpdateRopeNodeVertical() {

        if (this.m_params[6] == -1) {

            return;
        }

        if (this.m_linkActor == null) {

            this.m_linkActor = GetActorByID(this.m_params[6], false);
        }

        if (this.m_linkActor == null) {

            return;
        }
        final int crossLine[] = new int[4];

        crossLine[0] = this.m_px;
        crossLine[1] = this.m_py;
        crossLine[2] = m_linkActor.m_px;
        crossLine[3] = m_linkActor.m_py;

        if (!this.CheckDie()
        && IsLineCrossingRect(crossLine, s_crtHero.m_rect)
        && GetPhyByTile(s_crtHero.m_px / 32, (s_crtHero.m_rect[3] + 1) / 32) <= 1) {

            if ((s_crtHero._state == 131072) && (s_crtHero.IsFaceTo(this) && (s_crtHero.m_vx != 0) || (s_crtHero.m_vx == 0))
            && (s_crtHero.m_rect[1] > crossLine[1])) {

                s_crtHero.StopMove();
                s_crtHero.m_x = this.m_x;

                if (this.m_params[7] == 2) {

                    s_crtHero.StateMachineChangeState(196608, 27, 0);
                }
                else {

                    s_crtHero.StateMachineChangeState(196608, 32, 0);
                }
                s_ropeHeroHang = this;
                return;
            }
            else {

                if (s_crtHero._subState == 34) {

                    if (s_crtHero.m_rect[1] <= crossLine[1]) {

                        s_crtHero.StopMove();
                        s_crtHero.m_py = this.m_py + (s_crtHero.m_rect[3] - s_crtHero.m_rect[1]);
                        s_crtHero.m_y = FixedMath.Math_IntToFixedPoint(s_crtHero.m_py);
                        s_crtHero.StateMachineChangeState(196608, 36, 0);
                    }
                }
                else {

                    if ((s_crtHero.m_rect[1] < crossLine[1])
                    && CheckKeyDownward()
                    && (s_crtHero._state == 65536)) {

                        s_crtHero.StateMachineChangeState(196608, 37, 0);

                        if (s_crtHero.m_px > this.m_px) {

                            s_crtHero.m_px = this.m_px + 1;
                        }
                        else {

                            s_crtHero.m_px = this.m_px - 1;
                        }
                        s_ropeHeroHang = this;
                        s_crtHero.m_x = FixedMath.Math_IntToFixedPoint(s_crtHero.m_px);
                        s_crtHero.SetFlipX((s_crtHero.m_px > this.m_px));
                        this.Follow_StartTrace();
                    }
                }
            }
        }
        else if (s_ropeHeroHang == this) {

            s_crtHero.StateMachineChangeState(131072, 103, 0);
            s_ropeHeroHang = null;

            if (this.m_params[7] == 2) {

                SetInactived();
            }
        }
    }

    private void UpdatePortal() {

        if (m_params[10] == -1) {

            return;
        }
        Actor target;

        if ((target = GetActorByID(m_params[10], false)) == null) {

            return;
        }

        if (IsRectCrossing(this.m_rect, s_crtHero.m_rect)) {

            if (!IsTopView()) {

                s_crtHero.m_vx = 0;
            }
            s_crtHero.SetExFlag(2);

            if ((s_crtHero._state == 65536)
            || (s_crtHero._state == 393216)) {

                if (!this.CheckFlag(128)) {

                    this.SetFlag(128);
                    GameRuntime.CloseScreen(0);
                    GameRuntime.s_scrBlackType = 1;
                }
                s_crtHero.StopMove();
                s_followHero.StopMove();

                if (s_crtHero._state == 393216) {

                    s_crtHero.ChangeStateCustomized(393216, 0);
                    s_crtHero.setAnimTopView(2, s_crtHero.m_dir, 0);
                }
                else {

                    s_crtHero.StateMachineChangeState(65536, 0, 0);
                }

                if (GameRuntime.s_scrBlackState == 1) {

                    s_crtHero.SetPos(target.m_x, target.m_y);
                    s_followHero.SetPos(target.m_x, target.m_y);

                    if (IsTopView()) {

                        s_crtHero = s_obelix;
                        s_followHero = s_asterix;
                        s_focusMC = s_crtHero;
                        s_crtHero.ChangeStateCustomized(393216, 0);
                        s_followHero.ChangeStateCustomized(524288, 15);
                        s_obelix.ClearExFlag(131072);
                        s_obelix.ClearExFlag(1073741824);
                    }
                    else {

                        Follow_StartIdle();
                    }
                    s_crtHero.SetFlipX(target.CheckFlag(1));
                    s_followHero.SetFlipX(target.CheckFlag(1));
                    s_crtHero.SetExFlag(16384);
                    s_crtHero.GetRect();
                    GameRuntime.OpenScreen(10);
                    GameRuntime.s_scrBlackType = 1;
                }
            }
        }
        else {

            this.ClearFlag(128);
        }
    }

    private static boolean CheckRadiusCrossing(Actor actor1, Actor actor2) {

        final int[] rect = actor1.m_rect;

        final int selfX = actor1.m_px;
        final int selfY = actor1.m_py - ((rect[3] - rect[1]) >> 1);
        final int[] rect_opp = actor2.m_rect;
        final int targetX = actor2.m_px;
        final int targetY = actor2.m_py - ((rect_opp[3] - rect_opp[1]) >> 1);

        if (FixedMath.Math_Sqrt(FixedMath.Math_Abs(selfX - targetX) * FixedMath.Math_Abs(selfX - targetX)
        + FixedMath.Math_Abs(selfY - targetY) * FixedMath.Math_Abs(selfY - targetY)) < actor1.m_radius + actor2.m_radius) {

            return true;
        }
        return false;
    }

    private void UpdateSwordFish() {

        if ((IsRectCrossing(this.m_rect, s_crtHero.m_rect))
        && (!s_crtHero.CheckExFlag(256))) {

            s_crtHero.SendMessage(1, this);
            s_crtHero.SetExFlag(256);
        }

        switch (_subState) {

            case 1000:
            case 1010:
                if (IsTimeOverDT()) {

                    int next;
                    this.m_timer = 0;

                    switch (m_params[9]) {

                        case 0:
                            next = 1001;
                            break;

                        case 1:
                            next = 1009;
                            break;

                        default:
                            next = 1007;
                            break;
                    }
                    s_HeroStartSlidePosY = this.m_y;
                    s_HeroStartSlidePosX = this.m_x;
                    this.StateMachineChangeState(0, next, 0);

                    if (m_params[9] == 2) {

                        final int jumpVY10 = FixedMath.Math_IntToFixedPoint(m_params[10]);
                        this.SetVY(-jumpVY10 * FPS_AI);
                    }
                    Actor obj = Actor.CreateDynamicActor(33, 1, m_px, m_py, 0, 0, 0);

                    obj.SetFlipX(this.CheckFlag(1));
                    obj.StateMachineChangeState(0, 1006, 0);
                }
                break;

            case 1001:
            case 1009:
                if (this.ModifyTimer(1) > 6) {

                    this.m_timer = 0;
                    this.m_tempParams[0] = 0;
                    ++this.m_timer;
                    this.StateMachineChangeState(0, 1003, 0);

                    if (this._preFullState == 1009) {

                        SetVX((CheckFlag(1) ? -1 : 1) * SWORD_FISH_VX_HIGH);
                        SetVY(SWORD_FISH_VY_HIGH);
                    }
                }
                break;

            case 1003:
                if (this.ModifyTimer(1) > 7) {

                    this.StateMachineChangeState(0, 1004, 0);
                }
                break;

            case 1004:
            case 1006:
            case 1011:
                if (IsAnimOver()) {

                    if (_subState == 1006) {

                        this.Remove(true);
                    }
                    else {

                        if (m_params[9] == 2) {

                            this.StateMachineChangeState(0, 1010, 0);
                        }
                        else {

                            this.StateMachineChangeState(0, 1000, 0);
                        }
                        this.m_timer = m_params[11];

                        if (m_params[12] != 0) {

                            this.m_x = s_HeroStartSlidePosX;
                            this.m_px = FixedMath.Math_FixedPointToInt(this.m_x);
                        }
                        else {

                            this.SetFlipX(!this.CheckFlag(1));
                        }
                    }
                }
                break;

            case 1007:
            case 1008:
                this.m_vy += SWORD_FISH_JUMP_AX;

                if (this.m_vy > INAIR_MAX_VY) {

                    this.m_vy = INAIR_MAX_VY;
                }

                if (this.m_y >= s_HeroStartSlidePosY - FixedMath.Math_IntToFixedPoint(32)) {

                    this.m_y = s_HeroStartSlidePosY;
                    this.m_py = FixedMath.Math_FixedPointToInt(this.m_y);
                    this.StateMachineChangeState(0, 1011, 0);
                }
                break;
        }
    }

    private boolean IsFaceToFlipX(Actor p_mc) {

        if (p_mc.m_px > this.m_px == this.CheckFlag(1)) {

            return true;
        }
        return false;
    }

    private void UpdateShark() {

        switch (_subState) {

            case 1002:
            {
                if (this.m_linkActor == null) {

                    this.m_linkActor = Actor.CreateDynamicActor(15, 7, this.m_px, m_params[8] == 1 ?
                            s_camY + 480 : s_camY + 170, 0, 0, 0);

                    this.m_linkActor.m_zOrderDraw = 150;
                    ActorLists_UpdateDrawList(this.m_linkActor);
                }

                if (this.IsTimeOverDT()) {

                    this.StateMachineChangeState(0, m_params[8] == 1 ? 1004 : 1003, 0);
                    this.SetPos(this.m_linkActor.m_x, this.m_linkActor.m_y - (m_params[8] == 0 ?
                            FixedMath.Math_IntToFixedPoint(70) : 0));
                    this.m_linkActor.Remove(true);
                    this.m_linkActor = null;
                }
                break;
            }

            case 1003:
            case 1004:
            {
                if (m_params[9] != 0) {

                    this.m_vy = -FPS_AI * FixedMath.Math_IntToFixedPoint(m_params[9]);

                    if (s_crtHero.CheckExFlag(128)) {

                        this.m_vy = -this.m_vy;
                    }
                }
                else {

                    this.m_vy = this.AddAndLimitVelocity(this.m_vy, SHARK_ATTACK_AX, SHARK_ATTACK_VX_MAX, m_params[8] == 1);
                }

                if (IsRectCrossing(this.m_rect, s_crtHero.m_rect)) {

                    this.enemyDoAttackAI(s_MCBoat);
                }

                if ((this.m_rect[1] < s_camY - 70)
                || (this.m_rect[3] > s_camY + 480 + 70)) {

                    this.Remove(true);
                }
                break;
            }
        }
    }
}
