final class Actor implements GameConstants {
    private int _state;
    public int _subState;
    private static boolean _keyLeftHold, _keyRightHold;
    private static boolean _keyLeft, _keyRight, _keyAttack;
    private static Actor s_bigStone;
    private static int MCBoatV_BUFFER;
    private static int s_heroPhyBottom;
    private static boolean s_faceWallLeft, s_faceWallRight;
    public int m_dir;
    public static long s_dieTime;
    static int s_camY;
    static int s_camX;
    static Actor s_camera;
    static Actor s_cameraDefault;
    static Actor s_focusMC;
    Actor m_nextAI;
    static Actor s_rootAI;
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
    int m_zOrderDraw;
    short[] m_params;
    int[] m_tempParams;
    private int m_scale;
    int m_id;
    private long m_timer;
    AnimationPlayer m_animationPlayer;
    int m_blood = 0;
    public static Actor s_asterix;
    public static Actor s_MCBoat;
    static Actor s_crtHero;
    static Actor s_followHero;
    public static int s_heroHP;
    public static int s_heroLife;
    public static int s_heroGold;
    public static int s_crtLevelGold;
    public Actor m_linkActor;
    private Actor m_heroStandOnItem;
    public static Actor s_keyPressHint;
    private static Actor s_changeMCHint;
    public int[] m_rect;
    private int[] m_rectTopView;
    private int[] m_rectAtt;
    private int m_scrRange = 1;
    public static short s_removedActorNum;
    public static short[] s_removedActorIdArray = new short[400];

