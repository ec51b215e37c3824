final class Actor implements Constants {

    private static int[] ENEMY_HURT = {10, 10};

    // only one enemy may attack the hero at a time in top view.
    private static Actor s_AttackingEnemyTopView = null;

    ///////////////////////////////////////////////////////
    // static variables
    ///////////////////////////////////////////////////////
    static int s_camX = 0;

    Actor m_nextAI = null;
    static Actor s_rootAI = null; //root of young AI list

    public int _subState;
    int m_type = 0;
    int m_x = 0;
    int m_y = 0;
    int m_px = 0; //position.xy
    int m_py = 0; //position.xy
    int m_vx = 0;
    private int m_vy = 0;
    public int m_dir;
    int m_zOrderDraw = 0; //z order of drawing
    short[] m_params = null;
    int[] m_tempParams = null;
    int m_id; //id, used to call AI function

    //Messure and AI data
    private long m_timer = 0;	//(ms) use this timer to do some actions
    int m_blood = 0;

    static Actor s_crtHero = null;	//current hero being controlled.

    public Actor m_linkActor = null;	//linked actor, such as a spawned dagger or bomb.
    public int[] m_rect;	//rect of absolute coord.
    //top side view
    private int[] m_rectTopView;	//collision rectangle in top view.
    private int[] m_rectAtt;	//attack rect.
    private int[] m_rectActive;	//active area.

    //Enemy&boss
    private int m_scrRange = 1;

    private void dealWithEnemyIdleTopView() {
        int[] rectActive = new int[4];
        int offsetX = (m_rectActive[2] - m_rectActive[0]) / 6, offsetY = (m_rectActive[3] - m_rectActive[1]) / 6;
        rectActive[0] = m_rectActive[0] + offsetX;
        rectActive[1] = m_rectActive[1] + offsetY;
        rectActive[2] = m_rectActive[2] - offsetX;
        rectActive[3] = m_rectActive[3] - offsetY;

        if (((!IsPointInRect(m_px, m_py, m_rectActive)) && CheckExFlag(512))
                || ((!IsPointInRect(m_px, m_py, rectActive)) && (!CheckExFlag(512)))) {//out of my centralRect, then return

            if (m_type == 6) {
                m_timer = MathUtil.Math_Rand(500, 1000);	//wait to walk again						
            } else if (m_type == 61) {
                m_timer = MathUtil.Math_Rand(500, 1000);	//wait to walk again
            } else if (m_type == 26) {
                m_timer = MathUtil.Math_Rand(500, 1000);	//wait to walk again
            } else if (m_type == 55) {
                m_timer = MathUtil.Math_Rand(500, 1000);	//wait to walk again
            }

            ClearExFlag(16);	//warning: if not clear attack flag, the attacking enemy will stall forever. 

            return;
        }

        if (CheckExFlag(512)) {		//if I meet hero, choose the next point to walk to.
            final int dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);

            if (((m_blood <= ENEMY_HURT[Main.s_difficulty]) && (m_type != 26) && (m_type != 55)) || CheckExFlag(16)) {//weak or already attacked, then walk away to the edge of active rect
                // turn to the opposite direction of hero.
                if (dir == 0) {
                    m_dir = 1;
                } else if (dir == 1) {
                    m_dir = 0;
                } else if (dir == 2) {
                    m_dir = 3;
                } else {
                    m_dir = 2;
                }

                if (m_dir == 0) {
                    m_tempParams[8] = MathUtil.Math_Rand(m_rectActive[0], m_rectActive[2] + 1);
                    m_tempParams[9] = m_rectActive[1];	//top
                } else if (m_dir == 1) {
                    m_tempParams[8] = MathUtil.Math_Rand(m_rectActive[0], m_rectActive[2] + 1);
                    m_tempParams[9] = m_rectActive[3];	//bottom
                } else if (m_dir == 2) {
                    m_tempParams[8] = m_rectActive[0];	//left
                    m_tempParams[9] = MathUtil.Math_Rand(m_rectActive[1], m_rectActive[3] + 1);
                } else {
                    m_tempParams[8] = m_rectActive[2];	//right
                    m_tempParams[9] = MathUtil.Math_Rand(m_rectActive[1], m_rectActive[3] + 1);
                }
            } else {	//otherwise walk to a point beside hero
                //scan the position of current enemy and hero to choose the side of hero to walk to, excluding one side.
                final int dx = m_px - s_crtHero.m_px, dy = m_py - s_crtHero.m_py;

                int anti_targetside = MathUtil.Math_Rand(0, 4);
                if ((dx > 0) && (dy < 0)) {
                    while (anti_targetside == 2) {
                        anti_targetside = MathUtil.Math_Rand(0, 4);
                    }
                } else if ((dx < 0) && (dy < 0)) {
                    while (anti_targetside == 3) {
                        anti_targetside = MathUtil.Math_Rand(0, 4);
                    }
                } else if ((dx < 0) && (dy > 0)) {
                    while (anti_targetside == 0) {
                        anti_targetside = MathUtil.Math_Rand(0, 4);
                    }
                } else {
                    while (anti_targetside == 1) {
                        anti_targetside = MathUtil.Math_Rand(0, 4);
                    }
                }

                if (anti_targetside == 0) {
                    m_tempParams[8] = 0;
                    m_tempParams[9] = -35;
                } else if (anti_targetside == 1) {
                    m_tempParams[8] = -35;
                    m_tempParams[9] = 0;
                } else if (anti_targetside == 2) {
                    m_tempParams[8] = 0;
                    m_tempParams[9] = 35;
                } else {
                    m_tempParams[8] = 35;
                    m_tempParams[9] = 0;
                }
                m_dir = getDirFromXY(MathUtil.Math_IntToFixedPoint(s_crtHero.m_px + m_tempParams[8]) - m_x, MathUtil.Math_IntToFixedPoint(s_crtHero.m_py + m_tempParams[9]) - m_y);
            }

            if (m_type == 6) {
                m_timer = MathUtil.Math_Rand(1000, 1500);	//wait to walk again	
                return;
            } else if (m_type == 61) {
                m_timer = MathUtil.Math_Rand(1000, 1500);	//wait to walk again
                return;
            } else if (m_type == 26) {
                m_timer = MathUtil.Math_Rand(1000, 1500);	//wait to walk again
                return;
            } else if (m_type == 55) {
                m_timer = MathUtil.Math_Rand(1000, 1500);	//wait to walk again
                return;
            }
        } else {
            m_dir = MathUtil.Math_Rand(0, 4);

            if (m_type == 6) {
                m_timer = MathUtil.Math_Rand(500, 1000);	//wait to walk again						
            } else if (m_type == 61) {
                m_timer = MathUtil.Math_Rand(500, 1000);	//wait to walk again						
            } else if (m_type == 26) {
                m_timer = MathUtil.Math_Rand(500, 1000);	//wait to walk again						
            } else if (m_type == 55) {
                m_timer = MathUtil.Math_Rand(500, 1000);	//wait to walk again						
            }

            //choose a point on the edge of centralRect, then walk to here
            if (m_dir == 0) {
                m_tempParams[8] = MathUtil.Math_Rand(rectActive[0], rectActive[2] + 1);
                m_tempParams[9] = rectActive[1];	//top
                return;
            } else if (m_dir == 1) {
                m_tempParams[8] = MathUtil.Math_Rand(rectActive[0], rectActive[2] + 1);
                m_tempParams[9] = rectActive[3];	//bottom
                return;
            } else if (m_dir == 2) {
                m_tempParams[8] = rectActive[0];	//left	
                m_tempParams[9] = MathUtil.Math_Rand(rectActive[1], rectActive[3] + 1);
                return;
            } else {
                m_tempParams[8] = rectActive[2];	//right
                m_tempParams[9] = MathUtil.Math_Rand(rectActive[1], rectActive[3] + 1);
            }
        }
    }

    //top view enemies: m_type 6, 61, 26 or 55
    private void dealWithEnemyWalkTopView() {
        int animSideView = 0;
        int moveMode = 3;
        int baseVelocity = ENEMY_SOLDIER_TOPVIEW_SPEED;
        int attActionSheet = 6;
        int walkActionSheet = 86;
        if (m_type == 61) {
            animSideView = 0;
            moveMode = 3;
            baseVelocity = EGYPT_ENEMY_TOPVIEW_SPEED;
            attActionSheet = 6;
            walkActionSheet = 21;
        } else if (m_type == 26) {
            animSideView = 2;
            moveMode = 5;
            baseVelocity = FATE_ENEMY_TOPVIEW_SPEED;
            attActionSheet = 11;
            walkActionSheet = -1;
        } else if (m_type == 55) {
            animSideView = 0;
            moveMode = 3;
            baseVelocity = SNAKE_TOPVIEW_SPEED;
            attActionSheet = 6;
            walkActionSheet = -1;
        }

        int[] rectActive = new int[4];
        int offsetX = (m_rectActive[2] - m_rectActive[0]) / 6, offsetY = (m_rectActive[3] - m_rectActive[1]) / 6;
        rectActive[0] = m_rectActive[0] + offsetX;
        rectActive[1] = m_rectActive[1] + offsetY;
        rectActive[2] = m_rectActive[2] - offsetX;
        rectActive[3] = m_rectActive[3] - offsetY;

        //case1: I am out of my area, then walk back to the center of active rect.
        if (((!IsPointInRect(m_px, m_py, m_rectActive)) && CheckExFlag(512))
                || ((!IsPointInRect(m_px, m_py, rectActive)) && (!CheckExFlag(512)))) {
            int targetX = MathUtil.Math_IntToFixedPoint((m_rectActive[0] + m_rectActive[2]) >> 1);
            int targetY = MathUtil.Math_IntToFixedPoint((m_rectActive[1] + m_rectActive[3]) >> 1);
            m_dir = getDirFromXY(targetX - m_x, targetY - m_y);

            if (IsTimeOverDT()
                    || approachTopView(targetX, targetY, baseVelocity, MathUtil.Math_FixedPoint_Multiply(baseVelocity, Main.s_velocityRate), moveMode, null)
                    || ((IsPointInRect(MathUtil.Math_FixedPointToInt(m_x + MathUtil.Math_FixedPoint_Multiply(this.m_vx, Main.s_velocityRate)), MathUtil.Math_FixedPointToInt(m_y + MathUtil.Math_FixedPoint_Multiply(this.m_vy, Main.s_velocityRate)), m_rectActive)) && CheckExFlag(512))
                    || ((IsPointInRect(MathUtil.Math_FixedPointToInt(m_x + MathUtil.Math_FixedPoint_Multiply(this.m_vx, Main.s_velocityRate)), MathUtil.Math_FixedPointToInt(m_y + MathUtil.Math_FixedPoint_Multiply(this.m_vy, Main.s_velocityRate)), rectActive)) && (!CheckExFlag(512)))) {

                ChangeStateCustomized(393216, 1000);
                setAnimTopView(animSideView, m_dir, 0);
                m_timer = MathUtil.Math_Rand(500, 1000);
            }
            return;
        } //case1: end------------------------------------

        //case2: if hero in my centralRect, then attack him or approach to him.
        if ((CheckExFlag(512)) && ((!((m_type == 6) || (m_type == 61)))
                || (m_blood > ENEMY_HURT[Main.s_difficulty])) && (!CheckExFlag(16))) {
            //scan the position of current enemy and hero to judge which direction enemy should walk to. 
            final int targetX = s_crtHero.m_px + m_tempParams[8];	//around
            final int targetY = s_crtHero.m_py + m_tempParams[9];	//hero.

            m_dir = getDirFromXY(MathUtil.Math_IntToFixedPoint(targetX) - m_x, MathUtil.Math_IntToFixedPoint(targetY) - m_y);
            if (!CheckExFlag(512)) {
                ChangeStateCustomized(393216, 1000);
                setAnimTopView(animSideView, m_dir, 0);

                if (CheckExFlag(512)) {
                    m_timer = MathUtil.Math_Rand(500, 1000);
                } else {
                    m_timer = MathUtil.Math_Rand(1000, 1500);	//wait a moment
                }
                return;
            }

            if (!IsPointInRect(targetX, targetY, m_rectActive)) {
                ChangeStateCustomized(393216, 1000);
                setAnimTopView(animSideView, m_dir, 0);

                m_timer = MathUtil.Math_Rand(500, 1000);
                return;
            }

            if (((FastDistance(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y)) >= MathUtil.Math_IntToFixedPoint(35))) {	//distance to hero
                if (!approachTopView(MathUtil.Math_IntToFixedPoint(targetX), MathUtil.Math_IntToFixedPoint(targetY), baseVelocity, MathUtil.Math_FixedPoint_Multiply(baseVelocity, Main.s_velocityRate), moveMode, null)) {
                    return;
                }
            }

            m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
            StopMove();

            //make sure there is only one attacking enemy.
            if (s_AttackingEnemyTopView == null) {
                ChangeStateCustomized(393216, 1003);	//attack hero
                setAnimTopView(attActionSheet, m_dir, 2);
                return;
            } else {
                ChangeStateCustomized(393216, 1000);
                setAnimTopView(animSideView, m_dir, 0);

                m_timer = MathUtil.Math_Rand(500, 1000);
                return;
            }
        } //case2: end-----------------------------------		 

        //case3: walk to the chosen point.
        if (((m_type == 6) || (m_type == 61))
                && (m_blood <= ENEMY_HURT[Main.s_difficulty])) {//if hurted, it will accelerate, because it wants to escape because of too weak.
            baseVelocity = baseVelocity << 1;
        }
        final int targetX = MathUtil.Math_IntToFixedPoint(m_tempParams[8]);
        final int targetY = MathUtil.Math_IntToFixedPoint(m_tempParams[9]);

        //after attacking, move away from hero to the chosen point. 
        if ((CheckExFlag(16))
                && ((approachTopView(targetX, targetY, baseVelocity, MathUtil.Math_FixedPoint_Multiply(baseVelocity, Main.s_velocityRate), moveMode, s_crtHero))
                        || (IsTimeOverDT()))) {

            ChangeStateCustomized(393216, 1000);
            setAnimTopView(animSideView, m_dir, 0);

            if (CheckExFlag(512)) {
                m_timer = MathUtil.Math_Rand(500, 1000);	//wait a moment if still meet with hero.
            } else {
                m_timer = MathUtil.Math_Rand(1000, 1500);	//wait a moment
            }

            ClearExFlag(16);

            return;
        }

        if ((approachTopView(targetX, targetY, baseVelocity, MathUtil.Math_FixedPoint_Multiply(baseVelocity, Main.s_velocityRate), moveMode, null))
                && CheckExFlag(512)
                && ((m_blood <= ENEMY_HURT[Main.s_difficulty]))
                && (!((m_type == 26) || (m_type == 55)))) {	//weak enemy stops at the point and faces hero.

            ChangeStateCustomized(393216, 1014);
            m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
            setAnimTopView(walkActionSheet, m_dir, 0);

            return;
        } //case3: end--------------------------------------

        if (IsTimeOverDT()) {//change action after timer is over.
            ChangeStateCustomized(393216, 1000);
            setAnimTopView(animSideView, m_dir, 0);

            if (CheckExFlag(512)) {
                m_timer = MathUtil.Math_Rand(500, 1000);
            } else {
                m_timer = MathUtil.Math_Rand(1000, 1500);	//wait a moment
            }

            return;
        } else {//stop when walking into hero.
            if (IsRectCrossing(s_crtHero.m_rectTopView, m_rectTopView)) {
                if ((((s_crtHero.m_px <= m_px) && (this.m_vx < 0))
                        || ((s_crtHero.m_px > m_px) && (this.m_vx > 0)))
                        || (((s_crtHero.m_py <= m_py) && (this.m_vy < 0))
                        || ((s_crtHero.m_py > m_py) && (this.m_vy > 0)))) {

                    StopMove();
                    ChangeStateCustomized(393216, 1000);
                    setAnimTopView(animSideView, m_dir, 0);
                    m_timer = MathUtil.Math_Rand(500, 1000);
                }
            }
        }
    }

    private void dealWithEnemyFlyCollisionDoor() {
        if (m_vy == 0) {
            return;
        }

        Actor pYoungAI = s_rootAI;
        while (pYoungAI != null) {
            if (pYoungAI.CheckFlag(4096) && (pYoungAI.m_type == 41)
                    && ((pYoungAI._subState == 1000) || (pYoungAI._subState == 1006) || (pYoungAI._subState == 1011) || (pYoungAI._subState == 1014))) {//door that still blocks.
                if (IsRectCrossing(pYoungAI.m_rect, m_rectTopView)) {
                    if (((getDirFromXY(pYoungAI.m_x - m_x, pYoungAI.m_y - m_y) == 0) && (m_vy < 0))
                            || ((getDirFromXY(pYoungAI.m_x - m_x, pYoungAI.m_y - m_y) == 1) && (m_vy > 0))) {

                        StopMove();
                        return;
                    }
                }
            }

            pYoungAI = pYoungAI.m_nextAI;
        }
    }

    private void updatePirate() {
        switch (_subState) {
            case 1000:
                if (isActiveRectForAlert() && !IsPointInRect(s_crtHero.m_px, s_crtHero.m_py, m_rectActive)) {
                    return;
                }
                //choose one direction of hero.
                if (s_crtHero.m_px > m_px) {
                    SetFlipX(false);
                } else if (s_crtHero.m_px < m_px) {
                    SetFlipX(true);
                }

                if (IsTimeOverDT()) {//will rush
                    StateMachineChangeState(0, 1001, 0);
                }

                break;

            case 1001:
                if ((m_rectAtt[0] != m_rectAtt[2]) && (m_linkActor == null)) {//throw the dagger
                    m_linkActor = CreateDynamicActor(34, 5, m_rectAtt[0], m_rectAtt[1], 0, 0, 10);
                    m_linkActor.SetFlipX(CheckFlag(1));
                    m_linkActor.StateMachineChangeState(0, 1021, 0);
                    m_linkActor.m_tempParams[2] = m_linkActor.CheckFlag(1) ? (m_rectAtt[0] - 200) : (m_rectAtt[0] + 200);
                    m_linkActor.m_tempParams[2] = MathUtil.Math_IntToFixedPoint(m_linkActor.m_tempParams[2]);
                    //used for alert collision.
                    m_linkActor.m_tempParams[3] = MathUtil.Math_IntToFixedPoint(m_rectAtt[0]);
                    m_linkActor.m_tempParams[4] = m_id;	//pirate id
                    m_linkActor.m_scrRange = 2;
                    m_linkActor.m_zOrderDraw = s_crtHero.m_zOrderDraw + 1;
                    ActorLists_UpdateDrawList(m_linkActor);
                }

                if (IsAnimOver()) {
                    m_linkActor = null;
                }
                break;

            case 1021:		//flying...
                final Actor pAIPirate = GetActorByID(m_tempParams[4], false);	//pirate
                enemyDoAttackAI(s_crtHero);

                int targetX = m_tempParams[2];	//by default, will fly to the far point.
                if (CheckFlag(1) != (m_tempParams[2] < m_tempParams[3])) {
                    if ((pAIPirate != null) && ((pAIPirate._subState != 1022) && (pAIPirate._subState != 1023))) {//pirate exist.
                        targetX = m_tempParams[3];	//fly back to pirate.
                    } else {//pirate has disappeared.
                        if ((m_px < s_camX) || (m_px > (s_camX + 800))) {
                            Remove(true);
                            return;
                        }
                        targetX = CheckFlag(1) ? MathUtil.Math_IntToFixedPoint(s_camX) : MathUtil.Math_IntToFixedPoint(s_camX + 800);
                    }
                }

                if ((IsTimeOverDT()) && (approachSideView(targetX, Constants.PIRATE_DAGGER_VX, MathUtil.Math_FixedPoint_Multiply(Constants.PIRATE_DAGGER_VX, Main.s_velocityRate), 5))) {
                    if (targetX == m_tempParams[2]) {//reach the far point, turn back.
                        SetFlipX(!CheckFlag(1));
                        m_timer = 300;
                    } else {//back at pirate or at the edge of screen
                        if ((pAIPirate != null) && ((pAIPirate._subState != 1022) && (pAIPirate._subState != 1023))) {//pirate exist.
                            pAIPirate.StateMachineChangeState(0, 1003, 0);
                        }
                        Remove(true);
                    }
                }
                break;

            default:
                break;
        }

        if ((_subState <= 1003) && (_subState != 1021)) {
            EnemyCheckBeAttacked(s_crtHero);
        }

        if ((_subState != 1021) && (_subState != 1022)) {
            CheckBlockHero(s_crtHero);
        }
    }

    private void updatePirateBomb() {
        int length = 0;
        switch (_subState) {
            case 1000:
                if (isActiveRectForAlert() && !IsPointInRect(s_crtHero.m_px, s_crtHero.m_py, m_rectActive)) {
                    return;
                }

                setFlipSideView(s_crtHero);
                if (IsTimeOverDT()) {//young rush
                    StateMachineChangeState(0, 1001, 0);
                }
                break;

            case 1001:
                if ((m_rectAtt[0] != m_rectAtt[2]) && (m_linkActor == null)) {//throw the bomb
                    m_linkActor = CreateDynamicActor(43, 2, m_rectAtt[0], m_rectAtt[1], 0, 0, 12);
                    m_linkActor.SetFlipX(CheckFlag(1));
                    m_linkActor.StateMachineChangeState(0, 1003, 0);
                }

                if (IsAnimOver()) {
                    m_linkActor = null;
                }
                break;

            case 1003:
                SetVY(this.m_vy + Constants.PIRATE_BOMB_FLY_AY);
                enemyDoAttackAI(s_crtHero);

                if ((IsRectCrossing(m_rect, s_crtHero.m_rect))
                        || (GetPhyByTile(m_px / 32, m_rect[3] / 32) >= 1)) {//hit hero or ground
                    SetFlipX(false);
                    StateMachineChangeState(0, 1005, 0);
                }
                break;

            case 1004:
            case 1005:
            case 1009:
            case 1015:
                SetFlipX(false);
                enemyDoAttackAI(s_crtHero);
                break;

            case 1006:
                if (isActiveRectForAlert() && !IsPointInRect(s_crtHero.m_px, s_crtHero.m_py, m_rectActive)) {
                    return;
                }
                if (IsTimeOverDT()) {
                    if (m_py < m_params[12]) {//move downward
                        StateMachineChangeState(0, 1008, 0);
                    } else {//move upward
                        StateMachineChangeState(0, 1007, 0);
                    }
                }
                break;

            case 1007:	//moving upward       
                if ((m_py + MathUtil.Math_FixedPointToInt(MathUtil.Math_FixedPoint_Multiply(m_vy, Main.s_velocityRate))) < m_params[11]) {//stop at the top.
                    m_y = MathUtil.Math_IntToFixedPoint(m_params[11]);
                    StateMachineChangeState(0, 1006, 0);
                    m_timer = 3000;
                }
                break;

            case 1008:	//moving downward
                if ((m_py + MathUtil.Math_FixedPointToInt(MathUtil.Math_FixedPoint_Multiply(m_vy, Main.s_velocityRate))) > m_params[12]) {//stop at the bottom.
                    m_y = MathUtil.Math_IntToFixedPoint(m_params[12]);
                    StateMachineChangeState(0, 1006, 0);
                    m_timer = 3000;
                }
                break;

            case 1010:
                if (IsTimeOverDT()) {
                    StateMachineChangeState(0, 1011, 0);
                }

                if ((CheckFlag(1) && (m_px <= m_params[11])) || ((!CheckFlag(1)) && (m_px >= m_params[12]))) {//reached the edge of walk range.
                    SetFlipX(!CheckFlag(1));	//change direction automatically.
                    if (_subState == 1010) {//still moving, should setvx again.
                        length = MathUtil.Math_IntToFixedPoint(m_params[13]);
                        SetVX(CheckFlag(1) ? (-length) : length);
                    }
                    m_px = CheckFlag(1) ? m_params[11] : m_params[12];
                }
                enemyDoAttackAI(s_crtHero);
                break;

            case 1011:

                if (IsTimeOverDT()) {
                    StateMachineChangeState(0, 1010, 0);
                    length = MathUtil.Math_IntToFixedPoint(m_params[13]);
                    SetVX(CheckFlag(1) ? (-length) : length);		//should setvx again.
                }

                CheckBlockHero(s_crtHero);
                EnemyCheckBeAttacked(s_crtHero);
                break;

            case 1013:
                if (!CheckExFlag(4)) {
                    if (IsTimeOverDT()) {
                        StateMachineChangeState(0, 1014, 0);
                        length = MathUtil.Math_IntToFixedPoint(m_params[13]);
                        SetVX(CheckFlag(1) ? (-length) : length);		//should setvx again.
                    }
                }
                break;

            case 1014:
                if (checkWalkRange(m_params[11], m_params[12])) {
                    SetFlipX(!CheckFlag(1));

                    StateMachineChangeState(0, 1013, 0);
                }
                break;

            default:
                break;
        }

        if (_subState <= 1001) {
            EnemyCheckBeAttacked(s_crtHero);
        }

        if (_subState < 1002) {
            CheckBlockHero(s_crtHero);
        }

        if ((_subState >= 1006)
                && (_subState <= 1008)) {	//dangerous stone. 

            enemyDoAttackAI(s_crtHero);
            if ((IsRectCrossing(s_crtHero.m_rect, m_rect)) && (_subState != 1009)) {
                SetFlipX(false);
                StateMachineChangeState(0, 1009, 0);
                return;
            }
        } else if ((_subState >= 1013)
                && (_subState <= 1014)) {

            enemyDoAttackAI(s_crtHero);
            if ((IsRectCrossing(s_crtHero.m_rect, m_rect)) && (_subState != 1015)) {
                SetFlipX(false);
                StateMachineChangeState(0, 1015, 0);
            }
        }
    }

    /**
     * Returns true when the hero is in sight or touches this enemy; the enemy
     * then turns to face the hero.
     *
     * @param hero the hero to check.
     */
    private boolean EnemyCheckAlert(final Actor hero) {
        if ((CheckObjectInSight(hero))
                || ((IsRectCrossing(hero.m_rect, m_rect))
                && (!((m_type == 6) && (m_params[11] == 7))))) {	//judge alert area.

            if (!IsFaceTo(hero)) {
                SetFlipX(!CheckFlag(1));	//make sure always point to hero.         
            }
            return true;
        }
        return false;
    }
}
