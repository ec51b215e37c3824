final class l implements b {

    public int m_dir;
    public static long s_dieTime;
    private static int s_heroPhyBottom;
    private static int s_heroPhyBottomLeft;
    private static int s_heroPhyBottomRight;
    private static boolean s_onGround;
    int m_type;
    int m_x;
    int m_y;
    short[] m_params;
    g m_animationPlayer;
    static l s_crtHero;
    static l s_followHero;
    public l m_linkActor;
    private l m_heroStandOnItem;
    public static l s_ropeHeroHang;
    public int[] m_rect;

    private static void dealHeroDie() {

        if (System.currentTimeMillis() - s_dieTime > 3000) {

            m.s_gameState = 2;		//game over
        } else if (System.currentTimeMillis() - s_dieTime > 2000) {

            m.CloseScreen(0);				// 2秒后关闭屏幕
        }
    }

    private boolean checkHeroFall() {
        // 不在地面上且没有站在物品上时开始下落
        if (s_onGround == false && m_heroStandOnItem == null) {

            StateMachineChangeState(131072, 102, 0);
            return true;
        } else {
            SetVY(0);
        }

        return false;
    }

    // 跟随数据：
    // [0]：GetPosX()
    // [1]：GetPosY()
    // [2]：动作
    // [3]：帧数
    // [4]：方向

    private static int s_followDataCrtHeroIndex;	// 主角色当前坐标存在数组里的下标

    private static void Follow_CrtHeroSaveData() {

        // 保存角色X坐标
        s_followData[s_followDataCrtHeroIndex][0] = s_crtHero.m_x;

        // 保存角色Y坐标
        s_followData[s_followDataCrtHeroIndex][1] = s_crtHero.m_y;

        // 保存角色动作
        s_followData[s_followDataCrtHeroIndex][2] = s_crtHero.m_animationPlayer.GetAnim();

        // 保存动作帧数
        s_followData[s_followDataCrtHeroIndex][3] = s_crtHero.m_animationPlayer.GetFrame();

        // 保存方向
        s_followData[s_followDataCrtHeroIndex][4] = (s_crtHero.CheckFlag(1) ? 1 : 0);

        if (++s_followDataCrtHeroIndex >= 100) {

            s_followDataCrtHeroIndex = 0;
        }
    }

    private static int s_followDataFollowHeroIndex; // 跟随角色读取数组里的下标

    // 跟随角色获取需要追踪的数据
    private static void Follow_FollowHeroTraceData() {

        // GetPosX()
        s_followHero.m_x = s_followData[s_followDataFollowHeroIndex][0];

        // GetPosY()
        s_followHero.m_y = s_followData[s_followDataFollowHeroIndex][1];

        // 动作
        // 主角的攻击动作(37-45)转为跟随角色的动作2
        if (s_followData[s_followDataFollowHeroIndex][2] >= 37
                && s_followData[s_followDataFollowHeroIndex][2] <= 45) {

            s_followHero.SetAnim(2, 0);
        } else {
            s_followHero.SetAnim(s_followData[s_followDataFollowHeroIndex][2], 0);
        }
        // 帧数
        if (s_followData[s_followDataFollowHeroIndex][3] >= s_followHero.m_animationPlayer.GetNbFrame()) {

            // 目标角色当前帧数比跟随角色的动作的总帧数大，设置为最后一帧。
            s_followHero.m_animationPlayer.SetFrame(s_followHero.m_animationPlayer.GetNbFrame() - 1);
        } else {
            s_followHero.m_animationPlayer.SetFrame(s_followData[s_followDataFollowHeroIndex][3]);
        }

        // 方向
        s_followHero.SetFlipX((s_followData[s_followDataFollowHeroIndex][4] == 1));

        if (++s_followDataFollowHeroIndex >= 100) {

            s_followDataFollowHeroIndex = 0;
        }
    }

    private static int s_followDataTraceStartIndex;	// 记录开始追踪时的下标。

    private static int Follow_GetFollowDataX(int index) {
        return s_followData[index][0];
    }

    private static int Follow_GetFollowDataY(int index) {
        return s_followData[index][1];
    }

    private static void Follow_StartTrace() {

        // 子状态204或带有该扩展标志时不开始追踪
        if (s_followHero._subState == 204
                || s_followHero.CheckExFlag(67108864)) {

            return;
        }

        if (s_followHero._state == 327680
                && (s_followHero._subState == 208 || s_followHero._subState == 209)) {

            return;		//已经在追踪中，不执行操作
        }

        if (s_followDataCrtHeroIndex == 0) {

            s_followDataTraceStartIndex = 100 - 1;

            s_followDataFollowHeroIndex = 100 - 1;
        } else {
            // -1是上一个存储的点
            s_followDataTraceStartIndex = s_followDataCrtHeroIndex - 1;

            // 跟随角色从-1个开始读取
            s_followDataFollowHeroIndex = s_followDataCrtHeroIndex - 1;
        }

        s_followHero.ChangeStateCustomized(327680, 209);
        if (s_followHero.m_animationPlayer.GetAnim() == 73 || s_followHero.m_animationPlayer.GetAnim() == 75) {

            s_followHero.SetAnim(75, 0);
        } else {

            s_followHero.SetAnim(5, 0);
        }
    }

    private static void Follow_StartTrace(int deltaIndex) {

        // 追踪时，开始读取的帧数，主角色0帧的时刻，跟随角色是deltaIndex帧之后播。
        s_followDataFollowHeroIndex = s_followDataCrtHeroIndex - deltaIndex;

        // 下标为负时回绕到数组末尾
        if (s_followDataFollowHeroIndex < 0) {

            s_followDataFollowHeroIndex += 100;
        }

        s_followHero.ChangeStateCustomized(327680, 208);
    }

    private static int[][] s_followData = new int[100][5];					// 存放角色的坐标动作。

    // 两个角色之间的距离
    private static int s_twoHeroDis;

    // 跟随角色待机时的X坐标
    private static int Follow_GetFollowHeroIdlePosX() {
        return s_crtHero.m_x + (s_crtHero.CheckFlag(1) ? HERO_FOLLOW_IDLE_DIS : -HERO_FOLLOW_IDLE_DIS);
    }

    // 判断s_crtHero的状态与s_crtHero的距离按条件判断
    private boolean Follow_CheckContidionToIdle() {

        boolean b1 =
                //主角色在地面上待机
                s_crtHero._state == 65536
                && s_crtHero._subState != 8
                && m_animationPlayer.GetAnim() != 71
                && m_animationPlayer.GetAnim() != 12
                && m_animationPlayer.GetAnim() != 13
                && m_animationPlayer.GetAnim() != 14
                && (s_heroPhyBottom == 2 || s_heroPhyBottom == 1 || PhyIsSlope(s_heroPhyBottom) || (s_crtHero.m_heroStandOnItem != null && m_x > e.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[0]) && m_x < e.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[2])));
        boolean b2 =
                //主角色处于状态196608的子状态0或1
                s_crtHero._state == 196608
                && (s_crtHero._subState == 0 || s_crtHero._subState == 1);

        if ((b1 == false)
                && (b2 == false || m_y != s_crtHero.m_y)) {

            return false;
        } else {

            // 判断与主角色的距离，同时与角的方向无关
            if (s_twoHeroDis <= HERO_FOLLOW_IDLE_DIS && s_crtHero.m_vx == 0 && s_crtHero.m_vy == 0) {

                return true;
            } else {

                return false;
            }
        }
    }

    // 开始IDLE状态
    private static void Follow_StartIdle() {

        s_followHero.ChangeStateCustomized(327680, 200);
    }

    // 跟随角色在IDLE下的停留位置是否怀疑踩空
    private boolean Follow_FollowHeroIdleFringe() {

        if (s_crtHero.m_heroStandOnItem != null && s_crtHero.m_heroStandOnItem.m_type != 48) {
            if ((CheckFlag(1) == true && m_x < e.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[0]) + e.Math_FixedPoint_Multiply(OBELIX_WALK_VX, m.s_velocityRate))
                    || (CheckFlag(1) == false && m_x > e.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[2]) - e.Math_FixedPoint_Multiply(OBELIX_WALK_VX, m.s_velocityRate))) {

                return true;		//可能落空
            }
        } else if (s_heroPhyBottom == 2 || s_heroPhyBottom == 1) {
            if ((CheckFlag(1) == true && s_heroPhyBottomLeft != 2 && s_heroPhyBottomLeft != 1)
                    || (CheckFlag(1) == false && s_heroPhyBottomRight != 2 && s_heroPhyBottomRight != 1)) {

                return true;
            }
        }

        return false;
    }

    // 跟随角色追到绳子边缘时，判断要不要转方向
    private boolean Follow_FollowHeroCheckRopeEdge() {

        // 有悬挂的绳子及其连接目标时才判断
        if (s_ropeHeroHang != null && s_ropeHeroHang.m_linkActor != null) {

            if (s_ropeHeroHang.m_params[7] != 0) {

                return false;
            }
            // 最左边的点，还是最右边的点
            int v = e.Math_Min(s_ropeHeroHang.m_x, s_ropeHeroHang.m_linkActor.m_x);
            int v2 = e.Math_Max(s_ropeHeroHang.m_x, s_ropeHeroHang.m_linkActor.m_x);

            if ((m_x < v && CheckFlag(1) == true)
                    || (m_x > v2 && CheckFlag(1) == false)) {

                return true;		//跟随角色超过该点
            }
        }

        return false;
    }

    // 开始同步动作状态
    private static void Follow_StartSynchronous() {

        s_followHero.StopMove();
        s_followHero.SetPos(s_crtHero.m_x, s_crtHero.m_y);
        s_followHero.ChangeStateCustomized(327680, 203);
    }

    // 当前英雄站在的物品需要靠近时，步伐微动
    private boolean Follow_checkStandOnItmeNeedToApproach() {

        boolean bResult = false;

        if (m_heroStandOnItem != null) {		//站立在物品上，判断是否需要移动

            if (m_heroStandOnItem.m_type == 27
                    && m_heroStandOnItem._subState == 1029) {

                bResult = true;
            }
        }

        return bResult;
    }

    private static int[] ASTERIX_COMBO_1 =
    {
        37,//ATTACK2
        40,//RUN_ATTACK2
        43,//JUMP_ATTACK2
        5,
        5,
    };
    private static int[] OBELIX_COMBO_1 =
    {
        37,//ATTACK2
        40,//RUN_ATTACK2
        43,//JUMP_ATTACK2
        5,
        5,
    };

    private boolean canControl() {

        boolean bResult;

        bResult = !CheckExFlag(2)
                && !CheckExFlag(Integer.MIN_VALUE);

        return bResult;
    }

    private static int m_crtNextAnim = -1;

    private void CheckAllCombos() {

        if (m_crtNextAnim != -1) {
            return;
        }
        if (m_type == 2) {

            // ASTERIX_COMBO_1
            if (CheckCombo(ASTERIX_COMBO_1)) {

                return;
            }
        } else if (m_type == 1) {

            // OBELIX_COMBO_1
            if (CheckCombo(OBELIX_COMBO_1)) {

                return;
            }
        }
    }

    // 前半是动作序列，后半是对应的按键
    private boolean CheckCombo(int[] combo) {

        int length = (combo.length + 1) / 2;
        for (int i = 0; i < length - 1; i++) {

            if (m_animationPlayer.GetAnim() == getAnimTopView(combo[i], m_dir)
                    && e.WasKeyPressed(combo[i + length])) {

                m_crtNextAnim = combo[i + 1];
                return true;
            }
        }
        return false;
    }

}
