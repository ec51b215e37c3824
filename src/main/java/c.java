/**
 * State flows for Actor's state machine. A flow is rows of 7 ints:
 * full state (state << 16 | sub state), next full state (-1: none), anim (N: keep), duration, vx, vy (N: keep), flags.
 * Duration: >= 0 ms; -n: n plays of the anim; -10000 anim end; -10001 never (the code changes the state);
 * -10002 on landing; -10009 once vy >= 0. Flags: 1 no per-type update, 2 anim as is, 4 flip at the next state,
 * 8 back to the previous state, 0x100 random duration (min << 16 | max), 512 hold the anim's last frame.
 */
final class c {
	// "no value"
	private static final int N = -86065491;
	// hero states: side view ground, air, hanging, ladder, following; top view, top-view following
	private static final int G = 0x10000, A = 0x20000, H = 0x30000, L = 0x40000, F = 0x50000, T = 0x60000, TF = 0x80000;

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
			G | 13, -1, 24, -10001, N, N, 512, // brakes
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
			H | 34, -1, 54, -10001, 0, -0x200, 0, // climbs up
			H | 35, -1, 54, -10001, 0, 0x200, 0, // climbs down
			H | 36, G, 52, -1, 0, 0, 512, // climbs over the top
			H | 37, H | 33, 52, -1, 0, 0, 512, // gets onto the rope from above
			L | 20, -1, 53, -10001, 0, 0, 0, // on a ladder (the code sets anims 53, 54 and vy)
			L | 36, G, 52, -1, 0, 0, 512, // climbs out at the top
			F | 200, -1, 2, -10001, 0, 0, 0, // the other hero waits
			T | 19, -1, 25, -10001, N, N, 0, // top view: slides down a slope
			TF | 50, -1, 2, -10001, 0, 0, 0, // top view: Obelix waits to be chosen again
		};
		// checkpoint (type 44): waits for the hero, saves on entering 1001 (Actor), then stays used
		StateFlow[34] = new int[] {
			1000, 1001, N, -10003, 0, 0, 0,
			1001, 1002, N, -10007, 0, 0, 0,
			1002, -1, N, -10001, 0, 0, 0,
		};
	}
}
