final class Actor implements b {
    private static int[] ZMAP_DRAW = {1, 101, 2, 101, 36, 101, 6, 98, 21, 100, 25, 103, 30, 97, 11, 97, 54, 99, 39, 40, 52, 41, 43, 98, 33, 102};
    private static int[] ZMAP_AI = {1, 101, 2, 100, 8, 102, 11, 102, 3, 150, 29, 50, 27, 102, 35, 150, 38, 150, 41, 102};
    public int _subState;
    public int m_dir;
    private static int[] TEMPORARY_CREATER_ARRAY = {4, 28};
    static int s_camX;
    static int s_camY;
    static Actor s_focusMC;
    Actor m_nextAI;
    static Actor s_rootAI;
    int m_type;
    int m_x;
    int m_y;
    int m_px;
    int m_py;
    int m_zOrderDraw;
    private int m_zOrderAI;
    int m_flags;
    short[] m_params;
    int[] m_tempParams;
    int m_id;
    private long m_timer;
    g m_animationPlayer;
    private a m_sprite;
    private int m_exFlags;
    int m_blood = 0;
    public static Actor s_obelix;
    public static Actor s_asterix;
    static Actor s_crtHero;
    static Actor s_followHero;
    private static Actor s_changeMCHint;
    private static int[] DROP_ITEM_ARRAY = {-1, 1, 7, 12, 0, 14, 0, 15, 0, 41};
    public int[] m_rect;
    private int[] m_rectTopView;
    private int[] m_rectAtt;
    private int[] m_rectActive;
    private boolean m_rectNeedUpdate = true;
    private static int[] s_heroAtt = new int[4];

    public static void ChangeMC(Actor actor)
    {
        if(actor == s_asterix)
        {
            s_asterix.SetPos(s_crtHero.m_x, s_crtHero.m_y);
            s_crtHero = s_asterix;
            s_followHero = s_obelix;
            s_focusMC = s_asterix;
        } else
        {
            s_obelix.SetPos(s_crtHero.m_x, s_crtHero.m_y);
            s_crtHero = s_obelix;
            s_followHero = s_asterix;
            s_focusMC = s_obelix;
        }
        s_crtHero.m_zOrderAI = 100;
        ActorLists_UpdateAIList(s_crtHero);
        s_followHero.m_zOrderAI = 101;
        ActorLists_UpdateAIList(s_followHero);
        s_crtHero.StopMove();
        s_followHero.StopMove();
        if(IsTopView())
        {
            s_crtHero.ChangeStateCustomized(393216, 0);
            s_followHero.ChangeStateCustomized(524288, 15);
            s_crtHero.SetFlag(4);
            s_followHero.SetFlag(4);
        } else
        {
            s_crtHero.StateMachineChangeState(65536, 0, 0);
            s_followHero.StateMachineChangeState(327680, 200, 0);
            s_crtHero.ClearFlag(4);
            s_followHero.ClearFlag(4);
            s_crtHero.m_zOrderDraw = 101;
            ActorLists_UpdateDrawList(s_crtHero);
            s_followHero.m_zOrderDraw = 100;
            ActorLists_UpdateDrawList(s_followHero);
        }
        // The hint actor is created only once, above the current hero
        if(s_changeMCHint == null)
        {
            s_changeMCHint = CreateDynamicActor(15, 6, s_crtHero.m_px, s_crtHero.m_rect[1], 0, 0, 0);
            s_changeMCHint.SetFlag(256);
            s_changeMCHint.m_timer = 5000;
        }
    }

    public static Actor Create(short[] params)
    {
        Actor actor = new Actor();
        m._entityMap.put(new Integer(params[1]), actor);
        actor.m_type = params[0];
        actor.m_id = params[1];
        actor.m_flags = params[4];
        actor.m_exFlags = params[5];
        actor.m_params = params;
        actor.m_px = params[2];
        actor.m_py = params[3];
        actor.SetPos(e.Math_IntToFixedPoint(actor.m_px), e.Math_IntToFixedPoint(actor.m_py));
        actor.m_tempParams = new int[10];
        actor.m_sprite = null;
        int spriteIndex;
        if(actor.m_type == 0)
            spriteIndex = params[7];
        else if(actor.m_type == 21)
        {
            int creatorIndex = params[6] >> 12 & 0xf;
            spriteIndex = TEMPORARY_CREATER_ARRAY[creatorIndex];
            params[6] &= 0xfff;
        } else
        {
            spriteIndex = m.InitSprite(params);
        }
        if(spriteIndex != -1)
            actor.m_sprite = m.s_gameSprites[spriteIndex];
        if(actor.m_sprite != null)
            actor.m_animationPlayer = new g(actor.m_sprite, params[2], params[3]);
        actor.m_zOrderDraw = 80;
        actor.m_zOrderAI = 80;
        for(int k = 0; k < ZMAP_AI.length; k += 2)
        {
            if(actor.m_type != ZMAP_AI[k])
                continue;
            actor.m_zOrderAI = ZMAP_AI[k + 1];
            break;
        }

        for(int k = 0; k < ZMAP_DRAW.length; k += 2)
        {
            if(actor.m_type != ZMAP_DRAW[k])
                continue;
            actor.m_zOrderDraw = ZMAP_DRAW[k + 1];
            break;
        }

        actor.InitAI();
        ActorLists_InsertInAIList(actor);
        ActorLists_InsertInDrawList(actor);
        return actor;
    }

