final class Actor implements GameConstants {
    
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
    AnimationPlayer m_animationPlayer;  
    public static Actor s_crtHero = null;
    public Actor m_linkActor;    
    public int m_rect[];
    public static short s_removedActorNum = 0;
    public static short s_removedActorIdArray[] = new short[400];
    
    static void ActorLists_DrawAll()
    {
        if (Game.s_stateCurrent == 12)
            return;
        for (Actor actor = s_rootDraw; actor != null; actor = actor.m_nextDraw)
            if(!actor.needPaintBeforeShadow())  
            	actor.Draw();
    }

    static void ActorLists_DrawShadow()
    {
        for (Actor actor = s_rootDraw; actor != null; actor = actor.m_nextDraw) {
            if (actor.m_animationPlayer == null || !actor.CheckFlag(4096) || actor.CheckFlag(32))
                continue;
            boolean needShadow = false;
            if (actor.CheckFlag(4)) 
            {
                if((actor.m_type == 1 || actor.m_type == 2) && s_crtHero._subState != 21 ||  actor.m_type == 2 || 
                    actor.m_type == 6 || 
                	actor.m_type == 16 && actor._subState == 1000 || 
                	actor.m_type == 11 ||
                	actor.m_type == 64 || 
                	actor.m_type == 26 ||
                	actor.m_type == 61
                ) 
                	needShadow = true;
            }    
            else
            if(actor.m_type == 1 || actor.m_type == 2)
            {
            	int type;
            	if(((type=GetPhyByTile(actor.m_px/32, (actor.m_rect[3]+1)/32))==2 || type == 1 || PhyIsSlope(type)) && actor._state !=0x30000)
            		needShadow = true;
            	if(actor.m_animationPlayer.GetAnim() == 71 )
            		needShadow = false;
            }
            if(needShadow)
            { 
            	if(actor.m_type == 6 || (actor.m_type == 16 && actor._subState == 1000) || actor.m_type == 64 || actor.m_type == 26 || actor.m_type == 61)
            	{
            		actor.m_animationPlayer.GetSprite().PaintFrame(Engine.g_2, 0, actor.m_px - s_camX, actor.m_py - s_camY, 0);
            	}else 
            	{
            		int palOld = actor.m_animationPlayer.GetSprite().GetCurrentPalette();
            		actor.m_animationPlayer.GetSprite().SetCurrentPalette(0);
                    actor.m_animationPlayer.GetSprite().ModifyPaletteAlpha(actor.m_animationPlayer.GetSprite().GetCurrentPalette(), 175);
                    actor.m_animationPlayer.GetSprite().PaintFrame(Engine.g_2, 0, actor.m_px - s_camX, actor.m_py - s_camY, 0);
                    actor.m_animationPlayer.GetSprite().ModifyPaletteAlpha(actor.m_animationPlayer.GetSprite().GetCurrentPalette(), 0xff);
                    actor.m_animationPlayer.GetSprite().SetCurrentPalette(palOld);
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
        Actor prev = null;
        Actor next;
        for (next = s_rootAI; next != null && (actor.m_zOrderAI > next.m_zOrderAI || actor.m_zOrderAI == next.m_zOrderAI && actor.m_id >= next.m_id);  next = next.m_nextAI)
            prev = next;

        actor.m_prevAI = prev;
        actor.m_nextAI = next;
        if (prev == null)
            s_rootAI = actor;
        else
            prev.m_nextAI = actor;
        if (next != null)
            next.m_prevAI = actor;
    }

    private static int ActorLists_InsertInDrawList(Actor actor)
    {
        Actor prev = null;
        Actor next = s_rootDraw;
        int i = 0;
        if (IsTopView())
        {
            for (; next != null && (actor.m_zOrderDraw > next.m_zOrderDraw || actor.m_zOrderDraw == next.m_zOrderDraw && actor.m_y >= next.m_y); ++i)
            {
                prev = next;
                next = next.m_nextDraw;
            }

        } else
        {
            while (next != null && (actor.m_zOrderDraw > next.m_zOrderDraw || actor.m_zOrderDraw == next.m_zOrderDraw && actor.m_id >= next.m_id)) 
            {
                prev = next;
                next = next.m_nextDraw;
            }
        }
        actor.m_prevDraw = prev;
        actor.m_nextDraw = next;
        if (prev == null)
            s_rootDraw = actor;
        else
            prev.m_nextDraw = actor;
        if (next != null)
            next.m_prevDraw = actor;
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

    final void Remove(boolean recordRemoval)
    {
        RemoveFromAIList();
        RemoveFromDrawList();
        SetFlag(8192);
        m_linkActor = null;
        if (CheckFlag(16384))
        {
            Game._entitiesRowTable.remove(new Integer(m_id));
            Game._entitiesRowData[m_params[m_params.length - 1]] = null;
        } else
        if (recordRemoval)
            s_removedActorIdArray[s_removedActorNum++] = (short)m_id;
        Game._entityMap.remove(new Integer(m_id));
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


    public static Actor GetActorByID(int id, boolean createIfMissing)
    {
        short rowData[] = null;
        Actor actor = null;
        if (id > 0 && (actor = (Actor)Game._entityMap.get(new Integer(id))) == null && createIfMissing && (rowData = (short[])Game._entitiesRowTable.get(new Integer(id))) != null)
        {
            boolean flag1 = false;
            if((rowData[4] & 0x8000) !=0 && (rowData[4] & 0x2000) !=0)
                flag1 = true;
            if(!flag1)
                actor = Actor.Create(rowData);
        }
        return actor;
    }

    public static short[] GetRowDataByID(int id)
    {
        if (id > 0)
            return (short[])Game._entitiesRowTable.get(new Integer(id));
        else
            return null;
    }

    public final void SetPos(int x, int y)
    {
        m_x = x;
        m_y = y;
        m_px = Engine.Math_FixedPointToInt(m_x);
        m_py = Engine.Math_FixedPointToInt(m_y);
        if (m_animationPlayer != null)
            m_animationPlayer.SetPos(m_px - s_camX, m_py - s_camY);
    }
    //common para
	int m_flags;
	int m_blood = 0; 
	int[] m_tempParams; 

	private int m_scale;
	
	private int m_scrRange = 1;
	
	private int m_radius;
	private int m_diameter;
	private int m_paletteID;

	private long m_timer;
	private Sprite m_sprite;

	//special actors
	public static Actor s_obelix;
	public static Actor s_asterix;

	public static Actor s_MCBoat;
	static Actor s_followHero;
	
	public static int s_heroHP;
	
	private static Actor s_changeMCHint;


	public int m_dir;
	private int[] m_rectActive;
	
	private static int[] s_heroAtt = new int[4];

	//soliders
	public static Actor[] s_objMatrix;
	public static Actor s_objFinalBoss;

	private static int[] ENEMY_MAX_BLOOD = { 30, 40 };
	private static int[] ENEMY_HURT = { 10, 10 };
	
	private void InitAI() {
		this.m_blood = Actor.ENEMY_MAX_BLOOD[Game.s_difficulty];
		this.SetCircleParam(0, 0);
		if (this.CheckFlag(4))
			this.m_zOrderDraw = 101;
		switch (this.m_type) {
		case 57:
			SetAnim(this.m_params[6], 0);
			if (CheckExFlag(1)) {
				_subState = 1001;
				this.m_zOrderAI = 101;
				if (this.m_params[6] == 1)
					this.SetFlag(32);
			} else if (CheckExFlag(4)) {
				_subState = 1002;
			} else {
				_subState = 1000;
				this.m_zOrderAI = 102;
			}
			this.m_scrRange = 2;
			break;
		case 53:
			if (!CheckFlag(16384)) {
				_subState = 1000;
				this.m_blood = 0;
				this.m_dir = 0;

				this.SetFlag(32);
				GetActiveRect();
				this.m_tempParams[0] = ((this.m_rectActive[2] - this.m_rectActive[0]) / 4);
				this.m_tempParams[1] = ((this.m_rectActive[3] - this.m_rectActive[1]) / 5);
				Actor rock = null;
				for (int i = 0; i < this.m_params[9]; i++) {
					rock = CreateDynamicActor(53, 166, this.m_px, this.m_py, 0,
							0, 0);

					rock.SetFlag(292);
					rock._subState = 1005;
					rock.m_zOrderAI = (this.m_zOrderAI + 1);
					rock.m_zOrderDraw = 101;
					rock.m_linkActor = this;
					Actor objCage = CreateDynamicActor(15, 22, 0, 0, 0, 0, 0);
					objCage.m_linkActor = rock;
					objCage.SetFlag(288);
					objCage._subState = 1000;
				}
			}
			break;
		case 58:
			this.SetAnim(this.m_params[6], 0);
			this.StateMachineSetStateFlow(StateFlows.StateFlow[42], 1);
			this.SetFlag(1048576);
			this.SetVX((CheckFlag(1) ? 1 : -1)
					* Engine.Math_IntToFixedPoint(this.m_params[8]));
			this.SetVY((CheckFlag(2) ? -1 : 1)
					* Engine
							.Math_IntToFixedPoint(this.m_params[9]));
			break;
		case 0:
			this.SetAnim(this.m_params[6], 0);

			if ((this.m_params[8] > 0) || (!CheckFlag(4))) {
				this.m_zOrderDraw = this.m_params[8];
			}

			this.m_scrRange = 2;

			if (CheckExFlag(1))
				this.m_tempParams[0] = 1;
			if (Game.IsSpeedLevel()) {
				this.SetFlag(1048576);
				if (this.m_params[7] == 35) {
					this.m_zOrderDraw = 102;
				}
			}

			break;
		case 20:
			if (Game.IsSpeedLevel())
				this.SetFlag(1048576);
			if (this.m_sprite != null) {
				this.SetAnim(this.m_params[6], 0);
			}

			break;
		case 7:
			this.SetAnim(this.m_params[6], 2);
			this.StateMachineSetStateFlow(StateFlows.StateFlow[5], 0);
			break;
		case 54:
			this.SetAnim(this.m_params[6], 0);
			this.StateMachineSetStateFlow(StateFlows.StateFlow[39], 1);

			break;
		case 8:
			this.SetAnim(this.m_params[6], 2);
			this.StateMachineSetStateFlow(StateFlows.StateFlow[11], 1);
			this.m_blood = 1;
			break;
		case 15:
			this.m_zOrderDraw = 150;
			this.SetAnim(this.m_params[6], 0);
			break;
		case 34:
			this.m_blood = 1;
			if ((!CheckFlag(4))) {
				this
						.SetAnim(this.m_params[6], 0);
				this
						.StateMachineSetStateFlow(StateFlows.StateFlow[23], 1);
				this.m_timer = this.m_params[8];
				if (this._subState == 1000)
					this.m_blood = (Actor.ENEMY_HURT[Game.s_difficulty] << 1);
			}

			break;
		case 36:
			Actor.s_MCBoat = this;
			Actor.s_crtHero = this;
			this.SetFlag(256);
			StateMachineSetStateFlow(StateFlows.StateFlow[27], 0);
			this.SetCircleParam(128, 256);

			if (Actor.s_changeMCHint == null) {
				Actor.s_changeMCHint = CreateDynamicActor(15, 24, s_crtHero.m_px,
						s_crtHero.m_px, 0, 0, 0);
				Actor.s_changeMCHint.SetFlag(this.m_flags);
				Actor.s_changeMCHint.m_timer = 3000L;
			}
			break;

		case 9:
			this.StateMachineSetStateFlow(StateFlows.StateFlow[4], 0);
			break;
		case 37:
			if (this.m_params[6] <= 2) {
				this.SetAnim(0, 0);
			} else {
				this.SetAnim(this.m_params[6], 0);
			}
			this.StateMachineSetStateFlow(StateFlows.StateFlow[26], 1);
			this.SetAnim(this.m_params[6], 0);
			this.SetFlag(1048576);

			if (this.m_params[6] == 7) {
				this.SetCircleParam(96, 192);
			}
			break;
		case 38:
			this.StateMachineSetStateFlow(StateFlows.StateFlow[28], 0);
			this.SetFlag(64);

			break;
		case 47:
			this
					.SetAnim(this.m_params[6], 0);
			this.SetFlag(64);

			break;
		case 16:
			this.SetAnim(this.m_params[6], 2);
			this.StateMachineSetStateFlow(StateFlows.StateFlow[8], 1);

			if (Game.IsSpeedLevel())
				this.SetFlag(1048576);
			break;
		case 6:
			if (!CheckFlag(4)) {
				this.SetAnim(ENEMY_SOLDIER_INIT_ANIM[this.m_params[11]], 2);

				this
						.StateMachineSetStateFlow(StateFlows.StateFlow[2], 1);
			} else {
				this.StateMachineSetStateFlow(StateFlows.StateFlow[2], 0);
				this.m_dir = this.m_params[14];
				this
						.SetAnim(this.m_params[6], 0);
				this.ChangeStateCustomized(393216, 1000);
			}
			if ((CheckExFlag(1)) || (this.m_params[11] == 8)) {
				this.m_tempParams[2] = 180;
			} else if (this.m_params[11] == 7) {
				this.m_tempParams[2] = 200;
			}

			else {
				this.m_tempParams[2] = 110;
			}
			if (Engine.Math_Abs(this.m_params[7]) > this.m_tempParams[2]) {
				this.m_tempParams[2] = Engine.Math_Abs(this.m_params[7]);
			}
			if (Engine.Math_Abs(this.m_params[8]) > this.m_tempParams[2]) {
				this.m_tempParams[2] = Engine.Math_Abs(this.m_params[8]);
			}
			this.m_params[7] += this.m_px;
			this.m_params[8] += this.m_px;
			this.m_timer = 1000L;
			if (this.m_params[11] == 4)
				this.m_scrRange = 2;
			else if ((this.m_params[11] == 0) && (this.CheckFlag(4))) {
				this.m_blood = 60;
			}
			break;
		case 11:
			this
					.SetAnim(this.m_params[6], 0);
			this.m_paletteID = this.m_params[7];
			this.StateMachineSetStateFlow(StateFlows.StateFlow[10], 0
					);
			if (this.m_params[7] == 1) {
				this
						.StateMachineChangeState(0, 1005, 0);
				this.m_scrRange = 10;
			}

			break;
		case 49:
			if (this.m_params[6] == 55) {
				this
						.SetAnim(this.m_params[6], 0);
			} else {
				this.m_blood = this.m_params[9];
				if (this.CheckFlag(4)) {
					this.m_tempParams[0] = 58;
					this.m_tempParams[1] = 53;
				} else {
					this.m_tempParams[0] = 59;
					this.m_tempParams[1] = 67;
				}
			}
			this.m_zOrderDraw = 100;
			break;
		case 2:
			Actor.s_asterix = this;
			this.SetFlag(256);
			boolean bFlipX = this.CheckFlag(1);
			this.SetFlipX(false);
			this.m_animationPlayer.SetAnim(37, 1);
			int nFrameCount = this.m_animationPlayer.GetNbFrame();
			// scan anim 37 up to the first frame with a non-empty attack rect
			for (int i = 0; i < nFrameCount; ++i) {
				this.m_sprite
						.GetAFrameRect(37, i, 1, Actor.s_heroAtt, this.m_flags);
				if (Actor.s_heroAtt[0] != Actor.s_heroAtt[2]) {
					break;
				}
			}
			this.SetFlipX(bFlipX);

			this.SetAnim(this.m_params[6], 2);

			this.StateMachineSetStateFlow(StateFlows.StateFlow[1], 0);

			if ((this.CheckFlag(4))) {
				this
						.ChangeStateCustomized(524288, 15);
				Actor.s_followHero = this;
				this.m_dir = 0;
			} else {
				Actor.s_crtHero = this;
				this.StateMachineChangeState(65536, 0, 0);
			}
			this.SetCircleParam(128, 256);
			break;
		case 1:
			this.SetFlag(256);
			this.SetAnim(this.m_params[6], 2);

			if (this.m_params[6] == 0) {
				this.ChangeStateCustomized(393216, 38);
			} else {
				Actor.s_obelix = this;
				Actor.s_heroHP = 5;
				this
						.StateMachineSetStateFlow(StateFlows.StateFlow[1], 0);
				if (this.CheckFlag(4)) {
					this.ChangeStateCustomized(393216, 0);
					this.m_dir = 0;
					Actor.s_crtHero = this;
				} else {
					this.StateMachineChangeState(327680, 200, 0);
					Actor.s_followHero = this;
				}
			}
			break;
		case 3:
			this.SetFlag(256);
			break;
		case 4:
			if (Game.IsSpeedLevel()) {
				this.SetFlag(1048576);
			}
			this.SetFlag(64);
			break;
		case 21:
			this
					.SetAnim(this.m_params[6], 0);
			this.StateMachineSetStateFlow(StateFlows.StateFlow[13],
					1);
			break;

		case 24:
			this.StateMachineSetStateFlow(StateFlows.StateFlow[16], 0);

			break;
		case 30:
			this.SetFlag(256);
			break;
		case 31:
			this.SetAnim(this.m_params[6], 0);
			this.StateMachineSetStateFlow(StateFlows.StateFlow[22], 1);
			break;
		case 40:
			this.SetAnim(this.m_params[6], 0);
			this.StateMachineSetStateFlow(StateFlows.StateFlow[30], 1);
			this.SetCircleParam(128, 256);
			this.SetFlag(1048640);
			this.SetVX(Engine.Math_IntToFixedPoint(this.m_params[7]));
			this.SetVY(Engine.Math_IntToFixedPoint(this.m_params[8]));
			break;
		case 44:
			this
					.SetAnim(this.m_params[6], 0);

			this.StateMachineSetStateFlow(StateFlows.StateFlow[34], 0);

			for (int i = 0; i < 10; ++i) {

				if (this.m_id == Actor.s_disabledCheckpoints[i]) {
					this.StateMachineChangeState(0, 1002, 0);
				}
			}
			break;
		case 26:
			this.SetAnim(this.m_params[6], 0);

			StateMachineSetStateFlow(StateFlows.StateFlow[18], 1);
			this.m_params[7] += this.m_px;
			this.m_params[8] += this.m_px;
			
			if (CheckFlag(4)) {
				ChangeStateCustomized(393216, 1000);
				m_blood = 60;
			}
			break;
		case 42:
			this.SetAnim(this.m_params[6], 0);

			this.StateMachineSetStateFlow(StateFlows.StateFlow[32], 1);

			this.m_zOrderDraw = 80;
			this.m_timer = 0L;
			break;
		case 41:

			if (!CheckFlag(16384)) {
				if (this.m_params[10] == 11) {
					this.SetAnim(this.m_params[6], 0);
				} else {
					this.SetAnim(EGYPT_PUBLIC_INIT_ANIM[this.m_params[10]],
							0);
				}
				this
						.StateMachineSetStateFlow(StateFlows.StateFlow[31], 1);
				if (this.CheckFlag(4)) {

					this.m_dir = this.m_params[11];
					if (this.m_params[10] == 11)
						this.m_zOrderAI = 102;
				} else if (this._subState == 1004)
					this.m_zOrderDraw = 79;
				if ((this._subState == 1009) || (this._subState == 1010)) {
					this.m_timer = this.m_params[8];
					this.m_tempParams[4] = this.m_x;
					this.m_tempParams[5] = this.m_y;
				}
			}

			break;
		case 10:
			this.StateMachineSetStateFlow(StateFlows.StateFlow[3], 0);
			if (this.m_params[6] == 0) {
				this.StateMachineChangeState(0, 1007,
						0);
			}
			this.SetAnim(this.m_params[6], 0);

			break;
		case 43:

			this.SetAnim(Actor.PIRATE_BOMB_INIT_ANIM[this.m_params[10]], 0);

			this.
					StateMachineSetStateFlow(StateFlows.StateFlow[33], 1);
			this.m_timer = this.m_params[8];

			if (this.m_params[10] == 2) {
				int speed = Engine.Math_IntToFixedPoint(this.m_params[13]);
				this.SetVX(this.CheckFlag(1) ? -speed : speed);
			}
			if (this.m_params[10] == 1) {
				this.m_params[11] += this.m_py;
				this.m_params[12] += this.m_py;
			} else if ((this.m_params[10] == 2)
					|| (this.m_params[10] == 3)) {
				this.m_params[11] += this.m_px;
				this.m_params[12] += this.m_px;
			}
			break;
		case 46:
			this.m_blood = 1;

			this.SetAnim(this.m_params[6], 0);

			this
					.StateMachineSetStateFlow(StateFlows.StateFlow[36], 1);
			if ((this.m_params[6] == 9) || (this.m_params[6] == 7)) {
				this.SetFlag(1048576);
			}
			this.SetCircleParam(128, 256);
			break;
		case 48:
			this
					.SetAnim(this.m_params[6], 0);
			this.SetFlag(64);

			if (this.m_animationPlayer.GetAnim() == 1) {
				this.m_zOrderDraw = 150;
			}
			break;
		case 28:
			this
					.SetAnim(this.m_params[6], 0);

			this._subState = 1003;
			break;
		case 50:
			this.SetAnim(this.m_params[6], 0);

			this.StateMachineSetStateFlow(StateFlows.StateFlow[38], 1);

			break;
		case 23:
			this
					.SetAnim(this.m_params[6], 2);

			this.m_tempParams[0] = 0xFF;
			break;
		case 33:
			this
					.SetAnim(this.m_params[6], 0);

			this.StateMachineSetStateFlow(StateFlows.StateFlow[24], 1);

			this.m_timer = this.m_params[7];

			break;
		case 39:
			this.StateMachineSetStateFlow(StateFlows.StateFlow[29], 0);

			this.SetCircleParam(128, 256);
			this.m_timer = 5000L;
			break;
		case 55:
			if (CheckFlag(4)) {
				ChangeStateCustomized(393216, 1000);
				setAnimTopView(0, this.m_dir, 0);
				this.m_blood = 20;
			}
			break;
		case 61:
			if ((this.m_params[12] == 2)
					|| (this.m_params[12] == 3)) {
				this
						.SetAnim(this.m_params[6], 0);

				this.ChangeStateCustomized(393216, 1000);
				this.m_blood = 60;
				this.m_timer = this.m_params[8];
				this.m_dir = this.m_params[13];
			} else {
				this.SetAnim(this.m_params[6], 0);

				this.
						StateMachineSetStateFlow(StateFlows.StateFlow[44], 1);

				this.m_timer = 1000L;
				if (Game.IsSpeedLevel())
					this.SetFlag(1048576);
			}
			break;
		case 29:
			this
					.SetAnim(this.m_params[6], 2);

			this.StateMachineSetStateFlow(StateFlows.StateFlow[21], 1);

			this.m_zOrderDraw = 82;
			if (this.m_params[9] != -1)
				this
						.StateMachineChangeState(0, 1005, 0);
			break;
		case 64:
			if (this.m_params[12] == 1) {
				if (Actor.s_objFinalBoss != null) {
					Actor.s_objFinalBoss = null;
				}
				this.m_blood = 60;
				this.SetAnim(this.m_params[6], 1);
				this.
						StateMachineSetStateFlow(StateFlows.StateFlow[45], 1);

				int nSoliderSum = this.m_params[8] * this.m_params[9];
				if (nSoliderSum > 0 && Actor.s_objMatrix == null) {
					Actor.s_objMatrix = new Actor[nSoliderSum];
				}

				this.m_dir = this.m_params[10];
				if (Actor.s_objMatrix != null) {
					int numSolider = Actor.s_objMatrix.length;
					int midSolider = numSolider - 1 >> 1;
					// every cell but the middle one gets a soldier
					for (int i = 0; i < numSolider; ++i) {
						if (i == midSolider) {
							continue;
						}
						Actor.s_objMatrix[i] = CreateDynamicActor(
								6, this.m_animationPlayer
										.GetAnim(), 0, 0, this.m_flags, 0, 15);
						Actor.s_objMatrix[i].
								ChangeStateCustomized(393216,
										1043);
						Actor.s_objMatrix[i].m_params[11] = -1;
					}

					InitMatrixSoliderPos(this,
							1043);
				}
				Actor.s_objFinalBoss = this;
				this.m_timer = 2000L;
			}

			break;

		case 52:
			this.SetFlag(4194304);
			if (this.m_params[7] == 0) {
				this.CheckFlag(1);
				this.m_tempParams[1] = (Engine.Math_FixedPoint_DegreesToAngleFixedPoint(this.m_params[14]) / 10);
			}

			int numFire = 0;
			for (int i = 0; i < 4; ++i) {
				if (this.m_params[8 + i] <= 0) {
					continue;
				}
				++numFire;
			}

			this.m_tempParams[2] = Engine.Math_DegreeToFixedPointAngle(Engine.Math_Angle360 / numFire << 1);
			break;
		case 59:
			if (this.m_params[11] != 1) {
				return;
			}
			this
					.SetAnim(this.m_params[6], 0);

			this
					.StateMachineSetStateFlow(StateFlows.StateFlow[43], 1);

			this.m_timer = this.m_params[8];
			this.m_blood = 30;
			this.m_tempParams[4] = this.m_x;
			this.m_tempParams[5] = this.m_y;
			break;
		default:
			if (this.m_sprite != null) {
				this.SetAnim(this.m_params[6], 0);
			}
			break;
		}
		
		GetRect();
		GetActiveRect();
	}

	public static void ClearDrawInterfaceTimeBar() {

		s_iDoorOpenedTime = 0;
		s_iDoorOpenedMaxTime = 0;
		s_DoorOpen = false;
	}

	public static boolean s_DoorOpen = false;
	public static int s_iDoorOpenedTime = 0;
	public static int s_iDoorOpenedMaxTime = 0;
	private static int[] ENEMY_SOLDIER_INIT_ANIM = { 0, 0, 78, 78, 94, 0, 0, 0,
			0 };

	public static short[] s_disabledCheckpoints = new short[10];
	private static int[] PIRATE_BOMB_INIT_ANIM = { 0, 6, 10, 12 };
	private static int[] EGYPT_PUBLIC_INIT_ANIM = { 0, 1, 5,
			14, 18, 20, 32,
			20, 60,
			65, 68,
			14, 69,
			75, 71, 71 };

	private void SetCircleParam(int r, int diameter) {
		this.m_radius = r;
		this.m_diameter = diameter;
	}

	static int GetFrameVelocity(int velocity) {

		return Engine.Math_FixedPoint_Multiply(velocity,
				Game.s_velocityRate);
	}

	private void Render() {
		if (this.m_type == 61 || this.m_type == 6)
			this.m_scale = 0;
		if (this.m_scale != 0) {
			Engine.PFX_EnableEffect(11);
			Engine.PFX_SetParam(11, 1, this.m_scale);

			Engine.PFX_SetParam(11, 2, -1);
		}
		this.m_animationPlayer.Render();
		if (this.m_scale != 0)
			Engine.PFX_DisableAllSpriteEffects();
	}


	private static int s_heroPreJumpVx = 0;
	private static Actor s_AttackingEnemyTopView = null;

	private static Actor s_heroPotteryJar = null;
	private static int s_heroPhyBottom = 0;
	public static int s_heroLife;
	public static int s_heroGold;
	public static int s_crtLevelGold;
	public static int s_heroCoinBag;
	public static int s_heroBone;
	public static int s_crtLevelBone;
	// animation ids of the items that can be dropped, looked up by index
	private static int[] DROP_ITEM_ARRAY = {-1, 1, 7, 12, 0, 14, 0, 15, 0, 41};
	public static int s_disabledCheckpointCounter = 0;
	public static int s_heroSword = 0;

        private boolean StateMachineNotifyEnter(int newState, int newSubState) {
                if ((s_crtHero == this) && !IsTopView() && !Game.IsSpeedLevel()) {
                        if (((_state != 131072) && (newState == 131072))
                                        || ((_state == 131072) && (_subState == 105) && (newState == 131072))) {
                                if (m_heroStandOnItem != null && m_heroStandOnItem.m_type == 11) {
                                        Follow_StartIdle();
                                        Follow_StartTrace(5);
                                } else if (!Follow_checkStandOnItmeNeedToApproach()) {
                                        Follow_StartTrace();
                                }
                        }

                        if ((_state == 65536) && (newState == 262144)) {
                                Follow_StartTrace();
                        }
                        if (((_state == 131072) && (newState == 65536))
                                        || (((_state == 131072) && (newState == 131072)) && (newSubState == 105))) {
                                if (Follow_checkStandOnItmeNeedToApproach()
                                                && (s_followHero._subState != 204)
                                                && !s_followHero.CheckExFlag(67108864)) {
                                        s_followHero.ChangeStateCustomized(327680, 202);
                                }
                        }

                        if (newState == 131072) {
                                if (_state == 262144) {
                                        SetExFlag(33554432);
                                } else {
                                        ClearExFlag(33554432);
                                }
                        }
                }
                switch (m_type) {
                        case 2:
                                if ((newState == 131072) && (newSubState == 109)) {
                                        s_heroPreJumpVx = m_vx;
                                }
                                break;
                        case 6:
                                if (newSubState == 1008) {
                                        DropItem(m_params[13]);
                                } else if (newSubState == 1018) {
                                        Remove(true);
                                } else if (newSubState == 1017) {
                                        m_blood = 0;

                                        Actor treadmill = this.m_linkActor;
                                        treadmill.Remove(true);
                                        this.m_linkActor = null;
                                } else if ((newState == 393216) && (newSubState == 1003)) {
                                        s_AttackingEnemyTopView = this;
                                } else if (newSubState == 1002) {
                                        Game.PlaySound(13);
                                }
                                break;
                        case 8:
                                if (newSubState == 1007 || newSubState == 1010) {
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
                                if ((newState == 0) && (newSubState == 1001)) {
                                        m_frameCount = 0;
                                        if (m_animationPlayer.GetAnim() == 7) {
                                                if (s_heroHP < 5) {
                                                        if (Game.s_interfaceHpIcon == null) {
                                                                Game.s_interfaceHpIcon = new AnimationPlayer();
                                                                Game.s_interfaceHpIcon.SetSprite(Game.s_gameSprites[12]);
                                                                Game.s_interfaceHpIcon.SetAnim(6, 1);
                                                                Game.s_heroOldHp = s_heroHP;
                                                        }
                                                        if (!CheckDie()) {
                                                                s_heroHP++;
                                                        }
                                                }
                                                Game.PlaySound(11);
                                        } else if (m_animationPlayer.GetAnim() == 12) {
                                                if (Game.s_interfaceHpIcon == null && s_heroHP < 5) {
                                                        Game.s_interfaceHpIcon = new AnimationPlayer();
                                                        Game.s_interfaceHpIcon.SetSprite(Game.s_gameSprites[12]);
                                                        Game.s_interfaceHpIcon.SetAnim(6, 1);
                                                        Game.s_heroOldHp = s_heroHP;
                                                }
                                                s_heroHP = 5;
                                                Game.PlaySound(11);
                                        } else if (m_animationPlayer.GetAnim() == 14) {
                                                m_timer = 200L;
                                                Game.PlaySound(11);
                                                s_heroCoinBag++;
                                        } else if (m_animationPlayer.GetAnim() == 41) {
                                                Game.PlaySound(11);
                                                s_heroBone++;
                                                s_crtLevelBone++;
                                                // refresh the three bone icons of the interface
                                                for (int i = 0; i < 3; i++) {
                                                        if (Game.s_interfaceBoneIcon[i] == null) {
                                                                Game.s_interfaceBoneIcon[i] = new AnimationPlayer();
                                                                Game.s_interfaceBoneIcon[i].SetSprite(Game.s_gameSprites[12]);
                                                        }
                                                        int iconX = 400;
                                                        if (i == 0) {
                                                                iconX -= 30;
                                                        } else if (i == 2) {
                                                                iconX += 30;
                                                        }
                                                        Game.s_interfaceBoneIcon[i].SetPos(iconX, 60);
                                                        if (i < s_heroBone - 1) {
                                                                Game.s_interfaceBoneIcon[i].SetAnim(32, -1);
                                                        } else if (i == s_heroBone - 1) {
                                                                Game.s_interfaceBoneIcon[i].SetAnim(34, 1);
                                                        } else {
                                                                Game.s_interfaceBoneIcon[i].SetAnim(33, -1);
                                                        }
                                                }
                                                Game.s_boneDisplayFrameCount = 60;
                                        } else if (m_animationPlayer.GetAnim() == 15) {
                                                Game.PlaySound(11);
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
                                } else if ((newState == 0) && (newSubState == 1008)) {
                                        m_frameCount = 0;
                                        s_crtHero.SendMessage(4, this);
                                        s_crtHero.SetFlipX(CheckFlag(1));
                                        Game.PlayMusic(6, false);
                                } else if ((newState == 0) && (newSubState == 1007)) {
                                        ClearFlag(32);
                                        CreateEffect(12, Engine.Math_FixedPointToInt(m_x), Engine.Math_FixedPointToInt(m_y));
                                } else if ((newState == 0) && (newSubState == 1009)) {
                                        SetFlag(32);
                                } else if ((newState == 0) && (newSubState == 1002)) {
                                        Game.PlaySound(11);
                                }
                                break;
                        case 24:
                                if (newSubState == 1001) {
                                        DropItem(m_params[7]);
                                        s_removedActorIdArray[s_removedActorNum++] = (short) m_id;
                                }
                                break;
                        case 26:
                                if (newSubState == 1000) {
                                        m_timer = 3000L;
                                } else if (newSubState == 1008) {
                                        DropItem(m_params[10]);
                                } else if ((newState == 393216) && (newSubState == 1003)) {
                                        s_AttackingEnemyTopView = this;
                                }
                                break;
                        case 27:
                                if (newSubState == 1006) {
                                        m_timer = 1000L;

                                } else if (newSubState == 1004) {
                                        m_timer = 1000L;

                                } else if (newSubState == 1003) {

                                        ClearExFlag(2);
                                } else if ((newSubState == 1022) || (newSubState == 1026)) {
                                        m_timer = m_params[13];
                                }
                                break;

                        case 33: {
                                        int resetTime = 60;
                                        if (newSubState == 1008) {
                                                SetFlag(2);
                                        } else if ((newSubState == 1001) || (newSubState == 1009)) {
                                                m_tempParams[0] = resetTime;
                                        } else if ((newSubState == 1007) || (newSubState == 1011)) {
                                                ClearFlag(2);
                                        }

                                        break;
                                }
                        case 34:
                                if (newSubState == 1000) {
                                        if (_subState == 1020) {
                                                m_timer = 2000L;
                                        } else {
                                                m_timer = m_params[10];
                                        }
                                } else if (newSubState == 1023) {
                                        Remove(true);
                                }
                                break;
                        case 36:
                                if (newSubState == 202) {
                                        m_timer = 1000L;
                                } else if (newSubState == 0) {
                                        if (CheckFlag(1)) {
                                                ClearFlag(1);
                                        }
                                } else if (newSubState == 204) {
                                        m_scale = 0;
                                }
                                break;
                        case 38:
                                if (newSubState == 1001) {
                                        m_py = s_camY;
                                        m_y = Engine.Math_IntToFixedPoint(m_py);
                                        m_zOrderDraw = 150;
                                        ActorLists_UpdateDrawList(this);
                                }
                                break;

                        case 39:
                                if ((newState == 0) && (newSubState == 1001)) {
                                        Remove(true);
                                }
                                break;

                        case 40:
                                if (newSubState == 1002) {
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
                                if ((newSubState == 1001) || (newSubState == 1015)) {
                                        m_timer = m_params[8] & 0xffff;
                                }
                                if (CheckFlag(4)) {
                                        if ((newSubState != 1015) && (newSubState != 1013) && (newSubState != 1007) && (newSubState != 1001)) {
                                                m_zOrderDraw = 101;
                                        } else {
                                                m_zOrderDraw = 100;
                                        }
                                        ActorLists_UpdateDrawList(this);
                                }
                                break;

                        case 43:
                                if (newSubState == 1000) {
                                        m_timer = m_params[9];
                                } else if (newSubState == 1013) {
                                        m_timer = 3000L;
                                } else if (newSubState == 1010) {
                                        m_timer = m_params[9];
                                } else if (newSubState == 1011) {
                                        m_timer = m_params[7];
                                }
                                break;

                        case 44:
                                if (newSubState == 1001) {

                                        int tempSaveX = m_px;
                                        int tempSaveY = m_py;

                                        if ((m_params[11] != 0) || (m_params[12] != 0)) {
                                                tempSaveX = m_params[11];
                                                tempSaveY = m_params[12];
                                        }

                                        s_disabledCheckpoints[s_disabledCheckpointCounter++] = (short) m_id;

                                        // store the hero state at this checkpoint into the record
                                        Engine.Mem_SetByte(Game.s_recordData, 9, (byte) s_crtHero.m_type);
                                        Game.Mem_SetInt(Game.s_recordData, 10, s_crtHero.m_flags);
                                        Game.Mem_SetInt(Game.s_recordData, 14, s_crtHero.m_exFlags);
                                        Engine.Mem_SetByte(Game.s_recordData, 18, (byte) s_heroHP);
                                        Game.Mem_SetShort(Game.s_recordData, 21, (short) s_heroGold);
                                        Game.Mem_SetShort(Game.s_recordData, 23, (short) s_crtLevelGold);
                                        Game.Mem_SetShort(Game.s_recordData, 25, (short) s_heroCoinBag);
                                        Game.Mem_SetByte(Game.s_recordData, 27, Game.s_crtLevel);
                                        Game.Mem_SetByte(Game.s_recordData, 28, s_heroSword);
                                        Game.Mem_SetByte(Game.s_recordData, 29, s_heroBone);
                                        Game.Mem_SetByte(Game.s_recordData, 30, s_crtLevelBone);

                                        Game.Mem_SetInt(Game.s_recordData, 32, Engine.Math_IntToFixedPoint(tempSaveX));
                                        Game.Mem_SetInt(Game.s_recordData, 36, Engine.Math_IntToFixedPoint(tempSaveY));

                                        Engine.Mem_SetByte(Game.s_recordData, 40, (byte) s_crtHero.m_dir);

                                        Game.Mem_SetShort(Game.s_recordData, 41, s_removedActorNum);
                                        for (int i = 0; i < 400; i++) {
                                                Game.Mem_SetShort(Game.s_recordData, 43 + (i << 1), s_removedActorIdArray[i]);
                                        }

                                        Engine.Rms_Write("Asterix", Game.s_recordData);

                                        Game.PlaySound(12);
                                }
                                break;

                        case 46:
                                if ((_subState == 1002) && (newSubState == 1000)) {
                                        m_timer = 2000L;
                                        break;
                                }
                                if (newSubState == 1004) {
                                        SetFlag(1048576);
                                        this.m_linkActor = null;
                                } else if (newSubState == 1002) {
                                        s_AttackingEnemyTopView = this;
                                } else if (newSubState == 1006) {
                                        SetFlipX(s_crtHero.m_px < this.m_px);
                                } else if (newSubState == 1013) {
                                        DropItem(m_params[11]);
                                }

                                break;

                        case 50:
                                if (newSubState == 3002) {
                                        DropItem(m_params[7]);
                                        s_heroPotteryJar = null;
                                }
                                break;

                        case 55:
                                if ((newState == 393216) && (newSubState == 1003)) {
                                        s_AttackingEnemyTopView = this;
                                }
                                break;

                        case 58:
                                if ((newSubState == 1001) || (newSubState == 1004)) {
                                        s_crtHero.SendMessage(1, this);
                                } else if (((newSubState == 1008) || (newSubState == 1009)) && (m_vx == 0) && (m_vy == 0)) {
                                        approachTopView(s_crtHero.m_x, s_crtHero.m_y, GameConstants.CROCODILE_MOVE_SEPPD,
                                                        Engine.Math_FixedPoint_Multiply(GameConstants.CROCODILE_MOVE_SEPPD, Game.s_velocityRate), -1, null);
                                }
                                break;

                        case 61:
                                if (newSubState == 1037) {
                                        s_crtHero.SendMessage(1, this);
                                } else if (newSubState == 1008) {
                                        DropItem(m_params[14]);
                                } else if ((newState == 393216) && (newSubState == 1003)) {
                                        s_AttackingEnemyTopView = this;
                                }
                                break;

                }

                if (newSubState == 3002) {
                        this.m_linkActor = null;
                        Remove(true);
                }
                return true;
        }

        private boolean StateMachineNotifyExit(int newState, int newSubState) {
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

                int loops = -1;
                if ((anim_flags & 2) != 0) {
                        loops = 1;
                }
                if ((anim_flags & 1) != 0) {
                        if (m_animationPlayer.GetAnim() == nAnim) {
                                m_animationPlayer.SetAnim(-1, loops);
                        }
                }
                m_animationPlayer.SetAnim(nAnim, loops);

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

        // adjust the velocity to the slope of the ground under this actor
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
	int m_vx;
	private int m_vy;
	private int m_frameCount;
	private int m_exFlags;


	private Actor m_heroStandOnItem;
    private static boolean _keyLeftHold, _keyRightHold;
    private static boolean _keyLeft, _keyRight, _keyAttack;
    private static Actor s_bigStone;
    private static int s_MCBoatSpeed;
    private static boolean s_faceWallLeft, s_faceWallRight;
    public static long s_dieTime;
    static Actor s_camera;
    static Actor s_cameraDefault;
    static Actor s_focusMC;
    int m_lastx;
    int m_lasty;
    private int m_ax;
    public static Actor s_keyPressHint;
    private int[] m_rectTopView;
    private int[] m_rectAtt;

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
                switch (this._subState) {
                    case 1000: {
                        if (IsRectCrossing(s_crtHero.m_rect, this.m_rect) && s_crtHero.CheckExFlag(16) && s_crtHero._state != 131072) {
                            this.StateMachineGotoNextState(-1, 0);
                        }
                        this.CheckBlockHero(s_asterix);
                        if (Actor.s_focusMC == this && s_crtHero.m_linkActor != null && s_crtHero.m_linkActor._subState == 1005) {
                            this.StateMachineChangeState(0, 1001, 0);
                            break;
                        }
                        break;
                    }
                    case 1001: {
                        if (this.CheckFlag(4096)) {
                            if (this.IsAnimOver()) {
                                this.StateMachineChangeState(0, 1006, 0);
                                break;
                            }
                            this.CheckBlockHero(s_asterix);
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
                if (m_animationPlayer.GetAnim() != 11) {
                    if (this.m_animationPlayer.GetAnim() == 2) {
                        this.enemyDoAttackAI(Actor.s_MCBoat);
                    }
                    if (this.m_animationPlayer.IsAnimOver()) {
                        this.Remove();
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
                switch (this._subState) {
                    case 1003: {
                        if (IsRectCrossing(s_crtHero.m_rect, this.m_rect)) {
                            this.EnableHint(this, 1);
                            s_crtHero.m_linkActor = this;
                            break;
                        }
                        this.DisableHint();
                        if (s_crtHero.m_linkActor == this) {
                            s_crtHero.m_linkActor = null;
                        }
                        break;
                    }
                    case 1004: {
                        this.m_timer -= Engine.s_game_frameDT;
                        if (this.m_timer < 0L) {
                            this.m_timer = 0L;
                        }
                        if (this.m_timer > 5000L) {
                            this.SetExFlag(2);
                            this._subState = 1005;
                            this.SetAnim(5, 0);
                            this.m_timer = 0L;
                            this.DisableHint();
                            Actor.s_focusMC = GetActorByID(this.m_params[7], false);
                            Actor.s_camera.SetFlag(67108864);
                            s_crtHero.SetExFlag(2);
                            s_crtHero.SetAnim(49, -10001);
                            s_crtHero.ChangeStateCustomized(65536, 0);
                            break;
                        }
                        if (this.m_timer == 0L) {
                            this.SetAnim(5, 0);
                            this._subState = 1003;
                            s_crtHero.SetAnim(49, -10001);
                            s_crtHero.ChangeStateCustomized(65536, 0);
                            break;
                        }
                        if (this.IsAnimOver()) {
                            this.SetAnim(Actor._keyAttack ? 6 : 7, 0);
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
                            s_MCBoatSpeed = 0;
                            break;
                        }
                        if (!mover.CheckExFlag(128)) {
                            if (dirFromKey != mover.m_dir) {
                                s_MCBoatSpeed = 0;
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
                        s_MCBoatSpeed = AddAndLimitVelocityx(s_MCBoatSpeed, GameConstants.HERO_BOAT_MOVE_V_BASE, GameConstants.HERO_BOAT_MOVE_V, false);
                        mover.m_ax = reduceAndLimitVelocityx(mover.m_ax, GameConstants.HERO_BOAT_INERTIA_AX, 0, mover.m_ax < 0);
                        mover.setSpeedTopView(s_MCBoatSpeed, dirFromKey);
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
                    int nearestDistance = 200000;
                    Actor nearest = null;
                    for (Actor other = Actor.s_rootAI; other != null; other = other.m_nextAI) {
                        final int distance;
                        if (((other.m_type == 46 && (other._subState == 1000 || other._subState == 1002)) || (other.m_type == 61 && (other.m_params[12] == 0 || other.m_params[12] == 1))) && (distance = FastDistance(boat.m_x - other.m_x, boat.m_y - other.m_y)) < nearestDistance) {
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
                switch (this._subState) {
                    case 1000: {
                        if (this.CheckExFlag(8)) {
                            if (this.m_animationPlayer.GetFrame() < this.m_animationPlayer.GetNbFrame() - 5) {
                                this.m_px = Actor.s_MCBoat.m_rect[0] + Actor.s_MCBoat.m_rect[2] >> 1;
                                this.m_py = Actor.s_MCBoat.m_rect[1] - (Actor.s_MCBoat.m_rect[3] - Actor.s_MCBoat.m_rect[1] >> 1);
                                this.m_x = Engine.Math_IntToFixedPoint(this.m_px);
                                this.m_y = Engine.Math_IntToFixedPoint(this.m_py);
                                this.m_params[7] = (short)(this.m_py - Actor.s_camY);
                                break;
                            }
                            break;
                        }
                        else {
                            this.m_py = Actor.s_camY + this.m_params[7];
                            this.m_y = Engine.Math_IntToFixedPoint(this.m_py);
                            this.SetFlag(1048576);
                            break;
                        }
                    }
                    case 1001: {
                        if (this.m_py > Actor.s_camY + this.m_params[7]) {
                            this.StateMachineChangeState(0, 1002, 0);
                            this.ClearFlag(1048576);
                            for (Actor other = Actor.s_rootAI; other != null; other = other.m_nextAI) {
                                if (other.m_type == 37 && other._subState == 1000 && IsRectCrossing(this.m_rect, other.m_rect)) {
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
                        this.enemyDoAttackAI(s_crtHero);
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
                if (this._subState != 1003) {
                    this.CheckEnvironmentSpeedLevel();
                }
                switch (this._subState) {
                    case 1000: {
                        if (CheckRadiusCrossing(this, s_crtHero)) {
                            this.StateMachineChangeState(0, 1001, 0);
                            break;
                        }
                        break;
                    }
                    case 1003: {
                        if (IsRectCrossing(this.m_rect, s_crtHero.m_rect)) {
                            this.StateMachineChangeState(0, 1002, 0);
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
                if (this.m_params[6] == 53) {
                    // rotating arm: m_blood holds the angle, m_dir packs cos and sin
                    this.m_blood = (this.m_blood + this.m_params[7] + 360) % 360;
                    final int cos = Engine.Math_Cos(Engine.Math_DegreeToFixedPointAngle(this.m_blood));
                    final int sin = Engine.Math_Sin(Engine.Math_DegreeToFixedPointAngle(this.m_blood));
                    this.m_dir = ((cos & 0xFFFF) << 16 | (sin & 0xFFFF));
                    final int px = this.m_px;
                    final int py = this.m_py;
                    final int tipX = this.m_px + this.m_params[8] * (cos * 15 >> 8) + (cos * 36 >> 8);
                    final int tipY = this.m_py + this.m_params[8] * (sin * 15 >> 8) + (sin * 36 >> 8);
                    if (this.m_rectAtt == null) {
                        this.m_rectAtt = new int[4];
                    }
                    if (this.CheckFlag(4)) {
                        this.m_rectAtt[0] = ((px < tipX) ? px : tipX);
                        this.m_rectAtt[1] = ((py < tipY) ? py : tipY);
                        this.m_rectAtt[2] = ((px > tipX) ? px : tipX);
                        this.m_rectAtt[3] = ((py > tipY) ? py : tipY);
                    }
                    else {
                        this.m_rectAtt[0] = tipX - 12;
                        this.m_rectAtt[1] = tipY - 12;
                        this.m_rectAtt[2] = tipX + 12;
                        this.m_rectAtt[3] = tipY + 12;
                    }
                    if (IsRectCrossing(this.m_rectAtt, s_crtHero.m_rectTopView) && (!this.CheckFlag(4) || Engine.Math_FixedPoint_LineRectangleIntersect(px, py, tipX, tipY, s_crtHero.m_rect[0], s_crtHero.m_rect[1], s_crtHero.m_rect[2] - s_crtHero.m_rect[0], s_crtHero.m_rect[3] - s_crtHero.m_rect[1]) != 0)) {
                        this.enemyDoAttackAI(s_crtHero);
                        break;
                    }
                    break;
                }
                else {
                    final int frame;
                    if ((frame = this.m_animationPlayer.GetFrame()) >= 5 && frame <= 15) {
                        if (this.m_zOrderDraw != 150) {
                            this.m_zOrderDraw = 150;
                            ActorLists_UpdateDrawList(this);
                        }
                    }
                    else if (this.m_zOrderDraw != 80) {
                        this.m_zOrderDraw = 80;
                        ActorLists_UpdateDrawList(this);
                    }
                    this.enemyDoAttackAI(s_crtHero);
                    break;
                }
            }
            case 50: {
                updatePotteryJar();
                break;
            }
            case 51: {
                UpdateMoveWithWayPoint();
                this.enemyDoAttackAI(s_crtHero);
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
  private int                _preFullState;
  private int                _nextFullState;
  /** key **/
  private static boolean     _keyUp;
  private static boolean     _keyDown;
  private static boolean     _keyUpHold;
  private static boolean     _keyDownHold;

  private static boolean     _Key0Hold;
  private static boolean     _Key0Down;
  private static boolean     _keyLeftUp;
  private static boolean     _keyRightUp;
  private static boolean     _keyLeftUpHold;
  private static boolean     _keyRightUpHold;
  private static boolean     _keyLeftDownHold;
  private static boolean     _keyRightDownHold;
  private static boolean     _keyLeftDown;
  private static boolean     _keyRightDown;
  private static boolean     _keyAttackHold;
  private static int         s_twoHeroDis;                                     //distance between two hero
  private static int         s_followDataCrtHeroIndex;
  private static int         s_followDataTraceStartIndex;

  // apply for changing a new animation when attack combo in updateHero
  private static int         m_crtNextAnim          = -1;
  private static int         s_heroPhyTop;
  private static int         s_heroPhyBottomDown;
  private static boolean     s_onGround;

  // path finding
  private static int         s_pathLength;
  public static Actor        s_ropeHeroHang;

  private void updateHero()
  {
    /*****************************update cheat code**********************************/
    if (Game.m_bisCheat)
    {
      m_vy = 0;
      m_vx = 0;

      if (Engine.IsKeyDown(3) || (Engine.IsKeyDown(10)))
      {
        m_x -= Engine.Math_IntToFixedPoint(20);
      }
      else if (Engine.IsKeyDown(4) || (Engine.IsKeyDown(12)))
      {
        m_x += Engine.Math_IntToFixedPoint(20);
      }
      else if (Engine.IsKeyDown(1) || (Engine.IsKeyDown(8)))
      {
        m_y -= Engine.Math_IntToFixedPoint(20);
      }
      else if (Engine.IsKeyDown(2) || (Engine.IsKeyDown(14)))
      {
        m_y += Engine.Math_IntToFixedPoint(20);
      }

      s_camera.SetFlag(16777216);
      return;
    }
    /*******************************************************************************/
    if ((Game.s_gameState == 3) && (s_crtHero == this))
    {
      if (!IsTopView())
      {
        if ((_state == 65536) && (m_linkActor != null))
        {
          SetFlipX(m_linkActor.m_x < m_x);
          SetAnim(8, 0);
          MoveToDest(ASTERIX_WALK_VX, m_linkActor.m_x, m_linkActor.m_y);
          Follow_CrtHeroSaveData();
          return;
        }
      }
      else
      {
        if ((m_linkActor != null) && (m_linkActor.m_type == 20))
        {
          MoveToDest(ASTERIX_WALK_VX, m_linkActor.m_x, m_linkActor.m_y);
          m_dir = getDirFromXY(m_linkActor.m_x - m_x, m_linkActor.m_y - m_y);
          setAnimTopView(8, m_dir, 0);
          return;
        }
      }
    }

    if (IsTopView()) // calculate the dis between two hero
    {
      s_twoHeroDis = FastDistance(s_asterix.m_x - s_obelix.m_x, s_asterix.m_y - s_obelix.m_y);
    }
    else
    {
      s_twoHeroDis = Math.abs((s_asterix.m_x - s_obelix.m_x));
    }

    if (CheckExFlag(16384))
    {
      if (Game.s_scrBlackStep > 15)
      {
        s_camera.SetFlag(16777216);
      }
      if (Game.s_scrBlackState == 0)
      {
        ClearExFlag(16384);
        ClearExFlag(2);
        s_followHero.ClearExFlag(2);
      }
    }
    //__________________________________state process   Top View___________________________________________
    if (_state == 393216)
    {
      if ((s_crtHero == this) && (_subState != 6))
      {
        CheckEnvironmentTopView();
      }

      switch (_subState)
      {
        case 0:
          if (CheckDie())
          {
            s_dieTime = System.currentTimeMillis();
            StopMove();
            ChangeStateCustomized(393216, 54);
            SetAnim(136, 2);

            s_followHero.StopMove();
            s_followHero.ChangeStateCustomized(393216, 54);
            s_followHero.SetAnim(136, 2);
            return;
          }

          if (!canControl())
          {
            return;
          }

          if (CheckThumpTopView())
          {
            return;
          }
          UpdateMCIdle();
          // start side fall
          if ((s_heroPhyBottom == 5) && (m_vy > 0))
          {
            StateMachineChangeState(393216, 19, 0);
            return;
          }
          if (updateHeroMoveTopView())// move keypad and check if can move in this direction
          {
            if (CheckExFlag(65536))
            {
              if (_keyAttack && (_subState != 40))
              {
                ClearExFlag(65536);
                StopMove();
                ChangeStateCustomized(393216, 40);
                setAnimTopView((!CheckExFlag(262144) ? 91 : 156), m_dir, 2);
              }
            }
            else
            {
              // is key attack
              if (_keyAttack && (_subState != 2))
              {
                if (s_AttackingEnemyTopView != null)
                {
                  m_dir = getDirFromXY(s_AttackingEnemyTopView.m_x - m_x, s_AttackingEnemyTopView.m_y - m_y);
                }
                StopMove();
                ChangeStateCustomized(393216, 2);
                setAnimTopView(37, m_dir, 2);
              }

              // both heroes push the big door
              if (_keyAttack && CheckExFlag(268435456) && (m_linkActor != null))
              {
                SetAnim(57, -10000);
                ChangeStateCustomized(393216, 47);

                s_followHero.SetAnim(57, -10000);
                s_followHero.ChangeStateCustomized(393216, 47);

                if (this.m_x > m_linkActor.m_x)
                {
                  s_followHero.m_x = (this.m_x - TOPVIEW_BIG_DOOR_OFFSET_X);
                }
                else
                {
                  s_followHero.m_x = (this.m_x + TOPVIEW_BIG_DOOR_OFFSET_X);
                }
                s_followHero.m_y = this.m_y;
                s_followHero.StopMove();
                m_linkActor.m_timer = 1000L;
              }

              // push the statue
              if (_keyAttack && CheckExFlag(536870912) && (m_linkActor != null))
              {
                m_linkActor.DisableHint();
                m_dir = m_linkActor.m_dir;
                setAnimTopView(55, m_dir, 0);
                ChangeStateCustomized(393216, 48);

                s_followHero.m_dir = this.m_dir;
                s_followHero.setAnimTopView(55, m_dir, 0);
                s_followHero.ChangeStateCustomized(524288, 49);
                if ((m_dir == 0) || (m_dir == 1))
                {
                  // follow hero
                  if (m_rect[0] + m_rect[2] > m_linkActor.m_rect[0] + m_linkActor.m_rect[2])
                  {
                    s_followHero.m_x = s_crtHero.m_x - STATUE_RANGE_X_HERO_FOLLOWER;
                  }
                  else
                  {
                    s_followHero.m_x = s_crtHero.m_x + STATUE_RANGE_X_HERO_FOLLOWER;
                  }
                  s_followHero.m_y = s_crtHero.m_y;
                }
                else
                {
                  // follow hero
                  s_followHero.m_x = s_crtHero.m_x;
                  s_followHero.m_y = s_crtHero.m_y + STATUE_RANGE_Y_HERO_FOLLOWER;

                }
                s_followHero.StopMove();
                m_linkActor._subState = 1003;

              }

              // go down into the hole, switch to side view
              if ((CheckKeyDownward() || _keyAttack) && CheckExFlag(64) && IsTopView())
              {
                Game.ChangeViewType(0);
                StopMove();
                m_y += Engine.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
                StateMachineChangeState(131072, 103, 0);
                SetExFlag(512);

                s_followHero.SetPos(s_crtHero.m_x, s_crtHero.m_y);
                s_followHero.StateMachineChangeState(131072, 103, 0);
              }

              // ***********************************CHANGE HERO hint***********************////////////
              if ((s_changeMCHint == null) && IsObelix() && (s_heroPhyBottom == 4))
              {
                if ((CheckExFlag(131072)) || (CheckExFlag(1073741824)))
                {
                  if (CheckExFlag(131072))
                  {
                    if ((((s_obelix.m_rect[1] - s_camY) < 120)))
                      EnableHint(s_obelix, 25, 0, 1);
                    else
                      EnableHint(s_obelix, 19, 0, 1);
                  }
                  else
                  {
                    EnableHint(s_obelix, 20, 0, 1);
                  }
                }
                else
                {
                  DisableHint();
                }

                if (_Key0Down && (Game.s_crtLevel > 2) && (CheckExFlag(131072) || (CheckExFlag(1073741824))))
                {
                  DisableHint();
                  s_obelix.StateMachineChangeState(524288, 50, 0);
                  s_asterix.ChangeStateCustomized(393216, 0);
                  s_asterix.setAnimTopView(2, m_dir, 0);

                  s_crtHero = s_asterix;
                  s_followHero = s_obelix;
                  s_focusMC = s_asterix;
                  if (s_followHero.CheckExFlag(16))
                  {
                    s_followHero.ClearExFlag(16);
                    s_crtHero.SetExFlag(16);
                  }
                  s_changeMCHint = CreateDynamicActor(15, 6, s_crtHero.m_px,
                      s_crtHero.m_rect[1], 0, 0, 0);
                  s_changeMCHint.SetTimer(5000);
                }
              }
            }
          }

          break;

        case 2://player attack one time
          setSpeedTopView(HERO_ATTACK_VX >> 2, m_dir);
        case 3:
        case 4:
          CheckAllCombos();
          if (IsAnimOver())
          {
            if ((m_crtNextAnim != -1) && CheckExFlag(32768))
            {
              setAnimTopView(m_crtNextAnim, m_dir, 2);
              m_crtNextAnim = -1;
            }
            else
            {
              ChangeStateCustomized(393216, 0);
            }
            ClearExFlag(32768);
          }
          break;
        case 5:
          if (!IsCrtAnimEqualTopView(46))
          {
            setAnimTopView(46, m_dir, 2);
          }
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 0);

          }
          break;
        case 8:
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 0);

          }
          break;
        case 19:
          if ((s_heroPhyBottom != 5))
          {
            ChangeStateCustomized(393216, 0);
            setAnimTopView(2, m_dir, 0);
          }
          break;
        case 21:
          dealHeroDie();
          break;
        case 29:
          if (!IsCrtAnimEqualTopView(94) && !IsCrtAnimEqualTopView(159))
          {
            if (!CheckExFlag(262144))
            {
              setAnimTopView(94, m_dir, 2);
            }
            else
            {
              setAnimTopView(159, m_dir, 2);
            }
          }
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 0);
          }
          break;
        case 40:
          // create the pottery jar thrown by the hero
          if ((m_rectAtt[0] != m_rectAtt[2]) && (s_heroPotteryJar == null))
          {
            s_heroPotteryJar = CreateDynamicActor(50, !CheckExFlag(262144) ? 146 : 162, m_rectAtt[0],
                m_rect[3], 0, 0, 0);
            s_heroPotteryJar.StopMove();
            s_heroPotteryJar.ChangeStateCustomized(0, !CheckExFlag(262144) ? 1001 : 1004);
            s_heroPotteryJar.m_tempParams[3] = m_rect[3];
            if ((m_dir == 2) || (m_dir == 4) || (m_dir == 6))
            {
              s_heroPotteryJar.m_dir = 2;
              s_heroPotteryJar.SetFlag(1);
              s_heroPotteryJar.m_tempParams[4] = m_rect[3] - m_rectAtt[1];
            }
            else if ((m_dir == 3) || (m_dir == 5) || (m_dir == 7))
            {
              s_heroPotteryJar.m_dir = 3;
              s_heroPotteryJar.ClearFlag(1);
              s_heroPotteryJar.m_tempParams[4] = m_rect[3] - m_rectAtt[1];
            }
            else if (m_dir == 1)
            {
              s_heroPotteryJar.m_dir = 1;
              s_heroPotteryJar.m_py = m_rectAtt[1];
              s_heroPotteryJar.m_tempParams[2] = m_rect[0];
            }
            else if (m_dir == 0)
            {
              s_heroPotteryJar.m_dir = 0;
              s_heroPotteryJar.m_py = m_rectAtt[1];
              s_heroPotteryJar.m_tempParams[2] = m_rect[0];
            }
            s_heroPotteryJar.m_x = Engine.Math_IntToFixedPoint(s_heroPotteryJar.m_px);
            s_heroPotteryJar.m_y = Engine.Math_IntToFixedPoint(s_heroPotteryJar.m_py);
            s_heroPotteryJar.SetAnim(!CheckExFlag(262144) ? 146 : 162, 0);
            s_heroPotteryJar.SetFlag(4);
            s_heroPotteryJar.m_zOrderDraw = 101;
            s_heroPotteryJar.m_params[7] = s_crtHero.m_params[7];
            s_crtHero.m_params[7] = -1;
            s_heroPotteryJar.GetRect();
            ClearExFlag(262144);
          }
        case 39:
          StopMove();
          if (IsAnimOver())
          {
            s_crtHero.ChangeStateCustomized(393216, 0);
            m_linkActor = null;
          }
          break;
        case 47:
          if (IsObelix() && _keyAttack)
          {
            m_linkActor.m_timer += 500L;
          }
          break;
        case 48:
          // pushing the statue
          if (!_keyAttack && (m_linkActor != null))
          {
            if (!CheckExFlag(32))
            {
              if ((s_heroPhyBottom == 5) && (m_vy > 0))
              {
                m_dir = 1;
                StateMachineChangeState(393216, 19, 0);
                return;
              }
              int dir = m_dir;
              if (((dir == 3 || dir == 2) && (_keyLeftHold || _keyRightHold))
                  || ((dir == 0 || dir == 1) && (_keyUpHold || _keyDownHold)))
              {
                if (_keyLeftHold && (dir == 2 || dir == 3))
                {
                  SetVX(-OBELIX_WALK_VX / 2);
                  SetVY(0);
                }
                else if (_keyRightHold && (dir == 2 || dir == 3))
                {
                  SetVX(OBELIX_WALK_VX / 2);
                  SetVY(0);
                }
                else if (_keyUpHold && (dir == 0 || dir == 1))
                {
                  SetVX(0);
                  SetVY(-OBELIX_WALK_VX / 2);
                }
                else if (_keyDownHold && (dir == 0 || dir == 1))
                {
                  SetVX(0);
                  SetVY(OBELIX_WALK_VX / 2);
                }
                int anim;
                if ((dir == 2 && m_vx > 0) || (dir == 3 && m_vx < 0) || (dir == 0 && m_vy > 0)
                    || (dir == 1 && m_vy < 0))
                {
                  anim = 20;
                }
                else
                {
                  anim = 55;
                }
                if (getAnimTopView(anim, dir) != m_animationPlayer.GetAnim())
                {
                  setAnimTopView(anim, dir, 0);
                }
              }
              else
              {
                setAnimTopView(120, m_dir, 0);
                SetVX(0);
                SetVY(0);
              }
              m_linkActor.m_vx = m_vx;
              m_linkActor.m_vy = m_vy;
            }
          }
          else
          {
            setAnimTopView(2, m_dir, 0);
            ChangeStateCustomized(393216, 0);
            s_followHero.setAnimTopView(2, m_dir, 0);
            s_followHero.ChangeStateCustomized(524288, 15);
            if (m_linkActor != null)
            {
              m_linkActor._subState = 1000;
            }
            m_linkActor = null;
          }
          ClearExFlag(32);
          break;
        case 51:
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 52);
            setAnimTopView(140, m_dir, 0);
          }
          break;
        case 52:
          if (!_keyAttackHold)
          {
            ChangeStateCustomized(393216, 53);
            setAnimTopView(143, m_dir, 2);
            setSpeedTopView(OBELIX_WALK_VX, m_dir);
          }
          break;
        case 53:
          if (IsAnimOver())
          {
            ChangeStateCustomized(393216, 0);
          }
          break;
        case 54:
          dealHeroDie();
          break;
        default:
          break;
      }
    }

    else if (_state == 524288)
    {
      switch (_subState)
      {
        case 14:
          if (MoveToDesByPathFinding())
          {
            StopMove();
            if (!s_crtHero.CheckFlag(4))
            {
              m_y += Engine.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
              StateMachineChangeState(131072, 103, 0);
            }
            else
            {
              ChangeStateCustomized(524288, 15);
            }
          }
          break;

        case 15:
          UpdateMCIdle();
          if (s_crtHero.CheckFlag(4) && s_twoHeroDis > HERO_TOPVIEW_FOLLOW_DIS)
          {
            PathFinding(this, s_crtHero.m_px, s_crtHero.m_py, s_crtHero);//pathfinding to s_crtHero
            if (s_pathLength >= 0)
            {
              s_pathLength--;
              MoveToDesByPathFinding();
              ChangeStateCustomized(524288, 14);
            }
          }
          else if (!IsMcIdleAnim())
          {
            setAnimTopView(2, m_dir, 0);
          }

          break;
        case 16:
          m_animationPlayer.SetAnim(s_crtHero.m_animationPlayer.GetAnim(), 1);
          if (s_crtHero.m_animationPlayer.GetFrame() >= m_animationPlayer.GetNbFrame())
          {
            m_animationPlayer.SetFrame(0);
          }
          else
          {
            m_animationPlayer.SetFrame(s_crtHero.m_animationPlayer.GetFrame());
          }

          SetFlipX(s_crtHero.IsFlipX());
          // at hero position
          if (approach(s_crtHero.m_x, s_crtHero.m_y, HERO_FOLLOW_APPROACH_SPD,
              GetFrameVelocity(HERO_FOLLOW_APPROACH_SPD)))
          {
            ChangeStateCustomized(524288, 17);
          }
          break;
        case 17:
          m_animationPlayer.SetAnim(s_crtHero.m_animationPlayer.GetAnim(), 1);
          if (s_crtHero.m_animationPlayer.GetFrame() >= m_animationPlayer.GetNbFrame())
          {
            m_animationPlayer.SetFrame(0);
          }
          else
          {
            m_animationPlayer.SetFrame(s_crtHero.m_animationPlayer.GetFrame());
          }

          m_x = s_crtHero.m_x;

          m_y = s_crtHero.m_y + GetFrameVelocity(OBELIX_WALK_VX);

          SetFlipX(s_crtHero.IsFlipX());
          break;
        case 49:
          // follow the current hero while it pushes the statue
          if (s_crtHero._subState == 48)
          {
            if (m_animationPlayer.GetAnim() != s_crtHero.m_animationPlayer.GetAnim())
            {
              SetAnim(s_crtHero.m_animationPlayer.GetAnim(), 0);
            }
            if ((m_dir == 0) || (m_dir == 1))
            {
              m_y = s_crtHero.m_y;
            }
            else
            {
              m_x = s_crtHero.m_x;
            }
          }// if not pushing, back to idle
          else
          {
            setAnimTopView(2, m_dir, 0);
            ChangeStateCustomized(524288, 15);

          }
          break;
        case 50:
          // the hint for switching the two heroes
          if ((s_twoHeroDis <= HERO_TOPVIEW_FOLLOW_DIS) && (s_changeMCHint == null))
          {
            // draw hint
            EnableHint(s_asterix, 0, 0, 1);
            if (_Key0Down)
            {
              DisableHint();
              s_asterix.StopMove();
              s_asterix.ChangeStateCustomized(524288, 15);
              s_obelix.ChangeStateCustomized(393216, 0);

              s_crtHero = s_obelix;
              s_followHero = s_asterix;
              s_focusMC = s_obelix;
              if (s_followHero.CheckExFlag(16))
              {
                s_followHero.ClearExFlag(16);
                s_crtHero.SetExFlag(16);
              }

              s_changeMCHint = CreateDynamicActor(15, 6, s_crtHero.m_px,
                  s_crtHero.m_rect[1], 0, 0, 0);
              s_changeMCHint.SetTimer(5000);
            }

          }
          if (s_twoHeroDis > HERO_TOPVIEW_FOLLOW_DIS)
          {
            // delete hint
            DisableHint();
          }
          break;
        default:
          break;
      }
    }
    else if (_state == 458752)
    {
      switch (_subState)
      {
        case 100:
          m_frameCount = 6;
          if ((m_frameCount > 5) && (m_frameCount <= 20))
          {
            ChangeStateCustomized(458752, 101);
            setAnimTopView(64, m_dir, 2);
            int floatDis = FindTheNearnesetFloat();
            int jumpV = (Game.s_crtLevel == 2) ? OBELIX_TOPVIEW_JUMP_VX_HIGHT : OBELIX_TOPVIEW_JUMP_VX;
            if (floatDis != -1)
            {
              jumpV = FPS_AI * Engine.Math_IntToFixedPoint((floatDis + 64) / 10);
            }
            if ((m_dir != 2) && (m_dir != 3))
            {
              SetVY(IsTopViewDirectionUp(m_dir) ? -jumpV : jumpV);
            }
            else
            {
              SetVX(IsFlipX() ? -jumpV : jumpV);
            }
          }
          else
          {
            ResetTopViewOBlixJump();
          }
          m_frameCount = 0;
          break;
        case 101:
          if ((m_animationPlayer.GetFrame() > 1)
              && (s_crtHero.m_animationPlayer.GetSprite().GetAFramesOY(s_crtHero.m_animationPlayer.GetAnim(),
                  s_crtHero.m_animationPlayer.GetFrame()) >= 0))
          {
            StopMove();
            if (CheckCanDrawn())
            {
              s_dieTime = System.currentTimeMillis();
              ChangeStateCustomized(393216, 21);
              setAnimTopView(58, m_dir, 2);
              StopMove();
              s_followHero.StopMove();
              break;
            }
          }
          if (IsAnimOver())
          {
            if (!CheckCanDrawn())
            {
              ChangeStateCustomized(393216, 0);
              if ((s_followHero._subState != 50) && (m_heroStandOnItem == null))
              {
                s_followHero.StopMove();
                s_followHero.ChangeStateCustomized(524288, 15);
              }
            }
            StopMove();
          }
          break;
        default:
          break;
      }
    }

    if ((CheckFlag(4)))
    {
      if ((m_heroStandOnItem != null) && ((!IsRectCrossing(m_rectTopView, m_heroStandOnItem.m_rect) || (_state != 393216))))
      {
        m_heroStandOnItem = null;
      }
      return;
    }

    if (s_crtHero == this)
    {
      Follow_CrtHeroSaveData();
    }
    if (CheckDie())
    {
      SetExFlag(2);
    }

    if ((_subState != 107) && ((s_ropeHeroHang == null) || (!s_ropeHeroHang.CheckExFlag(2))))
    {
      CheckEnvironment(true);
    }
    // ___________________________Hero Side View__________________________
    if (_state == 65536)
    {
      switch (_subState)
      {
        case 0:
          if (CheckDie())
          {
            s_dieTime = System.currentTimeMillis();
            StopMove();
            ChangeStateCustomized(65536, 54);
            SetAnim(136, 2);

            s_followHero.StopMove();
            s_followHero.ChangeStateCustomized(65536, 54);
            s_followHero.SetAnim(136, 2);
            return;
          }
          if (CheckExFlag(Integer.MIN_VALUE))
          {
            if (s_followHero.m_y == m_y)
            {
              ClearExFlag(Integer.MIN_VALUE);
              if (s_heroPhyTop == 4)
              {
                Game.ChangeViewType(1);
                ChangeMC(s_obelix);
                // do adjust in y_axis
                if (GetPhyByTile(Engine.Math_FixedPointToInt(s_obelix.m_x) >> 4, Engine.Math_FixedPointToInt(s_obelix.m_y) >> 4) == 2)
                {
                  s_obelix.m_y -= Engine.Math_IntToFixedPoint((Engine.Math_FixedPointToInt(s_obelix.m_y) % 32));
                }

              }
            }
            return;
          }
          if ((s_heroPhyBottom != 5) && (s_heroPhyBottom != 6))
          {
            UpdateMCIdle();
          }

          if (!canControl())
          {
            return;
          }
          if (CheckLadder())
          {
            return;
          }
          if (CheckJump())
          {
            return;
          }

          if (CheckKeyDownward() && ((m_heroStandOnItem == null) || (m_heroStandOnItem.m_type != 11)))
          {
            if ((_keyLeftDown) || (_keyLeftDownHold))
            {
              SetFlipX(true);
            }
            else if ((_keyRightDown) || (_keyRightDownHold))
            {
              SetFlipX(false);
            }
            StateMachineChangeState(65536, 23, 0);
            return;
          }
          checkHeroFall();// falling check

          if (CheckKeyForward())
          {
            StateMachineChangeState(65536, 1, 0);
          }
          else if (CheckKeyBackward()) // when change direction
          {
            SetFlipX(!IsFlipX());
          }

          if (_subState == 0)
          {
            SetVX(0);
            SetVY(0);
          }
          break;
        case 1:
        case 12:
        case 13:
          if (CheckLadder())
          {
            return;
          }
          if (CheckJump())
          {
            return;
          }
          if ((_subState == 13) && (m_vx != 0))
          {
            m_vx = reduceAndLimitVelocityx(m_vx, ASTERIX_WALK_STOP_AX, 0, IsFlipX());
          }
          else
          {
            int speed;
            speed = ASTERIX_WALK_VX;
            if (CheckExFlag(128))
            {
              speed = ASTERIX_RUSH_VX;
            }
            // walking up a slope is slower
            if (((s_heroPhyBottom == 5) && (IsFlipX()))
                || ((s_heroPhyBottom == 6) && (!IsFlipX())))
            {
              speed = HERO_SLIDE_UP_MAX_V;
              if (Math.abs(m_vx) > speed)
              {
                SetVX(IsFlipX() ? -speed : speed);
              }
            }

            if (CheckKeyForward())
            {
              int ax;
              ax = ASTERIX_WALK_AX;
              if (CheckExFlag(128))
              {
                ax = ASTERIX_RUSH_AX;
              }
              m_vx = AddAndLimitVelocityx(m_vx, ax, speed, IsFlipX());
              if (CheckExFlag(128))
              {
                SetAnim(105, 0);
                m_frameCount++;
                if (m_frameCount % 2 == 0)
                {
                  Actor effect = CreateEffect(10, m_px, m_py);
                  effect.m_zOrderDraw = m_zOrderDraw;
                  ActorLists_UpdateDrawList(effect);
                }
              }
              else if ((Engine.Math_Abs(m_vx) > ASTERIX_WALK_RUN_DIVIDE_SPD) && (_subState == 1))
              {
                SetAnim(8, 0);
              }
            }
            else if (CheckKeyBackward())
            {
              m_vx = -m_vx;
              SetFlipX(!IsFlipX());
            }
            else if (Engine.Math_Abs(m_vx) >= speed)
            {
              if ((m_heroStandOnItem != null) && (m_heroStandOnItem.m_type == 11))
              {
                StateMachineChangeState(65536, 13, 0);
              }
              else
              {
                StateMachineChangeState(65536, 13, 0);
              }
            }
            else
            {
              StateMachineChangeState(65536, 0, 0);
            }
          }
          checkHeroFall();
          dealWithV();
          break;

        case 2:
          SetVX(IsFlipX() ? -HERO_ATTACK_VX : HERO_ATTACK_VX);

        case 3:
        case 4:
          CheckAllCombos();
          if (IsAnimOver())
          {
            if ((m_crtNextAnim != -1) && CheckExFlag(32768))
            {
              m_crtNextAnim = -1;
              StateMachineGotoNextState(_nextFullState, 0);
            }
            else
            {
              StateMachineChangeState(65536, 0, 0);
            }
            ClearExFlag(32768);
          }
          checkHeroFall();
          break;

        case 9:
          if (GetPhyByTile(m_px / 32, (m_py + 1) / 32) <= 0)// when no support
          {
            m_x -= GetFrameVelocity(m_vx);// compensate move
            SetVX(0);
            m_linkActor.SetVX(0);
          }
          break;

        case 24:
          if (CheckDie())
          {
            StateMachineChangeState(65536, 0, 0);
            return;
          }

          if ((_keyLeftDown) || (_keyLeftDownHold))
          {
            SetFlipX(true);
          }
          else if ((_keyRightDown) || (_keyRightDownHold))
          {
            SetFlipX(false);
          }
          if (!CheckKeyDownward())
          {
            StateMachineChangeState(65536, 25, 0);
          }
          checkHeroFall();
          break;
        case 42:
          if (!_keyAttackHold)
          {
            StateMachineChangeState(65536, 43, 0);
          }
          break;
        case 43:
          if (CheckJump())
          {
            SetExFlag(524288);
            return;
          }
          if (CheckWall() && (!CheckExFlag(128)))
          {
            StateMachineChangeState(65536, 46, 0);
            return;
          }
          if (CheckKeyBackward())
          {
            StateMachineChangeState(65536, 44, 0);
          }
          else
          {
            m_vx = AddAndLimitVelocityx(m_vx, ASTERIX_RUSH_AX, ASTERIX_RUSH_VX, IsFlipX());
          }
          if (checkHeroFall())// runs off an edge: the dash goes on once he lands
          {
            SetExFlag(524288);
          }
          break;
        case 47:
          if (_keyAttack)
          {
            m_linkActor.m_timer += 500L;
          }
          break;
        case 54:
        case 55:
          dealHeroDie();

          if ((_subState == 55) && (s_heroPhyBottomDown == 2))
          {
            StopMove();
            ChangeStateCustomized(65536, 54);
            SetAnim(136, 2);
          }
          break;
        default:
          break;
      }

      if (_keyAttack && (_subState != 18) && (_subState != 2) && (_subState != 3) && (_subState != 4)
          && (_subState != 43) && (_subState != 41) && (_subState != 46) && (_subState != 44) && (_subState != 20)
          && (_subState != 47) && (_subState != 55) && (_subState != 54))
      {
        if ((m_linkActor != null) && (m_linkActor.m_type == 28) && (m_linkActor._subState == 1003))
        {
          SetFlipX(m_linkActor.IsFlipX());
          m_x = Engine.Math_IntToFixedPoint(m_linkActor.m_rect[0]);
          StateMachineChangeState(65536, 47, 0);
          m_linkActor.SetAnim(6, 0);
          m_linkActor._subState = 1004;
          m_linkActor.m_timer = 1000L;
        }
        else
        {
          dealWithHeroAttack();
          StateMachineChangeState(65536, 2, 0);
        }
      }
      if (CheckExFlag(8388608))
      {
        m_vy = HERO_VY_ON_ROLLING_PILLAR;
      }
      if (CheckExFlag(16777216))
      {
        if (s_heroPhyBottom >= 0)
        {
          ClearExFlag(16777216);
        }
        else if (!CheckExFlag(128))
        {
          m_vy = HERO_VY_ON_QUICK_SAND;
        }
      }
    }
    else if (_state == 131072)
    {
      if (CheckLadder())
      {
        return;
      }
      switch (_subState)
      {
        case 45:
        case 101:
        case 102:
        case 103:
        case 110:// in the air
          int jumpAy;
          jumpAy = ((m_type == 2) ? ASTERIX_JUMP_AY : OBELIX_JUMP_AY);//add gravity
          if ((_preFullState & 0x0000FFFF) == 109 || CheckExFlag(8))
          {
            jumpAy = ASTERIX_JUMP_HOLE_AY;
          }
          if (canControl() && (_subState != 110) && (_subState != 45))
          {
            if ((_keyUpHold) || (_keyLeftUpHold) || (_keyRightUpHold) || (_Key0Hold))
            {
              jumpAy = ASTERIX_JUMP_HOLE_AY;
            }
            m_vy += jumpAy;// add gravity
            int fallAx;// horizontal  acceleration
            fallAx = IsFlipX() ? ASTERIX_FALL_AX1 : -ASTERIX_FALL_AX1;
            if (canControl() && !CheckExFlag(4096))
            {
              if (CheckKeyForward() || (_keyLeftUpHold && IsFlipX()) || (_keyRightUpHold && !IsFlipX()))
              {
                if (Engine.Math_Abs(m_vx) < INAIR_MAX_VX)
                {
                  m_vx = IsFlipX() ? -INAIR_MAX_VX : INAIR_MAX_VX;
                }
                fallAx = IsFlipX() ? ASTERIX_FALL_AX2 : -ASTERIX_FALL_AX2;
              }
              else if (CheckKeyBackward() || (_keyLeftUpHold && !IsFlipX()) || (_keyRightUpHold && IsFlipX()))
              {
                SetFlipX(!IsFlipX());
                SetVX(0);// as reverse direction, sudden stop
              }
            }
            if ((_subState == 102) || (_subState == 103))
            {
              SetVX(m_vx + fallAx);
              if ((IsFlipX() && m_vx > 0) || ((!IsFlipX()) && m_vx < 0))
              {
                SetVX(0);

              }
            }
          }
          else
          {
            m_vy += jumpAy;

          }
          if (m_vy > INAIR_MAX_VY)
          {
            m_vy = INAIR_MAX_VY;

          }

          if (CheckLand())// when landing, clean jump condition
          {
            if (CheckExFlag(512))
            {
              ClearExFlag(512);
              ShakeCamera(10);
              ChangeMC(s_asterix);
            }

            if (CheckExFlag(524288))
            {

              ClearExFlag(524288);

              if (Follow_checkStandOnItmeNeedToApproach() == false)
              {
                StateMachineChangeState(65536, 43, 536870912);
                break;

              }
            }

            if (CheckExFlag(8))
            {
              ClearExFlag(8);

            }
            if (s_crtHero == this)
            {
              if ((CheckKeyForward()))
              {
                StateMachineChangeState(65536, 1, 536870912);
                break;
              }
              StateMachineChangeState(131072, 105, 0);
            }
          }
          break;
        case 105:
          if (CheckJump())
          {
            return;
          }
          if ((_keyLeft || _keyRight) || (CheckKeyForward()))
          {
            StateMachineChangeState(65536, 1, 0);
          }
          else if (_keyAttack)
          {
            StateMachineChangeState(65536, 2, 0);
            dealWithHeroAttack();
          }
          break;
        case 106:
          if (IsAnimOver())
          {
            m_px = ((m_rect[0] + m_rect[2]) >> 1);
            m_py = m_rect[3];
            SetPos(Engine.Math_IntToFixedPoint(m_px), Engine.Math_IntToFixedPoint(m_py));
          }
          break;
        default:
          break;
      }
    }
    // ____________________________Hero Hang down______________________________________
    else if (_state == 196608)
    {
      switch (_subState)
      {
        case 0:
          if (CheckJump())
          {
            m_y += Engine.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            return;
          }
          if (CheckKeyDownward())
          {
            m_y += Engine.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            StateMachineChangeState(131072, 102, 0);
            return;
          }
          if (CheckKeyForward())
          {
            StateMachineChangeState(196608, 1, 0);
          }
          else if (CheckKeyBackward())
          {
            SetFlipX(!IsFlipX());
          }
          break;
        case 1:
          if (CheckJump())
          {
            m_y += Engine.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            return;
          }
          if (CheckKeyForward())
          {
            m_vx = IsFlipX() ? -ASTERIX_HANG_VX : ASTERIX_HANG_VX;
          }
          else
          {
            StateMachineChangeState(196608, 0, 0);
          }
          break;
        case 26:
          if (CheckJump())
          {
            m_y += Engine.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            return;
          }
          if (CheckLand() && ((s_ropeHeroHang == null) || (!s_ropeHeroHang.CheckExFlag(2))))
          {
            m_y += Engine.Math_IntToFixedPoint(m_rect[3] - m_rect[1]);
            StateMachineChangeState(65536, 0, 0);
            return;
          }
          break;
        case 27:
        case 33:
          if (CheckJump())
          {
            return;
          }
          if (_keyLeft || _keyLeftHold)
          {
            SetFlipX(false);
          }
          else if (_keyRight || _keyRightHold)
          {
            SetFlipX(true);
          }
          if (_subState == 33)
          {
            if (_keyUp || _keyUpHold)
            {
              StateMachineChangeState(196608, 34, 0);
            }
            else if (_keyDown || _keyDownHold)
            {
              StateMachineChangeState(196608, 35, 0);
            }
          }
          if (_subState != 33)
          {
            m_vy += HERO_SLIDE_POLE_AY;
            if (m_vy > INAIR_MAX_VY)
            {
              m_vy = INAIR_MAX_VY;
            }
          }
          break;
        case 32:
          if (CheckJump())
          {
            return;
          }
          break;
        case 34:
        case 35:
          if (!_keyUp && !_keyUpHold && !_keyDown && !_keyDownHold)
          {
            StateMachineChangeState(196608, 33, 0);
          }
          break;
        default:
          break;
      }
    }
    else if (_state == 262144)
    {
      switch (_subState)
      {
        case 20:
          if ((s_heroPhyTop != 4) && (s_heroPhyTop != 2) && ((_keyLeftUp) || (_keyRightUp)) && CheckJump())
          {
            return;
          }

          if ((!_keyUp) && (!_keyUpHold))// key up
          {
            if ((!_keyDown) && (!_keyDownHold))// key down
            {
              SetAnim(53, 0);
              StopMove();
            }
            else// now is keydown, let hero slide
            {
              SetAnim(54, 0);
              // if reach bottom
              if ((s_heroPhyBottom >= 1) && (s_heroPhyBottomDown != 8))
              {
                StateMachineChangeState(131072, 103, 0);
              }
              else
              {
                SetVY(HERO_CLIME_VY);
              }
            }
          }
          else
          {
            SetAnim(54, 0);
            if (s_heroPhyTop == 8)
            {
              SetVY(-HERO_CLIME_VY);
            }
            else if ((s_heroPhyTop == 4) || (s_heroPhyTop == 2))
            {
              StateMachineChangeState(262144, 36, 0);
              SetExFlag(Integer.MIN_VALUE);
            }
          }
          break;
        default:
          break;
      }
    }
    // ____________________________Follow hero______________________________________
    else if (_state == 327680)
    {
      if (CheckExFlag(67108864))
      {
        if (m_animationPlayer.GetAnim() == 134)
        {
          if (IsAnimOver())
          {
            SetAnim(2, 0);
          }
          return;
        }
        StopMove();
        if (m_animationPlayer.GetAnim() != 2)
        {
          SetAnim(2, 0);
        }
        if (IsRectCrossing(m_rect, s_crtHero.m_rect)
            && ((s_crtHero._state == 65536) || ((s_crtHero._state == 131072) && (s_crtHero._subState == 105)))
            && !s_crtHero.CheckExFlag(8))
        {
          ClearExFlag(67108864);
          Follow_StartIdle();
        }
        return;
      }
      switch (_subState)
      {
        case 200:
          UpdateMCIdle();
          if (s_crtHero.m_animationPlayer.GetAnim() == 62)
          {
            SetAnim(62, 0);
          }
          else if ((s_crtHero.m_animationPlayer.GetAnim() != 73) && (s_crtHero.m_animationPlayer.GetAnim() != 75))
          {
            SetAnim(2, 0);
          }
          else
          {
            SetAnim(73, 0);
          }
          if ((Engine.Math_Abs(m_x - Follow_GetFollowHeroIdlePosX()) > GetFrameVelocity(OBELIX_WALK_VX))
              && !Follow_FollowHeroIdleFringe() && !CheckWall() && !Follow_FollowHeroCheckRopeEdge())
          {
            ChangeStateCustomized(327680, 201);
            if (m_animationPlayer.GetAnim() == 73)
            {
              SetAnim(75, 0);
            }
            else
            {
              SetAnim(5, 0);
            }
          }
          else
          {
            SetFlipX(!s_crtHero.IsFlipX());
          }
          if (s_twoHeroDis > HERO_FOLLOW_IDLE_DIS + Engine.Math_IntToFixedPoint(10))
          {
            Follow_StartTrace();
          }
          if (s_crtHero.CheckExFlag(8388608))
          {
            m_vy = HERO_VY_ON_ROLLING_PILLAR;
          }
          if (CheckExFlag(16777216))
          {
            if (s_heroPhyBottom >= 0)
            {
              ClearExFlag(16777216);
            }
            else if (!s_crtHero.CheckExFlag(128))
            {
              m_vy = HERO_VY_ON_QUICK_SAND;
            }
          }
          if (s_crtHero.CheckExFlag(4))
          {
            s_crtHero.EnableHint(s_crtHero, 0);
            if (_Key0Down && (m_animationPlayer.GetAnim() != 134))
            {
              s_crtHero.DisableHint();
              s_crtHero.StateMachineChangeState(131072, 100, 0);
              s_crtHero.SetExFlag(8);
              SetFlipX(s_crtHero.IsFlipX());
              SetPos(s_crtHero.m_x, s_crtHero.m_y);
              SetAnim(134, 2);
              SetExFlag(67108864);
            }
          }
          break;
        case 201:
        {
          SetFlipX(Follow_GetFollowHeroIdlePosX() < m_x);
          boolean arrived;
          if (!Follow_FollowHeroIdleFringe() && !CheckWall() && !Follow_FollowHeroCheckRopeEdge())
          {
            arrived = approach(Follow_GetFollowHeroIdlePosX(), m_y, OBELIX_WALK_VX,
                GetFrameVelocity(OBELIX_WALK_VX));
          }
          else
          {
            arrived = true;
          }
          if (arrived)
          {
            StopMove();
            ChangeStateCustomized(327680, 200);
            if (m_animationPlayer.GetAnim() == 75)
            {
              SetAnim(73, 0);
            }
            else
            {
              SetAnim(2, 0);
            }
          }
          if (s_twoHeroDis > HERO_FOLLOW_IDLE_DIS + Engine.Math_IntToFixedPoint(10))
          {
            Follow_StartTrace();
          }
          break;
        }
        case 202:
          SetAnim(12, 2);
          SetFlipX(s_crtHero.m_x < m_x);
          if (approach(s_crtHero.m_x, s_crtHero.m_y, HERO_FOLLOW_APPROACH_SPD,
              GetFrameVelocity(HERO_FOLLOW_APPROACH_SPD)))
          {
            Follow_StartSynchronous();
          }
          break;
        case 203:
          m_animationPlayer.SetAnim(s_crtHero.m_animationPlayer.GetAnim(), 1);
          if (s_crtHero.m_animationPlayer.GetFrame() >= m_animationPlayer.GetNbFrame())
          {
            m_animationPlayer.SetFrame(0);
          }
          else
          {
            m_animationPlayer.SetFrame(s_crtHero.m_animationPlayer.GetFrame());
          }
          m_x = s_crtHero.m_x;
          m_y = s_crtHero.m_y;
          SetFlipX(s_crtHero.IsFlipX());
          if (s_crtHero._state == 131072)
          {
            Follow_StartTrace(3);
          }
          break;
        case 204:
          // walk to the side of the item the current hero stands on
          if (s_crtHero.m_heroStandOnItem != null)
          {
            int halfWidth = (m_rect[2] - m_rect[0]) >> 1;
            int destX;
            if (s_crtHero.IsFlipX())
            {
              destX = Engine.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[2] + halfWidth);
            }
            else
            {
              destX = Engine.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[0] - halfWidth);
            }
            if (!s_onGround)
            {
              m_y = s_crtHero.m_heroStandOnItem.m_y;
            }
            if (Engine.Math_Abs(destX - m_x) < (GetFrameVelocity(OBELIX_WALK_VX) << 1))
            {
              m_x = destX;
              StopMove();
              SetFlipX(s_crtHero.IsFlipX());
              if (s_crtHero.m_heroStandOnItem._subState == 1000)
              {
                SetAnim(2, 2);
                break;
              }
              m_x = destX;
              SetFlipX(s_crtHero.IsFlipX());
              if ((PhyIsLeftSlope(s_heroPhyBottom) && IsFlipX())
                  || (PhyIsRightSlope(s_heroPhyBottom) && !IsFlipX()) || (s_heroPhyBottom < 1))
              {
                SetAnim(5, 0);
                break;
              }
              SetAnim(55, 0);
              break;
            }
            approach(destX, s_crtHero.m_heroStandOnItem.m_y, OBELIX_WALK_VX,
                GetFrameVelocity(OBELIX_WALK_VX));
            SetAnim(5, 0);
            break;
          }
          StopMove();
          SetAnim(2, 0);
          break;
        case 208:
          Follow_FollowHeroTraceData();
          if (Follow_CheckContidionToIdle())
          {
            Follow_StartIdle();
            if (s_crtHero._state == 196608)
            {
              SetAnim(73, 0);
            }
            else
            {
              SetAnim(2, 0);
            }
          }
          break;
        case 209:
          if (approach(Follow_GetFollowDataX(s_followDataTraceStartIndex),
              Follow_GetFollowDataY(s_followDataTraceStartIndex), OBELIX_WALK_VX,
              GetFrameVelocity(OBELIX_WALK_VX)))
          {
            SetPos(Follow_GetFollowDataX(s_followDataTraceStartIndex),
                Follow_GetFollowDataY(s_followDataTraceStartIndex));
            if ((m_animationPlayer.GetAnim() != 75) && (m_animationPlayer.GetAnim() != 73))
            {
              SetAnim(2, 0);
            }
            else
            {
              SetAnim(73, 0);
            }
            // the follow data is a ring buffer of 100 entries
            if (s_followDataCrtHeroIndex < s_followDataTraceStartIndex)
            {
              if (s_followDataCrtHeroIndex + 100 - s_followDataTraceStartIndex > 5)
              {
                ChangeStateCustomized(327680, 208);
              }
            }
            else if (s_followDataCrtHeroIndex - s_followDataTraceStartIndex > 5)
            {
              ChangeStateCustomized(327680, 208);
              Follow_FollowHeroTraceData();
            }
          }
          if (Follow_CheckContidionToIdle())
          {
            Follow_StartIdle();
            if (s_crtHero._state == 196608)
            {
              SetAnim(73, 0);
            }
            else
            {
              SetAnim(2, 0);
            }
          }
          break;
        default:
          break;
      }
    }

    if (m_type == s_crtHero.m_type)
    {
      if ((s_heroPhyBottom == 9) && (_subState != 55) && (_subState != 54))
      {
        s_dieTime = System.currentTimeMillis();
        ChangeStateCustomized(65536, 55);
        Game.s_scrBlackType = 1;
      }
      else if (((s_heroPhyTop == 3)
          || ((s_faceWallLeft) && ((GetPhyByTile((m_rect[0] / 32) - 1, m_rect[1] / 32) == 3) || (GetPhyByTile((m_rect[0] / 32) - 1, m_rect[3] / 32) == 3)))
          || ((s_faceWallRight) && ((GetPhyByTile((m_rect[2] / 32) + 1, m_rect[1] / 32) == 3) || (GetPhyByTile((m_rect[2] / 32) + 1, m_rect[3] / 32) == 3))))
          && (!CheckExFlag(128) && !CheckExFlag(256)))
      {
        SendMessage(1, this);
      }
      else if (s_heroPhyBottom == 3)
      {
        SendMessage(5, this);
      }
    }

    if ((m_heroStandOnItem != null) && (!IsRectCrossing(m_rect, m_heroStandOnItem.m_rect)))
    {
      if ((m_py < m_heroStandOnItem.m_py) && (m_px >= m_heroStandOnItem.m_rect[0])
          && (m_px <= m_heroStandOnItem.m_rect[2])
          && ((_state == 65536) || ((_state == 131072) && (_subState == 105))))
      {
        // still standing above the item
      }
      else if ((m_heroStandOnItem.m_type == 27)
          && ((m_heroStandOnItem._subState >= 1022) && (m_heroStandOnItem._subState <= 1025)))
      {
        // keep the item in these states
      }
      else
      {
        m_heroStandOnItem = null;
      }

    }
    if ((m_heroStandOnItem != null) && ((m_px < m_heroStandOnItem.m_rect[0]) || (m_px > m_heroStandOnItem.m_rect[2])))
    {
      m_heroStandOnItem = null;
    }

  }

	private static int s_MCSlowMotionFrame = 0;
    //frames an enemy ignores hits after it was hurt
	private int m_InvincibleFrameCount;

	
	private static int[] m_RectMatrix;
	int m_frameInvicibleCount;
    //当前HP
	
	//被攻击
	private boolean EnemyCheckBeAttacked(Actor attacker) {		
		if (attacker == null) {
			return false;
		}
		if (m_InvincibleFrameCount > 0) {
			return false;
		}
		if (m_blood <= 0) {
			return false;
		}
		if (m_type == 6)//SOLDIER 
		{
			Actor turret = GetActorByID(m_tempParams[7], false);
			if (turret != null && turret._subState == 1007) {
				return false;
			}
		}
		
		
		//英雄发起攻击条件
		boolean canBeAttacked;
		//发起攻击   Asterix攻击
		if ((attacker.IsAsterix()) || (attacker.IsObelix())) 
		{
			switch (attacker.m_animationPlayer.GetAnim()) 
			{
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 143:
			case 144:
			case 145:
				canBeAttacked = true;
				break;
			default:
				if (attacker.CheckExFlag(128))
				{
					canBeAttacked = true;
				} else {
					canBeAttacked = (s_heroPotteryJar != null) && ((s_heroPotteryJar._subState == 1001) || (s_heroPotteryJar._subState == 1004));
				}
			}
		} else//发起攻击  BOAT 攻击
		{
			if (attacker.m_type == 36)//BOAT
			{
				if (s_MCBoat.m_animationPlayer.GetAnim() == 16)
				{
					canBeAttacked = true;
				} else if (attacker.CheckExFlag(128))
				{
					canBeAttacked = true;
				} else {
					canBeAttacked = (s_heroPotteryJar != null) && ((s_heroPotteryJar._subState == 1001) || (s_heroPotteryJar._subState == 1004));
				}
			} else//发起攻击 其它
			{
				canBeAttacked = (s_heroPotteryJar != null) && ((s_heroPotteryJar._subState == 1001) || (s_heroPotteryJar._subState == 1004));
			}
		}
		if (!canBeAttacked) {
			return false;
		}

		boolean bNormalAttack = false;//正常攻击
		boolean bJarAttack = false;//罐子攻击
		boolean bSpecialAttack = false;//加强攻击
		Actor effect = null;

		//连续伤害
		if (((attacker.m_type == 2) || (attacker.m_type == 1) || (attacker.m_type == 36))
				&& (attacker.CheckExFlag(128))
				&& (attacker.m_rect[0] != attacker.m_rect[2]) 
				&& IsRectCrossing(m_rect, attacker.m_rect)) {
			bNormalAttack = true;
			SetFlag(524288);
			m_zOrderDraw = 150;
			ActorLists_UpdateDrawList(this);
		} else
		//Jar攻击
		if ((Game.s_crtLevel == 18) && (s_heroPotteryJar != null) && 
				(IsRectCrossing(m_rect, s_heroPotteryJar.m_rect) || ((m_RectMatrix != null) && IsRectCrossing(m_RectMatrix, s_heroPotteryJar.m_rect)))) {
			bJarAttack = true;
			s_heroPotteryJar.StateMachineChangeState(0, (s_heroPotteryJar._subState == 1001) ? 1002 : 1005, 0);
		} else if (((s_heroPotteryJar != null) && IsRectCrossing(m_rect, s_heroPotteryJar.m_rect))
				&& (((s_heroPotteryJar.m_dir != 2) && (s_heroPotteryJar.m_dir != 3)) || ((s_heroPotteryJar.m_rectTopView[3] >= m_rectTopView[1]) && (s_heroPotteryJar.m_rectTopView[1] <= m_rectTopView[3])))
				&& (((s_heroPotteryJar.m_dir != 0) && (s_heroPotteryJar.m_dir != 1))
				|| ((s_heroPotteryJar.m_px >= m_rectTopView[0]) && (s_heroPotteryJar.m_px <= m_rectTopView[2])))) {
			bJarAttack = true;
			s_heroPotteryJar.StateMachineChangeState(0, (s_heroPotteryJar._subState == 1001) ? 1002 : 1005, 0);
		} else {
			if ((attacker.m_rectAtt[0] != attacker.m_rectAtt[2]) &&
					(IsRectCrossing(m_rect, attacker.m_rectAtt))
					&& (attacker.m_rectAtt[2] - attacker.m_rectAtt[0] > 1)) {
				if ((m_type == 6)
						&& (_subState == 1038)
						&& IsFaceTo(s_crtHero)) {
					return false;
				} else if ((attacker.m_type == 1) && (attacker.m_animationPlayer.GetAnim() == getAnimTopView(143, attacker.m_dir))) {
					bSpecialAttack = true;
				} else if ((m_type == 26) && (_subState >= 1000) && (_subState <= 1001)) {
					StateMachineChangeState(0, 1002, 0);
					return false;
				} else {
					bNormalAttack = true;
				}
				
				if ((attacker.m_type != 36) && (attacker._subState == 2 || attacker._subState == 3)) {
					attacker.SetExFlag(32768);
				}

				if (m_type == 6//Soldier
						|| ((m_type == 34)
						|| (m_type == 43)
						|| (m_type == 46)
						|| (m_type == 55)//Osiris
						|| (m_type == 61)//PIRTA SPEAR TOP VIEW
						|| (m_type == 26)
						|| (m_type == 64)) )  {
					if (attacker._subState == 4) {
						effect = CreateEffect(15 + Engine.Math_Rand(0, 2), (attacker.m_rectAtt[0] + attacker.m_rectAtt[2]) >> 1, (attacker.m_rectAtt[1] + attacker.m_rectAtt[3]) >> 1);
					} else {
						effect = CreateEffect(14, (attacker.m_rectAtt[0] + attacker.m_rectAtt[2]) >> 1, (attacker.m_rectAtt[1] + attacker.m_rectAtt[3]) >> 1);
					}
					effect.m_zOrderDraw = attacker.m_zOrderDraw;
					if (m_type == 64) {
						effect.m_zOrderDraw = 102;
					}
					ActorLists_UpdateDrawList(effect);	
					if (attacker.m_type == 36) {//BOAT
						s_MCSlowMotionFrame = 6;
					} else {
						s_MCSlowMotionFrame = 4;
					}	
				}
				Game.PlaySound(8);
			}
		}
		if (!bNormalAttack && !bJarAttack && !bSpecialAttack) {
			return false;
		}

		StopMove();

		if (attacker.CheckExFlag(128)
				|| ((m_type == 6) && (m_params[11] == 2))//Soldier
				|| (m_type == 43)
				|| (m_type == 41) 
				|| (m_type == 50)
				) {
			m_blood = 0;
		} else 
		if (bSpecialAttack) {
			m_blood -= ENEMY_HURT[Game.s_difficulty] * 3;
		} else if (bJarAttack) {
			m_blood -= ENEMY_HURT[Game.s_difficulty] << 1;
		} else {
			m_blood -= ENEMY_HURT[Game.s_difficulty];
		}

		boolean bStrongHit = bSpecialAttack || bJarAttack;

		//无敌时间
		if (m_blood > 0) {
			m_InvincibleFrameCount = 6;//敌人受到伤害后的 无敌时间
			if (m_type == 6)//Soldier
			{
				if (IsTopView()) {
					if ((attacker.m_animationPlayer.GetAnim() == attacker.getAnimTopView(43, attacker.m_dir))
							|| bStrongHit) {
						if (m_params[11] != -1) {
							ChangeStateCustomized(393216, 1033);
							m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
							setAnimTopView(23, m_dir, 2);
							setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
						} else {
							m_blood += ENEMY_HURT[Game.s_difficulty] << 1;
						}
					} else {
						ChangeStateCustomized(393216, 1005);
						setAnimTopView(9, m_dir, 2);
					}
				}else if (attacker.m_animationPlayer.GetAnim() == 40)
				{
					StateMachineChangeState(0, 1006, 0);
				} else {
					StateMachineChangeState(0, 1005, 0);
				}
			} else if (m_type == 61)//PIRTA SPEAR TOP VIEW
			{
				if ((attacker.m_animationPlayer.GetAnim() == attacker.getAnimTopView(43, attacker.m_dir))
						|| bStrongHit) {
					ChangeStateCustomized(393216, 1033);
					m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
					setAnimTopView(40, m_dir, 2);
					setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
				} else {
					ChangeStateCustomized(393216, 1005);
					setAnimTopView(9, m_dir, 2);
				}
			} else if (m_type == 34)
			{
				StateMachineChangeState(0, 1020, 0);
			} else if (m_type == 55)//Osiris
			{
				ChangeStateCustomized(393216, 1004);
				setAnimTopView(9, m_dir, 2);
			} else if (m_type == 26)//触网
			{
				if (bStrongHit) {
					m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
					StateMachineChangeState(0, 1031, 0);
					m_timer = 3000L;
					setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
				} else {
					StateMachineChangeState(0, 1006, 0);
				}
			} else if (m_type == 59)//Doggy
			{
				StateMachineChangeState(0, 1003, 0);
			} else if (m_type == 64)
			{
				ChangeStateCustomized(0, 1005);
				m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
				setAnimTopView(20, m_dir, 2);
			} else if (m_type == 62) //Getafix Dog
			{
				StateMachineChangeState(0, 1005, 0);
			} 
			else {
				StateMachineChangeState(0, 3000, 0);
			}
		} else {
			if (m_type == 6) //Soldier
			{
				if (IsTopView()) {
					if (_subState == 1016) {
						ChangeStateCustomized(393216, 1017);
						SetAnim(85, 2);
					} else {
						m_scale = 100;
						m_zOrderDraw = 102;
						m_frameCount = 0;
						ChangeStateCustomized(393216, 1007);
						m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
						setAnimTopView(23, m_dir, 2);
						setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
					}
				} else if (_subState == 1016) {
					StateMachineChangeState(0, 1017, 0);
				} else {
					StateMachineChangeState(0, 1007, 0);
				}
			} else if (m_type == 61)//PIRTA SPEAR TOP VIEW
			{
				m_scale = 100;
				m_zOrderDraw = 102;
				m_frameCount = 0;
				ChangeStateCustomized(393216, 1007);
				m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
				setAnimTopView(40, m_dir, 2);
				setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
			} else if (m_type == 8)//TYPE_FLOWER    花
			{
				if (IsTopView() && (attacker.m_dir != 0) && (attacker.m_dir != 1) || !IsTopView()) {
					SetFlipX(s_crtHero.CheckFlag(1));
				}

				if (_subState == 1009) {
					StateMachineChangeState(0, 1010, 0);
				} else {
					StateMachineChangeState(0, 1007, 0);
				}
			} else if (m_type == 34)
			{
				StateMachineChangeState(0, 1022, 0);
			} else if (m_type == 43)//ENEMYTYPE_WULF
			{
				if (_subState == 1011) {
					StateMachineChangeState(0, 1012, 0);
				} else {
					StateMachineChangeState(0, 1002, 0);
				}
			} else if ((m_type == 31) //Submarine
					&& (_subState == 1001)) {
				StateMachineChangeState(0, 1002, 0);
			} else if (m_type == 46) //敌人Roman 大鸟
			{
				if (attacker.CheckExFlag(128)) {
					m_scale = 100;
					m_zOrderDraw = 151;
					StateMachineChangeState(0, 1016, 0);
				} else {
					StateMachineChangeState(0, 1003, 0);
				}
			} else if (m_type == 50) {
				StateMachineChangeState(0,
                (_subState == 1004) || (_subState == 1003) ? 1005 : 1002, 0);
			}
			else if (m_type == 55)//Osiris
			{
				ChangeStateCustomized(393216, 1005);
				setAnimTopView(12, m_dir, 2);
			} 
			else if (m_type == 26)//触网
			{
				if (CheckFlag(4)) {
					m_scale = 100;
					m_zOrderDraw = 102;
					m_frameCount = 0;
					ChangeStateCustomized(393216, 1007);
					m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
					setAnimTopView(23, m_dir, 2);
					setSpeedTopView(ENEMY_SOLDIER_HIT_FLY_SPD, m_dir);
				}else{
					StateMachineChangeState(0, 1007, 0);
				}
			} else if (m_type == 59)//Doggy
			{
				StateMachineChangeState(0, 1005, 0);
			} else if (m_type == 62) //Getafix Dog
			{
				StateMachineChangeState(0, 1007, 0);
			} else if (m_type == 64)
			{
				StateMachineChangeState(0, 1006, 0);
			} 
			else {
				StateMachineChangeState(0, 3001, 0);
			}
			attacker.ClearExFlag(32768);
			if (effect != null) {
				effect.SetAnim(15 + Engine.Math_Rand(0, 2), 2);
			}

			if (m_type == 6//Soldier
					|| m_type == 61 //PIRTA SPEAR
					|| m_type == 34
					|| m_type == 26 //触网
					|| m_type == 59)//Doggy
			{
				Game.PlaySound(14);
			}
		}

		return true;
	}

	private boolean enemyDoAttackAI(Actor target) {
		if (target == null || Game.m_bisCheat || (target._subState == 54) || (Game.IsSpeedLevel() && target._state == 131072)) {
			return false;
		}

		
		boolean attack;
		if ((m_type == 0)  //炮弹
          || ((m_type == 31) //Submarine
               && (target.m_px > m_rect[0])
               && (target.m_px < m_rect[2])
               && (target.m_py < (m_rect[1] + m_rect[3]) >> 1 ))
         && ((target._state == 65536) 
               || ((target._state == 131072) && (target._subState >= 102)))) {
			attack = IsRectCrossing( target.m_rect, m_rect)
			    && (!target.CheckExFlag(128)) 
			    && (!target.CheckExFlag(256));
			if (!attack) {
				return false;
			}
			target.SendMessage(5, this); 
		}else{
			if (m_type == 23 
	          || m_type == 37 
	          || m_type == 39){
				attack = IsRectCrossing( target.m_rect, m_rect)
		         && (!target.CheckExFlag(128))
		         && (!target.CheckExFlag(256));
				if (!attack) {
					return false;
				}
				target.SendMessage(1, this);
			}else{
				if (m_type == 53) //NPC
				{
					attack = IsRectCrossing( target.m_rectTopView, m_rect) && !target.CheckExFlag(128) && !target.CheckExFlag(256);
					if (!attack) {
						return false;
					}
					target.SendMessage(1, this);
				}else{
					if ((m_rectAtt[0] == m_rectAtt[2]) || !IsRectCrossing( target.m_rect, m_rectAtt)) {
						return false;
					}
					if ((m_type == 6)//Soldier
							&& ((_subState == 1022) || (_subState == 1026))) {
						StateMachineGotoNextState(-1, 0);
					}
					attack = !target.CheckExFlag(128) && !target.CheckExFlag(256);
					if (!attack) {
						return false;
					}
					boolean can_attack ;
					if ((m_type == 42) || (m_type == 51)) 
					{
						can_attack = IsRectCrossing( target.m_rectTopView, m_rectAtt) || !IsTopView();
						if (!can_attack) {
							return false;
						}
					}
					target.SendMessage(1, this);	
				}
			}
		}
		return true;
	}
	
	private boolean canBeAttacked(){
		switch (m_type) 
		{
		case 1:
		case 2:
		case 36:
			if (CheckExFlag(128)
					|| CheckExFlag(256)
					|| (m_animationPlayer.GetAnim() == 46)
					|| (m_animationPlayer.GetAnim() == 47)
					|| (m_animationPlayer.GetAnim() == 48)
					|| (m_animationPlayer.GetAnim() == 51)) {
				return false;
			}
			break;
		}
		return true;
	}
	
	private void SendMessage(int event, Actor sender){
		
		switch(event){
		case 0:
			s_asterix.SetExFlag(2);
			s_obelix.StateMachineChangeState(0x10000, 4, 0);
			return;
			
		case 1: //被攻击，传过来的参数sender表示攻击方  英雄受伤
			if(canBeAttacked() == false)	{
				return;
			}
			s_heroHP -= Game.s_difficulty + 1;

			if ((sender.m_type == 63) && sender.CheckExFlag(4)) 
			{
				s_heroHP--;
			}

			if (s_heroHP < 0) {
				s_heroHP = 0;
			}
			int	heroHurtState = (CheckExFlag(65536)) ? 29 : 5;
			if (CheckFlag(4)) {
				ChangeStateCustomized(393216, heroHurtState);
				m_dir = getDirFromXY(sender.m_x - s_crtHero.m_x, sender.m_y - s_crtHero.m_y);
				setSpeedTopView(-HERO_HURT_V_TOP_VIEW, m_dir);
			}
			else if (_state == 0x30000) {
				StateMachineChangeState(0x30000, heroHurtState, 0);
			} else {
				if (_state == 0x20000) {
					StateMachineChangeState(0x20000, heroHurtState, 0);
				} else {
					StateMachineChangeState(0x10000, heroHurtState, 0);
				}
				setFlipSideView(sender);
				if (!CheckFlag(1)) {
					SetVX(-Engine.Math_Abs(m_vx));
				}else{
					SetVX(Engine.Math_Abs(m_vx));
				}
			}
			SetExFlag(256);
			m_frameInvicibleCount = ASTERIX_HURT_INVICIBLE_MAX_TIME;//invincible time after being hit
			
			if (m_type == 2) {
				Game.PlaySound(9);
			} else {
				Game.PlaySound(10);
			}
			break;
			
		case 4: //invincibility
			if (Game.IsSpeedLevel() == false) {
				if (CheckFlag(4)) {
					StopMove();
					ChangeStateCustomized(393216, 8);
					SetAnim(35, 2);
				} else {
					StateMachineChangeState(0x10000, 8, 0);
				}
			} else {
				StateMachineChangeState(0x10000, 214, 0);
			}
			m_frameInvicibleCount = sender.m_params[7] * FPS_AI;
			m_frameInvicibleCount = (Game.s_heroInvicibleLen = m_frameInvicibleCount);
			if ((Game.s_heroInvicibleLen == 0) 
					|| (Game.IsSpeedLevel())) {
				m_frameInvicibleCount = (Game.s_heroInvicibleLen  = ASTERIX_INVICIBLE_MAX_TIME_MCBOAT);
			}
			SetExFlag(128);
			ClearExFlag(256);
			m_frameCount = 0;
			break;
			
		case 5:
			if (canBeAttacked() == false){
				return;
			}
			s_heroHP -= Game.s_difficulty + 1;
			if (s_heroHP < 0) {
				s_heroHP = 0;
			}
			StateMachineChangeState(0x20000, 110, 0);
			
			if(sender.m_type == 0){
				SetVY(HERO_HURT_BOUNCE_BE_FIRED_VY);
			}else{
				SetVY(HERO_HURT_BOUNCE_HURT_VY);
			}
			SetExFlag(256);

			m_frameInvicibleCount = ASTERIX_HURT_INVICIBLE_MAX_TIME;//invincible time after being hit
			if (m_type == 2) {
				Game.PlaySound(9);
			}
			break;
			
		default:
			break;
		}
	}
	
	private void UpdateMoveWithWayPointSimple(boolean toWayPoint) {
		Actor wayPoint = null;
		int wpID = -1;
		int endAnim = -1;
		if (m_type == 41) {
			wpID = m_params[13];
			endAnim = m_animationPlayer.GetAnim();
		}

		wayPoint = GetActorByID(wpID, false);
		if (wayPoint == null) {
			return;
		}
		int moveSpeed = Engine.Math_IntToFixedPoint(wayPoint.m_params[8]);
		if (moveSpeed <= 0) {
			moveSpeed = ENEMY_SOLDIER_TOPVIEW_SPEED;
		}

		if (toWayPoint) {
			if (approachTopView( wayPoint.m_x, wayPoint.m_y, moveSpeed, 
					Engine.Math_FixedPoint_Multiply(moveSpeed,Game.s_velocityRate), endAnim, wayPoint)) {
				return;
			}
		} else {
			approachTopView( m_tempParams[4], m_tempParams[5], moveSpeed, Engine.Math_FixedPoint_Multiply(moveSpeed, Game.s_velocityRate), endAnim, wayPoint);
		}
	}
	
	private void UpdateMoveWithWayPoint() {
		Actor wayPoint = null;
		int moveSpeed = 0;
		int wpID = -1;
		int endAnim = 3;
		int animID = 0;
		if (m_type == 6) {
			wpID = m_params[12];
		} else if (m_type == 27) {
			wpID = m_params[10];
			endAnim = 11 + (_subState - 1016);
			animID = endAnim;
		} else if (m_type == 51) {
			wpID = m_params[7];
			endAnim = m_animationPlayer.GetAnim();
			animID = endAnim;
		} else if (m_type == 41) {
			wpID = m_params[13];
			endAnim = m_animationPlayer.GetAnim();
			animID = endAnim;
		} else if (m_type == 29) {
			wpID = m_params[7];
			endAnim = m_animationPlayer.GetAnim();
			animID = endAnim;
		} else if (m_type == 61) {
			wpID = m_params[15];
			endAnim = m_animationPlayer.GetAnim();
			animID = endAnim;
		}

		if (wpID <= 0) {
			return;
		}
		wayPoint = GetActorByID(wpID, false);
		if (wayPoint == null) {
			return;
		}
		if ((Game.IsSpeedLevel())) {
			wayPoint.SetFlag(1048576);
		}
		moveSpeed = Engine.Math_IntToFixedPoint(wayPoint.m_params[8]);
		if (moveSpeed <= 0) {
			moveSpeed = ENEMY_SOLDIER_TOPVIEW_SPEED;
		}

		if (m_tempParams[3] == 0) {
			if ((Game.IsSpeedLevel())) {
				endAnim = -1;
			}
			if (approachTopView( wayPoint.m_x, wayPoint.m_y, moveSpeed, Engine.Math_FixedPoint_Multiply(moveSpeed, Game.s_velocityRate),
					endAnim, wayPoint)) {
				SetAnim(animID, 0);
				m_timer = wayPoint.m_params[7];
				m_tempParams[3] = 1;
				return;
			}
		} else if (m_tempParams[3] == 1) {
			m_timer -= Engine.s_game_frameDT;

			if (m_timer <= 0L) {
				wpID = wayPoint.m_params[6];
				wayPoint = GetActorByID(wpID, false);
				if (wayPoint != null) {
					m_tempParams[3] = 0;
				}
				if ((Game.IsSpeedLevel()) && (wayPoint != null)) {
					wayPoint.SetFlag(1048576);
				}
				if (m_type == 6) {
					m_params[12] = ((short) wpID);
				} else if (m_type == 27) {
					m_params[10] = ((short) wpID);
				} else if (m_type == 51) {
					m_params[7] = ((short) wpID);
				} else if (m_type == 56) {
					m_params[10] = ((short) wpID);
				} else if (m_type == 41) {
					m_params[13] = ((short) wpID);
				} else if (m_type == 29) {
					m_params[7] = ((short) wpID);
				} else if (m_type == 61) {
					m_params[15] = ((short) wpID);
				}
			}
		}
	}

    private static Actor    s_objEscapeWayPoint;

    private static int[]    Crash_Dir                          = { 4, 0, 5, 2, -1, 3, 6, 1, 7 };

    private static int      s_heroPhyLeft;
    private static int      s_heroPhyRight;

    private void updateSoldier()
    {
        if(CheckFlag(4) != IsTopView())
        {
            if(_subState != 1022)
            {
                StopMove();
            }
            return;
        }
        
        if(IsTopView() && _state == 393216)
        {
            if(m_type != 26 && m_params[11] != 0)
            {
                if(m_params[11] == 1)
                {
                    // spear thrower
                    switch(_subState)
                    {
                        case 1000:
                            if(IsTimeOverDT())
                            {
                                m_timer = 0;
                                ChangeStateCustomized(393216, 1004);
                                setAnimTopView(35, m_dir, 2);
                            }
                            break;
                        case 1004:
                            if(m_rectAtt[0] != m_rectAtt[2] && m_linkActor == null)
                            {
                                Actor spear = CreateDynamicActor(21, 74, m_rectAtt[0], m_rectAtt[1], 0, 0, 0);
                                spear.SetFlipX(CheckFlag(1));
                                spear.m_dir = m_dir;
                                spear.ChangeStateCustomized(393216, 1000);
                                spear.setAnimTopView(74, spear.m_dir, 0);
                                spear.setSpeedTopView(SPEARS_FLY_VX, m_dir);
                            }
                            if(IsAnimOver())
                            {
                                m_linkActor = null;
                                ChangeStateCustomized(393216, 1000);
                                setAnimTopView(0, m_dir, 2);
                                m_timer = 2000;
                            }
                            break;
                        default:
                            break;
                    }
                }
                else if(m_params[11] == -1)
                {
                    // soldier of the final boss matrix
                    switch(_subState)
                    {
                        case 1043:
                        case 1044:
                            if(_subState == 1044 && (IsRectCrossing(s_crtHero.m_rectTopView, m_rectTopView)
                                    || m_RectMatrix != null && IsRectCrossing(s_crtHero.m_rectTopView, m_RectMatrix))
                                    && !s_crtHero.CheckExFlag(128) && !s_crtHero.CheckExFlag(256))
                            {
                                s_crtHero.SendMessage(1, this);
                                return;
                            }
                            if(EnemyCheckBeAttacked(s_heroPotteryJar))
                            {
                                Actor boss = s_objFinalBoss;
                                if(boss != null)
                                {
                                    short rows = boss.m_params[8];
                                    short cols = boss.m_params[9];
                                    // scatter the whole matrix
                                    for(int i = 0; i < rows; i++)
                                    {
                                        for(int j = 0; j < cols; j++)
                                        {
                                            Actor soldier = s_objMatrix[i * rows + j];
                                            if(soldier != null)
                                            {
                                                soldier.ChangeStateCustomized(393216, 1045);
                                                soldier.m_dir = Engine.Math_Rand(0, 3);
                                                soldier.setAnimTopView(23, soldier.m_dir, 2);
                                                soldier.setSpeedTopView(MATRIX_SOLDIER_HIT_FLY_SPD
                                                        - Engine.Math_Rand(MATRIX_SOLDIER_HIT_FLY_SPD_MIN, MATRIX_SOLDIER_HIT_FLY_SPD_MAX),
                                                        Crash_Dir[i * rows + j]);
                                            }
                                        }
                                    }
                                    boss.StateMachineChangeState(0, 1002, 0);
                                    boss.setAnimTopView(30, boss.m_dir, 2);
                                    boss.m_params[11] = -1;
                                    boss.m_linkActor = null;
                                    s_objEscapeWayPoint = null;
                                    boss.m_timer = 8000;
                                }
                                return;
                            }
                            break;
                        case 1045:
                            if(IsAnimOver())
                            {
                                StopMove();
                                ChangeStateCustomized(393216, 1046);
                                setAnimTopView(56, m_dir, 0);
                            }
                            break;
                        default:
                            break;
                    }
                    return;
                }
            }
            else
            {
                CheckEnvironmentTopView();
                switch(_subState)
                {
                    case 1000:
                    {
                        StopMove();
                        
                        int dx = s_crtHero.m_x - m_x;
                        int dy = s_crtHero.m_y - m_y;
                        
                        m_dir = getDirFromXY(dx, dy);
                        
                        if(CheckExFlag(512))
                        {
                            if(m_blood <= ENEMY_HURT[Game.s_difficulty])
                            {
                                m_timer = 0;
                            }
                        }
                        if(IsTimeOverDT())
                        {
                            ChangeStateCustomized(393216, 1001);
                            dealWithEnemyIdleTopView();
                        }
                        break;
                    }
                    case 1001:
                        dealWithEnemyWalkTopView();
                        break;
                    case 1002:
                        StopMove();
                        if(IsAnimOver())
                        {
                            ChangeStateCustomized(393216, 1000);
                            
                            int dx = s_crtHero.m_x - m_x;
                            int dy = s_crtHero.m_y - m_y;
                            
                            m_dir = getDirFromXY(dx, dy);
                            
                            if(m_type == 61)
                            {
                                setAnimTopView(3, m_dir, 0);
                                m_timer = Engine.Math_Rand(500, 1000);
                            }
                            else
                            {
                                setAnimTopView(3, m_dir, 0);
                                m_timer = Engine.Math_Rand(500, 1000);
                            }
                        }
                        break;
                    case 1003:
                    {
                        StopMove();
                        
                        enemyDoAttackAI(s_crtHero);
                        if(IsAnimOver())
                        {
                            ChangeStateCustomized(393216, 1000);
                            
                            int dx = s_crtHero.m_x - m_x;
                            int dy = s_crtHero.m_y - m_y;
                            
                            m_dir = getDirFromXY(dx, dy);
                            
                            if(m_type == 61)
                            {
                                setAnimTopView(0, m_dir, 0);
                                
                                if(CheckExFlag(512))
                                { 
                                    m_timer = Engine.Math_Rand(500, 1000);
                                }
                                else
                                {
                                    m_timer = Engine.Math_Rand(1000, 1500);
                                }
                            }
                            else if(m_type == 6)
                            {
                                setAnimTopView(0, m_dir, 0);
                                
                                if(CheckExFlag(512))
                                {
                                    m_timer = Engine.Math_Rand(500, 1000);
                                }
                                else
                                {
                                    m_timer = Engine.Math_Rand(1000, 1500);
                                }
                            }
                            else if(m_type == 26)
                            {
                                setAnimTopView(2, m_dir, 0);
                                
                                if(CheckExFlag(512))
                                {
                                    m_timer = Engine.Math_Rand(500, 1000);
                                }
                                else
                                {
                                    m_timer = Engine.Math_Rand(1000, 1500);
                                }
                            }
                            SetExFlag(16);
                        }
                        break;
                    }
                    case 1028:
                        
                        if(IsAnimOver())
                        {
                            int nextState = Engine.Math_Rand(0, 100) < 50 ? 1029 : 1030;
                            ChangeStateCustomized(393216, nextState);
                            
                            SetAnim(nextState == 1029 ? 114 : 115, 2);
                            m_zOrderDraw = 98;
                            ActorLists_UpdateDrawList(this);
                            break;
                        }
                        else
                        {
                            break;
                        }
                        
                    case 1029:
                    case 1030:
                        
                        if(IsAnimOver())
                        {
                            ChangeStateCustomized(393216, 1002);
                            
                            m_dir = getDirFromXY(Engine.Math_IntToFixedPoint(m_params[2]) - m_x,
                                    Engine.Math_IntToFixedPoint(m_params[3]) - m_y);
                            
                            setAnimTopView(32, m_dir, 0);
                            SetExFlag(512);
                            break;
                        }
                        else
                        {
                            break;
                        }
                        
                    case 1031:
                    case 1032:
                    case 1033:
                        
                        
                        switch(_subState)
                        {
                            case 1031:
                                this.StopMove();
                                if(this.IsAnimOver())
                                {
                                    this.ChangeStateCustomized(393216, 1032);
                                    
                                    if(this.m_type == 61)
                                    {
                                        this.setAnimTopView(26, this.m_dir, 2);
                                    }
                                    else if(this.m_type == 6)
                                    {
                                        this.setAnimTopView(120, this.m_dir, 2);
                                    }
                                    else if(this.m_type == 26)
                                    {
                                        this.setAnimTopView(32, this.m_dir, 2);
                                    }
                                }
                                break;
                            case 1032:
                                this.StopMove();
                                if(this.IsAnimOver())
                                {
                                    this.ChangeStateCustomized(393216, 1000);
                                    
                                    if(this.m_type == 61)
                                    {
                                        this.setAnimTopView(0, this.m_dir, 0);
                                        if(this.CheckExFlag(512))
                                        {
                                            this.m_timer = Engine.Math_Rand(500, 1000);
                                        }
                                        else
                                        {
                                            this.m_timer = Engine.Math_Rand(1000, 1500);
                                        }
                                    }
                                    else if(this.m_type == 6)
                                    {
                                        this.setAnimTopView(0, this.m_dir, 0);
                                        if(this.CheckExFlag(512))
                                        {
                                            this.m_timer = Engine.Math_Rand(500, 1000);
                                        }
                                        else
                                        {
                                            this.m_timer = Engine.Math_Rand(1000, 1500);
                                        }
                                    }
                                    else if(this.m_type == 26)
                                    {
                                        this.setAnimTopView(2, this.m_dir, 0);
                                        if(this.CheckExFlag(512))
                                        {
                                            this.m_timer = Engine.Math_Rand(500, 1000);
                                        }
                                        else
                                        {
                                            this.m_timer = Engine.Math_Rand(1000, 1500);
                                        }
                                    }
                                }
                                break;
                            case 1033:
                                
                                this.dealWithEnemyFlyCollisionDoor();
                                if(this.IsAnimOver())
                                {
                                    this.ChangeStateCustomized(393216, 1031);
                                    
                                    if(this.m_type == 61)
                                    {
                                        this.setAnimTopView(43, this.m_dir, 2);
                                    }
                                    else
                                    {
                                        this.setAnimTopView(117, this.m_dir, 2);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                
                if(_subState == 1000 || _subState == 1001)
                {
                    if(CheckObjectInSight(s_crtHero) && !CheckExFlag(512))
                    {
                        if(m_type != 26)
                        {
                            ChangeStateCustomized(393216, 1002);
                            int dx = s_crtHero.m_x  - m_x;
                            int dy = s_crtHero.m_y - m_y;
                            
                            m_dir = getDirFromXY(dx, dy);
                            
                            if(m_type == 61)
                            {
                                setAnimTopView(37, m_dir, 2);
                            }
                            else
                            {
                                setAnimTopView(32, m_dir, 2);
                            }
                        }
                        SetExFlag(512);
                    }
                    else if(!CheckObjectInSight(s_crtHero) && CheckExFlag(512))
                    {
                        ChangeStateCustomized(393216, 1000);
                        ClearExFlag(512);
                        
                        if(m_type == 61)
                        {
                            setAnimTopView(0, m_dir, 0);
                            m_timer = Engine.Math_Rand(1000, 1500);
                        }
                        else if(m_type == 6)
                        {
                            setAnimTopView(0, m_dir, 0);
                            m_timer = Engine.Math_Rand(1000, 1500);
                        }
                        else if(m_type == 26)
                        {
                            setAnimTopView(2, m_dir, 0);
                            m_timer = Engine.Math_Rand(1000, 1500);
                        }
                    }
                }
            }
            
            switch(_subState)
            {
                case 1005:
                    
                    setSpeedTopView(ENEMY_SOLDIER_HURT_VX, m_dir);
                    
                    if(IsAnimOver())
                    {
                        ChangeStateCustomized(393216, 1000);
                        setAnimTopView(0, m_dir, 2);
                        m_timer = 2000;
                        StopMove();
                    }
                    break;
                case 1007:
                
                    // grow for a few frames, then shrink back
                    if(m_frameCount++ < 8)
                    {
                        m_scale = m_scale + 25;
                    }
                    else
                    {
                        m_scale = m_scale - 25;
                        if(m_scale <= 100)
                        {
                            m_zOrderDraw = 98;
                            ActorLists_UpdateDrawList(this);
                        }
                    }
                    
                    if(m_scale < 100)
                    {
                        m_scale = 100;
                    }
                    
                    if(m_vy != 0)
                    {
                        Actor other = s_rootAI;
                        while(other != null)
                        {
                            if(other.CheckFlag(4096) && other.m_type == 41
                                    && (other.m_params[10] == 3 || other.m_params[10] == 8
                                    || other.m_params[10] == 11 || other.m_params[10] == 14 || other.m_params[10] == 15)
                                    && IsRectCrossing(other.m_rect, m_rectTopView)
                                    && (getDirFromXY(other.m_x - m_x, other.m_y - m_y) == 0 && m_vy < 0
                                    || getDirFromXY(other.m_x - m_x, other.m_y - m_y) == 1 && m_vy > 0))
                            {
                                StopMove();
                                break;
                            }
                            
                            other = other.m_nextAI;
                        }
                    }
                    
                    if(IsAnimOver())
                    {
                        StopMove();
                        m_scale = 0;
                        m_zOrderDraw = 98;
                        
                        if(m_type == 61)
                        {
                            ChangeStateCustomized(393216, 1008);
                        
                            setAnimTopView(15, m_dir, 2);
                        
                            break;
                        }
                        else
                        {
                            if(m_type == 6)
                            {
                                ChangeStateCustomized(393216, 1008);
                                setAnimTopView(18, m_dir, 2);
                                break;
                            }
                            if(m_type == 26)
                            {
                                ChangeStateCustomized(393216, 1008);
                                setAnimTopView(26, m_dir, 2);
                            }
                        }
                        
                    }
                    break;
                case 1008:
                    if(IsAnimOver())
                    {
                        this.Remove(true);
                    }
                    break;
                default:
                    break;
            }
            
            if(m_type != 26)
            {
                EnemyCheckBeAttacked(s_crtHero);
                
                if(_subState != 1007 && _subState != 1008 && _subState != 1016 && _subState != 1017 && _subState != 1005 && _subState != 1006)
                {
                    CheckBlockHero(s_crtHero);
                }
            }
            return;
        }
        
        if(m_params[11] != 0 && m_params[11] != 1 && m_params[11] != 7 && m_params[11] != 8)
        {
            if(m_params[11] == 2)
            {
                // jar dropper
                int distX = Math.abs(s_crtHero.m_px - m_px);
                int distY = Math.abs(s_crtHero.m_py - m_py);
                    
                switch(_subState)
                {
                    case 1011:
                        
                        if(s_crtHero.m_px > m_px)
                        {
                            SetFlipX(false);
                        }
                        else if(s_crtHero.m_px < m_px)
                        {
                            SetFlipX(true);
                        }
                        
                        if(distX <= 110 && (distY < 32 || s_crtHero.m_py < m_py))
                        {
                            StateMachineChangeState(0, 1014, 0);
                            return;
                        }
                        if(IsTimeOverDT() && s_crtHero.m_py > m_py)
                        {
                            if(m_linkActor == null)
                            {
                                StateMachineChangeState(0, 1012, 0);
                            }
                        }
                        break;
                    case 1012:
                    case 1013:
                        
                        if(m_rectAtt[0] != m_rectAtt[2])
                        {
                            if(m_linkActor == null)
                            {
                                m_linkActor = CreateDynamicActor(6, 84, m_rectAtt[0], m_rectAtt[1], 0, 0, 15);
                                m_linkActor.m_params[11] = 2;
                                m_linkActor.StateMachineChangeState(0, 1016, 0);
                                m_linkActor.SetFlipX(CheckFlag(1));
                                if(_subState == 1013)
                                {
                                    int jarVX = Engine.Math_Rand(ENEMY_SOLDIER_DROP_JAR_MIN_VX, ENEMY_SOLDIER_DROP_JAR_MAX_VX);
                                    
                                    m_linkActor.SetVX(CheckFlag(1) ? -jarVX : jarVX);
                                    
                                    m_linkActor.m_animationPlayer.SetAnim(99, 1);
                                }
                                // find the first ground tile below the jar
                                int groundTileY;
                                for(groundTileY = m_linkActor.m_py / 32; GetPhyByTile(m_linkActor.m_px / 32, groundTileY) != 2; groundTileY++);
                                m_linkActor.m_linkActor = CreateDynamicActor(23, 11, m_linkActor.m_px, groundTileY << 5, 0, 0, 0);
                            }
                        }
                        
                        if(IsAnimOver())
                        {
                            m_linkActor =  null;
                        }
                        break;
                    case 1014:
                        
                        if(s_crtHero.m_px > m_px)
                        {
                            SetFlipX(false);
                        }
                        else if(s_crtHero.m_px < m_px)
                        {
                            SetFlipX(true);
                        }
                        
                        if(distX > 110 || (distY > 32 && s_crtHero.m_py > m_py))
                        {
                            if(m_animationPlayer.GetFrame() >= m_animationPlayer.GetNbFrame() - 1)
                            {
                                StateMachineGotoNextState(-1, 0);
                            }
                        }
                        break;
                    case 1016:
                        m_vy = Math.abs(m_vy) > ENEMY_SOLDIER_DROP_JAR_MAX_VY ? m_vy : AddAndLimitVelocity(m_vy, ENEMY_SOLDIER_DROP_JAR_AY, ENEMY_SOLDIER_DROP_JAR_MAX_VY, false);
                        
                        if(m_vx != 0)
                        {
                            m_vx = reduceAndLimitVelocityx(m_vx, ENEMY_SOLDIER_DROP_JAR_AX, 0, CheckFlag(1));
                        }
                        
                        if(!enemyDoAttackAI(s_crtHero)
                                && (GetPhyByTile(m_px / 32, (m_py + Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(m_vy, Game.s_velocityRate) >> 1)) / 32) < 1
                                || GetPhyByTile(m_px / 32, (m_py + Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(m_vy, Game.s_velocityRate) >> 1)) / 32) == 1))
                        {
                            break;
                        }
                        
                        StateMachineGotoNextState(-1, 0);
                        break;
                    case 1019:
                        
                        enemyDoAttackAI(s_crtHero);
                        if(IsTimeOverDT())
                        {
                            StateMachineGotoNextState(-1, 0);
                        }
                        break;
                    default:
                        break;
                }
                
                if(_subState != 1011 && _subState != 1019)
                {
                    m_timer = 3000;
                }
                
                EnemyCheckBeAttacked(s_crtHero);
            }
            else
            {
                if(m_params[11] == 4)
                {
                    // knife thrower
                    switch(_subState)
                    {
                        case 1005:
                        case 1006:
                            
                            if(IsAnimOver())
                            {
                                StateMachineChangeState(0, 1020, 0);
                            }
                            EnemyCheckBeAttacked(s_crtHero);
                            break;
                        case 1020:
                            
                            GetRect();
                            if(m_rectAtt[0] != m_rectAtt[2] && m_linkActor == null)
                            {
                                m_linkActor = CreateDynamicActor(6, 95, m_rectAtt[0], m_rectAtt[1], 0, 0, 15);
                                m_linkActor.m_params[11] = 4;
                                m_linkActor.SetFlipX(CheckFlag(1));
                                m_linkActor.StateMachineChangeState(0, 1022, 0);
                                m_linkActor.m_scrRange = 2;
                            }
                            if(m_animationPlayer.GetFrame() == 0)
                            {
                                m_linkActor =  null;
                            }
                            
                            EnemyCheckBeAttacked(s_crtHero);
                            break;
                        case 1022:
                            
                            CheckEnvironment(true);
                            dealWithV();
                            
                            if(enemyDoAttackAI(s_crtHero))
                            {
                                return;
                            }
                            
                            if(CheckWall())
                            {
                                StateMachineGotoNextState(-1, 0);
                                return;
                            }
                            
                            if(!CheckFlag(4096))
                            {
                                this.Remove(true);
                            }
                            
                            if(!CheckLand())
                            {
                                StateMachineChangeState(0, 1026, 0);
                            }
                            break;
                        case 1026:
                            
                            if(enemyDoAttackAI(s_crtHero))
                            {
                                return;
                            }
                            
                            if(GetPhyByTile(m_px / 32, m_py / 32) >= 1)
                            {
                                StateMachineGotoNextState(-1, 0);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        else
        {
            CheckEnvironment(true);
            switch(_subState)
            {
                case 1000:
                    if(m_params[11] == 1 || m_params[11] == 8)
                    {
                        if(CheckExFlag(512))
                        {
                            if(s_crtHero.m_x <= m_x)
                            {
                                SetFlipX(true);
                            }
                            else
                            {
                                SetFlipX(false);
                            }
                            if(IsTimeOverDT())
                            {
                                if(m_params[11] == 8)
                                {
                                    StateMachineChangeState(0, 1042, 0);
                                }
                                else
                                {
                                    if(CheckExFlag(1) && CheckPlayerPos(s_crtHero) != 4)
                                    {
                                        StateMachineChangeState(0, 1004, 0);
                                        break;
                                    }
                                    StateMachineChangeState(0, 1003, 0);
                                }
                            }
                        }
                        break;
                    }
                    
                    if(!IsTimeOverDT())
                    {
                        break;
                    }
                    
                    if(CheckExFlag(512))
                    {
                        if(CheckPlayerPos(s_crtHero) == 4)
                        {
                            if(m_params[11] == 7)
                            {
                                StateMachineChangeState(0, 1037, 0);
                            }
                            else
                            {
                                StateMachineChangeState(0, 1003, 0);
                            }
                            break;
                        }
                        
                        if(s_crtHero.m_x <= m_x)
                        {
                            SetFlipX(true);
                        }
                        else
                        {
                            SetFlipX(false);
                        }
                        
                        int keepRange = 30;
                        if(m_params[11] == 7)
                        {
                            keepRange = 80;
                        }
                        
                        if(CheckExFlag(1))
                        {
                            StateMachineChangeState(0, 1004, 0);
                            break;
                        }
                        
                        if(Engine.Math_Abs(s_crtHero.m_py - m_py) > 32 && Engine.Math_Abs(s_crtHero.m_px - m_px) < keepRange)
                        {
                            break;
                        }
                        
                        if(m_params[11] == 7 && Engine.Math_Abs(s_crtHero.m_px - m_px) < 80)
                        {
                            SetVX(CheckFlag(1) ? ENEMY_SOLDIER_WALK_VX : -ENEMY_SOLDIER_WALK_VX);
                        }
                        else
                        {
                            SetVX(CheckFlag(1) ? -ENEMY_SOLDIER_WALK_VX : ENEMY_SOLDIER_WALK_VX);
                        }
                        
                        int tileX = Engine.Math_FixedPointToInt(m_x) / 32;
                        int tileY = (m_rect[3] + 1) / 32;
                        
                        int aheadTileX = m_vx > 0 ? tileX + 2 : tileX - 2;
                        
                        // don't walk off a ledge
                        if(GetPhyByTile(tileX, tileY) == 2 && GetPhyByTile(aheadTileX, tileY) == -1)
                        {
                            StopMove();
                        }
                        else
                        {
                            StateMachineChangeState(0, 1001, 0);
                        }
                        break;
                    }
                    
                    if(m_params[7] == m_params[8] && Engine.Math_Abs(m_px - m_params[2])
                            < Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(ENEMY_SOLDIER_WALK_VX, Game.s_velocityRate)))
                    {
                        if(s_crtHero.m_x <= m_x)
                        {
                            SetFlipX(true);
                        }
                        else
                        {
                            SetFlipX(false);
                        }
                        break;
                    }
                    
                    if(m_px > m_params[7])
                    {
                        if(CheckFlag(1) && s_faceWallLeft)
                        {
                            SetFlipX(false);
                        }
                        else if(m_px < m_params[8])
                        {
                            if(!CheckFlag(1) && s_faceWallRight)
                            {
                                SetFlipX(true);
                            }
                        }
                        else
                        {
                            SetFlipX(true);
                        }
                    }
                    else
                    {
                        SetFlipX(false);
                    }
                    StateMachineChangeState(0, 1001, 0);
                    break;
                case 1001:
                    
                    if(CheckExFlag(512))
                    {       
                        if(CheckPlayerPos(s_crtHero) == 4)
                        {
                            if(m_params[11] == 7)
                            {
                                StateMachineChangeState(0, 1037, 0);
                            }
                            else
                            {
                                StateMachineChangeState(0, 1003, 0);
                            }
                        }
                        else
                        {
                            if(s_crtHero.m_x <= m_x)
                            {
                                SetFlipX(true);
                            }
                            else
                            {
                                SetFlipX(false);
                            }
                            
                            if(m_params[11] == 7 && Engine.Math_Abs(s_crtHero.m_px - m_px) < 80)
                            {
                                if(!CheckFlag(1))
                                {
                                    SetVX(-Math.abs(m_vx));
                                }
                                else
                                {
                                    SetVX(Math.abs(m_vx));
                                }
                            }
                            else if(CheckFlag(1))
                            {
                                 SetVX(-Math.abs(m_vx));
                            }
                            else
                            {
                                SetVX(Math.abs(m_vx));
                            }
                            
                            int keepRange = 30;
                            
                            if(m_params[11] == 7)
                            {
                                keepRange = 80;
                            }
                                
                            if(Engine.Math_Abs(s_crtHero.m_py - m_py) > 32 && Engine.Math_Abs(s_crtHero.m_px - m_px) < keepRange)
                            {
                                StateMachineChangeState(0, 1000, 0);
                            }
                        }
                    }
                    else if(checkWalkRange(m_params[7], m_params[8]))
                    {
                        m_timer = CheckFlag(1) ? m_params[9] : m_params[10];
                        StateMachineChangeState(0, 1000, 0);
                    }
                    
                    dealWithV();
                    
                    if(!IsTopView())
                    {
                        int tileX = m_px / 32;
                        int tileY  = m_py / 32 + 1;
                            
                        int phyHere = GetPhyByTile(tileX, tileY);
                        int phyAhead = GetPhyByTile(tileX + (m_vx >= 0 ? 1 : -1), tileY);
                        
                        if(phyHere == 2 && phyAhead != 2)
                        {
                            if(m_params[11] == 7)
                            {
                                StateMachineChangeState(0, 1037, 0);
                            }
                            else
                            {
                                StateMachineChangeState(0, 1000, 0);
                            }
                            
                            SetVX(0);
                        }
                    }
                    break;
                case 1003:
                    
                    enemyDoAttackAI(s_crtHero);
                    
                    m_timer = 1000;
                    break;
                case 1004:
                case 1042:
                    m_timer = 1000;
                    
                    if(IsAnimOver())
                    {
                        Actor spear = CreateDynamicActor(21, 74,
                                m_px + (CheckFlag(1) ? m_rect[0] - m_rect[2] : m_rect[2] - m_rect[0]), m_py - (m_rect[3] - m_rect[1]) * 3 / 4
                                        + 10, 0, 0, 0);
                        spear.SetFlipX(CheckFlag(1));
                        
                        if(_subState == 1042)
                        {
                            spear.StateMachineChangeState(0, 1001, 0);
                        }
                        else
                        {
                            spear.StateMachineChangeState(0, 1000, 0);
                        }
                        
                    }
                    break;
                case 1009:
                    if(m_scale != 0)
                    {
                        m_scale = m_scale + 30;
                        if(IsAnimOver())
                        {
                            this.Remove(true);
                        }
                    }
                    break;
                case 1010:
                    if(m_animationPlayer.GetFrame() >= 10 && m_animationPlayer.GetFrame() <= 11)
                    {
                        Actor bonus = CreateDynamicActor(16, 0, m_px, m_py - 80, 0, 0, 0);
                        bonus.m_zOrderDraw = 100;
                        ActorLists_UpdateDrawList(bonus);
                        bonus.m_vx = ((s_crtHero.CheckFlag(1) ? -1 : 1) * Engine.Math_Rand(ENEMY_SOLDIER_BONUS_DROP_VX_MIN_SIDEVIEW, ENEMY_SOLDIER_BONUS_DROP_VX_MAX_SIDEVIEW));
                        bonus.m_vy = -Engine.Math_Rand(ENEMY_SOLDIER_BONUS_DROP_VY_MIN_SIDEVIEW, ENEMY_SOLDIER_BONUS_DROP_VY_MAX_SIDEVIEW);
                        bonus.SetFlag(524288);
                        bonus.ChangeStateCustomized(0, 1002);
                        if(m_tempParams[4] == 0)
                        {
                            DropItem(m_params[13]);
                            m_tempParams[4] = 1;
                        }
                    }
                    
                    if(m_animationPlayer.GetFrame() >= 16)
                    {
                        SetVX(CheckFlag(1) ? -ENEMY_SOLDIER_WALK_VX << 1 : ENEMY_SOLDIER_WALK_VX << 1);
                    }
                    
                    // left the screen
                    if(m_px < s_camX || m_px > s_camX + 800)
                    {
                        Game.DisableBlur();
                        this.Remove(true);
                    }
                    break;
                case 1027:
                {
                    boolean stillBlocked = false;
                    
                    for(Actor other = s_rootAI; other != null; other = other.m_nextAI)
                    {
                        if(other.CheckFlag(4096) && other.m_type == 0 && other.m_params[13] == 2)
                        {
                            if(IsRectCrossing(other.m_rect, m_rect))
                            {
                                stillBlocked = true;
                            }
                        }
                    }
                    
                    if(!stillBlocked)
                    {
                        StateMachineGotoNextState(-1, 0);
                    }
                    break;
                }
                case 1028:
                case 1034:
                    
                    if(IsAnimOver())
                    {
                        int nextState = Engine.Math_Rand(0, 100) < 50 ? 1029 : 1030;
                        if(_subState == 1034)
                        {
                            nextState = (Engine.Math_Rand(0, 100) < 50 ? 1035 : 1036);
                        }
                        
                        StateMachineChangeState(0, nextState, 0);
                        m_zOrderDraw = 98;
                        ActorLists_UpdateDrawList(this);
                    }
                    
                    break;
                case 1038:
                {
                    m_vx += (CheckFlag(1) ? ENEMY_SOLDIER_EGYPT_ATTACK_RUSH_AX : -ENEMY_SOLDIER_EGYPT_ATTACK_RUSH_AX);
                    enemyDoAttackAI(s_crtHero);

                    int tileX = Engine.Math_FixedPointToInt(m_x) / 32;
                    int tileY = (m_rect[3] + 1) / 32;
                        
                    int aheadTileX = m_vx > 0 ? tileX + 2 : tileX - 2;
                    
                    if(Engine.Math_Abs(m_vx) >= ENEMY_SOLDIER_EGYPT_ATTACK_RUSH_AX && !checkWalkRange(m_params[2] - m_tempParams[2], m_params[2]
                            + m_tempParams[2]) && (GetPhyByTile(tileX, tileY) != 2 || GetPhyByTile(aheadTileX, tileY) != -1))
                    {
                        if(m_vx > 0 && s_heroPhyRight == 2 || m_vx < 0 && s_heroPhyLeft == 2)
                        {
                            StateMachineChangeState(0, 1040, 0);
                            m_timer = 1000;
                        }
                        else
                        {
                            for(Actor other = s_rootAI; other != null; other = other.m_nextAI)
                            {
                                if(other.CheckFlag(4096) && other.m_type == 41 && other._subState == 1009)
                                {
                                    if(IsRectCrossing(m_rect, other.m_rect))
                                    {
                                        StateMachineChangeState(0, 1040, 0);
                                        m_timer = 1000;
                                        SetVX(0);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    else
                    {
                        SetVX(0);
                        if(Engine.Math_Rand(0, 100) < 50)
                        {
                            StateMachineChangeState(0, 1000, 0);
                        }
                        else
                        {
                            StateMachineChangeState(0, 1039, 0);
                            m_timer = 1000;
                        }
                    }
                    
                    dealWithV();
                    break;
                }
                case 1039:
                case 1041:
                    if(IsTimeOverDT())
                    {
                        StateMachineChangeState(0, 1000, 0);
                        m_timer = 1000;
                    }
                    break;
                default:
                    break;
            }
            
            if(_subState <= 1001)
            {
                if(EnemyCheckAlert(s_crtHero) && !CheckExFlag(512))
                {
                    SetExFlag(512);
                    if(!CheckExFlag(1024))
                    {
                        StateMachineChangeState(0, 1002, 0);
                    }
                }
                else if(!EnemyCheckAlert(s_crtHero) && CheckExFlag(512))
                {
                    StateMachineChangeState(0, 1000, 0);
                    m_timer = 1000;
                    ClearExFlag(512);
                }
            }
            
            EnemyCheckBeAttacked(s_crtHero);
        }
        
        if((_subState != 1007) && (_subState != 1008) && (_subState != 1019) && (_subState != 1038) && !Actor.s_crtHero.CheckExFlag(128))
        {
            CheckBlockHero(s_crtHero);
        }
        
        if(_subState != 1023 && _subState != 1007)
        {
            dealBigStoneCollisionWithOtheActor();
        }
    }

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
                m_timer = Engine.Math_Rand(500, 1000);	//wait to walk again						
            } else if (m_type == 61) {
                m_timer = Engine.Math_Rand(500, 1000);	//wait to walk again
            } else if (m_type == 26) {
                m_timer = Engine.Math_Rand(500, 1000);	//wait to walk again
            } else if (m_type == 55) {
                m_timer = Engine.Math_Rand(500, 1000);	//wait to walk again
            }

            ClearExFlag(16);	//warning: if not clear attack flag, the attacking enemy will stall forever. 

            return;
        }

        if (CheckExFlag(512)) {		//if I meet hero, choose the next point to walk to.
            final int dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);

            if (((m_blood <= ENEMY_HURT[Game.s_difficulty]) && (m_type != 26) && (m_type != 55)) || CheckExFlag(16)) {//weak or already attacked, then walk away to the edge of active rect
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
                    m_tempParams[8] = Engine.Math_Rand(m_rectActive[0], m_rectActive[2] + 1);
                    m_tempParams[9] = m_rectActive[1];	//top
                } else if (m_dir == 1) {
                    m_tempParams[8] = Engine.Math_Rand(m_rectActive[0], m_rectActive[2] + 1);
                    m_tempParams[9] = m_rectActive[3];	//bottom
                } else if (m_dir == 2) {
                    m_tempParams[8] = m_rectActive[0];	//left
                    m_tempParams[9] = Engine.Math_Rand(m_rectActive[1], m_rectActive[3] + 1);
                } else {
                    m_tempParams[8] = m_rectActive[2];	//right
                    m_tempParams[9] = Engine.Math_Rand(m_rectActive[1], m_rectActive[3] + 1);
                }
            } else {	//otherwise walk to a point beside hero
                //scan the position of current enemy and hero to choose the side of hero to walk to, excluding one side.
                final int dx = m_px - s_crtHero.m_px, dy = m_py - s_crtHero.m_py;

                int anti_targetside = Engine.Math_Rand(0, 4);
                if ((dx > 0) && (dy < 0)) {
                    while (anti_targetside == 2) {
                        anti_targetside = Engine.Math_Rand(0, 4);
                    }
                } else if ((dx < 0) && (dy < 0)) {
                    while (anti_targetside == 3) {
                        anti_targetside = Engine.Math_Rand(0, 4);
                    }
                } else if ((dx < 0) && (dy > 0)) {
                    while (anti_targetside == 0) {
                        anti_targetside = Engine.Math_Rand(0, 4);
                    }
                } else {
                    while (anti_targetside == 1) {
                        anti_targetside = Engine.Math_Rand(0, 4);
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
                m_dir = getDirFromXY(Engine.Math_IntToFixedPoint(s_crtHero.m_px + m_tempParams[8]) - m_x, Engine.Math_IntToFixedPoint(s_crtHero.m_py + m_tempParams[9]) - m_y);
            }

            if (m_type == 6) {
                m_timer = Engine.Math_Rand(1000, 1500);	//wait to walk again	
                return;
            } else if (m_type == 61) {
                m_timer = Engine.Math_Rand(1000, 1500);	//wait to walk again
                return;
            } else if (m_type == 26) {
                m_timer = Engine.Math_Rand(1000, 1500);	//wait to walk again
                return;
            } else if (m_type == 55) {
                m_timer = Engine.Math_Rand(1000, 1500);	//wait to walk again
                return;
            }
        } else {
            m_dir = Engine.Math_Rand(0, 4);

            if (m_type == 6) {
                m_timer = Engine.Math_Rand(500, 1000);	//wait to walk again						
            } else if (m_type == 61) {
                m_timer = Engine.Math_Rand(500, 1000);	//wait to walk again						
            } else if (m_type == 26) {
                m_timer = Engine.Math_Rand(500, 1000);	//wait to walk again						
            } else if (m_type == 55) {
                m_timer = Engine.Math_Rand(500, 1000);	//wait to walk again						
            }

            //choose a point on the edge of centralRect, then walk to here
            if (m_dir == 0) {
                m_tempParams[8] = Engine.Math_Rand(rectActive[0], rectActive[2] + 1);
                m_tempParams[9] = rectActive[1];	//top
                return;
            } else if (m_dir == 1) {
                m_tempParams[8] = Engine.Math_Rand(rectActive[0], rectActive[2] + 1);
                m_tempParams[9] = rectActive[3];	//bottom
                return;
            } else if (m_dir == 2) {
                m_tempParams[8] = rectActive[0];	//left	
                m_tempParams[9] = Engine.Math_Rand(rectActive[1], rectActive[3] + 1);
                return;
            } else {
                m_tempParams[8] = rectActive[2];	//right
                m_tempParams[9] = Engine.Math_Rand(rectActive[1], rectActive[3] + 1);
            }
        }
    }

    //top view enemies: m_type 6, 61, 26 or 55
    private void dealWithEnemyWalkTopView() {
        int idleAnim = 0;
        int walkAnim = 3;
        int baseVelocity = ENEMY_SOLDIER_TOPVIEW_SPEED;
        int attackAnim = 6;
        int walkActionSheet = 86;
        if (m_type == 61) {
            idleAnim = 0;
            walkAnim = 3;
            baseVelocity = EGYPT_ENEMY_TOPVIEW_SPEED;
            attackAnim = 6;
            walkActionSheet = 21;
        } else if (m_type == 26) {
            idleAnim = 2;
            walkAnim = 5;
            baseVelocity = FATE_ENEMY_TOPVIEW_SPEED;
            attackAnim = 11;
            walkActionSheet = -1;
        } else if (m_type == 55) {
            idleAnim = 0;
            walkAnim = 3;
            baseVelocity = SNAKE_TOPVIEW_SPEED;
            attackAnim = 6;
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
            int targetX = Engine.Math_IntToFixedPoint((m_rectActive[0] + m_rectActive[2]) >> 1);
            int targetY = Engine.Math_IntToFixedPoint((m_rectActive[1] + m_rectActive[3]) >> 1);
            m_dir = getDirFromXY(targetX - m_x, targetY - m_y);

            if (IsTimeOverDT()
                    || approachTopView(targetX, targetY, baseVelocity, Engine.Math_FixedPoint_Multiply(baseVelocity, Game.s_velocityRate), walkAnim, null)
                    || ((IsPointInRect(Engine.Math_FixedPointToInt(m_x + Engine.Math_FixedPoint_Multiply(this.m_vx, Game.s_velocityRate)), Engine.Math_FixedPointToInt(m_y + Engine.Math_FixedPoint_Multiply(this.m_vy, Game.s_velocityRate)), m_rectActive)) && CheckExFlag(512))
                    || ((IsPointInRect(Engine.Math_FixedPointToInt(m_x + Engine.Math_FixedPoint_Multiply(this.m_vx, Game.s_velocityRate)), Engine.Math_FixedPointToInt(m_y + Engine.Math_FixedPoint_Multiply(this.m_vy, Game.s_velocityRate)), rectActive)) && (!CheckExFlag(512)))) {

                ChangeStateCustomized(393216, 1000);
                setAnimTopView(idleAnim, m_dir, 0);
                m_timer = Engine.Math_Rand(500, 1000);
            }
            return;
        } //case1: end------------------------------------

        //case2: if hero in my centralRect, then attack him or approach to him.
        if ((CheckExFlag(512)) && ((!((m_type == 6) || (m_type == 61)))
                || (m_blood > ENEMY_HURT[Game.s_difficulty])) && (!CheckExFlag(16))) {
            //scan the position of current enemy and hero to judge which direction enemy should walk to. 
            final int targetX = s_crtHero.m_px + m_tempParams[8];	//around
            final int targetY = s_crtHero.m_py + m_tempParams[9];	//hero.

            m_dir = getDirFromXY(Engine.Math_IntToFixedPoint(targetX) - m_x, Engine.Math_IntToFixedPoint(targetY) - m_y);
            if (!CheckExFlag(512)) {
                ChangeStateCustomized(393216, 1000);
                setAnimTopView(idleAnim, m_dir, 0);

                if (CheckExFlag(512)) {
                    m_timer = Engine.Math_Rand(500, 1000);
                } else {
                    m_timer = Engine.Math_Rand(1000, 1500);	//wait a moment
                }
                return;
            }

            if (!IsPointInRect(targetX, targetY, m_rectActive)) {
                ChangeStateCustomized(393216, 1000);
                setAnimTopView(idleAnim, m_dir, 0);

                m_timer = Engine.Math_Rand(500, 1000);
                return;
            }

            if (((FastDistance(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y)) >= Engine.Math_IntToFixedPoint(35))) {	//distance to hero
                if (!approachTopView(Engine.Math_IntToFixedPoint(targetX), Engine.Math_IntToFixedPoint(targetY), baseVelocity, Engine.Math_FixedPoint_Multiply(baseVelocity, Game.s_velocityRate), walkAnim, null)) {
                    return;
                }
            }

            m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
            StopMove();

            //make sure there is only one attacking enemy.
            if (s_AttackingEnemyTopView == null) {
                ChangeStateCustomized(393216, 1003);	//attack hero
                setAnimTopView(attackAnim, m_dir, 2);
                return;
            } else {
                ChangeStateCustomized(393216, 1000);
                setAnimTopView(idleAnim, m_dir, 0);

                m_timer = Engine.Math_Rand(500, 1000);
                return;
            }
        } //case2: end-----------------------------------		 

        //case3: walk to the chosen point.
        if (((m_type == 6) || (m_type == 61))
                && (m_blood <= ENEMY_HURT[Game.s_difficulty])) {//if hurted, it will accelerate, because it wants to escape because of too weak.
            baseVelocity = baseVelocity << 1;
        }
        final int targetX = Engine.Math_IntToFixedPoint(m_tempParams[8]);
        final int targetY = Engine.Math_IntToFixedPoint(m_tempParams[9]);

        //after attacking, move away from hero to the chosen point. 
        if ((CheckExFlag(16))
                && ((approachTopView(targetX, targetY, baseVelocity, Engine.Math_FixedPoint_Multiply(baseVelocity, Game.s_velocityRate), walkAnim, s_crtHero))
                        || (IsTimeOverDT()))) {

            ChangeStateCustomized(393216, 1000);
            setAnimTopView(idleAnim, m_dir, 0);

            if (CheckExFlag(512)) {
                m_timer = Engine.Math_Rand(500, 1000);	//wait a moment if still meet with hero.
            } else {
                m_timer = Engine.Math_Rand(1000, 1500);	//wait a moment
            }

            ClearExFlag(16);

            return;
        }

        if ((approachTopView(targetX, targetY, baseVelocity, Engine.Math_FixedPoint_Multiply(baseVelocity, Game.s_velocityRate), walkAnim, null))
                && CheckExFlag(512)
                && ((m_blood <= ENEMY_HURT[Game.s_difficulty]))
                && (!((m_type == 26) || (m_type == 55)))) {	//weak enemy stops at the point and faces hero.

            ChangeStateCustomized(393216, 1014);
            m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
            setAnimTopView(walkActionSheet, m_dir, 0);

            return;
        } //case3: end--------------------------------------

        if (IsTimeOverDT()) {//change action after timer is over.
            ChangeStateCustomized(393216, 1000);
            setAnimTopView(idleAnim, m_dir, 0);

            if (CheckExFlag(512)) {
                m_timer = Engine.Math_Rand(500, 1000);
            } else {
                m_timer = Engine.Math_Rand(1000, 1500);	//wait a moment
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
                    setAnimTopView(idleAnim, m_dir, 0);
                    m_timer = Engine.Math_Rand(500, 1000);
                }
            }
        }
    }

    private void dealWithEnemyFlyCollisionDoor() {
        if (m_vy == 0) {
            return;
        }

        Actor other = s_rootAI;
        while (other != null) {
            if (other.CheckFlag(4096) && (other.m_type == 41)
                    && ((other._subState == 1000) || (other._subState == 1006) || (other._subState == 1011) || (other._subState == 1014))) {//door that still blocks.
                if (IsRectCrossing(other.m_rect, m_rectTopView)) {
                    if (((getDirFromXY(other.m_x - m_x, other.m_y - m_y) == 0) && (m_vy < 0))
                            || ((getDirFromXY(other.m_x - m_x, other.m_y - m_y) == 1) && (m_vy > 0))) {

                        StopMove();
                        return;
                    }
                }
            }

            other = other.m_nextAI;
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

                if (IsTimeOverDT()) {//throw the dagger
                    StateMachineChangeState(0, 1001, 0);
                }

                break;

            case 1001:
                if ((m_rectAtt[0] != m_rectAtt[2]) && (m_linkActor == null)) {//throw the dagger
                    m_linkActor = CreateDynamicActor(34, 5, m_rectAtt[0], m_rectAtt[1], 0, 0, 10);
                    m_linkActor.SetFlipX(CheckFlag(1));
                    m_linkActor.StateMachineChangeState(0, 1021, 0);
                    m_linkActor.m_tempParams[2] = m_linkActor.CheckFlag(1) ? (m_rectAtt[0] - 200) : (m_rectAtt[0] + 200);
                    m_linkActor.m_tempParams[2] = Engine.Math_IntToFixedPoint(m_linkActor.m_tempParams[2]);
                    //where the dagger flies back to
                    m_linkActor.m_tempParams[3] = Engine.Math_IntToFixedPoint(m_rectAtt[0]);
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
                final Actor pirate = GetActorByID(m_tempParams[4], false);	//pirate
                enemyDoAttackAI(s_crtHero);

                int targetX = m_tempParams[2];	//by default, will fly to the far point.
                if (CheckFlag(1) != (m_tempParams[2] < m_tempParams[3])) {
                    if ((pirate != null) && ((pirate._subState != 1022) && (pirate._subState != 1023))) {//pirate exist.
                        targetX = m_tempParams[3];	//fly back to pirate.
                    } else {//pirate has disappeared.
                        if ((m_px < s_camX) || (m_px > (s_camX + 800))) {
                            Remove(true);
                            return;
                        }
                        targetX = CheckFlag(1) ? Engine.Math_IntToFixedPoint(s_camX) : Engine.Math_IntToFixedPoint(s_camX + 800);
                    }
                }

                if ((IsTimeOverDT()) && (approachSideView(targetX, GameConstants.PIRATE_DAGGER_VX, Engine.Math_FixedPoint_Multiply(GameConstants.PIRATE_DAGGER_VX, Game.s_velocityRate), 5))) {
                    if (targetX == m_tempParams[2]) {//reach the far point, turn back.
                        SetFlipX(!CheckFlag(1));
                        m_timer = 300;
                    } else {//back at pirate or at the edge of screen
                        if ((pirate != null) && ((pirate._subState != 1022) && (pirate._subState != 1023))) {//pirate exist.
                            pirate.StateMachineChangeState(0, 1003, 0);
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
        int driftVX = 0;
        switch (_subState) {
            case 1000:
                if (isActiveRectForAlert() && !IsPointInRect(s_crtHero.m_px, s_crtHero.m_py, m_rectActive)) {
                    return;
                }

                setFlipSideView(s_crtHero);
                if (IsTimeOverDT()) {//throw a bomb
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
                SetVY(this.m_vy + GameConstants.PIRATE_BOMB_FLY_AY);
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
                if ((m_py + Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(m_vy, Game.s_velocityRate))) < m_params[11]) {//stop at the top.
                    m_y = Engine.Math_IntToFixedPoint(m_params[11]);
                    StateMachineChangeState(0, 1006, 0);
                    m_timer = 3000;
                }
                break;

            case 1008:	//moving downward
                if ((m_py + Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(m_vy, Game.s_velocityRate))) > m_params[12]) {//stop at the bottom.
                    m_y = Engine.Math_IntToFixedPoint(m_params[12]);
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
                        driftVX = Engine.Math_IntToFixedPoint(m_params[13]);
                        SetVX(CheckFlag(1) ? (-driftVX) : driftVX);
                    }
                    m_px = CheckFlag(1) ? m_params[11] : m_params[12];
                }
                enemyDoAttackAI(s_crtHero);
                break;

            case 1011:

                if (IsTimeOverDT()) {
                    StateMachineChangeState(0, 1010, 0);
                    driftVX = Engine.Math_IntToFixedPoint(m_params[13]);
                    SetVX(CheckFlag(1) ? (-driftVX) : driftVX);		//should setvx again.
                }

                CheckBlockHero(s_crtHero);
                EnemyCheckBeAttacked(s_crtHero);
                break;

            case 1013:
                if (!CheckExFlag(4)) {
                    if (IsTimeOverDT()) {
                        StateMachineChangeState(0, 1014, 0);
                        driftVX = Engine.Math_IntToFixedPoint(m_params[13]);
                        SetVX(CheckFlag(1) ? (-driftVX) : driftVX);		//should setvx again.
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
    
    
    private void CheckBlockHero(Actor actor) {
        if (actor._subState == 54) {
            return;
        }
        int blockHeight = this.m_rect[3] - this.m_rect[1];
        if (IsTopView()) {
            blockHeight = 32;
        }
        if (this.m_type == 7) {
            blockHeight = this.m_rect[3] - this.m_rect[1];
        }
        else if (this.m_type == 11) {
            if (actor.m_vy != 0) {
                blockHeight = 96;
            }
        }
        else if (this.m_type == 27 && this._subState == 1021) {
            blockHeight = actor.m_rect[3] - actor.m_rect[1];
        }
        if (!IsRectCrossing(actor.m_rect, this.m_rect)) {
            return;
        }
        int distY = Math.abs(this.CheckEgyptPublicStonePole(true) ? actor.m_rect[1] : (actor.m_py - this.m_py));
        if (distY < blockHeight) {
            if (this.m_type == 41 && this._subState == 1010 && actor.m_py > this.m_py && actor.m_vy < 0) {
                actor.m_py = this.m_py + blockHeight;
                actor.m_x = Engine.Math_IntToFixedPoint(actor.m_px);
                actor.m_y = Engine.Math_IntToFixedPoint(actor.m_py);
                actor.GetRect();
            }
            else {
                if (actor.m_px <= this.m_px && (actor.m_vx > 0 || this.m_vx < 0)) {
                    final int physicsState = GetPhyByTile(actor.m_px / 32, (actor.m_rect[3] + 1) / 32);
                    final int physicsState2 = GetPhyByTile(actor.m_px / 32 - 1, (actor.m_rect[3] + 1) / 32);
                    if (physicsState != 13 && physicsState != 14 && (physicsState != 2 || physicsState2 != 14)) {
                        if (physicsState == 6) {
                            actor.m_py += Math.abs(this.m_rect[0] - actor.m_rect[2] + 1);
                            actor.SetVY(1);
                        }
                    }
                    else {
                        actor.m_py += (Math.abs(this.m_rect[0] - actor.m_rect[2] + 1) >> 1);
                        actor.SetVY(1);
                    }
                    actor.m_px = this.m_rect[0] - (actor.m_rect[2] - actor.m_px) + 1;
                    if ((this.m_type != 8 || actor._state != 131072 || actor._subState < 100 || actor._subState > 101) && this.m_type != 11) {
                        actor.SetVX(0);
                    }
                }
                else if (actor.m_px > this.m_px && (actor.m_vx < 0 || this.m_vx > 0)) {
                    final int physicsState = GetPhyByTile(actor.m_px / 32, (actor.m_rect[3] + 1) / 32);
                    final int physicsState2 = GetPhyByTile(actor.m_px / 32 - 1, (actor.m_rect[3] + 1) / 32);
                    if (physicsState != 12 && physicsState != 11 && (physicsState != 2 || physicsState2 != 11)) {
                        if (physicsState == 5) {
                            actor.m_py += Math.abs(this.m_rect[2] - actor.m_rect[0] - 1);
                            actor.SetVY(1);
                        }
                    }
                    else {
                        actor.m_py += (Math.abs(this.m_rect[2] - actor.m_rect[0] - 1) >> 1);
                        actor.SetVY(1);
                    }
                    actor.m_px = this.m_rect[2] + (actor.m_px - actor.m_rect[0]) - 1;
                    if ((this.m_type != 8 || actor._state != 131072 || actor._subState < 100 || actor._subState > 101) && this.m_type != 11) {
                        actor.SetVX(0);
                    }
                }
                else if (this.CheckEgyptPublicStonePole(true)) {
                    if (actor.m_py > this.m_py && actor.m_vy < 0) {
                        actor.m_py = this.m_py + (this.m_rect[3] - this.m_rect[1]) + (GetBoxMiddleY2(actor.m_rect) << 1);
                        actor.SetVY(0);
                    }
                    else if (this.m_vy > 0 && actor.m_py > this.m_py && actor.m_vy == 0) {
                        actor.SendMessage(1, this);
                    }
                }
                actor.m_x = Engine.Math_IntToFixedPoint(actor.m_px);
                actor.m_y = Engine.Math_IntToFixedPoint(actor.m_py);
                actor.GetRect();
                if (actor._state == 65536 && actor._subState == 43) {
                    actor.StateMachineChangeState(131072, 45, 0);
                    if (this.m_type == 26 && this._subState >= 1000 && this._subState <= 1003) {
                        this.StateMachineChangeState(0, 1031, 0);
                        this.m_timer = 3000L;
                    }
                }
                if (!IsTopView()) {
                    return;
                }
                if (actor.m_py <= this.m_py && actor.m_vy > 0) {
                    actor.m_py = this.m_py - blockHeight;
                }
                else if (actor.m_py > this.m_py && actor.m_vy < 0) {
                    actor.m_py = this.m_py + blockHeight;
                }
                actor.m_y = Engine.Math_IntToFixedPoint(actor.m_py);
            }
        }
    }
    
    private boolean CheckBlockHeroInTopView(final Actor actor) {
        if (actor._subState == 54) {
            return false;
        }
        final int heroHeight = actor.m_rectTopView[3] - actor.m_rectTopView[1];
        final int[] rectTopView = this.m_rectTopView;
        final int left = rectTopView[0];
        final int top = rectTopView[1];
        final int bottom = rectTopView[3];
        if (Actor.IsRectCrossing(actor.m_rectTopView, this.m_rectTopView)) {
            if (IsEdgeMove(this.m_rectTopView, actor)) {
                return false;
            }
            boolean pushed = false;
            if (actor.m_px < left && actor.m_py < bottom + heroHeight && (actor.m_vx > 0 || this.m_vx < 0)) {
                pushed = true;
                actor.m_px = left - (actor.m_rectTopView[2] - actor.m_rectTopView[0]) / 2;
            }
            else if (actor.m_px > this.m_rectTopView[2] && actor.m_py < bottom + heroHeight && (actor.m_vx < 0 || this.m_vx > 0)) {
                actor.m_px = this.m_rectTopView[2] + (actor.m_rectTopView[2] - actor.m_rectTopView[0]) / 2;
                pushed = true;
            }
            if (pushed) {
                actor.m_x = Engine.Math_IntToFixedPoint(actor.m_px);
                actor.GetRect();
            }
        }
        if (Actor.IsRectCrossing(actor.m_rectTopView, this.m_rectTopView)) {
            if (IsEdgeMove(this.m_rectTopView, actor)) {
                return false;
            }
            final int vyPixels = Engine.Math_FixedPointToInt(actor.m_vy);
            final int prevPy = actor.m_py - Engine.Math_FixedPoint_Multiply(vyPixels, Game.s_velocityRate);
            if (actor.m_py > top && prevPy < this.m_py && actor.m_px < this.m_rectTopView[2] + 20 && actor.m_px > this.m_rectTopView[0] - 20 && (actor.m_vy > 0 || this.m_vy < 0)) {
                actor.m_py = top;
            }
            else {
                if (actor.m_py < bottom + heroHeight && prevPy > this.m_py && actor.m_rectTopView[0] < this.m_rectTopView[2] && actor.m_rectTopView[2] > this.m_rectTopView[0] && (actor.m_vy < 0 || this.m_vy > 0)) {
                    actor.m_py = bottom + heroHeight;
                }
            }
            actor.m_y = Engine.Math_IntToFixedPoint(actor.m_py);
            return true;
        }
        return false;
    }
    
    private static boolean IsEdgeMove(final int[] blockRect, final Actor actor) {
        return (blockRect[0] == actor.m_rectTopView[2] && actor.m_vy != 0) || (blockRect[2] == actor.m_rectTopView[0] && actor.m_vy != 0) || (blockRect[1] == actor.m_rectTopView[3] && actor.m_vx != 0) || (blockRect[3] == actor.m_rectTopView[1] && actor.m_vx != 0);
    }
    
    private void updateTemporaryCreater() {
        switch (this._subState) {
            case 1000: {}
            case 1001: {
                if (Actor.IsRectCrossing(this.m_rectAtt, Actor.s_crtHero.m_rect)) {
                    if (!Actor.s_crtHero.CheckExFlag(128) && !Actor.s_crtHero.CheckExFlag(256)) {
                        Actor.s_crtHero.SendMessage(1, this);
                    }
                    this.StateMachineGotoNextState(-1, 0);
                    break;
                }
                if (Actor.s_crtHero.m_linkActor != null && Actor.IsRectCrossing(this.m_rectAtt, Actor.s_crtHero.m_linkActor.m_rect)) {
                    this.StateMachineGotoNextState(-1, 0);
                    break;
                }
                if (IsTopView() && this._state == 393216) {
                    if (GetPhyByTile(this.m_px / 32, this.m_py / 32) == 2) {
                        this.StateMachineGotoNextState(-1, 0);
                    }
                }
                else if (GetPhyByTile(this.m_px / 32, this.m_py / 32) >= 1 && GetPhyByTile(this.m_px / 32, this.m_py / 32) != 8 && GetPhyByTile(this.m_px / 32, this.m_py / 32) != 4) {
                    this.StateMachineGotoNextState(-1, 0);
                }
                if (this._subState == 1001) {
                    this.SetVY(this.m_vy + GameConstants.SPEARS_FLY_EGYPT_AY);
                    break;
                }
                break;
            }
            default:
                break;
        }
    }
    
    private void updateFateEnemy() {
        if (IsTopView()) {
            this._state = 393216;
            this.CheckEnvironmentTopView();
            switch (this._subState) {
                default: {
                    if (this._subState == 1031) {
                        this.dealWithEnemyFlyCollisionDoor();
                        break;
                    }
                    if (this._subState == 1005 && this.IsTimeOverDT()) {
                        this.StateMachineChangeState(0, 1032, 0);
                        break;
                    }
                    break;
                }
                case 1000:
                case 1001:
                case 1003:
                case 1007:
                case 1008:
                case 1032: {
                    this.updateSoldier();
                    break;
                }
            }
            if (this._subState == 1000 || this._subState == 1001 || this._subState == 1005) {
                this.EnemyCheckBeAttacked(Actor.s_crtHero);
            }
            if (this._subState != 1007 && this._subState != 1008) {
                this.CheckBlockHero(Actor.s_crtHero);
            }
            if (this._subState == 1002 || this._subState == 1006) {
                this.setSpeedTopView(GameConstants.FATE_ENEMY_HURT_VX, this.m_dir);
                this.dealWithEnemyFlyCollisionDoor();
            }
            return;
        }
        switch (this._subState) {
            case 1011:
            case 1008: {
                final int[] heroRect = new int[4];
                final int halfStepY = Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(Actor.s_crtHero.m_vy, Game.s_velocityRate)) >> 1;
                heroRect[0] = Actor.s_crtHero.m_rect[0];
                heroRect[1] = Actor.s_crtHero.m_rect[1] + halfStepY;
                heroRect[2] = Actor.s_crtHero.m_rect[2];
                heroRect[3] = Actor.s_crtHero.m_rect[3] + halfStepY;
                if (IsRectCrossing(this.m_rect, heroRect) && Actor.s_crtHero.m_vy > 0 && Actor.s_crtHero.m_px > this.m_rect[0] && Actor.s_crtHero.m_px < this.m_rect[2]) {
                    this.StateMachineGotoNextState(-1, 0);
                    Actor.s_crtHero.m_px = this.m_rect[0] + this.m_rect[2] >> 1;
                    Actor.s_crtHero.m_py = this.m_rect[1] + 1;
                    Actor.s_crtHero.SetPos(Engine.Math_IntToFixedPoint(Actor.s_crtHero.m_px), Engine.Math_IntToFixedPoint(Actor.s_crtHero.m_py));
                    Actor.s_crtHero.StateMachineChangeState(131072, 109, 0);
                    break;
                }
                break;
            }
        }
    }
    
    private void MCBoatDoCounterAttack() {
    }
    
    private static int GetMatrixAnim(final Actor leader, int n, final int waitAnim, final int runAnim, final int index) {
        if (leader.m_dir == 0 || leader.m_dir == 1) {
            Actor.s_objMatrix[index].ClearFlag(1);
            if (n == 2) {
                Actor.s_objMatrix[index].SetFlag(1);
            }
        }
        if (leader._subState != 1000 && leader._subState != 1001) {
            return -1;
        }
        if ((n & 0x1) == 0x0) {
            n = waitAnim;
            if (leader._subState == 1001) {
                n = runAnim;
            }
        }
        else {
            n = waitAnim;
            if (leader._subState == 1001) {
                n = runAnim;
            }
            n = n + 1;
        }
        if (leader.m_dir >= 2) {
            if (index == 3 || index == 5) {
                n = waitAnim;
                if (leader._subState == 1001) {
                    n = runAnim;
                }
                n = n + 1;
            }
            else {
                n = waitAnim;
                if (leader._subState == 1001) {
                    n = runAnim;
                }
            }
        }
        return n;
    }
    
    private static void InitMatrixSoliderPos(final Actor leader, final int newState) {
        if (leader == null) {
            return;
        }
        final short rows = leader.m_params[8];
        final short cols = leader.m_params[9];
        final int halfRows = rows / 2;
        final int halfCols = cols / 2;
        for (int row = 0; row < rows; ++row) {
            for (int col = 0; col < cols; ++col) {
                final Actor actor = Actor.s_objMatrix[row * rows + col];
                if (actor != null) {
                    if (actor.m_linkActor != null) {
                        actor.m_linkActor = null;
                    }
                    actor.m_py = leader.m_py + (row - halfRows) * 70;
                    actor.m_px = leader.m_px + (col - halfCols) * 70;
                    actor.m_x = Engine.Math_IntToFixedPoint(actor.m_px);
                    actor.m_y = Engine.Math_IntToFixedPoint(actor.m_py);
                    actor.ChangeStateCustomized(393216, newState);
                    actor.m_dir = leader.m_dir;
                    actor.m_flags = leader.m_flags;
                    if (Actor.s_objMatrix != null) {
                        for (int j = 0; j < Actor.s_objMatrix.length; ++j) {
                            if (Actor.s_objMatrix[j] != null) {
                                final int column = j % 3;
                                int anim;
                                if (Actor.s_objMatrix[j].m_dir != 2 && Actor.s_objMatrix[j].m_dir != 3) {
                                    anim = ((Actor.s_objMatrix[j].m_dir == 0) ? GetMatrixAnim(leader, column, 146, 148, j) : GetMatrixAnim(leader, column, 142, 144, j));
                                }
                                else {
                                    anim = GetMatrixAnim(leader, column, 138, 140, j);
                                }
                                if (anim != -1) {
                                    Actor.s_objMatrix[j].SetAnim(anim, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    private static Actor GetFinalBossNextWayPoint(final int count, final int kind) {
        final int pick = Engine.Math_Rand(0, count);
        Actor actor = Actor.s_rootAI;
        int index = 0;
        while (actor != null) {
            boolean match = false;
            if (kind == 0) {
                if (actor.m_type == 64 && actor.m_params[12] == 0 && actor.m_params[13] == 1) {
                    match = true;
                }
            }
            else if (actor.m_type == 20) {
                match = true;
            }
            if (match) {
                if (pick == index) {
                    return actor;
                }
                ++index;
            }
            actor = actor.m_nextAI;
        }
        return null;
    }
    
    private boolean IsTopViewAnimMatch(final int firstAnim, final int lastAnim) {
        final int anim = this.m_animationPlayer.GetAnim();
        return anim >= firstAnim && anim <= lastAnim;
    }
    static int s_cameraVY;
    private static int s_cameraMaxVX;
    private static int s_cameraMaxVY;
    private static int s_shakeCameraFrame;

    private void UpdateFinalBoss() {
        int subState;

        if (this.m_params[12] != 1) {
            return;
        }
        if (s_objFinalBoss == null) {
            s_objFinalBoss = this;
        }
        if ((this._subState == 1000 || this._subState == 1001) && IsRectCrossing(s_crtHero.m_rectTopView, this.m_rectTopView) && !s_crtHero.CheckExFlag(128) && !s_crtHero.CheckExFlag(256)) {
            s_crtHero.SendMessage(1, this);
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
                    int runVec = GameConstants.FINAL_BOSS_RUN_VEC;
                    int runMaxVec = Engine.Math_FixedPoint_Multiply(runVec, Game.s_velocityRate);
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
                int runVec = GameConstants.FINAL_BOSS_RUN_VEC;
                int runMaxVec = Engine.Math_FixedPoint_Multiply(runVec, Game.s_velocityRate);
                if (this.approachTopView(target.m_x, target.m_y, runVec, runMaxVec, -1, target)) {
                    this.StateMachineChangeState(0, 1000, 0);
                    this.m_timer = 2500;
                    this.m_params[11] = -1;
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
            if (this != null) {
                int index = 0;
                int count = s_objMatrix.length;
                while (true) {
                    if (index >= count) {
                        break;
                    }
                    if (s_objMatrix[index] != null) {
                        s_objMatrix[index].SetVX(this.m_vx);
                        s_objMatrix[index].SetVY(this.m_vy);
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
                int runVec = GameConstants.FINAL_BOSS_RUN_VEC;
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
                            int pick = Engine.Math_Rand(0, 4);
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
                        } else if (!s_objMatrix[index].approachTopView(s_objMatrix[index].m_linkActor.m_x, s_objMatrix[index].m_linkActor.m_y, GameConstants.FINAL_ECSAPE_VEC, Engine.Math_FixedPoint_Multiply(GameConstants.FINAL_ECSAPE_VEC, Game.s_velocityRate), -1, null)) {
                            allArrived = 0;
                        }
                    }
                    index++;
                }
                if (allArrived != 0) {
                    int targetX = this.m_linkActor.m_x;
                    int targetY = this.m_linkActor.m_y;
                    if (this.approachTopView(targetX, targetY, runVec, Engine.Math_FixedPoint_Multiply(runVec, Game.s_velocityRate), -1, null)) {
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
                        int escapeVec = GameConstants.FINAL_BOSS_ESCAPE_VEC;
                        if (this.approachTopView(s_objEscapeWayPoint.m_x, s_objEscapeWayPoint.m_y, escapeVec, Engine.Math_FixedPoint_Multiply(escapeVec, Game.s_velocityRate), 27, s_objEscapeWayPoint)) {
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
            params[1] = Game.s_entityMaxId++;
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
            if ((Game.LEVEL_MAP_MASK[Game.s_crtLevel] & (1 << layer)) != 0) {
                AnimationPlayer.Tileset_SetCamera(layer, s_camX, s_camY);
            }
            layer++;
        }
    }

    static void UpdateCamera() {
        int cameraVY;
        if (Game.InCinemitic()) {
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
            int maxVX = Engine.Math_FixedPoint_Multiply(GameConstants.CAMERA_MAX_VX, Game.s_velocityRate);
            int maxVY = Engine.Math_FixedPoint_Multiply(GameConstants.CAMERA_MAX_VY, Game.s_velocityRate);
            if (IsTopView()) {
                maxVX = Engine.Math_FixedPoint_Multiply(GameConstants.CAMERA_MAX_VX_TOPVIEW, Game.s_velocityRate);
                maxVY = Engine.Math_FixedPoint_Multiply(GameConstants.CAMERA_MAX_VY_TOPVIEW, Game.s_velocityRate);
            }
            if (Game.IsSpeedLevel()) {
                if (s_camera.CheckFlag(16777216)) {
                    targetY = s_focusMC.m_py - 420;
                    targetX = s_focusMC.m_px - 400;
                } else {
                    if (s_focusMC.CheckExFlag(128)) {
                        cameraVY = GameConstants.CAMERA_SPEED_LEVEL_VY - GameConstants.HERO_BOAT_MOVE_V_FAST;
                    } else {
                        if (s_heroPhyLeft == 4 || s_heroPhyRight == 4 || s_heroPhyTop == 4 || s_heroPhyBottom == 4) {
                            grassAdd = GameConstants.CAMERA_SPEED_GRASS_ADD;
                        }
                        cameraVY = GameConstants.CAMERA_SPEED_LEVEL_VY + grassAdd;
                    }
                    s_cameraVY = cameraVY;
                    if (s_focusMC.m_px < s_camX + 266) {
                        targetX = s_focusMC.m_px - 266;
                    } else if (s_focusMC.m_px > s_camX + 532) {
                        targetX = s_focusMC.m_px - 534;
                    }
                    targetY = s_camY + Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(s_cameraVY, Game.s_velocityRate));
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
                if (targetX > Game.s_mapWidth - 800) {
                    targetX = Game.s_mapWidth - 800;
                }
            }
            if (targetY < 0) {
                targetY = 0;
            } else {
                if (targetY > Game.s_mapHeight - 480) {
                    targetY = Game.s_mapHeight - 480;
                }
            }
            if (s_camera.CheckFlag(16777216)) {
                SetCameraPos(targetX, targetY);
                s_camX = targetX;
                s_camY = targetY;
                s_camera.ClearFlag(16777216);
            } else {
                int acc = Engine.Math_FixedPoint_Multiply(GameConstants.CAMERA_ACC, Game.s_velocityRate);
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
                    moveX = GetCamSmoothMove(targetX - s_camX, Engine.Math_FixedPointToInt(s_cameraMaxVX));
                    moveY = GetCamSmoothMove(targetY - s_camY, Engine.Math_FixedPointToInt(s_cameraMaxVY));
                } else {
                    if (s_focusMC.m_x != s_focusMC.m_lastx || s_focusMC.m_y != s_focusMC.m_lasty || s_focusMC._state == 196608) {
                        if (s_cameraMaxVX < maxVX) {
                            s_cameraMaxVX += acc;
                        }
                    } else {
                        s_cameraMaxVX = 0;
                    }
                    moveX = GetCamSmoothMove(targetX - s_camX, Engine.Math_FixedPointToInt(s_cameraMaxVX));
                    if (Game.IsSpeedLevel()) {
                        moveY = targetY - s_camY;
                    } else {
                        if (targetY != s_camY && s_cameraMaxVY < maxVY) {
                            s_cameraMaxVY += acc;
                        }
                        moveY = GetCamSmoothMove(targetY - s_camY, Engine.Math_FixedPointToInt(s_cameraMaxVY));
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
            int shakenX = s_camX + signX * Engine.Math_Rand(0, amplitude / 2);
            int signY = (s_shakeCameraFrame & 1) != 0 ? 1 : -1;
            SetCameraPos(shakenX, s_camY + signY * Engine.Math_Rand(amplitude / 2, amplitude));
            s_shakeCameraFrame--;
        }
    }

    private void UpdateSpawnPoint() {
        final int IS_ACTIVE = 128;
        if (this.CheckExFlag(4)) {
            return;
        }

        if (this._subState == 0) {
            this.m_timer -= Engine.s_game_frameDT;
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
                this.m_timer += Engine.s_game_frameDT;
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
                    this.m_timer += Engine.s_game_frameDT;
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
                    int enemyRandomBitCount = Engine.Math_Rand(0, ENEMY_RANDOM_BIT_FLY_MAX_COUNT);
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
                    drawSpawn.StateMachineSetStateFlow(StateFlows.StateFlow[38], 1);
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
                    drawSpawn.StateMachineSetStateFlow(StateFlows.StateFlow[21], 0);
                    drawSpawn.SetVX(Engine.Math_IntToFixedPoint(this.m_params[14]));
                    drawSpawn.SetVY(Engine.Math_IntToFixedPoint(this.m_params[15]));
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
                    drawSpawn.StateMachineSetStateFlow(StateFlows.StateFlow[31], 1);
                    if (!this.CheckExFlag(2)) {
                        this.m_linkActor = drawSpawn;
                    }
                } else if (this.m_params[10] == 4) {
                    Actor drawSpawn = this.CreateDynamicActor(27, this.m_params[17], this.m_px, this.m_py, 0, 0, 17);
                    drawSpawn.SetFlag(256);
                    drawSpawn.SetExFlag(4096);
                    drawSpawn.StateMachineSetStateFlow(StateFlows.StateFlow[19], 1);
                    drawSpawn.m_params[10] = this.m_params[20];
                } else if (this.m_params[10] == 5) {
                    Actor drawSpawn = this.CreateDynamicActor(41, 65, this.m_px, this.m_py, 0, 0, 17);
                    drawSpawn.SetAnim(65, 0);
                    drawSpawn.SetFlag(256);
                    drawSpawn.SetExFlag(4096);
                    drawSpawn.StateMachineSetStateFlow(StateFlows.StateFlow[31], 1);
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
            this.SetVY(GameConstants.ITEM_FLY_SPEED);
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
                    this.m_x = Engine.Math_IntToFixedPoint(this.m_params[2]);
                    this.m_y = Engine.Math_IntToFixedPoint(this.m_params[3]);
                    this.StateMachineChangeState(0, 1009, 0);
                } else if (!(this.m_tempParams[3] == 5 && this.m_tempParams[2] < 10)) {
                    bRemoved = true;
                }
            }

            if (bRemoved) {
                this.Remove(true);
            }
        } else if (this._subState == 1002) {
            int aimX = Engine.Math_IntToFixedPoint(s_camX + 775) - this.m_x;
            int aimY = Engine.Math_IntToFixedPoint(s_camY + 240) - this.m_y;
            int distance = FastDistance(aimX, aimY);

            if (distance < Engine.Math_FixedPoint_Multiply(KEY_FLY_SPD, Game.s_velocityRate)) {
                s_crtHero.SetExFlag(16);
                this.Remove(true);
            } else {
                this.m_vx = Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(KEY_FLY_SPD, aimX), distance);
                this.m_vy = Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(KEY_FLY_SPD, aimY), distance);
            }
        }
    }

    private boolean IsTimeOverDT() {
        this.m_timer -= Engine.s_game_frameDT;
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
        int dy = Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(this.m_vy, Game.s_velocityRate));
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
                s_crtHero.m_x = Engine.Math_IntToFixedPoint(s_crtHero.m_px);
            } else if (s_crtHero.m_vy >= 0 && Engine.Math_FixedPointToInt(s_crtHero.m_lasty) <= this.m_rect[1]) {
                s_crtHero.m_heroStandOnItem = this;

                s_crtHero.m_py = tempRect[1];
                s_crtHero.SetVY(0);
                s_crtHero.m_y = Engine.Math_IntToFixedPoint(s_crtHero.m_py);

                if (flag == 1) {
                    // mark the board as stepped on and start its timer
                    this.SetExFlag(2);
                    this.m_timer = 300;
                }

                return true;
            }
        } else if (s_crtHero.m_heroStandOnItem == this && this._subState == 1029) {
            s_crtHero.m_x += (Engine.Math_FixedPoint_Multiply(this.m_vx, Game.s_velocityRate));
            s_crtHero.m_y += (Engine.Math_FixedPoint_Multiply(this.m_vy, Game.s_velocityRate));
            s_crtHero.m_py = Engine.Math_FixedPointToInt(s_crtHero.m_y);

            s_followHero.m_x += (Engine.Math_FixedPoint_Multiply(this.m_vx, Game.s_velocityRate));
            s_followHero.m_y += (Engine.Math_FixedPoint_Multiply(this.m_vy, Game.s_velocityRate));
            s_followHero.m_py = Engine.Math_FixedPointToInt(s_followHero.m_y);
        } else if (s_crtHero.m_heroStandOnItem == this && this._subState >= 1016) {
            if (s_crtHero._state != 131072 || s_crtHero._subState != 100 && s_crtHero._subState != 101) {
                s_crtHero.m_py = tempRect[1];
                s_crtHero.m_y = Engine.Math_IntToFixedPoint(s_crtHero.m_py);

                s_crtHero.m_x += Engine.Math_FixedPoint_Multiply(this.m_vx, Game.s_velocityRate);

                if (s_followHero.m_animationPlayer.GetAnim() != 12 && s_followHero.m_animationPlayer.GetAnim() != 13 && s_followHero.m_animationPlayer.GetAnim() != 14) {
                    s_followHero.m_py = tempRect[1];
                    s_followHero.m_y = Engine.Math_IntToFixedPoint(s_crtHero.m_py);

                    s_followHero.m_x += Engine.Math_FixedPoint_Multiply(this.m_vx, Game.s_velocityRate);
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
                        int nSepcifySpeed = Engine.Math_IntToFixedPoint(way_point_dest.m_params[8]);
                        if (nSepcifySpeed <= 0) {
                            nSepcifySpeed = ENEMY_SOLDIER_TOPVIEW_SPEED;
                        }
                        approachTopView(way_point_dest.m_x, way_point_dest.m_y, nSepcifySpeed,
                                Engine.Math_FixedPoint_Multiply(nSepcifySpeed, Game.s_velocityRate), this.m_animationPlayer.GetAnim(), way_point_dest);
                    } else {
                        int nSepcifySpeed = Engine.Math_IntToFixedPoint(selfPoint.m_params[8]);
                        if (nSepcifySpeed <= 0) {
                            nSepcifySpeed = ENEMY_SOLDIER_TOPVIEW_SPEED;
                        }
                        approachTopView(selfPoint.m_x, selfPoint.m_y, nSepcifySpeed, Engine.Math_FixedPoint_Multiply(nSepcifySpeed, Game.s_velocityRate), this.m_animationPlayer.GetAnim(), selfPoint);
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
                        Actor.s_crtHero.m_y = Engine.Math_IntToFixedPoint(Actor.s_crtHero.m_py);
                        Actor.s_crtHero.m_x = Engine.Math_IntToFixedPoint(Actor.s_crtHero.m_px);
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
                Actor hitWood = null;

                Actor draw = s_rootDraw;

                while (draw != null) {
                    if (draw.CheckFlag(4096) && draw != this && draw.m_type == 29 && draw._subState != 1003) {
                        draw.GetRect();
                        if (IsRectCrossing(draw.m_rect, this.m_rect)) {
                            hitWood = draw;
                            break;
                        }
                    }
                    draw = draw.m_nextDraw;
                }

                if (hitWood != null) {
                    hitWood.StateMachineChangeState(0, 1003, 0);
                    hitWood.StopMove();

                    if (hitWood == Actor.s_crtHero.m_heroStandOnItem) {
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

    private static int s_swordFishStartX;

    private static int s_swordFishStartY;

    private static int[] _TempIntArray = new int[32];

    private void UpdateFallingBoard() {

        switch (_subState) {

            case 1000:
            case 1003:
                if ((m_exFlags & 2) == 0) {

                    this.CheckOnFallingBoard(1);
                    break;
                }

                if (IsTimeOverDT()) {

                    m_timer = 1000L;
                    this.StateMachineGotoNextState(-1, 0);
                }
                break;

            case 1001:
            case 1004:
                this.CheckOnFallingBoard(0);

            case 1006:
                if (IsTimeOverDT()) {

                    this.StateMachineGotoNextState(-1, 0);
                }
                break;

            case 1002:
                if (this.IsAnimOver()) {

                    if (s_crtHero.m_heroStandOnItem == this) {

                        s_crtHero.m_heroStandOnItem = null;
                    }
                    this.Remove(true);
                }
                break;

            case 1016:
            case 1017:
            case 1018:
            case 1019:
            case 1021:
                if (m_params[11] >= 0) {

                    this.UpdateMoveWithWayPoint();
                }
                this.GetRect();

                if ((this.CheckOnFallingBoard(0))
                && (this.IsTimeOverDT())
                && (m_params[11] == -1)) {

                    m_params[11] = 0;
                }

                if (this.CheckExFlag(4096)
                && m_params[10] <= 0) {

                    this.StateMachineChangeState(0, 1028, 0);
                }

                if (_subState == 1021) {

                    if ((s_crtHero.m_heroStandOnItem != this) && (s_crtHero.m_py > m_rect[1])) {

                        this.CheckBlockHero(s_crtHero);
                    }
                }

                if (s_followHero.m_heroStandOnItem == this) {

                    s_followHero.m_y += Engine.Math_FixedPoint_Multiply(m_vy, Game.s_velocityRate);
                }
                break;

            case 1020:
            {
                if (m_params[11] == 0) {

                    this.StateMachineChangeState(0, 1021, 0);
                }
                else if ((this.CheckOnFallingBoard(0))
                && (m_params[11] == -1)) {

                    m_params[11] = 0;
                    this.StateMachineChangeState(0, 1021, 0);
                }
                Actor linked;

                if (((linked = GetActorByID(m_params[17], false)) != null)
                && (linked._subState == 1005)) {

                    m_params[11] = 0;
                }

                if ((s_followHero.m_heroStandOnItem == null)
                && (s_followHero.CheckExFlag(67108864))
                && (s_followHero.m_rect[3] <= m_rect[3])
                && IsRectCrossing(s_followHero.m_rect, m_rect)
                && (s_followHero.m_vy >= 0)
                && (Engine.Math_FixedPointToInt(s_followHero.m_lasty) <= m_rect[1])) {

                    s_followHero.m_heroStandOnItem = this;
                }
                break;
            }

            case 1022:
            case 1026:
                this.CheckOnFallingBoard(0);

                if (this.IsTimeOverDT()) {

                    this.StateMachineGotoNextState(-1, 0);
                }

            case 1023:
            case 1024:
            case 1025:
                if (s_crtHero.m_heroStandOnItem == null || s_crtHero.m_heroStandOnItem != this) {

                    break;
                }

                if (IsRectCrossing(s_crtHero.m_rect, m_rect)) {

                    break;
                }

                if (s_crtHero.m_py < m_py
                && s_crtHero.m_px >= m_rect[0]
                && s_crtHero.m_px <= m_rect[2]
                && s_crtHero._state == 65536) {

                    break;
                }
                s_crtHero.m_heroStandOnItem = null;
                break;

            case 1027:
                int cos = Engine.Math_Cos(Engine.Math_DegreeToFixedPointAngle(m_tempParams[9]));
                int sin = Engine.Math_Sin(Engine.Math_DegreeToFixedPointAngle(m_tempParams[9]));

                m_px = m_tempParams[6] + ((cos * m_params[15]) >> 8);
                m_py = m_tempParams[7] - ((sin * m_params[15]) >> 8);
                SetVX((Engine.Math_IntToFixedPoint(m_px) - m_x) * FPS_AI);
                SetVY((Engine.Math_IntToFixedPoint(m_py) - m_y) * FPS_AI);
                m_x = Engine.Math_IntToFixedPoint(m_px);
                m_y = Engine.Math_IntToFixedPoint(m_py);

                if (this.IsTimeOverDT()) {

                    if (m_tempParams[8] == 0) {

                        m_tempParams[9] -= 5;

                        if (Engine.Math_Abs(m_tempParams[9] + 90) > m_params[14]) {

                            m_tempParams[9] = -m_params[14] - 90;
                            m_tempParams[8] = 1;
                        }
                    }
                    else if (m_tempParams[8] == 1) {

                        m_tempParams[9] += 5;

                        if (90 - Engine.Math_Abs(m_tempParams[9]) > m_params[14]) {

                            m_tempParams[9] = m_params[14] - 90;
                            m_tempParams[8] = 0;
                        }
                    }
                    m_timer = 30L;
                }
                this.CheckOnFallingBoard(0);
                SetVX(0);
                SetVY(0);
                break;

            case 1028:
                if (this.IsAnimOver()) {

                    if ((s_crtHero.m_heroStandOnItem == this)) {

                        s_crtHero.m_heroStandOnItem = null;
                    }
                }
                break;

            case 1029:
                this.CheckOnFallingBoard(0);
                break;

            case 1030:
                Actor maple;

                if (((maple = GetActorByID(m_params[17], false)) != null)
                && (maple._subState == 1005)) {

                    this.StateMachineChangeState(0, 1031, 0);
                }
                break;

            case 1031:
            case 1032:
                this.dealBigStoneCollisionWithOtheActor();

            case 1033:
                this.CheckOnFallingBoard(0);
                break;
        }
    }

    private static int GetBoxMiddleY2(int[] p_rect) {

        return (p_rect[3] - p_rect[1]) >> 1;
    }

    private static void GetPositionWithAngle(int p_dis, int p_angle, int p_beginX, int p_beginy) {

        _TempIntArray[2] = p_beginX + Engine.Math_FixedPoint_Multiply(p_dis,
                    Engine.Math_Cos(Engine.Math_DegreeToFixedPointAngle(p_angle)));
        _TempIntArray[3] = p_beginy + Engine.Math_FixedPoint_Multiply(p_dis,
                    Engine.Math_Sin(Engine.Math_DegreeToFixedPointAngle(p_angle)));
    }

    private boolean MoveToDest(int p_v, int p_x, int p_y) {

        int distance;

        if ((distance = this.FastDistance(this.m_x - p_x, this.m_y - p_y)) < p_v / 15 / 2) {

            this.m_vx = Engine.Math_FixedPoint_Divide(p_x - this.m_x, Game.s_velocityRate);
            this.SetVY(Engine.Math_FixedPoint_Divide(p_y - this.m_y, Game.s_velocityRate));
            return true;
        }

        if (distance < p_v / 15) {

            p_v /= 2;
        }
        this.SetVelocityByDest(p_v, p_x - this.m_x, p_y - this.m_y);
        return false;
    }

    private void SetVelocityByDest(int p_v, int x, int y) {

        final int x_y_int_to_angle = Engine.Math_Atan(x, y);
        final int s_mathIntTemp = p_v;
        this.m_vx = Engine.Math_FixedPoint_Multiply(s_mathIntTemp, Engine.Math_Cos(x_y_int_to_angle));
        this.SetVY(Engine.Math_FixedPoint_Multiply(s_mathIntTemp, Engine.Math_Sin(x_y_int_to_angle)));
    }

    private void UpdateRollPlatform() {

        if (m_params[7] == 1) {

            return;
        }

        if (m_tempParams[1] > 0) {

            this.m_vx = this.m_vy = 0;
            return;
        }
        else if (m_tempParams[1] < 0) {

            return;
        }
        this.m_vx = 0;
        this.SetVY(0);
    }

    private void UpdateRopeNode() {

        if (m_params[6] == -1) {

            return;
        }

        if (m_linkActor == null) {

            m_linkActor = GetActorByID(m_params[6], false);
        }

        if (m_linkActor == null) {

            return;
        }

        if ((s_crtHero._state != 196608) && (s_ropeHeroHang == this)) {

            s_ropeHeroHang = null;
        }
        // hero is outside the horizontal span between this node and its linked node
        boolean outbox = false;

        if ((this.m_x < m_linkActor.m_x)
        && ((s_crtHero.m_x < this.m_x) || (s_crtHero.m_x > m_linkActor.m_x))) {

            outbox = true;
        }
        else if ((this.m_x > m_linkActor.m_x)
        && ((s_crtHero.m_x > this.m_x) || (s_crtHero.m_x < m_linkActor.m_x))) {

            outbox = true;
        }

        if (s_ropeHeroHang == this) {

            if (outbox) {

                s_crtHero.m_y += Engine.Math_IntToFixedPoint(s_crtHero.m_rect[3] - s_crtHero.m_rect[1]);
                s_crtHero.StateMachineChangeState(131072, 101, 0);
                s_ropeHeroHang = null;
            }
            return;
        }
        final int crossLine[] = new int[4];

        crossLine[0] = m_px;
        crossLine[1] = m_py;
        crossLine[2] = m_linkActor.m_px;
        crossLine[3] = m_linkActor.m_py;

        if (crossLine[1] == crossLine[3]) {

            crossLine[3] += 3;
        }

        if (this.CheckDie()
        || outbox
        || !IsLineCrossingRect(crossLine, s_crtHero.m_rect)) {

            return;
        }

        if (s_crtHero._state != 131072) {

            return;
        }

        if (GetPhyByTile(s_crtHero.m_px / 32, s_crtHero.m_py / 32 + 1) >= 1) {

            return;
        }

        if ((s_crtHero._subState == 102)
        || (s_crtHero._subState == 103)) {

            int crossY;

            if (this.m_y == m_linkActor.m_y) {

                crossY = m_linkActor.m_y;
            }
            else {

                crossY = Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(s_crtHero.m_x - this.m_x, m_linkActor.m_y - this.m_y), m_linkActor.m_x - this.m_x)
                + this.m_y;
            }

            if (crossY - Engine.Math_IntToFixedPoint(s_crtHero.m_rect[1]) < Engine.Math_FixedPoint_Multiply(s_crtHero.m_vy, Game.s_velocityRate) << 1) {

                s_crtHero.m_y = crossY;

                if (m_params[7] == 0) {

                    s_crtHero.StateMachineChangeState(196608, 0, 0);
                }
                else {

                    s_crtHero.StateMachineChangeState(196608, 26, 0);
                    int speedVX = Engine.Math_FixedPoint_Multiply(Engine.Math_Abs(this.m_y - m_linkActor.m_y), ASTERIX_HANG_SLIDE_VX);
                    s_crtHero.m_vy = Engine.Math_FixedPoint_Divide(speedVX, Engine.Math_Abs(this.m_x - m_linkActor.m_x));

                    if (Engine.Math_FixedPoint_Multiply(this.m_x - m_linkActor.m_x, this.m_y - m_linkActor.m_y) < 0) {

                        s_crtHero.SetFlipX(true);
                        s_crtHero.m_vx = -ASTERIX_HANG_SLIDE_VX;
                    }
                    else {

                        s_crtHero.SetFlipX(false);
                        s_crtHero.m_vx = ASTERIX_HANG_SLIDE_VX;
                    }
                }
                s_ropeHeroHang = this;
            }
        }
    }

    private void UpdateRopeNodeVertical() {

        if (this.m_params[6] == -1) {

            return;
        }

        if (this.m_linkActor == null) {

            this.m_linkActor = GetActorByID(this.m_params[6], false);
        }

        if (this.m_linkActor == null) {

            return;
        }
        final int crossLine[] = new int[4];

        crossLine[0] = this.m_px;
        crossLine[1] = this.m_py;
        crossLine[2] = m_linkActor.m_px;
        crossLine[3] = m_linkActor.m_py;

        if (!this.CheckDie()
        && IsLineCrossingRect(crossLine, s_crtHero.m_rect)
        && GetPhyByTile(s_crtHero.m_px / 32, (s_crtHero.m_rect[3] + 1) / 32) <= 1) {

            if ((s_crtHero._state == 131072) && (s_crtHero.IsFaceTo(this) && (s_crtHero.m_vx != 0) || (s_crtHero.m_vx == 0))
            && (s_crtHero.m_rect[1] > crossLine[1])) {

                s_crtHero.StopMove();
                s_crtHero.m_x = this.m_x;

                if (this.m_params[7] == 2) {

                    s_crtHero.StateMachineChangeState(196608, 27, 0);
                }
                else {

                    s_crtHero.StateMachineChangeState(196608, 32, 0);
                }
                s_ropeHeroHang = this;
                return;
            }
            else {

                if (s_crtHero._subState == 34) {

                    if (s_crtHero.m_rect[1] <= crossLine[1]) {

                        s_crtHero.StopMove();
                        s_crtHero.m_py = this.m_py + (s_crtHero.m_rect[3] - s_crtHero.m_rect[1]);
                        s_crtHero.m_y = Engine.Math_IntToFixedPoint(s_crtHero.m_py);
                        s_crtHero.StateMachineChangeState(196608, 36, 0);
                    }
                }
                else {

                    if ((s_crtHero.m_rect[1] < crossLine[1])
                    && CheckKeyDownward()
                    && (s_crtHero._state == 65536)) {

                        s_crtHero.StateMachineChangeState(196608, 37, 0);

                        if (s_crtHero.m_px > this.m_px) {

                            s_crtHero.m_px = this.m_px + 1;
                        }
                        else {

                            s_crtHero.m_px = this.m_px - 1;
                        }
                        s_ropeHeroHang = this;
                        s_crtHero.m_x = Engine.Math_IntToFixedPoint(s_crtHero.m_px);
                        s_crtHero.SetFlipX((s_crtHero.m_px > this.m_px));
                        this.Follow_StartTrace();
                    }
                }
            }
        }
        else if (s_ropeHeroHang == this) {

            s_crtHero.StateMachineChangeState(131072, 103, 0);
            s_ropeHeroHang = null;

            if (this.m_params[7] == 2) {

                SetInactived();
            }
        }
    }

    private void UpdatePortal() {

        if (m_params[10] == -1) {

            return;
        }
        Actor target;

        if ((target = GetActorByID(m_params[10], false)) == null) {

            return;
        }

        if (IsRectCrossing(this.m_rect, s_crtHero.m_rect)) {

            if (!IsTopView()) {

                s_crtHero.m_vx = 0;
            }
            s_crtHero.SetExFlag(2);

            if ((s_crtHero._state == 65536)
            || (s_crtHero._state == 393216)) {

                if (!this.CheckFlag(128)) {

                    this.SetFlag(128);
                    Game.CloseScreen(0);
                    Game.s_scrBlackType = 1;
                }
                s_crtHero.StopMove();
                s_followHero.StopMove();

                if (s_crtHero._state == 393216) {

                    s_crtHero.ChangeStateCustomized(393216, 0);
                    s_crtHero.setAnimTopView(2, s_crtHero.m_dir, 0);
                }
                else {

                    s_crtHero.StateMachineChangeState(65536, 0, 0);
                }

                if (Game.s_scrBlackState == 1) {

                    s_crtHero.SetPos(target.m_x, target.m_y);
                    s_followHero.SetPos(target.m_x, target.m_y);

                    if (IsTopView()) {

                        s_crtHero = s_obelix;
                        s_followHero = s_asterix;
                        s_focusMC = s_crtHero;
                        s_crtHero.ChangeStateCustomized(393216, 0);
                        s_followHero.ChangeStateCustomized(524288, 15);
                        s_obelix.ClearExFlag(131072);
                        s_obelix.ClearExFlag(1073741824);
                    }
                    else {

                        Follow_StartIdle();
                    }
                    s_crtHero.SetFlipX(target.CheckFlag(1));
                    s_followHero.SetFlipX(target.CheckFlag(1));
                    s_crtHero.SetExFlag(16384);
                    s_crtHero.GetRect();
                    Game.OpenScreen(10);
                    Game.s_scrBlackType = 1;
                }
            }
        }
        else {

            this.ClearFlag(128);
        }
    }

    private static boolean CheckRadiusCrossing(Actor actor, Actor target) {

        final int[] rect = actor.m_rect;

        final int selfX = actor.m_px;
        final int selfY = actor.m_py - ((rect[3] - rect[1]) >> 1);
        final int[] rect_opp = target.m_rect;
        final int targetX = target.m_px;
        final int targetY = target.m_py - ((rect_opp[3] - rect_opp[1]) >> 1);

        if (Engine.Math_Sqrt(Engine.Math_Abs(selfX - targetX) * Engine.Math_Abs(selfX - targetX)
        + Engine.Math_Abs(selfY - targetY) * Engine.Math_Abs(selfY - targetY)) < actor.m_radius + target.m_radius) {

            return true;
        }
        return false;
    }

    private void UpdateSwordFish() {

        if ((IsRectCrossing(this.m_rect, s_crtHero.m_rect))
        && (!s_crtHero.CheckExFlag(256))) {

            s_crtHero.SendMessage(1, this);
            s_crtHero.SetExFlag(256);
        }

        switch (_subState) {

            case 1000:
            case 1010:
                if (IsTimeOverDT()) {

                    int next;
                    this.m_timer = 0;

                    switch (m_params[9]) {

                        case 0:
                            next = 1001;
                            break;

                        case 1:
                            next = 1009;
                            break;

                        default:
                            next = 1007;
                            break;
                    }
                    s_swordFishStartY = this.m_y;
                    s_swordFishStartX = this.m_x;
                    this.StateMachineChangeState(0, next, 0);

                    if (m_params[9] == 2) {

                        this.SetVY(-Engine.Math_IntToFixedPoint(m_params[10]) * FPS_AI);
                    }
                    Actor obj = Actor.CreateDynamicActor(33, 1, m_px, m_py, 0, 0, 0);

                    obj.SetFlipX(this.CheckFlag(1));
                    obj.StateMachineChangeState(0, 1006, 0);
                }
                break;

            case 1001:
            case 1009:
                if (this.ModifyTimer(1) > 6) {

                    this.m_timer = 0;
                    this.m_tempParams[0] = 0;
                    ++this.m_timer;
                    this.StateMachineChangeState(0, 1003, 0);

                    if (this._preFullState == 1009) {

                        SetVX((CheckFlag(1) ? -1 : 1) * SWORD_FISH_VX_HIGH);
                        SetVY(SWORD_FISH_VY_HIGH);
                    }
                }
                break;

            case 1003:
                if (this.ModifyTimer(1) > 7) {

                    this.StateMachineChangeState(0, 1004, 0);
                }
                break;

            case 1004:
            case 1006:
            case 1011:
                if (IsAnimOver()) {

                    if (_subState == 1006) {

                        this.Remove(true);
                    }
                    else {

                        if (m_params[9] == 2) {

                            this.StateMachineChangeState(0, 1010, 0);
                        }
                        else {

                            this.StateMachineChangeState(0, 1000, 0);
                        }
                        this.m_timer = m_params[11];

                        if (m_params[12] != 0) {

                            this.m_x = s_swordFishStartX;
                            this.m_px = Engine.Math_FixedPointToInt(this.m_x);
                        }
                        else {

                            this.SetFlipX(!this.CheckFlag(1));
                        }
                    }
                }
                break;

            case 1007:
            case 1008:
                this.m_vy += SWORD_FISH_JUMP_AX;

                if (this.m_vy > INAIR_MAX_VY) {

                    this.m_vy = INAIR_MAX_VY;
                }

                if (this.m_y >= s_swordFishStartY - Engine.Math_IntToFixedPoint(32)) {

                    this.m_y = s_swordFishStartY;
                    this.m_py = Engine.Math_FixedPointToInt(this.m_y);
                    this.StateMachineChangeState(0, 1011, 0);
                }
                break;
        }
    }

    private boolean IsFaceToFlipX(Actor p_mc) {

        if (p_mc.m_px > this.m_px == this.CheckFlag(1)) {

            return true;
        }
        return false;
    }

    private void UpdateShark() {

        switch (_subState) {

            case 1002:
            {
                if (this.m_linkActor == null) {

                    this.m_linkActor = Actor.CreateDynamicActor(15, 7, this.m_px, m_params[8] == 1 ?
                            s_camY + 480 : s_camY + 170, 0, 0, 0);

                    this.m_linkActor.m_zOrderDraw = 150;
                    ActorLists_UpdateDrawList(this.m_linkActor);
                }

                if (this.IsTimeOverDT()) {

                    this.StateMachineChangeState(0, m_params[8] == 1 ? 1004 : 1003, 0);
                    this.SetPos(this.m_linkActor.m_x, this.m_linkActor.m_y - (m_params[8] == 0 ?
                            Engine.Math_IntToFixedPoint(70) : 0));
                    this.m_linkActor.Remove(true);
                    this.m_linkActor = null;
                }
                break;
            }

            case 1003:
            case 1004:
            {
                if (m_params[9] != 0) {

                    this.m_vy = -FPS_AI * Engine.Math_IntToFixedPoint(m_params[9]);

                    if (s_crtHero.CheckExFlag(128)) {

                        this.m_vy = -this.m_vy;
                    }
                }
                else {

                    this.m_vy = this.AddAndLimitVelocity(this.m_vy, SHARK_ATTACK_AX, SHARK_ATTACK_VX_MAX, m_params[8] == 1);
                }

                if (IsRectCrossing(this.m_rect, s_crtHero.m_rect)) {

                    this.enemyDoAttackAI(s_MCBoat);
                }

                if ((this.m_rect[1] < s_camY - 70)
                || (this.m_rect[3] > s_camY + 480 + 70)) {

                    this.Remove(true);
                }
                break;
            }
        }
    }
    private static int s_heroPhyTopDown;
    private static int s_heroPhyBottomUp;
    private static int s_heroPhyBottomLeft;
    private static int s_heroPhyBottomRight;
    private static int s_heroPhyTopLeft;
    private static int s_heroPhyTopRight;
    private static boolean s_checkX;
    private static boolean s_checkY;

    static byte[] s_pGridData;
    private static int[] s_pStartPos;
    private static int[] s_pEndPos;

    private static int s_costMove;
    private static int s_costMoveDiag;
    private static int s_costChangeDir;
    private static int s_dirCount;

    private static int[] s_pathData;
    private static PathFinder s_pPath;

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
                        m_x += Engine.Math_IntToFixedPoint((32 - left % 32) - 1);
                        m_vx = 0;
                    }
                } else
                if (s_heroPhyRight == 2)
                {
                    m_x -= Engine.Math_IntToFixedPoint(right % 32);
                    m_vx = 0;
                }
            } else
            if (_subState != 101)
            {
                if ((s_heroPhyLeft == 2 || s_heroPhyLeft == 9) && m_vx < 0 || (s_heroPhyRight == 2 || s_heroPhyRight == 9) && m_vx > 0)
                {
                    if (m_vx < 0)
                    {
                        m_x += Engine.Math_IntToFixedPoint((32 - left % 32) - 1);
                    } else
                    {
                        m_x -= Engine.Math_IntToFixedPoint(right % 32);
                    }
                    m_vx = 0;
                }
            } else
            if (s_heroPhyLeft == 2 && m_animationPlayer.GetFrame() > -1)
            {
                m_x += Engine.Math_IntToFixedPoint((32 - left % 32) + 5);
                m_vx = 0;
            } else
            if (s_heroPhyRight == 2 && m_animationPlayer.GetFrame() > -1)
            {
                m_x -= Engine.Math_IntToFixedPoint(right % 32);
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
                        m_y += Engine.Math_IntToFixedPoint((32 - top % 32) - 1);
                        m_vy = 0;
                    }
                } else
                if (s_heroPhyBottom == 2)
                {
                    m_y -= Engine.Math_IntToFixedPoint(bottom % 32);
                    m_vy = 0;
                }
            } else
            if (_subState != 101)
            {
                if ((s_heroPhyBottom == 2 || s_heroPhyBottom == 9 || bottomLeft == 2 || bottomLeft == 9 || bottomRight == 2 || bottomRight == 9) && m_vy > 0)
                {
                    m_y -= Engine.Math_IntToFixedPoint(bottom % 32);
                    m_vy = 0;
                } else
                if ((s_heroPhyTop == 2 || s_heroPhyTop == 9 || s_heroPhyTop == 5 || topLeft == 2 || topLeft == 9 || topRight == 2 || topRight == 9) && m_vy < 0)
                {
                    if (s_heroPhyTop == 9 || s_heroPhyTopLeft == 9 || s_heroPhyTopRight == 9)
                    {
                        m_y += Engine.Math_IntToFixedPoint((32 - top % 32) - 1);
                    } else
                    {
                        m_y += Engine.Math_IntToFixedPoint(32 - top % 32);
                    }
                    m_vy = 0;
                }
            } else
            if (s_heroPhyTop == 2 && m_animationPlayer.GetFrame() > -1)
            {
                m_y += Engine.Math_IntToFixedPoint(32 - top % 32);
                m_vy = 0;
            } else
            if (s_heroPhyBottom == 2 && m_animationPlayer.GetFrame() > -1)
            {
                m_y -= Engine.Math_IntToFixedPoint(bottom % 32);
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
                int targetPhy = 9;
                int moveDir = m_dir;
                // step tile by tile until the target tile type is reached, then snap to its edge
                if (moveDir == 0)
                {
                    for (; GetPhyByTile(this.m_px / 32, this.m_rect[3] / 32) != targetPhy; this.GetRect())
                    {
                        this.m_y = Engine.Math_IntToFixedPoint((Engine.Math_FixedPointToInt(this.m_y) / 32 - 1) << 5);
                    }

                    this.m_y += Engine.Math_IntToFixedPoint(32 - this.m_rect[3] % 32);
                } else
                if (moveDir == 1)
                {
                    for (; GetPhyByTile(this.m_px / 32, ((this.m_rect[1] + this.m_rect[3]) >> 1) / 32) != targetPhy; this.GetRect())
                    {
                        this.m_y = Engine.Math_IntToFixedPoint((Engine.Math_FixedPointToInt(this.m_y) / 32 + 1) << 5);
                    }

                    this.m_y -= Engine.Math_IntToFixedPoint(((this.m_rect[1] + this.m_rect[3]) >> 1) % 32);
                }
                if (moveDir == 2)
                {
                    for (; GetPhyByTile(this.m_rect[2] / 32, this.m_py / 32) != targetPhy; this.GetRect())
                    {
                        this.m_x = Engine.Math_IntToFixedPoint((Engine.Math_FixedPointToInt(this.m_x) / 32 - 1) << 5);
                    }

                    this.m_x += Engine.Math_IntToFixedPoint(32 - this.m_rect[2] % 32);
                } else
                if (moveDir == 3)
                {
                    for (; GetPhyByTile(this.m_rect[0] / 32, this.m_py / 32) != targetPhy; this.GetRect())
                    {
                        this.m_x = Engine.Math_IntToFixedPoint((Engine.Math_FixedPointToInt(this.m_x) / 32 + 1) << 5);
                    }

                    this.m_x -= Engine.Math_IntToFixedPoint(this.m_rect[0] % 32);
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
        int tileX = Engine.Math_FixedPointToInt(m_x) / 32;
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
                m_x += Engine.Math_IntToFixedPoint(32);
            } else
            {
                m_x += Engine.Math_IntToFixedPoint(32 - left % 32);
            }
        } else
        if (s_heroPhyRight == 2)
        {
            if (innerRightPhy == 2)
            {
                m_x -= Engine.Math_IntToFixedPoint(32);
            } else
            {
                m_x -= Engine.Math_IntToFixedPoint(right % 32);
            }
        }
        // keep the actor inside the visible screen height
        if (m_rect[1] < s_camY)
        {
            m_y += Engine.Math_IntToFixedPoint(s_camY - m_rect[1]);
        } else
        if (m_rect[3] > s_camY + 480)
        {
            m_y -= Engine.Math_IntToFixedPoint(m_rect[3] - (s_camY + 480));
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
        s_heroPhyTop = GetPhyByTile(tileX = Engine.Math_FixedPointToInt(m_x) / 32, top / 32);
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
                m_y += Engine.Math_IntToFixedPoint(offset);
            } else
            if (s_heroPhyBottomRight == 6)
            {
                s_onGround = true;
                offset = (32 - bottom % 32) + (32 - m_px % 32);
                m_y += Engine.Math_IntToFixedPoint(offset);
            } else
            if (s_heroPhyBottomRight == 13)
            {
                s_onGround = true;
                offset = (32 - bottom % 32) + ((32 - m_px % 32) >> 1);
                m_y += Engine.Math_IntToFixedPoint(offset);
            } else
            if (s_heroPhyBottomLeft == 12)
            {
                s_onGround = true;
                offset = 32 - bottom % 32;
                m_y += Engine.Math_IntToFixedPoint(offset);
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
                m_y -= Engine.Math_IntToFixedPoint(offsetY);
            } else
            if (s_heroPhyTop >= 1 && s_heroPhyTop != 1 && s_heroPhyTop != 3)
            {
                m_y += Engine.Math_IntToFixedPoint((32 - top % 32) + 1);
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
                    m_x += Engine.Math_IntToFixedPoint((32 - (probeLeft + 32) % 32) - 1);
                    CheckTopBottom();
                    if (m_linkActor != null && m_linkActor.m_type == 8)
                    {
                        m_linkActor.m_x += Engine.Math_IntToFixedPoint((32 - (probeLeft + 32) % 32) - 1);
                    }
                } else
                {
                    m_x -= Engine.Math_IntToFixedPoint(probeRight % 32);
                    CheckTopBottom();
                    if (m_linkActor != null && m_linkActor.m_type == 8)
                    {
                        m_linkActor.m_x -= Engine.Math_IntToFixedPoint(probeRight % 32);
                    }
                }
            } else
            if (s_faceWallRight)
            {
                m_x -= Engine.Math_IntToFixedPoint(probeRight % 32);
                CheckTopBottom();
                if (m_linkActor != null && m_linkActor.m_type == 8)
                {
                    m_linkActor.m_x -= Engine.Math_IntToFixedPoint(probeRight % 32);
                }
            } else
            {
                m_x += Engine.Math_IntToFixedPoint((32 - (probeLeft + 32) % 32) - 1);
                CheckTopBottom();
                if (m_linkActor != null && m_linkActor.m_type == 8)
                {
                    m_linkActor.m_x += Engine.Math_IntToFixedPoint((32 - (probeLeft + 32) % 32) - 1);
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

    private static int[] ZMAP_DRAW = {1, 101, 2, 101, 36, 101, 6, 98, 21, 100, 25, 103, 30, 97, 11, 97, 54, 99, 39, 40, 52, 41, 43, 98, 33, 102};
    private static int[] ZMAP_AI = {1, 101, 2, 100, 8, 102, 11, 102, 3, 150, 29, 50, 27, 102, 35, 150, 38, 150, 41, 102};
    private static int[] TEMPORARY_CREATER_ARRAY = {4, 28};
    private boolean m_rectNeedUpdate = true;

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
        Game._entityMap.put(new Integer(params[1]), actor);
        actor.m_type = params[0];
        actor.m_id = params[1];
        actor.m_flags = params[4];
        actor.m_exFlags = params[5];
        actor.m_params = params;
        actor.m_px = params[2];
        actor.m_py = params[3];
        actor.SetPos(Engine.Math_IntToFixedPoint(actor.m_px), Engine.Math_IntToFixedPoint(actor.m_py));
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
            spriteIndex = Game.InitSprite(params);
        }
        if(spriteIndex != -1)
            actor.m_sprite = Game.s_gameSprites[spriteIndex];
        if(actor.m_sprite != null)
            actor.m_animationPlayer = new AnimationPlayer(actor.m_sprite, params[2], params[3]);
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
        params2[1] = Game.s_entityMaxId++;
        params2[6] = (short)levelId;
        params2[2] = (short)posX;
        params2[3] = (short)posY;
        params2[4] = (short)(flags | 0x4000);
        params2[params2.length - 1] = (short)Game._entityRowDataCount;
        Game._entitiesRowData[Game._entityRowDataCount++] = params2;
        Game._entitiesRowTable.put(new Integer(params2[1]), params2);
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
                actor.StateMachineSetStateFlow(StateFlows.StateFlow[3], 0);
            if(Game.IsSpeedLevel())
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
            Actor item = CreateDynamicActor(16, DROP_ITEM_ARRAY[itemType], posX, posY, 0, 0, 0);
            if(Game.IsSpeedLevel())
                item.ChangeStateCustomized(0, 1000);
            else
            {
                item.ChangeStateCustomized(0, 1002);
                item.m_tempParams[2] = m_y;
            }
            if(IsTopView())
            {
                item.SetFlag(4);
                item.m_zOrderDraw = 101;
            }
            return item;
        }
        if(itemType == 8)
        {
            Actor item = CreateDynamicActor(55, DROP_ITEM_ARRAY[itemType], posX, posY, 0, 0, 0);
            item.ChangeStateCustomized(0, 1000);
            item.SetFlag(4);
            item.m_blood = 20;
            item.m_dir = 3;
            item.m_zOrderDraw = 101;
            return item;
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
            m_px = Engine.Math_FixedPointToInt(m_x);
            m_py = Engine.Math_FixedPointToInt(m_y);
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
            mapIndex = Game.GetActiveRectMapId(m_params[15]);
            break;

        case 0: // '\0'
            mapIndex = Game.GetActiveRectMapId(m_params[15]);
            break;

        case 18: // '\022'
            mapIndex = Game.GetActiveRectMapId(m_params[16]);
            break;

        case 33: // '!'
            mapIndex = Game.GetActiveRectMapId(m_params[8]);
            break;

        case 34: // '"'
            mapIndex = Game.GetActiveRectMapId(m_params[9]);
            break;

        case 29: // '\035'
            mapIndex = Game.GetActiveRectMapId(m_params[8]);
            break;

        case 26: // '\032'
            mapIndex = Game.GetActiveRectMapId(m_params[9]);
            break;

        case 41: // ')'
            mapIndex = Game.GetActiveRectMapId(m_params[12]);
            break;

        case 59: // ';'
        case 61: // '='
            mapIndex = Game.GetActiveRectMapId(m_params[7]);
            break;

        case 51: // '3'
        case 43: // '+'
            mapIndex = Game.GetActiveRectMapId(m_params[8]);
            break;

        case 53: // '5'
        case 55: // '7'
        case 58: // ':'
            mapIndex = Game.GetActiveRectMapId(m_params[7]);
            break;

        case 49: // '1'
            mapIndex = Game.GetActiveRectMapId(m_params[10]);
            break;

        case 57: // '9'
            mapIndex = Game.GetActiveRectMapId(m_params[9]);
            break;

        case 27: // '\033'
            mapIndex = Game.GetActiveRectMapId(m_params[16]);
            break;

        case 42: // '*'
            mapIndex = Game.GetActiveRectMapId(m_params[16]);
            break;

        default:
            break;
        }
        if(mapIndex >= 0)
        {
            if(m_rectActive == null)
                m_rectActive = new int[4];
            m_rectActive[0] = Game.s_activeRect[mapIndex << 2];
            m_rectActive[1] = Game.s_activeRect[(mapIndex << 2) + 1];
            m_rectActive[2] = Game.s_activeRect[(mapIndex << 2) + 2];
            m_rectActive[3] = Game.s_activeRect[(mapIndex << 2) + 3];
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
        boolean hitInFront = false;
        int attRect[] = new int[4];
        if(!CheckFlag(1))
            attRect[0] = s_heroAtt[0];
        else
            attRect[0] = -s_heroAtt[0] - s_heroAtt[2];
        attRect[1] = s_heroAtt[1];
        attRect[2] = s_heroAtt[2];
        attRect[3] = s_heroAtt[3];
        attRect[0] += m_px;
        attRect[1] += m_py;
        attRect[2] += attRect[0];
        attRect[3] += attRect[1];
        for(Actor enemy = s_rootAI; enemy != null; enemy = enemy.m_nextAI)
        {
            boolean attackable = enemy.CheckFlag(4096) || enemy.CheckFlag(256);
            if(attackable && (enemy.m_type == 6 || enemy.m_type == 34 && enemy._subState != 1021) && (enemy.isFrontTo(s_crtHero) || IsFaceToFlipX(s_crtHero))
                    && attRect[0] != attRect[2] && IsRectCrossing(attRect, enemy.m_rect))
            {
                hitInFront = true;
                break;
            }
        }

        // Same test with the attack box mirrored to the other side
        if(CheckFlag(1))
            attRect[0] = s_heroAtt[0];
        else
            attRect[0] = -s_heroAtt[0] - s_heroAtt[2];
        attRect[1] = s_heroAtt[1];
        attRect[2] = s_heroAtt[2];
        attRect[3] = s_heroAtt[3];
        attRect[0] += m_px;
        attRect[1] += m_py;
        attRect[2] += attRect[0];
        attRect[3] += attRect[1];

        for(Actor enemy = s_rootAI; enemy != null && !hitInFront; enemy = enemy.m_nextAI)
        {
            boolean attackable = enemy.CheckFlag(4096) || enemy.CheckFlag(256);
            if(attackable && (enemy.m_type == 6 || enemy.m_type == 34 && enemy._subState != 1021) && (!enemy.isFrontTo(s_crtHero) || !IsFaceToFlipX(s_crtHero))
                    && attRect[0] != attRect[2] && IsRectCrossing(attRect, enemy.m_rect))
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
        int screenRect[] = new int[4];
        screenRect[0] = s_camX;
        screenRect[1] = s_camY;
        screenRect[2] = screenRect[0] + 800;
        screenRect[3] = screenRect[1] + 480;
        return IsRectCrossing(screenRect, rect);
    }

    private static boolean IsLineCrossingRect(int line[], int rect[])
    {
        if(Engine.Math_SegmentIntersect(line[0], line[1], line[2], line[3], rect[0], rect[1], rect[0], rect[3]) == 1)
            return true;
        if(Engine.Math_SegmentIntersect(line[0], line[1], line[2], line[3], rect[2], rect[1], rect[2], rect[3]) == 1)
            return true;
        if(Engine.Math_SegmentIntersect(line[0], line[1], line[2], line[3], rect[0], rect[1], rect[2], rect[1]) == 1)
            return true;
        return Engine.Math_SegmentIntersect(line[0], line[1], line[2], line[3], rect[0], rect[3], rect[2], rect[3]) == 1;
    }

    // Approximates the length of (dx, dy) without a square root
    public static int FastDistance(int dx, int dy)
    {
        int absDx = Engine.Math_Abs(dx);
        int absDy = Engine.Math_Abs(dy);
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
        Game.Mem_SetByte(Game.s_recordData, 27, -1);
        Engine.Rms_Write("Asterix", Game.s_recordData);
    }
	private static int[] s_bigStoneImageData;
	private static int s_bigStoneCrtType;
	private static int[] s_bigStoneOrigin = new int[4];
	private static int[] pixelsStone;
	private static int imgStoneW;
	private static int imgStoneH;
	public static boolean bInitStone = false;
	private static int s_ropeAsterixHangOffY;
	private static int s_ropeObelixHangOffY;
	public int[] _stateFlow;
	private int _stateIndex;
	private int _stateDuration;
	private int _stateElapsedTime;
	private static int _returnState;
	private static int _returnSubState;
	private static int k_LeftUp = 7;
	private static int k_LeftDown = 13;
	private static int k_RightDown = 15;
	private static int k_RightUp = 9;
	private static int k_up = 1;
	private static int k_down = 2;
	private static int k_num0 = 6;
	private static int[][] s_followData = new int[100][5];
	private static int s_followDataFollowHeroIndex;
	private static int[] ASTERIX_COMBO_1 = {0x25, 0x28, 0x2b, 5, 5};
	private static int[] OBELIX_COMBO_1 = {0x25, 0x28, 0x2b, 5, 5};
	public static boolean s_showSmoke;
	static int s_cameraVX;
	private int s_bombPirateBoatExistTime;
	private int m_ay;
	static Actor s_bombPirate;
	private static boolean s_showPress5Hint;
	private static int[] DROP_ITEM_IDLE_ARRAY = {-1, 2, 8, 13, 0, 31, 32, 16, 0, 42};

	static void ActorLists_UpdateAll() {
		int m_currentLinkIndex = 0;
		Actor nextDraw;
	
		// in top view the draw list is reordered
		if (IsTopView()) {
			nextDraw = s_rootDraw;
			while (nextDraw != null) {
				Actor prevDraw = nextDraw.m_prevDraw;
				int uplistRes;

				if ((uplistRes = ActorLists_UpdateDrawList(nextDraw)) < 0)
				{
					m_currentLinkIndex++;
					nextDraw = nextDraw.m_nextDraw;
				}
				else if (uplistRes > m_currentLinkIndex)
				{
					if (prevDraw != null)
					{
						nextDraw = prevDraw.m_nextDraw;
					}
					else
					{
						nextDraw = s_rootDraw;
					}
				}
				else if (uplistRes < m_currentLinkIndex)
				{
					nextDraw = nextDraw.m_nextDraw;
					m_currentLinkIndex = 1 + uplistRes;
				}	
			}
		}
		// actors of type 52 steer up to four linked actors to positions around them
		Actor s_AI = s_rootAI;		
		while (s_AI != null) {
			if (s_AI.CheckFlag(0x400000) && s_AI.m_type == 52)
			{
				s_AI.m_tempParams[0] += s_AI.m_tempParams[1];
				int radius = Engine.Math_IntToFixedPoint(s_AI.m_params[17] * 30 - 120 + s_AI.m_params[12]);
				int angle = s_AI.m_tempParams[0];
				for (int i = 0; i < 4; ++i) {
					Actor linked;
					if ((linked = GetActorByID(s_AI.m_params[8 + i], false)) != null) {
						GetPositionWithAngle(radius, angle, s_AI.m_x, s_AI.m_y);
						int dx = _TempIntArray[2] - linked.m_x;
						int dy = _TempIntArray[3] - linked.m_y - (linked.m_rect[1] + linked.m_rect[3] >> 1);
						angle += s_AI.m_tempParams[2];
						linked.m_vx = Engine.Math_FixedPoint_Divide(dx, Game.s_velocityRate);
						linked.m_vy = Engine.Math_FixedPoint_Divide(dy, Game.s_velocityRate);
					}
				}
			}	
			s_AI = s_AI.m_nextAI;		
		}		
		Actor actor = s_rootAI;
		while (actor != null) {
			Actor nextAI = actor.m_nextAI;
			if (!actor.CheckFlag(0x800))
			{
				if (actor.CheckFlag(0x100))
				{
					actor.SetFlag(0x1000);
				}
				else
				{
					int distX = actor.m_px - (s_camX + 400);
					int distY = actor.m_py - (s_camY + 240);
					if (distX < 0)
					{
						distX = -distX;
					}
					if (distY < 0)
					{
						distY = -distY;
					}
					boolean active = false;
					if (actor.CheckFlag(64))
					{
						if (actor.m_rect != null)
						{
							if (actor.m_rect[0] == actor.m_rect[2])
							{
								actor.m_rect[2] = 1 + actor.m_rect[0];
							}
							if (actor.m_rect[3] == actor.m_rect[1])
							{
								actor.m_rect[3] = 1 + actor.m_rect[1];
							}
							active = IsRectInScreen(actor.m_rect);
						}
					}
					else if (actor.CheckFlag(8))
					{
						active = IsRectInScreen(actor.m_rectActive);
					}
					else if (actor.CheckFlag(512))
					{
						active = IsRectCrossing(actor.m_rectActive, s_crtHero.m_rect);
					}
					else
					{
						// distance in screens from the camera centre
						if (distX / 400 + distY / 240 <= actor.m_scrRange)
						{
							active = true;
						}
					}
					if (active)
					{
						if (!actor.CheckFlag(0x1000))
						{
							if (actor.m_type == 42)
							{
								actor.SetAnim(actor.m_params[6], 0);
								actor.StateMachineSetStateFlow(StateFlows.StateFlow[32], 1);
								actor.m_timer = 0L;
							}
							else if (actor.m_type == 18)
							{
								actor._subState = 0;
								actor.m_timer = actor.m_params[19];
							}
							else if (actor.m_type == 46)
							{
								if (actor.m_params[10] != -1)
								{
									int dropType = -1;
									int dropId = 0;
									if (actor.m_params[10] == 0)
									{
										dropType = 16;
										dropId = 0;
									}
									else if (actor.m_params[10] == 1)
									{
										dropType = 10;
										dropId = 0;
									}
									else if (actor.m_params[10] == 2)
									{
										dropType = 10;
										dropId = 7;
									}
									if (dropType != -1)
									{
										Actor created;
										(created = CreateDynamicActor(dropType, dropId, actor.m_px, actor.m_rect[1], 0, 0, 0)).m_zOrderDraw = 150;
										ActorLists_UpdateDrawList(created);
										created.SetVY(Engine.Math_Abs(Engine.Math_IntToFixedPoint(actor.m_params[8])));
										created.SetFlag(0x100 | actor.m_flags);
									}
									actor.m_params[10] = -1;
								}
							}
						}
						actor.SetFlag(0x1000);
					}
					else if (!actor.CheckFlag(0x100))
					{
						if (actor.CheckFlag(0x1000))
						{
							if (actor.m_type == 42)
							{
								actor.ClearExFlag(2);
							}
							if (s_AttackingEnemyTopView == actor)
							{
								s_AttackingEnemyTopView = null;
							}
						}
						actor.ClearFlag(0x1000);
					}
				}
				if (actor.CheckFlag(0x1000) && !actor.CheckFlag(16))
				{
					actor.m_lastx = actor.m_x;
					actor.m_lasty = actor.m_y;
					k_LeftDown = 13;
					k_LeftUp = 7;
					k_RightDown = 15;
					k_RightUp = 9;
					k_down = 2;
					k_up = 1;
					_keyUp = Engine.WasKeyPressed(k_up);
					_keyDown = Engine.WasKeyPressed(k_down);
					_keyUpHold = Engine.IsKeyDown(k_up);
					_keyDownHold = Engine.IsKeyDown(k_down);
					_Key0Down = Engine.WasKeyPressed(k_num0);
					_Key0Hold = Engine.IsKeyDown(k_num0);
					_keyLeftUp = Engine.WasKeyPressed(k_LeftUp);
					_keyRightUp = Engine.WasKeyPressed(k_RightUp);
					_keyLeftUpHold = Engine.IsKeyDown(k_LeftUp) || Engine.IsKeyDown(3) && Engine.IsKeyDown(1);
					_keyRightUpHold = Engine.IsKeyDown(k_RightUp) || Engine.IsKeyDown(4) && Engine.IsKeyDown(1);
					_keyLeftHold = Engine.IsKeyDown(3);
					_keyRightHold = Engine.IsKeyDown(4);
					_keyLeft = Engine.WasKeyPressed(3);
					_keyRight = Engine.WasKeyPressed(4);
					_keyAttack = Engine.WasKeyReleased(5);
					_keyAttackHold = Engine.IsKeyDown(5);
					_keyLeftDownHold = Engine.IsKeyDown(k_LeftDown) || Engine.IsKeyDown(3) && Engine.IsKeyDown(2);
					_keyRightDownHold = Engine.IsKeyDown(k_RightDown) || Engine.IsKeyDown(4) && Engine.IsKeyDown(2);
					_keyLeftDown = Engine.WasKeyPressed(k_LeftDown);
					_keyRightDown = Engine.WasKeyPressed(k_RightDown);

					
					// state machine began here
					boolean animOver = actor.IsAnimOver();
					int duration = actor._stateDuration;
					boolean goNext = false;
					stateMachine:
					{
						if (actor._stateIndex >= 0 && actor._stateFlow != null)
						{
							if (duration < 0 && actor._stateDuration > -9999 && actor._stateDuration != -10001)
							{
								// a negative duration counts finished animation loops
								if (animOver && actor._stateDuration > -9999)
								{
									--actor._stateElapsedTime;
								}
							}
							else
							{
								actor._stateElapsedTime += Engine.s_game_frameDT;
							}
							if (animOver && (actor._stateFlow[6 + actor._stateIndex] & 512) == 0)
							{
								actor.StateMachineResetAnim(0, false);
							}
							if ((actor._stateFlow[6 + actor._stateIndex] & 2048) != 0)
							{
								goNext = actor._stateDuration != Engine.s_game_currentFrameNB;
							}
							else if (duration == -10000)
							{
								goNext = animOver;
							}
							else if (duration != -10001 && actor._stateDuration > -9999)
							{
								if (duration >= 0)
								{
									if (actor._stateElapsedTime >= duration)
									{
										goNext = true;
										if ((actor._stateFlow[6 + actor._stateIndex] & 0x4000) != 0)
										{
											goNext = animOver;
										}
									}
								}
								else if (actor._stateElapsedTime <= duration)
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10003)
							{
								if (IsTopView())
								{
									if (IsRectCrossing(actor.m_rect, s_crtHero.m_rectTopView))
									{
										goNext = true;
									}
								}
								else if (IsRectCrossing(actor.m_rect, s_crtHero.m_rect))
								{
									if (Game.IsSpeedLevel())
									{
										if (s_crtHero.m_scale == 0 && s_crtHero._subState != 203 && s_crtHero._subState != 200 
												&& s_crtHero._subState != 201 && s_crtHero._subState != 202)
										{
											goNext = true;
										}
									}
									else
									{
										goNext = true;
									}
								}
							}
							else if (actor._stateDuration == -10004)
							{
								if (Game.IsSpeedLevel())
								{
									if (!IsRectCrossing(actor.m_rect, s_MCBoat.m_rect))
									{
										goNext = true;
									}
								}
								else if (IsTopView())
								{
									if (!IsRectCrossing(actor.m_rect, s_crtHero.m_rectTopView))
									{
										goNext = true;
									}
								}
								else if (!IsRectCrossing(actor.m_rect, s_crtHero.m_rect))
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10015)
							{
								if (IsRectCrossing(actor.m_rect, s_followHero.m_rect))
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10017)
							{
								if (IsRectCrossing(actor.m_rect, s_crtHero.m_rectAtt) || 
										(IsRectCrossing(actor.m_rect, s_crtHero.m_rect) && 
												s_crtHero.m_rectAtt[0] != s_crtHero.m_rectAtt[2]))
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10009)
							{
								if (actor.m_vy >= 0)
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10006)
							{
								if (actor.m_py - s_camY >= 480 || actor.m_py - s_camY <= -128)
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10018)
							{
								if (actor.IsTimeOverDT())
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10002)
							{
								actor.CheckEnvironment(true);
								if (actor.CheckLand())
								{
									goNext = true;
								}
							}
							else if (actor._stateDuration == -10019 && actor.m_linkActor != null
									&& actor.m_linkActor.m_type == 64 && actor.m_linkActor._subState != 1000)
							{
								goNext = true;
							}
							
							int indexBefore = actor._stateIndex;
							int flowFlags;
							
							if (((flowFlags = actor._stateFlow[6 + actor._stateIndex]) & 1) == 0)
							{
								actor.StateMachineCustomizedUpdate();
								// the customized update has already changed the state
								if (indexBefore != actor._stateIndex)
								{
									break stateMachine;
								}
							}
							if (goNext)
							{
								if ((flowFlags & 4) != 0)
								{
									actor.SetFlipX(!actor.CheckFlag(1));
								}
								int nextFlags = actor._stateFlow[2 + actor._stateIndex];
								int oldState = actor._state;
								int returnState = -1;
								int gotoFlags = 0;
								if ((flowFlags & 8) != 0)
								{
									returnState = actor._preFullState;
									gotoFlags |= 0x30000000;
								}
								if (actor.StateMachineGotoNextState(returnState, gotoFlags) && oldState == 43646976
										&& (nextFlags & 1) != 0)
								{
									actor.StateMachineModifyStatus(0);
								}
							}
						}
						else
						{
							actor.StateMachineCustomizedUpdate();
						}
					}
					
					// state machine ended
					if ((actor.IsObelix() || actor.IsAsterix()) && actor.CheckExFlag(0x1000000)
							&& !s_crtHero.CheckExFlag(128))
					{
						actor.m_x += Engine.Math_FixedPoint_Multiply(actor.m_vx, Game.s_velocityRate) / 2;
					}
					else
					{
						actor.m_x += Engine.Math_FixedPoint_Multiply(actor.m_vx, Game.s_velocityRate);
					}
					if (Game.IsSpeedLevel() && !actor.CheckFlag(0x100000))
					{
						actor.m_y += Engine.Math_FixedPoint_Multiply(s_cameraVY + actor.m_vy, Game.s_velocityRate);
					}
					else if ((actor.IsObelix() || actor.IsAsterix()) && actor.CheckExFlag(0x1000000)
							&& !s_crtHero.CheckExFlag(128))
					{
						actor.m_y += Engine.Math_FixedPoint_Multiply(actor.m_vy, Game.s_velocityRate) / 2;
					}
					else
					{
						actor.m_y += Engine.Math_FixedPoint_Multiply(actor.m_vy, Game.s_velocityRate);
					}
					if (!Game.m_bisCheat && actor.CheckFlag(4) && (actor == s_crtHero && actor._subState != 6 || 
							actor.m_type == 11))
					{
						actor.CheckEnvironmentTopView();
					}
					if (!Game.m_bisCheat && actor.m_type == 2 && !actor.CheckFlag(4))
					{
						if (s_ropeHeroHang == null || !s_ropeHeroHang.CheckExFlag(2))
						{
							actor.CheckEnvironment(true);
						}
					}
					if ((actor.IsAsterix() || actor.IsObelix()) && s_crtHero._subState != 55)
					{
						if (actor.m_x < 0)
						{
							actor.m_x = 0;
						}
						else if (actor.m_x > Engine.Math_IntToFixedPoint(Game.s_mapWidth))
						{
							actor.m_x = Engine.Math_IntToFixedPoint(Game.s_mapWidth);
						}
						if (actor.m_y < 0)
						{
							actor.m_y = 0;
						}
						else if (actor.m_y > Engine.Math_IntToFixedPoint(Game.s_mapHeight))
						{
							actor.m_y = Engine.Math_IntToFixedPoint(Game.s_mapHeight);
						}
					}
					if (Game.IsSpeedLevel())
					{
						actor.m_x += Engine.Math_FixedPoint_Multiply(actor.m_ax, Game.s_velocityRate);
					}
					actor.m_px = Engine.Math_FixedPointToInt(actor.m_x);
					actor.m_py = Engine.Math_FixedPointToInt(actor.m_y);
					actor.GetRect();
					if (actor.m_InvincibleFrameCount > 0)
					{
						actor.m_InvincibleFrameCount--;
					}
				}
			}
			actor = nextAI;
		}
	}

	public final void Draw() { 
		if (CheckFlag(2048)) 
			return;
		if (m_type == 30) 
			{
			if (s_ropeHeroHang == null) 
				{
				if (s_ropeAsterixHangOffY > 0) 	{s_ropeAsterixHangOffY-=5;} 
				if (s_ropeObelixHangOffY > 0) 	{s_ropeObelixHangOffY-=5;} 
				}
			if (m_linkActor != null)
				{
				if (m_params[7] == 1)
					{
					if (s_ropeHeroHang == this && !CheckExFlag(1))
						{
						int mX=m_px,mY=m_py,wX=m_linkActor.m_px,wY=m_linkActor.m_py;
						int color1 = 14993258;   int color2 = 10649655;	int color3 = 7030815;
						int[][] world;
						(world=new int[2][4])[0][0]= mX ;
						world[1][0]= mY ;
						world[0][1]= wX ;
						world[1][1]= wY ;
						// lowest point a hanging hero may reach
						int maxY = Engine.Math_Max(world[1][0], world[1][1]);

						if(s_ropeAsterixHangOffY<20) s_ropeAsterixHangOffY+=5; 
						if(s_ropeObelixHangOffY<20) s_ropeObelixHangOffY+=5;
						if(s_asterix.m_animationPlayer.GetAnim()==71)
							{
							world[0][2]= Engine.Math_FixedPointToInt(s_asterix.m_x); 
							if (Engine.Math_FixedPointToInt(s_asterix.m_y) + s_ropeAsterixHangOffY > maxY) 
								{ s_ropeAsterixHangOffY = maxY - Engine.Math_FixedPointToInt(s_asterix.m_y); }
							world[1][2]= Engine.Math_FixedPointToInt(s_asterix.m_y) + s_ropeAsterixHangOffY;
							}
						if(s_obelix.m_animationPlayer.GetAnim()==71)
							{
							world[0][3]= Engine.Math_FixedPointToInt(s_obelix.m_x); 
							if (Engine.Math_FixedPointToInt(s_obelix.m_y) + s_ropeObelixHangOffY > maxY) 
								{ s_ropeObelixHangOffY = maxY - Engine.Math_FixedPointToInt(s_obelix.m_y); }
							world[1][3]= Engine.Math_FixedPointToInt(s_obelix.m_y) + s_ropeObelixHangOffY;
							}
						// draw the rope segments between the points ordered by x
						int[] _index= Engine.Math_QuickSortIndices(world[0]);
						for(int k=0;k<3;k++)
							{
							if((mX= world[0][_index[k]])!=0) 
								{
								mY= world[1][_index[k]];
								wX= world[0][_index[k + 1]];
								wY= world[1][_index[k + 1]];
								DrawRope(mX, mY, wX, wY, color1, color2, color3);
								}
							}
						}
					else
						{
						DrawRope(m_px, m_py, m_linkActor.m_px, m_linkActor.m_py, 14993258, 10649655, 7030815);
						}
					}
				if(m_linkActor.m_type==54)
					DrawRope(m_px, m_py, m_linkActor.m_px, m_linkActor.m_py + 2, 16777215, 13158600, 8224125); 
				}
			}
		else 
			{
			Actor target;
			if (m_type == 20 && m_params[6] > 0 && m_params[9] == 1 && (target = GetActorByID(m_params[6], false)) != null)
				DrawRope(m_px, m_py, target.m_px, target.m_py, 16777215, 16777215, 16777215);
			}
		if (m_animationPlayer == null) 
			{		return;}
		if (!CheckFlag(4096)) 
			{		return;}
		if (CheckFlag(32)) 	
			{	return;	}

		GetRect();

		m_animationPlayer.curFlags&=-4;
		m_animationPlayer.curFlags|= m_flags & 3;
		m_animationPlayer.SetPos(m_px - s_camX, m_py - s_camY);
			
		// the final boss's matrix hit rect (level 18, type 64)
		if ((Game.s_crtLevel) == 18 && (m_type) == 64) 
			{
			(m_RectMatrix=new int [4])[0]= m_px - 48; (m_RectMatrix)[1]= m_py - 40; 
			(m_RectMatrix)[2]= m_px + 48; 	   (m_RectMatrix)[3]= m_py + 40;
			}
		m_animationPlayer.GetSprite().SetCurrentPalette(m_paletteID);
		switch(m_type)
			{
			case 0:
				{ 
				if (m_tempParams[0] > 0) 
					{ 
					Game.s_gameSprites[m_params[7]].SetCurrentPalette(m_tempParams[0]);
					Render();
					Game.s_gameSprites[m_params[7]].SetCurrentPalette(0);
					break; 
					}
				if ((m_params[7]) == 4 && (Game.s_crtLevel) == 15) 
					{
					Game.s_gameSprites[4].SetCurrentMMapping(0);
					Game.s_gameSprites[4].SetCurrentPalette(1);
					} 
				else if ((m_params[7]) == 16 && (Game.s_crtLevel) > 2) 
					{       m_scale = 60;    	}
				Render();
				break; } 
			case 1: 
				if (CheckExFlag(128))
					{
					if (m_frameInvicibleCount > 0)
						{
						if (!Game.s_isGamePaused) m_frameInvicibleCount--;
						m_animationPlayer.GetSprite().SetCurrentPalette(m_frameInvicibleCount % 2);
						}
					else
						{
						ClearExFlag(128);
						m_animationPlayer.GetSprite().SetCurrentPalette(0);
						}
					}
				else if (CheckExFlag(256) && _subState != 54)
					{
					if (m_frameInvicibleCount > 0)
						{if (!Game.s_isGamePaused) m_frameInvicibleCount--;}
					else {ClearExFlag(256);}
					// blink: skip drawing on some frames
					if (m_frameInvicibleCount >= 0 && m_frameInvicibleCount % 5 > 3)
						break;
					}
				else if (s_followHero == this && !Game.InCinemitic())
					{m_animationPlayer.GetSprite().SetCurrentPalette(2);}
				else
					{m_animationPlayer.GetSprite().SetCurrentPalette(0);}
				if (m_animationPlayer.GetAnim() == 71)
					{
					m_animationPlayer.posY += s_ropeObelixHangOffY;
					Render();
					m_animationPlayer.posY -= s_ropeObelixHangOffY;
					break;
					}
				Render();
				break;
			case 2: 
				if (CheckExFlag(128))
					{
					if (m_frameInvicibleCount > 0)
						{
						if (!Game.s_isGamePaused) m_frameInvicibleCount--;
						m_animationPlayer.GetSprite().SetCurrentPalette(m_frameInvicibleCount % 3);
						}
					else
						{
						ClearExFlag(128);
						m_animationPlayer.GetSprite().SetCurrentPalette(0);
						}
					}
				else if (CheckExFlag(256) && _subState != 54)
					{
					if (m_frameInvicibleCount > 0)
						{if (!Game.s_isGamePaused) m_frameInvicibleCount--;}
					else {ClearExFlag(256);}
					// blink: skip drawing on some frames
					if (m_frameInvicibleCount >= 0 && m_frameInvicibleCount % 5 > 3)
						break;
					}
				else if (s_followHero == this && !Game.InCinemitic())
					{m_animationPlayer.GetSprite().SetCurrentPalette(3);}
				else
					{m_animationPlayer.GetSprite().SetCurrentPalette(0);}
				if (m_animationPlayer.GetAnim() == 71)
					{
					m_animationPlayer.posY += s_ropeAsterixHangOffY;
					Render();
					m_animationPlayer.posY -= s_ropeAsterixHangOffY;
					}
				else
					{Render();}
				m_animationPlayer.GetSprite().SetCurrentPalette(0);
				break;
			case 6:
				if (m_params[11] != 7 && m_params[11] != 8)
					{
					Game.s_gameSprites[4].SetCurrentMMapping(-1);
					Game.s_gameSprites[4].SetCurrentPalette(0);
					}
				else
					{
					Game.s_gameSprites[4].SetCurrentMMapping(0);
					Game.s_gameSprites[4].SetCurrentPalette(1);
					}
				Render();
				break;
			case 10:
				{
				if((_subState)==1001)
					{
					int alpha=255-(m_frameCount* 6);
					m_animationPlayer.GetSprite().ModifyPaletteAlpha(0, alpha);
					Render();
					m_animationPlayer.GetSprite().ModifyPaletteAlpha(0, 255);
					break;
					}
				Render();
				break;}	
			case 11:
				if((m_dir==0||m_dir==1)&&IsTopView())
					{
					Render();
					break;
					}
				{
				Actor stone;
				stone = this;
				int x=m_animationPlayer.posX, y=m_animationPlayer.posY;
				if(bInitStone==false){
					int animId = 0;
					if (stone.m_params[7] == 1) animId = 1;
					int crtFrame = stone.m_animationPlayer.GetSprite().GetAnimFrame(animId, 0);
					imgStoneW=  stone.m_animationPlayer.GetSprite().GetFrameWidth(crtFrame);
					imgStoneH= stone.m_animationPlayer.GetSprite().GetFrameHeight(crtFrame);
					pixelsStone= stone.m_animationPlayer.GetSprite().GetFrameRGB(crtFrame);
					// remap the colour key
					for (int o=0;o<  pixelsStone.length;o++) 
						{
						if (pixelsStone[o] == -524040) 
							{pixelsStone[o] = 16711935;}
						}
					bInitStone=true;
					}

				int offY = -imgStoneH >> 1;
				int halfW = imgStoneW >> 1;
				int halfH = imgStoneH >> 1;
				int w=imgStoneW, h=imgStoneH;

				if (s_bigStoneImageData == null || (s_bigStoneCrtType != stone.m_params[7])) {
					s_bigStoneImageData = Game.RotateImage(pixelsStone, w, h, halfW, halfH, Engine.Math_DegreeToFixedPointAngle(stone.m_tempParams[0]), s_bigStoneOrigin);	
					s_bigStoneCrtType = stone.m_params[7];
				}
				if (stone.m_vx !=0 || stone.m_x != stone.m_lastx  || stone.m_y != stone.m_lasty) 
					{
					int speed;
					speed = stone.m_vx;
					if (Game.InCinemitic()) 
						{
						// derive the speed from the movement since the last frame
						int dx,dy;
						dx = Engine.Math_Abs(stone.m_x - stone.m_lastx) + (Engine.Math_Abs(stone.m_x - stone.m_lastx)<<2)/10;
						dy = Engine.Math_Abs(stone.m_y - stone.m_lasty) + (Engine.Math_Abs(stone.m_y - stone.m_lasty)<<2)/10;
						if(dx>= dy) 
							{ speed= GetSign(stone.m_x - stone.m_lastx) * dx;} 
						else 
							{ speed= GetSign(stone.m_y - stone.m_lasty) * dy;}
						}
					// roll angle from the travelled distance and the stone radius
					stone.m_tempParams[0] -= Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(speed,Game.s_velocityRate)*18000/(halfH*314));
					if (stone.m_tempParams[0]  >= 360) 
						{stone.m_tempParams[0]  = 0;}
					else 	{if (stone.m_tempParams[0] < 0) 
						{	stone.m_tempParams[0]  = 360;}}
					s_bigStoneImageData=  Game.RotateImage(pixelsStone, w, h, halfW, halfH, Engine.Math_DegreeToFixedPointAngle(stone.m_tempParams[0]  ), s_bigStoneOrigin);
					}

				Engine.DrawRGB(Engine.g_2, s_bigStoneImageData, 0, s_bigStoneOrigin[2], x + (s_bigStoneOrigin[0] - halfW), y + offY + (s_bigStoneOrigin[1] - halfH), s_bigStoneOrigin[2], s_bigStoneOrigin[3], true);
				}
				break;
			case 15:
				{
				if(CheckExFlag(6))
					{
					int x=s_crtHero.m_px-s_camX,y=s_crtHero.m_rect[1]-s_camY;
					Engine.g_2.setColor(14540253);
					Engine.g_2.fillArc (x, y-60, 40,28, 0, 360);
					Engine.g_2.fillArc (x, y-140, 120, 84, 0, 360);
					if(CheckExFlag(2)){
						Game.s_gameSprites[12].PaintAFrame(Engine.g_2, 10,0, x+26, y-49, 0);}
					else{
						Game.s_gameSprites[12].PaintFrame(Engine.g_2, 33, x+113, y-60,0 );}
					break;					
					}
				Render();
				break;
				}
			case 23:
				Render();
				break;
			case 27: 
				{
				Render();
				if (_subState == 1027)
					{
					Game.s_gameSprites[28].PaintFrame(Engine.g_2, 57, m_tempParams[6] - s_camX, m_tempParams[7] - s_camY, 0);
					int count = (m_params[15] / 20) - 1;
					int angle;
					if ((m_tempParams[8]) == 0) 
						{ angle = m_tempParams[9] + 5; }
					else { angle = m_tempParams[9] - 5; }
					int cos = Engine.Math_Cos(Engine.Math_DegreeToFixedPointAngle(angle));
					int sin = Engine.Math_Sin(Engine.Math_DegreeToFixedPointAngle(angle));
					int stepX = (cos * 20) >> 8; 
					int stepY = (sin * 20) >> 8;
					for (int i0=0; i0 < count;i0++)
						{
						Game.s_gameSprites[28].PaintFrame(Engine.g_2, 33, m_tempParams[6] - s_camX + stepX * i0, m_tempParams[7] + 20 - s_camY - stepY * i0, 0);
						}
					}
				break;
				}
			case 28:
				Render();
				DrawOpeningProgressBar();
				break; 
			case 33:
				if(_subState==1006||_subState==1007||_subState==1008)
					{
					Render();
					break;
					}
				if(_subState==1011||_subState==1000||_subState==1004||_subState==1010)
					{
					Render();
					break; 
					}
				if (m_params[9] == 2) {}
				break;
			case 36:
				{					 
				if(CheckExFlag(256))
					{
					if(!(Game.s_isGamePaused))m_frameInvicibleCount--;
					if((m_frameInvicibleCount%5)>1)
						{Render();}
					if(m_frameInvicibleCount<0) 
						{ClearExFlag(256);}
					break;
					}
				if((m_frameInvicibleCount)>0) 
					{if(!Game.s_isGamePaused) m_frameInvicibleCount--;}
				else {ClearExFlag(128);}
				Render();
				break;
				}
			case 39:
				if (_subState != 1002) 	{	Render();}
				break;
			case 41:
				{	 
				Render(); 
				Engine.g_2.setClip(0, 0, 800, 480);
				Actor door;
				if(CheckExFlag(2) && (door = GetActorByID(m_params[7] , false)) != null)
					{
					s_iDoorOpenedMaxTime=door.m_params[8]; 
					s_iDoorOpenedTime=(int) door.m_timer; 
					if (s_iDoorOpenedTime == 0) 
						{if((door._subState) == 1002||(door._subState) ==1016)
							{ s_iDoorOpenedTime=s_iDoorOpenedMaxTime;}	}
					}
				if(_subState==1011) DrawOpeningProgressBar(); 
				break;
				}
			case 43:
				if ((m_params[10]) == 1 || (m_params[10]) == 3) 
					{	m_animationPlayer.GetSprite().SetCurrentPalette(1);}
				else {	m_animationPlayer.GetSprite().SetCurrentPalette(0);}
				Render();
				break; 
			case 49:
				{
				Sprite decoration = Game.s_gameSprites[28];
				int mcScreenX = m_animationPlayer.posX;
				int mcScreenY = m_animationPlayer.posY;
				if (m_params[6] == 53) 
					{
					// direction packed in m_dir as two shorts
					short dirX = (short) (m_dir >> 16);
					short dirY = (short) m_dir;
					int stepX = dirX * 15 >> 8;
					int stepY = dirY * 15 >> 8;
					short count = m_params[8];
					decoration.PaintAFrame(Engine.g_2, m_tempParams[0], 0, mcScreenX, mcScreenY , 0);
					for (int k = 0; k < count; k++)
						{
						decoration.PaintAFrame(Engine.g_2, 54, 0, mcScreenX + stepX * k + stepX / 2, mcScreenY + stepY * k + stepY / 2, 0);
						}
					decoration.PaintAFrame(Engine.g_2, m_tempParams[1], 0, mcScreenX + count * stepX + (dirX * 18 >> 8), mcScreenY + count * stepY + (dirY * 18 >> 8), 0);
					break;
					}
				Render();
				int frame = m_animationPlayer.GetFrame();
				frame -= 10;
				if (frame < 0) 
					{frame = -frame;}
				int scalePercent = 100 - frame * 10 + 50;
				Engine.PFX_EnableEffect(11);
				Engine.PFX_SetParam(11, 1, scalePercent);
				Engine.PFX_SetParam(11, 2, -1);
				decoration.PaintAFrame(Engine.g_2, 70, 0, (m_rect[2] + m_rect[0]) / 2 - s_camX, m_rect[3] + scalePercent * 18 / 100 - 10 - s_camY, 0);
				Engine.PFX_DisableAllSpriteEffects();
				break;
				}
			case 50:
				{
				if(_subState==1001&&m_tempParams[4]>0)
					{
					m_tempParams[4] -= 5;
					if(m_tempParams[4]<0) {m_tempParams[4] = 0;}	
					m_animationPlayer.SetPos(m_px - s_camX, m_py - s_camY-m_tempParams[4]);
					}
				Render();
				break;
				}
			case 52:
				{
				int angle = m_tempParams[0];
				for(int i = 0;i < 4;i++) 
					{
					if (m_params[i + 8] > 0)
						{
						for(int i3 = 1;i3 < m_params[17];i3++)
							{
							int distance = Engine.Math_IntToFixedPoint(m_params[12] * i3) / 3;
							GetPositionWithAngle(distance, angle, m_x, m_y);
							Game.DrawAFrame_FixedPoint(28, 54, 0, _TempIntArray[2], _TempIntArray[3], 0);
							}
						}
					angle += m_tempParams[2];
					}
				Game.DrawAFrame_FixedPoint(28, 64, 0, m_x, m_y, 0);
				break;
				}
			default:
				Render();
				break;
			}

		if(m_animationPlayer != null && !(Game.s_isGamePaused))
			{
			if((s_MCSlowMotionFrame<= 0) || ((s_crtHero != this) || ((--s_MCSlowMotionFrame % 4) == 0)))
				m_animationPlayer.Update(Engine.s_game_frameDT);
			}
		
		if(!(Game.s_bShowDebugInfo))return;
		Engine.g_2.setColor((255<<16)|(255<<8)|255);
		if(m_rect!=null)
			Engine.g_2.drawRect(m_rect[0]-s_camX, m_rect[1]-s_camY, m_rect[2]-m_rect[0], m_rect[3]-m_rect[1]);
		Engine.g_2.setColor((255<<8));
		if(m_rectTopView!=null)
			Engine.g_2.drawRect(m_rectTopView[0]-s_camX, m_rectTopView[1]-s_camY, m_rectTopView[2]-m_rectTopView[0], m_rectTopView[3]-m_rectTopView[1]);
		if(m_RectMatrix!=null)
			Engine.g_2.drawRect(m_RectMatrix[0]-s_camX, m_RectMatrix[1]-s_camY, m_RectMatrix[2]-m_RectMatrix[0], m_RectMatrix[3]-m_RectMatrix[1]);
		if(IsTopView() && (m_rectActive!=null))
			{
			Engine.g_2.setColor((255<<8)|255);
			Engine.g_2.drawRect(m_rectActive[0]-s_camX, m_rectActive[1]-s_camY, m_rectActive[2]-m_rectActive[0], m_rectActive[3]-m_rectActive[1]);
			// inner rect shrunk by a sixth on each side
			int[] _TempRect=new int[4];
			int insetX = (m_rectActive[2]- m_rectActive[0])/6;
			int insetY = (m_rectActive[3]- m_rectActive[1])/6;
			_TempRect[0]=m_rectActive[0] +insetX;
			_TempRect[1]=m_rectActive[1] +insetY;
			_TempRect[2]=m_rectActive[2] -insetX;
			_TempRect[3]=m_rectActive[3] -insetY;
			Engine.g_2.drawRect(_TempRect[0]-s_camX, _TempRect[1]-s_camY, _TempRect[2]- _TempRect[0], _TempRect[3]-_TempRect[1]);
			}
		Engine.g_2.setColor(255<<16);
		if(m_rectAtt!=null)
			Engine.g_2.drawRect(m_rectAtt[0]-s_camX, m_rectAtt[1]-s_camY, m_rectAtt[2]-m_rectAtt[0], m_rectAtt[3]-m_rectAtt[1]);
		if((m_radius!=0)&&(m_diameter!=0))
			{
			Engine.g_2.setColor(-1);
			int radius = this.m_radius;
			int height = m_rect[3] - m_rect[1];
			Engine.g_2.drawArc(this.m_px-s_camX-radius,  this.m_py-height /2-s_camY -radius,m_diameter,m_diameter,0,360);
			}
		if(!(m_type!=6))
			{
			Engine.g_2.setColor(0);
			Engine.g_2.drawRect(m_params[2]-s_camX- m_tempParams[2], m_py- s_camY-30, m_tempParams[2] <<1, 30);
			Engine.g_2.setColor(255<<8|255);
			Engine.g_2.drawRect(m_params[7]-s_camX, m_py- s_camY-30, m_params[8]-m_params[7], 30);
			Engine.g_2.setColor(255<<16);
			if(!CheckFlag(1))
				{Engine.g_2.drawRect(m_px-s_camX, m_py- s_camY-32, 60, 32);}
			else	
				Engine.g_2.drawRect(m_px-s_camX -60, m_py- s_camY-32, 60, 32);
			}
	}// End Draw

    private static void dealHeroDie() {

        if (System.currentTimeMillis() - s_dieTime > 3000) {

            Game.s_gameState = 2;		//game over
        } else if (System.currentTimeMillis() - s_dieTime > 2000) {

            Game.CloseScreen(0);				// 2秒后关闭屏幕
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
    // 主角色当前坐标存在数组里的下标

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
    // 跟随角色读取数组里的下标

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
    // 记录开始追踪时的下标。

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
    // 存放角色的坐标动作。
    // 两个角色之间的距离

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
                && (s_heroPhyBottom == 2 || s_heroPhyBottom == 1 || PhyIsSlope(s_heroPhyBottom) || (s_crtHero.m_heroStandOnItem != null && m_x > Engine.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[0]) && m_x < Engine.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[2])));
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
            if ((CheckFlag(1) == true && m_x < Engine.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[0]) + Engine.Math_FixedPoint_Multiply(OBELIX_WALK_VX, Game.s_velocityRate))
                    || (CheckFlag(1) == false && m_x > Engine.Math_IntToFixedPoint(s_crtHero.m_heroStandOnItem.m_rect[2]) - Engine.Math_FixedPoint_Multiply(OBELIX_WALK_VX, Game.s_velocityRate))) {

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
            int v = Engine.Math_Min(s_ropeHeroHang.m_x, s_ropeHeroHang.m_linkActor.m_x);
            int v2 = Engine.Math_Max(s_ropeHeroHang.m_x, s_ropeHeroHang.m_linkActor.m_x);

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
    //ATTACK2
    //RUN_ATTACK2
    //JUMP_ATTACK2
    //ATTACK2
    //RUN_ATTACK2
    //JUMP_ATTACK2

    private boolean canControl() {

        boolean bResult;

        bResult = !CheckExFlag(2)
                && !CheckExFlag(Integer.MIN_VALUE);

        return bResult;
    }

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
                    && Engine.WasKeyPressed(combo[i + length])) {

                m_crtNextAnim = combo[i + 1];
                return true;
            }
        }
        return false;
    }

	private boolean CheckObjectInSight(final Actor target) {
		int rectLeft = 0;
		int rectTop = 0;
		int rectRight = 0;
		int rectBottom = 0;
		switch (this.m_type) {
		case 6:
		case 61: {
			if (!IsTopView()) {
				rectLeft = -this.m_tempParams[2];
				rectRight = this.m_tempParams[2];
				if (this.CheckExFlag(512)) {
					rectTop = -960;
				}
				else {
					rectTop = -96;
				}
				if (this.m_params[11] == 8) {
					rectBottom = 384;
				}
				else {
					rectBottom = 96;
				}
				if (Math.abs(this.m_py - target.m_py) > rectBottom - rectTop) {
					return false;
				}
				if (this.isActiveRectForAlert()) {
					return IsPointInRect(target.m_rect[0] + target.m_rect[2] >> 1, target.m_py, new int[] { this.m_rectActive[0], (this.m_rect[1] + this.m_rect[3] >> 1) + rectTop, this.m_rectActive[2], (this.m_rect[1] + this.m_rect[3] >> 1) + rectBottom });
				}
				break;
			}
			if (this.isActiveRectForAlert()) {
				return IsPointInRect(target.m_rectTopView[0] + target.m_rectTopView[2] >> 1, target.m_rectTopView[1] + target.m_rectTopView[3] >> 1, this.m_rectActive);
			}
			return true;
		}
		case 26: {
			if (!IsTopView()) {
				return false;
			}
			if (this.isActiveRectForAlert()) {
				return IsPointInRect(target.m_rectTopView[0] + target.m_rectTopView[2] >> 1, target.m_rectTopView[1] + target.m_rectTopView[3] >> 1, this.m_rectActive);
			}
			return true;
		}
		}
		final int middleY = this.m_rect[1] + this.m_rect[3] >> 1;
		// the sight range is mirrored when the actor is flipped
		final int left;
		final int right;
		if (!this.CheckFlag(1)) {
			left = rectLeft;
			right = rectRight;
		}
		else {
			left = -rectRight;
			right = -rectLeft;
		}
		return IsPointInRect(target.m_rect[0] + target.m_rect[2] >> 1, target.m_py, new int[] { this.m_params[2] + left, middleY + rectTop, this.m_params[2] + right, middleY + rectBottom });
	}

	private int CheckPlayerPos(final Actor target) {
		final int dx = Engine.Math_Abs(target.m_px - this.m_px);
		final int dy = Engine.Math_Abs(target.m_py - this.m_py);
		if (IsRectCrossing(target.m_rect, this.m_rect) && (this.m_type != 6 || this.m_params[11] != 7)) {
			return 4;
		}
		if (!this.IsFaceTo(target)) {
			return 0;
		}
		if (this.m_type == 6) {
			int maxDx = 60;
			int minDx = 0;
			if (this.m_params[11] == 7) {
				if ((!this.CheckFlag(1) || this.m_vx <= 0 || (this.m_px < this.m_params[2] + this.m_tempParams[2] && Actor.s_heroPhyRight != 2)) && (this.CheckFlag(1) || this.m_vx >= 0 || (this.m_px < this.m_params[2] - this.m_tempParams[2] && Actor.s_heroPhyLeft != 2))) {
					minDx = 80;
				}
				maxDx = 100;
			}
			if (this.isActiveRectForAlert()) {
				if (target.m_px >= this.m_rectActive[0] && target.m_px <= this.m_rectActive[2] && target.m_py >= this.m_rectActive[1] && target.m_py <= this.m_rectActive[3]) {
					if (dx >= minDx && dx <= maxDx && dy <= 32) {
						return 4;
					}
					return 1;
				}
			}
			else if (dy >= -96 && dy <= 96) {
				if (dx >= minDx && dx <= maxDx && (dy <= 32 || (this.m_params[11] == 7 && PhyIsSlope(Actor.s_heroPhyBottom)) || PhyIsSlope(GetPhyByTile(Actor.s_crtHero.m_px / 32, (Actor.s_crtHero.m_rect[3] + 1) / 32)))) {
					return 4;
				}
				if (dx <= this.m_tempParams[2]) {
					return 1;
				}
			}
		}
		else if (this.m_type == 26 && dy >= -96 && dy <= 96 && dx <= 60 && dy <= 10) {
			return 4;
		}
		return 0;
	}

	private boolean IsFaceTo(final Actor other) {
		return other.m_px < this.m_px == this.CheckFlag(1);
	}

	private boolean isFrontTo(final Actor other) {
		return (other.CheckFlag(1) && this.m_px < other.m_px) || (!other.CheckFlag(1) && this.m_px > other.m_px);
	}

	private boolean checkWalkRange(final int minX, final int maxX) {
		return this.CheckWall() || (this.m_px <= minX && this.CheckFlag(1)) || (this.m_px >= maxX && !this.CheckFlag(1));
	}

	private boolean CheckJump() {
		if (!this.canControl()) {
			return false;
		}
		int jumpSubState = -65536;
		final int vx = this.m_vx;
		if (Actor._keyLeftUp || Actor._keyRightUp || (Actor._keyUp && this._subState != 33 && this._subState != 32)) {
			if (Actor._keyLeftUp) {
				this.SetFlipX(true);
			}
			else if (Actor._keyRightUp) {
				this.SetFlipX(false);
			}
			jumpSubState = 101;
		}
		if (jumpSubState != -65536) {
			this.StateMachineChangeState(131072, jumpSubState, 0);
			if (Actor._keyUp || Engine.Math_Abs(vx) > GameConstants.ASTERIX_WALK_VX) {
				this.SetVX(vx);
			}
			if (this.CheckExFlag(2048)) {
				this.SetExFlag(4096);
				this.ClearExFlag(2048);
				this.DisableHint();
				this.m_x = Actor.s_bigStone.m_x;
				this.m_vx = 0;
				Actor.s_followHero.ChangeStateCustomized(327680, 204);
				Actor.s_followHero.m_y = this.m_y;
			}
			return true;
		}
		return false;
	}

	private boolean CheckLand() {
		if (this.m_vy < 0) {
			return false;
		}
		boolean landed = false;
		if (Actor.s_onGround || this.m_heroStandOnItem != null) {
			this.SetVY(0);
			landed = true;
		}
		return landed;
	}

	private boolean CheckLadder() {
		boolean grabLadder = false;
		if (this.CheckExFlag(Integer.MIN_VALUE)) {
			return false;
		}
		if (Actor.s_heroPhyTop == 8 && this._state == 65536 && (Actor._keyUp || Actor._keyUpHold)) {
			grabLadder = true;
		}
		else if (Actor.s_heroPhyBottomDown == 8 && this._state == 131072 && ((this.m_vy > 0 && this.CheckExFlag(33554432)) || !this.CheckExFlag(33554432)) && !this.CheckExFlag(512)) {
			grabLadder = true;
		}
		if (grabLadder) {
			this.StateMachineChangeState(262144, 20, 0);
		}
		return grabLadder;
	}

	private boolean CheckThumpTopView() {
		if (Game.IsSnowLevel()) {
			return false;
		}
		if (IsObelix() && !this.CheckExFlag(65536) && (this.m_heroStandOnItem == null || this.m_heroStandOnItem.m_type != 29)) {
			if (Engine.WasKeyPressed(5)) {
				this.m_timer = 0L;
			}
			if (Actor._keyAttackHold) {
				this.m_timer += Engine.s_game_frameDT;
				if (this.m_timer > 1500L) {
					this.StopMove();
					this.ChangeStateCustomized(393216, 51);
					this.setAnimTopView(137, this.m_dir, 2);
					this.m_timer = 0L;
					return true;
				}
			}
			return false;
		}
		return false;
	}

	private static boolean CheckDie() {
		return Actor.s_heroHP <= 0;
	}

	private boolean CheckEgyptPublicStonePole(final boolean b) {
		return this.m_type == 41 && (!b || this.CheckFlag(2)) && this._subState == 1009;
	}

	private boolean CheckSwitchLinkWithPole() {
		for (Actor actor = Actor.s_rootDraw; actor != null; actor = actor.m_nextDraw) {
			if (actor.CheckFlag(4096) && actor != this && actor.m_type == 41 && (actor._subState == 1009 || actor._subState == 1010) && actor.m_params[7] == this.m_id) {
				return true;
			}
		}
		return false;
	}

	private boolean SetSwitchLinkPoleDelay(final boolean b) {
		for (Actor actor = Actor.s_rootDraw; actor != null; actor = actor.m_nextDraw) {
			if (actor.CheckFlag(4096) && actor != this && actor.m_type == 41 && (actor._subState == 1009 || actor._subState == 1010) && actor.m_params[7] == this.m_id) {
				if (b) {
					actor.m_timer = actor.m_params[14];
				}
				else if (actor.m_timer > 0L) {
					return false;
				}
			}
		}
		return true;
	}

	private void updateEgyptPublic() {
		if (IsTopView() && this.CheckFlag(4)) {
			switch (this._subState) {
			case 1000: {
				this.dealWithPotteryJarCollideTopViewDoor();
				break;
			}
			case 1001: {
				if (this.IsTimeOverDT() && this.m_params[10] == 3) {
					this.StateMachineChangeState(0, 1003, 0);
				}
				break;
			}
			case 1004: {
				if (IsRectCrossing(this.m_rect, Actor.s_crtHero.m_rect) && Actor._keyAttack) {
					this.StateMachineChangeState(0, 1005, 0);
					final Actor linkedActor;
					if ((linkedActor = GetActorByID(this.m_params[7], false)) != null) {
						if (linkedActor.m_params[10] == 14) {
							linkedActor.StateMachineChangeState(0, 1016, 0);
						}
						else {
							linkedActor.StateMachineChangeState(0, 1002, 0);
						}
						this.SetExFlag(2);
						Actor.s_DoorOpen = true;
						this.SetFlag(256);
						linkedActor.SetFlag(256);
					}
					break;
				}
				break;
			}
			case 1005: {
				final Actor linkedActor;
				if ((linkedActor = GetActorByID(this.m_params[7], false)) != null && (linkedActor._subState == 1003 || linkedActor._subState == 1017)) {
					this.StateMachineChangeState(0, 1004, 0);
					this.ClearExFlag(2);
					this.ClearDrawInterfaceTimeBar();
					this.ClearFlag(256);
					linkedActor.ClearFlag(256);
				}
				break;
			}
			case 1006: {
				this.CheckBlockHeroInTopView(Actor.s_crtHero);
				if (this.m_params[10] == 8) {
					if (IsRectCrossing(Actor.s_crtHero.m_rectTopView, this.m_rectTopView)) {
						if (!Actor.s_crtHero.CheckExFlag(16)) {
							this.EnableHint(Actor.s_crtHero, -1, -1, 4);
							this.dealWithPotteryJarCollideTopViewDoor();
							break;
						}
						this.StateMachineChangeState(0, 1008, 0);
						Actor.s_crtHero.ClearExFlag(16);
					}
					this.DisableHint();
				}
				this.dealWithPotteryJarCollideTopViewDoor();
				break;
			}
			case 1014: {
				this.CheckBlockHeroInTopView(Actor.s_crtHero);
				this.CheckBlockStatue();
				this.dealWithPotteryJarCollideTopViewDoor();
				if (this.m_params[10] == 15 && IsRectCrossing(Actor.s_crtHero.m_rectTopView, this.m_rectTopView) && Actor.s_crtHero.CheckExFlag(16)) {
					this.StateMachineChangeState(0, 1016, 0);
					Actor.s_crtHero.ClearExFlag(16);
					return;
				}
				break;
			}
			case 1015: {
				if (this.IsTimeOverDT() && this.m_params[10] == 14) {
					if (Actor.s_crtHero._subState == 48 && Actor.s_crtHero.m_linkActor != null) {
						this.m_linkActor = Actor.s_crtHero.m_linkActor;
					}
					if (this.m_linkActor == null || !IsRectCrossing(this.m_rect, this.m_linkActor.m_rect)) {
						this.StateMachineChangeState(0, 1017, 0);
						return;
					}
				}
				break;
			}
			case 1011: {
				if (Actor.s_crtHero._subState == 47) {
					this.m_timer -= Engine.s_game_frameDT;
					if (this.m_timer < 0L) {
						this.m_timer = 0L;
					}
					else if (this.m_timer > 5000L) {
						this.SetAnim(77, 2);
						this.ChangeStateCustomized(0, 1012);
						this.DisableHint();
						this.m_timer = 0L;
						Actor.s_crtHero.m_linkActor = null;
						Actor.s_crtHero.SetExFlag(2);
						Actor.s_shakeCameraFrame = 30;
					}
					if (this.m_timer == 0L) {
						Actor.s_crtHero.SetAnim(49, -10001);
						Actor.s_crtHero.ChangeStateCustomized(393216, 0);
						Actor.s_followHero.SetAnim(49, -10001);
						Actor.s_followHero.ChangeStateCustomized(524288, 15);
						Actor.s_crtHero.ClearExFlag(268435456);
					}
				}
				else if (this.CheckBlockHeroInTopView(Actor.s_crtHero) && Engine.Math_Abs(this.m_px - Actor.s_crtHero.m_px) <= 20) {
					if (Actor.s_crtHero.IsAsterix()) {
						this.EnableHint(this, -1, 0, 2);
					}
					else {
						this.EnableHint(this, 1, 30, 1);
						Actor.s_crtHero.m_linkActor = this;
						Actor.s_crtHero.SetExFlag(268435456);
					}
				}
				else {
					this.DisableHint();
					Actor.s_crtHero.ClearExFlag(268435456);
					Actor.s_followHero.ClearExFlag(268435456);
					if (Actor.s_crtHero.m_linkActor == this) {
						Actor.s_crtHero.m_linkActor = null;
					}
				}
				this.dealWithPotteryJarCollideTopViewDoor();
				return;
			}
			case 1012: {
				if (this.IsAnimOver()) {
					Actor.s_crtHero.ClearExFlag(2);
				}
				break;
			}
			}
			if (this._subState <= 1005) {
				this.CheckBlockHeroInTopView(Actor.s_crtHero);
			}
			return;
		}
		switch (this._subState) {
		case 1009:
		case 1010: {
			if (this.m_params[7] == -1) {
				if (this.IsTimeOverDT()) {
					this.UpdateMoveWithWayPoint();
				}
			}
			else {
				final Actor switchActor;
				if ((switchActor = GetActorByID(this.m_params[7], false)) == null) {
					return;
				}
				if (switchActor.CheckExFlag(2)) {
					this.UpdateMoveWithWayPointSimple(true);
				}
				else if (this.IsTimeOverDT()) {
					if (this.m_params[16] == 0) {
						this.UpdateMoveWithWayPointSimple(false);
					}
					else {
						this.StopMove();
					}
				}
			}
			if ((!Actor.s_crtHero.CheckExFlag(256) && this.CheckFlag(2)) || Actor.s_crtHero.m_py > this.m_rect[1] + GetBoxMiddleY2(Actor.s_crtHero.m_rect)) {
				this.CheckBlockHero(Actor.s_crtHero);
				Actor endActor;
				if (this._subState == 1010 && IsRectCrossing(Actor.s_crtHero.m_rect, this.m_rect) && Math.abs(Actor.s_crtHero.m_py - this.m_py) < this.m_rect[3] - this.m_rect[1] && (endActor = GetActorByID(this.m_params[15], false)) != null && IsRectCrossing(Actor.s_crtHero.m_rect, endActor.m_rect) && Math.abs(Actor.s_crtHero.m_py - endActor.m_py) < endActor.m_rect[3] - endActor.m_rect[1]) {
					Actor.s_crtHero.SendMessage(1, this);
				}
			}
			this.heroJumpAndStandOnItem(Actor.s_crtHero);
			if (Actor.s_crtHero.m_heroStandOnItem != null && Actor.s_crtHero.m_heroStandOnItem == this) {
				Actor.s_crtHero.m_x += Engine.Math_FixedPoint_Multiply(this.m_vx, Game.s_velocityRate);
				Actor.s_crtHero.m_y += Engine.Math_FixedPoint_Multiply(this.m_vy, Game.s_velocityRate);
				Actor.s_crtHero.m_py = Engine.Math_FixedPointToInt(Actor.s_crtHero.m_y);
				Actor.s_crtHero.m_px = Engine.Math_FixedPointToInt(Actor.s_crtHero.m_x);
				Actor.s_followHero.m_x += Engine.Math_FixedPoint_Multiply(this.m_vx, Game.s_velocityRate);
				Actor.s_followHero.m_y += Engine.Math_FixedPoint_Multiply(this.m_vy, Game.s_velocityRate);
				Actor.s_followHero.m_py = Engine.Math_FixedPointToInt(Actor.s_followHero.m_y);
				Actor.s_followHero.m_px = Engine.Math_FixedPointToInt(Actor.s_followHero.m_x);
				return;
			}
			break;
		}
		case 1004: {
			if (IsRectCrossing(this.m_rect, Actor.s_crtHero.m_rect) && Actor._keyAttack) {
				if (this.CheckSwitchLinkWithPole()) {
					if (this.SetSwitchLinkPoleDelay(false)) {
						this.StateMachineChangeState(0, 1005, 0);
						this.SetExFlag(2);
						this.m_timer = this.m_params[8];
						return;
					}
				}
				else {
					this.StateMachineChangeState(0, 1005, 0);
					return;
				}
				break;
			}
			break;
		}
		case 1005: {
			if (this.CheckSwitchLinkWithPole() && this.IsTimeOverDT()) {
				this.SetSwitchLinkPoleDelay(true);
				this.StateMachineChangeState(0, 1004, 0);
				this.ClearExFlag(2);
			}
			int cinematicIndex;
			if ((cinematicIndex = Game.GetCinematicIndex(this.m_params[15])) >= 0 && (Game._cinematicsStatus[cinematicIndex] & 0x4) == 0x0 && (Game._cinematicsStatus[cinematicIndex] & 0x1) == 0x0) {
				Game.StartCinemitic(cinematicIndex);
				return;
			}
			break;
		}
		case 1054: {
			this.UpdateMoveWithWayPoint();
			if (IsRectCrossing(this.m_rect, Actor.s_crtHero.m_rect)) {
				Actor.s_crtHero.SendMessage(1, this);
			}
			if (this.CheckExFlag(4096) && this.m_params[13] <= 0) {
				this.StateMachineChangeState(0, 1055, 0);
				return;
			}
			break;
		}
		}
	}

	private void dealBigStoneCollisionWithOtheActor() {
		Actor ai;
		for (ai = Actor.s_rootAI; ai != null; ai = ai.m_nextAI) {
			if (ai != null && ai.m_type == 11) {
				ai.CheckBlockHero(this);
				if (IsRectCrossing(ai.m_rect, this.m_rect)) {
					if (this.m_type == 6) {
						if (this._subState == 1016) {
							this.StateMachineChangeState(0, 1017, 0);
							return;
						}
						if (this._subState == 1022 || this._subState == 1026) {
							this.StateMachineChangeState(0, 1023, 0);
							return;
						}
					}
					if (ai.m_vx != 0) {
						if (this.m_type == 6) {
							this.StateMachineChangeState(0, 1007, 0);
							Game.PlaySound(14);
							return;
						}
						if (this.m_type == 8) {
							this.StateMachineChangeState(0, 1007, 0);
							return;
						}
						if (this.m_type == 27 && this._subState >= 1030 && this._subState <= 1033) {
							if (ai.m_params[7] == 1) {
								this.StateMachineChangeState(0, 1033, 0);
								return;
							}
							continue;
						}
					}
					return;
				}
			}
		}
	}

	private void heroJumpAndStandOnItem(final Actor hero) {
		if (hero.m_heroStandOnItem == null && hero.m_py < (this.CheckEgyptPublicStonePole(false) ? this.m_rect[1] + GetBoxMiddleY2(hero.m_rect) : (this.m_rect[1] + this.m_rect[3] >> 1)) && IsRectCrossing(hero.m_rect, this.m_rect) && hero.m_px > this.m_rect[0] && hero.m_px < this.m_rect[2]) {
			if (hero._subState >= 100 && hero._subState <= 105 && (hero.m_px < this.m_rect[0] || hero.m_px > this.m_rect[2])) {
				if (hero.m_px <= this.m_px && hero.m_vx > 0) {
					hero.m_px = this.m_px - (hero.m_rect[2] - hero.m_rect[0]) / 2 - (this.m_rect[2] - this.m_rect[0]) / 2;
					if (hero.m_vy > 0) {
						hero.SetVX(0);
					}
				}
				else if (hero.m_px > this.m_px && hero.m_vx < 0) {
					hero.m_px = this.m_px + (hero.m_rect[2] - hero.m_rect[0]) / 2 + (this.m_rect[2] - this.m_rect[0]) / 2;
					if (hero.m_vy > 0) {
						hero.SetVX(0);
					}
				}
				hero.m_x = Engine.Math_IntToFixedPoint(hero.m_px);
				return;
			}
			if (hero._state == 65536 || hero._state == 131072) {
				hero.m_heroStandOnItem = this;
				hero.m_py = this.m_rect[1];
				if (!this.CheckEgyptPublicStonePole(false)) {
					hero.StopMove();
				}
				hero.m_y = Engine.Math_IntToFixedPoint(hero.m_py);
			}
		}
	}

	private boolean ItemIsOnGround() {
		this.GetRect();
		final int phyByTile;
		return (phyByTile = GetPhyByTile(this.m_px / 32, (this.m_rect[3] + 1) / 32)) >= 1 && phyByTile != 9;
	}

    // 地刺按计时在各状态之间循环
    private void UpdateNeedle() {
        // 地刺不停的查看是否有攻击英雄
        if (_subState != 1003) {
            enemyDoAttackAI(s_crtHero);
        }
        if (m_params[13] < 0 || CheckExFlag(4)) {
            return;
        }
        switch (_subState) {
            case 1001:
                if (ModifyTimer(Engine.s_game_frameDT) >= m_params[15]) {
                    m_timer = 0;
                    StateMachineChangeState(0, 1002, 0);
                }
                break;
            case 1002:
                if (IsAnimOver()) {
                    StateMachineChangeState(0, 1003, 0);
                }
                break;
            case 1003:
                short waitTime = m_params[14];
                if (!CheckExFlag(2)) {
                    waitTime = m_params[13];
                }
                if (ModifyTimer(Engine.s_game_frameDT) >= waitTime) {
                    m_timer = 0;
                    SetExFlag(2);
                    StateMachineChangeState(0, 1000, 0);
                }
                break;
            default:
                break;
        }
    }

    private void updateBombPirateBoat() {
        final int MCVirtualHeroY = Engine.Math_IntToFixedPoint(
            (s_MCBoat.m_rect[1] + s_MCBoat.m_rect[3]) >> 1);

        switch (_subState) {
            case 1000: {
                if (!s_showPress5Hint) {
                    if (m_linkActor == null) {
                        m_linkActor = CreateDynamicActor(15,
                                1, m_px, m_rect[1], 0, 0, 0);
                        m_linkActor.SetFlag(m_flags);
                        m_linkActor.m_linkActor = this;
                    }
                    s_showPress5Hint = true;
                }
                if (m_linkActor != null) {
                    m_linkActor
                            .SetPos(m_x, Engine.Math_IntToFixedPoint(m_rect[1]));
                }

                // 海贼船出现的时间超过 m_params[9] 秒，停止移动
                if (s_bombPirateBoatExistTime > m_params[9] * 1000) {
                    SetVX(0);
                    SetVY(0);
                    SetFlag(1048576);
                    return;
                } else {
                    setFlipSideView(s_crtHero);
                    if (m_y != MCVirtualHeroY) {
                        int speedv = Engine.Math_Abs(Engine.Math_IntToFixedPoint(m_params[8]));
                        SetVY((s_MCBoat.m_y > m_y) ? speedv : -speedv);
                        if ((m_vy < 0 && m_y < MCVirtualHeroY)
                                || (m_vy > 0 && m_y > MCVirtualHeroY)) {
                            SetVY(0);
                            m_y = MCVirtualHeroY;
                        }
                        break;
                    }

                    // 当他们之间的距离小于等于 BOMB_PIRATE_BOAT_ATTACK_DIS，设置攻击状态
                    if (approachSideView(s_MCBoat.m_x,
                            Engine.Math_IntToFixedPoint(m_params[7]),
                            BOMB_PIRATE_BOAT_ATTACK_DIS, 0)) {
                        if (IsTimeOverDT() && s_AttackingEnemyTopView == null) {
                            StateMachineChangeState(0,
                                    1002, 0);
                        }
                    }
                    break;
                }
            }

            case 1002: {
                enemyDoAttackAI(s_MCBoat);
                break;
            }

            // 海贼船已到页面下方，移除海贼船
            case 1004: {
                if (m_rect[1] > s_camY + 480) {
                    Remove(true);
                }
                break;
            }
            case 1011:
            case 1013: {
                if (IsAnimOver()) {
                    Remove(true);
                }
                break;
            }
            case 1014: {
                SetVY(Engine.Math_Abs(Engine.Math_IntToFixedPoint(m_params[8])));
                if (IsRectCrossing(m_rect, s_crtHero.m_rect)) {
                    StateMachineChangeState(0,
                            1013, 0);
                }
                break;
            }
            case 1016: {
                if (m_scale != 0) {
                    m_scale += 30;
                    if (IsAnimOver()) {
                        Remove(true);
                    }
                }
                break;
            }
            default:
                break;
        }

        if (_subState > 1002
                && !s_MCBoat.CheckExFlag(128)) {
        } else {
            EnemyCheckBeAttacked(s_MCBoat);

            // 碰到英雄，通知英雄并切换状态
            if (IsRectCrossing(s_crtHero.m_rect, m_rect)) {
                s_crtHero.SendMessage(1, this);
                StateMachineChangeState(0, 1003,
                        0);
            }
        }

        s_bombPirateBoatExistTime += Engine.s_game_frameDT;
    }

    private void UpdateRollingWood() {
        if (_subState == 1051) {

            int phy = GetPhyByTile(
                    ((m_rect[0] + m_rect[2]) >> 1) / 32,
                    ((m_rect[1] + m_rect[3]) >> 1) / 32);
            if (phy == 2
                    || IsRectCrossing(m_rectAtt, s_crtHero.m_rectTopView)) {
                StateMachineChangeState(0, 1052, 0); // 切换滚木状态
                if (IsRectCrossing(m_rectAtt, s_crtHero.m_rectTopView)) {
                    s_crtHero.SendMessage(1, this);
                }
                return;
            }

            for (Actor actor = s_rootAI; actor != null; actor = actor.m_nextAI) {
                if (actor.CheckFlag(4096) &&
                        actor.m_type == 57) {
                    if (IsRectCrossing(m_rect, actor.m_rect)) {
                        StateMachineChangeState(0, 1052, 0);
                        s_shakeCameraFrame = 6;
                        break;
                    }
                }
            }
        }
    }

    // 滚动木桩状态
    private void UpdateRollingPillar() {
        if (IsRectCrossing(m_rect, s_crtHero.m_rect)
                && s_crtHero.m_px > m_rect[0]
                && s_crtHero.m_px < m_rect[2]) {

            if (!CheckFlag(128)) {
                s_crtHero.m_heroStandOnItem = this;
                // 设置主角站在木桩上的状态
                s_crtHero.SetExFlag(8388608);
                SetFlag(128);
            }

        } else {
            if (CheckFlag(128)) {
                // 取消设置主角站在木桩上的状态
                ClearFlag(128);
                s_crtHero.ClearExFlag(8388608);
            }
            if (s_crtHero.m_heroStandOnItem == this) {
                s_crtHero.m_heroStandOnItem = null;
            }
        }
    }

    // 流沙状态
    private void UpdateQuickSand() {
        if (m_animationPlayer.GetAnim() == 1) {
            if (!(IsRectCrossing(m_rect, s_crtHero.m_rect)
                    && s_crtHero.m_px > m_rect[0] && s_crtHero.m_px < m_rect[2])) {
                if (s_crtHero.m_heroStandOnItem == this) {
                    s_crtHero.m_heroStandOnItem = null;
                    // 取消设置主角站在流沙上的状态
                    s_crtHero.ClearExFlag(16777216);
                }
            } else {
                if (s_crtHero.m_heroStandOnItem != this) {
                    if (s_crtHero.m_heroStandOnItem == null
                            && s_crtHero.m_y < Engine.Math_IntToFixedPoint(m_rect[1])) {
                        s_crtHero.m_y = Engine.Math_IntToFixedPoint(m_rect[1]);
                    }
                    s_crtHero.m_heroStandOnItem = this;
                    // 设置主角站在流沙上的状态
                    s_crtHero.SetExFlag(16777216);
                }
            }

            if (!(IsRectCrossing(m_rect, s_crtHero.m_rect)
                    && s_followHero.m_px > m_rect[0] && s_followHero.m_px < m_rect[2])) {
                if (s_followHero.m_heroStandOnItem == this) {
                    s_followHero.m_heroStandOnItem = null;
                    // 取消设置亲随站在流沙上的状态
                    s_followHero.ClearExFlag(16777216);
                }
            } else {
                if (s_followHero.m_heroStandOnItem != this) {
                    if (s_followHero.m_heroStandOnItem == null
                            && s_followHero.m_y < Engine.Math_IntToFixedPoint(m_rect[1])) {
                        s_followHero.m_y = Engine.Math_IntToFixedPoint(m_rect[1]);
                    }
                    s_followHero.m_heroStandOnItem = this;
                    s_followHero.SetExFlag(16777216);
                }
            }

        }
    }

    // 设置蜘蛛的状体
    private void UpdateSpider() {
        int[] rect = new int[4];

        rect[0] = m_params[2] + m_params[7];
        rect[1] = m_params[3] + m_params[8];
        rect[2] = rect[0] + m_params[9];
        rect[3] = rect[1] + m_params[10];

        switch (_subState) {
            case 1000: // 设置蜘蛛的等待状态
                if (IsRectCrossing(rect, s_crtHero.m_rect)) {
                    StateMachineChangeState(0, 1001, 0);
                }
                break;

            case 1001: // 蜘蛛向下爬行状态
                if (m_py >= rect[3]) {
                    StateMachineChangeState(0, 1002, 0);
                }
                break;

            case 1003: // 蜘蛛向上爬行状态
                if (m_params[11] == 1) {
                    m_vy = 0;
                } else {
                    if (m_py <= rect[1]) {
                        StateMachineChangeState(0, 1000, 0);
                        m_y = Engine.Math_IntToFixedPoint(rect[1]);
                    }
                }
                break;

            case 1004:
              // 按主角当前速度预测主角的 Rect
                int deltaY = Engine.Math_FixedPointToInt(Engine.Math_FixedPoint_Multiply(
                    s_crtHero.m_vy, Game.s_velocityRate)) >> 1;

                rect[0] = s_crtHero.m_rect[0];
                rect[1] = s_crtHero.m_rect[1] + deltaY;
                rect[2] = s_crtHero.m_rect[2];
                rect[3] = s_crtHero.m_rect[3] + deltaY;

                // 如果主角从上方落下且主角的 Rect 和蜘蛛的 Rect 相交
                if (!(IsRectCrossing(m_rect, rect) && s_crtHero.m_vy > 0
                        && s_crtHero.m_px > m_rect[0]
                        && s_crtHero.m_px < m_rect[2] && Engine.Math_FixedPointToInt(s_crtHero.m_lasty) <= m_rect[1])) {
                } else {
                    StateMachineGotoNextState(-1, 0);
                    // 让主角贴合在蜘蛛顶部
                    s_crtHero.m_px = (m_rect[0] + m_rect[2]) >> 1;
                    s_crtHero.m_py = m_rect[1] + 1;
                    s_crtHero.SetPos(Engine.Math_IntToFixedPoint(s_crtHero.m_px),
                            Engine.Math_IntToFixedPoint(s_crtHero.m_py));
                    // 切换主角状态
                    s_crtHero.StateMachineChangeState(131072,
                            109, 0);
                }
                break;

            default:
                break;
        }

        enemyDoAttackAI(s_crtHero);
    }

    private boolean IsPickedUpByHero() {
        if (s_crtHero.m_type == 1
                && s_crtHero._state == 393216
                && (s_crtHero._subState == 0 || s_crtHero._subState == 1)
                && !s_crtHero.CheckExFlag(128)
                && IsRectCrossing(m_rect, s_crtHero.m_rect)
                && !s_crtHero.CheckExFlag(65536)
                && s_crtHero._subState != 40
                && getDirFromXY(m_x - s_crtHero.m_x, m_y - s_crtHero.m_y) == s_crtHero.m_dir
                && getDirFromKey() == s_crtHero.m_dir
                && !s_crtHero.CheckExFlag(1073741824)
                && !s_crtHero.CheckExFlag(536870912)) {

            int anim;
            if (_subState == 1000) {
                anim = 82;
            } else {
                anim = 147;
            }

            s_crtHero.setAnimTopView(anim, s_crtHero.m_dir,
                    2);

            if (_subState == 1000) {
                s_crtHero.SetExFlag(65536);
            } else {
                s_crtHero.SetExFlag(65536 | 262144);
            }

            s_crtHero.ChangeStateCustomized(393216,
                    39);
            s_crtHero.m_params[7] = m_params[7];

            return true;
        }

        return false;

    }

    // 陶罐状态
    private void updatePotteryJar() {
        switch (_subState) {

            case 1000:
            case 1003: {
                if (s_crtHero._subState == 48
                        && s_crtHero.m_linkActor != null
                        && IsRectCrossing(m_rect, s_crtHero.m_linkActor.m_rect)) {
                    StateMachineChangeState(0, (_subState == 1000) ? 1002 : 1005, 0);
                } else {
                    CheckBlockHero(s_crtHero);

                    if (IsPickedUpByHero()) {
                        Remove(true);
                        break;
                    }

                    // 检查陶罐是否被主角攻击
                    EnemyCheckBeAttacked(s_crtHero);

                }
                break;
            }
            case 1001:
            case 1004: {
                if (IsTopView() && CheckFlag(4)) {
                    // 如果陶罐是左右运动
                    if (m_dir == 2 || m_dir == 3) {
                        SetVX((m_dir == 2) ? -TEMPORARY_CREATER_HERO_STONE_VH : TEMPORARY_CREATER_HERO_STONE_VH);

                        if (m_tempParams[4] == 0) {
                            StateMachineChangeState(0, (_subState == 1001) ? 1002 : 1005, 0); // 切换陶罐状态
                            break;
                        }

                        // 计算陶罐前进时用于检测的矩形
                        int[] rect = new int[4];
                        rect[0] = m_rect[0] + 0; // 左
                        rect[2] = m_rect[2] + 0; // 右
                        rect[3] = m_tempParams[3]; // 底部
                        rect[1] = rect[3] - (m_rect[3] - m_rect[1]); // 顶部

                        // 向右运动时检测右下角，向左运动时检测左下角，物理值为 2 时切换状态
                        if (((m_dir != 3 || GetPhyByTile(rect[2] / 32, rect[3] / 32) != 2) && 
                                (m_dir != 2 || GetPhyByTile(rect[0] / 32, rect[3] / 32) != 2)) || s_objFinalBoss != null) {
                        } else {
                            StateMachineChangeState(0, (_subState == 1001) ? 1002 : 1005, 0); // 切换陶罐状态
                        }
                    } else if (m_dir == 0 || m_dir == 1) {
                        SetVX(0);
                        SetVY((m_dir == 0) ? -TEMPORARY_CREATER_HERO_STONE_VV : TEMPORARY_CREATER_HERO_STONE_VV);

                        int[] rect = new int[4];
                        rect[0] = m_tempParams[2]; // 左
                        rect[2] = rect[0] + (m_rect[2] - m_rect[0]); // 右
                        rect[1] = m_rect[1] + 0; // 上
                        rect[3] = m_rect[3] + 0; // 下

                        // 陶罐底部中点的物理值为 2 时切换状态
                        int xPos = (rect[0] + rect[2]) >> 1;
                        if (GetPhyByTile(xPos / 32, rect[3] / 32) != 2 || s_objFinalBoss != null) {
                        } else {
                            StateMachineChangeState(0, (_subState == 1001) ? 1002 : 1005, 0); // 切换陶罐状态
                        }
                    }

                    if (m_px <= s_camX + 800
                            && m_px >= s_camX + 0
                            && m_py <= s_camY + 480
                            && m_py >= s_camY + 0) {
                        break;
                    }
                    
                    // 陶罐坐标不在可视范围类，移除陶罐
                    s_heroPotteryJar = null;
                    Remove(true);
                }
                break;
            }
            default:
                break;
        }
    }

    private void dealWithPotteryJarCollideTopViewDoor() {
        if (s_heroPotteryJar != null
                && IsRectCrossing(m_rect, s_heroPotteryJar.m_rectTopView)
                && s_heroPotteryJar.m_dir == getDirFromXY(m_x - s_crtHero.m_x, m_y - s_crtHero.m_y)
                && s_heroPotteryJar.m_px >= m_rectTopView[0]
                && s_heroPotteryJar.m_px <= m_rectTopView[2]) {
            s_heroPotteryJar.StateMachineChangeState(0,
                    1002, 0);
        }
    }

    // 蛇妖的状态
    private void updateSnake() {
        CheckEnvironmentTopView();
        switch (_subState) {
            case 1000: {
                StopMove();
                if (IsTimeOverDT()) {
                    ChangeStateCustomized(393216,
                            1001);
                    dealWithEnemyIdleTopView();
                }
                break;
            }
            case 1001: {
                dealWithEnemyWalkTopView();
                break;
            }
            case 1003: {
                StopMove();

                if (IsAnimOver()) {
                    ChangeStateCustomized(393216, 1000);
                    m_dir = getDirFromXY(s_crtHero.m_x - m_x, s_crtHero.m_y - m_y);
                    setAnimTopView(0, m_dir, 0);
                    m_timer = Engine.Math_Rand(500, 1000);

                }

                enemyDoAttackAI(s_crtHero);
                break;
            }
            case 1004: {
                setSpeedTopView(SNAKE_HURT_VX, m_dir);

                if (IsAnimOver()) {
                    ChangeStateCustomized(393216, 1000);
                    setAnimTopView(0, m_dir, 0);
                    m_timer = Engine.Math_Rand(500, 1000);

                }
                break;
            }
            case 1005: {
                StopMove();

                if (IsAnimOver()) {
                    Remove(true);
                }

                break;
            }
            default:
                break;
        }

        if (_subState == 1000
                || _subState == 1001) {
            if (IsPointInRect(s_crtHero.m_px, s_crtHero.m_py, m_rectActive) && !CheckExFlag(1 << 9)) {
                SetExFlag(1 << 9);
            } else if (!IsPointInRect(s_crtHero.m_px, s_crtHero.m_py, m_rectActive)
                    && CheckExFlag(1 << 9)) {
                ClearExFlag(1 << 9);
            }
        }

        if (_subState <= 1003) {
            EnemyCheckBeAttacked(s_crtHero);
            CheckBlockHero(s_crtHero);
        }
    }

    private void EventTriggerPositonalUpdate() {
        Actor linkActor = null;
        boolean trigger = false;

        if ((linkActor = GetActorByID(m_params[9],
                false)) != null && linkActor.m_rect != null) {
            int[] rect1 = new int[4];
            rect1[0] = m_px;
            rect1[1] = m_py;
            rect1[2] = rect1[0] + m_params[7];
            rect1[3] = rect1[1] + m_params[8];

            if (IsRectCrossing(rect1, linkActor.m_rect)) {
                if (!CheckFlag(128)) {
                    SetFlag(128);
                    if (m_params[6] == 0) {
                        trigger = true;
                    }
                }
            } else {
                if (CheckFlag(128)) {
                    ClearFlag(128);
                    if (m_params[6] == 1) {
                        trigger = true;
                    }
                }
            }

            if (trigger) {
                if (m_params[10] >= 0) {
                    Game.StartEvent(m_params[10]);
                } else if (m_params[11] >= 0) {
                    Game.StartGeneralEvent(m_params[11]);
                }

                if (m_params[12] != -1) {
                    --m_params[12];
                    if (m_params[12] == 0) {
                        Remove(true);
                    }
                }
            }
        }
    }

    private static int GetPhyByTile(int x, int y) {
        if (x < 0 || x >= Game.s_mapTileCountWidth) {
            return -2;
        }
        if (y < 0 || y >= Game.s_mapTileCountHeight) {
            return -2;
        }
        return Engine.Mem_GetByte(
                Game.s_phyLayerData, y * Game.s_mapTileCountWidth + x);
    }

    private static boolean PhyIsLeftSlope(int phy) {
        return phy == 6
                || phy == 14
                || phy == 13;
    }

    private static boolean PhyIsRightSlope(int phy) {
        return phy == 5
                || phy == 11
                || phy == 12;
    }

    private static boolean PhyIsSlope(int phy) {
        return PhyIsLeftSlope(phy) || PhyIsRightSlope(phy);
    }

    private boolean CheckCanDrawn() {
        if (m_heroStandOnItem != null || s_crtHero.CheckExFlag(65536)) {
            return false;
        }
        if ((s_heroPhyLeft == 9 && s_heroPhyRight == 9
                && (m_dir == 2 || m_dir == 3))
                || (s_heroPhyTop == 9 && s_heroPhyBottom == 9 && (m_dir == 0 || m_dir == 1))) {
            return true;
        }
        return false;
    }

    private boolean MoveToDesByPathFinding() {

        int tileX;
        int tileY;
        boolean isAtWayPoint;

        tileX = m_px / 32;
        tileY = m_py / 32;
        isAtWayPoint =
                (s_pathLength >= 0) && (tileX == s_pathData[s_pathLength << 1])
                        && (tileY == s_pathData[(s_pathLength << 1) + 1]);
        if (isAtWayPoint) {
            if (--s_pathLength == -1) {
                return true;
            }

            int desX = Engine.Math_IntToFixedPoint((s_pathData[s_pathLength << 1] << 5) + 16 - this.m_px);

            int desY =
                    Engine.Math_IntToFixedPoint((s_pathData[(s_pathLength << 1) + 1] << 5) + 16 - this.m_py);

            int distance = FastDistance(desX, desY);


            m_vx = GameConstants.ASTERIX_WALK_VX_TOPVIEW_FOLLOW * desX / distance;
            m_vy = GameConstants.ASTERIX_WALK_VX_TOPVIEW_FOLLOW * desY / distance;

            m_dir = getDirFromXY(m_vx, m_vy);

            setAnimTopView(8, m_dir, 0);
            if (this.IsAsterix()) {
                this.m_tempParams[3] = this.m_dir;
            }
        } else if (this.m_vx == 0 && this.m_vy == 0) {
            return true;
        }
        return false;
    }

    private void EnableHint(Actor relatedActor, int anim) {
        EnableHint(relatedActor, anim, 0, 0);
    }

    private void EnableHint(Actor relatedActor, int anim, int offsetY, int exFlags) {
        if (s_keyPressHint == null || s_keyPressHint.m_dir < 0 || anim < 0) {
            if (s_keyPressHint == null) {
                s_keyPressHint = CreateDynamicActor(
                        15,
                        anim,
                        relatedActor.m_px,
                        relatedActor.m_rect[1],
                        0,
                        0,
                        0
                );
            }

            if (s_keyPressHint.CheckFlag(2048)) {
                s_keyPressHint.SetAnim(anim, 0);
            }

            s_keyPressHint.SetPos(
                    relatedActor.m_x,
                    Engine.Math_IntToFixedPoint(relatedActor.m_rect[1] + offsetY)
            );

            s_keyPressHint.SetExFlag(exFlags);

            s_keyPressHint.m_linkActor = relatedActor;
            s_keyPressHint.m_dir = m_id;
            s_keyPressHint.m_blood = offsetY;

            s_keyPressHint.ClearFlag(2048);
        }
    }

    private void DisableHint() {
        if ((s_keyPressHint != null) && (s_keyPressHint.m_dir == m_id)) {
            s_keyPressHint.m_linkActor = null;
            s_keyPressHint.m_dir = -1;
            s_keyPressHint.SetFlag(2048);

            s_keyPressHint.ClearExFlag(0xFFFFFFFF);
        }
    }

    private void UpdateStatue() {
        switch (this._subState) {
            case 1000: {
                if (!IsRectCrossing(m_rect, s_crtHero.m_rectTopView)) {
                    DisableHint();

                    if (s_crtHero.m_linkActor == this) {
                        s_crtHero.m_linkActor = null;
                        s_crtHero.ClearExFlag(536870912);
                    }
                    break;
                }
                if (!s_crtHero.CheckExFlag(65536)
                        && ((s_crtHero._subState == 0) || (s_crtHero._subState
                        == 19))) {
                    if (s_crtHero._subState == 19) {
                        m_vy = s_crtHero.m_vy;
                        _subState = 1004;
                        break;
                    }

                    int statueX = (m_rect[0] + m_rect[2]) >> 1;

                    int statueY = (m_rect[1] + m_rect[3]) >> 1;

                    int heroX = (s_crtHero.m_rect[0] + s_crtHero.m_rect[2])
                            >> 1;

                    int heroY =
                            (s_crtHero.m_rectTopView[1]
                                    + s_crtHero.m_rectTopView[3])
                                    >> 1;

                    int direction = -1;

                    if ((heroX > statueX - 40)
                            && (heroX < statueX + 40)) {
                        if (heroY > m_rect[3]) {
                            direction = 0;
                        } else if (heroY < m_rect[1]) {
                            direction = 1;
                        }
                    } else if ((heroY > statueY - 40)
                            && (heroY < statueY + 40)) {
                        if (heroX > m_rect[2]) {
                            direction = 2;
                        } else if (heroX < m_rect[0]) {
                            direction = 3;
                        }
                    }
                    m_dir = direction;
                    if ((direction >= 0) && s_crtHero.IsObelix()) {
                        s_crtHero.m_linkActor = this;
                        s_crtHero.SetExFlag(536870912);

                        if (s_crtHero.IsObelix()) {
                            EnableHint(s_crtHero, 1, -17, 1);
                        } else {
                            EnableHint(s_crtHero, -1, -1, 2);
                        }
                    } else {
                        DisableHint();

                        if (s_crtHero.m_linkActor == this) {
                            s_crtHero.m_linkActor = null;
                            s_crtHero.ClearExFlag(536870912);
                        }
                    }
                }

                CheckBlockHeroInTopView(s_crtHero);

                // Hero linked to another actor is moving towards this statue.
                if (s_crtHero.m_linkActor != null && s_crtHero.m_linkActor != this) {
                    if ((((m_px < s_crtHero.m_px) && (s_crtHero.m_vx < 0))
                            || ((m_px > s_crtHero.m_px) && (s_crtHero.m_vx > 0))
                            || ((m_py < s_crtHero.m_py) && (s_crtHero.m_vy < 0))
                            || ((m_py > s_crtHero.m_py) && (s_crtHero.m_vy > 0))
                    )) {
                        s_crtHero.SetExFlag(32);
                    }
                }

                break;
            }
            case 1001: {

                if (CheckFlag(32)) {
                    return;
                }

                Actor target = GetActorByID(this.m_params[8], false);

                if (target == null) {
                    break;
                }

                int statueX;
                int statueY;
                int targetX;
                int targetY;

                statueX = (this.m_rect[0]
                        + this.m_rect[2]) >> 1;

                statueY = (this.m_rect[1]
                        + this.m_rect[3]) >> 1;

                if (target == s_obelix) {
                    targetX = target.m_px;
                    targetY = target.m_py;
                } else {
                    targetX = (target.m_rectTopView[0]
                            + target.m_rectTopView[2]) >> 1;
                    targetY = (target.m_rectTopView[1]
                            + target.m_rectTopView[3]) >> 1;
                }

                int distance;
                if (((distance = FastDistance(statueX - targetX, statueY - targetY)) >= 18)
                        && (!target.IsObelix()
                        || (distance >= 72))) {
                    if (this.CheckExFlag(1024)) {
                        if (this.m_animationPlayer.GetAnim() != 1) {
                            this.SetAnim(this.m_animationPlayer.GetAnim() - 1, 0);
                        }
                        this.ClearExFlag(1024);

                        if (target.IsObelix() && target.CheckExFlag(131072)) {
                            target.ClearExFlag(131072);

                            this.DisableHint();
                        }
                    }
                } else {
                    if ((distance < FastDistance(
                            statueX - (targetX + Engine.Math_FixedPointToInt(target.m_lastx - target.m_x)),
                            statueY - (targetY + Engine.Math_FixedPointToInt(target.m_lasty - target.m_y))))
                            && (target == s_crtHero.m_linkActor)) {
                        if (s_crtHero.m_dir == 0) {
                            s_crtHero.m_py =
                                    this.m_rect[3]
                                            + (s_crtHero.m_rectTopView[3]
                                            - s_crtHero.m_rectTopView[1]);
                        } else if (s_crtHero.m_dir == 1) {
                            s_crtHero.m_py = this.m_rect[1];
                        } else if (s_crtHero.m_dir == 2) {
                            s_crtHero.m_px =
                                    this.m_rect[2]
                                            + (s_crtHero.m_rect[2]
                                            - s_crtHero.m_rect[0])
                                            / 2;
                        } else {
                            s_crtHero.m_px = this.m_rect[0]
                                    - (s_crtHero.m_rect[2]
                                    - s_crtHero.m_rect[0])
                                    / 2;
                        }

                        s_crtHero.m_linkActor = null;

                        s_crtHero.m_x = Engine.Math_IntToFixedPoint(s_crtHero.m_px);
                        s_crtHero.m_y = Engine.Math_IntToFixedPoint(s_crtHero.m_py);

                        s_crtHero.StopMove();

                        s_crtHero.ClearExFlag(536870912);

                        target.m_px = this.m_px;
                        target.m_py = this.m_py;

                        target.m_x = Engine.Math_IntToFixedPoint(target.m_px);
                        target.m_y = Engine.Math_IntToFixedPoint(target.m_py);

                        target.StopMove();

                        target._subState = 1005;

                        target.SetAnim(
                                target.m_animationPlayer.GetAnim()
                                        + 32
                                        - 5,
                                2
                        );

                        this.SetFlag(32);

                        Engine.ResetKey();
                    }
                    if (!this.CheckExFlag(1024)) {
                        if (this.m_animationPlayer.GetAnim() != 1) {
                            this.SetAnim(this.m_animationPlayer.GetAnim() + 1, 0);
                        }
                        this.SetExFlag(1024);

                        if (target.IsObelix()) {
                            target.SetExFlag(131072);
                        }
                    }
                }

                break;
            }
            case 1002: {
                CheckBlockHeroInTopView(s_crtHero);

                break;
            }
            case 1003: {
                if (m_vx != 0 || m_vy != 0) {
                    m_x += Engine.Math_FixedPoint_Multiply(m_vx, Game.s_velocityRate);
                    m_y += Engine.Math_FixedPoint_Multiply(m_vy, Game.s_velocityRate);

                    GetRect();

                    m_rect[0] -= 5;
                    m_rect[1] -= 5;
                    m_rect[2] += 5;
                    m_rect[3] += 5;
                }

                if (IsRectCrossing(m_rect, s_crtHero.m_rectTopView) && (s_crtHero._subState == 48)) {
                    if (m_vx == 0 && m_vy == 0) {
                        return;
                    }

                    CheckEnvironmentTopView();

                    if (m_vx == 0 && m_vy == 0) {
                        GetRect();

                        s_crtHero.m_linkActor = null;
                        _subState = 1000;
                    }

                    for (Actor pActor = s_rootAI; pActor != null; pActor = pActor.m_nextAI) {
                        if ((pActor != this) && pActor.CheckFlag(4096)
                                && IsRectCrossing(m_rect, pActor.m_rectTopView)
                                && (((pActor.m_type == 41)
                                        && ((pActor._subState == 1000) || (pActor._subState == 1006)
                                        || (pActor._subState == 1011) || (pActor._subState == 1014)))
                                || ((pActor.m_type == 57)
                                        && ((pActor._subState == 1000) || (pActor._subState == 1002))))
                                && pActor.CheckBlockHeroInTopView(this)) {
                            s_crtHero.m_linkActor = null;
                            _subState = 1000;

                            break;
                        }
                    }

                    if (m_vx == 0 && m_vy == 0) {
                        GetRect();
                    }

                    if (((m_vx < 0) && (s_crtHero.m_px < m_px))
                            || ((m_vx > 0) && (s_crtHero.m_px > m_px))
                            || ((m_vy > 0) && (s_crtHero.m_py > m_py))
                            || ((m_vy < 0) && (s_crtHero.m_py < m_py))) {
                        s_crtHero.CheckBlockHeroInTopView(this);
                    } else {
                        CheckBlockHeroInTopView(s_crtHero);
                    }

                    if (GetPhyByTile(m_rect[0] + m_rect[2] >> 6, m_rect[1] + m_rect[3] >> 6) == 5) {
                        m_vy = GameConstants.OBELIX_WALK_VX;
                        _subState = 1004;

                        s_crtHero.m_vy = 0;
                        s_crtHero.m_linkActor = null;
                        s_crtHero.SetExFlag(2);

                        return;
                    }

                    StopMove();

                    return;
                }

                if (s_crtHero.m_linkActor == this) {
                    s_crtHero.m_linkActor = null;
                    _subState = 1000;

                    StopMove();

                    DisableHint();
                }

                break;
            }
            case 1004: {
                if ((GetPhyByTile(m_rect[0] + m_rect[2] >> 6, m_rect[1] + m_rect[3] >> 6) != 5)
                        && (GetPhyByTile((m_rect[0] + 32) / 32, (m_rect[1] - 64) / 32) != 5)) {
                    m_vy = 0;
                    _subState = 1000;

                    s_crtHero.ClearExFlag(2);
                }

                break;
            }
            case 1005: {
                CheckBlockHeroInTopView(s_crtHero);

                if (IsAnimOver()) {
                    _subState = 1002;

                    SetAnim(m_animationPlayer.GetAnim() + 36 - 31, 0);
                }

                break;
            }
        }
    }

    private void UpdateStatueDoor() {
        Actor actor;
        boolean allActivated = true;

        actor = GetActorByID(m_params[12], false);

        Actor statue = actor;

        // Walk the ring of linked statues; the door opens only if all of them are activated.
        while (statue != null) {
            if (!statue.CheckExFlag(1024)) {
                allActivated = false;
            }

            statue = GetActorByID(statue.m_params[7], false);

            if (statue == actor) {
                statue = null;
            }
        }

        if ((_subState == 1000)
                || (_subState == 1014)) {
            if (allActivated) {
                StateMachineChangeState(0, _subState + 2, 0);
            } else {
                CheckBlockHeroInTopView(s_crtHero);
            }
        }

        CheckBlockStatue();

        if ((_subState == 1000)
                || (_subState == 1014)) {
            dealWithPotteryJarCollideTopViewDoor();
        }
    }

    private void CheckBlockStatue() {
        if (s_crtHero._subState != 48
                || s_crtHero.m_vy == 0
                || s_crtHero.m_linkActor == null
                || !IsRectCrossing(m_rectTopView, s_crtHero.m_linkActor.m_rectTopView)) {
            return;
        }

        CheckBlockHeroInTopView(s_crtHero.m_linkActor);

        s_crtHero.m_linkActor.CheckBlockHeroInTopView(s_crtHero);
    }

    private void UpdateFallingRock() {
        switch (_subState) {
            case 1000: {
                m_dir = 0;

                break;
            }
            case 1001: {
                if (IsAnimOver()) {
                    if (Engine.Math_Rand(0, 10) < m_linkActor.m_params[11]) {
                        _subState = 1003;

                        SetAnim(163, 2);
                    } else {
                        _subState = 1004;

                        SetAnim(164, 2);
                    }

                    s_showSmoke = true;
                }

                break;
            }
            case 1003: {
                if (IsAnimOver()) {
                    SetFlag(32);

                    _subState = 1005;

                    m_linkActor.ClearExFlag(1 << m_blood);
                    (m_linkActor.m_blood)--;
                }
                else {
                    enemyDoAttackAI(s_crtHero);
                }

                break;
            }
            case 1004: {
                if (!IsAnimOver()) {
                    enemyDoAttackAI(s_crtHero);
                }

                if (IsPickedUpByHero()) {
                    SetFlag(32);

                    _subState = 1005;

                    m_linkActor.ClearExFlag(1 << m_blood);
                    (m_linkActor.m_blood)--;
                } else {
                    CheckBlockHero(s_crtHero);

                    for (Actor pActor = s_rootAI; pActor != null; pActor = pActor.m_nextAI) {
                        if (IsRectCrossing(m_rect, pActor.m_rect)) {
                            if (((pActor.m_type == m_type)
                                            && (pActor._subState == 1001))
                                    || ((pActor.m_type == 6)
                                            && (pActor.m_params[11] == -1))
                                    || (pActor.m_type == 64)) {
                                _subState = 1003;

                                SetAnim(163, 2);

                                if (pActor.m_type == m_type) {
                                    pActor._subState = 1003;

                                    pActor.SetAnim(163, 2);
                                }

                                break;
                            }
                        }
                    }
                }

                break;
            }
            case 1005: {
                Actor actorPrev = GetActorByID(m_linkActor.m_params[8], false);
                if (!(s_objFinalBoss != null && !s_objFinalBoss.CheckExFlag(2)) && !(actorPrev != null && actorPrev._subState != 1005)) {
                    if (m_linkActor.m_blood < m_linkActor.m_params[9]) {
                        if (m_linkActor.m_dir < m_linkActor.m_params[10]) {
                            _subState = 1001;
                            ClearFlag(32);

                            SetAnim(167, 2);

                            // Pick a free spawn cell inside the active area.
                            for (int i = 0; i < 100; i++) {
                                int pos = Engine.Math_Rand(0, 20);
                                if (!m_linkActor.CheckExFlag(1 << pos)) {
                                    m_linkActor.SetExFlag(1 << pos);

                                    m_px = (m_linkActor.m_rectActive[0] + (pos % 4) * m_linkActor.m_tempParams[0] + Engine.Math_Rand(0, m_linkActor.m_tempParams[0]));

                                    m_py = (m_linkActor.m_rectActive[1] + (pos / 5) * m_linkActor.m_tempParams[1] + Engine.Math_Rand(0, m_linkActor.m_tempParams[1]));

                                    SetPos(Engine.Math_IntToFixedPoint(m_px), Engine.Math_IntToFixedPoint(m_py));

                                    m_blood = pos;

                                    (m_linkActor.m_blood)++;
                                    (m_linkActor.m_dir)++;
                                    break;
                                }
                            }
                        } else if (s_objFinalBoss != null) {
                            s_objFinalBoss.ClearExFlag(2);
                        }
                    }
                }

                break;
            }
        }
    }

    public static void ResetStaticVariable() {
        s_heroHP = 5;
        s_heroCoinBag = 0;
        s_crtLevelGold = 0;
        s_heroSword = 0;
        s_crtLevelBone = 0;

        s_camera = GetDefaultCamera();
        s_camera.SetFlag(16777216);

        if (Game.IsSpeedLevel()) {
            s_cameraVY = GameConstants.CAMERA_SPEED_LEVEL_VY;

            s_crtHero = s_focusMC = s_MCBoat;
        } else {
            s_cameraVY = 0;
            s_cameraVX = 0;
        }

        s_bombPirate = null;

        s_pGridData = new byte[35 * 25];
        s_pStartPos = new int[2];
        s_pEndPos = new int[2];

        s_pStartPos[0] = -1;
        s_pStartPos[1] = -1;
        s_pEndPos[0] = -1;
        s_pEndPos[1] = -1;

        s_costMove = 10;
        s_costMoveDiag = 10;
        s_costChangeDir = 1 * s_costMove / 2;

        s_dirCount = 8;
        s_pathLength = -1;

        s_pPath = new PathFinder();

        s_AttackingEnemyTopView = null;
        s_heroPotteryJar = null;

        s_shakeCameraFrame = 0;

        s_changeMCHint = null;
        s_keyPressHint = null;

        ClearDrawInterfaceTimeBar();

        s_objEscapeWayPoint = null;

        s_removedActorNum = 0;

        s_ropeHeroHang = null;

        s_objFinalBoss = null;

        s_showSmoke = false;

        s_showPress5Hint = false;
    }

    public static boolean IsTopView() {
        if (Game.s_viewType == 1) {
            return true;
        }

        return false;
    }

    public final boolean IsObelix() {
        if (m_type == 1) {
            return true;
        }

        return false;
    }

    public final boolean IsAsterix() {
        if (m_type == 2) {
            return true;
        }

        return false;
    }

    public static void ChangeViewType() {
        if (!IsTopView()) {
            s_asterix.m_zOrderDraw = 101;

            ActorLists_UpdateDrawList(s_asterix);

            s_obelix.m_zOrderDraw = 100;

            ActorLists_UpdateDrawList(s_obelix);

            s_asterix.ClearFlag(4);
            s_obelix.ClearFlag(4);
        } else {
            s_asterix.m_zOrderDraw = 101;

            ActorLists_UpdateDrawList(s_asterix);

            s_obelix.m_zOrderDraw = 101;

            ActorLists_UpdateDrawList(s_obelix);

            s_asterix.SetFlag(4);
            s_obelix.SetFlag(4);

            s_crtHero.ChangeStateCustomized(393216, 0);
        }
    }
    /** 像素单位 X坐标 */
    /** 像素单位 Y坐标 */
    /** 缩放系数 */
    /** 阿托克斯角色对象 */
    /** 高卢英雄角色对象 */
    /** 高卢英雄乘船之后的角色对象 */
    /** 用于碰撞检测的矩形数组 */

	public static void CheckPointLoad() {
		if (Game.Mem_GetByte(Game.s_recordData, 9) == 2) {
			s_focusMC = s_asterix;
			s_crtHero = s_asterix;
			s_followHero = s_obelix;
		} else if (Game.Mem_GetByte(Game.s_recordData, 9) == 36) {
			s_crtHero = s_MCBoat;
			s_focusMC = s_MCBoat;
			s_followHero = null;
		} else {
			s_crtHero = s_obelix;
			s_focusMC = s_obelix;
			s_followHero = s_asterix;
		}
		s_crtHero.m_type = Game.Mem_GetByte(Game.s_recordData, 9);
		s_crtHero.m_flags = Game.Mem_GetInt(Game.s_recordData, 10);
		s_crtHero.m_exFlags = Game.Mem_GetInt(Game.s_recordData, 14);
		s_heroHP = Game.Mem_GetByte(Game.s_recordData, 18);
		s_heroGold = Game.Mem_GetShort(Game.s_recordData, 21);
		s_crtLevelGold = Game.Mem_GetShort(Game.s_recordData, 23);
		s_heroCoinBag = Game.Mem_GetShort(Game.s_recordData, 25);
		s_heroSword = Game.Mem_GetByte(Game.s_recordData, 28);
		s_heroBone = Game.Mem_GetByte(Game.s_recordData, 29);
		s_crtLevelBone = Game.Mem_GetByte(Game.s_recordData, 30);
		s_crtHero.m_x = Game.Mem_GetInt(Game.s_recordData, 32);
		s_crtHero.m_y = Game.Mem_GetInt(Game.s_recordData, 36);
		s_crtHero.m_dir = Game.Mem_GetByte(Game.s_recordData, 40);
		s_removedActorNum = Game.Mem_GetShort(Game.s_recordData, 41);
		for (int i = 0; i < 400; i++)
			s_removedActorIdArray[i] = Game.Mem_GetShort(Game.s_recordData, 43
					+ (i << 1));
		s_crtHero.m_px = Engine.Math_FixedPointToInt(s_crtHero.m_x);
		s_crtHero.m_py = Engine.Math_FixedPointToInt(s_crtHero.m_y);
		s_crtHero.GetRect();
	}

	/**
	 * 更新埃及敌人
	 */
	private void updateEgyptEnemy() {
		if (_subState == 1036
				|| m_params[12] == 0
				|| m_params[12] == 1) {
			if (_subState != 1036) {
				UpdateMoveWithWayPoint();
			}
			switch (_subState) {
			case 1034:
			case 1041:
				if (IsRectCrossing(m_rect, s_crtHero.m_rect)
						|| IsRectCrossing(m_rect, s_crtHero.m_rectAtt)) {
					final Actor _bombBoomEffect = CreateEffect(
							14, m_rectAtt[0] + m_rectAtt[2]
									>> 1, m_rectAtt[1] + m_rectAtt[3] >> 1);
					_bombBoomEffect.m_zOrderDraw = 102;
					if (Game.IsSpeedLevel()) {
						SetFlag(1048576);
					}
					ActorLists_UpdateDrawList(_bombBoomEffect);
					s_MCSlowMotionFrame = 4;
					StateMachineChangeState(0,
							_subState == 1035 ? 1043 : 1044, 0);
					m_scale = 100;
				}
				break;
			case 1035:
			case 1042:
				if (IsRectCrossing(m_rect, s_crtHero.m_rect)) {
					StateMachineChangeState(0,
							_subState == 1035 ? 1043 : 1044, 0);
					m_scale = 100;
					return;
				}
				if (m_rectAtt[0] != m_rectAtt[2]
						&& m_linkActor == null) {
					for (int i = 0; i < 3; i++) {
						if (m_params[i + 9] != 0) {
							m_linkActor = CreateDynamicActor(61,
									2, m_rectAtt[0], m_rectAtt[1], m_flags, 0,
									15);
							m_linkActor.StateMachineChangeState(0,
									1036, 0);
							if (m_params[12] == 0) {
								m_linkActor.SetVX((CheckFlag(1) ? -1
										: 1)
										* GameConstants.EGYPT_ENEMY_BOMB_FLY_VEC);
								m_linkActor.SetVY(0);
								if (i == 0) {
									m_linkActor
											.SetVY(-GameConstants.EGYPT_ENEMY_BOMB_FLY_VEC);
								} else if (i == 2) {
									m_linkActor.SetVY(GameConstants.EGYPT_ENEMY_BOMB_FLY_VEC);
								}
							} else {
								m_linkActor
										.SetVY(GameConstants.EGYPT_ENEMY_BOMB_FLY_VEC);
								m_linkActor.SetVX(0);
								if (i == 0) {
									m_linkActor
											.SetVX(-GameConstants.EGYPT_ENEMY_BOMB_FLY_VEC);
								} else if (i == 2) {
									m_linkActor.SetVX(GameConstants.EGYPT_ENEMY_BOMB_FLY_VEC);
								}
							}
						}
					}
				}
				if (IsAnimOver()) {
					m_linkActor = null;
					m_timer = m_params[8];
				}
				break;
			case 1036:
				// 离开屏幕范围后移除
				if ((m_px - s_camX >= 800 || m_px - s_camX <= -32)
						|| (m_py - s_camY >= 480 || m_py
								- s_camY <= -128)) {
					Remove(true);
				}
				break;
			case 1043:
			case 1044:
				if (m_frameCount >= 5) {
					if (m_frameCount < 10) {
						m_scale += 25;
					} else {
						m_scale -= 25;
						if (m_scale <= 100) {
							m_zOrderDraw = 98;
							ActorLists_UpdateDrawList(this);
						}
					}
				}
				if (m_scale < 100) {
					m_scale = 100;
				}
				m_frameCount++;
				break;
			}
		} else {
			if (m_params[12] == 2) {
				m_params[11] = 0;
				updateSoldier();
				m_params[12] = 2;
				return;
			}
			switch (_subState) {
			case 1000:
				if (IsTimeOverDT()) {
					ChangeStateCustomized(393216,
							1038);
					setAnimTopView(18, m_dir, 2);
				}
				break;
			case 1038:
				if (m_rectAtt[0] != m_rectAtt[2] && m_linkActor == null) {
					m_linkActor = CreateDynamicActor(61,
							24, m_rectAtt[0], m_rectAtt[1], 0, 0, 13);
					m_linkActor.m_dir = m_dir;
					m_linkActor._subState = 1039;
					m_linkActor.m_params[12] = 3;
				}
				if (IsAnimOver()) {
					m_linkActor = null;
					ChangeStateCustomized(393216,
							1000);
					setAnimTopView(0, m_dir, 2);
					m_timer = m_params[8];
				}
				break;
			case 1039:
				if (m_dir == 0 || m_dir == 1) {
					SetVX(0);
					SetVY(m_dir == 0 ? -GameConstants.EGYPT_ENEMY_FLY_V : GameConstants.EGYPT_ENEMY_FLY_V);
				} else {
					SetVX(m_dir == 2 ? -GameConstants.EGYPT_ENEMY_FLY_V : GameConstants.EGYPT_ENEMY_FLY_V);
					SetVY(0);
				}
				if (enemyDoAttackAI(s_crtHero)) {
					ChangeStateCustomized(393216,
							1040);
					SetAnim(25, 2);
				}
				break;
			case 1040:
				StopMove();
				if (IsAnimOver()) {
					Remove(true);
				}
				break;
			}
			if (IsPointInRect(s_crtHero.m_rectTopView[0]
					+ s_crtHero.m_rectTopView[2] >> 1,
					s_crtHero.m_rectTopView[1] + s_crtHero.m_rectTopView[3]
							>> 1, m_rectActive)) {
				m_params[12] = 2;
				ChangeStateCustomized(393216,
						1000);
				setAnimTopView(0, m_dir, 2);
			}
		}
	}
    // Each state in the flow takes 7 ints: full state, next full state, anim id, duration, vx, vy, flags.
    

    private void DrawOpeningProgressBar() {
        if (m_timer <= 0) {
            return;
        }
        int current;
        int total;
        current = ( ( ( ( m_timer) > ( 5000) ) ? ( 5000 ) : ( ( int ) m_timer) ) );
        total = 5000;


        final int BAR_WIDTH = 60;
        final int BAR_HEIGHT = 10;
        int x = ((m_rect[0] + m_rect[2]) >> 1) - s_camX - BAR_WIDTH /2;
        int y = m_rect[1] - s_camY;

        if (m_type == 28) {
            y = y - 35;
        }

        final int BORDER_COLOR = 0x093D78;
        final int BACKGROUND_COLOR = 0xA7A4BA;
        int width = (int)((long)current * BAR_WIDTH / total);
        final int bar_color = 0xF85200;
        Engine.SetColor(BORDER_COLOR);

        Engine.DrawRect(x - 1, y - 1, BAR_WIDTH + 2,
                BAR_HEIGHT + 2);

        Engine.SetColor(0xFFFFFF);
        Engine.DrawRect(x, y, BAR_WIDTH, BAR_HEIGHT);
        Engine.SetColor(BACKGROUND_COLOR);
        Engine.FillRect(x + 1, y + 1, BAR_WIDTH - 1,
                BAR_HEIGHT - 1);

        Engine.SetColor(bar_color);

        Engine.FillRect(x + 1, y + 1, width - 1,
                BAR_HEIGHT - 1);
    }
    private static void DrawRope( int absolute_x1, int absolute_y1, int absolute_x2, int absolute_y2, int shadow, int main, int high_light) {

        Engine.g_2.setColor(shadow);
        Engine.g_2.drawLine(absolute_x1 - s_camX - 1,
                absolute_y1 - s_camY - 1,
                absolute_x2 - s_camX - 1, absolute_y2 - s_camY - 1);

        Engine.g_2.setColor(main);
        Engine.g_2.drawLine(absolute_x1 - s_camX,
                absolute_y1 - s_camY,
                absolute_x2 - s_camX, absolute_y2 - s_camY);

        Engine.g_2.setColor(high_light);
        Engine.g_2.drawLine(absolute_x1 - s_camX + 1,
                absolute_y1 - s_camY + 1,
                absolute_x2 - s_camX + 1, absolute_y2 - s_camY + 1);

    }

    private boolean StateMachineModifyStatus(int status) {
        if ((status & ( 2)) != 0) {
            SetInactived();
            return false;
        }
        if ((status & ( 4)) != 0) {
            SetInactived();
            return false;
        }
        if ((status & ( 0x10)) != 0) {
            SetFlag(16);
            return false;
        }
        if ((status & ( 8)) != 0) {
            SetFlag(32);
        } else
        {
            ClearFlag(32);
        }
        return true;
    }

    private void StateMachineResetAnim( int anim, boolean force) {

        if ((_state == 0x029A0000)) {
            SetAnim(0, 2);
            return;
        }

        if (( anim & ( 0x80000000)) != 0) {
            anim = anim & ( 0x7FFFFFFF) ;
        } else if ((_stateFlow[ _stateIndex + 6] & ( 2)) != 0) {
            anim = _stateFlow[ _stateIndex + 2];
        } else {
            anim = _stateFlow[ _stateIndex + 2];
            // -86065491 marks an entry with no value
            if (( anim) == ( -86065491)) {
                return;
            }
            if (m_type == 6 && _subState != 1018) {
                if (CheckExFlag(1)) {
                    anim += (37);
                }
                if ((m_params[11] >= 2)&&(m_params[11] <= 4)) {

                    if (anim == ( 9)) {
                        anim = ( 46);
                    } else if (anim == ( 12)) {
                        anim = ( 49);
                    } else if (anim == ( 23)) {
                        anim = ( 60);
                    } else if (anim == ( 15)) {
                        anim = ( 52);
                    } else if (anim == ( 18)) {
                        anim = ( 55);
                    }

                }
            } else if (m_type == 41 && m_params[10] == 7) {
                anim += m_dir;
            } else if (m_type == 26) {
                anim = getAnimTopView(anim, m_dir);
            } else if (m_type == 10 && _subState == 1001) {
                anim = DROP_ITEM_IDLE_ARRAY[m_tempParams[3]];
            }

        }
        if (( anim) == ( -86065491)) {
            return;
        }
        SetAnim( anim & ( 0xFFF), ( anim & ~0xFFF | ( 2 | 1)));

    }

    public final boolean StateMachineSetStateFlow( int [] stateFlow, int flag) {
        _stateIndex = -1;
        _stateFlow = stateFlow;
        int i;
        if (_stateFlow == null ) {
            return false;
        }
        final int LENGTH = _stateFlow.length;
        for (i = 0; i < LENGTH; i += 7) {
            if (_stateFlow[i + 3] == 0) {
                new StringBuffer().append("Invalid state duration 0 classID: ").append(m_type).append(" index: ").append(i / 7);
            }
            if (_stateFlow[i + 3] == -1) {
                new StringBuffer().append("Invalid state duration -1 classID: ").append(m_type).append(" index: ").append(i / 7);
            }
        }
        if ((flag & ( 1)) != 0) {
            int animID = m_animationPlayer.GetAnim();
            for (int k = 0; k < LENGTH; k = k + 7) {
                if (_stateFlow[k + 2] == animID) {
                    StateMachineGotoNextState( _stateFlow[k], 0);
                    return true;
                }
            }
            return false;

        }

        return StateMachineGotoNextState( _stateFlow[0], 0);

    }

    public final void ChangeStateCustomized( int state, int subState) {
        StateMachineNotifyExit( state, subState);
        StateMachineNotifyEnter( state, subState);
        
        
        _preFullState = _state + _subState;
        _state = state;
        _subState = subState;
        _stateIndex = -1;

    }

    public final boolean StateMachineChangeState( int state, int subState, int optionFlgas) {
        
        final int requestedState = state;
        final int requestedSubState = subState;
        int subStatePlus = subState;
        int statePlus = state;
        _returnState = statePlus;
        _returnSubState = subStatePlus;


        if (((subStatePlus != _returnSubState || statePlus != _returnState))) {
            statePlus = _returnState;
            subStatePlus = _returnSubState;
        }

        state = statePlus;
        subState = subStatePlus;

        int _PREV_STATE = _state;
        int _PREV_SUB_STATE = _subState;
        // 0xFFFF0000 keeps the current state
        if (( state) == ( 0xFFFF0000)) {
            state = _state;
        }

        if ( (state + subState) == 0x029C0000) {

            Remove(true);
            return true;
        }
        int targetIndex = -1;

        if (_stateFlow != null ) {

            statePlus = state;
            subStatePlus = subState;

            final int stateBits = statePlus;
            int subStateBits = 0;
            
            final int STATE_SUB_ANIM_MASK = ( 0xFFF) ;

            subStateBits = subStatePlus & ( STATE_SUB_ANIM_MASK);

            final int LENGTH = _stateFlow.length;

            for (int i = 0; i < LENGTH; i = i + 7) {
                if (( _stateFlow[i] & ( 0xFFFF0000) ) == stateBits) {
                    // 0xFFFF matches any sub state
                    if (subStatePlus == 0xFFFF) {
                        targetIndex = i;
                    } else if (!(( _stateFlow[i] & ( STATE_SUB_ANIM_MASK)) == subStateBits)) {
                    } else {
                        targetIndex = i;
                    }
                }
                if (targetIndex >=0) {
                    break;
                }
            }

        }
        if ((targetIndex) < 0) {

            if (( optionFlgas & ( 0x8000000)) == 0) {
                new StringBuffer().append("WARNING: Can't find state ").append(requestedState).append(" sub ").append(requestedSubState).append(" ClassID ").append(m_type).append("\n");

                _preFullState = _state + _subState;
                _state = state;
                _subState = subState;

                _nextFullState = -1;
                _stateIndex = -1;

            }
            return false;
        }

        if (statePlus == ( 0x029A0000)) {
            if (!StateMachineModifyStatus( _stateFlow[targetIndex + 2])) {
                return true;
            }
        }

        if (!CheckFlag(0x40000)) {
            SetFlag(0x40000);
            if (_stateIndex >= 0) {
                StateMachineNotifyExit( statePlus, subStatePlus);
            }
            ClearFlag(0x40000);
        }
        if (!CheckFlag(0x40000)) {
            SetFlag(0x40000);

            StateMachineNotifyEnter( statePlus, subStatePlus);

            ClearFlag(0x40000);
        }


        _preFullState = _state + _subState;
        _state = statePlus;
        _subState = subStatePlus;

        _nextFullState = _stateFlow[targetIndex + 1];

        _stateIndex = targetIndex;

        _stateDuration = _stateFlow[_stateIndex + 3];

        if(_stateDuration == -10008){
            _stateFlow[targetIndex + 6] = _stateFlow[targetIndex + 6] | 0x800;
        }

        if ((_stateFlow[_stateIndex + 6] & ( 0x800)) != 0) {
            _stateDuration = Engine.s_game_currentFrameNB;
        }
        StateMachineResetAnim( optionFlgas, true);

        final int STATE_FLAG = _stateFlow[_stateIndex + 6];
        if (( STATE_FLAG & ( 0x40000)) == 0) {
            _stateElapsedTime = 0;
        }
        final int saveVX = m_vx;
        final int saveVY = m_vy;
        if (( _stateFlow[targetIndex + 4] != ( -86065491)) && (optionFlgas & 0x20000000) == 0) {
            m_vx = _stateFlow[targetIndex + 4];

            if (CheckFlag(1)) {
                m_vx = -m_vx;
            }

            if (( STATE_FLAG & ( 0x8000)) != 0) {
                m_vx += ( saveVX);
            }

        }

        if (( _stateFlow[targetIndex + 5] != ( -86065491)) && (optionFlgas & 0x10000000) == 0) {
            SetVY( _stateFlow[targetIndex + 5]);

            if (( STATE_FLAG & ( 0x10000)) != 0) {
                m_vy += ( saveVY);
            }

        }

        if (( _state == ( 0x029A0000)) && (_stateDuration == 0)) {

            StateMachineGotoNextState( -1, 0);
            return true;
        }

        // the duration packs a random range: min in the high 16 bits, max in the low 16 bits
        if ((STATE_FLAG & ( 0x100)) != 0) {
            _stateDuration = Engine.Math_Rand(_stateDuration >> 16, _stateDuration & 0xFFFF);

        }

        if (( optionFlgas & ( 0x40000000)) != 0) {
            SetFlipX(!CheckFlag( 1));
        }

        switch (m_type) {
            case 2:
                if ((( _state == 0x00020000))&& (( _subState == 101))) {

                    if ((( _PREV_STATE == 0x00020000))&& (( _PREV_SUB_STATE == 109)) || CheckExFlag(8)) {
                        SetVY(GameConstants.ASTERIX_JUMP_BOUNCE_VY);
                        SetVX(s_heroPreJumpVx);
                    }
                    s_heroPreJumpVx = 0;
                } else if ((( _state == 0x00020000))&& (( _subState == 105))) {
                    if (m_heroStandOnItem != null ) {
                        if ( m_heroStandOnItem.m_type == 27&&
                                m_heroStandOnItem._subState == 1029) {
                            StateMachineChangeState( 0x00010000, 0, 0);

                            m_x += ( Engine.Math_FixedPoint_Multiply( m_heroStandOnItem.m_vx, Game.s_velocityRate));

                            m_y += ( Engine.Math_FixedPoint_Multiply( m_heroStandOnItem.m_vy, Game.s_velocityRate));
                        }

                    }
                }
                break;

            case 41 :
                {
                    if (_subState == 1051) {
                        SetVX(Engine.Math_IntToFixedPoint( m_params[7]));
                        SetVY(Engine.Math_IntToFixedPoint( m_params[8]));
                    }
                    break;

                }
        }

        if (_stateDuration == -10007) {
            StateMachineGotoNextState( -1, 0);
            return true;
        }
        return true;
    }

    private boolean StateMachineGotoNextState( int State, int optionFlags) {
        if ( State == -1 ) {
            State = _nextFullState;
        }
        if (( State) != ( -1)) {

            return StateMachineChangeState( State & ( 0xFFFF0000) , State & ( 0xFFFF) , optionFlags);
        }
        return false;
    }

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
        Engine.ResetKey();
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
        if (m_heroStandOnItem != null || s_crtHero.CheckExFlag(0x10000)) {
            isTouchItemRollStone = false;
        } else if (s_heroPhyLeft == 9 && this.m_dir == 2) {
            isTouchItemRollStone = true;
        } else if (s_heroPhyRight == 9 && this.m_dir == 3) {
            isTouchItemRollStone = true;
        } else if (s_heroPhyTop == 9 && this.m_dir == 0) {
            isTouchItemRollStone = true;
        } else if (s_heroPhyBottom == 9 && this.m_dir == 1) {
            isTouchItemRollStone = true;
        }
        if (isTouchItemRollStone && m_dir == dirKey) {
            updateHeroTopViewJump();
            return false;
        }
        if (IsCrtAnimEqualTopView(24)) {
            if (Engine.Math_Abs(m_vx) > 0) {
                m_vx -= m_vx >> 1;
            }
            if (Engine.Math_Abs(m_vy) > 0) {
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
            if (m_heroStandOnItem == null) {
                if (this.m_vx < 0 && (s_heroPhyLeft == 10 || s_heroPhyLeft == 9)) {
                    this.m_dir = 2;
                    dir = 1;
                } else if (this.m_vx > 0 && (s_heroPhyRight == 10 || s_heroPhyRight == 9)) {
                    this.m_dir = 3;
                    dir = 1;
                } else if (this.m_vy < 0 && (s_heroPhyTop == 10 || s_heroPhyTop == 9)) {
                    this.m_dir = 0;
                    dir = 1;
                } else if (this.m_vy > 0 && (s_heroPhyBottom == 10 || s_heroPhyBottom == 9)) {
                    this.m_dir = 1;
                    dir = 1;
                }
            }
            if (dir != 0) {
                if (!IsCrtAnimEqualTopView(2)) {
                    setAnimTopView(2, m_dir, 2);
                    SetExFlag(0x100000);
                }
                m_vx = reduceAndLimitVelocityx(m_vx, GameConstants.OBELIX_WALK_AX, 0, CheckFlag(1));
                m_vy = reduceAndLimitVelocityx(m_vy, GameConstants.OBELIX_WALK_AX, 0, IsTopViewDirectionUp(m_dir));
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
            int icePower = 0;
            m_timer = 0;
            m_frameCount++;
            int curDir = m_dir;
            if (dirKey <= 3) {
                isDirOK = true;
                if (this.IsObelix()) {
                    this.m_tempParams[3] = dirKey;
                }
            } else if (dirKey == 4 && (curDir == 0 || curDir == 2)) {
                isDirOK = false;
            } else if (dirKey == 5 && (curDir == 0 || curDir == 3)) {
                isDirOK = false;
            } else if (dirKey == 6 && (curDir == 1 || curDir == 2)) {
                isDirOK = false;
            } else if (dirKey == 7 && (curDir == 1 || curDir == 3)) {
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
                    if ((dirKey == 2 && curDir == 3) || ((dirKey == 3 && curDir == 2) || ((dirKey == 0 && curDir == 1) || (dirKey == 1 && curDir == 0)))) {
                        cur_x_Power = Math.abs(m_vx) >> 1;
                        cur_y_Power = Math.abs(m_vy) >> 1;
                    }
                    m_ax += CheckFlag(1) ? -cur_x_Power : cur_x_Power;
                    m_ay += IsTopViewDirectionUp(dirKey) ? -cur_y_Power : cur_y_Power;
                }
                m_dir = dirKey;
                if (IsObelixOnTheIceSurface()) {
                    if (m_dir == 2 || m_dir == 3) {
                        m_ax = reduceAndLimitVelocityx(m_ax, GameConstants.OBELIX_WALK_AX, 0, CheckFlag(1));
                        icePower = m_ax;
                    } else {
                        m_ay = reduceAndLimitVelocity(m_ay, GameConstants.OBELIX_WALK_AX, 0, IsTopViewDirectionUp(m_dir));
                        icePower = m_ay;
                    }
                    if (icePower > 0) {
                        icePower = -icePower;
                    }
                }
            } else {
                setAnimTopView(8, m_dir, 0);
            }
            if (IsObelixOnTheIceSurface()) {
                m_vx = reduceAndLimitVelocityx(m_vx, GameConstants.OBELIX_WALK_AX, 0, CheckFlag(1));
                if (m_vy != 0) {
                    m_vy = reduceAndLimitVelocity(m_vy, GameConstants.OBELIX_WALK_AX, 0, m_vy < 0);
                }
            }
            if (!IsObelixOnTheIceSurface()) {
                setSpeedTopView(GameConstants.OBELIX_WALK_VX, dirKey);
                return true;
            }
            setSpeedTopView(GameConstants.OBELIX_WALK_VX_ICE + icePower, dirKey);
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
        if (Engine.Math_Abs(x) > Engine.Math_Abs(y)) {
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
        if (Engine.Math_Abs(x) / Engine.Math_Abs(y) > 2) {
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

    private void setFlipSideView(Actor opp) {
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

    private boolean approachTopView(int targetX, int targetY, int speed, int maxDis, int animID, Actor obj) {
        int distX = targetX - m_x;
        int distY = targetY - m_y;
        int dis = FastDistance(distX, distY);
        if (dis >= maxDis) {
            if (!Game.IsSpeedLevel() && CheckFlag(4) && !DonntUpdateAnimInTopView()) {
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
            SetVX(Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(speed, distX), dis));
            SetVY(Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(speed, distY), dis));
            return false;
        }
        StopMove();
        return true;
    }

    private boolean approachSideView(int targetX, int speed, int maxDis, int animID) {
        int distX = targetX - m_x;
        if (Engine.Math_Abs(distX) >= maxDis) {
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
                SetVX(Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(speed, distX), dis));
            }
            if (distY != 0) {
                SetVY(Engine.Math_FixedPoint_Divide(Engine.Math_FixedPoint_Multiply(speed, distY), dis));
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
            m_ax = !CheckFlag(1) ? GameConstants.OBELIX_WALK_VX : -GameConstants.OBELIX_WALK_VX;
            m_ay = !IsTopViewDirectionUp(tarDir) ? GameConstants.OBELIX_WALK_VX : -GameConstants.OBELIX_WALK_VX;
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
        if (Actor.IsTopView()) {
            if (IsCrtAnimEqualTopView(2)) {
                if (m_timer > 4000) {
                    if (Follow_FollowHeroIdleFringe() && this == s_crtHero && !Actor.IsTopView()) {
                        this.SetAnim(110, 2);
                    } else if (Engine.Math_Rand(0, 100) < 50) {
                        this.SetAnim(49, 2);
                    } else {
                        this.SetAnim(50, 2);
                    }
                    m_timer = 0;
                } else {
                    m_timer += Engine.s_game_frameDT;
                }
            }
        } else if (m_animationPlayer.GetAnim() == 2) {
            if (m_timer > 4000) {
                if (Follow_FollowHeroIdleFringe() && this == s_crtHero && !Actor.IsTopView()) {
                    this.SetAnim(110, 2);
                } else if (Engine.Math_Rand(0, 100) < 50) {
                    this.SetAnim(49, 2);
                } else {
                    this.SetAnim(50, 2);
                }
                m_timer = 0;
            } else {
                m_timer += Engine.s_game_frameDT;
            }
        }
        if (IsAnimOver() && IsMcIdleAnim()) {
            if (Actor.IsTopView()) {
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
        for (Actor obj = s_rootDraw; obj != null; obj = obj.m_nextDraw) {
            if (obj.CheckFlag(0x1000) && obj != this && obj != s_crtHero.m_heroStandOnItem && obj.m_type == 29 && obj._subState != 1003) {
                if ((s_crtHero.m_dir == 2 && obj.m_px < s_crtHero.m_px) || (s_crtHero.m_dir == 3 && obj.m_px > s_crtHero.m_px)) {
                    neardDisCur = Engine.Math_Abs(s_crtHero.m_px - obj.m_px);
                } else if ((s_crtHero.m_dir == 0 && obj.m_py < s_crtHero.m_py) || (s_crtHero.m_dir == 1 && obj.m_py > s_crtHero.m_py)) {
                    neardDisCur = Engine.Math_Abs(s_crtHero.m_py - obj.m_py);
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
