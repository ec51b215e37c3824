final class Actor implements GameConstants {
    private int             _state;
    public int              _subState;

    public int              m_dir;

    private static int[]    ENEMY_HURT                         = { 10, 10 };

    private static int[]    m_RectMatrix;

    public static Actor[]   s_objMatrix;

    public static Actor     s_objFinalBoss;

    private static Actor    s_objEscapeWayPoint;

    private static int[]    Crash_Dir                          = { 4, 0, 5, 2, -1, 3, 6, 1, 7 };

    static int              s_camX;

    private static Actor    s_heroPotteryJar;

    private static int      s_heroPhyLeft;
    private static int      s_heroPhyRight;

    private static boolean  s_faceWallLeft;
    
    private static boolean  s_faceWallRight;

    Actor                   m_nextAI;
    static Actor            s_rootAI;

    int                     m_type;

    int                     m_x;
    int                     m_y;

    int                     m_px;
    int                     m_py;

    int                     m_vx;

    private int             m_vy;

    int                     m_zOrderDraw;

    short[]                 m_params;

    int[]                   m_tempParams;

    private int             m_scale;

    private long            m_timer;

    private int             m_frameCount;

    AnimationPlayer         m_animationPlayer;

    int                     m_blood                            = 0;

    static Actor            s_crtHero;

    public Actor            m_linkActor;

    public int[]            m_rect;

    private int[]           m_rectTopView;

    private int[]           m_rectAtt;

    private int             m_scrRange                         = 1;

    private void updateSoldier()
    {
        if(CheckFlag(4) != IsTopView())
        {
            if(_subState != 1022)
            {
                StopMove();
            }
            return;
        }
        
        if(IsTopView() && _state == 393216)
        {
            if(m_type != 26 && m_params[11] != 0)
            {
                if(m_params[11] == 1)
                {
                    // spear thrower
                    switch(_subState)
                    {
                        case 1000:
                            if(IsTimeOverDT())
                            {
                                m_timer = 0;
                                ChangeStateCustomized(393216, 1004);
                                setAnimTopView(35, m_dir, 2);
                            }
                            break;
                        case 1004:
                            if(m_rectAtt[0] != m_rectAtt[2] && m_linkActor == null)
                            {
                                Actor spear = CreateDynamicActor(21, 74, m_rectAtt[0], m_rectAtt[1], 0, 0, 0);
                                spear.SetFlipX(CheckFlag(1));
                                spear.m_dir = m_dir;
                                spear.ChangeStateCustomized(393216, 1000);
                                spear.setAnimTopView(74, spear.m_dir, 0);
                                spear.setSpeedTopView(SPEARS_FLY_VX, m_dir);
                            }
                            if(IsAnimOver())
                            {
                                m_linkActor = null;
                                ChangeStateCustomized(393216, 1000);
                                setAnimTopView(0, m_dir, 2);
                                m_timer = 2000;
                            }
                            break;
                        default:
                            break;
                    }
                }
                else if(m_params[11] == -1)
                {
                    // soldier of the final boss matrix
                    switch(_subState)
                    {
                        case 1043:
                        case 1044:
                            if(_subState == 1044 && (IsRectCrossing(s_crtHero.m_rectTopView, m_rectTopView)
                                    || m_RectMatrix != null && IsRectCrossing(s_crtHero.m_rectTopView, m_RectMatrix))
                                    && !s_crtHero.CheckExFlag(128) && !s_crtHero.CheckExFlag(256))
                            {
                                s_crtHero.SendMessage(1, this);
                                return;
                            }
                            if(EnemyCheckBeAttacked(s_heroPotteryJar))
                            {
                                Actor boss = s_objFinalBoss;
                                if(boss != null)
                                {
                                    short rows = boss.m_params[8];
                                    short cols = boss.m_params[9];
                                    // scatter the whole matrix
                                    for(int i = 0; i < rows; i++)
                                    {
                                        for(int j = 0; j < cols; j++)
                                        {
                                            Actor soldier = s_objMatrix[i * rows + j];
                                            if(soldier != null)
                                            {
                                                soldier.ChangeStateCustomized(393216, 1045);
                                                soldier.m_dir = MathUtils.Math_Rand(0, 3);
                                                soldier.setAnimTopView(23, soldier.m_dir, 2);
                                                soldier.setSpeedTopView(MATRIX_SOLDIER_HIT_FLY_SPD
                                                        - MathUtils.Math_Rand(MATRIX_SOLDIER_HIT_FLY_SPD_MIN, MATRIX_SOLDIER_HIT_FLY_SPD_MAX),
                                                        Crash_Dir[i * rows + j]);
                                            }
                                        }
                                    }
                                    boss.StateMachineChangeState(0, 1002, 0);
                                    boss.setAnimTopView(30, boss.m_dir, 2);
                                    boss.m_params[11] = -1;
                                    boss.m_linkActor = null;
                                    s_objEscapeWayPoint = null;
                                    boss.m_timer = 8000;
                                }
                                return;
                            }
                            break;
                        case 1045:
                            if(IsAnimOver())
                            {
                                StopMove();
                                ChangeStateCustomized(393216, 1046);
                                setAnimTopView(56, m_dir, 0);
                            }
                            break;
                        default:
                            break;
                    }
                    return;
                }
            }
            else
            {
                CheckEnvironmentTopView();
                switch(_subState)
                {
                    case 1000:
                    {
                        StopMove();
                        
                        int dx = s_crtHero.m_x - m_x;
                        int dy = s_crtHero.m_y - m_y;
                        
                        m_dir = getDirFromXY(dx, dy);
                        
                        if(CheckExFlag(512))
                        {
                            if(m_blood <= ENEMY_HURT[Game.s_difficulty])
                            {
                                m_timer = 0;
                            }
                        }
                        if(IsTimeOverDT())
                        {
                            ChangeStateCustomized(393216, 1001);
                            dealWithEnemyIdleTopView();
                        }
                        break;
                    }
                    case 1001:
                        dealWithEnemyWalkTopView();
                        break;
                    case 1002:
                        StopMove();
                        if(IsAnimOver())
                        {
                            ChangeStateCustomized(393216, 1000);
                            
                            int dx = s_crtHero.m_x - m_x;
                            int dy = s_crtHero.m_y - m_y;
                            
                            m_dir = getDirFromXY(dx, dy);
                            
                            if(m_type == 61)
                            {
                                setAnimTopView(3, m_dir, 0);
                                m_timer = MathUtils.Math_Rand(500, 1000);
                            }
                            else
                            {
                                setAnimTopView(3, m_dir, 0);
                                m_timer = MathUtils.Math_Rand(500, 1000);
                            }
                        }
                        break;
                    case 1003:
                    {
                        StopMove();
                        
                        enemyDoAttackAI(s_crtHero);
                        if(IsAnimOver())
                        {
                            ChangeStateCustomized(393216, 1000);
                            
                            int dx = s_crtHero.m_x - m_x;
                            int dy = s_crtHero.m_y - m_y;
                            
                            m_dir = getDirFromXY(dx, dy);
                            
                            if(m_type == 61)
                            {
                                setAnimTopView(0, m_dir, 0);
                                
                                if(CheckExFlag(512))
                                { 
                                    m_timer = MathUtils.Math_Rand(500, 1000);
                                }
                                else
                                {
                                    m_timer = MathUtils.Math_Rand(1000, 1500);
                                }
                            }
                            else if(m_type == 6)
                            {
                                setAnimTopView(0, m_dir, 0);
                                
                                if(CheckExFlag(512))
                                {
                                    m_timer = MathUtils.Math_Rand(500, 1000);
                                }
                                else
                                {
                                    m_timer = MathUtils.Math_Rand(1000, 1500);
                                }
                            }
                            else if(m_type == 26)
                            {
                                setAnimTopView(2, m_dir, 0);
                                
                                if(CheckExFlag(512))
                                {
                                    m_timer = MathUtils.Math_Rand(500, 1000);
                                }
                                else
                                {
                                    m_timer = MathUtils.Math_Rand(1000, 1500);
                                }
                            }
                            SetExFlag(16);
                        }
                        break;
                    }
                    case 1028:
                        
                        if(IsAnimOver())
                        {
                            int nextState = MathUtils.Math_Rand(0, 100) < 50 ? 1029 : 1030;
                            ChangeStateCustomized(393216, nextState);
                            
                            SetAnim(nextState == 1029 ? 114 : 115, 2);
                            m_zOrderDraw = 98;
                            ActorLists_UpdateDrawList(this);
                            break;
                        }
                        else
                        {
                            break;
                        }
                        
                    case 1029:
                    case 1030:
                        
                        if(IsAnimOver())
                        {
                            ChangeStateCustomized(393216, 1002);
                            
                            m_dir = getDirFromXY(MathUtils.Math_IntToFixedPoint(m_params[2]) - m_x,
                                    MathUtils.Math_IntToFixedPoint(m_params[3]) - m_y);
                            
                            setAnimTopView(32, m_dir, 0);
                            SetExFlag(512);
                            break;
                        }
                        else
                        {
                            break;
                        }
                        
                    case 1031:
                    case 1032:
                    case 1033:
                        
                        Actor self = this;
                        
                        switch(_subState)
                        {
                            case 1031:
                                self.StopMove();
                                if(self.IsAnimOver())
                                {
                                    self.ChangeStateCustomized(393216, 1032);
                                    
                                    if(self.m_type == 61)
                                    {
                                        self.setAnimTopView(26, self.m_dir, 2);
                                    }
                                    else if(self.m_type == 6)
                                    {
                                        self.setAnimTopView(120, self.m_dir, 2);
                                    }
                                    else if(self.m_type == 26)
                                    {
                                        self.setAnimTopView(32, self.m_dir, 2);
                                    }
                                }
                                break;
                            case 1032:
                                self.StopMove();
                                if(self.IsAnimOver())
                                {
                                    self.ChangeStateCustomized(393216, 1000);
                                    
                                    if(self.m_type == 61)
                                    {
                                        self.setAnimTopView(0, self.m_dir, 0);
                                        if(self.CheckExFlag(512))
                                        {
                                            self.m_timer = MathUtils.Math_Rand(500, 1000);
                                        }
                                        else
                                        {
                                            self.m_timer = MathUtils.Math_Rand(1000, 1500);
                                        }
                                    }
                                    else if(self.m_type == 6)
                                    {
                                        self.setAnimTopView(0, self.m_dir, 0);
                                        if(self.CheckExFlag(512))
                                        {
                                            self.m_timer = MathUtils.Math_Rand(500, 1000);
                                        }
                                        else
                                        {
                                            self.m_timer = MathUtils.Math_Rand(1000, 1500);
                                        }
                                    }
                                    else if(self.m_type == 26)
                                    {
                                        self.setAnimTopView(2, self.m_dir, 0);
                                        if(self.CheckExFlag(512))
                                        {
                                            self.m_timer = MathUtils.Math_Rand(500, 1000);
                                        }
                                        else
                                        {
                                            self.m_timer = MathUtils.Math_Rand(1000, 1500);
                                        }
                                    }
                                }
                                break;
                            case 1033:
                                
                                self.dealWithEnemyFlyCollisionDoor();
                                if(self.IsAnimOver())
                                {
                                    self.ChangeStateCustomized(393216, 1031);
                                    
                                    if(self.m_type == 61)
                                    {
                                        self.setAnimTopView(43, self.m_dir, 2);
                                    }
                                    else
                                    {
                                        self.setAnimTopView(117, self.m_dir, 2);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                
                if(_subState == 1000 || _subState == 1001)
                {
                    if(CheckObjectInSight(s_crtHero) && !CheckExFlag(512))
                    {
                        if(m_type != 26)
                        {
                            ChangeStateCustomized(393216, 1002);
                            int dx = s_crtHero.m_x  - m_x;
                            int dy = s_crtHero.m_y - m_y;
                            
                            m_dir = getDirFromXY(dx, dy);
                            
                            if(m_type == 61)
                            {
                                setAnimTopView(37, m_dir, 2);
                            }
                            else
                            {
                                setAnimTopView(32, m_dir, 2);
                            }
                        }
                        SetExFlag(512);
                    }
                    else if(!CheckObjectInSight(s_crtHero) && CheckExFlag(512))
                    {
                        ChangeStateCustomized(393216, 1000);
                        ClearExFlag(512);
                        
                        if(m_type == 61)
                        {
                            setAnimTopView(0, m_dir, 0);
                            m_timer = MathUtils.Math_Rand(1000, 1500);
                        }
                        else if(m_type == 6)
                        {
                            setAnimTopView(0, m_dir, 0);
                            m_timer = MathUtils.Math_Rand(1000, 1500);
                        }
                        else if(m_type == 26)
                        {
                            setAnimTopView(2, m_dir, 0);
                            m_timer = MathUtils.Math_Rand(1000, 1500);
                        }
                    }
                }
            }
            
            switch(_subState)
            {
                case 1005:
                    
                    setSpeedTopView(ENEMY_SOLDIER_HURT_VX, m_dir);
                    
                    if(IsAnimOver())
                    {
                        ChangeStateCustomized(393216, 1000);
                        setAnimTopView(0, m_dir, 2);
                        m_timer = 2000;
                        StopMove();
                    }
                    break;
                case 1007:
                
                    // grow for a few frames, then shrink back
                    if(m_frameCount++ < 8)
                    {
                        m_scale = m_scale + 25;
                    }
                    else
                    {
                        m_scale = m_scale - 25;
                        if(m_scale <= 100)
                        {
                            m_zOrderDraw = 98;
                            ActorLists_UpdateDrawList(this);
                        }
                    }
                    
                    if(m_scale < 100)
                    {
                        m_scale = 100;
                    }
                    
                    if(m_vy != 0)
                    {
                        Actor other = s_rootAI;
                        while(other != null)
                        {
                            if(other.CheckFlag(4096) && other.m_type == 41
                                    && (other.m_params[10] == 3 || other.m_params[10] == 8
                                    || other.m_params[10] == 11 || other.m_params[10] == 14 || other.m_params[10] == 15)
                                    && IsRectCrossing(other.m_rect, m_rectTopView)
                                    && (getDirFromXY(other.m_x - m_x, other.m_y - m_y) == 0 && m_vy < 0
                                    || getDirFromXY(other.m_x - m_x, other.m_y - m_y) == 1 && m_vy > 0))
                            {
                                StopMove();
                                break;
                            }
                            
                            other = other.m_nextAI;
                        }
                    }
                    
                    if(IsAnimOver())
                    {
                        StopMove();
                        m_scale = 0;
                        m_zOrderDraw = 98;
                        
                        if(m_type == 61)
                        {
                            ChangeStateCustomized(393216, 1008);
                        
                            setAnimTopView(15, m_dir, 2);
                        
                            break;
                        }
                        else
                        {
                            if(m_type == 6)
                            {
                                ChangeStateCustomized(393216, 1008);
                                setAnimTopView(18, m_dir, 2);
                                break;
                            }
                            if(m_type == 26)
                            {
                                ChangeStateCustomized(393216, 1008);
                                setAnimTopView(26, m_dir, 2);
                            }
                        }
                        
                    }
                    break;
                case 1008:
                    if(IsAnimOver())
                    {
                        Actor self = this;
                        self.Remove(true);
                    }
                    break;
                default:
                    break;
            }
            
            if(m_type != 26)
            {
                EnemyCheckBeAttacked(s_crtHero);
                
                if(_subState != 1007 && _subState != 1008 && _subState != 1016 && _subState != 1017 && _subState != 1005 && _subState != 1006)
                {
                    CheckBlockHero(s_crtHero);
                }
            }
            return;
        }
        
        if(m_params[11] != 0 && m_params[11] != 1 && m_params[11] != 7 && m_params[11] != 8)
        {
            if(m_params[11] == 2)
            {
                // jar dropper
                int distX = Math.abs(s_crtHero.m_px - m_px);
                int distY = Math.abs(s_crtHero.m_py - m_py);
                    
                switch(_subState)
                {
                    case 1011:
                        
                        if(s_crtHero.m_px > m_px)
                        {
                            SetFlipX(false);
                        }
                        else if(s_crtHero.m_px < m_px)
                        {
                            SetFlipX(true);
                        }
                        
                        if(distX <= 110 && (distY < 32 || s_crtHero.m_py < m_py))
                        {
                            StateMachineChangeState(0, 1014, 0);
                            return;
                        }
                        if(IsTimeOverDT() && s_crtHero.m_py > m_py)
                        {
                            if(m_linkActor == null)
                            {
                                StateMachineChangeState(0, 1012, 0);
                            }
                        }
                        break;
                    case 1012:
                    case 1013:
                        
                        if(m_rectAtt[0] != m_rectAtt[2])
                        {
                            if(m_linkActor == null)
                            {
                                m_linkActor = CreateDynamicActor(6, 84, m_rectAtt[0], m_rectAtt[1], 0, 0, 15);
                                m_linkActor.m_params[11] = 2;
                                m_linkActor.StateMachineChangeState(0, 1016, 0);
                                m_linkActor.SetFlipX(CheckFlag(1));
                                if(_subState == 1013)
                                {
                                    int jarVX = MathUtils.Math_Rand(ENEMY_SOLDIER_DROP_JAR_MIN_VX, ENEMY_SOLDIER_DROP_JAR_MAX_VX);
                                    
                                    m_linkActor.SetVX(CheckFlag(1) ? -jarVX : jarVX);
                                    
                                    m_linkActor.m_animationPlayer.SetAnim(99, 1);
                                }
                                // find the first ground tile below the jar
                                int groundTileY;
                                for(groundTileY = m_linkActor.m_py / 32; GetPhyByTile(m_linkActor.m_px / 32, groundTileY) != 2; groundTileY++);
                                m_linkActor.m_linkActor = CreateDynamicActor(23, 11, m_linkActor.m_px, groundTileY << 5, 0, 0, 0);
                            }
                        }
                        
                        if(IsAnimOver())
                        {
                            m_linkActor =  null;
                        }
                        break;
                    case 1014:
                        
                        if(s_crtHero.m_px > m_px)
                        {
                            SetFlipX(false);
                        }
                        else if(s_crtHero.m_px < m_px)
                        {
                            SetFlipX(true);
                        }
                        
                        if(distX > 110 || (distY > 32 && s_crtHero.m_py > m_py))
                        {
                            if(m_animationPlayer.GetFrame() >= m_animationPlayer.GetNbFrame() - 1)
                            {
                                StateMachineGotoNextState(-1, 0);
                            }
                        }
                        break;
                    case 1016:
                        m_vy = Math.abs(m_vy) > ENEMY_SOLDIER_DROP_JAR_MAX_VY ? m_vy : AddAndLimitVelocity(m_vy, ENEMY_SOLDIER_DROP_JAR_AY, ENEMY_SOLDIER_DROP_JAR_MAX_VY, false);
                        
                        if(m_vx != 0)
                        {
                            m_vx = reduceAndLimitVelocityx(m_vx, ENEMY_SOLDIER_DROP_JAR_AX, 0, CheckFlag(1));
                        }
                        
                        if(!enemyDoAttackAI(s_crtHero)
                                && (GetPhyByTile(m_px / 32, (m_py + MathUtils.Math_FixedPointToInt(MathUtils.Math_FixedPoint_Multiply(m_vy, Game.s_velocityRate) >> 1)) / 32) < 1
                                || GetPhyByTile(m_px / 32, (m_py + MathUtils.Math_FixedPointToInt(MathUtils.Math_FixedPoint_Multiply(m_vy, Game.s_velocityRate) >> 1)) / 32) == 1))
                        {
                            break;
                        }
                        
                        StateMachineGotoNextState(-1, 0);
                        break;
                    case 1019:
                        
                        enemyDoAttackAI(s_crtHero);
                        if(IsTimeOverDT())
                        {
                            StateMachineGotoNextState(-1, 0);
                        }
                        break;
                    default:
                        break;
                }
                
                if(_subState != 1011 && _subState != 1019)
                {
                    m_timer = 3000;
                }
                
                EnemyCheckBeAttacked(s_crtHero);
            }
            else
            {
                if(m_params[11] == 4)
                {
                    // knife thrower
                    switch(_subState)
                    {
                        case 1005:
                        case 1006:
                            
                            if(IsAnimOver())
                            {
                                StateMachineChangeState(0, 1020, 0);
                            }
                            EnemyCheckBeAttacked(s_crtHero);
                            break;
                        case 1020:
                            
                            GetRect();
                            if(m_rectAtt[0] != m_rectAtt[2] && m_linkActor == null)
                            {
                                m_linkActor = CreateDynamicActor(6, 95, m_rectAtt[0], m_rectAtt[1], 0, 0, 15);
                                m_linkActor.m_params[11] = 4;
                                m_linkActor.SetFlipX(CheckFlag(1));
                                m_linkActor.StateMachineChangeState(0, 1022, 0);
                                m_linkActor.m_scrRange = 2;
                            }
                            if(m_animationPlayer.GetFrame() == 0)
                            {
                                m_linkActor =  null;
                            }
                            
                            EnemyCheckBeAttacked(s_crtHero);
                            break;
                        case 1022:
                            
                            CheckEnvironment(true);
                            dealWithV();
                            
                            if(enemyDoAttackAI(s_crtHero))
                            {
                                return;
                            }
                            
                            if(CheckWall())
                            {
                                StateMachineGotoNextState(-1, 0);
                                return;
                            }
                            
                            if(!CheckFlag(4096))
                            {
                                Actor self = this;
                                self.Remove(true);
                            }
                            
                            if(!CheckLand())
                            {
                                StateMachineChangeState(0, 1026, 0);
                            }
                            break;
                        case 1026:
                            
                            if(enemyDoAttackAI(s_crtHero))
                            {
                                return;
                            }
                            
                            if(GetPhyByTile(m_px / 32, m_py / 32) >= 1)
                            {
                                StateMachineGotoNextState(-1, 0);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        else
        {
            CheckEnvironment(true);
            switch(_subState)
            {
                case 1000:
                    if(m_params[11] == 1 || m_params[11] == 8)
                    {
                        if(CheckExFlag(512))
                        {
                            if(s_crtHero.m_x <= m_x)
                            {
                                SetFlipX(true);
                            }
                            else
                            {
                                SetFlipX(false);
                            }
                            if(IsTimeOverDT())
                            {
                                if(m_params[11] == 8)
                                {
                                    StateMachineChangeState(0, 1042, 0);
                                }
                                else
                                {
                                    if(CheckExFlag(1) && CheckPlayerPos(s_crtHero) != 4)
                                    {
                                        StateMachineChangeState(0, 1004, 0);
                                        break;
                                    }
                                    StateMachineChangeState(0, 1003, 0);
                                }
                            }
                        }
                        break;
                    }
                    
                    if(!IsTimeOverDT())
                    {
                        break;
                    }
                    
                    if(CheckExFlag(512))
                    {
                        if(CheckPlayerPos(s_crtHero) == 4)
                        {
                            if(m_params[11] == 7)
                            {
                                StateMachineChangeState(0, 1037, 0);
                            }
                            else
                            {
                                StateMachineChangeState(0, 1003, 0);
                            }
                            break;
                        }
                        
                        if(s_crtHero.m_x <= m_x)
                        {
                            SetFlipX(true);
                        }
                        else
                        {
                            SetFlipX(false);
                        }
                        
                        int keepRange = 30;
                        if(m_params[11] == 7)
                        {
                            keepRange = 80;
                        }
                        
                        if(CheckExFlag(1))
                        {
                            StateMachineChangeState(0, 1004, 0);
                            break;
                        }
                        
                        if(MathUtils.Math_Abs(s_crtHero.m_py - m_py) > 32 && MathUtils.Math_Abs(s_crtHero.m_px - m_px) < keepRange)
                        {
                            break;
                        }
                        
                        if(m_params[11] == 7 && MathUtils.Math_Abs(s_crtHero.m_px - m_px) < 80)
                        {
                            SetVX(CheckFlag(1) ? ENEMY_SOLDIER_WALK_VX : -ENEMY_SOLDIER_WALK_VX);
                        }
                        else
                        {
                            SetVX(CheckFlag(1) ? -ENEMY_SOLDIER_WALK_VX : ENEMY_SOLDIER_WALK_VX);
                        }
                        
                        int tileX = MathUtils.Math_FixedPointToInt(m_x) / 32;
                        int tileY = (m_rect[3] + 1) / 32;
                        
                        int aheadTileX = m_vx > 0 ? tileX + 2 : tileX - 2;
                        
                        // don't walk off a ledge
                        if(GetPhyByTile(tileX, tileY) == 2 && GetPhyByTile(aheadTileX, tileY) == -1)
                        {
                            StopMove();
                        }
                        else
                        {
                            StateMachineChangeState(0, 1001, 0);
                        }
                        break;
                    }
                    
                    if(m_params[7] == m_params[8] && MathUtils.Math_Abs(m_px - m_params[2])
                            < MathUtils.Math_FixedPointToInt(MathUtils.Math_FixedPoint_Multiply(ENEMY_SOLDIER_WALK_VX, Game.s_velocityRate)))
                    {
                        if(s_crtHero.m_x <= m_x)
                        {
                            SetFlipX(true);
                        }
                        else
                        {
                            SetFlipX(false);
                        }
                        break;
                    }
                    
                    if(m_px > m_params[7])
                    {
                        if(CheckFlag(1) && s_faceWallLeft)
                        {
                            SetFlipX(false);
                        }
                        else if(m_px < m_params[8])
                        {
                            if(!CheckFlag(1) && s_faceWallRight)
                            {
                                SetFlipX(true);
                            }
                        }
                        else
                        {
                            SetFlipX(true);
                        }
                    }
                    else
                    {
                        SetFlipX(false);
                    }
                    StateMachineChangeState(0, 1001, 0);
                    break;
                case 1001:
                    
                    if(CheckExFlag(512))
                    {       
                        if(CheckPlayerPos(s_crtHero) == 4)
                        {
                            if(m_params[11] == 7)
                            {
                                StateMachineChangeState(0, 1037, 0);
                            }
                            else
                            {
                                StateMachineChangeState(0, 1003, 0);
                            }
                        }
                        else
                        {
                            if(s_crtHero.m_x <= m_x)
                            {
                                SetFlipX(true);
                            }
                            else
                            {
                                SetFlipX(false);
                            }
                            
                            if(m_params[11] == 7 && MathUtils.Math_Abs(s_crtHero.m_px - m_px) < 80)
                            {
                                if(!CheckFlag(1))
                                {
                                    SetVX(-Math.abs(m_vx));
                                }
                                else
                                {
                                    SetVX(Math.abs(m_vx));
                                }
                            }
                            else if(CheckFlag(1))
                            {
                                 SetVX(-Math.abs(m_vx));
                            }
                            else
                            {
                                SetVX(Math.abs(m_vx));
                            }
                            
                            int keepRange = 30;
                            
                            if(m_params[11] == 7)
                            {
                                keepRange = 80;
                            }
                                
                            if(MathUtils.Math_Abs(s_crtHero.m_py - m_py) > 32 && MathUtils.Math_Abs(s_crtHero.m_px - m_px) < keepRange)
                            {
                                StateMachineChangeState(0, 1000, 0);
                            }
                        }
                    }
                    else if(checkWalkRange(m_params[7], m_params[8]))
                    {
                        m_timer = CheckFlag(1) ? (long) m_params[9] : m_params[10];
                        StateMachineChangeState(0, 1000, 0);
                    }
                    
                    dealWithV();
                    
                    if(!IsTopView())
                    {
                        int tileX = m_px / 32;
                        int tileY  = m_py / 32 + 1;
                            
                        int phyHere = GetPhyByTile(tileX, tileY);
                        int phyAhead = GetPhyByTile(tileX + (m_vx >= 0 ? 1 : -1), tileY);
                        
                        if(phyHere == 2 && phyAhead != 2)
                        {
                            if(m_params[11] == 7)
                            {
                                StateMachineChangeState(0, 1037, 0);
                            }
                            else
                            {
                                StateMachineChangeState(0, 1000, 0);
                            }
                            
                            SetVX(0);
                        }
                    }
                    break;
                case 1003:
                    
                    enemyDoAttackAI(s_crtHero);
                    
                    m_timer = 1000;
                    break;
                case 1004:
                case 1042:
                    m_timer = 1000;
                    
                    if(IsAnimOver())
                    {
                        Actor spear = CreateDynamicActor(21, 74,
                                m_px + (CheckFlag(1) ? m_rect[0] - m_rect[2] : m_rect[2] - m_rect[0]), m_py - (m_rect[3] - m_rect[1]) * 3 / 4
                                        + 10, 0, 0, 0);
                        spear.SetFlipX(CheckFlag(1));
                        
                        if(_subState == 1042)
                        {
                            spear.StateMachineChangeState(0, 1001, 0);
                        }
                        else
                        {
                            spear.StateMachineChangeState(0, 1000, 0);
                        }
                        
                    }
                    break;
                case 1009:
                    if(m_scale != 0)
                    {
                        m_scale = m_scale + 30;
                        if(IsAnimOver())
                        {
                            Actor self = this;
                            self.Remove(true);
                        }
                    }
                    break;
                case 1010:
                    if(m_animationPlayer.GetFrame() >= 10 && m_animationPlayer.GetFrame() <= 11)
                    {
                        Actor bonus = CreateDynamicActor(16, 0, m_px, m_py - 80, 0, 0, 0);
                        bonus.m_zOrderDraw = 100;
                        ActorLists_UpdateDrawList(bonus);
                        bonus.m_vx = ((s_crtHero.CheckFlag(1) ? -1 : 1) * MathUtils.Math_Rand(ENEMY_SOLDIER_BONUS_DROP_VX_MIN_SIDEVIEW, ENEMY_SOLDIER_BONUS_DROP_VX_MAX_SIDEVIEW));
                        bonus.m_vy = -MathUtils.Math_Rand(ENEMY_SOLDIER_BONUS_DROP_VY_MIN_SIDEVIEW, ENEMY_SOLDIER_BONUS_DROP_VY_MAX_SIDEVIEW);
                        bonus.SetFlag(524288);
                        bonus.ChangeStateCustomized(0, 1002);
                        if(m_tempParams[4] == 0)
                        {
                            DropItem(m_params[13]);
                            m_tempParams[4] = 1;
                        }
                    }
                    
                    if(m_animationPlayer.GetFrame() >= 16)
                    {
                        SetVX(CheckFlag(1) ? -ENEMY_SOLDIER_WALK_VX << 1 : ENEMY_SOLDIER_WALK_VX << 1);
                    }
                    
                    // left the screen
                    if(m_px < s_camX || m_px > s_camX + 800)
                    {
                        Game.DisableBlur();
                        Actor self = this;
                        self.Remove(true);
                    }
                    break;
                case 1027:
                {
                    boolean stillBlocked = false;
                    
                    for(Actor other = s_rootAI; other != null; other = other.m_nextAI)
                    {
                        if(other.CheckFlag(4096) && other.m_type == 0 && other.m_params[13] == 2)
                        {
                            if(IsRectCrossing(other.m_rect, m_rect))
                            {
                                stillBlocked = true;
                            }
                        }
                    }
                    
                    if(!stillBlocked)
                    {
                        StateMachineGotoNextState(-1, 0);
                    }
                    break;
                }
                case 1028:
                case 1034:
                    
                    if(IsAnimOver())
                    {
                        int nextState = MathUtils.Math_Rand(0, 100) < 50 ? 1029 : 1030;
                        if(_subState == 1034)
                        {
                            nextState = (MathUtils.Math_Rand(0, 100) < 50 ? 1035 : 1036);
                        }
                        
                        StateMachineChangeState(0, nextState, 0);
                        m_zOrderDraw = 98;
                        ActorLists_UpdateDrawList(this);
                    }
                    
                    break;
                case 1038:
                {
                    m_vx += (CheckFlag(1) ? ENEMY_SOLDIER_EGYPT_ATTACK_RUSH_AX : -ENEMY_SOLDIER_EGYPT_ATTACK_RUSH_AX);
                    enemyDoAttackAI(s_crtHero);

                    int tileX = MathUtils.Math_FixedPointToInt(m_x) / 32;
                    int tileY = (m_rect[3] + 1) / 32;
                        
                    int aheadTileX = m_vx > 0 ? tileX + 2 : tileX - 2;
                    
                    if(MathUtils.Math_Abs(m_vx) >= ENEMY_SOLDIER_EGYPT_ATTACK_RUSH_AX && !checkWalkRange(m_params[2] - m_tempParams[2], m_params[2]
                            + m_tempParams[2]) && (GetPhyByTile(tileX, tileY) != 2 || GetPhyByTile(aheadTileX, tileY) != -1))
                    {
                        if(m_vx > 0 && s_heroPhyRight == 2 || m_vx < 0 && s_heroPhyLeft == 2)
                        {
                            StateMachineChangeState(0, 1040, 0);
                            m_timer = 1000;
                        }
                        else
                        {
                            for(Actor other = s_rootAI; other != null; other = other.m_nextAI)
                            {
                                if(other.CheckFlag(4096) && other.m_type == 41 && other._subState == 1009)
                                {
                                    if(IsRectCrossing(m_rect, other.m_rect))
                                    {
                                        StateMachineChangeState(0, 1040, 0);
                                        m_timer = 1000;
                                        SetVX(0);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    else
                    {
                        SetVX(0);
                        if(MathUtils.Math_Rand(0, 100) < 50)
                        {
                            StateMachineChangeState(0, 1000, 0);
                        }
                        else
                        {
                            StateMachineChangeState(0, 1039, 0);
                            m_timer = 1000;
                        }
                    }
                    
                    dealWithV();
                    break;
                }
                case 1039:
                case 1041:
                    if(IsTimeOverDT())
                    {
                        StateMachineChangeState(0, 1000, 0);
                        m_timer = 1000;
                    }
                    break;
                default:
                    break;
            }
            
            if(_subState <= 1001)
            {
                if(EnemyCheckAlert(s_crtHero) && !CheckExFlag(512))
                {
                    SetExFlag(512);
                    if(!CheckExFlag(1024))
                    {
                        StateMachineChangeState(0, 1002, 0);
                    }
                }
                else if(!EnemyCheckAlert(s_crtHero) && CheckExFlag(512))
                {
                    StateMachineChangeState(0, 1000, 0);
                    m_timer = 1000;
                    ClearExFlag(512);
                }
            }
            
            EnemyCheckBeAttacked(s_crtHero);
        }
        
        if((_subState != 1007) && (_subState != 1008) && (_subState != 1019) && (_subState != 1038) && !Actor.s_crtHero.CheckExFlag(128))
        {
            CheckBlockHero(s_crtHero);
        }
        
        if(_subState != 1023 && _subState != 1007)
        {
            dealBigStoneCollisionWithOtheActor();
        }
    }
}