    public static Actor CreateDynamicActor(short[] params, int type, int levelId, int posX, int posY, int flags)
    {
        short[] params2 = new short[params.length + 1];
        System.arraycopy(params, 0, params2, 0, params.length);
        params2[0] = (short)type;
        params2[1] = m.s_entityMaxId++;
        params2[6] = (short)levelId;
        params2[2] = (short)posX;
        params2[3] = (short)posY;
        params2[4] = (short)(flags | 0x4000);
        params2[params2.length - 1] = (short)m._entityRowDataCount;
        m._entitiesRowData[m._entityRowDataCount++] = params2;
        m._entitiesRowTable.put(new Integer(params2[1]), params2);
        return Create(params2);
    }

    private static Actor CreateDynamicActor(int type, int levelId, int posX, int posY, int flags, int params6, int length)
    {
        short[] params = new short[Math.max(8, length)];
        params[5] = 0;
        return CreateDynamicActor(params, type, levelId, posX, posY, flags);
    }

    private static Actor CreateEffect(int levelId, int posX, int posY)
    {
        return CreateDynamicActor(23, levelId, posX, posY, 0, 0, 0);
    }

    public static void createActorArrays(short[] params)
    {
        short type = params[0];
        short levelId = params[6];
        short startX = params[2];
        short startY = params[3];
        short rows = params[7];
        short cols = params[8];
        short rowStepX = params[9];
        short colStepY = params[10];
        short rowStepY = params[11];
        short colStepX = params[12];
        short flags = params[4];
        Actor actor = null;
        for(int row = 0; row < rows; row++)
        {
            for(int col = 0; col < cols; col++)
            {
                if(type == 16)
                {
                    actor = CreateDynamicActor(type, levelId, startX + row * rowStepX + col * colStepX, startY + col * colStepY + row * rowStepY, flags, 0, 0);
                } else
                if(type == 42)
                {
                    short[] arrayParams = new short[18];
                    arrayParams[13] = params[13];
                    arrayParams[15] = params[15];
                    arrayParams[14] = params[14];
                    arrayParams[16] = params[16];
                    arrayParams[17] = params[17];
                    actor = CreateDynamicActor(arrayParams, type, levelId, startX + row * rowStepX + col * colStepX, startY + col * colStepY + row * rowStepY, flags);
                    if(params[17] != -1)
                    {
                        actor.m_params[17] = params[17];
                        actor.SetExFlag(4);
                    }
                }
                if(actor != null)
                    actor.ClearFlag(16384);
            }

        }

    }

    private Actor DropItem(int itemType)
    {
        int posX = m_px;
        int posY = m_py - 32;
        if(itemType == 5)
            posY = m_py;
        if(itemType == 1 || itemType == 2 || itemType == 3 || itemType == 6 || itemType == 9 || itemType == 5 || itemType == 7)
        {
            if(IsTopView())
                posY = m_py + 1;
            Actor actor = CreateDynamicActor(10, DROP_ITEM_ARRAY[itemType], posX, posY, 0, 0, 0);
            if(itemType == 6)
                actor.StateMachineChangeState(0, 1007, 0);
            else
                actor.StateMachineSetStateFlow(c.StateFlow[3], 0);
            if(m.IsSpeedLevel())
            {
                if(itemType == 2)
                    actor.StateMachineChangeState(0, 1000, 0);
                actor.SetFlag(0x100000);
            }
            actor.m_tempParams[3] = itemType;
            if(IsTopView())
            {
                actor.SetFlag(4);
                actor.m_zOrderDraw = 101;
            }
            return actor;
        }
        if(itemType == 4)
        {
            Actor actor1 = CreateDynamicActor(16, DROP_ITEM_ARRAY[itemType], posX, posY, 0, 0, 0);
            if(m.IsSpeedLevel())
                actor1.ChangeStateCustomized(0, 1000);
            else
            {
                actor1.ChangeStateCustomized(0, 1002);
                actor1.m_tempParams[2] = m_y;
            }
            if(IsTopView())
            {
                actor1.SetFlag(4);
                actor1.m_zOrderDraw = 101;
            }
            return actor1;
        }
        if(itemType == 8)
        {
            Actor actor2 = CreateDynamicActor(55, DROP_ITEM_ARRAY[itemType], posX, posY, 0, 0, 0);
            actor2.ChangeStateCustomized(0, 1000);
            actor2.SetFlag(4);
            actor2.m_blood = 20;
            actor2.m_dir = 3;
            actor2.m_zOrderDraw = 101;
            return actor2;
        } else
        {
            return null;
        }
    }

