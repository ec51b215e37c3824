final class l implements b {
	public static boolean s_DoorOpen;
	private int _state;
	public int _subState;
	private static boolean _keyUp;
	private static boolean _keyUpHold;
	private static boolean _keyLeftUp;
	private static boolean _keyRightUp;
	private static boolean _keyAttack;
	private static boolean _keyAttackHold;
	public int m_dir;
	private static l s_bigStone;
	private static int s_shakeCameraFrame;
	private static int s_heroPhyTop;
	private static int s_heroPhyBottom;
	private static int s_heroPhyBottomDown;
	private static int s_heroPhyLeft;
	private static int s_heroPhyRight;
	private static boolean s_onGround;
	l m_nextAI;
	static l s_rootAI;
	l m_nextDraw;
	static l s_rootDraw;
	int m_type;
	int m_x;
	int m_y;
	int m_px;
	int m_py;
	int m_vx;
	private int m_vy;
	short[] m_params;
	int[] m_tempParams;
	int m_id;
	private long m_timer;
	static l s_crtHero;
	static l s_followHero;
	public static int s_heroHP;
	public l m_linkActor;
	private l m_heroStandOnItem;
	public int[] m_rect;
	private int[] m_rectTopView;
	private int[] m_rectActive;

	private boolean CheckObjectInSight(final l ai) {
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
				if (Math.abs(this.m_py - ai.m_py) > rectBottom - rectTop) {
					return false;
				}
				if (this.isActiveRectForAlert()) {
					return IsPointInRect(ai.m_rect[0] + ai.m_rect[2] >> 1, ai.m_py, new int[] { this.m_rectActive[0], (this.m_rect[1] + this.m_rect[3] >> 1) + rectTop, this.m_rectActive[2], (this.m_rect[1] + this.m_rect[3] >> 1) + rectBottom });
				}
				break;
			}
			if (this.isActiveRectForAlert()) {
				return IsPointInRect(ai.m_rectTopView[0] + ai.m_rectTopView[2] >> 1, ai.m_rectTopView[1] + ai.m_rectTopView[3] >> 1, this.m_rectActive);
			}
			return true;
		}
		case 26: {
			if (!IsTopView()) {
				return false;
			}
			if (this.isActiveRectForAlert()) {
				return IsPointInRect(ai.m_rectTopView[0] + ai.m_rectTopView[2] >> 1, ai.m_rectTopView[1] + ai.m_rectTopView[3] >> 1, this.m_rectActive);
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
		return IsPointInRect(ai.m_rect[0] + ai.m_rect[2] >> 1, ai.m_py, new int[] { this.m_params[2] + left, middleY + rectTop, this.m_params[2] + right, middleY + rectBottom });
	}

	private int CheckPlayerPos(final l target) {
		final int dx = e.Math_Abs(target.m_px - this.m_px);
		final int dy = e.Math_Abs(target.m_py - this.m_py);
		if (IsRectCrossing(target.m_rect, this.m_rect) && (this.m_type != 6 || this.m_params[11] != 7)) {
			return 4;
		}
		if (!this.IsFaceTo(target)) {
			return 0;
		}
		if (this.m_type == 6) {
			int n = 60;
			int n2 = 0;
			if (this.m_params[11] == 7) {
				if ((!this.CheckFlag(1) || this.m_vx <= 0 || (this.m_px < this.m_params[2] + this.m_tempParams[2] && l.s_heroPhyRight != 2)) && (this.CheckFlag(1) || this.m_vx >= 0 || (this.m_px < this.m_params[2] - this.m_tempParams[2] && l.s_heroPhyLeft != 2))) {
					n2 = 80;
				}
				n = 100;
			}
			if (this.isActiveRectForAlert()) {
				if (target.m_px >= this.m_rectActive[0] && target.m_px <= this.m_rectActive[2] && target.m_py >= this.m_rectActive[1] && target.m_py <= this.m_rectActive[3]) {
					if (dx >= n2 && dx <= n && dy <= 32) {
						return 4;
					}
					return 1;
				}
			}
			else if (dy >= -96 && dy <= 96) {
				if (dx >= n2 && dx <= n && (dy <= 32 || (this.m_params[11] == 7 && PhyIsSlope(l.s_heroPhyBottom)) || PhyIsSlope(GetPhyByTile(l.s_crtHero.m_px / 32, (l.s_crtHero.m_rect[3] + 1) / 32)))) {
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

	private boolean IsFaceTo(final l other) {
		return other.m_px < this.m_px == this.CheckFlag(1);
	}

	private boolean isFrontTo(final l other) {
		return (other.CheckFlag(1) && this.m_px < other.m_px) || (!other.CheckFlag(1) && this.m_px > other.m_px);
	}

	private boolean checkWalkRange(final int n, final int n2) {
		return this.CheckWall() || (this.m_px <= n && this.CheckFlag(1)) || (this.m_px >= n2 && !this.CheckFlag(1));
	}

	private boolean CheckJump() {
		if (!this.canControl()) {
			return false;
		}
		int n = -65536;
		final int vx = this.m_vx;
		if (l._keyLeftUp || l._keyRightUp || (l._keyUp && this._subState != 33 && this._subState != 32)) {
			if (l._keyLeftUp) {
				this.SetFlipX(true);
			}
			else if (l._keyRightUp) {
				this.SetFlipX(false);
			}
			n = 101;
		}
		if (n != -65536) {
			this.StateMachineChangeState(131072, n, 0);
			if (l._keyUp || e.Math_Abs(vx) > b.ASTERIX_WALK_VX) {
				this.SetVX(vx);
			}
			if (this.CheckExFlag(2048)) {
				this.SetExFlag(4096);
				this.ClearExFlag(2048);
				this.DisableHint();
				this.m_x = l.s_bigStone.m_x;
				this.m_vx = 0;
				l.s_followHero.ChangeStateCustomized(327680, 204);
				l.s_followHero.m_y = this.m_y;
			}
			return true;
		}
		return false;
	}

	private boolean CheckLand() {
		if (this.m_vy < 0) {
			return false;
		}
		boolean b = false;
		if (l.s_onGround || this.m_heroStandOnItem != null) {
			this.SetVY(0);
			b = true;
		}
		return b;
	}

	private boolean CheckLadder() {
		boolean b = false;
		if (this.CheckExFlag(Integer.MIN_VALUE)) {
			return false;
		}
		if (l.s_heroPhyTop == 8 && this._state == 65536 && (l._keyUp || l._keyUpHold)) {
			b = true;
		}
		else if (l.s_heroPhyBottomDown == 8 && this._state == 131072 && ((this.m_vy > 0 && this.CheckExFlag(33554432)) || !this.CheckExFlag(33554432)) && !this.CheckExFlag(512)) {
			b = true;
		}
		if (b) {
			this.StateMachineChangeState(262144, 20, 0);
		}
		return b;
	}

	private boolean CheckThumpTopView() {
		if (m.IsSnowLevel()) {
			return false;
		}
		if (IsObelix() && !this.CheckExFlag(65536) && (this.m_heroStandOnItem == null || this.m_heroStandOnItem.m_type != 29)) {
			if (e.WasKeyPressed(5)) {
				this.m_timer = 0L;
			}
			if (l._keyAttackHold) {
				this.m_timer += e.s_game_frameDT;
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
		return l.s_heroHP <= 0;
	}

	private boolean CheckEgyptPublicStonePole(final boolean b) {
		return this.m_type == 41 && (!b || this.CheckFlag(2)) && this._subState == 1009;
	}

	private boolean CheckSwitchLinkWithPole() {
		for (l actor = l.s_rootDraw; actor != null; actor = actor.m_nextDraw) {
			if (actor.CheckFlag(4096) && actor != this && actor.m_type == 41 && (actor._subState == 1009 || actor._subState == 1010) && actor.m_params[7] == this.m_id) {
				return true;
			}
		}
		return false;
	}

	private boolean SetSwitchLinkPoleDelay(final boolean b) {
		for (l actor = l.s_rootDraw; actor != null; actor = actor.m_nextDraw) {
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
				if (IsRectCrossing(this.m_rect, l.s_crtHero.m_rect) && l._keyAttack) {
					this.StateMachineChangeState(0, 1005, 0);
					final l linkedActor;
					if ((linkedActor = GetActorByID(this.m_params[7], false)) != null) {
						if (linkedActor.m_params[10] == 14) {
							linkedActor.StateMachineChangeState(0, 1016, 0);
						}
						else {
							linkedActor.StateMachineChangeState(0, 1002, 0);
						}
						this.SetExFlag(2);
						l.s_DoorOpen = true;
						this.SetFlag(256);
						linkedActor.SetFlag(256);
					}
					break;
				}
				break;
			}
			case 1005: {
				final l linkedActor;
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
				this.CheckBlockHeroInTopView(l.s_crtHero);
				if (this.m_params[10] == 8) {
					if (IsRectCrossing(l.s_crtHero.m_rectTopView, this.m_rectTopView)) {
						if (!l.s_crtHero.CheckExFlag(16)) {
							this.EnableHint(l.s_crtHero, -1, -1, 4);
							this.dealWithPotteryJarCollideTopViewDoor();
							break;
						}
						this.StateMachineChangeState(0, 1008, 0);
						l.s_crtHero.ClearExFlag(16);
					}
					this.DisableHint();
				}
				this.dealWithPotteryJarCollideTopViewDoor();
				break;
			}
			case 1014: {
				this.CheckBlockHeroInTopView(l.s_crtHero);
				this.CheckBlockStatue();
				this.dealWithPotteryJarCollideTopViewDoor();
				if (this.m_params[10] == 15 && IsRectCrossing(l.s_crtHero.m_rectTopView, this.m_rectTopView) && l.s_crtHero.CheckExFlag(16)) {
					this.StateMachineChangeState(0, 1016, 0);
					l.s_crtHero.ClearExFlag(16);
					return;
				}
				break;
			}
			case 1015: {
				if (this.IsTimeOverDT() && this.m_params[10] == 14) {
					if (l.s_crtHero._subState == 48 && l.s_crtHero.m_linkActor != null) {
						this.m_linkActor = l.s_crtHero.m_linkActor;
					}
					if (this.m_linkActor == null || !IsRectCrossing(this.m_rect, this.m_linkActor.m_rect)) {
						this.StateMachineChangeState(0, 1017, 0);
						return;
					}
				}
				break;
			}
			case 1011: {
				if (l.s_crtHero._subState == 47) {
					this.m_timer -= e.s_game_frameDT;
					if (this.m_timer < 0L) {
						this.m_timer = 0L;
					}
					else if (this.m_timer > 5000L) {
						this.SetAnim(77, 2);
						this.ChangeStateCustomized(0, 1012);
						this.DisableHint();
						this.m_timer = 0L;
						l.s_crtHero.m_linkActor = null;
						l.s_crtHero.SetExFlag(2);
						l.s_shakeCameraFrame = 30;
					}
					if (this.m_timer == 0L) {
						l.s_crtHero.SetAnim(49, -10001);
						l.s_crtHero.ChangeStateCustomized(393216, 0);
						l.s_followHero.SetAnim(49, -10001);
						l.s_followHero.ChangeStateCustomized(524288, 15);
						l.s_crtHero.ClearExFlag(268435456);
					}
				}
				else if (this.CheckBlockHeroInTopView(l.s_crtHero) && e.Math_Abs(this.m_px - l.s_crtHero.m_px) <= 20) {
					if (l.s_crtHero.IsAsterix()) {
						this.EnableHint(this, -1, 0, 2);
					}
					else {
						this.EnableHint(this, 1, 30, 1);
						l.s_crtHero.m_linkActor = this;
						l.s_crtHero.SetExFlag(268435456);
					}
				}
				else {
					this.DisableHint();
					l.s_crtHero.ClearExFlag(268435456);
					l.s_followHero.ClearExFlag(268435456);
					if (l.s_crtHero.m_linkActor == this) {
						l.s_crtHero.m_linkActor = null;
					}
				}
				this.dealWithPotteryJarCollideTopViewDoor();
				return;
			}
			case 1012: {
				if (this.IsAnimOver()) {
					l.s_crtHero.ClearExFlag(2);
				}
				break;
			}
			}
			if (this._subState <= 1005) {
				this.CheckBlockHeroInTopView(l.s_crtHero);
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
				final l switchActor;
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
			if ((!l.s_crtHero.CheckExFlag(256) && this.CheckFlag(2)) || l.s_crtHero.m_py > this.m_rect[1] + GetBoxMiddleY2(l.s_crtHero.m_rect)) {
				this.CheckBlockHero(l.s_crtHero);
				l endActor;
				if (this._subState == 1010 && IsRectCrossing(l.s_crtHero.m_rect, this.m_rect) && Math.abs(l.s_crtHero.m_py - this.m_py) < this.m_rect[3] - this.m_rect[1] && (endActor = GetActorByID(this.m_params[15], false)) != null && IsRectCrossing(l.s_crtHero.m_rect, endActor.m_rect) && Math.abs(l.s_crtHero.m_py - endActor.m_py) < endActor.m_rect[3] - endActor.m_rect[1]) {
					l.s_crtHero.SendMessage$72a05c2b(1, this);
				}
			}
			this.heroJumpAndStandOnItem(l.s_crtHero);
			if (l.s_crtHero.m_heroStandOnItem != null && l.s_crtHero.m_heroStandOnItem == this) {
				l.s_crtHero.m_x += e.Math_FixedPoint_Multiply(this.m_vx, m.s_velocityRate);
				l.s_crtHero.m_y += e.Math_FixedPoint_Multiply(this.m_vy, m.s_velocityRate);
				l.s_crtHero.m_py = e.Math_FixedPointToInt(l.s_crtHero.m_y);
				l.s_crtHero.m_px = e.Math_FixedPointToInt(l.s_crtHero.m_x);
				l.s_followHero.m_x += e.Math_FixedPoint_Multiply(this.m_vx, m.s_velocityRate);
				l.s_followHero.m_y += e.Math_FixedPoint_Multiply(this.m_vy, m.s_velocityRate);
				l.s_followHero.m_py = e.Math_FixedPointToInt(l.s_followHero.m_y);
				l.s_followHero.m_px = e.Math_FixedPointToInt(l.s_followHero.m_x);
				return;
			}
			break;
		}
		case 1004: {
			if (IsRectCrossing(this.m_rect, l.s_crtHero.m_rect) && l._keyAttack) {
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
			if ((cinematicIndex = m.GetCinematicIndex(this.m_params[15])) >= 0 && (m._cinematicsStatus[cinematicIndex] & 0x4) == 0x0 && (m._cinematicsStatus[cinematicIndex] & 0x1) == 0x0) {
				m.StartCinemitic(cinematicIndex);
				return;
			}
			break;
		}
		case 1054: {
			this.UpdateMoveWithWayPoint();
			if (IsRectCrossing(this.m_rect, l.s_crtHero.m_rect)) {
				l.s_crtHero.SendMessage$72a05c2b(1, this);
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
		l ai;
		for (ai = l.s_rootAI; ai != null; ai = ai.m_nextAI) {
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
							m.PlaySound(14);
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

	private void heroJumpAndStandOnItem(final l hero) {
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
				hero.m_x = e.Math_IntToFixedPoint(hero.m_px);
				return;
			}
			if (hero._state == 65536 || hero._state == 131072) {
				hero.m_heroStandOnItem = this;
				hero.m_py = this.m_rect[1];
				if (!this.CheckEgyptPublicStonePole(false)) {
					hero.StopMove();
				}
				hero.m_y = e.Math_IntToFixedPoint(hero.m_py);
			}
		}
	}

	private boolean ItemIsOnGround() {
		this.GetRect();
		final int phyByTile;
		return (phyByTile = GetPhyByTile(this.m_px / 32, (this.m_rect[3] + 1) / 32)) >= 1 && phyByTile != 9;
	}
}
