/*
 * Checks MPL scores against hand-computed values on two binary rows. It also checks that the
 * incremental and AD-tree forms of computeScore match the full computation on a sample file.
 */
package learn.struct.scoring.mpl;

import static org.junit.Assert.assertEquals;

import dataset.Dataset;
import dataset.DatasetType;
import dataset.FileHandler;
import dataset.adtree.ADNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import learn.struct.scoring.UndirectedGraphScore;

import org.junit.Test;

import rep.UndirectedGraph;

/**
 * The MPL score from the data, incrementally and from the AD-tree.
 */
public class MPLTest {

	private static void addEdge(UndirectedGraph g, int i, int j) {
		// Both entries are set because UndirectedGraph does not mirror edges itself.
		g.adjMatrix[i][j] = true;
		g.adjMatrix[j][i] = true;
	}

	@Test
	public void scoresFollowThePriors() {
		Dataset dataset = new Dataset(new ArrayList<int[]>(Arrays.asList(new int[] {0, 0}, new int[] {1, 1})), new int[] {2, 2});
		MPL mpl = new MPL();
		UndirectedGraph g = new UndirectedGraph(2);
		//an empty blanket gives 1/8 per variable
		assertEquals(Math.log(1.0 / 64), mpl.computeScore(g, dataset).getTotalScore(), 1e-9);
		addEdge(g, 0, 1);
		//a blanket of one variable gives 1/2 for each of its values
		UndirectedGraphScore score = mpl.computeScore(g, dataset);
		assertEquals(Math.log(1.0 / 4), score.getVariableScore(1), 1e-9);
		// With the edge, both variables have a one-variable blanket, so the total is twice
		// log(1/4).
		assertEquals(Math.log(1.0 / 16), score.getTotalScore(), 1e-9);
		assertEquals("mpl", mpl.getScoringFunctionName());
	}

	@Test
	public void incrementalAndADTreeScoresEqualTheFullScore() {
		Dataset dataset = FileHandler.readDataset(new File("data/sample.ts.data"), 60, DatasetType.CSV);
		MPL mpl = new MPL();
		UndirectedGraph before = new UndirectedGraph(5);
		addEdge(before, 0, 1);
		addEdge(before, 3, 4);
		// after adds only the edge 1-2 to before, so the blankets of variables 1 and 2 change and
		// the others stay the same.
		UndirectedGraph after = new UndirectedGraph(5);
		addEdge(after, 0, 1);
		addEdge(after, 1, 2);
		addEdge(after, 3, 4);
		UndirectedGraphScore full = mpl.computeScore(after, dataset);
		// The incremental form starts from the score of before and must agree, within 1e-9, with
		// scoring after from scratch.
		UndirectedGraphScore incremental = mpl.computeScore(after, mpl.computeScore(before, dataset), dataset);
		UndirectedGraphScore fromADTree = mpl.computeScore(after, dataset, true, ADNode.makeADNode(dataset));
		for (int i = 0; i < 5; i++) {
			assertEquals(full.getVariableScore(i), incremental.getVariableScore(i), 1e-9);
			assertEquals(full.getVariableScore(i), fromADTree.getVariableScore(i), 1e-9);
		}
		assertEquals(full.getTotalScore(), incremental.getTotalScore(), 1e-9);
		assertEquals(full.getTotalScore(), fromADTree.getTotalScore(), 1e-9);
		// With the AD-tree off and no tree, the four-argument form must match the full score
		// exactly, with a delta of 0.
		assertEquals(full.getTotalScore(), mpl.computeScore(after, dataset, false, null).getTotalScore(), 0);
	}
}
