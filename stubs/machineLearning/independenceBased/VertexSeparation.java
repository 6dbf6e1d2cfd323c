package machineLearning.independenceBased;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import machineLearning.Graphs.GraphsSimple.UGraphSimple;

/**
 * Stand-in for the outside machineLearning library: x and y are independent given z when every
 * path between them in the graph passes through z.
 */
public class VertexSeparation extends IndependenceTest {

	private UGraphSimple graph;

	public VertexSeparation(UGraphSimple graph) {
		this.graph = graph;
		numberOfVariables = graph.n;
	}

	@Override
	public boolean independent(int x, int y, List<Integer> z) {
		//reach from x every node not in z
		boolean[] reached = new boolean[graph.n];
		Deque<Integer> open = new ArrayDeque<Integer>();
		reached[x] = true;
		open.push(x);
		while (!open.isEmpty()) {
			int v = open.pop();
			for (int w = 0; w < graph.n; w++) {
				if (graph.adjMatrix[v][w] && !reached[w] && !z.contains(w)) {
					reached[w] = true;
					open.push(w);
				}
			}
		}
		return !reached[y];
	}
}