    private void GetRect()
    {
        if(!m_rectNeedUpdate)
            return;
        if(m_rect == null)
            m_rect = new int[4];
        if(m_rectTopView == null)
            m_rectTopView = new int[4];
        int anim;
        int px;
        int py;
        if(m_type == 15 && !CheckFlag(16384))
        {
            m_rect[0] = m_px + m_params[8];
            m_rect[1] = m_py + m_params[9];
            m_rect[2] = m_rect[0] + m_params[10];
            m_rect[3] = m_rect[1] + m_params[11];
            m_rectNeedUpdate = false;
        } else
        if(m_type == 4)
        {
            m_rect[0] = m_params[2];
            m_rect[1] = m_params[3];
            m_rect[2] = m_rect[0] + m_params[6];
            m_rect[3] = m_rect[1] + m_params[7];
            m_rectNeedUpdate = false;
        } else
        if(m_type == 9)
        {
            m_rect[0] = m_params[2];
            m_rect[1] = m_params[3];
            m_rect[2] = m_rect[0] + m_params[6];
            m_rect[3] = m_rect[1] + m_params[7];
            m_rectNeedUpdate = false;
        } else
        if(m_type == 18 || m_type == 35)
        {
            m_rect[0] = m_px + m_params[6];
            m_rect[1] = m_py + m_params[7];
            m_rect[2] = m_rect[0] + m_params[8];
            m_rect[3] = m_rect[1] + m_params[9];
            m_rectNeedUpdate = false;
        } else
        if(m_type == 44)
        {
            m_rect[0] = m_px + m_params[7];
            m_rect[1] = m_py + m_params[8];
            m_rect[2] = m_rect[0] + m_params[9];
            m_rect[3] = m_rect[1] + m_params[10];
            m_rectNeedUpdate = false;
        } else
        if(m_type == 3)
        {
            m_rect[0] = m_params[2];
            m_rect[1] = m_params[3];
            m_rect[2] = m_rect[0] + m_params[6];
            m_rect[3] = m_rect[1] + m_params[7];
            m_rectNeedUpdate = false;
        } else
        if(m_sprite != null)
        {
            if(m_animationPlayer == null || m_animationPlayer.GetAnim() == -1)
                return;
            if(m_rectAtt == null)
                m_rectAtt = new int[4];
            anim = m_animationPlayer.GetAnim();
            int frame = m_animationPlayer.GetFrame();
            if(m_type == 11)
            {
                if(m_params[7] == 0)
                    anim = 0;
                else
                    anim = 1;
            }
            if((m_sprite._bs_flags & 0x8000) != 0)
            {
                m_sprite.GetAFrameRect(anim, frame, 0, m_rect, m_flags);
                m_sprite.GetAFrameRect(anim, frame, 1, m_rectAtt, m_flags);
            }
            int aframe = m_sprite._anims_af_start[anim] + frame;
            if(CheckFlag(1))
                px = -m_sprite.GetAFramesOX(aframe);
            else
                px = m_sprite.GetAFramesOX(aframe);
            py = m_sprite.GetAFramesOY(aframe);
            m_rect[0] += px;
            m_rect[1] += py;
            m_px = e.Math_FixedPointToInt(m_x);
            m_py = e.Math_FixedPointToInt(m_y);
            m_rect[0] += m_px;
            m_rect[1] += m_py;
            m_rect[2] += m_rect[0];
            m_rect[3] += m_rect[1];
            if(m_rectTopView != null)
            {
                if(m_type == 1)
                {
                    m_rectTopView[0] = m_rect[0] - 5;
                    m_rectTopView[1] = m_rect[3] - (m_rect[3] - m_rect[1] >> 2);
                    m_rectTopView[2] = m_rect[2] + 5;
                    m_rectTopView[3] = m_rect[3];
                } else
                {
                    m_rectTopView[0] = m_rect[0];
                    if(m_type == 41 && m_params[10] == 4)
                        m_rectTopView[1] = m_rect[1] + (m_rect[3] - m_rect[1] >> 1);
                    else
                    if(m_type == 57)
                        m_rectTopView[1] = m_rect[1];
                    else
                    if(m_type == 62)
                        m_rectTopView[1] = m_rect[3] - (m_rect[3] - m_rect[1] >> 1);
                    else
                        m_rectTopView[1] = m_rect[3] - (m_rect[3] - m_rect[1] >> 2);
                    m_rectTopView[2] = m_rect[2];
                    m_rectTopView[3] = m_rect[3];
                }
            }
            m_rectAtt[0] += px;
            m_rectAtt[1] += py;
            m_rectAtt[0] += m_px;
            m_rectAtt[1] += m_py;
            m_rectAtt[2] += m_rectAtt[0];
            m_rectAtt[3] += m_rectAtt[1];
        }
    }

