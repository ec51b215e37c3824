package game;

// This file is one excerpt of a larger class. It holds the hero's top-view movement,
// key-state handling, animation selection and nearby-float search. The listed members
// below are declared in other parts of the class and are used by the code here.
//   public final void ChangeStateCustomized(int state, int value)
//   final boolean CheckFlag(int flag)
//   final boolean CheckExFlag(int flag)
//   final void SetFlag(int flag)
//   final void SetExFlag(int flag)
//   final void ClearFlag(int flag)
//   private static boolean IsTopViewDirectionUp(int dir)
//   private void SetFlipX(boolean flip)
//   public final void SetAnim(int anim, int flags)
//   private boolean IsAnimOver()
//   private void SetVX(int m_vx)
//   private void SetVY(int m_vy)
//   private static int reduceAndLimitVelocity(int velocity, int accel, int limit, boolean up)
//   private static int reduceAndLimitVelocityx(int velocity, int accel, int limit, boolean up)
//   private boolean Follow_FollowHeroIdleFringe()
//   private boolean canControl()
//   public static boolean IsTopView()
//   public final boolean IsObelix()
//   public static int FastDistance(int dx, int dy)
final class GameObject implements b {
    public int _subState;
    private static boolean _keyUp;
    private static boolean _keyDown;
    private static boolean _keyUpHold;
    private static boolean _keyDownHold;
    private static boolean _keyLeftHold;
    private static boolean _keyRightHold;
    private static boolean _Key0Hold;
    private static boolean _Key0Down;
    private static boolean _keyLeft;
    private static boolean _keyRight;
    private static boolean _keyLeftUp;
    private static boolean _keyRightUp;
    private static boolean _keyLeftUpHold;
    private static boolean _keyRightUpHold;
    private static boolean _keyLeftDownHold;
    private static boolean _keyRightDownHold;
    private static boolean _keyLeftDown;
    private static boolean _keyRightDown;
    private static boolean _keyAttack;
    private static boolean _keyAttackHold;
    public int m_dir;
    private static int s_heroPhyTop;
    private static int s_heroPhyBottom;
    private static int s_heroPhyLeft;
    private static int s_heroPhyRight;
    GameObject m_nextDraw;
    static GameObject s_rootDraw;
    int m_type;
    int m_x;
    int m_y;
    int m_px;
    int m_py;
    int m_vx;
    private int m_vy;
    private int m_ax;
    private int m_ay;
    int[] m_tempParams;
    private long m_timer;
    private int m_frameCount;
    g m_animationPlayer;
    static GameObject s_crtHero;
    static GameObject s_followHero;
    private GameObject m_heroStandOnItem;

    public static void clearKeys() {
        _keyUp = false;
        _keyDown = false;
        _keyUpHold = false;
        _keyDownHold = false;
        _Key0Hold = false;
        _Key0Down = false;
        _keyLeftUp = false;
        _keyRightUp = false;
        _keyLeftUpHold = false;
        _keyRightUpHold = false;
        _keyLeftHold = false;
        _keyRightHold = false;
        _keyLeft = false;
        _keyRight = false;
        _keyAttack = false;
        _keyAttackHold = false;
        _keyLeftDownHold = false;
        _keyRightDownHold = false;
        _keyLeftDown = false;
        _keyRightDown = false;
        e.ResetKey();
    }

    private boolean CheckKeyForward() {
        if (!canControl()) {
            return false;
        }
        boolean flipped = CheckFlag(1);
        if ((_keyLeftHold && flipped) || (_keyRightHold && !flipped)) {
            return true;
        }
        return false;
    }

    private boolean CheckKeyBackward() {
        if (!canControl()) {
            return false;
        }
        boolean flipped = CheckFlag(1);
        if ((_keyLeftHold && !flipped) || (_keyRightHold && flipped)) {
            return true;
        }
        return false;
    }

    private static boolean CheckKeyDownward() {
        if (_keyDown || _keyDownHold
                || _keyLeftDown || _keyLeftDownHold
                || _keyRightDown || _keyRightDownHold) {
            return true;
        }
        return false;
    }

    private boolean IsObelixOnTheIceSurface() {
        if (m_heroStandOnItem != null) {
            return false;
        }
        if (s_heroPhyLeft == 10 || s_heroPhyRight == 10 || s_heroPhyTop == 10 || s_heroPhyBottom == 10) {
            return true;
        }
        return false;
    }

