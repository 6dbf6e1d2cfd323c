/*
 * Stores edges in a public boolean matrix that the class never writes after creating it, so
 * callers add each edge in both directions, as the tests do; blanket queries read only row i.
 */
package rep;

import java.util.ArrayList;
import java.util.List;

/**
 * Undirected graph over numbered nodes, held as a symmetric adjacency matrix.
 */
public class UndirectedGraph {

	public boolean[][] adjMatrix;

	public UndirectedGraph(int numberOfNodes) {
		adjMatrix = new boolean[numberOfNodes][numberOfNodes];
	}

	public int getNumberOfNodes() {
		return adjMatrix.length;
	}

	public boolean existEdge(int i, int j) {
		return adjMatrix[i][j];
	}

	/**
	 * The neighbours of i in ascending order, its Markov blanket.
	 */
	public List<Integer> getBlanketOf(int i) {
		List<Integer> blanket = new ArrayList<Integer>();
		for (int j = 0; j < adjMatrix.length; j++) {
			// The j != i test drops self-loops, and scanning j upward keeps the list sorted, which
			// lets List.equals below compare blankets position by position.
			if (j != i && adjMatrix[i][j]) {
				blanket.add(j);
			}
		}
		return blanket;
	}

	/**
	 * True for each node whose blanket differs in other.
	 */
	public boolean[] getVariablesWithDifferentBlanket(UndirectedGraph other) {
		boolean[] differences = new boolean[adjMatrix.length];
		for (int i = 0; i < adjMatrix.length; i++) {
			// other must have at least as many nodes as this graph.
			differences[i] = !getBlanketOf(i).equals(other.getBlanketOf(i));
		}
		return differences;
	}
}
