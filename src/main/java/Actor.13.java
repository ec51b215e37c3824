final class Actor implements Updatable
{
    private int _state;
    public int _subState;
    public int m_dir;
    public static long s_dieTime;

    static int s_camX;
    static int s_camY;
    private static int s_heroPhyTop;
    private static int s_heroPhyTopDown;
    private static int s_heroPhyBottomUp;
    private static int s_heroPhyBottom;
    private static int s_heroPhyBottomDown;
    private static int s_heroPhyLeft;
    private static int s_heroPhyRight;
    private static int s_heroPhyBottomLeft;
    private static int s_heroPhyBottomRight;
    private static int s_heroPhyTopLeft;
    private static int s_heroPhyTopRight;
    private static boolean s_onGround;
    private static boolean s_faceWallLeft;
    private static boolean s_faceWallRight;
    private static boolean s_checkX;
    private static boolean s_checkY;

    private static byte[] s_pGridData;
    private static int[] s_pStartPos;
    private static int[] s_pEndPos;

    private static int s_costMove;
    private static int s_costMoveDiag;
    private static int s_costChangeDir;
    private static int s_dirCount;
    private static int s_pathLength;

    private static int[] s_pathData;
    private static PathFinder s_pPath;

    int m_type;
    int m_x;
    int m_y;
    int m_px;
    int m_py;
    int m_vx;
    private int m_vy;
    AnimationPlayer m_animationPlayer;

    static Actor s_crtHero;
    static Actor s_followHero;
    public Actor m_linkActor;
    private Actor m_heroStandOnItem;
    public int[] m_rect;
    private int[] m_rectTopView;

    static
    {
        s_pathData = new int[60];
    }

    private void CheckEnvironmentTopView()
    {
        GetRect();
        int bottomLeft = -1;
        int topLeft = -1;
        int topRight = -1;
        int bottomRight = -1;
        int left;
        int top;
        int right;
        int bottom;
        if (m_type == 1 || m_type == 2 || m_type == 6 || m_type == 61 || m_type == 26)
        {
            left = m_rectTopView[0];
            top = m_rectTopView[1];
            right = m_rectTopView[2];
            bottom = m_rectTopView[3];
            if ((m_type == 1 || m_type == 2) && _subState == 101)
            {
                left = m_rect[0];
                right = m_rect[2];
            }
        }
        else
        {
            left = m_rect[0];
            top = m_rect[1];
            right = m_rect[2];
            bottom = m_rect[3];
        }
        if (IsObelix() && _subState == 101 && (m_dir == 0 || m_dir == 1))
        {
            bottom += 44;
        }
        if (m_type == 57)
        {
            int leftTile = (left + 1) / 32;
            int rightTile = (right - 1) / 32;
            int topTile = (top + 1) / 32;
            int bottomTile = (bottom - 1) / 32;
            if (m_vx < 0)
            {
                s_heroPhyLeft = GetEdgePhy(true, leftTile, topTile, bottomTile);
            } else
            if (m_vx > 0)
            {
                s_heroPhyRight = GetEdgePhy(true, rightTile, topTile, bottomTile);
            } else
            if (m_vy < 0)
            {
                s_heroPhyTop = GetEdgePhy(false, topTile, leftTile, rightTile);
            } else
            if (m_vy > 0)
            {
                s_heroPhyBottom = GetEdgePhy(false, bottomTile, leftTile, rightTile);
            } else
            {
                return;
            }
        } else
        {
            s_heroPhyLeft = GetPhyByTile(left / 32, ((top + bottom) >> 1) / 32);
            s_heroPhyRight = GetPhyByTile(right / 32, ((top + bottom) >> 1) / 32);
            s_heroPhyTop = GetPhyByTile(((left + right) >> 1) / 32, top / 32);
            topLeft = GetPhyByTile((left + 6) / 32, top / 32);
            topRight = GetPhyByTile((right - 6) / 32, top / 32);
            s_heroPhyBottom = GetPhyByTile(((left + right) >> 1) / 32, bottom / 32);
            bottomLeft = GetPhyByTile((left + 6) / 32, bottom / 32);
            bottomRight = GetPhyByTile((right - 6) / 32, bottom / 32);
            s_heroPhyBottomUp = GetPhyByTile(((left + right) >> 1) / 32, bottom / 32 - 1);
            s_heroPhyTopRight = -1;
            s_heroPhyTopLeft = -1;
            s_heroPhyBottomRight = -1;
            s_heroPhyBottomLeft = -1;
            if (IsObelix())
            {
                if (m_vy > 0)
                {
                    s_heroPhyBottomLeft = GetPhyByTile(m_px, bottom / 32);
                    s_heroPhyBottomRight = GetPhyByTile(m_px, bottom / 32);
                } else
                if (m_vy < 0)
                {
                    s_heroPhyTopLeft = GetPhyByTile(m_px, top / 32);
                    s_heroPhyTopRight = GetPhyByTile(m_px, top / 32);
                }
            }
        }
        if (m_heroStandOnItem != null && _subState != 101)
        {
            return;
        }
        if (m_vx != 0)
        {
            if (!IsObelix() && !IsAsterix())
            {
                if (m_vx < 0)
                {
                    if (s_heroPhyLeft == 2)
                    {
                        m_x += MathUtil.Math_IntToFixedPoint((32 - left % 32) - 1);
                        m_vx = 0;
                    }
                } else
                if (s_heroPhyRight == 2)
                {
                    m_x -= MathUtil.Math_IntToFixedPoint(right % 32);
                    m_vx = 0;
                }
            } else
            if (_subState != 101)
            {
                if ((s_heroPhyLeft == 2 || s_heroPhyLeft == 9) && m_vx < 0 || (s_heroPhyRight == 2 || s_heroPhyRight == 9) && m_vx > 0)
                {
                    if (m_vx < 0)
                    {
                        m_x += MathUtil.Math_IntToFixedPoint((32 - left % 32) - 1);
                    } else
                    {
                        m_x -= MathUtil.Math_IntToFixedPoint(right % 32);
                    }
                    m_vx = 0;
                }
            } else
            if (s_heroPhyLeft == 2 && m_animationPlayer.GetFrame() > -1)
            {
                m_x += MathUtil.Math_IntToFixedPoint((32 - left % 32) + 5);
                m_vx = 0;
            } else
            if (s_heroPhyRight == 2 && m_animationPlayer.GetFrame() > -1)
            {
                m_x -= MathUtil.Math_IntToFixedPoint(right % 32);
                m_vx = 0;
            }
        }
        if (m_vy != 0)
        {
            if (!IsObelix() && !IsAsterix())
            {
                if (m_vy < 0)
                {
                    if (s_heroPhyTop == 2)
                    {
                        m_y += MathUtil.Math_IntToFixedPoint((32 - top % 32) - 1);
                        m_vy = 0;
                    }
                } else
                if (s_heroPhyBottom == 2)
                {
                    m_y -= MathUtil.Math_IntToFixedPoint(bottom % 32);
                    m_vy = 0;
                }
            } else
            if (_subState != 101)
            {
                if ((s_heroPhyBottom == 2 || s_heroPhyBottom == 9 || bottomLeft == 2 || bottomLeft == 9 || bottomRight == 2 || bottomRight == 9) && m_vy > 0)
                {
                    m_y -= MathUtil.Math_IntToFixedPoint(bottom % 32);
                    m_vy = 0;
                } else
                if ((s_heroPhyTop == 2 || s_heroPhyTop == 9 || s_heroPhyTop == 5 || topLeft == 2 || topLeft == 9 || topRight == 2 || topRight == 9) && m_vy < 0)
                {
                    if (s_heroPhyTop == 9 || s_heroPhyTopLeft == 9 || s_heroPhyTopRight == 9)
                    {
                        m_y += MathUtil.Math_IntToFixedPoint((32 - top % 32) - 1);
                    } else
                    {
                        m_y += MathUtil.Math_IntToFixedPoint(32 - top % 32);
                    }
                    m_vy = 0;
                }
            } else
            if (s_heroPhyTop == 2 && m_animationPlayer.GetFrame() > -1)
            {
                m_y += MathUtil.Math_IntToFixedPoint(32 - top % 32);
                m_vy = 0;
            } else
            if (s_heroPhyBottom == 2 && m_animationPlayer.GetFrame() > -1)
            {
                m_y -= MathUtil.Math_IntToFixedPoint(bottom % 32);
                m_vy = 0;
            }
        }
        if (CheckCanDrawn() && _subState != 21)
        {
            if (IsAnimOver() && m_type == s_crtHero.m_type || CheckExFlag(8192) || _subState == 0)
            {
                s_dieTime = System.currentTimeMillis();
                ClearExFlag(8192);
                ChangeStateCustomized(393216, 21);
                setAnimTopView(58, m_dir, 2);
                StopMove();
            } else
            if (m_type == 11 && _subState != 1004)
            {
                int dir = m_dir;
                int targetPhy = 9;
                int moveDir = dir;
                Actor actor = this;
                // step tile by tile until the target tile type is reached, then snap to its edge
                if (moveDir == 0)
                {
                    for (; GetPhyByTile(actor.m_px / 32, actor.m_rect[3] / 32) != targetPhy; actor.GetRect())
                    {
                        actor.m_y = MathUtil.Math_IntToFixedPoint((MathUtil.Math_FixedPointToInt(actor.m_y) / 32 - 1) << 5);
                    }

                    actor.m_y += MathUtil.Math_IntToFixedPoint(32 - actor.m_rect[3] % 32);
                } else
                if (moveDir == 1)
                {
                    for (; GetPhyByTile(actor.m_px / 32, ((actor.m_rect[1] + actor.m_rect[3]) >> 1) / 32) != targetPhy; actor.GetRect())
                    {
                        actor.m_y = MathUtil.Math_IntToFixedPoint((MathUtil.Math_FixedPointToInt(actor.m_y) / 32 + 1) << 5);
                    }

                    actor.m_y -= MathUtil.Math_IntToFixedPoint(((actor.m_rect[1] + actor.m_rect[3]) >> 1) % 32);
                }
                if (moveDir == 2)
                {
                    for (; GetPhyByTile(actor.m_rect[2] / 32, actor.m_py / 32) != targetPhy; actor.GetRect())
                    {
                        actor.m_x = MathUtil.Math_IntToFixedPoint((MathUtil.Math_FixedPointToInt(actor.m_x) / 32 - 1) << 5);
                    }

                    actor.m_x += MathUtil.Math_IntToFixedPoint(32 - actor.m_rect[2] % 32);
                } else
                if (moveDir == 3)
                {
                    for (; GetPhyByTile(actor.m_rect[0] / 32, actor.m_py / 32) != targetPhy; actor.GetRect())
                    {
                        actor.m_x = MathUtil.Math_IntToFixedPoint((MathUtil.Math_FixedPointToInt(actor.m_x) / 32 + 1) << 5);
                    }

                    actor.m_x -= MathUtil.Math_IntToFixedPoint(actor.m_rect[0] % 32);
                }
                StopMove();
                StateMachineChangeState(0, 1004, 0);
            }
        }
    }

    private final int GetEdgePhy(boolean verticalEdge, int line, int from, int to)
    {
        for (int pos = from; pos <= to; pos++)
        {
            int phy;
            if (verticalEdge)
            {
                phy = GetPhyByTile(line, pos);
            } else
            {
                phy = GetPhyByTile(pos, line);
            }
            if (phy == 2 || phy == 9 || m_type == 57 && phy == 5 && m_vy < 0)
            {
                return 2;
            }
        }

        return -1;
    }

    private void CheckEnvironmentSpeedLevel()
    {
        int tileX = MathUtil.Math_FixedPointToInt(m_x) / 32;
        int left = m_rect[0];
        int probeY = m_rect[1] + ((m_rect[3] - m_rect[1]) >> 2);
        int right = m_rect[2];
        int bottom = m_rect[3];
        s_heroPhyLeft = GetPhyByTile(left / 32, probeY / 32);
        s_heroPhyRight = GetPhyByTile(right / 32, probeY / 32);
        s_heroPhyTop = GetPhyByTile(tileX, probeY / 32);
        s_heroPhyBottom = GetPhyByTile(tileX, bottom / 32);
        int innerLeftPhy = GetPhyByTile(left / 32 + 1, probeY / 32);
        int innerRightPhy = GetPhyByTile(right / 32 - 1, probeY / 32);
        if (m_type == 36 && s_heroPhyLeft == s_heroPhyRight && s_heroPhyLeft != -1)
        {
            if (m_dir == 2 || m_dir == 4 || m_dir == 6)
            {
                s_heroPhyRight = -1;
            } else
            {
                s_heroPhyLeft = -1;
            }
        }
        if (s_heroPhyLeft == 2)
        {
            if (innerLeftPhy == 2)
            {
                m_x += MathUtil.Math_IntToFixedPoint(32);
            } else
            {
                m_x += MathUtil.Math_IntToFixedPoint(32 - left % 32);
            }
        } else
        if (s_heroPhyRight == 2)
        {
            if (innerRightPhy == 2)
            {
                m_x -= MathUtil.Math_IntToFixedPoint(32);
            } else
            {
                m_x -= MathUtil.Math_IntToFixedPoint(right % 32);
            }
        }
        // keep the actor inside the visible screen height
        if (m_rect[1] < s_camY)
        {
            m_y += MathUtil.Math_IntToFixedPoint(s_camY - m_rect[1]);
        } else
        if (m_rect[3] > s_camY + 480)
        {
            m_y -= MathUtil.Math_IntToFixedPoint(m_rect[3] - (s_camY + 480));
        }
    }

    private int CheckTopBottom()
    {
        GetRect();
        int offset = 0;
        int top = m_rect[1];
        int bottom = m_rect[3] + 1;
        s_onGround = false;
        s_checkY = m_vy != 0;
        int tileX;
        s_heroPhyTop = GetPhyByTile(tileX = MathUtil.Math_FixedPointToInt(m_x) / 32, top / 32);
        s_heroPhyTopDown = GetPhyByTile(tileX, top / 32 + 1);
        s_heroPhyBottom = GetPhyByTile(tileX, bottom / 32);
        s_heroPhyBottomUp = GetPhyByTile(tileX, bottom / 32 - 1);
        s_heroPhyBottomDown = GetPhyByTile(tileX, bottom / 32 + 1);
        s_heroPhyBottomLeft = GetPhyByTile(tileX - 1, bottom / 32);
        s_heroPhyBottomRight = GetPhyByTile(tileX + 1, bottom / 32);
        if (this == s_crtHero && _state == 131072 && m_vy <= 0)
        {
            return 0;
        }
        if (s_heroPhyBottom >= 1 && s_heroPhyBottom != 8 && s_heroPhyBottom != 4 && s_heroPhyBottom != 9)
        {
            offset = bottom % 32;
            if (s_heroPhyTop < 1 || s_heroPhyTopDown < 1 || s_heroPhyTop == 8)
            {
                if (s_heroPhyBottomUp >= 1 && s_heroPhyTop != 8)
                {
                    offset += 32;
                    s_heroPhyBottomDown = s_heroPhyBottom;
                    s_heroPhyBottom = s_heroPhyBottomUp;
                    s_checkX = false;
                }
            } else
            {
                s_checkY = false;
            }
            s_onGround = true;
            int pxInTile = m_px % 32;
            // slope tiles: ground height depends on the position inside the tile
            if (s_heroPhyBottom >= 11 && s_heroPhyBottom <= 14)
            {
                int halfPx = (m_px % 32) >> 1;
                if (s_heroPhyBottom == 11)
                {
                    offset -= halfPx;
                } else
                if (s_heroPhyBottom == 12)
                {
                    offset -= halfPx + 16;
                } else
                if (s_heroPhyBottom == 13)
                {
                    offset -= 16 - halfPx + 16;
                } else
                if (s_heroPhyBottom == 14)
                {
                    offset -= 16 - halfPx;
                }
                s_checkX = false;
                s_checkY = true;
            } else
            if (s_heroPhyBottom == 5 && m_vy >= 0)
            {
                offset -= 32 - (32 - pxInTile);
                s_checkY = true;
                s_checkX = false;
            } else
            if (s_heroPhyBottom == 6 && m_vy >= 0)
            {
                offset -= 32 - pxInTile;
                s_checkY = true;
                s_checkX = false;
            }
        }
        if (s_heroPhyBottom == -1 && _state != 131072)
        {
            if (s_heroPhyBottomLeft == 5)
            {
                s_onGround = true;
                offset = (32 - bottom % 32) + m_px % 32;
                m_y += MathUtil.Math_IntToFixedPoint(offset);
            } else
            if (s_heroPhyBottomRight == 6)
            {
                s_onGround = true;
                offset = (32 - bottom % 32) + (32 - m_px % 32);
                m_y += MathUtil.Math_IntToFixedPoint(offset);
            } else
            if (s_heroPhyBottomRight == 13)
            {
                s_onGround = true;
                offset = (32 - bottom % 32) + ((32 - m_px % 32) >> 1);
                m_y += MathUtil.Math_IntToFixedPoint(offset);
            } else
            if (s_heroPhyBottomLeft == 12)
            {
                s_onGround = true;
                offset = 32 - bottom % 32;
                m_y += MathUtil.Math_IntToFixedPoint(offset);
            }
        }
        return offset;
    }

    private void CheckEnvironment(boolean option)
    {
        s_checkX = true;
        int offsetY = CheckTopBottom();
        int top = m_rect[1];
        s_faceWallLeft = false;
        s_faceWallRight = false;
        s_heroPhyLeft = 0;
        s_heroPhyRight = 0;
        if (s_checkY)
        {
            if (s_heroPhyBottom >= 1 && _state != 196608)
            {
                m_y -= MathUtil.Math_IntToFixedPoint(offsetY);
            } else
            if (s_heroPhyTop >= 1 && s_heroPhyTop != 1 && s_heroPhyTop != 3)
            {
                m_y += MathUtil.Math_IntToFixedPoint((32 - top % 32) + 1);
            }
        }
        GetRect();
        int probeLeft = m_rect[0] - 1;
        int probeRight = m_rect[2] + 1;
        int rectTop = m_rect[1];
        int probeBottom = m_rect[3] - 16;
        for (int row = rectTop / 32; row <= probeBottom / 32; row++)
        {
            int leftPhy;
            if ((leftPhy = GetPhyByTile(probeLeft / 32, row)) > s_heroPhyLeft)
            {
                s_heroPhyLeft = leftPhy;
                if (leftPhy >= 1 && !PhyIsSlope(s_heroPhyLeft) && s_heroPhyLeft != 1 && s_heroPhyLeft != 8)
                {
                    s_faceWallLeft = true;
                }
            }
            if (m_type == 2 && leftPhy == 2)
            {
                s_faceWallLeft = true;
            }
            int rightPhy;
            if ((rightPhy = GetPhyByTile(probeRight / 32, row)) > s_heroPhyRight)
            {
                s_heroPhyRight = rightPhy;
                if (rightPhy >= 1 && !PhyIsSlope(s_heroPhyRight) && s_heroPhyRight != 1 && s_heroPhyRight != 8)
                {
                    s_faceWallRight = true;
                }
            }
            if (m_type == 2 && rightPhy == 2)
            {
                s_faceWallRight = true;
            }
            if (s_faceWallLeft || s_faceWallRight)
            {
                break;
            }
        }

        if (this != s_followHero && s_checkX)
        {
            if (s_faceWallLeft == s_faceWallRight)
            {
                s_faceWallRight = false;
                s_faceWallLeft = false;
            } else
            if (m_vx <= 0)
            {
                if (s_faceWallLeft)
                {
                    m_x += MathUtil.Math_IntToFixedPoint((32 - (probeLeft + 32) % 32) - 1);
                    CheckTopBottom();
                    if (m_linkActor != null && m_linkActor.m_type == 8)
                    {
                        m_linkActor.m_x += MathUtil.Math_IntToFixedPoint((32 - (probeLeft + 32) % 32) - 1);
                    }
                } else
                {
                    m_x -= MathUtil.Math_IntToFixedPoint(probeRight % 32);
                    CheckTopBottom();
                    if (m_linkActor != null && m_linkActor.m_type == 8)
                    {
                        m_linkActor.m_x -= MathUtil.Math_IntToFixedPoint(probeRight % 32);
                    }
                }
            } else
            if (s_faceWallRight)
            {
                m_x -= MathUtil.Math_IntToFixedPoint(probeRight % 32);
                CheckTopBottom();
                if (m_linkActor != null && m_linkActor.m_type == 8)
                {
                    m_linkActor.m_x -= MathUtil.Math_IntToFixedPoint(probeRight % 32);
                }
            } else
            {
                m_x += MathUtil.Math_IntToFixedPoint((32 - (probeLeft + 32) % 32) - 1);
                CheckTopBottom();
                if (m_linkActor != null && m_linkActor.m_type == 8)
                {
                    m_linkActor.m_x += MathUtil.Math_IntToFixedPoint((32 - (probeLeft + 32) % 32) - 1);
                }
            }
        }
        GetRect();
    }

    private boolean CheckWall()
    {
        if (m_vx < 0)
        {
            return s_faceWallLeft;
        }
        if (m_vx > 0)
        {
            return s_faceWallRight;
        }
        if (CheckFlag(1))
        {
            return s_faceWallLeft;
        } else
        {
            return s_faceWallRight;
        }
    }

    private static void PathFinding(Actor actor, int targetX, int targetY, Actor target)
    {
        s_pStartPos[0] = actor.m_px / 32 - s_camX / 32;
        s_pStartPos[1] = actor.m_py / 32 - s_camY / 32;
        s_pEndPos[0] = targetX / 32 - s_camX / 32;
        s_pEndPos[1] = targetY / 32 - s_camY / 32;
        if (target != null)
        {
            if (target.m_dir != 0 && target.m_dir != 4 && target.m_dir != 5)
            {
                if (target.m_dir != 1 && target.m_dir != 6 && target.m_dir != 7)
                {
                    if (target.m_dir != 2 && target.m_dir != 4 && target.m_dir != 6)
                    {
                        if (target.m_dir == 3 || target.m_dir == 5 || target.m_dir == 7)
                        {
                            s_pEndPos[0]--;
                            if (s_pEndPos[0] < 0)
                            {
                                s_pEndPos[0] = 0;
                            }
                        }
                    } else
                    {
                        s_pEndPos[0]++;
                        if (s_pEndPos[0] > 34)
                        {
                            s_pEndPos[0] = 34;
                        }
                    }
                } else
                {
                    s_pEndPos[1] -= 2;
                    if (s_pEndPos[1] < 0)
                    {
                        s_pEndPos[1] = 0;
                    }
                }
            } else
            {
                s_pEndPos[1]++;
                if (s_pEndPos[1] > 24)
                {
                    s_pEndPos[1] = 24;
                }
            }
        }
        if (s_pStartPos[0] >= 35)
        {
            s_pStartPos[0] = 34;
        } else
        if (s_pStartPos[0] < 0)
        {
            s_pStartPos[0] = 0;
        }
        if (s_pStartPos[1] >= 25)
        {
            s_pStartPos[1] = 24;
        } else
        if (s_pStartPos[1] < 0)
        {
            s_pStartPos[1] = 0;
        }
        if (s_pEndPos[0] >= 35)
        {
            s_pEndPos[0] = 34;
        } else
        if (s_pEndPos[0] < 0)
        {
            s_pEndPos[0] = 0;
        }
        if (s_pEndPos[1] >= 25)
        {
            s_pEndPos[1] = 24;
        } else
        if (s_pEndPos[1] < 0)
        {
            s_pEndPos[1] = 0;
        }
        if (s_pStartPos[0] == s_pEndPos[0] && s_pStartPos[1] == s_pEndPos[1])
        {
            s_pathLength = -1;
            return;
        }
        s_pPath.PathFinding_Init(35, 25, s_pGridData, s_costMove, s_costMoveDiag, s_costChangeDir, s_dirCount);
        s_pPath.PathFinding_Exec(s_pStartPos[0], s_pStartPos[1], actor.m_dir, s_pEndPos[0], s_pEndPos[1]);
        s_pathLength = s_pPath.PathFinding_GetPathLength();
        if (s_pathLength != -1)
        {
            for (int i = 0; i < s_pathLength; i++)
            {
                s_pathData[i << 1] = s_pPath.PathFinding_GetPathPositionX(i) + s_camX / 32;
                s_pathData[(i << 1) + 1] = s_pPath.PathFinding_GetPathPositionY(i) + s_camY / 32;
            }

        }
    }
}