    private void updateHeroTopViewJump() {
        ChangeStateCustomized(458752, 100);
        setAnimTopView(67, m_dir, 0x20);
        StopMove();
        m_frameCount = 0;
        if (s_followHero._subState != 50) {
            s_followHero.StopMove();
            s_followHero.ChangeStateCustomized(524288, 0x10);
        }
    }

    private boolean updateHeroMoveTopView() {
        int dir;
        boolean isTouchItemRollStone = false;
        int dirKey = getDirFromKey();
        // Diagonal input is ignored while standing on a float
        if (s_crtHero.m_heroStandOnItem != null && s_crtHero.m_heroStandOnItem.m_type == 29
                && (dirKey == 5 || dirKey == 4 || dirKey == 7 || dirKey == 6)) {
            dirKey = -1;
        }
        GameObject self = this;
        if (m_heroStandOnItem != null || s_crtHero.CheckExFlag(0x10000)) {
            isTouchItemRollStone = false;
        } else if (s_heroPhyLeft == 9 && self.m_dir == 2) {
            isTouchItemRollStone = true;
        } else if (s_heroPhyRight == 9 && self.m_dir == 3) {
            isTouchItemRollStone = true;
        } else if (s_heroPhyTop == 9 && self.m_dir == 0) {
            isTouchItemRollStone = true;
        } else if (s_heroPhyBottom == 9 && self.m_dir == 1) {
            isTouchItemRollStone = true;
        }
        if (isTouchItemRollStone && m_dir == dirKey) {
            updateHeroTopViewJump();
            return false;
        }
        if (IsCrtAnimEqualTopView(24)) {
            if (e.Math_Abs(m_vx) > 0) {
                m_vx -= m_vx >> 1;
            }
            if (e.Math_Abs(m_vy) > 0) {
                m_vy -= m_vy >> 1;
            }
            if (IsAnimOver()) {
                setAnimTopView(2, m_dir, 0);
                m_vy = 0;
                m_vx = 0;
            }
            return false;
        }
        if (dirKey == -1) {
            dir = 0;
            GameObject self2 = this;
            if (m_heroStandOnItem == null) {
                if (self2.m_vx < 0 && (s_heroPhyLeft == 10 || s_heroPhyLeft == 9)) {
                    self2.m_dir = 2;
                    dir = 1;
                } else if (self2.m_vx > 0 && (s_heroPhyRight == 10 || s_heroPhyRight == 9)) {
                    self2.m_dir = 3;
                    dir = 1;
                } else if (self2.m_vy < 0 && (s_heroPhyTop == 10 || s_heroPhyTop == 9)) {
                    self2.m_dir = 0;
                    dir = 1;
                } else if (self2.m_vy > 0 && (s_heroPhyBottom == 10 || s_heroPhyBottom == 9)) {
                    self2.m_dir = 1;
                    dir = 1;
                }
            }
            if (dir != 0) {
                if (!IsCrtAnimEqualTopView(2)) {
                    setAnimTopView(2, m_dir, 2);
                    SetExFlag(0x100000);
                }
                m_vx = reduceAndLimitVelocityx(m_vx, b.OBELIX_WALK_AX, 0, CheckFlag(1));
                m_vy = reduceAndLimitVelocityx(m_vy, b.OBELIX_WALK_AX, 0, IsTopViewDirectionUp(m_dir));
                if (m_vx != 0 || m_vy != 0) {
                    return true;
                }
                if (!IsCrtAnimEqualTopView(24)) {
                    setAnimTopView(24, m_dir, 2);
                    m_frameCount = 0;
                }
                StopAcceleration(m_dir, m_dir);
                return true;
            }
            StopMove();
            if (IsMcIdleAnim()) {
                StopMove();
                return true;
            } else if (m_frameCount <= 10 || CheckExFlag(0x10000)) {
                setAnimTopView(2, m_dir, 0);
                ChangeStateCustomized(393216, 0);
                SetVX(0);
                SetVY(0);
                StopAcceleration(m_dir, m_dir);
                m_frameCount = 0;
            } else if (IsCrtAnimEqualTopView(2) || IsCrtAnimEqualTopView(24)) {
                return true;
            } else {
                setAnimTopView(24, m_dir, 2);
                m_frameCount = 0;
                return true;
            }
        } else {
            boolean isDirOK = true;
            int x_Power = 0;
            m_timer = 0;
            m_frameCount++;
            int curDir = m_dir;
            int newDir = dirKey;
            GameObject self3 = this;
            if (newDir <= 3) {
                isDirOK = true;
                if (self3.IsObelix()) {
                    self3.m_tempParams[3] = newDir;
                }
            } else if (newDir == 4 && (curDir == 0 || curDir == 2)) {
                isDirOK = false;
            } else if (newDir == 5 && (curDir == 0 || curDir == 3)) {
                isDirOK = false;
            } else if (newDir == 6 && (curDir == 1 || curDir == 2)) {
                isDirOK = false;
            } else if (newDir == 7 && (curDir == 1 || curDir == 3)) {
                isDirOK = false;
            } else {
                isDirOK = true;
            }
            if (isDirOK) {
                setAnimTopView(8, dirKey, 0);
                if (dirKey != m_dir) {
                    StopAcceleration(dirKey, m_dir);
                    int cur_x_Power = 0;
                    int cur_y_Power = 0;
                    int curDir2 = m_dir;
                    if ((dirKey == 2 && curDir2 == 3) || ((dirKey == 3 && curDir2 == 2) || ((dirKey == 0 && curDir2 == 1) || (dirKey == 1 && curDir2 == 0)))) {
                        cur_x_Power = Math.abs(m_vx) >> 1;
                        cur_y_Power = Math.abs(m_vy) >> 1;
                    }
                    m_ax += CheckFlag(1) ? -cur_x_Power : cur_x_Power;
                    m_ay += IsTopViewDirectionUp(dirKey) ? -cur_y_Power : cur_y_Power;
                }
                m_dir = dirKey;
                if (IsObelixOnTheIceSurface()) {
                    if (m_dir == 2 || m_dir == 3) {
                        m_ax = reduceAndLimitVelocityx(m_ax, b.OBELIX_WALK_AX, 0, CheckFlag(1));
                        x_Power = m_ax;
                    } else {
                        m_ay = reduceAndLimitVelocity(m_ay, b.OBELIX_WALK_AX, 0, IsTopViewDirectionUp(m_dir));
                        x_Power = m_ay;
                    }
                    if (x_Power > 0) {
                        x_Power = -x_Power;
                    }
                }
            } else {
                setAnimTopView(8, m_dir, 0);
            }
            if (IsObelixOnTheIceSurface()) {
                m_vx = reduceAndLimitVelocityx(m_vx, b.OBELIX_WALK_AX, 0, CheckFlag(1));
                if (m_vy != 0) {
                    m_vy = reduceAndLimitVelocity(m_vy, b.OBELIX_WALK_AX, 0, m_vy < 0);
                }
            }
            if (!IsObelixOnTheIceSurface()) {
                setSpeedTopView(b.OBELIX_WALK_VX, dirKey);
                return true;
            }
            setSpeedTopView(b.OBELIX_WALK_VX_ICE + x_Power, dirKey);
            return true;
        }
        return true;
    }

