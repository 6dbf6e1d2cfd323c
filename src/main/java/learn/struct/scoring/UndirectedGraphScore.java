/*
 * Holds per-variable scores and a total for one graph. The array is sized from the graph's node
 * count at construction, and the total is set on its own, never derived here from the per-variable
 * values.
 */
package learn.struct.scoring;

import rep.UndirectedGraph;

/**
 * The score of an undirected graph: one value per variable and their total.
 */
public class UndirectedGraphScore {

	private UndirectedGraph undirectedGraph;
	private double[] variableScores;
	private double totalScore;

	public UndirectedGraphScore(UndirectedGraph undirectedGraph) {
		this.undirectedGraph = undirectedGraph;
		variableScores = new double[undirectedGraph.getNumberOfNodes()];
	}

	public UndirectedGraph getUndirectedGraph() {
		return undirectedGraph;
	}

	public void setVariableScore(int i, double score) {
		// An index outside the graph's nodes throws ArrayIndexOutOfBoundsException.
		variableScores[i] = score;
	}

	public double getVariableScore(int i) {
		return variableScores[i];
	}

	public void setTotalScore(double totalScore) {
		this.totalScore = totalScore;
	}

	public double getTotalScore() {
		return totalScore;
	}
}
