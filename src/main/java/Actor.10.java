final class Actor implements b {

    private int _state;
    public int _subState;
    public int m_dir;
    public static Actor[] s_objMatrix;
    public static Actor s_objFinalBoss;
    private static Actor s_objEscapeWayPoint;
    static int s_camX;
    static int s_camY;
    static Actor s_camera;
    static Actor s_cameraDefault;
    static Actor s_focusMC;
    static int s_cameraVY;
    private static int s_cameraMaxVX;
    private static int s_cameraMaxVY;
    private static int s_shakeCameraFrame;
    private static int s_heroPhyTop;
    private static int s_heroPhyBottom;
    private static int s_heroPhyLeft;
    private static int s_heroPhyRight;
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
    short[] m_params;
    private long m_timer;
    g m_animationPlayer;
    static Actor s_crtHero;
    public Actor m_linkActor;
    public int[] m_rect;
    private int[] m_rectTopView;

    private void UpdateFinalBoss() {
        int subState;

        if (this.m_params[12] != 1) {
            return;
        }
        if (s_objFinalBoss == null) {
            s_objFinalBoss = this;
        }
        if ((this._subState == 1000 || this._subState == 1001) && IsRectCrossing(s_crtHero.m_rectTopView, this.m_rectTopView) && !s_crtHero.CheckExFlag(128) && !s_crtHero.CheckExFlag(256)) {
            s_crtHero.SendMessage$72a05c2b(1, this);
        }
        subState = this._subState;
        if (subState == 1000) {
            if (IsTimeOverDT()) {
                ChangeStateCustomized(0, 1001);
                this.setAnimTopView(24, this.m_dir, 0);
                InitMatrixSoliderPos(this, 1044);
            }
        } else if (subState == 1001) {
            Actor target;
            if (this.m_params[11] == -1) {
                if (this.m_linkActor != null) {
                    Actor wayPoint = this.m_linkActor;
                    int runVec = b.FINAL_BOSS_RUN_VEC;
                    int runMaxVec = e.Math_FixedPoint_Multiply(runVec, m.s_velocityRate);
                    if (this.approachTopView(this.m_linkActor.m_x, this.m_linkActor.m_y, runVec, runMaxVec, -1, null)) {
                        this.StateMachineChangeState(0, 1000, 0);
                        this.m_timer = 2500;
                        if (this.m_linkActor != null) {
                            this.m_linkActor = null;
                        }
                        Actor nextWayPoint = GetActorByID(wayPoint.m_params[11], false);
                        if (nextWayPoint != null) {
                            this.m_linkActor = nextWayPoint;
                        } else {
                            this.m_linkActor = GetFinalBossNextWayPoint(3, 0);
                        }
                        if (nextWayPoint == null) {
                            this.SetPos(this.m_linkActor.m_x, this.m_linkActor.m_y);
                            this.m_dir = this.m_linkActor.m_params[10];
                            this.setAnimTopView(0, this.m_dir, 0);
                            InitMatrixSoliderPos(this, 1043);
                            this.SetExFlag(2);
                        } else {
                            this.SetPos(wayPoint.m_x, wayPoint.m_y);
                            this.m_dir = wayPoint.m_params[10];
                            this.setAnimTopView(0, this.m_dir, 0);
                            InitMatrixSoliderPos(this, 1043);
                        }
                    }
                }
            } else if ((target = GetActorByID(this.m_params[11], false)) != null) {
                int runVec = b.FINAL_BOSS_RUN_VEC;
                int runMaxVec = e.Math_FixedPoint_Multiply(runVec, m.s_velocityRate);
                if (this.approachTopView(target.m_x, target.m_y, runVec, runMaxVec, -1, target)) {
                    this.StateMachineChangeState(0, 1000, 0);
                    this.m_timer = 2500;
                    this.m_params[11] = (short) (-1 & 0xffff);
                    if (this.m_linkActor != null) {
                        this.m_linkActor = null;
                    }
                    Actor nextWayPoint = GetActorByID(target.m_params[11], false);
                    if (nextWayPoint != null) {
                        this.m_linkActor = nextWayPoint;
                    } else {
                        this.m_linkActor = GetFinalBossNextWayPoint(4, 0);
                    }
                    if (this.m_linkActor != null) {
                        this.SetPos(target.m_x, target.m_y);
                        this.SetAnim(target.m_params[6], 0);
                        this.m_dir = target.m_params[10];
                        InitMatrixSoliderPos(this, 1043);
                    }
                }
            }
            // The soldier matrix moves along with the boss
            Actor boss = this;
            if (this != null) {
                int index = 0;
                int count = s_objMatrix.length;
                while (true) {
                    if (index >= count) {
                        break;
                    }
                    if (s_objMatrix[index] != null) {
                        s_objMatrix[index].SetVX(boss.m_vx);
                        s_objMatrix[index].SetVY(boss.m_vy);
                    }
                    index++;
                }
            }
            if (s_shakeCameraFrame == 0) {
                s_shakeCameraFrame = 3;
            }
        } else if (subState == 1003) {
            if (!this.IsTopViewAnimMatch(14, 16)) {
                if (this.m_linkActor == null || this.m_linkActor != null && this.m_linkActor.m_type != 64) {
                    if (this.m_linkActor != null) {
                        this.m_linkActor = null;
                    }
                    this.m_linkActor = GetFinalBossNextWayPoint(3, 0);
                    this.m_dir = getDirFromXYTan(this.m_linkActor.m_x - this.m_x, this.m_linkActor.m_y - this.m_y);
                    this.setAnimTopView(27, this.m_dir, 0);
                }
                int runVec = b.FINAL_BOSS_RUN_VEC;
                int allArrived = 1;
                int index = 0;
                int count = s_objMatrix.length;
                while (true) {
                    if (index >= count) {
                        break;
                    }
                    if (s_objMatrix[index] != null) {
                        if (s_objMatrix[index].m_linkActor == null) {
                            // Pick one of the escape way points at random
                            int pick = e.Math_Rand(0, 4);
                            int found = 0;
                            Actor escapePoint = null;
                            for (Actor actor = s_rootAI; actor != null; actor = actor.m_nextAI) {
                                if (actor.m_type == 64 && actor.m_params[12] == 2) {
                                    if (found == pick) {
                                        escapePoint = actor;
                                        break;
                                    }
                                    found++;
                                }
                            }
                            s_objMatrix[index].m_linkActor = escapePoint;
                            s_objMatrix[index].ChangeStateCustomized(393216, 1046);
                            s_objMatrix[index].m_dir = getDirFromXYTan(s_objMatrix[index].m_linkActor.m_x - s_objMatrix[index].m_x, s_objMatrix[index].m_linkActor.m_y - s_objMatrix[index].m_y);
                            s_objMatrix[index].setAnimTopView(120, s_objMatrix[index].m_dir, 2);
                        } else if (s_objMatrix[index].m_animationPlayer.GetAnim() >= 120 && s_objMatrix[index].m_animationPlayer.GetAnim() <= 122) {
                            if (s_objMatrix[index].IsAnimOver()) {
                                s_objMatrix[index].setAnimTopView(135, s_objMatrix[index].m_dir, 0);
                            }
                            allArrived = 0;
                            break;
                        } else if (!s_objMatrix[index].approachTopView(s_objMatrix[index].m_linkActor.m_x, s_objMatrix[index].m_linkActor.m_y, b.FINAL_ECSAPE_VEC, e.Math_FixedPoint_Multiply(b.FINAL_ECSAPE_VEC, m.s_velocityRate), -1, null)) {
                            allArrived = 0;
                        }
                    }
                    index++;
                }
                if (allArrived != 0) {
                    int targetX = this.m_linkActor.m_x;
                    int targetY = this.m_linkActor.m_y;
                    if (this.approachTopView(targetX, targetY, runVec, e.Math_FixedPoint_Multiply(runVec, m.s_velocityRate), -1, null)) {
                        this.StateMachineChangeState(0, 1000, 0);
                        this.m_timer = 2000;
                        this.SetExFlag(2);
                        if (this.m_linkActor != null) {
                            this.SetPos(this.m_linkActor.m_x, this.m_linkActor.m_y);
                            this.m_dir = this.m_linkActor.m_params[10];
                            this.setAnimTopView(0, this.m_dir, 0);
                            InitMatrixSoliderPos(this, 1043);
                        }
                    }
                }
            } else {
                this.enemyDoAttackAI(s_crtHero);
                if (this.IsAnimOver()) {
                    this.SetAnim(27, 0);
                }
            }
        } else if (subState == 1002) {
            if (!this.EnemyCheckBeAttacked(s_crtHero)) {
                if (s_objEscapeWayPoint == null) {
                    s_objEscapeWayPoint = GetFinalBossNextWayPoint(8, 1);
                }
                if (s_objEscapeWayPoint != null) {
                    if (this.IsTopViewAnimMatch(30, 32) && !this.IsAnimOver()) {
                        this.StopMove();
                    }
                    else {
                        int escapeVec = b.FINAL_BOSS_ESCAPE_VEC;
                        if (this.approachTopView(s_objEscapeWayPoint.m_x, s_objEscapeWayPoint.m_y, escapeVec, e.Math_FixedPoint_Multiply(escapeVec, m.s_velocityRate), 27, s_objEscapeWayPoint)) {
                            s_objEscapeWayPoint = GetFinalBossNextWayPoint(8, 1);
                        }
                    }
                }
            }
        } else if (subState == 1005) {
            if (this.IsAnimOver()) {
                this.ChangeStateCustomized(0, 1003);
                this.setAnimTopView(14, this.m_dir, 2);
            }
        }
    }

    static Actor GetDefaultCamera() {
        if (s_cameraDefault == null) {
            short[] params = new short[15];
            params[0] = 3;
            params[1] = m.s_entityMaxId++;
            params[4] = 32;
            s_cameraDefault = Create(params);
        }
        return s_cameraDefault;
    }

    static void SetCameraPos(int x, int y) {
        s_camX = x;
        s_camY = y;
        int layer = 1;
        while (layer < 5) {
            if ((m.LEVEL_MAP_MASK[m.s_crtLevel] & (long) (1 << layer)) != 0) {
                g.Tileset_SetCamera(layer, s_camX, s_camY);
            }
            layer++;
        }
    }

    static void UpdateCamera() {
        int cameraVY;
        if (m.InCinemitic()) {
            return;
        }
        if (s_crtHero._subState != 55) {
            if (s_crtHero._subState == 54) {
                return;
            }
            boolean fixedX = false;
            boolean fixedY = false;
            int targetY = 0;
            int targetX = s_camX;
            int grassAdd = 0;
            int maxVX = e.Math_FixedPoint_Multiply(b.CAMERA_MAX_VX, m.s_velocityRate);
            int maxVY = e.Math_FixedPoint_Multiply(b.CAMERA_MAX_VY, m.s_velocityRate);
            if (IsTopView()) {
                maxVX = e.Math_FixedPoint_Multiply(b.CAMERA_MAX_VX_TOPVIEW, m.s_velocityRate);
                maxVY = e.Math_FixedPoint_Multiply(b.CAMERA_MAX_VY_TOPVIEW, m.s_velocityRate);
            }
            if (m.IsSpeedLevel()) {
                if (s_camera.CheckFlag(16777216)) {
                    targetY = s_focusMC.m_py - 420;
                    targetX = s_focusMC.m_px - 400;
                } else {
                    if (s_focusMC.CheckExFlag(128)) {
                        cameraVY = b.CAMERA_SPEED_LEVEL_VY - b.HERO_BOAT_MOVE_V_FAST;
                    } else {
                        if (s_heroPhyLeft == 4 || s_heroPhyRight == 4 || s_heroPhyTop == 4 || s_heroPhyBottom == 4) {
                            grassAdd = b.CAMERA_SPEED_GRASS_ADD;
                        }
                        cameraVY = b.CAMERA_SPEED_LEVEL_VY + grassAdd;
                    }
                    s_cameraVY = cameraVY;
                    if (s_focusMC.m_px < s_camX + 266) {
                        targetX = s_focusMC.m_px - 266;
                    } else if (s_focusMC.m_px > s_camX + 532) {
                        targetX = s_focusMC.m_px - 534;
                    }
                    targetY = s_camY + e.Math_FixedPointToInt(e.Math_FixedPoint_Multiply(s_cameraVY, m.s_velocityRate));
                }
            } else {
                if (s_camera.m_params[8] == 2) {
                    if (s_camera.m_params[9] >= 0) {
                        targetX = s_focusMC.m_px - s_camera.m_params[9];
                        fixedX = true;
                    }
                    if (s_camera.m_params[10] >= 0) {
                        targetY = s_focusMC.m_py - s_camera.m_params[10];
                        fixedY = true;
                    }
                }
                if (!fixedX) {
                    if (IsTopView()) {
                        if (s_focusMC.m_dir == 2 || s_focusMC.m_dir == 4 || s_focusMC.m_dir == 6) {
                            targetX = s_focusMC.m_px - 532;
                        } else if (s_focusMC.m_dir == 3 || s_focusMC.m_dir == 5 || s_focusMC.m_dir == 7) {
                            targetX = s_focusMC.m_px - 266;
                        } else {
                            targetX = s_focusMC.m_px - 400;
                        }
                    } else {
                        if (s_focusMC._state == 196608 && (s_focusMC._subState == 27 || s_focusMC._subState == 33 || s_focusMC._subState == 34 || s_focusMC._subState == 35 || s_focusMC._subState == 32)) {
                            targetX = s_focusMC.m_px - 400;
                        } else {
                            targetX = s_focusMC.m_px - 400;
                        }
                    }
                }
                if (!fixedY) {
                    if (IsTopView()) {
                        if (s_focusMC.m_dir == 0 || s_focusMC.m_dir == 4 || s_focusMC.m_dir == 5) {
                            targetY = s_focusMC.m_py - 360;
                        } else if (s_focusMC.m_dir == 1 || s_focusMC.m_dir == 6 || s_focusMC.m_dir == 7) {
                            targetY = s_focusMC.m_py - 160;
                        } else {
                            targetY = s_focusMC.m_py - 240;
                        }
                    } else if (s_focusMC._state == 131072) {
                        if (s_focusMC.m_py - s_camY < 320) {
                            targetY = s_focusMC.m_py - 320;
                        } else if (s_focusMC.m_py - s_camY > 328) {
                            targetY = s_focusMC.m_py - 328;
                        } else {
                            targetY = s_camY;
                        }
                    } else {
                        targetY = s_focusMC.m_rect[3] - 328;
                    }
                }
                // Keep the camera inside the bounds of the camera actor
                if (s_camera.m_params[8] == 3) {
                    if ((s_camera.m_params[12] & 1) != 0 && targetX < s_camera.m_rect[0]) {
                        targetX = s_camera.m_rect[0];
                    }
                    if ((s_camera.m_params[12] & 4) != 0 && targetX + 800 > s_camera.m_rect[2]) {
                        targetX = s_camera.m_rect[2] - 800;
                    }
                    if ((s_camera.m_params[12] & 2) != 0 && targetY < s_camera.m_rect[1]) {
                        targetY = s_camera.m_rect[1];
                    }
                    if ((s_camera.m_params[12] & 8) != 0) {
                        if (targetY + 480 > s_camera.m_rect[3]) {
                            targetY = s_camera.m_rect[3] - 480;
                        }
                    }
                }
            }
            if (targetX < 0) {
                targetX = 0;
            } else {
                if (targetX > m.s_mapWidth - 800) {
                    targetX = m.s_mapWidth - 800;
                }
            }
            if (targetY < 0) {
                targetY = 0;
            } else {
                if (targetY > m.s_mapHeight - 480) {
                    targetY = m.s_mapHeight - 480;
                }
            }
            if (s_camera.CheckFlag(16777216)) {
                SetCameraPos(targetX, targetY);
                s_camX = targetX;
                s_camY = targetY;
                s_camera.ClearFlag(16777216);
            } else {
                int acc = e.Math_FixedPoint_Multiply(b.CAMERA_ACC, m.s_velocityRate);
                int moveX = 0;
                int moveY = 0;
                if (IsTopView()) {
                    if (s_focusMC.m_x != s_focusMC.m_lastx || s_focusMC.m_y != s_focusMC.m_lasty || s_focusMC.m_px - s_camX < 200 || s_focusMC.m_px - s_camX > 600) {
                        if (s_cameraMaxVX < maxVX) {
                            if (s_focusMC.m_x == s_focusMC.m_lastx) {
                                s_cameraMaxVX += acc / 8;
                            } else {
                                s_cameraMaxVX += acc;
                            }
                        }
                    } else {
                        s_cameraMaxVX = 0;
                    }
                    if (s_focusMC.m_y != s_focusMC.m_lasty || s_focusMC.m_x != s_focusMC.m_lastx || s_focusMC.m_py - s_camY < 240 || s_focusMC.m_py - s_camY > 360) {
                        if (s_cameraMaxVY < maxVY) {
                            if (s_focusMC.m_y == s_focusMC.m_lasty) {
                                s_cameraMaxVY += acc / 8;
                            } else {
                                s_cameraMaxVY += acc;
                            }
                        }
                    } else {
                        s_cameraMaxVY = 0;
                    }
                    moveX = GetCamSmoothMove(targetX - s_camX, e.Math_FixedPointToInt(s_cameraMaxVX));
                    moveY = GetCamSmoothMove(targetY - s_camY, e.Math_FixedPointToInt(s_cameraMaxVY));
                } else {
                    if (s_focusMC.m_x != s_focusMC.m_lastx || s_focusMC.m_y != s_focusMC.m_lasty || s_focusMC._state == 196608) {
                        if (s_cameraMaxVX < maxVX) {
                            s_cameraMaxVX += acc;
                        }
                    } else {
                        s_cameraMaxVX = 0;
                    }
                    moveX = GetCamSmoothMove(targetX - s_camX, e.Math_FixedPointToInt(s_cameraMaxVX));
                    if (m.IsSpeedLevel()) {
                        moveY = targetY - s_camY;
                    } else {
                        if (targetY != s_camY && s_cameraMaxVY < maxVY) {
                            s_cameraMaxVY += acc;
                        }
                        moveY = GetCamSmoothMove(targetY - s_camY, e.Math_FixedPointToInt(s_cameraMaxVY));
                    }
                }
                SetCameraPos(s_camX + moveX, s_camY + moveY);
                UpdateShakeCamera();
            }
        }
    }

    // Half of the remaining distance, clamped to the given maximum step
    private static int GetCamSmoothMove(int delta, int maxStep) {
        int step = delta / 2;
        if (step > maxStep) {
            step = maxStep;
        } else if (step < -maxStep) {
            step = -maxStep;
        }
        return step;
    }

    public static void ShakeCamera(int frames) {
        s_shakeCameraFrame = frames;
    }

    public static void UpdateShakeCamera() {
        if (s_shakeCameraFrame > 0) {
            int amplitude = s_shakeCameraFrame > 10 ? 10 : s_shakeCameraFrame;
            int signX = (s_shakeCameraFrame & 1) == 0 ? -1 : 1;
            int shakenX = s_camX + signX * e.Math_Rand(0, amplitude / 2);
            int signY = (s_shakeCameraFrame & 1) != 0 ? 1 : -1;
            SetCameraPos(shakenX, s_camY + signY * e.Math_Rand(amplitude / 2, amplitude));
            s_shakeCameraFrame--;
        }
    }

}