    private static int getDirFromKey() {
        if (_keyRightUp || _keyRightUpHold) {
            return 5;
        }
        if (_keyRightDown || _keyRightDownHold) {
            return 7;
        }
        if (_keyLeftUp || _keyLeftUpHold) {
            return 4;
        }
        if (_keyLeftDown || _keyLeftDownHold) {
            return 6;
        }
        if (_keyDown || _keyDownHold) {
            return 1;
        }
        if (_keyUp || _keyUpHold) {
            return 0;
        }
        if (_keyLeft || _keyLeftHold) {
            return 2;
        }
        if (_keyRight || _keyRightHold) {
            return 3;
        }
        return -1;
    }

    private static int getDirFromXY(int x, int y) {
        if (e.Math_Abs(x) > e.Math_Abs(y)) {
            if (x < 0) {
                return 2;
            }
            return 3;
        } else if (y < 0) {
            return 0;
        } else {
            return 1;
        }
    }

    private static int getDirFromXYTan(int x, int y) {
        if (y == 0) {
            y = 1;
        }
        if (e.Math_Abs(x) / e.Math_Abs(y) > 2) {
            if (x < 0) {
                return 2;
            }
            return 3;
        } else if (y < 0) {
            return 0;
        } else {
            return 1;
        }
    }

    private void setFlipSideView(GameObject opp) {
        if (opp.m_px > m_px) {
            SetFlipX(false);
        } else if (opp.m_px < m_px) {
            SetFlipX(true);
        }
    }

