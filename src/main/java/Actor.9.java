final class Actor implements Constants {
    
    private int _state;//state machine
    public int _subState;//state machine
    public int m_dir;
    public static Actor[] s_objMatrix;
    Actor m_nextAI;
    static Actor s_rootAI;
    int m_type;
    int m_x;
    int m_y;
    int m_px;
    int m_py;
    int m_vx;
    private int m_vy;
    int m_flags;
    short[] m_params;
    private long m_timer;
    AnimPlayer m_animationPlayer;
    static Actor s_crtHero;
    public Actor m_linkActor;
    public int[] m_rect;
    private int[] m_rectTopView;
    private int[] m_rectAtt;
    
    
    private void CheckBlockHero(Actor actor) {
        if (actor._subState == 54) {
            return;
        }
        int[] rect = this.m_rect;
        int n = 0;
        n = rect[3] - rect[1];
        if (IsTopView()) {
            n = 32;
        }
        if (this.m_type == 7) {
            n = this.m_rect[3] - this.m_rect[1];
        }
        else if (this.m_type == 11) {
            if (actor.m_vy != 0) {
                n = 96;
            }
        }
        else if (this.m_type == 27 && this._subState == 1021) {
            n = actor.m_rect[3] - actor.m_rect[1];
        }
        if (!IsRectCrossing(actor.m_rect, this.m_rect)) {
            return;
        }
        int abs = Math.abs(this.CheckEgyptPublicStonePole(true) ? actor.m_rect[1] : (actor.m_py - this.m_py));
        if (abs < n) {
            if (this.m_type == 41 && this._subState == 1010 && actor.m_py > this.m_py && actor.m_vy < 0) {
                actor.m_py = this.m_py + n;
                actor.m_x = Fixed.Math_IntToFixedPoint(actor.m_px);
                actor.m_y = Fixed.Math_IntToFixedPoint(actor.m_py);
                actor.GetRect();
            }
            else {
                if (actor.m_px <= this.m_px && (actor.m_vx > 0 || this.m_vx < 0)) {
                    final int physicsState = GetPhyByTile(actor.m_px / 32, (actor.m_rect[3] + 1) / 32);
                    final int physicsState2 = GetPhyByTile(actor.m_px / 32 - 1, (actor.m_rect[3] + 1) / 32);
                    if (physicsState != 13 && physicsState != 14 && (physicsState != 2 || physicsState2 != 14)) {
                        if (physicsState == 6) {
                            actor.m_py += Math.abs(this.m_rect[0] - actor.m_rect[2] + 1);
                            actor.SetVY(1);
                        }
                    }
                    else {
                        actor.m_py += (Math.abs(this.m_rect[0] - actor.m_rect[2] + 1) >> 1);
                        actor.SetVY(1);
                    }
                    actor.m_px = this.m_rect[0] - (actor.m_rect[2] - actor.m_px) + 1;
                    if ((this.m_type != 8 || actor._state != 131072 || actor._subState < 100 || actor._subState > 101) && this.m_type != 11) {
                        actor.SetVX(0);
                    }
                }
                else if (actor.m_px > this.m_px && (actor.m_vx < 0 || this.m_vx > 0)) {
                    final int physicsState = GetPhyByTile(actor.m_px / 32, (actor.m_rect[3] + 1) / 32);
                    final int physicsState2 = GetPhyByTile(actor.m_px / 32 - 1, (actor.m_rect[3] + 1) / 32);
                    if (physicsState != 12 && physicsState != 11 && (physicsState != 2 || physicsState2 != 11)) {
                        if (physicsState == 5) {
                            actor.m_py += Math.abs(this.m_rect[2] - actor.m_rect[0] - 1);
                            actor.SetVY(1);
                        }
                    }
                    else {
                        actor.m_py += (Math.abs(this.m_rect[2] - actor.m_rect[0] - 1) >> 1);
                        actor.SetVY(1);
                    }
                    actor.m_px = this.m_rect[2] + (actor.m_px - actor.m_rect[0]) - 1;
                    if ((this.m_type != 8 || actor._state != 131072 || actor._subState < 100 || actor._subState > 101) && this.m_type != 11) {
                        actor.SetVX(0);
                    }
                }
                else if (this.CheckEgyptPublicStonePole(true)) {
                    if (actor.m_py > this.m_py && actor.m_vy < 0) {
                        actor.m_py = this.m_py + (this.m_rect[3] - this.m_rect[1]) + (GetBoxMiddleY2(actor.m_rect) << 1);
                        actor.SetVY(0);
                    }
                    else if (this.m_vy > 0 && actor.m_py > this.m_py && actor.m_vy == 0) {
                        actor.SendMessage(1, this);
                    }
                }
                actor.m_x = Fixed.Math_IntToFixedPoint(actor.m_px);
                actor.m_y = Fixed.Math_IntToFixedPoint(actor.m_py);
                actor.GetRect();
                if (actor._state == 65536 && actor._subState == 43) {
                    actor.StateMachineChangeState(131072, 45, 0);
                    if (this.m_type == 26 && this._subState >= 1000 && this._subState <= 1003) {
                        this.StateMachineChangeState(0, 1031, 0);
                        this.m_timer = 3000L;
                    }
                }
                if (!IsTopView()) {
                    return;
                }
                if (actor.m_py <= this.m_py && actor.m_vy > 0) {
                    actor.m_py = this.m_py - n;
                }
                else if (actor.m_py > this.m_py && actor.m_vy < 0) {
                    actor.m_py = this.m_py + n;
                }
                actor.m_y = Fixed.Math_IntToFixedPoint(actor.m_py);
            }
        }
    }
    
    private boolean CheckBlockHeroInTopView(final Actor actor) {
        if (actor._subState == 54) {
            return false;
        }
        final int n = actor.m_rectTopView[3] - actor.m_rectTopView[1];
        final int[] rectTopView = this.m_rectTopView;
        final int n2 = rectTopView[0];
        final int n3 = rectTopView[1];
        final int n4 = rectTopView[3];
        if (Actor.IsRectCrossing(actor.m_rectTopView, this.m_rectTopView)) {
            if (IsEdgeMove(this.m_rectTopView, actor)) {
                return false;
            }
            boolean b = false;
            if (actor.m_px < n2 && actor.m_py < n4 + n && (actor.m_vx > 0 || this.m_vx < 0)) {
                b = true;
                actor.m_px = n2 - (actor.m_rectTopView[2] - actor.m_rectTopView[0]) / 2;
            }
            else if (actor.m_px > this.m_rectTopView[2] && actor.m_py < n4 + n && (actor.m_vx < 0 || this.m_vx > 0)) {
                actor.m_px = this.m_rectTopView[2] + (actor.m_rectTopView[2] - actor.m_rectTopView[0]) / 2;
                b = true;
            }
            if (b) {
                actor.m_x = Fixed.Math_IntToFixedPoint(actor.m_px);
                actor.GetRect();
            }
        }
        if (Actor.IsRectCrossing(actor.m_rectTopView, this.m_rectTopView)) {
            if (IsEdgeMove(this.m_rectTopView, actor)) {
                return false;
            }
            final int math_FixedPointToInt = Fixed.Math_FixedPointToInt(actor.m_vy);
            final int n5 = actor.m_py - Fixed.Math_FixedPoint_Multiply(math_FixedPointToInt, GameState.s_velocityRate);
            if (actor.m_py > n3 && n5 < this.m_py && actor.m_px < this.m_rectTopView[2] + 20 && actor.m_px > this.m_rectTopView[0] - 20 && (actor.m_vy > 0 || this.m_vy < 0)) {
                actor.m_py = n3;
            }
            else {
                final int n6 = actor.m_py - Fixed.Math_FixedPoint_Multiply(math_FixedPointToInt, GameState.s_velocityRate);
                if (actor.m_py < n4 + n && n6 > this.m_py && actor.m_rectTopView[0] < this.m_rectTopView[2] && actor.m_rectTopView[2] > this.m_rectTopView[0] && (actor.m_vy < 0 || this.m_vy > 0)) {
                    actor.m_py = n4 + n;
                }
            }
            actor.m_y = Fixed.Math_IntToFixedPoint(actor.m_py);
            return true;
        }
        return false;
    }
    
    private static boolean IsEdgeMove(final int[] array, final Actor actor) {
        return (array[0] == actor.m_rectTopView[2] && actor.m_vy != 0) || (array[2] == actor.m_rectTopView[0] && actor.m_vy != 0) || (array[1] == actor.m_rectTopView[3] && actor.m_vx != 0) || (array[3] == actor.m_rectTopView[1] && actor.m_vx != 0);
    }
    
    private void updateTemporaryCreater() {
        switch (this._subState) {
            case 1000: {}
            case 1001: {
                if (Actor.IsRectCrossing(this.m_rectAtt, Actor.s_crtHero.m_rect)) {
                    if (!Actor.s_crtHero.CheckExFlag(128) && !Actor.s_crtHero.CheckExFlag(256)) {
                        Actor.s_crtHero.SendMessage(1, this);
                    }
                    this.StateMachineGotoNextState(-1, 0);
                    break;
                }
                if (Actor.s_crtHero.m_linkActor != null && Actor.IsRectCrossing(this.m_rectAtt, Actor.s_crtHero.m_linkActor.m_rect)) {
                    this.StateMachineGotoNextState(-1, 0);
                    break;
                }
                if (IsTopView() && this._state == 393216) {
                    if (GetPhyByTile(this.m_px / 32, this.m_py / 32) == 2) {
                        this.StateMachineGotoNextState(-1, 0);
                    }
                }
                else if (GetPhyByTile(this.m_px / 32, this.m_py / 32) >= 1 && GetPhyByTile(this.m_px / 32, this.m_py / 32) != 8 && GetPhyByTile(this.m_px / 32, this.m_py / 32) != 4) {
                    this.StateMachineGotoNextState(-1, 0);
                }
                if (this._subState == 1001) {
                    this.SetVY(this.m_vy + Constants.SPEARS_FLY_EGYPT_AY);
                    break;
                }
                break;
            }
            default:
                break;
        }
    }
    
    private void updateFateEnemy() {
        if (IsTopView()) {
            this._state = 393216;
            this.CheckEnvironmentTopView();
            switch (this._subState) {
                default: {
                    if (this._subState == 1031) {
                        this.dealWithEnemyFlyCollisionDoor();
                        break;
                    }
                    if (this._subState == 1005 && this.IsTimeOverDT()) {
                        this.StateMachineChangeState(0, 1032, 0);
                        break;
                    }
                    break;
                }
                case 1000:
                case 1001:
                case 1003:
                case 1007:
                case 1008:
                case 1032: {
                    this.updateSoldier();
                    break;
                }
            }
            if (this._subState == 1000 || this._subState == 1001 || this._subState == 1005) {
                this.EnemyCheckBeAttacked(Actor.s_crtHero);
            }
            if (this._subState != 1007 && this._subState != 1008) {
                this.CheckBlockHero(Actor.s_crtHero);
            }
            if (this._subState == 1002 || this._subState == 1006) {
                this.setSpeedTopView(Constants.FATE_ENEMY_HURT_VX, this.m_dir);
                this.dealWithEnemyFlyCollisionDoor();
            }
            return;
        }
        switch (this._subState) {
            case 1011:
            case 1008: {
                final int[] array = new int[4];
                final int n = Fixed.Math_FixedPointToInt(Fixed.Math_FixedPoint_Multiply(Actor.s_crtHero.m_vy, GameState.s_velocityRate)) >> 1;
                array[0] = Actor.s_crtHero.m_rect[0];
                array[1] = Actor.s_crtHero.m_rect[1] + n;
                array[2] = Actor.s_crtHero.m_rect[2];
                array[3] = Actor.s_crtHero.m_rect[3] + n;
                if (IsRectCrossing(this.m_rect, array) && Actor.s_crtHero.m_vy > 0 && Actor.s_crtHero.m_px > this.m_rect[0] && Actor.s_crtHero.m_px < this.m_rect[2]) {
                    this.StateMachineGotoNextState(-1, 0);
                    Actor.s_crtHero.m_px = this.m_rect[0] + this.m_rect[2] >> 1;
                    Actor.s_crtHero.m_py = this.m_rect[1] + 1;
                    Actor.s_crtHero.SetPos(Fixed.Math_IntToFixedPoint(Actor.s_crtHero.m_px), Fixed.Math_IntToFixedPoint(Actor.s_crtHero.m_py));
                    Actor.s_crtHero.StateMachineChangeState(131072, 109, 0);
                    break;
                }
                break;
            }
        }
    }
    
    private void MCBoatDoCounterAttack() {
    }
    
    private static int GetMatrixAnim(final Actor actor, int n, final int n2, final int n3, final int n4) {
        final int n5 = -1;
        if (actor.m_dir == 0 || actor.m_dir == 1) {
            Actor.s_objMatrix[n4].ClearFlag(1);
            if (n == 2) {
                Actor.s_objMatrix[n4].SetFlag(1);
            }
        }
        if (actor._subState != 1000 && actor._subState != 1001) {
            return n5;
        }
        if ((n & 0x1) == 0x0) {
            n = n2;
            if (actor._subState == 1001) {
                n = n3;
            }
        }
        else {
            n = n2;
            if (actor._subState == 1001) {
                n = n3;
            }
            n = n + 1;
        }
        if (actor.m_dir >= 2) {
            if (n4 == 3 || n4 == 5) {
                n = n2;
                if (actor._subState == 1001) {
                    n = n3;
                }
                n = n + 1;
            }
            else {
                n = n2;
                if (actor._subState == 1001) {
                    n = n3;
                }
            }
        }
        return n;
    }
    
    private static void InitMatrixSoliderPos(final Actor leader, final int newState) {
        if (leader == null) {
            return;
        }
        final short n = leader.m_params[8];
        final short n2 = leader.m_params[9];
        final int n3 = n / 2;
        final int n4 = n2 / 2;
        for (int n5 = 0; n5 < n; ++n5) {
            for (int n6 = 0; n6 < n2; ++n6) {
                final Actor actor = Actor.s_objMatrix[n5 * n + n6];
                if (actor != null) {
                    if (actor.m_linkActor != null) {
                        actor.m_linkActor = null;
                    }
                    actor.m_py = leader.m_py + (n5 - n3) * 70;
                    actor.m_px = leader.m_px + (n6 - n4) * 70;
                    actor.m_x = Fixed.Math_IntToFixedPoint(actor.m_px);
                    actor.m_y = Fixed.Math_IntToFixedPoint(actor.m_py);
                    actor.ChangeStateCustomized(393216, newState);
                    actor.m_dir = leader.m_dir;
                    actor.m_flags = leader.m_flags;
                    if (Actor.s_objMatrix != null) {
                        for (int j = 0; j < Actor.s_objMatrix.length; ++j) {
                            if (Actor.s_objMatrix[j] != null) {
                                final int column = j % 3;
                                int n8;
                                if (Actor.s_objMatrix[j].m_dir != 2 && Actor.s_objMatrix[j].m_dir != 3) {
                                    n8 = ((Actor.s_objMatrix[j].m_dir == 0) ? GetMatrixAnim(leader, column, 146, 148, j) : GetMatrixAnim(leader, column, 142, 144, j));
                                }
                                else {
                                    n8 = GetMatrixAnim(leader, column, 138, 140, j);
                                }
                                if (n8 != -1) {
                                    Actor.s_objMatrix[j].SetAnim(n8, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    private static Actor GetFinalBossNextWayPoint(final int n, final int n2) {
        final int math_Rand = Fixed.Math_Rand(0, n);
        Actor actor = Actor.s_rootAI;
        int n3 = 0;
        while (actor != null) {
            boolean b = false;
            if (n2 == 0) {
                if (actor.m_type == 64 && actor.m_params[12] == 0 && actor.m_params[13] == 1) {
                    b = true;
                }
            }
            else if (actor.m_type == 20) {
                b = true;
            }
            if (b) {
                if (math_Rand == n3) {
                    return actor;
                }
                ++n3;
            }
            actor = actor.m_nextAI;
        }
        return null;
    }
    
    private boolean IsTopViewAnimMatch(final int n, final int n2) {
        final int anim = this.m_animationPlayer.GetAnim();
        return anim >= n && anim <= n2;
    }
}
