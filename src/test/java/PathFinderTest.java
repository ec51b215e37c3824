/*
 * Builds a 7 by 5 grid walled at column 3 except its bottom row, runs PathFinder across it, and
 * checks the returned path's ends, its free cells, its single steps and that it passes the gap.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PathFinderTest {
	@Test
	public void findsPathAroundWall() {
		// 7 x 5 cells, a wall at x = 3 open only at the bottom row
		byte[] grid = new byte[7 * 5];
		// Rows 0 to 3 get a 1 at x 3, so (3,4) is the only open cell in that column.
		for (int y = 0; y < 4; y++) {
			grid[y * 7 + 3] = 1;
		}
		PathFinder path = new PathFinder();
		path.PathFinding_Init(7, 5, grid, 10, 10, 5, 8);
		path.PathFinding_Exec(1, 1, 3, 5, 1);
		int length = path.PathFinding_GetPathLength();
		assertTrue(length > 0);
		// Index 0 holds (5,1) and the last index holds (1,1), so the path is listed from (5,1)
		// back to (1,1).
		assertEquals(5, path.PathFinding_GetPathPositionX(0));
		assertEquals(1, path.PathFinding_GetPathPositionY(0));
		assertEquals(1, path.PathFinding_GetPathPositionX(length - 1));
		assertEquals(1, path.PathFinding_GetPathPositionY(length - 1));
		boolean throughGap = false;
		for (int i = 0; i < length; i++) {
			int x = path.PathFinding_GetPathPositionX(i);
			int y = path.PathFinding_GetPathPositionY(i);
			assertEquals(0, grid[y * 7 + x]);
			throughGap |= x == 3 && y == 4;
			if (i > 0) {
				int px = path.PathFinding_GetPathPositionX(i - 1);
				int py = path.PathFinding_GetPathPositionY(i - 1);
				assertTrue(Math.abs(x - px) <= 1 && Math.abs(y - py) <= 1);
				// no diagonal step past a wall corner
				assertEquals(0, grid[y * 7 + px]);
				assertEquals(0, grid[py * 7 + x]);
			}
		}
		assertTrue(throughGap);
	}
}
