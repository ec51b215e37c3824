/**
 * Actors' tuning values. Velocities and accelerations: fixed point (8 fraction bits) per frame at the
 * nominal rate (Actor scales them by Game.s_velocityRate); *_DIS, *_RANGE_* and *_OFFSET_X: fixed point pixels
 * (compared with m_x, m_y); *_TIME: frames (m_frameInvicibleCount counts down once a drawn frame).
 */
interface GameConstants {
	// velocities set from pixel-per-frame amounts are multiplied by this (1: velocities are per frame)
	int FPS_AI = 1;

	// heroes, side view: walk, rush, slopes, attack
	int ASTERIX_WALK_VX = 0x400;
	/**
	 * 0x80 is half a pixel a frame per frame: at this rate 0x400 / 0x80 = 8 frames take Asterix
	 * from rest to ASTERIX_WALK_VX (4 px a frame).
	 */
	int ASTERIX_WALK_AX = 0x80;
	int ASTERIX_WALK_STOP_AX = 0x80;
	int ASTERIX_WALK_RUN_DIVIDE_SPD = 0x200;
	/**
	 * 0x700 is 7 px a frame, against 4 for walking.
	 */
	int ASTERIX_RUSH_VX = 0x700;
	int ASTERIX_RUSH_AX = 0x100;
	int HERO_SLIDE_UP_MAX_V = 0x280;
	int HERO_ATTACK_VX = 0x100;
	// jump (the jump's start velocity is in StateFlows.StateFlow[1]: -0xA00), fall, air control
	int ASTERIX_JUMP_AY = 0x180;
	/**
	 * At this rate, StateFlow[1]'s jump start vy of -0xA00 reaches 0 after 0xA00 / 0x1C0 ≈ 5.7
	 * frames, against 0xA00 / 0x180 ≈ 6.7 for Asterix.
	 */
	int OBELIX_JUMP_AY = 0x1C0;
	int ASTERIX_JUMP_HOLE_AY = 0xC0;
	/**
	 * -0xE00 is 14 px a frame upward, stronger than the jump's -0xA00.
	 */
	int ASTERIX_JUMP_BOUNCE_VY = -0xE00;
	int ASTERIX_FALL_AX1 = 0x40;
	int ASTERIX_FALL_AX2 = 0x10;
	int INAIR_MAX_VX = 0x300;
	/**
	 * 0x1000 is 16 px a frame.
	 */
	int INAIR_MAX_VY = 0x1000;
	// hang, ropes, poles, ladders, ground that moves the hero
	int ASTERIX_HANG_VX = 0x200;
	int ASTERIX_HANG_SLIDE_VX = 0x600;
	int HERO_SLIDE_POLE_AY = 0x40;
	/**
	 * StateFlow[1] negates it for climbing up (H | 34) and uses it as it is for climbing down (H |
	 * 35): 2 px a frame.
	 */
	int HERO_CLIME_VY = 0x200;
	int HERO_VY_ON_ROLLING_PILLAR = 0x80;
	int HERO_VY_ON_QUICK_SAND = 0x40;
	// hurt and invincibility (frames)
	int HERO_HURT_BOUNCE_HURT_VY = -0x800;
	/**
	 * -10 px a frame, the same as the jump's start vy. The plain hurt bounce above is -8.
	 */
	int HERO_HURT_BOUNCE_BE_FIRED_VY = -0xA00;
	int HERO_HURT_V_TOP_VIEW = 0x300;
	/**
	 * 50 frames. The boat level's time below is 250 frames, five times as long.
	 */
	int ASTERIX_HURT_INVICIBLE_MAX_TIME = 50;
	int ASTERIX_INVICIBLE_MAX_TIME_MCBOAT = 250;
	// top view and the following hero
	int OBELIX_WALK_VX = 0x400;
	/**
	 * 0x20: at this rate 0x400 / 0x20 = 32 frames from rest to OBELIX_WALK_VX, four times
	 * Asterix's 8.
	 */
	int OBELIX_WALK_AX = 0x20;
	int OBELIX_WALK_VX_ICE = 0x500;
	int OBELIX_TOPVIEW_JUMP_VX = 0x800;
	int OBELIX_TOPVIEW_JUMP_VX_HIGHT = 0xA00;
	int ASTERIX_WALK_VX_TOPVIEW_FOLLOW = 0x500;
	int HERO_FOLLOW_APPROACH_SPD = 0x1400; // 2.5 x OBELIX_TOPVIEW_JUMP_VX: the follower catches Obelix over the water
	/**
	 * 64 << 8 = 0x4000, which is 64 px in the fixed point of m_x and m_y. The other << 8 values
	 * read the same way.
	 */
	int HERO_FOLLOW_IDLE_DIS = 64 << 8;
	int HERO_TOPVIEW_FOLLOW_DIS = 96 << 8;
	int STATUE_RANGE_X_HERO_FOLLOWER = 48 << 8;
	int STATUE_RANGE_Y_HERO_FOLLOWER = 40 << 8;
	int TOPVIEW_BIG_DOOR_OFFSET_X = 64 << 8;
	int TEMPORARY_CREATER_HERO_STONE_VH = 0x800;
	int TEMPORARY_CREATER_HERO_STONE_VV = 0x800;
	// the boat (speed levels scroll up: negative camera speed)
	int HERO_BOAT_MOVE_V = 0x500;
	int HERO_BOAT_MOVE_V_BASE = 0x80;
	int HERO_BOAT_MOVE_V_FAST = 0x200;
	int HERO_BOAT_INERTIA = 0x300;
	int HERO_BOAT_INERTIA_AX = 0x20;
	int HERO_BOAT_EDDY_V = 0x200;
	/**
	 * StateFlows negates it into BANK (0x200), so actors that keep their place on the map move
	 * down as fast as the camera scrolls up.
	 */
	int CAMERA_SPEED_LEVEL_VY = -0x200;
	int CAMERA_SPEED_GRASS_ADD = 0x100;
	// camera
	int CAMERA_ACC = 0x100;
	/**
	 * 16 px a frame. The top-view limits below are half that.
	 */
	int CAMERA_MAX_VX = 0x1000;
	int CAMERA_MAX_VY = 0x1000;
	int CAMERA_MAX_VX_TOPVIEW = 0x800;
	int CAMERA_MAX_VY_TOPVIEW = 0x800;
	// enemies
	int ENEMY_SOLDIER_WALK_VX = 0x180;
	int ENEMY_SOLDIER_TOPVIEW_SPEED = 0x200;
	int EGYPT_ENEMY_TOPVIEW_SPEED = 0x200;
	int FATE_ENEMY_TOPVIEW_SPEED = 0x280;
	int SNAKE_TOPVIEW_SPEED = 0x180;
	int ENEMY_SOLDIER_HURT_VX = 0x200;
	// a struck net fighter moves along its direction to the hero: away from him
	int FATE_ENEMY_HURT_VX = -0x200;
	int SNAKE_HURT_VX = 0x200;
	// a top-view enemy hit hard flies along its direction to the hero: away from him
	int ENEMY_SOLDIER_HIT_FLY_SPD = -0x800;
	int MATRIX_SOLDIER_HIT_FLY_SPD = 0xA00;
	int MATRIX_SOLDIER_HIT_FLY_SPD_MIN = 0;
	int MATRIX_SOLDIER_HIT_FLY_SPD_MAX = 0x400;
	int ENEMY_SOLDIER_EGYPT_ATTACK_RUSH_AX = 0x40;
	int EGYPT_ENEMY_FLY_V = 0x600;
	int EGYPT_ENEMY_BOMB_FLY_VEC = 0x500;
	int FINAL_BOSS_RUN_VEC = 0x400;
	int FINAL_BOSS_ESCAPE_VEC = 0x500;
	int FINAL_ECSAPE_VEC = 0x500;
	int CROCODILE_MOVE_SEPPD = 0x300;
	int SHARK_ATTACK_AX = 0x80;
	int SHARK_ATTACK_VX_MAX = 0x800;
	int SWORD_FISH_VX_HIGH = 0x300;
	int SWORD_FISH_VY_HIGH = -0xC00;
	int SWORD_FISH_JUMP_AX = 0x80;
	int PIRATE_DAGGER_VX = 0x800;
	int PIRATE_BOMB_FLY_AY = 0x80;
	/**
	 * 200 px.
	 */
	int BOMB_PIRATE_BOAT_ATTACK_DIS = 200 << 8;
	/**
	 * StateFlow[13] row 1000 uses it: a straight spear flies 8 px a frame for 3000 ms.
	 */
	int SPEARS_FLY_VX = 0x800;
	int SPEARS_FLY_EGYPT_AY = 0x40;
	// things that drop, roll or fly to the interface
	int ENEMY_SOLDIER_BONUS_DROP_AY = 0x80;
	int ENEMY_SOLDIER_BONUS_DROP_MAX_VY = 0x800;
	int ENEMY_SOLDIER_BONUS_DROP_VX_MIN_SIDEVIEW = 0x100;
	int ENEMY_SOLDIER_BONUS_DROP_VX_MAX_SIDEVIEW = 0x300;
	int ENEMY_SOLDIER_BONUS_DROP_VY_MIN_SIDEVIEW = 0x500;
	int ENEMY_SOLDIER_BONUS_DROP_VY_MAX_SIDEVIEW = 0x800;
	int ENEMY_SOLDIER_DROP_JAR_AX = 0x10;
	int ENEMY_SOLDIER_DROP_JAR_AY = 0x100;
	int ENEMY_SOLDIER_DROP_JAR_MIN_VX = 0x100;
	int ENEMY_SOLDIER_DROP_JAR_MAX_VX = 0x300;
	int ENEMY_SOLDIER_DROP_JAR_MAX_VY = 0x800;
	int BIG_STONE_ROLL_AX = 0x20;
	int BIG_STONE_ROLL_VX = 0x400;
	int BIG_STONE_HURT_HERO_ROLL_VX_MAX = 0x600;
	int BIG_STONE_ROLL_AX_HERO_STANDON = 0x10;
	int BIG_STONE_ROLL_VX_HERO_STANDON = 0x200;
	int BONUS_FLY_UP_SPD = 0x1000;
	int ITEM_FLY_SPEED = -0x300;
	int KEY_FLY_SPD = 0x1000;
}
