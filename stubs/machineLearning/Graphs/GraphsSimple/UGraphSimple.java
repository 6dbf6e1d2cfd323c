package machineLearning.Graphs.GraphsSimple;

/**
 * Stand-in for the outside machineLearning library: an undirected graph as an adjacency matrix.
 */
public class UGraphSimple {

	public int n;
	public boolean[][] adjMatrix;

	public UGraphSimple(int n, boolean[][] adjMatrix) {
		this.n = n;
		this.adjMatrix = adjMatrix;
	}
}
