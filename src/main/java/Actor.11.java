final class Actor implements b {

    private int _state;
    public int _subState;

    public int m_dir;
    static int s_camX;
    static int s_camY;

    private static int s_heroPhyTop;
    private static int s_heroPhyBottom;
    private static int s_heroPhyLeft;
    private static int s_heroPhyRight;

    Actor m_nextDraw;
    static Actor s_rootDraw;

    int m_type;
    int m_x;
    int m_y;
    int m_px;
    int m_py;
    int m_vx;
    private int m_vy;
    int m_zOrderDraw;
    short[] m_params;
    int[] m_tempParams;
    private long m_timer;
    private int m_frameCount;

    g m_animationPlayer;

    static Actor s_crtHero;
    static Actor s_followHero;

    public Actor m_linkActor;

    private Actor m_heroStandOnItem;

    private static int[] DROP_ITEM_ARRAY = {
        -1, 1,
        7, 12,
        0, 14,
        0, 15,
        0, 41
    };

    public int[] m_rect;
    private int[] m_rectTopView;

    private void UpdateSpawnPoint() {
        final int IS_ACTIVE = 128;
        if (this.CheckExFlag(4)) {
            return;
        }

        if (this._subState == 0) {
            this.m_timer -= e.s_game_frameDT;
            if (this.m_timer < 0) {
                this.m_timer = this.m_params[12];
                this._subState = 1;
            }
        } else if (this._subState == 1) {
            if (this.m_linkActor != null && this.m_linkActor.CheckFlag(8192)) {
                this.m_linkActor = null;
            }

            if (this.CheckFlag(16777216) && this.m_linkActor == null) {
                if (this.CheckExFlag(2)) {
                    this.SetExFlag(4);
                    this.ClearFlag(16777216);
                    this.m_tempParams[0] = 0;
                    return;
                }

                Remove(true);
                return;
            }

            boolean bSpawn = false;
            if (this.m_params[11] == 0) {
                this.m_timer += e.s_game_frameDT;
                if (this.m_timer > this.m_params[12]) {
                    bSpawn = true;
                    this.m_timer = 0;
                    this.m_tempParams[0]++;
                    if (this.m_tempParams[0] >= this.m_params[13] && this.m_params[13] != -1) {
                        this.SetFlag(16777216);
                    }
                }
            } else if (this.m_params[11] == 2) {
                if (this.m_linkActor == null) {
                    this.m_timer += e.s_game_frameDT;
                    if (this.m_timer > this.m_params[12]) {
                        bSpawn = true;
                        this.m_timer = 0;
                        this.m_tempParams[0]++;
                        if (this.m_tempParams[0] >= this.m_params[13] && this.m_params[13] != -1) {
                            this.SetFlag(16777216);
                        }
                    }
                } else {
                    this.m_timer = 0;
                }
            } else {
                if (this.m_linkActor == null) {
                    bSpawn = true;
                    this.m_tempParams[0]++;
                    if (this.m_tempParams[0] >= this.m_params[13] && this.m_params[13] != -1) {
                        this.SetFlag(16777216);
                    }
                }
            }

            final int ENEMY_RANDOM_BIT_FLY_MAX_COUNT = 5;

            if (bSpawn) {
                if (this.m_params[10] == 1) {
                    int enemyRandomBitCount = e.Math_Rand(0, ENEMY_RANDOM_BIT_FLY_MAX_COUNT);
                    int spawnActorX = s_camX + 800;
                    int spawnActorY = s_crtHero.m_rect[1];
                    for (int i = 0; i < enemyRandomBitCount; i++) {
                        Actor drawSpawn = this.CreateDynamicActor(21, 74, spawnActorX, spawnActorY + i * 15, 0, 0, 0);
                        drawSpawn.SetFlipX(true);
                        drawSpawn.StateMachineChangeState(0, 1000, 0);
                    }
                } else if (this.m_params[10] == 6) {
                    Actor drawSpawn = this.CreateDynamicActor(50, 170, this.m_px, this.m_py, 0, 0, 17);
                    drawSpawn.SetAnim(170, 0);
                    drawSpawn.SetFlag(256);
                    drawSpawn.StateMachineSetStateFlow(c.StateFlow[38], 1);
                    this.m_linkActor = drawSpawn;
                } else if (this.m_params[10] == 0) {
                    Actor drawSpawn = this.CreateDynamicActor(6, 0, this.m_px, this.m_py, 0, 0, 15);
                    drawSpawn.m_params[7] = (short) (this.m_px - 100);
                    drawSpawn.m_params[8] = (short) (this.m_px + 100);
                    drawSpawn.m_params[9] = 2000;
                    drawSpawn.m_params[10] = 2000;
                    drawSpawn.SetFlipX(drawSpawn.m_x > s_crtHero.m_x);
                    drawSpawn.SetExFlag(512);
                    drawSpawn.m_tempParams[2] = 800;
                    this.m_linkActor = drawSpawn;
                    drawSpawn.m_params[11] = this.m_params[21];
                } else if (this.m_params[10] == 2) {
                    Actor drawSpawn = this.CreateDynamicActor(29, 0, this.m_px, this.m_py, 0, 0, 9);
                    drawSpawn.StateMachineSetStateFlow(c.StateFlow[21], 0);
                    drawSpawn.SetVX(e.Math_IntToFixedPoint(this.m_params[14]));
                    drawSpawn.SetVY(e.Math_IntToFixedPoint(this.m_params[15]));
                    drawSpawn.SetFlag(256);
                } else if (this.m_params[10] == 3) {
                    Actor drawSpawn = this.CreateDynamicActor(41, 45, this.m_px, this.m_py, 0, 0, 13);
                    drawSpawn.m_zOrderDraw = 101;
                    drawSpawn.m_dir = this.CheckExFlag(1) ? 4 : 0;
                    drawSpawn.SetFlag(256);
                    drawSpawn.m_params[7] = this.m_params[14];
                    drawSpawn.m_params[8] = this.m_params[15];
                    drawSpawn.m_params[10] = 7;
                    drawSpawn.SetAnim(45, 0);
                    drawSpawn.StateMachineSetStateFlow(c.StateFlow[31], 1);
                    if (!this.CheckExFlag(2)) {
                        this.m_linkActor = drawSpawn;
                    }
                } else if (this.m_params[10] == 4) {
                    Actor drawSpawn = this.CreateDynamicActor(27, this.m_params[17], this.m_px, this.m_py, 0, 0, 17);
                    drawSpawn.SetFlag(256);
                    drawSpawn.SetExFlag(4096);
                    drawSpawn.StateMachineSetStateFlow(c.StateFlow[19], 1);
                    drawSpawn.m_params[10] = this.m_params[20];
                } else if (this.m_params[10] == 5) {
                    Actor drawSpawn = this.CreateDynamicActor(41, 65, this.m_px, this.m_py, 0, 0, 17);
                    drawSpawn.SetAnim(65, 0);
                    drawSpawn.SetFlag(256);
                    drawSpawn.SetExFlag(4096);
                    drawSpawn.StateMachineSetStateFlow(c.StateFlow[31], 1);
                    drawSpawn.m_params[13] = this.m_params[20];
                    drawSpawn.SetAnim(this.m_params[17], 0);
                    drawSpawn.m_params[10] = 9;
                    return;
                }
            }
            return;
        } else {
            this.ClearFlag(IS_ACTIVE);
            return;
        }
    }

    private void UpdateItem() {
        if (this._subState == 1000) {
            if (IsRectCrossing(this.m_rect, s_crtHero.m_rect)) {
                if (this.m_animationPlayer.GetAnim() == 11) {
                    this.StateMachineChangeState(0, 1004, 0);
                } else if (this.m_animationPlayer.GetAnim() == 10) {
                    this.StateMachineChangeState(0, 1003, 0);
                } else if (this.m_animationPlayer.GetAnim() == 1) {
                    this.StateMachineChangeState(0, 1002, 0);
                } else {
                    this.StateMachineChangeState(0, 1001, 0);
                }
            }
        } else if (this._subState == 1001 || this._subState == 1008) {
            this.SetVY(b.ITEM_FLY_SPEED);
            this.m_frameCount++;

            boolean bRemoved = false;
            if (this.m_tempParams[3] == 5 && this.IsTimeOverDT()) {
                if (this.m_tempParams[2] < 10) {
                    this.SetTimer(200);
                    Actor droppedItemActor = this.CreateDynamicActor(16, DROP_ITEM_ARRAY[4], this.m_px, this.m_rect[1], 0, 0, 0);
                    droppedItemActor.StateMachineChangeState(0, 1003, 0);
                    this.m_tempParams[2]++;
                }
            }

            if (this.m_frameCount > 20) {
                if (this._subState == 1008) {
                    this.m_x = e.Math_IntToFixedPoint(this.m_params[2]);
                    this.m_y = e.Math_IntToFixedPoint(this.m_params[3]);
                    this.StateMachineChangeState(0, 1009, 0);
                } else if (!(this.m_tempParams[3] == 5 && this.m_tempParams[2] < 10)) {
                    bRemoved = true;
                }
            }

            if (bRemoved) {
                this.Remove(true);
            }
        } else if (this._subState == 1002) {
            int aimX = e.Math_IntToFixedPoint(s_camX + 775) - this.m_x;
            int aimY = e.Math_IntToFixedPoint(s_camY + 240) - this.m_y;
            int distance = FastDistance(aimX, aimY);

            int keySpd = KEY_FLY_SPD;
            if (distance < e.Math_FixedPoint_Multiply(keySpd, m.s_velocityRate)) {
                s_crtHero.SetExFlag(16);
                this.Remove(true);
            } else {
                this.m_vx = e.Math_FixedPoint_Divide(e.Math_FixedPoint_Multiply(KEY_FLY_SPD, aimX), distance);
                this.m_vy = e.Math_FixedPoint_Divide(e.Math_FixedPoint_Multiply(KEY_FLY_SPD, aimY), distance);
            }
        }
    }

    private boolean IsTimeOverDT() {
        this.m_timer -= e.s_game_frameDT;
        if (this.m_timer < 0) {
            this.m_timer = 0;
        }
        if (this.m_timer == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void SetTimer(int time) {
        this.m_timer = time;
    }

    private int ModifyTimer(int time) {
        this.m_timer += time;
        return (int) this.m_timer;
    }

    private boolean CheckOnFallingBoard(int flag)  {
        int[] tempRect = new int[4];
        int dy = e.Math_FixedPointToInt(e.Math_FixedPoint_Multiply(this.m_vy, m.s_velocityRate));
        tempRect[0] = this.m_rect[0];
        tempRect[1] = this.m_rect[1] + dy;

        tempRect[2] = this.m_rect[2];
        tempRect[3] = this.m_rect[3] + dy;

        if (s_crtHero.m_heroStandOnItem == null && s_crtHero.m_rect[3] <= tempRect[3] && IsRectCrossing(s_crtHero.m_rect, tempRect)) {
            if (s_crtHero._subState >= 100 && s_crtHero._subState <= 105 && (s_crtHero.m_px < tempRect[0] || s_crtHero.m_px > tempRect[2])
                    && (this._subState < 1022 || this._subState > 1026)) {
                if (s_crtHero.m_px <= this.m_px && s_crtHero.m_vx > 0) {
                    s_crtHero.m_px = this.m_px - (s_crtHero.m_rect[2] - s_crtHero.m_rect[0]) / 2 - (tempRect[2] - tempRect[0]) / 2;
                    if (s_crtHero.m_vy > 0) {
                        s_crtHero.SetVX(0);
                    }
                } else if (s_crtHero.m_px > this.m_px && s_crtHero.m_vx < 0) {
                    s_crtHero.m_px = this.m_px + (s_crtHero.m_rect[2] - s_crtHero.m_rect[0]) / 2 + (tempRect[2] - tempRect[0]) / 2;
                    if (s_crtHero.m_vy > 0) {
                        s_crtHero.SetVX(0);
                    }
                }
                s_crtHero.m_x = e.Math_IntToFixedPoint(s_crtHero.m_px);
            } else if (s_crtHero.m_vy >= 0 && e.Math_FixedPointToInt(s_crtHero.m_lasty) <= this.m_rect[1]) {
                s_crtHero.m_heroStandOnItem = this;

                s_crtHero.m_py = tempRect[1];
                s_crtHero.SetVY(0);
                s_crtHero.m_y = e.Math_IntToFixedPoint(s_crtHero.m_py);

                if (flag == 1) {
                    // mark the board as stepped on and start its timer
                    this.SetExFlag(2);
                    this.m_timer = 300;
                }

                return true;
            }
        } else if (s_crtHero.m_heroStandOnItem == this && this._subState == 1029) {
            s_crtHero.m_x += (e.Math_FixedPoint_Multiply(this.m_vx, m.s_velocityRate));
            s_crtHero.m_y += (e.Math_FixedPoint_Multiply(this.m_vy, m.s_velocityRate));
            s_crtHero.m_py = e.Math_FixedPointToInt(s_crtHero.m_y);

            s_followHero.m_x += (e.Math_FixedPoint_Multiply(this.m_vx, m.s_velocityRate));
            s_followHero.m_y += (e.Math_FixedPoint_Multiply(this.m_vy, m.s_velocityRate));
            s_followHero.m_py = e.Math_FixedPointToInt(s_followHero.m_y);
        } else if (s_crtHero.m_heroStandOnItem == this && this._subState >= 1016) {
            if (s_crtHero._state != 131072 || s_crtHero._subState != 100 && s_crtHero._subState != 101) {
                s_crtHero.m_py = tempRect[1];
                s_crtHero.m_y = e.Math_IntToFixedPoint(s_crtHero.m_py);

                s_crtHero.m_x += e.Math_FixedPoint_Multiply(this.m_vx, m.s_velocityRate);

                if (s_followHero.m_animationPlayer.GetAnim() != 12 && s_followHero.m_animationPlayer.GetAnim() != 13 && s_followHero.m_animationPlayer.GetAnim() != 14) {
                    s_followHero.m_py = tempRect[1];
                    s_followHero.m_y = e.Math_IntToFixedPoint(s_crtHero.m_py);

                    s_followHero.m_x += e.Math_FixedPoint_Multiply(this.m_vx, m.s_velocityRate);
                }

                return true;
            }
        }

        return false;
    }

    private void UpdateFloatingWood() {
        switch (this._subState) {
            case 1000:
                // go on
            case 1004:
                // go on
            case 1005:
                if (Actor.s_crtHero.m_heroStandOnItem == this && Actor.s_crtHero._state != 393216) {
                    break;
                }
                if (this._subState == 1005) {
                    Actor leaderPoint = GetActorByID(this.m_params[9], false);
                    if (leaderPoint == null) {
                        return;
                    }
                    Actor selfPoint = GetActorByID(this.m_params[7], false);
                    if (selfPoint == null) {
                        return;
                    }
                    // move toward the next way point
                    if (leaderPoint.CheckExFlag(1024)) {
                        int dest = selfPoint.m_params[6];
                        Actor way_point_dest = GetActorByID(dest, false);
                        int nSepcifySpeed = e.Math_IntToFixedPoint(way_point_dest.m_params[8]);
                        if (nSepcifySpeed <= 0) {
                            nSepcifySpeed = ENEMY_SOLDIER_TOPVIEW_SPEED;
                        }
                        approachTopView(way_point_dest.m_x, way_point_dest.m_y, nSepcifySpeed,
                                e.Math_FixedPoint_Multiply(nSepcifySpeed, m.s_velocityRate), this.m_animationPlayer.GetAnim(), way_point_dest);
                    } else {
                        int nSepcifySpeed = e.Math_IntToFixedPoint(selfPoint.m_params[8]);
                        if (nSepcifySpeed <= 0) {
                            nSepcifySpeed = ENEMY_SOLDIER_TOPVIEW_SPEED;
                        }
                        approachTopView(selfPoint.m_x, selfPoint.m_y, nSepcifySpeed, e.Math_FixedPoint_Multiply(nSepcifySpeed, m.s_velocityRate), this.m_animationPlayer.GetAnim(), selfPoint);
                    }
                } else {
                    UpdateMoveWithWayPoint();
                }

                // keep the hero within the wood's bounds
                if (Actor.s_crtHero.m_heroStandOnItem == this) {
                    boolean bRecover = false;

                    int left = this.m_rect[0];
                    int top = this.m_rect[1];
                    int right = this.m_rect[2];
                    int bottom = this.m_rect[3];

                    if (Actor.s_crtHero.m_dir == 2 || Actor.s_crtHero.m_dir == 3) {
                        if (Actor.s_crtHero.m_vx != 0) {
                            final int L_OR_R_OFFSET = 16;
                            if (Actor.s_crtHero.m_px > right + L_OR_R_OFFSET) {
                                Actor.s_crtHero.m_px = right + L_OR_R_OFFSET;
                                bRecover = true;
                            } else if (Actor.s_crtHero.m_px < left - L_OR_R_OFFSET) {
                                Actor.s_crtHero.m_px = left - L_OR_R_OFFSET;
                                bRecover = true;
                            }
                        }
                    } else if (Actor.s_crtHero.m_vy != 0) {
                        final int TOP_OR_BOTTOM_OFFSET = 8;
                        final int TOP_OFFSET = 16;
                        if (Actor.s_crtHero.m_py > bottom + TOP_OR_BOTTOM_OFFSET) {
                            Actor.s_crtHero.m_py = bottom + TOP_OR_BOTTOM_OFFSET;
                            bRecover = true;
                        } else if (Actor.s_crtHero.m_py < top + TOP_OFFSET) {
                            Actor.s_crtHero.m_py = top + TOP_OFFSET;
                            bRecover = true;
                        }
                    }

                    if (bRecover) {
                        Actor.s_crtHero.updateHeroTopViewJump();
                        Actor.s_crtHero.m_y = e.Math_IntToFixedPoint(Actor.s_crtHero.m_py);
                        Actor.s_crtHero.m_x = e.Math_IntToFixedPoint(Actor.s_crtHero.m_px);
                    }
                } else {
                    Actor hero;
                    if (Actor.s_crtHero.m_heroStandOnItem == null && ((hero = Actor.s_crtHero).m_animationPlayer.GetAnim() == 64 || hero.m_animationPlayer.GetAnim() == 65 || hero.m_animationPlayer.GetAnim() == 66)
                            && Actor.s_crtHero.m_animationPlayer.GetSprite().GetAFramesOY(Actor.s_crtHero.m_animationPlayer.GetAnim(), Actor.s_crtHero.m_animationPlayer.GetFrame()) >= 0) {
                        Actor.s_crtHero.GetRect();
                        int HERO_TOP_VIEW_COLLISION_Y_OFFSET = 2;

                        int heroLeft = Actor.s_crtHero.m_rectTopView[0];
                        int heroTop = Actor.s_crtHero.m_rectTopView[1] - HERO_TOP_VIEW_COLLISION_Y_OFFSET;
                        int heroRight = Actor.s_crtHero.m_rectTopView[2];
                        int heroBottom = Actor.s_crtHero.m_rectTopView[3];

                        int heroRect[] = {heroLeft, heroTop, heroRight, heroBottom};
                        if (IsRectCrossing(heroRect, this.m_rect)) {
                            if (this._subState == 1000) {
                                this.StateMachineChangeState(0, 1001, 0);
                            }

                            // the hero lands on the wood
                            Actor.s_crtHero.ChangeStateCustomized(393216, 0);
                            Actor.s_crtHero.m_heroStandOnItem = this;

                            int HERO_TOP_VIEW_RECOVER_OFFSET = 4;

                            s_heroPhyLeft = HERO_TOP_VIEW_RECOVER_OFFSET;
                            s_heroPhyRight = HERO_TOP_VIEW_RECOVER_OFFSET;
                            s_heroPhyTop = HERO_TOP_VIEW_RECOVER_OFFSET;
                            s_heroPhyBottom = HERO_TOP_VIEW_RECOVER_OFFSET;

                            Actor.s_crtHero.StopMove();
                        }
                    }
                }
                break;
            case 1002:
                // find another floating wood this one runs into
                Actor dropSwitch = null;

                Actor draw = s_rootDraw;
                Actor actor = this;

                while (draw != null) {
                    if (draw.CheckFlag(4096) && draw != actor && draw.m_type == 29 && draw._subState != 1003) {
                        draw.GetRect();
                        if (IsRectCrossing(draw.m_rect, actor.m_rect)) {
                            dropSwitch = draw;
                            break;
                        }
                    }
                    draw = draw.m_nextDraw;
                }

                if (dropSwitch != null) {
                    dropSwitch.StateMachineChangeState(0, 1003, 0);
                    dropSwitch.StopMove();

                    if (dropSwitch == Actor.s_crtHero.m_heroStandOnItem) {
                        Actor.s_crtHero.m_heroStandOnItem = null;
                        Actor.s_crtHero.SetExFlag(8192);
                    }
                }
                break;
            case 1003:
                if (this.IsAnimOver()) {
                    Remove(true);
                }
                break;
            default:

                break;
        }
    }

    private void UpdateBlockWood() {
        if (this.CheckFlag(4)
                == this.IsTopView()) { // only update when the view matches the wood's flag
            if (this._subState == 1001) {
                if (!s_crtHero.CheckExFlag(128) && s_crtHero.m_py >= this.m_rect[1] + this.m_rect[3] >> 1) {
                    this.CheckBlockHero(s_crtHero);
                }
                this.heroJumpAndStandOnItem(s_crtHero);
                this.enemyDoAttackAI(s_crtHero);
                if (s_crtHero.CheckExFlag(128) && this.EnemyCheckBeAttacked(s_crtHero)) {
                    return;
                }
                for (Actor draw = s_rootDraw; draw != null; draw = draw.m_nextDraw) {
                    if (draw.CheckFlag(4096) && draw.m_type == 11) {
                        if (IsRectCrossing(draw.m_rect, this.m_rect)) {
                            this.StateMachineChangeState(0, 1002, 0);
                        }
                    }
                }
            } else if (this._subState == 1002) {
                if (this.IsAnimOver()) {
                    this.Remove(true);
                }
            }
        }
    }

}