    private int getAnimTopView(int baseAni, int dir) {
        if (CheckFlag(4)) {
            if (dir == 1) {
                return baseAni + 1;
            }
            if (dir == 0) {
                return baseAni + 2;
            }
        }
        return baseAni;
    }

    private void setAnimTopView(int baseAni, int dir, int forceIndex) {
        int ani = baseAni;
        if (CheckExFlag(0x10000)) {
            if (baseAni == 2) {
                ani = CheckExFlag(0x40000) ? 150 : 85;
            } else if (baseAni == 8) {
                ani = CheckExFlag(0x40000) ? 153 : 88;
            } else if (baseAni == 46) {
                ani = CheckExFlag(0x40000) ? 159 : 94;
            }
        }
        if (dir == 2 || dir == 4 || dir == 6) {
            SetAnim(ani, forceIndex);
            SetFlag(1);
        } else if (dir == 3 || dir == 5 || dir == 7) {
            SetAnim(ani, forceIndex);
            ClearFlag(1);
        } else if (dir == 1) {
            SetAnim(ani + 1, forceIndex);
            if (m_vx < 0) {
                SetFlipX(true);
            } else if (m_vx > 0) {
                SetFlipX(false);
            }
        } else if (dir == 0) {
            SetAnim(ani + 2, forceIndex);
            if (m_vx < 0) {
                SetFlipX(true);
            } else if (m_vx > 0) {
                SetFlipX(false);
            }
        }
    }

    private boolean IsCrtAnimEqualTopView(int ani) {
        int crtAni = m_animationPlayer.GetAnim();
        if (crtAni < ani || crtAni > ani + 2) {
            return false;
        }
        return true;
    }

    private void setSpeedTopView(int hSpeed, int dir) {
        if (dir == 2) {
            SetVX(-hSpeed);
            if (!IsObelixOnTheIceSurface()) {
                SetVY(0);
            }
        } else if (dir == 3) {
            SetVX(hSpeed);
            if (!IsObelixOnTheIceSurface()) {
                SetVY(0);
            }
        } else if (dir == 1) {
            if (!IsObelixOnTheIceSurface()) {
                SetVX(0);
            }
            SetVY(hSpeed);
        } else if (dir == 0) {
            if (!IsObelixOnTheIceSurface()) {
                SetVX(0);
            }
            SetVY(-hSpeed);
        } else if (dir == 4) {
            SetVX((-hSpeed) * 7 / 10);
            SetVY(m_vx);
        } else if (dir == 6) {
            SetVX((-hSpeed) * 7 / 10);
            SetVY(-m_vx);
        } else if (dir == 5) {
            SetVX((hSpeed * 7) / 10);
            SetVY(-m_vx);
        } else if (dir == 7) {
            SetVX((hSpeed * 7) / 10);
            SetVY(m_vx);
        }
    }

    private boolean DonntUpdateAnimInTopView() {
        if (m_type == 29) {
            return true;
        }
        return false;
    }

    private boolean approachTopView(int targetX, int targetY, int speed, int maxDis, int animID, GameObject obj) {
        int distX = targetX - m_x;
        int distY = targetY - m_y;
        int dis = FastDistance(distX, distY);
        if (dis >= maxDis) {
            if (!m.IsSpeedLevel() && CheckFlag(4) && !DonntUpdateAnimInTopView()) {
                int dir = m_dir;
                if (obj != null) {
                    dir = getDirFromXY(obj.m_x - m_x, obj.m_y - m_y);
                }
                if (dir != m_dir) {
                    m_dir = dir;
                }
            }
            if (animID != -1) {
                if (!CheckFlag(4) || DonntUpdateAnimInTopView()) {
                    SetAnim(animID, 0);
                } else {
                    setAnimTopView(animID, m_dir, 0);
                }
            }
            SetVX(e.Math_FixedPoint_Divide(e.Math_FixedPoint_Multiply(speed, distX), dis));
            SetVY(e.Math_FixedPoint_Divide(e.Math_FixedPoint_Multiply(speed, distY), dis));
            return false;
        }
        StopMove();
        return true;
    }

    private boolean approachSideView(int targetX, int speed, int maxDis, int animID) {
        int distX = targetX - m_x;
        if (e.Math_Abs(distX) >= maxDis) {
            SetAnim(animID, 0);
            SetFlipX(distX < 0);
            if (distX > 0) {
                SetVX(speed);
            } else {
                SetVX(-speed);
            }
            return false;
        }
        StopMove();
        return true;
    }

