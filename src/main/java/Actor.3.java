final class Actor implements b {

	private static int s_heroPreJumpVx = 0;
	static int s_camY = 0;
	private static Actor s_AttackingEnemyTopView = null;

	private static Actor s_heroPotteryJar = null;
	private static int s_heroPhyBottom = 0;

	static Actor s_crtHero;
	public static int s_heroHP;
	public static int s_heroLife;
	public static int s_heroGold;
	public static int s_crtLevelGold;
	public static int s_heroCoinBag;
	public static int s_heroBone;
	public static int s_crtLevelBone;
	public Actor m_linkActor;
	// animation ids of the items that can be dropped, looked up by index
	private static int[] DROP_ITEM_ARRAY = {-1, 1, 7, 12, 0, 14, 0, 15, 0, 41};
	public static short s_removedActorNum = 0;
	public static short s_removedActorIdArray[] = new short[400];
	public static int s_disabledCheckpointCounter = 0;
	public static short s_disabledCheckpoints[] = new short[10];
	public static int s_heroSword = 0;

        private boolean StateMachineNotifyEnter$4868d312(int s_state, int s_subtate) {
                if ((s_crtHero == this) && !IsTopView() && !m.IsSpeedLevel()) {
                        if (((_state != 131072) && (s_state == 131072))
                                        || ((_state == 131072) && (_subState == 105) && (s_state == 131072))) {
                                if (m_heroStandOnItem != null && m_heroStandOnItem.m_type == 11) {
                                        Follow_StartIdle();
                                        Follow_StartTrace(5);
                                } else if (!Follow_checkStandOnItmeNeedToApproach()) {
                                        Follow_StartTrace();
                                }
                        }

                        if ((_state == 65536) && (s_state == 262144)) {
                                Follow_StartTrace();
                        }
                        if (((_state == 131072) && (s_state == 65536))
                                        || (((_state == 131072) && (s_state == 131072)) && (s_subtate == 105))) {
                                if (Follow_checkStandOnItmeNeedToApproach()
                                                && (s_followHero._subState != 204)
                                                && !s_followHero.CheckExFlag(67108864)) {
                                        s_followHero.ChangeStateCustomized(327680, 202);
                                }
                        }

                        if (s_state == 131072) {
                                if (_state == 262144) {
                                        SetExFlag(33554432);
                                } else {
                                        ClearExFlag(33554432);
                                }
                        }
                }
                switch (m_type) {
                        case 2:
                                if ((s_state == 131072) && (s_subtate == 109)) {
                                        s_heroPreJumpVx = m_vx;
                                }
                                break;
                        case 6:
                                if (s_subtate == 1008) {
                                        DropItem(m_params[13]);
                                } else if (s_subtate == 1018) {
                                        Remove(true);
                                } else if (s_subtate == 1017) {
                                        m_blood = 0;

                                        Actor treadmill = this.m_linkActor;
                                        treadmill.Remove(true);
                                        this.m_linkActor = null;
                                } else if ((s_state == 393216) && (s_subtate == 1003)) {
                                        s_AttackingEnemyTopView = this;
                                } else if (s_subtate == 1002) {
                                        m.PlaySound(13);
                                }
                                break;
                        case 8:
                                if (s_subtate == 1007 || s_subtate == 1010) {
                                        Actor actor = GetActorByID(m_params[7], false);
                                        if (actor != null) {
                                                actor.SetActive();
                                                actor.m_zOrderDraw = 100;

                                                ActorLists_UpdateDrawList(actor);
                                                if (actor.m_type == 6) {
                                                        actor.m_tempParams[7] = m_id;
                                                }
                                        }
                                        DropItem(m_params[8]);
                                }
                                break;
                        case 10:
                                if ((s_state == 0) && (s_subtate == 1001)) {
                                        m_frameCount = 0;
                                        if (m_animationPlayer.GetAnim() == 7) {
                                                if (s_heroHP < 5) {
                                                        if (m.s_interfaceHpIcon == null) {
                                                                m.s_interfaceHpIcon = new g();
                                                                m.s_interfaceHpIcon.SetSprite(m.s_gameSprites[12]);
                                                                m.s_interfaceHpIcon.SetAnim(6, 1);
                                                                m.s_heroOldHp = s_heroHP;
                                                        }
                                                        if (!CheckDie()) {
                                                                s_heroHP++;
                                                        }
                                                }
                                                m.PlaySound(11);
                                        } else if (m_animationPlayer.GetAnim() == 12) {
                                                if (m.s_interfaceHpIcon == null && s_heroHP < 5) {
                                                        m.s_interfaceHpIcon = new g();
                                                        m.s_interfaceHpIcon.SetSprite(m.s_gameSprites[12]);
                                                        m.s_interfaceHpIcon.SetAnim(6, 1);
                                                        m.s_heroOldHp = s_heroHP;
                                                }
                                                s_heroHP = 5;
                                                m.PlaySound(11);
                                        } else if (m_animationPlayer.GetAnim() == 14) {
                                                m_timer = 200L;
                                                m.PlaySound(11);
                                                s_heroCoinBag++;
                                        } else if (m_animationPlayer.GetAnim() == 41) {
                                                m.PlaySound(11);
                                                s_heroBone++;
                                                s_crtLevelBone++;
                                                // refresh the three bone icons of the interface
                                                for (int i = 0; i < 3; i++) {
                                                        if (m.s_interfaceBoneIcon[i] == null) {
                                                                m.s_interfaceBoneIcon[i] = new g();
                                                                m.s_interfaceBoneIcon[i].SetSprite(m.s_gameSprites[12]);
                                                        }
                                                        int iconX = 400;
                                                        if (i == 0) {
                                                                iconX -= 30;
                                                        } else if (i == 2) {
                                                                iconX += 30;
                                                        }
                                                        m.s_interfaceBoneIcon[i].SetPos(iconX, 60);
                                                        if (i < s_heroBone - 1) {
                                                                m.s_interfaceBoneIcon[i].SetAnim(32, -1);
                                                        } else if (i == s_heroBone - 1) {
                                                                m.s_interfaceBoneIcon[i].SetAnim(34, 1);
                                                        } else {
                                                                m.s_interfaceBoneIcon[i].SetAnim(33, -1);
                                                        }
                                                }
                                                m.s_boneDisplayFrameCount = 60;
                                        } else if (m_animationPlayer.GetAnim() == 15) {
                                                m.PlaySound(11);
                                                s_heroLife++;
                                                if (s_heroLife > 99) {
                                                        s_heroLife = 99;
                                                }
                                                s_heroSword++;
                                        }
                                        m_zOrderDraw = 150;
                                        ActorLists_UpdateDrawList(this);
                                        // remember which drop item this is
                                        if (m_tempParams[3] <= 0) {
                                                int index;
                                                for (index = 1; index < DROP_ITEM_ARRAY.length
                                                                && DROP_ITEM_ARRAY[index] != m_animationPlayer.GetAnim(); index++) {
                                                }
                                                if (index < DROP_ITEM_ARRAY.length) {
                                                        m_tempParams[3] = index;
                                                }
                                        }
                                } else if ((s_state == 0) && (s_subtate == 1008)) {
                                        m_frameCount = 0;
                                        s_crtHero.SendMessage$72a05c2b(4, this);
                                        s_crtHero.SetFlipX(CheckFlag(1));
                                        m.PlayMusic(6, false);
                                } else if ((s_state == 0) && (s_subtate == 1007)) {
                                        ClearFlag(32);
                                        CreateEffect(12, e.Math_FixedPointToInt(m_x), e.Math_FixedPointToInt(m_y));
                                } else if ((s_state == 0) && (s_subtate == 1009)) {
                                        SetFlag(32);
                                } else if ((s_state == 0) && (s_subtate == 1002)) {
                                        m.PlaySound(11);
                                }
                                break;
                        case 24:
                                if (s_subtate == 1001) {
                                        DropItem(m_params[7]);
                                        s_removedActorIdArray[s_removedActorNum++] = (short) m_id;
                                }
                                break;
                        case 26:
                                if (s_subtate == 1000) {
                                        m_timer = 3000L;
                                } else if (s_subtate == 1008) {
                                        DropItem(m_params[10]);
                                } else if ((s_state == 393216) && (s_subtate == 1003)) {
                                        s_AttackingEnemyTopView = this;
                                }
                                break;
                        case 27:
                                if (s_subtate == 1006) {
                                        m_timer = 1000L;

                                } else if (s_subtate == 1004) {
                                        m_timer = 1000L;

                                } else if (s_subtate == 1003) {

                                        ClearExFlag(2);
                                } else if ((s_subtate == 1022) || (s_subtate == 1026)) {
                                        m_timer = m_params[13];
                                }
                                break;

                        case 33: {
                                        int resetTime = 60;
                                        if (s_subtate == 1008) {
                                                SetFlag(2);
                                        } else if ((s_subtate == 1001) || (s_subtate == 1009)) {
                                                m_tempParams[0] = resetTime;
                                        } else if ((s_subtate == 1007) || (s_subtate == 1011)) {
                                                ClearFlag(2);
                                        }

                                        break;
                                }
                        case 34:
                                if (s_subtate == 1000) {
                                        if (_subState == 1020) {
                                                m_timer = 2000L;
                                        } else {
                                                m_timer = m_params[10];
                                        }
                                } else if (s_subtate == 1023) {
                                        Remove(true);
                                }
                                break;
                        case 36:
                                if (s_subtate == 202) {
                                        m_timer = 1000L;
                                } else if (s_subtate == 0) {
                                        if (CheckFlag(1)) {
                                                ClearFlag(1);
                                        }
                                } else if (s_subtate == 204) {
                                        m_scale = 0;
                                }
                                break;
                        case 38:
                                if (s_subtate == 1001) {
                                        m_py = s_camY;
                                        m_y = e.Math_IntToFixedPoint(m_py);
                                        m_zOrderDraw = 150;
                                        ActorLists_UpdateDrawList(this);
                                }
                                break;

                        case 39:
                                if ((s_state == 0) && (s_subtate == 1001)) {
                                        Remove(true);
                                }
                                break;

                        case 40:
                                if (s_subtate == 1002) {
                                        Actor actor = GetActorByID(m_params[9], false);
                                        if (actor != null) {
                                                actor.SetActive();
                                                actor.m_zOrderDraw = 100;
                                                actor.m_x = m_x;
                                                actor.m_y = m_y;
                                                actor.m_vx = m_vx;
                                                actor.m_vy = m_vy;
                                                ActorLists_UpdateDrawList(actor);
                                        }
                                }
                                break;

                        case 41:
                                if ((s_subtate == 1001) || (s_subtate == 1015)) {
                                        m_timer = m_params[8] & 0xffff;
                                }
                                if (CheckFlag(4)) {
                                        if ((s_subtate != 1015) && (s_subtate != 1013) && (s_subtate != 1007) && (s_subtate != 1001)) {
                                                m_zOrderDraw = 101;
                                        } else {
                                                m_zOrderDraw = 100;
                                        }
                                        ActorLists_UpdateDrawList(this);
                                }
                                break;

                        case 43:
                                if (s_subtate == 1000) {
                                        m_timer = m_params[9];
                                } else if (s_subtate == 1013) {
                                        m_timer = 3000L;
                                } else if (s_subtate == 1010) {
                                        m_timer = m_params[9];
                                } else if (s_subtate == 1011) {
                                        m_timer = m_params[7];
                                }
                                break;

                        case 44:
                                if (s_subtate == 1001) {

                                        int tempSaveX = m_px;
                                        int tempSaveY = m_py;

                                        if ((m_params[11] != 0) || (m_params[12] != 0)) {
                                                tempSaveX = m_params[11];
                                                tempSaveY = m_params[12];
                                        }

                                        s_disabledCheckpoints[s_disabledCheckpointCounter++] = (short) m_id;

                                        // store the hero state at this checkpoint into the record
                                        int x = tempSaveX;
                                        int y = tempSaveY;
                                        e.Mem_SetByte(m.s_recordData, 9, (byte) s_crtHero.m_type);
                                        m.Mem_SetInt(m.s_recordData, 10, s_crtHero.m_flags);
                                        m.Mem_SetInt(m.s_recordData, 14, s_crtHero.m_exFlags);
                                        e.Mem_SetByte(m.s_recordData, 18, (byte) s_heroHP);
                                        m.Mem_SetShort(m.s_recordData, 21, (short) s_heroGold);
                                        m.Mem_SetShort(m.s_recordData, 23, (short) s_crtLevelGold);
                                        m.Mem_SetShort(m.s_recordData, 25, (short) s_heroCoinBag);
                                        m.Mem_SetByte(m.s_recordData, 27, m.s_crtLevel);
                                        m.Mem_SetByte(m.s_recordData, 28, s_heroSword);
                                        m.Mem_SetByte(m.s_recordData, 29, s_heroBone);
                                        m.Mem_SetByte(m.s_recordData, 30, s_crtLevelBone);

                                        m.Mem_SetInt(m.s_recordData, 32, e.Math_IntToFixedPoint(x));
                                        m.Mem_SetInt(m.s_recordData, 36, e.Math_IntToFixedPoint(y));

                                        e.Mem_SetByte(m.s_recordData, 40, (byte) s_crtHero.m_dir);

                                        m.Mem_SetShort(m.s_recordData, 41, s_removedActorNum);
                                        for (int i = 0; i < 400; i++) {
                                                m.Mem_SetShort(m.s_recordData, 43 + (i << 1), s_removedActorIdArray[i]);
                                        }

                                        e.Rms_Write("Asterix", m.s_recordData);

                                        m.PlaySound(12);
                                }
                                break;

                        case 46:
                                if ((_subState == 1002) && (s_subtate == 1000)) {
                                        m_timer = 2000L;
                                        break;
                                }
                                if (s_subtate == 1004) {
                                        SetFlag(1048576);
                                        this.m_linkActor = null;
                                } else if (s_subtate == 1002) {
                                        s_AttackingEnemyTopView = this;
                                } else if (s_subtate == 1006) {
                                        SetFlipX(s_crtHero.m_px < this.m_px);
                                } else if (s_subtate == 1013) {
                                        int itemType = m_params[11];
                                        DropItem(itemType);
                                }

                                break;

                        case 50:
                                if (s_subtate == 3002) {
                                        DropItem(m_params[7]);
                                        s_heroPotteryJar = null;
                                }
                                break;

                        case 55:
                                if ((s_state == 393216) && (s_subtate == 1003)) {
                                        s_AttackingEnemyTopView = this;
                                }
                                break;

                        case 58:
                                if ((s_subtate == 1001) || (s_subtate == 1004)) {
                                        s_crtHero.SendMessage$72a05c2b(1, this);
                                } else if (((s_subtate == 1008) || (s_subtate == 1009)) && (m_vx == 0) && (m_vy == 0)) {
                                        approachTopView(s_crtHero.m_x, s_crtHero.m_y, b.CROCODILE_MOVE_SEPPD,
                                                        e.Math_FixedPoint_Multiply(b.CROCODILE_MOVE_SEPPD, m.s_velocityRate), -1, null);
                                }
                                break;

                        case 61:
                                if (s_subtate == 1037) {
                                        s_crtHero.SendMessage$72a05c2b(1, this);
                                } else if (s_subtate == 1008) {
                                        DropItem(m_params[14]);
                                } else if ((s_state == 393216) && (s_subtate == 1003)) {
                                        s_AttackingEnemyTopView = this;
                                }
                                break;

                }

                if (s_subtate == 3002) {
                        this.m_linkActor = null;
                        Remove(true);
                }
                return true;
        }

        private boolean StateMachineNotifyExit$4868d312(int s_state, int s_subtate) {
                switch (m_type) {
                        case 6:
                        case 26:
                        case 61:
                                if ((_state == 393216) && (_subState == 1003) && (s_AttackingEnemyTopView == this)) {
                                        s_AttackingEnemyTopView = null;
                                }
                                break;
                        case 8:
                                if (_subState == 1007) {
                                        Remove(true);
                                }
                                break;
                        case 46:
                                if (_subState == 1002) {
                                        if (s_AttackingEnemyTopView == this) {
                                                s_AttackingEnemyTopView = null;
                                        }

                                }
                                break;
                        case 55:
                                if (_subState == 1003) {
                                        if (s_AttackingEnemyTopView == this) {
                                                s_AttackingEnemyTopView = null;
                                        }
                                }
                                break;
                }
                return true;
        }

        final void SetInactived() {
                ClearFlag(4096);
                SetFlag(2048);
        }

        final void SetActive() {
                ClearFlag(2048);
                SetFlag(4096);
        }
        private int _state;
        public int _subState;
        public int m_dir;

        final boolean CheckFlag(int flag) {
                if ((m_flags & flag) != 0) {
                        return true;
                }
                return false;
        }

        final boolean CheckExFlag(int flag) {
                if ((m_exFlags & flag) != 0) {
                        return true;
                }
                return false;
        }

        final void SetFlag(int flag) {
                m_flags |= flag;
        }

        final void SetExFlag(int flag) {
                m_exFlags |= flag;
        }

        final void ClearFlag(int flag) {
                m_flags &= (0xFFFFFFFF ^ flag);
        }

        final void ClearExFlag(int flag) {
                m_exFlags &= (0xFFFFFFFF ^ flag);
        }

        private boolean IsFlipX() {
                return CheckFlag(1);
        }

        private static boolean IsTopViewDirectionUp(int dir) {
                if (dir == 0) {
                        return true;
                }
                return false;
        }

        private void SetFlipX(boolean flip) {
                if (flip == CheckFlag(1)) {
                        return;
                }
                if (flip) {
                        m_flags |= 1;
                        return;
                }
                m_flags &= ~1;
        }

        public final void SetAnim(int nAnim, int anim_flags) {
                if (m_animationPlayer == null) {
                        new StringBuffer().append("_animationPlayer is NNNNNUUUUULLLLLLLLLL!!!!!!!!!!!!!!!!   ").append(m_type);
                }

                int nCounterDir = -1;
                if ((anim_flags & 2) != 0) {
                        nCounterDir = 1;
                }
                if ((anim_flags & 1) != 0) {
                        if (m_animationPlayer.GetAnim() == nAnim) {
                                m_animationPlayer.SetAnim(-1, nCounterDir);
                        }
                }
                m_animationPlayer.SetAnim(nAnim, nCounterDir);

                if ((anim_flags & 0x10) != 0) {
                        m_animationPlayer.SetFrame(m_animationPlayer.GetNbFrame() - 1);
                }
        }

        private boolean IsAnimOver() {
                if ((m_animationPlayer != null) && !m_animationPlayer.IsAnimOver()) {
                        return false;
                }
                return true;
        }

        private void SetVX(int vx) {

                if (m_vx != vx) {
                        m_vx = vx;
                }

                // heroes standing on a moving item also take its velocity
                if (((m_type == 1) || (m_type == 2)) && (_subState != 100)
                                && (_subState != 101)) {
                        if ((m_heroStandOnItem != null) && (m_heroStandOnItem.m_type == 29)) {
                                m_vx += m_heroStandOnItem.m_vx;
                        }
                }

        }

        private void SetVY(int vy) {

                if (m_vy != vy) {
                        m_vy = vy;
                }

                if (((m_type == 1) || (m_type == 2)) && (_subState != 100)
                                && (_subState != 101)) {
                        if ((m_heroStandOnItem != null) && (m_heroStandOnItem.m_type == 29)) {
                                m_vy += m_heroStandOnItem.m_vy;
                        }
                }

        }

        private static int AddAndLimitVelocity(int velocity, int nAcc, int limit, boolean bToLeft) {

                int v;
                if (bToLeft) {
                        v = velocity - nAcc;
                        if (v < (-limit)) {
                                v = (-limit);
                        }
                } else {
                        v = velocity + nAcc;
                        if (v > limit) {
                                v = limit;
                        }
                }
                return v;

        }

        private static int reduceAndLimitVelocity(int velocity, int nAcc, int limit, boolean bToLeft) {
                int v;
                if (bToLeft) {
                        v = velocity + nAcc;
                        if (v > 0) {
                                v = 0;
                        }

                } else {
                        v = velocity - nAcc;
                        if (v < 0) {
                                v = 0;
                        }
                }
                return v;

        }
        private static int AddAndLimitVelocityx(int velocity, int nAcc, int limit, boolean bToLeft) {
                int v;
                if (bToLeft) {
                        v = velocity - nAcc;
                        if (v < (-limit)) {
                                v = (-limit);
                        }
                } else {
                        v = velocity + nAcc;
                        if (v > limit) {
                                v = limit;
                        }
                }
                return v;
        }

        private static int reduceAndLimitVelocityx(int velocity, int nAcc, int limit, boolean bToLeft) {

                int v;
                if (bToLeft) {
                        v = velocity + nAcc;
                        if (v > 0) {
                                v = 0;
                        }
                } else {
                        v = velocity - nAcc;
                        if (v < 0) {
                                v = 0;
                        }
                }
                return v;
        }

        // adjust the velocity to the slope of the ground under the hero
        private void dealWithV() {

                if (s_heroPhyBottom == 5) {
                        SetVX(m_vx);
                        SetVY(m_vx);
                        if (m_vy < 0) {
                                m_vy = 0;
                        }
                } else if (s_heroPhyBottom == 6) {
                        SetVX(m_vx);
                        SetVY(-m_vx);
                        if (m_vy < 0) {
                                m_vy = 0;
                        }
                } else if (s_heroPhyBottom == 11 || s_heroPhyBottom == 12) {
                        SetVX(m_vx);
                        SetVY(m_vx >> 1);
                        if (m_vy < 0) {
                                m_vy = 0;
                        }
                } else if (s_heroPhyBottom == 14 || s_heroPhyBottom == 13) {
                        SetVX(m_vx);
                        SetVY(-(m_vx >> 1));
                        if (m_vy < 0) {
                                m_vy = 0;
                        }
                } else {
                        SetVX(m_vx);
                        SetVY(0);

                }
        }

	int m_type;
	int m_x;
	int m_y;
	int m_px;
	int m_py;
	int m_vx;
	private int m_vy;

	int m_zOrderDraw;
	int m_flags;

	short[] m_params;
	int[] m_tempParams;
	private int m_scale;
	int m_id;

	private long m_timer;
	private int m_frameCount;
	g m_animationPlayer;
	private int m_exFlags;

	int m_blood = 0;

	static Actor s_followHero;


	private Actor m_heroStandOnItem;

}
