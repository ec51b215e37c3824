/**
 * State flows for Actor's state machine. A flow is rows of 7 ints:
 * full state (state << 16 | sub state), next full state (-1: none), anim (N: keep), duration, vx, vy (N: keep), flags.
 * Duration: >= 0 ms; -n: n plays of the anim; -10000 anim end; -10001 never (the code changes the state);
 * -10002 on landing; -10003 once it touches the hero; -10009 once vy >= 0. Flags: 1 no per-type update, 2 anim as is,
 * 4 flip at the next state, 8 back to the previous state, 0x100 random duration (min << 16 | max), 512 hold the anim's
 * last frame.
 */
final class StateFlows {
	// "no value"
	private static final int N = -86065491;
	// hero states: side view ground, air, hanging, ladder, following; top view, top-view following
	private static final int G = 0x10000, A = 0x20000, H = 0x30000, L = 0x40000, F = 0x50000, T = 0x60000, TF = 0x80000;
	// speed level: the vy that cancels the camera's (Actor moves actors without flag 0x100000 with the camera)
	private static final int BANK = -GameConstants.CAMERA_SPEED_LEVEL_VY;

	/**
	 * Indexed by flow number, not by actor type: type 36 uses StateFlow[27] and type 6 uses
	 * StateFlow[2]. Slots without a flow stay null.
	 */
	static final int[][] StateFlow = new int[46][];