    private boolean approach(int targetX, int targetY, int speed, int maxDis) {
        int distX = targetX - m_x;
        int distY = targetY - m_y;
        int dis = FastDistance(distX, distY);
        if (dis > maxDis) {
            SetFlipX(distX < 0);
            if (distX != 0) {
                SetVX(e.Math_FixedPoint_Divide(e.Math_FixedPoint_Multiply(speed, distX), dis));
            }
            if (distY != 0) {
                SetVY(e.Math_FixedPoint_Divide(e.Math_FixedPoint_Multiply(speed, distY), dis));
            }
            return false;
        }
        StopMove();
        return true;
    }

    public final void StopMove() {
        SetVX(0);
        SetVY(0);
    }

    private void StopAcceleration(int tarDir, int crtDir) {
        m_ax = 0;
        m_ay = 0;
        if (tarDir != crtDir && IsObelixOnTheIceSurface()) {
            m_ax = !CheckFlag(1) ? b.OBELIX_WALK_VX : -b.OBELIX_WALK_VX;
            m_ay = !IsTopViewDirectionUp(tarDir) ? b.OBELIX_WALK_VX : -b.OBELIX_WALK_VX;
        }
    }

    private boolean IsMcIdleAnim() {
        int ani = m_animationPlayer.GetAnim();
        if (ani != 49 && ani != 50 && ani != 110) {
            return false;
        }
        return true;
    }

    private void UpdateMCIdle() {
        if (GameObject.IsTopView()) {
            if (IsCrtAnimEqualTopView(2)) {
                if (m_timer > 4000) {
                    GameObject mcObj = this;
                    if (Follow_FollowHeroIdleFringe() && mcObj == s_crtHero && !GameObject.IsTopView()) {
                        mcObj.SetAnim(110, 2);
                    } else if (e.Math_Rand(0, 100) < 50) {
                        mcObj.SetAnim(49, 2);
                    } else {
                        mcObj.SetAnim(50, 2);
                    }
                    m_timer = 0;
                } else {
                    m_timer += e.s_game_frameDT;
                }
            }
        } else if (m_animationPlayer.GetAnim() == 2) {
            if (m_timer > 4000) {
                GameObject mcObj2 = this;
                if (Follow_FollowHeroIdleFringe() && mcObj2 == s_crtHero && !GameObject.IsTopView()) {
                    mcObj2.SetAnim(110, 2);
                } else if (e.Math_Rand(0, 100) < 50) {
                    mcObj2.SetAnim(49, 2);
                } else {
                    mcObj2.SetAnim(50, 2);
                }
                m_timer = 0;
            } else {
                m_timer += e.s_game_frameDT;
            }
        }
        if (IsAnimOver() && IsMcIdleAnim()) {
            if (GameObject.IsTopView()) {
                setAnimTopView(2, m_dir, 0);
            } else {
                SetAnim(2, 0);
            }
        }
    }

    private void ResetTopViewOBlixJump() {
        ChangeStateCustomized(393216, 0);
    }

    private int FindTheNearnesetFloat() {
        int nearestDis = -1;
        int neardDisCur = -1;
        for (GameObject obj = s_rootDraw; obj != null; obj = obj.m_nextDraw) {
            if (obj.CheckFlag(0x1000) && obj != this && obj != s_crtHero.m_heroStandOnItem && obj.m_type == 29 && obj._subState != 1003) {
                if ((s_crtHero.m_dir == 2 && obj.m_px < s_crtHero.m_px) || (s_crtHero.m_dir == 3 && obj.m_px > s_crtHero.m_px)) {
                    neardDisCur = e.Math_Abs(s_crtHero.m_px - obj.m_px);
                } else if ((s_crtHero.m_dir == 0 && obj.m_py < s_crtHero.m_py) || (s_crtHero.m_dir == 1 && obj.m_py > s_crtHero.m_py)) {
                    neardDisCur = e.Math_Abs(s_crtHero.m_py - obj.m_py);
                }
                if (nearestDis == -1 || nearestDis < neardDisCur) {
                    nearestDis = neardDisCur;
                }
            }
        }
        if (nearestDis >= 180) {
            nearestDis = -1;
        }
        return nearestDis;
    }
}
