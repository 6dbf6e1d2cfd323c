/*
 * Checks the edge-comparison measures on a hand-built pair of graphs and on empty graphs. It also
 * checks that accuracy against the sample data repeats and that the two graphs' values add to 1,
 * and tests Gamma.logGamma at known points.
 */
package util.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rep.UndirectedGraph;

/**
 * Comparing a learned graph with the true one, and with the data.
 */
public class UndirectedGraphsQualityMeasuresTest {

	private static UndirectedGraph graph(int[]... edges) {
		// Every graph here has five nodes, with each edge set in both directions.
		UndirectedGraph g = new UndirectedGraph(5);
		for (int[] edge : edges) {
			g.adjMatrix[edge[0]][edge[1]] = true;
			g.adjMatrix[edge[1]][edge[0]] = true;
		}
		return g;
	}

	@Test
	public void comparesEdgesAndGuardsEmptyGraphs() {
		UndirectedGraph truth = graph(new int[] {0, 1}, new int[] {1, 2}, new int[] {3, 4});
		UndirectedGraph learned = graph(new int[] {0, 1}, new int[] {0, 2});
		// Only 0-1 is shared, so 0-2 is a false positive and 1-2 and 3-4 are false negatives; the
		// Hamming distance is their sum, 3.
		assertEquals(3, UndirectedGraphsQualityMeasures.hammingDistance(truth, learned));
		assertEquals(1, UndirectedGraphsQualityMeasures.falsePositives(truth, learned));
		assertEquals(2, UndirectedGraphsQualityMeasures.falseNegatives(truth, learned));
		assertEquals(0.5, UndirectedGraphsQualityMeasures.precision(truth, learned), 1e-12);
		assertEquals(1.0 / 3, UndirectedGraphsQualityMeasures.recall(truth, learned), 1e-12);
		// Precision 1/2 and recall 1/3 give 2 * (1/6) / (5/6) = 0.4.
		assertEquals(0.4, UndirectedGraphsQualityMeasures.fMeasure(truth, learned), 1e-12);
		UndirectedGraph empty = graph();
		// A ratio with no edges to divide by gives 0, not NaN.
		assertEquals(0, UndirectedGraphsQualityMeasures.precision(truth, empty), 0);
		assertEquals(0, UndirectedGraphsQualityMeasures.recall(empty, learned), 0);
		assertEquals(0, UndirectedGraphsQualityMeasures.fMeasure(empty, empty), 0);
	}

	@Test
	public void accuracyIsRepeatableAndSeparationDecidesEachTest() {
		String path = "data/sample.ts.data";
		UndirectedGraph empty = graph();
		UndirectedGraph complete = graph();
		for (int i = 0; i < 5; i++) {
			for (int j = i + 1; j < 5; j++) {
				complete.adjMatrix[i][j] = true;
				complete.adjMatrix[j][i] = true;
			}
		}
		double accuracy = UndirectedGraphsQualityMeasures.accuracy(empty, path, 60, 50, 3);
		// The same arguments must give exactly the same value, with a delta of 0.
		assertEquals(accuracy, UndirectedGraphsQualityMeasures.accuracy(empty, path, 60, 50, 3), 0);
		// Because the complete graph makes every pair adjacent, each drawn test agrees with
		// exactly one of the two graphs, so the two accuracies below sum to 1.
		assertTrue(accuracy > 0 && accuracy < 1);
		//the same tests are drawn: the empty graph separates every pair, the complete graph none
		assertEquals(1, accuracy + UndirectedGraphsQualityMeasures.accuracy(complete, path, 60, 50, 3), 1e-12);
	}

	@Test
	public void logGammaOfKnownValues() {
		// Γ(1) = 1, Γ(5) = 4! = 24 and Γ(0.5) = √π; at 0 the result must be NaN.
		assertEquals(0, Gamma.logGamma(1), 1e-12);
		assertEquals(Math.log(24), Gamma.logGamma(5), 1e-12);
		assertEquals(0.5 * Math.log(Math.PI), Gamma.logGamma(0.5), 1e-12);
		assertTrue(Double.isNaN(Gamma.logGamma(0)));
	}
}