	static {
		// Asterix (type 2) and Obelix (type 1)
		StateFlow[1] = new int[] {
			G, -1, 2, -10001, 0, 0, 0, // idle
			G | 1, -1, 5, -10001, N, N, 0, // walks (the code shows anims 8 and 105 when fast)
			G | 2, G | 3, 37, -10001, N, 0, 512, // attack; a combo goes on to 3 and 4
			G | 3, G | 4, 40, -10001, 0, 0, 512,
			G | 4, G, 43, -10001, 0, 0, 512,
			G | 5, G, 46, -1, 0x200, 0, 512, // hurt: knocked away from the attacker
			G | 8, G, 35, -1, 0, 0, 512, // drinks the potion
			G | 13, G | 1, 24, -1, N, N, 512, // brakes (the code stops him at vx 0); a key held again walks on at the anim's end
			G | 23, G | 24, 61, -1, 0, 0, 512, // crouches
			G | 24, -1, 62, -10001, 0, 0, 0,
			G | 25, G, 63, -1, 0, 0, 512, // stands up
			G | 43, -1, 105, -10001, N, N, 0, // dash
			G | 44, G, 24, -1, 0, 0, 4 | 512, // turns back out of the dash
			G | 46, G, 46, -1, -0x200, 0, 512, // the dash hits a wall
			G | 47, -1, 55, -10001, 0, 0, 0, // pushes the big door
			A | 5, -1, 46, -1, 0x200, 0, 8 | 512, // hurt in the air
			A | 45, -1, 46, -10001, -0x200, -0x600, 0, // the dash is blocked: bounces back
			A | 100, A | 101, 61, 240, 0, 0, 512, // Asterix before Obelix throws him up
			A | 101, A | 103, 12, -10009, 0x300, -0xA00, 0, // jumps
			A | 103, A | 102, 13, -1, N, N, 0, // top of the jump
			A | 102, -1, 14, -10001, N, N, 0, // falls
			A | 105, G, 15, -1, 0, 0, 512, // lands
			A | 109, A | 101, 61, 80, 0, 0, 512, // on an enemy's head, then bounces
			A | 110, -1, 46, -10001, 0, N, 0, // bounced by a hurting ground
			H, -1, 71, -10001, 0, 0, 0, // hangs from a rope
			H | 1, -1, 72, -10001, N, 0, 0, // moves along it
			H | 5, -1, 46, -1, N, N, 8 | 512, // hurt while hanging
			H | 26, -1, 71, -10001, N, N, 0, // slides down a sloping rope
			H | 27, G, 53, -10002, 0, 0, 0, // slides down a pole
			H | 32, H | 33, 53, -1, 0, 0, 512, // catches a vertical rope
			H | 33, -1, 53, -10001, 0, 0, 0,
			H | 34, -1, 54, -10001, 0, -GameConstants.HERO_CLIME_VY, 0, // climbs up
			H | 35, -1, 54, -10001, 0, GameConstants.HERO_CLIME_VY, 0, // climbs down
			H | 36, G, 52, -1, 0, 0, 512, // climbs over the top
			H | 37, H | 33, 52, -1, 0, 0, 512, // gets onto the rope from above
			L | 20, -1, 53, -10001, 0, 0, 0, // on a ladder (the code sets anims 53, 54 and vy)
			L | 36, G, 52, -1, 0, 0, 512, // climbs out at the top
			F | 200, -1, 2, -10001, 0, 0, 0, // the other hero waits
			T | 19, -1, 25, -10001, N, N, 0, // top view: slides down a slope
			TF | 50, -1, 2, -10001, 0, 0, 0, // top view: Obelix waits to be chosen again
		};
		// The boat level (level 2). Rows with vy BANK keep pirates, bombs and sword fish at their place on the map.
		// the heroes' boat (type 36): steered by the code (anims 0 idle, 1 down, 2 up, 4 left, 6 right); 54 dies (no row)
		StateFlow[27] = new int[] {
			G, -1, 0, -10001, 0, 0, 0, // steered by the keys
			G | 2, G, 16, -10000, N, N, 512, // strikes sideways (anim 16 carries the attack rect)
			G | 5, G, 12, 400, 0x200, 0x100, 0, // hit: pushed away from the attacker (the code turns vx), invincible a while
			G | 208, G, 3, 240, 0, N, 0, // turns to the left: the code's m_ax (HERO_BOAT_INERTIA) drifts it on
			G | 209, G, 5, 240, 0, N, 0, // turns to the right
			G | 212, -1, 13, -10001, N, N, 0, // in a whirlpool (type 37): pulled to its centre (the keys still steer)
			G | 214, G, 17, -10000, N, N, 512, // fast mode starts (exflag 128: invincible, the camera speeds up)
			A | 200, A | 201, 18, 120, N, -0x200, 0, // jumps off a ramp (type 37): out of the enemies' reach in the air
			A | 201, A | 202, 18, 400, N, N, 0, // rises (the code scales it up)
			A | 202, A | 203, 19, 600, N, N, 0,
			A | 203, A | 204, 20, 400, N, N, 0, // comes down (scaled back)
			A | 204, G, 21, -10000, 0, 0, 512, // lands
		};
		// pirate (type 34) on a bank; his dagger is a type 34 too (created with anim 5)
		StateFlow[23] = new int[] {
			1000, -1, 14, -10001, 0, BANK, 0, // faces the boat; throws when his timer (params[8], then params[10] ms) is out
			1001, 1002, 15, -10000, 0, BANK, 512, // throws the dagger from the anim's attack rect
			1002, -1, 16, -10001, 0, BANK, 0, // waits for it to come back
			1003, 1000, 17, -10000, 0, BANK, 512, // catches it
			1020, 1000, 18, -10000, 0, BANK, 512, // hit by the boat
			1022, 1023, 19, -10000, 0, BANK, 512, // beaten
			1023, -1, N, -10001, 0, 0, 0, // removed on entering
			1021, -1, 5, -10001, N, BANK, 0, // the dagger flies 200 px and back (the code sets vx PIRATE_DAGGER_VX)
		};
		// pirate bombs (type 43), the kind by params[10]: 0 a bomb thrower (anim 0, a pirate boat), 1 a mine bobbing
		// between params[11] and params[12] px from its place (anim 6), 2 a spiked barrel and 3 a mine drifting across
		// params[11]..params[12] at params[13] px a frame (anims 10, 12)
		StateFlow[33] = new int[] {
			1000, -1, 0, -10001, 0, BANK, 0, // the thrower faces the boat; throws when params[8], then params[9] ms are out
			1001, 1000, 13, -10000, 0, BANK, 512, // throws a bomb from the anim's attack rect
			1002, 3002, 2, -10000, 0, BANK, 512, // beaten
			1003, -1, 8, -10001, 0x300, BANK - 0x500, 0, // the bomb flies (the code adds PIRATE_BOMB_FLY_AY) to the boat or a bank
			1005, 3002, 11, -10000, 0, BANK, 512, // explodes: its attack rect hurts the boat
			1006, -1, 6, -10001, 0, BANK, 0, // the mine waits
			1007, -1, 6, -10001, 0, BANK - 0x100, 0, // bobs up
			1008, -1, 6, -10001, 0, BANK + 0x100, 0, // bobs down
			1009, 3002, 11, -10000, 0, BANK, 512, // touched: explodes
			1010, -1, 10, -10001, N, BANK, 0, // the barrel drifts (hurts) for params[9] ms
			1011, -1, 10, -10001, 0, BANK, 0, // rests (blocks, can be smashed) for params[7] ms
			1012, 3002, 11, -10000, 0, BANK, 512, // smashed
			1013, -1, 12, -10001, 0, BANK, 0, // the drifting mine waits 3 s (exflag 4: for ever)
			1014, -1, 12, -10001, N, BANK, 0, // drifts to the end of its range
			1015, 3002, 11, -10000, 0, BANK, 512, // touched: explodes
			3002, -1, N, -10001, 0, 0, 0, // removed on entering
		};
		// bomb pirate boat (type 46): hidden (flag 2048) until a trigger (action 1) sets it at the screen's top or bottom;
		// sails to the boat's height (params[8] px a frame), then to BOMB_PIRATE_BOAT_ATTACK_DIS of it (params[7]) and
		// fires every 2 s; stops after params[9] s. A crate (anim 9) floats down params[8] px a frame; hit, drops params[11]
		StateFlow[36] = new int[] {
			1000, -1, 0, -10001, N, N, 0, // sails (the code shows anim 0)
			1002, 1000, 1, -10000, 0, 0, 512, // fires: the long attack rect hurts the boat
			1003, 1004, N, 400, 0, 0, 0, // hit (a crate too, in fast mode)
			1004, -1, N, -10001, 0, 0, 0, // sinks, left on the map; removed below the screen
			1016, -1, 4, -10001, 0, 0, 512, // smashed by the boat in fast mode: grows, removed at the anim's end
			1014, -1, 9, -10001, 0, N, 0, // a crate (the code sets vy)
			1013, -1, 11, -10001, 0, 0, 512, // the crate breaks: drops params[11], removed at the anim's end
		};
		// sword fish (type 33), the kind by params[9]: 0 dives and leaps out, 1 leaps high (SWORD_FISH_*_HIGH), 2 jumps up
		// params[10] px a frame (SWORD_FISH_JUMP_AX); hurts the boat it touches; not drawn in 1001, 1003 and 1009
		StateFlow[24] = new int[] {
			1000, -1, 3, -10001, 0, BANK, 0, // swims at its place till its timer (params[7], then params[11] ms) is out
			1001, -1, 24, -10001, 0, BANK, 0, // dives (6 frames; anim 24 has no body)
			1009, -1, 24, -10001, 0, BANK, 0, // dives to leap high
			1003, -1, 24, -10001, 0x300, BANK, 0, // swims under water (7 frames; kind 1: the code sets the leap)
			1004, -1, 6, -10001, N, BANK, 512, // leaps out; waits again at the anim's end
			1006, -1, 7, -10001, 0, BANK, 512, // the splash (an actor of its own), removed at the anim's end
			1010, -1, 3, -10001, 0, BANK, 0, // a jumper waits
			1007, 1008, 8, -10009, N, N, 0, // jumps (the code sets vy and the gravity)
			1008, -1, 8, -10001, N, N, 0, // falls, upside down, till 32 px above its place
			1011, -1, 9, -10001, 0, BANK, 512, // dives back in
		};
		// shark (type 39): hidden (flag 2048) until a trigger (action 1) brings it to the boat's height; a fin (hint, anim 7)
		// shows for params[7] ms where it comes from, then it attacks from above (params[8] 0) or below (1); params[9] its
		// speed (0: speeds up, SHARK_ATTACK_*); removed off the screen
		StateFlow[29] = new int[] {
			1000, -1, 0, -10001, 0, 0, 0,
			1002, -1, 0, -10001, 0, 0, 0, // the fin (the shark is not drawn)
			1003, -1, 1, -10001, 0, N, 0, // from above
			1004, -1, 2, -10001, 0, N, 0, // from below
		};
		// river obstacles (type 37, left on the map): a rock (anim 0, looks 0-2 by params[6]) hurts the boat that hits it and
		// breaks (anim + 9; look 2 goes), a ramp (anim 3) makes the boat jump, a whirlpool (anim 7) pulls it (HERO_BOAT_EDDY_V)
		StateFlow[26] = new int[] {
			1000, -1, 0, -10001, 0, 0, 0,
			1003, -1, N, -10001, 0, 0, 512, // broken
			1004, 3002, N, -10007, 0, 0, 0,
			3002, -1, N, -10001, 0, 0, 0, // removed on entering
			1001, -1, 3, -10001, 0, 0, 0, // ramp
			1002, -1, 7, -10001, 0, 0, 0, // whirlpool
		};
		// falling boulder (type 38, active on the screen): a shadow params[7] px below the screen top, then the boulder falls
		// from the top onto it, hurting the boat there and breaking the rocks (type 37) under it
		StateFlow[28] = new int[] {
			1000, 1001, 0, 1500, 0, 0, 0, // the shadow (kept on the screen)
			1001, -1, 1, -10001, 0, 0x800, 0, // falls
			1002, 3002, 20, -10000, 0, 0, 512, // lands
			3002, -1, N, -10001, 0, 0, 0,
		};
		// whirl (type 40, left on the map, active on the screen): drifts params[7], params[8] px a frame between the banks;
		// swirls up when the boat comes near and lets out actor params[9] (hidden, flag 2048) when the boat touches it
		StateFlow[30] = new int[] {
			1000, -1, 0, -10001, N, N, 0,
			1001, 1003, 1, -10000, N, N, 512,
			1003, -1, 2, -10001, N, N, 0,
			1002, 3002, 3, -10000, 0, 0, 512,
			3002, -1, N, -10001, 0, 0, 0,
		};
		// gate (type 7): shut (its start anim) it blocks Asterix; a key or its winch (type 28) opens it
		StateFlow[5] = new int[] {
			1000, 1001, N, -10001, 0, 0, 0,
			1001, 1006, 25, -10001, 0, 0, 512, // opens (the code goes on at the anim's end)
			1006, -1, 26, -10001, 0, 0, 0, // open
		};
		// big stone (type 11): the code rolls it (1001 ridden, 1005 down slopes); it falls at 1002
		StateFlow[10] = new int[] {
			1000, -1, N, -10001, 0, 0, 0,
			1001, -1, N, -10001, N, N, 0,
			1002, -1, N, -10001, N, 0x600, 0,
			1004, -1, N, -10001, 0, 0, 0, // top view: sunk in water
			1005, -1, N, -10001, 0x100, 0, 0,
		};
		// crate (type 8), looked up by anim: one (1004) or two (1009); hit or run over by the big stone it breaks
		StateFlow[11] = new int[] {
			1004, -1, 16, -10001, 0, 0, 0,
			1007, 0x029C0000, 17, -10000, 0, 0, 512, // breaks, then is removed
			1009, -1, 18, -10001, 0, 0, 0,
			1010, 1004, 19, -10000, 0, 0, 512, // the upper one breaks
		};
		// block (type 24): blocks the hero until his blow breaks it
		StateFlow[16] = new int[] {
			1000, 1001, 27, -10017, 0, 0, 0,
			1001, 0x029C0000, 28, -10000, 0, 0, 512,
		};
		// falling board (type 27, from a spawn point, looked up by its p17 anim): the hero on it, it shakes (1001), then
		// falls and is removed. Level rows of type 27 have no flow: an event sets their state (1020 and 1021 a board that
		// lifts the hero along its way points, anims 15 and 16; 1027 swinging; 1029 held by a roll platform; 1030-1033).
		// The tilting board (anim 36) waits in 1032 and 1033, where the code holds the hero as in 1022 and 1026 (1032 also
		// looks for a big stone pushing it: none comes there)
		StateFlow[19] = new int[] {
			1000, 1001, 24, -10001, 0, 0, 0,
			1001, 1002, 25, -10001, 0, 0, 0,
			1002, -1, 26, -10001, 0, 0x300, 512,
			1003, 1004, 33, -10001, 0, 0, 0, // crumbles: the hero on it (the code times it), it shakes a second,
			1004, 1006, 34, -10001, 0, 0, 0,
			1006, 1003, 35, -10001, 0, 0, 0, // is gone a second (no ground), then back
			1016, -1, 11, -10001, N, N, 0, // rides its way points from p10 (the code shows anim 11 + sub state - 1016)
			1032, 1033, 36, -10003, 0, 0, 0, // tilting board: stays flat until the hero touches it,
			1033, 1022, 36, 1500, 0, 0, 0, // holds him 1.5 s (1022 and 1026 wait p13 ms: 0, a spawned board's params are 0),
			1022, 1023, 36, -10001, 0, 0, 0, // then tilts: it hangs from its right end (spr13 frame 11) and drops him
			1023, 1024, 37, -10000, 0, 0, 512,
			1024, 1025, 38, -10000, 0, 0, 512,
			1025, 1026, 39, -10000, 0, 0, 512,
			1026, 1032, 36, -10001, 0, 0, 0, // and comes back
			1028, 1002, 25, -10000, 0, 0, 512, // past its last way point it shakes, then falls
		};
		// floating wood (type 29), top view: moves between its way points; dips as Obelix lands on it
		StateFlow[21] = new int[] {
			1000, -1, 27, -10001, N, N, 0,
			1001, 1004, 28, -10000, 0, 0, 512,
			1004, -1, 27, -10001, N, N, 0,
			1003, -1, 29, -10001, 0, 0, 512, // sinks, removed at the anim's end
			1005, -1, 27, -10001, N, N, 0, // follows a leader p9 (a plate): stays at p7 until it is pressed, then goes on to p7's next
			1002, -1, 32, -10001, 0, 0, 0, // a sunk log: the floating wood that runs into it sinks
		};
		// wooden barrier (type 31): blocks, hurts whoever stands on it; the big stone smashes it
		StateFlow[22] = new int[] {
			1001, -1, 30, -10001, 0, 0, 0,
			1002, -1, 31, -10001, 0, 0, 512,
		};
		// needles (type 42): rise, stay up params[15] ms, go down, wait params[14] ms (the first time params[13])
		StateFlow[32] = new int[] {
			1000, 1001, 29, -10000, 0, 0, 0,
			1001, -1, 30, -10001, 0, 0, 0,
			1002, -1, 31, -10001, 0, 0, 512,
			1003, -1, 32, -10001, 0, 0, 0,
		};
		// Roman soldier (type 6), side view; params[11] the kind: 0 walks its range (exflag 1: throws spears), 1 guards
		// (exflag 1: throws spears), 2 drops jars from a ledge, 4 throws knives, 7 rushes, 8 lobs spears from above.
		// Kinds 2-4 and exflag 1 show other anims (Actor adds 37 or maps 9, 12, 15, 18, 23). Jars and knives are soldiers too.
		StateFlow[2] = new int[] {
			1000, -1, 0, -10001, 0, 0, 0, // stands (looked up by the start anim 0)
			1001, -1, 3, -10001, GameConstants.ENEMY_SOLDIER_WALK_VX, 0, 0, // walks its range, or to the hero once alerted
			1002, 1000, 32, -10000, 0, 0, 512, // has seen the hero
			1003, 1000, 15, -10000, 0, 0, 512, // strikes
			1004, 1000, 35, -10000, 0, 0, 512, // throws a spear (at the anim's end)
			1042, 1000, 35, -10000, 0, 0, 512, // lobs a spear
			1005, 1000, 9, -10000, -0x80, 0, 512, // hurt: pushed back a little (the combo's next blow still reaches)
			1006, 1000, 12, -10000, -0x80, 0, 512, // hurt by the combo's second blow
			1007, 1008, 23, 200, -GameConstants.ENEMY_SOLDIER_HIT_FLY_SPD, 0, 0, // beaten: knocked away
			1008, 0x029C0000, 18, 1000, N, -0xA00, 0, // flies off (drops params[13] on entering), then is removed
			1027, 1000, 9, -10001, -0x300, 0, 0, // backs off a hurting scenery while touching it
			1011, -1, 78, -10001, 0, 0, 0, // jar dropper waits on his ledge
			1012, 1011, 81, -10000, 0, 0, 512, // drops a jar
			1014, 1011, 87, -10001, 0, 0, 0, // hides while the hero is close
			1016, 1017, 84, -10001, 0, 0x100, 0, // the jar falls (Actor speeds it up)
			1017, 0x029C0000, 90, -10000, 0, 0, 512, // the jar breaks
			1020, -1, 94, -10001, 0, 0, 0, // knife thrower: a knife each play of his anim
			1022, 0x029C0000, 95, -10001, 0x600, 0, 0, // the knife flies
			1026, 0x029C0000, 95, -10001, N, 0x100, 0, // the knife drops to the ground
			1037, 1038, 26, -10000, 0, 0, 512, // rusher crouches
			1038, -1, 29, -10001, 0x700, 0, 0, // rushes at the hero (Actor slows him down)
			1039, -1, 0, -10001, 0, 0, 0, // waits after a rush
			1040, 1000, 12, 1500, 0, 0, 0, // dazed after rushing into a wall
		};
		// item (type 10): row 0 drops it to the ground; on touch the code sends it on (the anim picks what it gives)
		StateFlow[3] = new int[] {
			1005, 1000, N, -10002, 0, 0x300, 0, // falls
			1000, -1, N, -10001, 0, 0, 0, // lies
			1001, -1, 0, -10001, 0, N, 0, // taken: counted on entering, flies up and fades (Actor sets the anim)
			1002, -1, N, -10001, N, N, 0, // a key flies to the interface
			1003, 1008, N, -10007, 0, 0, 0, // the potions (anims 10, 11)
			1004, 1008, N, -10007, 0, 0, 0,
			1008, -1, N, -10001, 0, N, 0, // drunk: the hero is invincible for params[7] frames
			1009, 1007, N, 8000, 0, 0, 0, // hidden at its place
			1007, 1000, N, 300, 0, 0, 0, // shows up with a flash
		};
		// gold bonus (type 16): the code flies it to the hero, then to the interface where it is counted
		StateFlow[8] = new int[] {
			1000, -1, 0, -10001, 0, 0, 0, // turns (looked up by its anim 0)
			1001, -1, 0, -10001, 0, 0, 512, // at the interface, removed at the anim's end
			1003, -1, N, -10001, N, N, 0, // flies to the interface
			1004, -1, N, -10001, N, N, 0, // flies to the hero
		};
		// spear (type 21, anim 74): thrown straight (1000) or lobbed (1001, the code adds gravity); hits then vanishes
		StateFlow[13] = new int[] {
			1000, 1002, 74, 3000, GameConstants.SPEARS_FLY_VX, 0, 0,
			1001, 1002, 74, -10001, 0x180, -0x300, 0, // lands 70-160 px ahead of a lobber 160 px above the hero
			1002, 0x029C0000, N, 300, 0, 0, 512,
		};
		// checkpoint (type 44): waits for the hero, saves on entering 1001 (Actor), then stays used
		StateFlow[34] = new int[] {
			1000, 1001, N, -10003, 0, 0, 0,
			1001, 1002, N, -10007, 0, 0, 0,
			1002, -1, N, -10001, 0, 0, 0,
		};
		// fate enemy (type 26); in top view the code walks, attacks and kills it (anims by direction: +1 down, +2 up)
		StateFlow[18] = new int[] {
			1000, -1, 2, -10001, 0, 0, 0, // stands
			1002, 1000, 14, -10000, N, N, 512, // wards off a plain hit (pushed back by the code)
			1006, 1000, 20, -10000, 0, 0, 512, // hurt
			1031, 1005, 8, 500, N, N, 512, // knocked down by a strong hit (thrown by the code)
			1005, -1, 17, -10001, 0, 0, 0, // lies until its timer runs out (top view)
			1032, -1, 29, -10001, 0, 0, 512, // gets up (top view: the code stands it up at the anim's end)
			1011, 1012, 23, -10001, 0, 0, 0, // side view: stands; the hero landing on it (code) bounces off
			1012, 1008, 24, -10000, 0, 0, 512, // squashed
			1008, 1013, 25, -10001, 0, 0, 0, // dazed: drops params[10] on entering; landed on again
			1013, 0x029C0000, 24, -10000, 0, 0, 512, // squashed and gone
		};
		// top-view doors and levers (type 41): doors of kind 3 (a lever's, open for params[8] ms), 11 (statues'), 8 and 15 (a
		// key's), 12 (the big door) and 14 (a lever's that a statue keeps open)
		StateFlow[31] = new int[] {
			1000, -1, N, -10001, 0, 0, 0, // door shut: blocks the hero
			1002, 1001, 15, -10000, 0, 0, 512, // opens
			1001, -1, 16, -10001, 0, 0, 0, // open (no body)
			1003, 1000, 17, -10000, 0, 0, 512, // shuts
			1004, -1, 75, -10001, 0, 0, 0, // lever (kind 13) up: the hero strikes it
			1005, -1, 76, -10001, 0, 0, 0, // lever down while its door is open
			1006, -1, 60, -10001, 0, 0, 0, // key door (kind 8) shut: the hero with a key opens it
			1008, -1, 61, -10001, 0, 0, 512, // opens for good (the key is used)
			1011, -1, 69, -10001, 0, 0, 0, // big door (kind 12) shut: Obelix pushes it open (1012, the code's anim 77)
			1014, -1, 71, -10001, 0, 0, 0, // door of a lever (kind 14) or a key (kind 15) shut
			1016, 1015, 72, -10000, 0, 0, 512, // opens
			1015, -1, 73, -10001, 0, 0, 0, // open (kind 14: shuts after params[8] ms unless a statue stands in it)
			1017, 1014, 74, -10000, 0, 0, 512, // shuts
			1000, -1, 14, -10001, 0, 0, 0, // looked up by a door's start anim
			1009, -1, N, -10001, N, N, 0, // side view: a worker (kind 0) or a stone door (kind 4) on its way points
			1010, -1, N, -10001, N, N, 0, // a stone block (kind 6) that crushes the hero against params[15]
			1051, 1052, N, -10001, N, N, 0, // a rolling log (kind 7): the code rolls it at params[7], params[8]
			1052, 0x029C0000, 28, -10000, 0, 0, 512, // it breaks on a wall or the hero
			1054, -1, N, -10001, N, N, 0, // a runner (kind 9) on its way points: hurts the hero it touches
			1055, 0x029C0000, N, -10007, 0, 0, 0, // at its last way point it is gone
			1009, -1, 0, -10001, 0, 0, 0, // looked up by start anims
			1009, -1, 18, -10001, 0, 0, 0,
			1010, -1, 32, -10001, 0, 0, 0,
			1051, -1, 20, -10001, 0, 0, 0,
			1051, -1, 45, -10001, 0, 0, 0, // a log from a spawn point (p10 3)
			1054, -1, 65, -10001, 0, 0, 0,
		};
		// pottery jar (type 50): picked up and thrown by Obelix (thrown: 1001 and 1004, no row)
		StateFlow[38] = new int[] {
			1000, -1, N, -10001, 0, 0, 0, // on the ground
			1003, -1, N, -10001, 0, 0, 0, // the other kind, on the ground
			1002, 3002, 145, -10000, 0, 0, 512, // breaks
			1005, 3002, 161, -10000, 0, 0, 512,
			3002, -1, N, -10001, 0, 0, 0, // gone: drops params[7] and is removed on entering
			1000, -1, 144, -10001, 0, 0, 0, // looked up by anim: a jar of the level
			1000, -1, 170, -10001, 0, 0, 0, // a jar from a spawn point
			1003, -1, 160, -10001, 0, 0, 0,
		};
		// final boss (type 64, params[12] 1); its run (1001), hurt (1005) and regrouping (1003) have no row
		StateFlow[45] = new int[] {
			1000, -1, N, -10001, 0, 0, 0, // waits at a way point (the code times it)
			1002, -1, N, -10001, N, N, 0, // his soldiers scattered: flees to the escape points (type 20)
			1006, 0x029C0000, 33, 2000, 0, 0, 512, // beaten: lies down, then is removed (the end trigger waits for it)
			1000, -1, 0, -10001, 0, 0, 0, // looked up by his start anim
		};
		// spider (type 54): drops when the hero enters its rect, waits at the bottom (the hero may bounce on it), climbs back
		StateFlow[39] = new int[] {
			1000, -1, 0, -10001, 0, 0, 0, // hangs
			1001, -1, 1, -10001, 0, 0x300, 0, // drops (the code stops it at its rect's bottom)
			1002, 1004, 2, -10000, 0, 0, 512, // lands
			1004, 1003, 3, 2000, 0, 0, 0, // waits: the hero landing on it sends it up at once
			1003, -1, 1, -10001, 0, -0x180, 0, // climbs (the code stops it at its rect's top)
		};
		// crocodile (type 58): lurks, bites the hero who touches it (1001 hurts him on entering), dives a while
		StateFlow[42] = new int[] {
			1000, 1001, 20, -10003, N, N, 0,
			1001, 1002, 21, -10000, N, N, 512,
			1002, 1000, 22, 1500, N, N, 0,
		};
		// jackal (type 59, params[11] 1): sits, growls at the hero who comes near, runs off when hit
		StateFlow[43] = new int[] {
			1000, 1001, 0, -10003, 0, 0, 0,
			1001, 1002, 1, -10000, 0, 0, 512, // barks
			1002, 1003, 2, -10017, 0, 0, 0, // growls until the hero's attack hits it
			1003, 1005, 3, -10000, 0, 0, 512, // yelps
			1005, 0x029C0000, 4, 2000, 0x400, 0, 0, // runs off and is gone
		};
		// Egyptian enemy (type 61) in side view (params[12] 0 thrower, 1 bomber; in top view no rows):
		// the code throws the bombs (1035, 1042), kills it on the hero's touch or hit (1043, 1044), drops params[14] (1008)
		StateFlow[44] = new int[] {
			1041, 1042, 0, -10018, 0, 0, 0, // thrower waits for its timer
			1042, 1041, 12, -10000, 0, 0, 512, // throws
			1034, 1035, 14, -10018, 0x200, 0, 0, // bomber flies ahead
			1035, 1034, 29, -10000, N, N, 4 | 512, // drops its bombs and turns back
			1043, 1008, 13, -10000, 0, 0, 512, // beaten
			1044, 1008, 13, -10000, 0, 0, 512,
			1008, 0x029C0000, N, -10007, 0, 0, 0, // drops its item and is gone
			1036, 1037, 2, -10003, N, N, 0, // bomb flies (the code removes it off screen)
			1037, 0x029C0000, 30, -10000, 0, 0, 512, // bursts on the hero (hurts him on entering)
		};
	}
}
