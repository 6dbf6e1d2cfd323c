/*
 * Runs the TestOfBayesianTest driver with the AD-tree off and on and requires identical output. It
 * then checks the Bayesian test's likelihoods against hand-computed values for two tiny binary
 * datasets in both count modes.
 */
package learn.struct.it;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dataset.Dataset;
import dataset.adtree.ADNode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The driver in both count modes, and the priors and decision of the Bayesian test.
 */
public class BayesianTestTest {

	private static String runDriver(String useADTree) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output is captured by swapping System.out, and the finally block restores it even when
		// the driver throws.
		System.setOut(new PrintStream(buffer));
		try {
			TestOfBayesianTest.main(new String[] {"-dir", "data", "-dataset", "sample", "-Ds", "20", "40", "-useADTree", useADTree});
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void driverPrintsTheSameLinesFromDataAndFromADTree() {
		String plain = runDriver("no");
		// Only the -useADTree argument differs between the two runs.
		assertEquals(plain, runDriver("true"));
		String[] lines = plain.split("\n");
		//per D: one header, then 10 pairs with 4 conditioning sets, two lines each
		assertEquals(2 * (1 + 10 * 4 * 2), lines.length);
		// Each D block is 1 + 80 = 81 lines, so the second header is at index 81.
		assertEquals("# D = 20", lines[0]);
		assertEquals("x 0 y 1 z [2, 3, 4]", lines[7]);
		assertEquals("# D = 40", lines[81]);
	}

	private static Dataset dataset(int[]... rows) {
		// Both variables are binary whatever rows are given.
		return new Dataset(new ArrayList<int[]>(Arrays.asList(rows)), new int[] {2, 2});
	}

	@Test
	public void loglikelihoodsFollowThePriorsAndDecideTheTest() {
		List<Integer> x = Arrays.asList(0);
		List<Integer> y = Arrays.asList(1);
		List<Integer> z = new ArrayList<Integer>();
		for (boolean useADTree : new boolean[] {false, true}) {
			//equal values: each marginal gives 1/8, the joint 1/32
			Dataset dependent = dataset(new int[] {0, 0}, new int[] {1, 1});
			BayesianTest test = new BayesianTest();
			test.setUseADTree(useADTree);
			// The tree is rebuilt for each dataset because it holds that dataset's counts; with
			// useADTree false it is set but never read.
			test.setADTree(ADNode.makeADNode(dependent));
			assertFalse(test.independent(dependent, x, y, z));
			assertArrayEquals(new double[] {Math.log(1.0 / 64), Math.log(1.0 / 32)}, test.getLoglikelihoods(), 1e-9);

			//every pair of values once: each marginal gives 0.5625/24, the joint 1/6144
			Dataset independent = dataset(new int[] {0, 0}, new int[] {0, 1}, new int[] {1, 0}, new int[] {1, 1});
			test.setADTree(ADNode.makeADNode(independent));
			assertTrue(test.independent(independent, x, y, z));
			// Here each marginal has counts {2, 2}, giving two terms of log 0.75 plus -logΓ(5) =
			// -log 24. The joint has four cells of log 0.25 and the same -log 24. So independence,
			// about log 0.00055, beats log 0.00016.
			assertArrayEquals(new double[] {2 * Math.log(0.5625 / 24), Math.log(1.0 / 6144)}, test.getLoglikelihoods(), 1e-9);
		}
	}
}
