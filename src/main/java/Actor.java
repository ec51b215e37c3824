final class Actor implements b {

    
	private int _state;  
	//_subState根据每个实体自身的逻辑而定义不同的意义。
	public int _subState;
    static int s_camX;
    static int s_camY;
    //AI系统链表
    Actor m_nextAI;
    private Actor m_prevAI;
    static Actor s_rootAI;
    //画图链表
    Actor m_nextDraw;
    private Actor m_prevDraw;
    static Actor s_rootDraw;
    //定义了实体的类型，每个编号代表不同的实体
    int m_type;
    //定点坐标
    int m_x;
    int m_y;
    //像素坐标
    int m_px;
    int m_py;
    //实体画图顺序
    int m_zOrderDraw;
    //实体AI顺序
    private int m_zOrderAI;
    short m_params[];
    int m_id;
    //实体所需要的animation
    g m_animationPlayer;  
    public static Actor s_crtHero = null;
    public Actor m_linkActor;    
    public int m_rect[];
    public static short s_removedActorNum = 0;
    public static short s_removedActorIdArray[] = new short[400];
    
    static void ActorLists_DrawAll()
    {
        if (m.s_stateCurrent == 12)
            return;
        for (Actor actor = s_rootDraw; actor != null; actor = actor.m_nextDraw)
            if(!actor.needPaintBeforeShadow())  
            	actor.Draw();
    }

    static void ActorLists_DrawShadow()
    {
        for (Actor actor = s_rootDraw; actor != null; actor = actor.m_nextDraw) {
            Actor actor1 = actor;
            if (actor.m_animationPlayer == null || !actor1.CheckFlag(4096) || actor1.CheckFlag(32))
                continue;
            boolean needShadow = false;
            if (actor1.CheckFlag(4)) 
            {
                if((actor1.m_type == 1 || actor1.m_type == 2) && s_crtHero._subState != 21 ||  actor1.m_type == 2 || 
                    actor1.m_type == 6 || 
                	actor1.m_type == 16 && actor1._subState == 1000 || 
                	actor1.m_type == 11 ||
                	actor1.m_type == 64 || 
                	actor1.m_type == 26 ||
                	actor1.m_type == 61
                ) 
                	needShadow = true;
            }    
            else
            if(actor1.m_type == 1 || actor1.m_type == 2)
            {
            	int type;
            	if(((type=GetPhyByTile(actor1.m_px/32, (actor1.m_rect[3]+1)/32))==2 || type == 1 || PhyIsSlope(type)) && actor1._state !=0x30000)
            		needShadow = true;
            	if(actor1.m_animationPlayer.GetAnim() == 71 )
            		needShadow = false;
            }
            if(needShadow)
            { 
            	if(actor1.m_type == 6 || (actor1.m_type == 16 && actor1._subState == 1000) || actor1.m_type == 64 || actor1.m_type == 26 || actor1.m_type == 61)
            	{
            		actor1.m_animationPlayer.GetSprite().PaintFrame(e.g_2, 0, actor1.m_px - s_camX, actor1.m_py - s_camY, 0);
            	}else 
            	{
            		int palOld = actor1.m_animationPlayer.GetSprite().GetCurrentPalette();
            		actor1.m_animationPlayer.GetSprite().SetCurrentPalette(0);
                    actor1.m_animationPlayer.GetSprite().ModifyPaletteAlpha(actor1.m_animationPlayer.GetSprite().GetCurrentPalette(), 175);
                    actor1.m_animationPlayer.GetSprite().PaintFrame(e.g_2, 0, actor1.m_px - s_camX, actor1.m_py - s_camY, 0);
                    actor1.m_animationPlayer.GetSprite().ModifyPaletteAlpha(actor1.m_animationPlayer.GetSprite().GetCurrentPalette(), 0xff);
                    actor1.m_animationPlayer.GetSprite().SetCurrentPalette(palOld);
            	}               
            }
        }

    }
    
    private boolean needPaintBeforeShadow()
    {
        if(m_type == 57 && _subState == 1001)
        	return true;
        else return false;
    }
    
    static void ActorLists_DrawActorBeforeShadow()
    {
        for (Actor actor = s_rootDraw; actor != null; actor = actor.m_nextDraw)
            if(actor.needPaintBeforeShadow())
            	actor.Draw();
    }


    static void ActorLists_ClearAll()
    {
        while (s_rootAI != null) 
            s_rootAI.Remove(false);
        while (s_rootDraw != null) 
            s_rootDraw.Remove(false);
    }

    private static void ActorLists_InsertInAIList(Actor actor)
    {
        Actor actor1 = null;
        Actor actor2;
        for (actor2 = s_rootAI; actor2 != null && (actor.m_zOrderAI > actor2.m_zOrderAI || actor.m_zOrderAI == actor2.m_zOrderAI && actor.m_id >= actor2.m_id);  actor2 = actor2.m_nextAI)
            actor1 = actor2;

        actor.m_prevAI = actor1;
        actor.m_nextAI = actor2;
        if (actor1 == null)
            s_rootAI = actor;
        else
            actor1.m_nextAI = actor;
        if (actor2 != null)
            actor2.m_prevAI = actor;
    }

    private static int ActorLists_InsertInDrawList(Actor actor)
    {
        Actor actor1 = null;
        Actor actor2 = s_rootDraw;
        int i = 0;
        if (IsTopView())
        {
            for (; actor2 != null && (actor.m_zOrderDraw > actor2.m_zOrderDraw || actor.m_zOrderDraw == actor2.m_zOrderDraw && actor.m_y >= actor2.m_y); ++i)
            {
                actor1 = actor2;
                actor2 = actor2.m_nextDraw;
            }

        } else
        {
            while (actor2 != null && (actor.m_zOrderDraw > actor2.m_zOrderDraw || actor.m_zOrderDraw == actor2.m_zOrderDraw && actor.m_id >= actor2.m_id)) 
            {
                actor1 = actor2;
                actor2 = actor2.m_nextDraw;
            }
        }
        actor.m_prevDraw = actor1;
        actor.m_nextDraw = actor2;
        if (actor1 == null)
            s_rootDraw = actor;
        else
            actor1.m_nextDraw = actor;
        if (actor2 != null)
            actor2.m_prevDraw = actor;
        return i;
    }

    private static void ActorLists_UpdateAIList(Actor actor)
    {
        if (actor.m_nextAI != null && (actor.m_zOrderAI > actor.m_nextAI.m_zOrderAI || actor.m_zOrderAI == actor.m_nextAI.m_zOrderAI && actor.m_id > actor.m_nextAI.m_id) || actor.m_prevAI != null && (actor.m_zOrderAI < actor.m_prevAI.m_zOrderAI || actor.m_zOrderAI == actor.m_prevAI.m_zOrderAI && actor.m_id < actor.m_prevAI.m_id))
        {
            actor.RemoveFromAIList();
            ActorLists_InsertInAIList(actor);
        }
    }

    static int ActorLists_UpdateDrawList(Actor actor)
    {
        if (IsTopView())
        {
            if (actor.m_nextDraw != null && (actor.m_zOrderDraw > actor.m_nextDraw.m_zOrderDraw || actor.m_zOrderDraw == actor.m_nextDraw.m_zOrderDraw && actor.m_y > actor.m_nextDraw.m_y))
            {
                actor.RemoveFromDrawList();
                return ActorLists_InsertInDrawList(actor);
            }
            if (actor.m_prevDraw != null && (actor.m_zOrderDraw < actor.m_prevDraw.m_zOrderDraw || actor.m_zOrderDraw == actor.m_prevDraw.m_zOrderDraw && actor.m_y < actor.m_prevDraw.m_y))
            {
                actor.RemoveFromDrawList();
                return ActorLists_InsertInDrawList(actor);
            }
        } else
        {
            if (actor.m_nextDraw != null && (actor.m_zOrderDraw > actor.m_nextDraw.m_zOrderDraw || actor.m_zOrderDraw == actor.m_nextDraw.m_zOrderDraw && actor.m_id > actor.m_nextDraw.m_id))
            {
                actor.RemoveFromDrawList();
                ActorLists_InsertInDrawList(actor);
            } else
            if (actor.m_prevDraw != null && (actor.m_zOrderDraw < actor.m_prevDraw.m_zOrderDraw || actor.m_zOrderDraw == actor.m_prevDraw.m_zOrderDraw && actor.m_id < actor.m_prevDraw.m_id))
            {
                actor.RemoveFromDrawList();
                ActorLists_InsertInDrawList(actor);
            }
        }
        return -1;
    }

    final void Remove(boolean flag)
    {
        RemoveFromAIList();
        RemoveFromDrawList();
        SetFlag(8192);
        m_linkActor = null;
        if (CheckFlag(16384))
        {
            m._entitiesRowTable.remove(new Integer(m_id));
            m._entitiesRowData[m_params[m_params.length - 1]] = null;
        } else
        if (flag)
            s_removedActorIdArray[s_removedActorNum++] = (short)m_id;
        m._entityMap.remove(new Integer(m_id));
    }

    final void Remove()
    {
        Remove(true);
    }

    private void RemoveFromAIList()
    {
        if (m_prevAI != null)
            m_prevAI.m_nextAI = m_nextAI;
        else
            s_rootAI = m_nextAI;
        if (m_nextAI != null)
            m_nextAI.m_prevAI = m_prevAI;
        m_nextAI = null;
        m_prevAI = null;
    }

    private void RemoveFromDrawList()
    {
        if (m_prevDraw != null)
            m_prevDraw.m_nextDraw = m_nextDraw;
        else
            s_rootDraw = m_nextDraw;
        if (m_nextDraw != null)
            m_nextDraw.m_prevDraw = m_prevDraw;
        m_nextDraw = null;
        m_prevDraw = null;
    }


    public static Actor GetActorByID(int i, boolean flag)
    {
        short aword0[] = null;
        Actor actor = null;
        if (i > 0 && (actor = (Actor)m._entityMap.get(new Integer(i))) == null && flag && (aword0 = (short[])m._entitiesRowTable.get(new Integer(i))) != null)
        {
            boolean flag1 = false;
            if((aword0[4] & 0x8000) !=0 && (aword0[4] & 0x2000) !=0)
                flag1 = true;
            if(!flag1)
                actor = Actor.Create(aword0);
        }
        return actor;
    }

    public static short[] GetRowDataByID(int i)
    {
        if (i > 0)
            return (short[])m._entitiesRowTable.get(new Integer(i));
        else
            return null;
    }

    public final void SetPos(int i, int j)
    {
        m_x = i;
        m_y = j;
        m_px = e.Math_FixedPointToInt(m_x);
        m_py = e.Math_FixedPointToInt(m_y);
        if (m_animationPlayer != null)
            m_animationPlayer.SetPos(m_px - s_camX, m_py - s_camY);
    }
}