    private void GetActiveRect()
    {
        int mapIndex = -1;
        switch(m_type)
        {
        case 6: // '\006'
            mapIndex = m.GetActiveRectMapId(m_params[15]);
            break;

        case 0: // '\0'
            mapIndex = m.GetActiveRectMapId(m_params[15]);
            break;

        case 18: // '\022'
            mapIndex = m.GetActiveRectMapId(m_params[16]);
            break;

        case 33: // '!'
            mapIndex = m.GetActiveRectMapId(m_params[8]);
            break;

        case 34: // '"'
            mapIndex = m.GetActiveRectMapId(m_params[9]);
            break;

        case 29: // '\035'
            mapIndex = m.GetActiveRectMapId(m_params[8]);
            break;

        case 26: // '\032'
            mapIndex = m.GetActiveRectMapId(m_params[9]);
            break;

        case 41: // ')'
            mapIndex = m.GetActiveRectMapId(m_params[12]);
            break;

        case 59: // ';'
        case 61: // '='
            mapIndex = m.GetActiveRectMapId(m_params[7]);
            break;

        case 51: // '3'
        case 43: // '+'
            mapIndex = m.GetActiveRectMapId(m_params[8]);
            break;

        case 53: // '5'
        case 55: // '7'
        case 58: // ':'
            mapIndex = m.GetActiveRectMapId(m_params[7]);
            break;

        case 49: // '1'
            mapIndex = m.GetActiveRectMapId(m_params[10]);
            break;

        case 57: // '9'
            mapIndex = m.GetActiveRectMapId(m_params[9]);
            break;

        case 27: // '\033'
            mapIndex = m.GetActiveRectMapId(m_params[16]);
            break;

        case 42: // '*'
            mapIndex = m.GetActiveRectMapId(m_params[16]);
            break;

        default:
            break;
        }
        if(mapIndex >= 0)
        {
            if(m_rectActive == null)
                m_rectActive = new int[4];
            m_rectActive[0] = m.s_activeRect[mapIndex << 2];
            m_rectActive[1] = m.s_activeRect[(mapIndex << 2) + 1];
            m_rectActive[2] = m.s_activeRect[(mapIndex << 2) + 2];
            m_rectActive[3] = m.s_activeRect[(mapIndex << 2) + 3];
        } else
        if((m_type == 6 && m_params[11] == 0 || m_type == 61 && m_params[12] == 2 || m_type == 26) && CheckFlag(4))
        {
            if(m_rectActive == null)
                m_rectActive = new int[4];
            m_rectActive[0] = m_px - 160;
            m_rectActive[1] = m_py - 160;
            m_rectActive[2] = m_px + 160;
            m_rectActive[3] = m_py + 160;
        } else
        if(m_type == 55)
        {
            if(m_rectActive == null)
                m_rectActive = new int[4];
            m_rectActive[0] = m_px - 160;
            m_rectActive[1] = m_py - 160;
            m_rectActive[2] = m_px + 160;
            m_rectActive[3] = m_py + 160;
        }
    }

    private boolean isActiveRectForAlert()
    {
        if(m_rectActive != null)
            return true;
        return false;
    }