    private int StateMachineCustomizedUpdate() {
        if (this.CheckFlag(32768)) {
            return -99;
        }
        // per-type update; some branches leave the whole switch directly
        updateByType:
        switch (this.m_type) {
            case 0: {
                if (this.m_params[13] == 1) {
                    final int[] triggerRect = new int[4];
                    triggerRect[0] = this.m_px + this.m_params[9];
                    triggerRect[1] = this.m_py + this.m_params[10];
                    triggerRect[2] = triggerRect[0] + this.m_params[11];
                    triggerRect[3] = triggerRect[1] + this.m_params[12];
                    if (IsRectCrossing(triggerRect, s_crtHero.m_rect)) {
                        if (!this.CheckFlag(128)) {
                            this.SetFlag(128);
                            this.SetAnim(this.m_params[14], 2);
                        }
                    }
                    else {
                        this.ClearFlag(128);
                    }
                    if (IsAnimOver() && this.m_animationPlayer.GetAnim() == this.m_params[14]) {
                        this.SetAnim(this.m_params[6], 0);
                        break;
                    }
                    break;
                }
                else {
                    if (this.m_params[13] == 2) {
                        enemyDoAttackAI(s_crtHero);
                        for (Actor other = Actor.s_rootAI; other != null; other = other.m_nextAI) {
                            if (other.CheckFlag(4096) && other.m_type == 6 && other._subState != 1027 && IsRectCrossing(other.m_rect, this.m_rect)) {
                                other.StateMachineChangeState(0, 1027, 0);
                                break;
                            }
                        }
                        break;
                    }
                    break;
                }
            }
            case 1:
            case 2: {
                this.updateHero();
                break;
            }
            case 3: {
                final Actor zone = this;
                // blocking zone: pushes the target back over the flagged edges
                checkTrigger: {
                    switch (zone.m_params[8]) {
                        case 1: {
                            Actor target = GetActorByID(zone.m_params[11], false);
                            boolean isObelix = false;
                            if (target != null && target.IsObelix()) {
                                isObelix = true;
                            }
                            if (target == null) {
                                target = s_crtHero;
                            }
                            if (IsRectCrossing(zone.m_rect, target.m_rect)) {
                                if (isObelix && target == s_crtHero) {
                                    target.SetExFlag(1073741824);
                                }
                                if (!zone.CheckFlag(128)) {
                                    zone.SetFlag(128);
                                }
                                if ((zone.m_params[12] & 0x1) != 0x0 && Engine.Math_FixedPointToInt(target.m_x) < zone.m_rect[0] && Engine.Math_FixedPointToInt(target.m_lastx) >= zone.m_rect[0]) {
                                    target.m_x = Engine.Math_IntToFixedPoint(zone.m_rect[0]);
                                }
                                if ((zone.m_params[12] & 0x4) != 0x0 && Engine.Math_FixedPointToInt(target.m_x) > zone.m_rect[2] && Engine.Math_FixedPointToInt(target.m_lastx) <= zone.m_rect[2]) {
                                    target.m_x = Engine.Math_IntToFixedPoint(zone.m_rect[2]);
                                }
                                if ((zone.m_params[12] & 0x2) != 0x0) {
                                    final int[] targetRect = IsTopView() ? target.m_rectTopView : target.m_rect;
                                    if (Engine.Math_FixedPointToInt(target.m_y) + targetRect[1] - targetRect[3] < zone.m_rect[1] && Engine.Math_FixedPointToInt(target.m_lasty) + targetRect[1] - targetRect[3] >= zone.m_rect[1]) {
                                        target.m_y = Engine.Math_IntToFixedPoint(zone.m_rect[1] - (targetRect[1] - targetRect[3]));
                                    }
                                }
                                if ((zone.m_params[12] & 0x8) != 0x0 && Engine.Math_FixedPointToInt(target.m_y) > zone.m_rect[3] && Engine.Math_FixedPointToInt(target.m_lasty) <= zone.m_rect[3]) {
                                    target.m_y = Engine.Math_IntToFixedPoint(zone.m_rect[3]);
                                    break checkTrigger;
                                }
                                break checkTrigger;
                            }
                            else {
                                if (!zone.CheckFlag(128)) {
                                    break checkTrigger;
                                }
                                zone.ClearFlag(128);
                                if (target.CheckExFlag(1073741824)) {
                                    target.ClearExFlag(1073741824);
                                    break checkTrigger;
                                }
                                break checkTrigger;
                            }
                        }
                        case 2:
                        case 3: {
                            if (IsRectCrossing(zone.m_rect, s_focusMC.m_rect)) {
                                if (!zone.CheckFlag(128)) {
                                    Actor.s_camera = zone;
                                    zone.SetFlag(128);
                                    if (s_crtHero.CheckExFlag(16384)) {
                                        zone.SetFlag(16777216);
                                        break;
                                    }
                                    break;
                                }
                                break;
                            }
                            else if (zone.CheckFlag(128)) {
                                if (Actor.s_camera == zone) {
                                    Actor.s_camera = Actor.s_cameraDefault;
                                }
                                zone.ClearFlag(128);
                                break;
                            }
                            break;
                        }
                    }
                }
                if (zone.m_params[8] != 3 && zone.m_params[8] != 1) {
                    break;
                }
                if (zone.m_params[13] == -1 && zone.m_params[14] == -1) {
                    break;
                }
                boolean firstGone = true;
                boolean secondGone = true;
                if (zone.m_params[13] != -1) {
                    firstGone = false;
                    if (GetActorByID(zone.m_params[13], false) == null) {
                        firstGone = true;
                    }
                }
                if (zone.m_params[14] != -1) {
                    secondGone = false;
                    if (GetActorByID(zone.m_params[14], false) == null) {
                        secondGone = true;
                    }
                }
                if (firstGone && secondGone) {
                    Actor.s_camera = Actor.s_cameraDefault;
                    zone.Remove();
                    break;
                }
                break;
            }
            case 4: {
                final Actor trigger = this;
                boolean triggered = false;
                final short conditionType = trigger.m_params[8];
                final short actionType = trigger.m_params[9];
                checkCondition: {
                    switch (conditionType) {
                        case 0: {
                            if (actionType == 5) {
                                triggered = IsRectCrossing(trigger.m_rect, s_crtHero.m_rect);
                            }
                            else {
                                final Actor watched;
                                if ((watched = GetActorByID(trigger.m_params[11], false)) == null) {
                                    break checkCondition;
                                }
                                triggered = IsRectCrossing(trigger.m_rect, watched.m_rect);
                            }
                            if (!IsTopView() && triggered && actionType == 5) {
                                s_crtHero.SetExFlag(2);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (GetActorByID(trigger.m_params[11], false) != null) {
                                break;
                            }
                            triggered = true;
                            break;
                        }
                        case 2: {
                            if (IsRectCrossing(s_crtHero.m_rect, trigger.m_rect)) {
                                s_crtHero.SetExFlag(64);
                                break;
                            }
                            s_crtHero.ClearExFlag(64);
                            break;
                        }
                        case 3: {
                            if (s_crtHero.CheckExFlag(16)) {
                                triggered = IsRectCrossing(trigger.m_rect, s_crtHero.m_rect);
                                if (triggered) {
                                    s_crtHero.ClearExFlag(16);
                                    break;
                                }
                                break;
                            }
                            else {
                                break;
                            }
                        }
                        case 4: {
                            if (IsRectCrossing(s_crtHero.m_rect, trigger.m_rect)) {
                                if (!trigger.CheckFlag(128)) {
                                    trigger.SetFlag(128);
                                    s_crtHero.SetExFlag(4);
                                }
                                break;
                            }
                            if (trigger.CheckFlag(128)) {
                                trigger.ClearFlag(128);
                                s_crtHero.ClearExFlag(4);
                                s_crtHero.DisableHint();
                                break;
                            }
                            break;
                        }
                    }
                }
                if (triggered) {
                    switch (actionType) {
                        case 0: {
                            final int index;
                            final short eventId = trigger.m_params[13];
                            if ((index = Game.GetCinematicIndex(eventId)) < 0) {
                                Game.StartEvent(eventId);
                                break;
                            }
                            if (Game._cinematicsFrameTime[index] < 0) {
                                Game.StartCinemitic(index);
                                break;
                            }
                            Game._cinematicsStatus[index] |= 0x2;
                            break;
                        }
                        case 1: {
                            if (trigger.m_params[13] != -1) {
                                final Actor target = GetActorByID(trigger.m_params[13], false);
                                if (target != null) {
                                    target.SetActive();
                                }
                                if (target == null) {
                                    break;
                                }
                                target.m_scrRange = 2;
                                if (target.m_type == 39) {
                                    target.SetPos(target.m_x, s_crtHero.m_y);
                                    target.SetTimer(target.m_params[7]);
                                    if (target.m_params[8] == 2) {
                                        target.StateMachineChangeState(0, 1005, 0);
                                    }
                                    else {
                                        target.StateMachineChangeState(0, 1002, 0);
                                    }
                                }
                                else if (target.m_type == 46) {
                                    if (target.m_y >= Actor.s_MCBoat.m_y) {
                                        target.SetPos(target.m_x, Engine.Math_IntToFixedPoint(Actor.s_camY + 480));
                                    }
                                    else {
                                        target.SetPos(target.m_x, Engine.Math_IntToFixedPoint(Actor.s_camY));
                                    }
                                }
                            }
                            if (trigger.m_params[14] != -1) {
                                final Actor secondTarget = GetActorByID(trigger.m_params[14], false);
                                if (secondTarget != null) {
                                    secondTarget.SetActive();
                                }
                                if (secondTarget == null) {
                                    break;
                                }
                                secondTarget.m_scrRange = 2;
                                if (secondTarget.m_type != 46) {
                                    break;
                                }
                                if (secondTarget.m_y >= Actor.s_MCBoat.m_y) {
                                    secondTarget.SetPos(secondTarget.m_x, Engine.Math_IntToFixedPoint(Actor.s_camY + 480));
                                    break;
                                }
                                secondTarget.SetPos(secondTarget.m_x, Engine.Math_IntToFixedPoint(Actor.s_camY));
                                break;
                            }
                            break;
                        }
                        case 2: {
                            Actor target;
                            if (trigger.m_params[13] != -1 && (target = GetActorByID(trigger.m_params[13], false)) != null) {
                                if (target.m_type == 39) {
                                    target.SetExFlag(1);
                                }
                                else {
                                    target.SetInactived();
                                }
                            }
                            Actor secondTarget;
                            if (trigger.m_params[14] != -1 && (secondTarget = GetActorByID(trigger.m_params[14], false)) != null) {
                                secondTarget.SetInactived();
                                break;
                            }
                            break;
                        }
                        case 5: {
                            s_crtHero.m_linkActor = GetActorByID(trigger.m_params[13], false);
                            Game.s_gameState = 3;
                            break;
                        }
                        case 7: {
                            if (Actor.s_heroHP > 0) {
                                s_crtHero.SendMessage(4, trigger);
                                s_crtHero.SetFlipX(trigger.IsFlipX());
                                break;
                            }
                            break;
                        }
                    }
                    trigger.Remove();
                    break;
                }
                break;
            }
            case 6: {
                updateSoldier();
                break;
            }
            case 7: {
                final Actor actor = this;
                switch (actor._subState) {
                    case 1000: {
                        if (IsRectCrossing(s_crtHero.m_rect, actor.m_rect) && s_crtHero.CheckExFlag(16) && s_crtHero._state != 131072) {
                            actor.StateMachineGotoNextState(-1, 0);
                        }
                        actor.CheckBlockHero(s_asterix);
                        if (Actor.s_focusMC == actor && s_crtHero.m_linkActor != null && s_crtHero.m_linkActor._subState == 1005) {
                            actor.StateMachineChangeState(0, 1001, 0);
                            break;
                        }
                        break;
                    }
                    case 1001: {
                        if (actor.CheckFlag(4096)) {
                            if (actor.IsAnimOver()) {
                                actor.StateMachineChangeState(0, 1006, 0);
                                break;
                            }
                            actor.CheckBlockHero(s_asterix);
                            break;
                        }
                        break;
                    }
                    case 1006: {
                        if (Actor.s_focusMC != s_crtHero) {
                            Actor.s_focusMC = s_crtHero;
                            Actor.s_camera.SetFlag(67108864);
                            s_crtHero.ClearExFlag(2);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 8: {
                final Actor stone = this;
                switch (stone._subState) {
                    case 1004:
                    case 1009: {
                        if (s_crtHero._subState == 48 && s_crtHero.m_linkActor != null) {
                            if (IsRectCrossing(stone.m_rect, s_crtHero.m_linkActor.m_rect)) {
                                stone.StateMachineChangeState(0, (stone._subState == 1009) ? 1010 : 1007, 0);
                            }
                        }
                        else {
                            stone.EnemyCheckBeAttacked(s_crtHero);
                        }
                        stone.dealBigStoneCollisionWithOtheActor();
                        if (!s_crtHero.CheckExFlag(128) && Math.abs(s_crtHero.m_py - stone.m_py) <= (stone.m_rect[3] - stone.m_rect[1] >> 2) * 3) {
                            stone.CheckBlockHero(s_crtHero);
                        }
                        stone.heroJumpAndStandOnItem(s_crtHero);
                        break;
                    }
                }
                break;
            }
            case 10: {
                UpdateItem();
                break;
            }
            case 11: {
                if (this.m_params[7] == 1) {
                    // stone that rolls down slopes on its own and kills the hero on contact
                    final Actor stone = this;
                    CheckEnvironment(true);
                    switch (stone._subState) {
                        case 1000: {
                            if (PhyIsSlope(Actor.s_heroPhyBottom)) {
                                stone.StateMachineChangeState(0, 1005, 0);
                                if (PhyIsLeftSlope(Actor.s_heroPhyBottom)) {
                                    stone.m_vx = -stone.m_vx;
                                }
                            }
                            break;
                        }
                        case 1002: {
                            if (Actor.s_heroPhyBottom < 1) {
                                break;
                            }
                            stone.StateMachineChangeState(0, 1000, 0);
                            break;
                        }
                        case 1005: {
                            if (PhyIsSlope(Actor.s_heroPhyBottom)) {
                                stone.m_vx = AddAndLimitVelocityx(stone.m_vx, BIG_STONE_ROLL_AX, BIG_STONE_HURT_HERO_ROLL_VX_MAX, PhyIsLeftSlope(Actor.s_heroPhyBottom));
                            }
                            else {
                                stone.m_vx = reduceAndLimitVelocityx(stone.m_vx, BIG_STONE_ROLL_AX / 2, 0, stone.m_vx < 0);
                            }
                            if (Actor.s_faceWallLeft && stone.m_vx < 0) {
                                stone.m_vx = 0;
                            }
                            if (Actor.s_faceWallRight && stone.m_vx > 0) {
                                stone.m_vx = 0;
                            }
                            if (stone.m_vx == 0) {
                                stone.StateMachineChangeState(0, 1000, 0);
                            }
                            stone.dealWithV();
                            if (IsRectCrossing(s_crtHero.m_rect, stone.m_rect)) {
                                Actor.s_heroHP = 0;
                                break;
                            }
                            break;
                        }
                    }
                    if (Actor.s_heroPhyBottom < 1) {
                        stone.StateMachineChangeState(0, 1002, 0);
                    }
                    break;
                }
                // stone the hero can stand on and roll
                final Actor stone = this;
                CheckEnvironment(true);
                switch (stone._subState) {
                    case 1000:
                    case 1001: {
                        final int stoneLeft = Engine.Math_IntToFixedPoint(stone.m_rect[0]);
                        final int stoneRight = Engine.Math_IntToFixedPoint(stone.m_rect[2]);
                        final int stoneTop = Engine.Math_IntToFixedPoint(stone.m_rect[1]);
                        if (s_crtHero.m_heroStandOnItem == stone && s_crtHero._state != 131072 && s_crtHero._subState != 24) {
                            if (Actor._keyLeft || Actor._keyLeftHold) {
                                stone.m_vx = AddAndLimitVelocityx(stone.m_vx, BIG_STONE_ROLL_AX_HERO_STANDON, BIG_STONE_ROLL_VX_HERO_STANDON, true);
                                if (stone._subState != 1001) {
                                    stone.StateMachineChangeState(0, 1001, 0);
                                }
                                s_crtHero.SetFlipX(true);
                            }
                            else if (Actor._keyRight || Actor._keyRightHold) {
                                stone.m_vx = AddAndLimitVelocityx(stone.m_vx, BIG_STONE_ROLL_AX_HERO_STANDON, BIG_STONE_ROLL_VX_HERO_STANDON, false);
                                if (stone._subState != 1001) {
                                    stone.StateMachineChangeState(0, 1001, 0);
                                }
                                s_crtHero.SetFlipX(false);
                            }
                            s_crtHero.m_x = stone.m_x;
                            s_crtHero.m_y = stoneTop;
                        }
                        if (stone._subState == 1000) {
                            if (IsRectCrossing(s_crtHero.m_rect, stone.m_rect) && s_crtHero.m_heroStandOnItem != stone && s_crtHero._state == 65536) {
                                if (!s_crtHero.CheckExFlag(4096)) {
                                    stone.EnableHint(stone, 23);
                                    s_crtHero.SetExFlag(2048);
                                    Actor.s_bigStone = stone;
                                }
                                else {
                                    s_crtHero.ClearExFlag(2048);
                                    if (Actor.s_keyPressHint != null && Actor.s_keyPressHint.m_animationPlayer.GetAnim() == 23) {
                                        stone.DisableHint();
                                        Actor.s_bigStone = null;
                                    }
                                    else {
                                        Actor.s_bigStone = null;
                                    }
                                }
                            }
                            else {
                                s_crtHero.ClearExFlag(2048);
                                if (Actor.s_keyPressHint != null && Actor.s_keyPressHint.m_animationPlayer.GetAnim() == 23) {
                                    stone.DisableHint();
                                    Actor.s_bigStone = null;
                                }
                                else {
                                    Actor.s_bigStone = null;
                                }
                            }
                            if (s_crtHero.CheckExFlag(4096) && s_crtHero.m_py < stone.m_rect[1] + stone.m_rect[3] >> 1 && IsRectCrossing(s_crtHero.m_rect, stone.m_rect) && s_crtHero.m_x > stoneLeft && s_crtHero.m_x < stoneRight && s_crtHero.m_vy >= 0) {
                                s_crtHero.m_y = stoneTop;
                                s_crtHero.m_x = stone.m_x;
                                s_crtHero.StopMove();
                                s_crtHero.ClearExFlag(4096);
                                s_crtHero.m_heroStandOnItem = stone;
                                s_followHero.m_heroStandOnItem = stone;
                            }
                        }
                        else if (stone._subState == 1001) {
                            if (s_crtHero.m_heroStandOnItem != stone || (!Actor._keyLeft && !Actor._keyLeftHold && !Actor._keyRight && !Actor._keyRightHold)) {
                                if ((Actor.s_heroPhyBottom != 5 && Actor.s_heroPhyBottom != 11 && Actor.s_heroPhyBottom != 12 || stone.IsFlipX())
                                        && (Actor.s_heroPhyBottom != 6 && Actor.s_heroPhyBottom != 14 && Actor.s_heroPhyBottom != 13 || !stone.IsFlipX())) {
                                    if (s_crtHero.m_heroStandOnItem == stone) {
                                        stone.m_vx = reduceAndLimitVelocityx(stone.m_vx, BIG_STONE_ROLL_AX_HERO_STANDON, 0, stone.m_vx < 0);
                                    }
                                    else {
                                        stone.m_vx = reduceAndLimitVelocityx(stone.m_vx, BIG_STONE_ROLL_AX, 0, stone.m_vx < 0);
                                    }
                                    if (stone.m_vx == 0) {
                                        if (!PhyIsSlope(Actor.s_heroPhyBottom)) {
                                            stone.StateMachineChangeState(0, 1000, 0);
                                        }
                                        else {
                                            stone.SetFlipX(!stone.IsFlipX());
                                        }
                                    }
                                }
                                else {
                                    // downhill in the facing direction: keep rolling
                                    stone.m_vx = AddAndLimitVelocityx(stone.m_vx, BIG_STONE_ROLL_AX, BIG_STONE_ROLL_VX, stone.IsFlipX());
                                }
                            }
                            stone.dealWithV();
                        }
                        if (!stone.ItemIsOnGround()) {
                            stone.StateMachineChangeState(0, 1002, 0);
                        }
                        // stop against walls unless a slope continues the path
                        if (stone.m_vx > 0) {
                            if (GetPhyByTile((Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_rect[2]) / 32, (stone.m_py - 16) / 32) < 1 || PhyIsSlope(GetPhyByTile(stone.m_px / 32, (stone.m_rect[3] + 1) / 32))) {
                                break;
                            }
                            for (int i = stone.m_rect[1] / 32; i <= stone.m_rect[3] / 32; ++i) {
                                final int centerTileX = (Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_px) / 32;
                                if (GetPhyByTile((Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_rect[2]) / 32, i) == 6 || GetPhyByTile((Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_rect[2]) / 32, i) == 13 || GetPhyByTile((Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_rect[2]) / 32, i) == 14) {
                                    break updateByType;
                                }
                                if (GetPhyByTile(centerTileX, i) == 6 || GetPhyByTile(centerTileX, i) == 13 || GetPhyByTile(centerTileX, i) == 14) {
                                    break updateByType;
                                }
                            }
                            stone.SetVX(0);
                            break;
                        }
                        if (stone.m_vx >= 0) {
                            break;
                        }
                        if (GetPhyByTile((Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_rect[0]) / 32, (stone.m_py - 16) / 32) < 1 || PhyIsSlope(GetPhyByTile(stone.m_px / 32, (stone.m_rect[3] + 1) / 32))) {
                            break;
                        }
                        for (int j = stone.m_rect[1] / 32; j <= stone.m_rect[3] / 32; ++j) {
                            final int centerTileX = (Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_px) / 32;
                            if (GetPhyByTile((Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_rect[0]) / 32, j) == 5 || GetPhyByTile((Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_rect[0]) / 32, j) == 11 || GetPhyByTile((Engine.Math_FixedPointToInt(GetFrameVelocity(stone.m_vx)) + stone.m_rect[0]) / 32, j) == 12) {
                                break updateByType;
                            }
                            if (GetPhyByTile(centerTileX, j) == 6 || GetPhyByTile(centerTileX, j) == 13 || GetPhyByTile(centerTileX, j) == 14) {
                                break updateByType;
                            }
                        }
                        stone.SetVX(0);
                        break;
                    }
                    case 1002: {
                        if (s_crtHero.m_heroStandOnItem == stone) {
                            s_crtHero.m_heroStandOnItem = null;
                            s_crtHero.StateMachineChangeState(131072, 102, 0);
                            Follow_StartIdle();
                            Follow_StartTrace(5);
                        }
                        if (stone.ItemIsOnGround()) {
                            stone.StateMachineChangeState(0, 1000, 0);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 15: {
                final Actor hint = this;
                if (hint.CheckFlag(16384)) {
                    if (hint.m_animationPlayer.GetAnim() == 6 || hint.m_animationPlayer.GetAnim() == 24) {
                        hint.m_x = s_crtHero.m_x;
                        hint.m_y = Engine.Math_IntToFixedPoint(s_crtHero.m_rect[1]);
                        if (hint.m_animationPlayer.GetAnim() == 24) {
                            hint.m_y = s_crtHero.m_y;
                        }
                        if (hint.IsTimeOverDT()) {
                            hint.Remove();
                            Actor.s_changeMCHint = null;
                            break;
                        }
                        break;
                    }
                    else if (Game.IsSpeedLevel() && hint.m_animationPlayer.GetAnim() == 1) {
                        if (hint.m_linkActor._subState == 1003 || hint.m_linkActor._subState == 1016) {
                            hint.Remove();
                            break;
                        }
                        break;
                    }
                    else {
                        if (hint._subState != 1000) {
                            if (hint.CheckExFlag(1)) {
                                hint.SetPos(hint.m_linkActor.m_x, Engine.Math_IntToFixedPoint(hint.m_linkActor.m_rect[1] + hint.m_blood));
                                break;
                            }
                            break;
                        }
                        else {
                            if (hint.CheckFlag(32)) {
                                if (hint.m_linkActor._subState == 1004 && !s_crtHero.CheckExFlag(65536)) {
                                    hint.m_x = hint.m_linkActor.m_x;
                                    hint.m_y = Engine.Math_IntToFixedPoint(hint.m_linkActor.m_rect[1] - 15);
                                    hint.ClearFlag(32);
                                    break;
                                }
                                break;
                            }
                            else {
                                if (hint.m_linkActor._subState != 1004 || s_crtHero.CheckExFlag(65536)) {
                                    hint.SetFlag(32);
                                    break;
                                }
                                break;
                            }
                        }
                    }
                }
                else if (hint.m_params[7] == 0) {
                    if (IsRectCrossing(hint.m_rect, s_crtHero.m_rect)) {
                        hint.ClearFlag(32);
                    }
                    else {
                        hint.SetFlag(32);
                    }
                    if (hint.m_params[12] != -1 && GetActorByID(hint.m_params[12], false) == null) {
                        hint.Remove();
                        break;
                    }
                    break;
                }
                else {
                    if (hint.m_params[7] == 1 && IsRectCrossing(hint.m_rect, s_crtHero.m_rect)) {
                        hint.Remove();
                        break;
                    }
                    break;
                }
            }
            case 16: {
                final Actor bonus = this;
                switch (bonus._subState) {
                    case 1000: {
                        if (FastDistance(bonus.m_x - s_crtHero.m_x, bonus.m_y - Engine.Math_IntToFixedPoint(s_crtHero.m_rect[1] + s_crtHero.m_rect[3] >> 1)) < Engine.Math_IntToFixedPoint(120)) {
                            bonus.StateMachineChangeState(0, 1004, 0);
                            break;
                        }
                        break;
                    }
                    case 1001: {
                        bonus.m_x = Engine.Math_IntToFixedPoint(Actor.s_camX + 628);
                        bonus.m_y = Engine.Math_IntToFixedPoint(Actor.s_camY + 77);
                        if (bonus.IsAnimOver()) {
                            bonus.Remove(false);
                            break;
                        }
                        break;
                    }
                    case 1002: {
                        bonus.m_vy += ENEMY_SOLDIER_BONUS_DROP_AY;
                        if (bonus.m_vy > ENEMY_SOLDIER_BONUS_DROP_MAX_VY) {
                            bonus.m_vy = ENEMY_SOLDIER_BONUS_DROP_MAX_VY;
                        }
                        if (bonus.m_vy >= 0) {
                            if (bonus.m_y > bonus.m_tempParams[2]) {
                                // bounce while falling fast, otherwise settle on the ground
                                if (bonus.m_vy > ENEMY_SOLDIER_BONUS_DROP_AY * 3) {
                                    bonus.m_vy = -bonus.m_vy / 2;
                                    bonus.m_vx /= 2;
                                    ++bonus.m_tempParams[1];
                                }
                                else {
                                    bonus.m_vy = 0;
                                    bonus.m_vx = 0;
                                    bonus.m_y = bonus.m_tempParams[2];
                                    bonus.StateMachineChangeState(0, 1000, 0);
                                    if (bonus.IsTopView()) {
                                        bonus.SetFlag(4);
                                    }
                                }
                            }
                            if (bonus.m_tempParams[1] >= 2 && FastDistance(bonus.m_x - s_crtHero.m_x, bonus.m_y - Engine.Math_IntToFixedPoint(s_crtHero.m_rect[1] + s_crtHero.m_rect[3] >> 1)) < Engine.Math_IntToFixedPoint(120)) {
                                bonus.StateMachineChangeState(0, 1004, 0);
                                break;
                            }
                            break;
                        }
                        else {
                            break;
                        }
                    }
                    case 1003: {
                        // fly to the gold counter of the interface
                        final int dx = Engine.Math_IntToFixedPoint(Actor.s_camX + 628) - bonus.m_x;
                        final int dy = Engine.Math_IntToFixedPoint(Actor.s_camY + 77) - bonus.m_y;
                        final int distance;
                        if ((distance = FastDistance(dx, dy)) < GetFrameVelocity(BONUS_FLY_UP_SPD)) {
                            bonus.StopMove();
                            bonus.StateMachineChangeState(0, 1001, 0);
                            Game.s_interfacePlayerGold.SetAnim(5, 1);
                            Game.s_interfacePlayerGold.SetFrame(0);
                            ++Actor.s_heroGold;
                            ++Actor.s_crtLevelGold;
                            if (Actor.s_heroGold >= 100) {
                                Actor.s_heroGold = 0;
                                if (++Actor.s_heroLife > 99) {
                                    Actor.s_heroLife = 99;
                                }
                            }
                            Actor.s_removedActorIdArray[Actor.s_removedActorNum++] = (short)bonus.m_id;
                            break;
                        }
                        bonus.m_vx = Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(BONUS_FLY_UP_SPD, dx), distance);
                        bonus.m_vy = Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(BONUS_FLY_UP_SPD, dy), distance);
                        break;
                    }
                    case 1004: {
                        final int dx = s_crtHero.m_x - bonus.m_x;
                        final int dy = Engine.Math_IntToFixedPoint(s_crtHero.m_rect[1] + s_crtHero.m_rect[3] >> 1) - bonus.m_y;
                        final int distance = FastDistance(dx, dy);
                        bonus.m_vx = Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(BONUS_FLY_UP_SPD, dx), distance);
                        bonus.m_vy = Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(BONUS_FLY_UP_SPD, dy), distance);
                        if (IsRectCrossing(bonus.m_rect, s_crtHero.m_rect)) {
                            bonus.StateMachineChangeState(0, 1003, 0);
                            Game.PlaySound(11);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 18: {
                UpdateSpawnPoint();
                break;
            }
            case 21: {
                updateTemporaryCreater();
                break;
            }
            case 23: {
                final Actor actor = this;
                if (m_animationPlayer.GetAnim() != 11) {
                    if (actor.m_animationPlayer.GetAnim() == 2) {
                        actor.enemyDoAttackAI(Actor.s_MCBoat);
                    }
                    if (actor.m_animationPlayer.IsAnimOver()) {
                        actor.Remove();
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
            case 24: {
                if (this._subState == 1000) {
                    this.CheckBlockHero(s_crtHero);
                    break;
                }
                break;
            }
            case 26: {
                updateFateEnemy();
                break;
            }
            case 27: {
                UpdateFallingBoard();
                break;
            }
            case 28: {
                final Actor actor = this;
                switch (actor._subState) {
                    case 1003: {
                        if (IsRectCrossing(s_crtHero.m_rect, actor.m_rect)) {
                            actor.EnableHint(actor, 1);
                            s_crtHero.m_linkActor = actor;
                            break;
                        }
                        actor.DisableHint();
                        if (s_crtHero.m_linkActor == actor) {
                            s_crtHero.m_linkActor = null;
                        }
                        break;
                    }
                    case 1004: {
                        actor.m_timer -= Engine.s_game_frameDT;
                        if (actor.m_timer < 0L) {
                            actor.m_timer = 0L;
                        }
                        if (actor.m_timer > 5000L) {
                            actor.SetExFlag(2);
                            actor._subState = 1005;
                            actor.SetAnim(5, 0);
                            actor.m_timer = 0L;
                            actor.DisableHint();
                            Actor.s_focusMC = GetActorByID(actor.m_params[7], false);
                            Actor.s_camera.SetFlag(67108864);
                            s_crtHero.SetExFlag(2);
                            s_crtHero.SetAnim(49, -10001);
                            s_crtHero.ChangeStateCustomized(65536, 0);
                            break;
                        }
                        if (actor.m_timer == 0L) {
                            actor.SetAnim(5, 0);
                            actor._subState = 1003;
                            s_crtHero.SetAnim(49, -10001);
                            s_crtHero.ChangeStateCustomized(65536, 0);
                            break;
                        }
                        if (actor.IsAnimOver()) {
                            actor.SetAnim(Actor._keyAttack ? 6 : 7, 0);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 29: {
                UpdateFloatingWood();
                break;
            }
            case 30: {
                if (this.m_params[7] != 2 && this.m_params[7] != 3) {
                    UpdateRopeNode();
                    break;
                }
                UpdateRopeNodeVertical();
                break;
            }
            case 31: {
                UpdateBlockWood();
                break;
            }
            case 33: {
                UpdateSwordFish();
                break;
            }
            case 34: {
                updatePirate();
                break;
            }
            case 35: {
                UpdatePortal();
                break;
            }
            case 36: {
                final Actor boat = this;
                if (Game.s_gameState == 3 && Actor.s_crtHero == boat && boat.m_linkActor != null) {
                    boat.SetAnim(2, 0);
                    boat.MoveToDest(ASTERIX_WALK_VX, boat.m_linkActor.m_x, boat.m_linkActor.m_y);
                    break;
                }
                boat.CheckEnvironmentSpeedLevel();
                switch (boat._subState) {
                    case 0: {
                        if (CheckDie()) {
                            Actor.s_dieTime = System.currentTimeMillis();
                            boat.StopMove();
                            boat.ChangeStateCustomized(65536, 54);
                            boat.SetAnim(15, 2);
                            break updateByType;
                        }
                    }
                    case 210:
                    case 211:
                    case 212:
                    case 215: {
                        final Actor mover = boat;
                        final int dirFromKey = getDirFromKey();
                        boolean dirChanged = false;
                        if (dirFromKey == -1) {
                            if (!mover.CheckExFlag(128)) {
                                mover.SetAnim(0, 0);
                                mover.StopMove();
                            }
                            MCBoatV_BUFFER = 0;
                            break;
                        }
                        if (!mover.CheckExFlag(128)) {
                            if (dirFromKey != mover.m_dir) {
                                MCBoatV_BUFFER = 0;
                                dirChanged = true;
                            }
                            if (dirFromKey == 0) {
                                mover.SetAnim(2, 0);
                            }
                            else if (dirFromKey == 1) {
                                mover.SetAnim(1, 0);
                            }
                            else if (dirFromKey == 2 || dirFromKey == 4 || dirFromKey == 6) {
                                if (dirChanged) {
                                    if (mover.m_vx > 0) {
                                        mover.m_ax = GameConstants.HERO_BOAT_INERTIA;
                                    }
                                    mover.StateMachineChangeState(65536, 208, 0);
                                }
                                else {
                                    mover.SetAnim(4, 0);
                                }
                            }
                            else if (dirChanged) {
                                if (mover.m_vx < 0) {
                                    mover.m_ax = -GameConstants.HERO_BOAT_INERTIA;
                                }
                                mover.StateMachineChangeState(65536, 209, 0);
                            }
                            else {
                                mover.SetAnim(6, 0);
                            }
                        }
                        mover.m_dir = dirFromKey;
                        MCBoatV_BUFFER = AddAndLimitVelocityx(MCBoatV_BUFFER, GameConstants.HERO_BOAT_MOVE_V_BASE, GameConstants.HERO_BOAT_MOVE_V, false);
                        mover.m_ax = reduceAndLimitVelocityx(mover.m_ax, GameConstants.HERO_BOAT_INERTIA_AX, 0, mover.m_ax < 0);
                        mover.setSpeedTopView(MCBoatV_BUFFER, dirFromKey);
                        break;
                    }
                    case 54: {
                        dealHeroDie();
                        break;
                    }
                    case 201: {
                        if (boat.m_scale < 100) {
                            boat.m_scale = 100;
                        }
                        boat.m_scale += 5;
                        if (boat.m_scale > 150) {
                            boat.m_scale = 150;
                        }
                        break;
                    }
                    case 203: {
                        boat.m_scale -= 5;
                        if (boat.m_scale < 100) {
                            boat.m_scale = 0;
                            break;
                        }
                        break;
                    }
                    case 205: {
                        boat.MCBoatDoCounterAttack();
                        break;
                    }
                    case 206: {
                        boat.MCBoatDoCounterAttack();
                        break;
                    }
                }
                if (Actor._keyAttack && boat._subState != 2 && boat._subState != 200 && boat._subState != 201 && boat._subState != 202 && boat._subState != 203 && boat._subState != 204 && Actor.s_heroHP > 0 && !boat.CheckExFlag(128)) {
                    // face the nearest attackable enemy before attacking
                    final Actor attacker = boat;
                    int nearestDistance = 200000;
                    Actor nearest = null;
                    for (Actor other = Actor.s_rootAI; other != null; other = other.m_nextAI) {
                        final int distance;
                        if (((other.m_type == 46 && (other._subState == 1000 || other._subState == 1002)) || (other.m_type == 61 && (other.m_params[12] == 0 || other.m_params[12] == 1))) && (distance = FastDistance(attacker.m_x - other.m_x, attacker.m_y - other.m_y)) < nearestDistance) {
                            nearest = other;
                            nearestDistance = distance;
                        }
                    }
                    if (nearest != null && boat.m_px <= nearest.m_px) {
                        boat.SetFlipX(false);
                    }
                    else {
                        boat.SetFlipX(true);
                    }
                    boat.StateMachineChangeState(65536, 2, 0);
                    break;
                }
                break;
            }
            case 37: {
                final Actor obstacle = this;
                switch (obstacle._subState) {
                    case 1000: {
                        if (Actor.s_MCBoat._state != 131072) {
                            obstacle.enemyDoAttackAI(Actor.s_MCBoat);
                            if (IsRectCrossing(Actor.s_MCBoat.m_rect, obstacle.m_rect)) {
                                final int anim = obstacle.m_animationPlayer.GetAnim();
                                obstacle.StateMachineChangeState(0, 1003, 0);
                                obstacle.SetAnim(anim + 9, 2);
                                break;
                            }
                            break;
                        }
                        else {
                            break;
                        }
                    }
                    case 1001: {
                        if (IsRectCrossing(obstacle.m_rect, Actor.s_MCBoat.m_rect) && Actor.s_MCBoat.m_py < obstacle.m_py && Actor.s_MCBoat.m_px > obstacle.m_rect[0] && Actor.s_MCBoat.m_px < obstacle.m_rect[2] && Actor.s_MCBoat._state != 131072) {
                            Actor.s_MCBoat.StateMachineChangeState(131072, 200, 0);
                            break;
                        }
                        break;
                    }
                    case 1002: {
                        final int distance;
                        if (CheckRadiusCrossing(obstacle, Actor.s_MCBoat)) {
                            if (!Actor.s_MCBoat.CheckExFlag(6291456)) {
                                Actor.s_MCBoat.StateMachineChangeState(65536, 212, 0);
                                Actor.s_MCBoat.m_heroStandOnItem = obstacle;
                                Actor.s_MCBoat.SetExFlag(2097152);
                                break;
                            }
                            // pull the boat towards the eddy centre
                            final Actor boat = Actor.s_MCBoat;
                            final Actor center = obstacle;
                            final int dx = center.m_x - boat.m_x;
                            final int dy = center.m_y - boat.m_y;
                            int pullVx = 0;
                            int pullVy = 0;
                            if ((distance = FastDistance(dx, dy)) > GetFrameVelocity(HERO_BOAT_EDDY_V)) {
                                if (dx != 0) {
                                    pullVx = Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(HERO_BOAT_EDDY_V, dx), distance);
                                }
                                if (dy != 0) {
                                    pullVy = Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(HERO_BOAT_EDDY_V, dy), distance);
                                }
                                boat.m_x += GetFrameVelocity(pullVx);
                                boat.m_y += GetFrameVelocity(pullVy);
                                break;
                            }
                            boat.StopMove();
                            break;
                        }
                        else if (Actor.s_MCBoat.m_heroStandOnItem != null && Actor.s_MCBoat.m_heroStandOnItem == obstacle) {
                            Actor.s_MCBoat.ClearExFlag(2097152);
                            Actor.s_MCBoat.m_heroStandOnItem = null;
                            Actor.s_MCBoat.StateMachineChangeState(65536, 0, 0);
                            break;
                        }
                        break;
                    }
                    case 1003: {
                        if (obstacle.IsAnimOver() && obstacle.m_animationPlayer.GetAnim() == 11) {
                            obstacle.StateMachineChangeState(0, 1004, 0);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 38: {
                final Actor actor = this;
                switch (actor._subState) {
                    case 1000: {
                        if (actor.CheckExFlag(8)) {
                            if (actor.m_animationPlayer.GetFrame() < actor.m_animationPlayer.GetNbFrame() - 5) {
                                actor.m_px = Actor.s_MCBoat.m_rect[0] + Actor.s_MCBoat.m_rect[2] >> 1;
                                actor.m_py = Actor.s_MCBoat.m_rect[1] - (Actor.s_MCBoat.m_rect[3] - Actor.s_MCBoat.m_rect[1] >> 1);
                                actor.m_x = Engine.Math_IntToFixedPoint(actor.m_px);
                                actor.m_y = Engine.Math_IntToFixedPoint(actor.m_py);
                                actor.m_params[7] = (short)(actor.m_py - Actor.s_camY);
                                break;
                            }
                            break;
                        }
                        else {
                            actor.m_py = Actor.s_camY + actor.m_params[7];
                            actor.m_y = Engine.Math_IntToFixedPoint(actor.m_py);
                            actor.SetFlag(1048576);
                            break;
                        }
                    }
                    case 1001: {
                        if (actor.m_py > Actor.s_camY + actor.m_params[7]) {
                            actor.StateMachineChangeState(0, 1002, 0);
                            actor.ClearFlag(1048576);
                            for (Actor other = Actor.s_rootAI; other != null; other = other.m_nextAI) {
                                if (other.m_type == 37 && other._subState == 1000 && IsRectCrossing(actor.m_rect, other.m_rect)) {
                                    final int anim = other.m_animationPlayer.GetAnim();
                                    other.StateMachineChangeState(0, 1003, 0);
                                    other.SetAnim(anim + 9, 2);
                                }
                            }
                            break;
                        }
                        break;
                    }
                    case 1002: {
                        actor.enemyDoAttackAI(s_crtHero);
                        break;
                    }
                }
                break;
            }
            case 39: {
                UpdateShark();
                break;
            }
            case 40: {
                final Actor actor = this;
                if (actor._subState != 1003) {
                    actor.CheckEnvironmentSpeedLevel();
                }
                switch (actor._subState) {
                    case 1000: {
                        if (CheckRadiusCrossing(actor, s_crtHero)) {
                            actor.StateMachineChangeState(0, 1001, 0);
                            break;
                        }
                        break;
                    }
                    case 1003: {
                        if (IsRectCrossing(actor.m_rect, s_crtHero.m_rect)) {
                            actor.StateMachineChangeState(0, 1002, 0);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case 41: {
                if (this.m_params[10] == 7) {
                    UpdateRollingWood();
                    break;
                }
                if (this.m_params[10] == 11) {
                    UpdateStatueDoor();
                    break;
                }
                this.updateEgyptPublic();
                break;
            }
            case 42: {
                UpdateNeedle();
                break;
            }
            case 43: {
                this.updatePirateBomb();
                break;
            }
            case 44: {
                if (Game.IsSpeedLevel() && this._subState == 1000 && IsRectCrossing(this.m_rect, Actor.s_MCBoat.m_rect)) {
                    this.StateMachineChangeState(0, 1001, 0);
                    break;
                }
                break;
            }
            case 46: {
                this.updateBombPirateBoat();
                break;
            }
            case 47: {
                UpdateRollingPillar();
                break;
            }
            case 48: {
                UpdateQuickSand();
                break;
            }
            case 49: {
                final Actor actor = this;
                if (actor.m_params[6] == 53) {
                    // rotating arm: m_blood holds the angle, m_dir packs cos and sin
                    actor.m_blood = (actor.m_blood + actor.m_params[7] + 360) % 360;
                    final int cos = Engine.Math_Cos(Engine.Math_DegreeToFixedPointAngle(actor.m_blood));
                    final int sin = Engine.Math_Sin(Engine.Math_DegreeToFixedPointAngle(actor.m_blood));
                    actor.m_dir = ((cos & 0xFFFF) << 16 | (sin & 0xFFFF));
                    final int px = actor.m_px;
                    final int py = actor.m_py;
                    final int tipX = actor.m_px + actor.m_params[8] * (cos * 15 >> 8) + (cos * 36 >> 8);
                    final int tipY = actor.m_py + actor.m_params[8] * (sin * 15 >> 8) + (sin * 36 >> 8);
                    if (actor.m_rectAtt == null) {
                        actor.m_rectAtt = new int[4];
                    }
                    if (actor.CheckFlag(4)) {
                        actor.m_rectAtt[0] = ((px < tipX) ? px : tipX);
                        actor.m_rectAtt[1] = ((py < tipY) ? py : tipY);
                        actor.m_rectAtt[2] = ((px > tipX) ? px : tipX);
                        actor.m_rectAtt[3] = ((py > tipY) ? py : tipY);
                    }
                    else {
                        actor.m_rectAtt[0] = tipX - 12;
                        actor.m_rectAtt[1] = tipY - 12;
                        actor.m_rectAtt[2] = tipX + 12;
                        actor.m_rectAtt[3] = tipY + 12;
                    }
                    if (IsRectCrossing(actor.m_rectAtt, s_crtHero.m_rectTopView) && (!actor.CheckFlag(4) || Engine.Math_FixedPoint_LineRectangleIntersect(px, py, tipX, tipY, s_crtHero.m_rect[0], s_crtHero.m_rect[1], s_crtHero.m_rect[2] - s_crtHero.m_rect[0], s_crtHero.m_rect[3] - s_crtHero.m_rect[1]) != 0)) {
                        actor.enemyDoAttackAI(s_crtHero);
                        break;
                    }
                    break;
                }
                else {
                    final int frame;
                    if ((frame = actor.m_animationPlayer.GetFrame()) >= 5 && frame <= 15) {
                        if (actor.m_zOrderDraw != 150) {
                            actor.m_zOrderDraw = 150;
                            ActorLists_UpdateDrawList(actor);
                        }
                    }
                    else if (actor.m_zOrderDraw != 80) {
                        actor.m_zOrderDraw = 80;
                        ActorLists_UpdateDrawList(actor);
                    }
                    actor.enemyDoAttackAI(s_crtHero);
                    break;
                }
            }
            case 50: {
                updatePotteryJar();
                break;
            }
            case 51: {
                final Actor actor = this;
                UpdateMoveWithWayPoint();
                actor.enemyDoAttackAI(s_crtHero);
                break;
            }
            case 52: {
                UpdateRollPlatform();
                break;
            }
            case 53: {
                UpdateFallingRock();
                break;
            }
            case 54: {
                UpdateSpider();
                break;
            }
            case 55: {
                updateSnake();
                break;
            }
            case 57: {
                UpdateStatue();
                break;
            }
            case 61: {
                updateEgyptEnemy();
                break;
            }
            case 64: {
                UpdateFinalBoss();
                break;
            }
            case 91: {
                EventTriggerPositonalUpdate();
                break;
            }
        }
        return -99;
    }
}
