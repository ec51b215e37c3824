final class Actor implements GameObject {
	//common para
	int m_type;
	int m_x;
	int m_y;
	int m_px;
	int m_py;
	int m_zOrderDraw;
	private int m_zOrderAI;
	int m_flags;
	int m_blood = 0; 
	short[] m_params; 
	int[] m_tempParams; 

	private int m_scale;
	int m_id;
	
	private int m_scrRange = 1;
	
	private int m_radius;
	private int m_diameter;
	private int m_paletteID;

	private long m_timer;
	AnimationPlayer m_animationPlayer;
	private Sprite m_sprite;

	//the states machine para
	public int _subState;

	//special actors
	public static Actor s_obelix;
	public static Actor s_asterix;

	public static Actor s_MCBoat;

	static Actor s_crtHero;
	static Actor s_followHero;
	
	public static int s_heroHP;
	
	public Actor m_linkActor;
	
	private static Actor s_changeMCHint;


	public int m_dir;

	public int[] m_rect;
	private int[] m_rectActive;
	
	private static int[] s_heroAtt = new int[4];

	//soliders
	public static Actor[] s_objMatrix;
	public static Actor s_objFinalBoss;

	private static int[] ENEMY_MAX_BLOOD = { 30, 40 };
	private static int[] ENEMY_HURT = { 10, 10 };
	
	private void InitAI() {
		this.m_blood = Actor.ENEMY_MAX_BLOOD[GameState.s_difficulty];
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
				Actor ll = null;
				for (int i = 0; i < this.m_params[9]; i++) {
					ll = CreateDynamicActor(53, 166, this.m_px, this.m_py, 0,
							0, 0);

					ll.SetFlag(292);
					ll._subState = 1005;
					ll.m_zOrderAI = (this.m_zOrderAI + 1);
					ll.m_zOrderDraw = 101;
					ll.m_linkActor = this;
					Actor objCage = CreateDynamicActor(15, 22, 0, 0, 0, 0, 0);
					objCage.m_linkActor = ll;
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
					* GameUtil.Math_IntToFixedPoint(this.m_params[8]));
			this.SetVY((CheckFlag(2) ? -1 : 1)
					* GameUtil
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
			if (GameState.IsSpeedLevel()) {
				this.SetFlag(1048576);
				if (this.m_params[7] == 35) {
					this.m_zOrderDraw = 102;
				}
			}

			break;
		case 20:
			if (GameState.IsSpeedLevel())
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
					this.m_blood = (Actor.ENEMY_HURT[GameState.s_difficulty] << 1);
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

			if (GameState.IsSpeedLevel())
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
			if (GameUtil.Math_Abs(this.m_params[7]) > this.m_tempParams[2]) {
				this.m_tempParams[2] = GameUtil.Math_Abs(this.m_params[7]);
			}
			if (GameUtil.Math_Abs(this.m_params[8]) > this.m_tempParams[2]) {
				this.m_tempParams[2] = GameUtil.Math_Abs(this.m_params[8]);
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
			Actor tmpMC = this;
			boolean bFlipX = this.CheckFlag(1);
			tmpMC.SetFlipX(false);
			tmpMC.m_animationPlayer.SetAnim(37, 1);
			int nFrameCount = tmpMC.m_animationPlayer.GetNbFrame();
			// scan anim 37 up to the first frame with a non-empty attack rect
			for (int i = 0; i < nFrameCount; ++i) {
				tmpMC.m_sprite
						.GetAFrameRect(37, i, 1, Actor.s_heroAtt, tmpMC.m_flags);
				if (Actor.s_heroAtt[0] != Actor.s_heroAtt[2]) {
					break;
				}
			}
			(tmpMC).SetFlipX(bFlipX);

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
			if (GameState.IsSpeedLevel()) {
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
			this.SetVX(GameUtil.Math_IntToFixedPoint(this.m_params[7]));
			this.SetVY(GameUtil.Math_IntToFixedPoint(this.m_params[8]));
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
				int speed = GameUtil.Math_IntToFixedPoint(this.m_params[13]);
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
				if (GameState.IsSpeedLevel())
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
				Actor tmpO = this;
				if (Actor.s_objMatrix != null) {
					int numSolider = Actor.s_objMatrix.length;
					int midSolider = numSolider - 1 >> 1;
					// every cell but the middle one gets a soldier
					for (int i = 0; i < numSolider; ++i) {
						if (i == midSolider) {
							continue;
						}
						Actor.s_objMatrix[i] = CreateDynamicActor(
								6, tmpO.m_animationPlayer
										.GetAnim(), 0, 0, tmpO.m_flags, 0, 15);
						Actor.s_objMatrix[i].
								ChangeStateCustomized(393216,
										1043);
						Actor.s_objMatrix[i].m_params[11] = -1;
					}

					InitMatrixSoliderPos(tmpO,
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
				this.m_tempParams[1] = (GameUtil.Math_FixedPoint_DegreesToAngleFixedPoint(this.m_params[14]) / 10);
			}

			int numFire = 0;
			for (int i = 0; i < 4; ++i) {
				int tmp = this.m_params[(8 + i)];
				if (tmp <= 0) {
					continue;
				}
				++numFire;
			}

			this.m_tempParams[2] = GameUtil.Math_DegreeToFixedPointAngle(GameUtil.Math_Angle360 / numFire << 1);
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

		return GameUtil.Math_FixedPoint_Multiply(velocity,
				GameState.s_velocityRate);
	}

	private void Render() {
		if (this.m_type == 61 || this.m_type == 6)
			this.m_scale = 0;
		if (this.m_scale != 0) {
			GameUtil.PFX_EnableEffect(11);
			GameUtil.PFX_SetParam(11, 1, this.m_scale);

			GameUtil.PFX_SetParam(11, 2, -1);
		}
		this.m_animationPlayer.Render();
		if (this.m_scale != 0)
			GameUtil.PFX_DisableAllSpriteEffects();
	}

}