    private void dealWithHeroAttack()
    {
        boolean flag = false;
        int ai[] = new int[4];
        if(!CheckFlag(1))
            ai[0] = s_heroAtt[0];
        else
            ai[0] = -s_heroAtt[0] - s_heroAtt[2];
        ai[1] = s_heroAtt[1];
        ai[2] = s_heroAtt[2];
        ai[3] = s_heroAtt[3];
        ai[0] += m_px;
        ai[1] += m_py;
        ai[2] += ai[0];
        ai[3] += ai[1];
        for(Actor actor1 = s_rootAI; actor1 != null; actor1 = actor1.m_nextAI)
        {
            boolean attackable = actor1.CheckFlag(4096) || actor1.CheckFlag(256);
            if(attackable && (actor1.m_type == 6 || actor1.m_type == 34 && actor1._subState != 1021) && (actor1.isFrontTo(s_crtHero) || IsFaceToFlipX(s_crtHero))
                    && ai[0] != ai[2] && IsRectCrossing(ai, actor1.m_rect))
            {
                flag = true;
                break;
            }
        }

        // Same test with the attack box mirrored to the other side
        if(CheckFlag(1))
            ai[0] = s_heroAtt[0];
        else
            ai[0] = -s_heroAtt[0] - s_heroAtt[2];
        ai[1] = s_heroAtt[1];
        ai[2] = s_heroAtt[2];
        ai[3] = s_heroAtt[3];
        ai[0] += m_px;
        ai[1] += m_py;
        ai[2] += ai[0];
        ai[3] += ai[1];

        for(Actor actor2 = s_rootAI; actor2 != null && !flag; actor2 = actor2.m_nextAI)
        {
            boolean attackable = actor2.CheckFlag(4096) || actor2.CheckFlag(256);
            if(attackable && (actor2.m_type == 6 || actor2.m_type == 34 && actor2._subState != 1021) && (!actor2.isFrontTo(s_crtHero) || !IsFaceToFlipX(s_crtHero))
                    && ai[0] != ai[2] && IsRectCrossing(ai, actor2.m_rect))
            {
                SetFlipX(!CheckFlag(1));
                return;
            }
        }

    }

    private static boolean IsRectCrossing(int rectA[], int rectB[])
    {
        if(rectA == null || rectB == null)
            return false;
        try
        {
            if(rectA[0] > rectB[2])
                return false;
            if(rectA[2] < rectB[0])
                return false;
            if(rectA[1] > rectB[3])
                return false;
            if(rectA[3] < rectB[1])
                return false;
            if(rectA[0] == rectA[2] && rectA[1] == rectA[3])
                return false;
            if(rectB[0] == rectB[2] && rectB[1] == rectB[3])
                return false;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean IsPointInRect(int px, int py, int rect[])
    {
        if(rect == null)
            return false;
        if(px < rect[0])
            return false;
        if(px > rect[2])
            return false;
        if(py < rect[1])
            return false;
        if(py > rect[3])
            return false;
        return true;
    }

    static boolean IsRectInScreen(int rect[])
    {
        if(rect == null)
            return false;
        int ai[] = new int[4];
        ai[0] = s_camX;
        ai[1] = s_camY;
        ai[2] = ai[0] + 800;
        ai[3] = ai[1] + 480;
        return IsRectCrossing(ai, rect);
    }

    private static boolean IsLineCrossingRect(int line[], int rect[])
    {
        if(e.Math_SegmentIntersect(line[0], line[1], line[2], line[3], rect[0], rect[1], rect[0], rect[3]) == 1)
            return true;
        if(e.Math_SegmentIntersect(line[0], line[1], line[2], line[3], rect[2], rect[1], rect[2], rect[3]) == 1)
            return true;
        if(e.Math_SegmentIntersect(line[0], line[1], line[2], line[3], rect[0], rect[1], rect[2], rect[1]) == 1)
            return true;
        return e.Math_SegmentIntersect(line[0], line[1], line[2], line[3], rect[0], rect[3], rect[2], rect[3]) == 1;
    }

    // Approximates the length of (dx, dy) without a square root
    public static int FastDistance(int dx, int dy)
    {
        int absDx = e.Math_Abs(dx);
        int absDy = e.Math_Abs(dy);
        int minVal = Math.min(absDx, absDy);
        return (absDx + absDy) - (minVal >> 1) - (minVal >> 2) + (minVal >> 4);
    }
    
    public static int GetSign(int i)
    {
        if(i == 0)
            return 0;
        if(i < 0)
            return -1;
        return 1;
    }
    
    public static void CheckPointReset()
    {
        m.Mem_SetByte(m.s_recordData, 27, -1);
        e.Rms_Write("Asterix", m.s_recordData);
    }
}
