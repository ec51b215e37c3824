/**
 * Path finder: A* over a grid of cells (a non-zero cell blocks) with costs for a move,
 * a diagonal move and a change of direction. Directions as Actor's top view: 0 up, 1 down,
 * 2 left, 3 right, 4 up-left, 5 up-right, 6 down-left, 7 down-right.
 */
final class PathFinder {
	private static final int[] DIR_X = {0, 0, -1, 1, -1, 1, -1, 1};
	private static final int[] DIR_Y = {-1, 1, 0, 0, -1, -1, 1, 1};
	// Actor keeps up to 30 path cells (s_pathData)
	private static final int PATH_MAX = 30;

	private int m_w, m_h, m_costMove, m_costMoveDiag, m_costChangeDir, m_dirCount;
	private byte[] m_grid;
	// per search node (cell * 8 + direction of the move into the cell)
	private int[] m_cost, m_estimate, m_parent, m_heapPos;
	private int[] m_heap;
	private int m_heapSize;
	private final int[] m_path = new int[PATH_MAX << 1];
	private int m_pathLength = -1;

	/**
	 * The grid array is kept, not copied, so later writes to it show in the next search. The node
	 * arrays are reallocated only when w * h changes. dirCount 4 uses only the straight directions
	 * 0-3.
	 */
	void PathFinding_Init(int w, int h, byte[] grid, int costMove, int costMoveDiag, int costChangeDir, int dirCount) {
		m_w = w;
		m_h = h;
		m_grid = grid;
		m_costMove = costMove;
		m_costMoveDiag = costMoveDiag;
		m_costChangeDir = costChangeDir;
		m_dirCount = dirCount;
		// One node per cell and direction of arrival, because the turn cost depends on how the
		// cell was entered. For example, a 20 x 15 grid gives 2400 nodes.
		int n = w * h << 3;
		if (m_cost == null || m_cost.length != n) {
			m_cost = new int[n];
			m_estimate = new int[n];
			m_parent = new int[n];
			m_heapPos = new int[n];
			m_heap = new int[n];
		}
	}

	/** Finds a path of cells from the start to the end; dir is the start direction (for the turn cost). */
	void PathFinding_Exec(int startX, int startY, int dir, int endX, int endY) {
		m_pathLength = -1;
		// Only m_heapPos is reset. Costs left over from an earlier search are never read, because
		// a 0 here is tested before m_cost[next] is.
		for (int i = m_heapPos.length - 1; i >= 0; i--) {
			m_heapPos[i] = 0; // 0 unseen, > 0 heap index + 1, -1 closed
		}
		m_heapSize = 0;
		// dir must be 0-7, since it fills the node's low 3 bits.
		int node = (startY * m_w + startX) << 3 | dir;
		m_cost[node] = 0;
		m_parent[node] = -1;
		Push(node, Estimate(startX, startY, endX, endY));
		while (m_heapSize > 0) {
			node = Pop();
			int cell = node >> 3;
			int x = cell % m_w;
			int y = cell / m_w;
			if (x == endX && y == endY) {
				StorePath(node);
				return;
			}
			for (int d = 0; d < m_dirCount; d++) {
				int nx = x + DIR_X[d];
				int ny = y + DIR_Y[d];
				// a diagonal move may not cut the corner of a blocking cell
				if (IsBlocked(nx, ny) || d >= 4 && (IsBlocked(nx, y) || IsBlocked(x, ny))) {
					continue;
				}
				int next = (ny * m_w + nx) << 3 | d;
				// A closed node is never reopened.
				if (m_heapPos[next] < 0) {
					continue;
				}
				// For example, with costMove 10 and turn cost 5, moving right after arriving by
				// moving up costs 10 + 5 = 15.
				int cost = m_cost[node] + (d < 4 ? m_costMove : m_costMoveDiag) + (d != (node & 7) ? m_costChangeDir : 0);
				// The same cell and direction give the same estimate, so a queued node can only
				// get a lower key here, which Push's sift-up needs.
				if (m_heapPos[next] == 0 || cost < m_cost[next]) {
					m_cost[next] = cost;
					m_parent[next] = node;
					Push(next, cost + Estimate(nx, ny, endX, endY));
				}
			}
		}
	}

	/** Number of cells in the path (start included), or -1 when there is none. */
	int PathFinding_GetPathLength() {
		return m_pathLength;
	}

	/** Cell i of the path: 0 is the end, GetPathLength() - 1 the start (the caller walks it backwards). */
	int PathFinding_GetPathPositionX(int i) {
		return m_path[i << 1];
	}

	int PathFinding_GetPathPositionY(int i) {
		return m_path[(i << 1) + 1];
	}

	private boolean IsBlocked(int x, int y) {
		return x < 0 || y < 0 || x >= m_w || y >= m_h || m_grid[y * m_w + x] != 0;
	}

	// octile distance; never more than the real cost
	private int Estimate(int x, int y, int endX, int endY) {
		int dx = x < endX ? endX - x : x - endX;
		int dy = y < endY ? endY - y : y - endY;
		int cost = m_costMove * (dx + dy);
		if (m_dirCount == 8 && m_costMoveDiag < m_costMove << 1) {
			// For example, dx 3, dy 5, costMove 10, diag 14: 80 - (20 - 14) * 3 = 62, which is 3
			// diagonal moves plus 2 straight ones.
			cost -= ((m_costMove << 1) - m_costMoveDiag) * (dx < dy ? dx : dy);
		}
		return cost;
	}

	// a longer path keeps its first PATH_MAX cells from the start
	private void StorePath(int node) {
		int count = 0;
		// The count includes the start, whose parent is -1. When start and end are the same cell,
		// the path has 1 cell.
		for (int i = node; i >= 0; i = m_parent[i]) {
			count++;
		}
		// For example, a 35-cell path drops its 5 cells nearest the end, so index 0 then holds the
		// 30th cell from the start.
		for (; count > PATH_MAX; count--) {
			node = m_parent[node];
		}
		m_pathLength = count;
		for (int i = 0; i < count; i++, node = m_parent[node]) {
			m_path[i << 1] = (node >> 3) % m_w;
			m_path[(i << 1) + 1] = (node >> 3) / m_w;
		}
	}

	private void Push(int node, int estimate) {
		m_estimate[node] = estimate;
		if (m_heapPos[node] == 0) {
			m_heap[m_heapSize] = node;
			// Positions are stored + 1 so that 0 can mean unseen.
			m_heapPos[node] = ++m_heapSize;
		}
		int i = m_heapPos[node] - 1;
		while (i > 0) {
			int parent = (i - 1) >> 1;
			if (m_estimate[m_heap[parent]] <= estimate) {
				break;
			}
			SetHeap(i, m_heap[parent]);
			i = parent;
		}
		SetHeap(i, node);
	}

	private int Pop() {
		int top = m_heap[0];
		// The node is marked closed before it is expanded, so a neighbour leading back to it is
		// skipped.
		m_heapPos[top] = -1;
		if (--m_heapSize > 0) {
			int node = m_heap[m_heapSize];
			int i = 0;
			for (int child; (child = (i << 1) + 1) < m_heapSize; i = child) {
				if (child + 1 < m_heapSize && m_estimate[m_heap[child + 1]] < m_estimate[m_heap[child]]) {
					child++;
				}
				if (m_estimate[m_heap[child]] >= m_estimate[node]) {
					break;
				}
				SetHeap(i, m_heap[child]);
			}
			SetHeap(i, node);
		}
		return top;
	}

	private void SetHeap(int i, int node) {
		m_heap[i] = node;
		m_heapPos[node] = i + 1;
	}
}
