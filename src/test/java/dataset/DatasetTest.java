/*
 * Checks that FileHandler honours the row limit and derives the cardinalities, and that a missing
 * file raises an UncheckedIOException naming it. It also checks that the AD-tree reproduces the
 * row counts for every subset of variables of a sample file.
 */
package dataset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dataset.adtree.ADNode;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import util.math.Permutations;

/**
 * Reading data files, and the counts of the AD-tree against those of the rows.
 */
public class DatasetTest {

	@Test
	public void readsTheFirstRowsAndTheCardinalities() throws Exception {
		File file = File.createTempFile("dataset", ".data");
		file.deleteOnExit();
		Files.writeString(file.toPath(), "a,b\n0,2\n1,0\n0,0\n");
		Dataset dataset = FileHandler.readDataset(file, 2, DatasetType.CSV);
		// Counting over no variables gives the row count. D = 2 keeps rows (0,2) and (1,0), whose
		// largest values plus one are {2, 3}.
		assertEquals(2, dataset.getCounts(new ArrayList<Integer>(), new int[0]));
		assertArrayEquals(new int[] {2, 3}, dataset.getCardinalities());
		assertEquals(3, FileHandler.readDataset(file, 100, DatasetType.CSV).getCounts(new ArrayList<Integer>(), new int[0]));
		// The return inside the catch ends the test on the expected path; reaching the throw means
		// no exception was raised, and the test fails.
		try {
			FileHandler.readDataset(new File("data/missing.data"), 2, DatasetType.CSV);
		} catch (UncheckedIOException e) {
			assertTrue(e.getMessage().contains("missing.data"));
			return;
		}
		throw new AssertionError("a missing file was read");
	}

	@Test
	public void adTreeCountsEqualRowCountsForEverySetOfVariables() {
		Dataset dataset = FileHandler.readDataset(new File("data/sample.ts.data"), 60, DatasetType.CSV);
		ADNode adTree = ADNode.makeADNode(dataset);
		int n = dataset.getNumberOfVariables();
		// Each bitmask from 0 to 2^n - 1 selects one subset, so n must stay small; bit v set puts
		// variable v in both the BitSet and the list.
		for (int set = 0; set < (1 << n); set++) {
			BitSet vars = new BitSet();
			List<Integer> variables = new ArrayList<Integer>();
			for (int v = 0; v < n; v++) {
				if ((set & (1 << v)) != 0) {
					vars.set(v);
					variables.add(v);
				}
			}
			// The list is built in ascending order, so Permutations numbers the cells the same way
			// makeContab does.
			List<int[]> permutations = Permutations.getPermutations(variables, dataset.getCardinalities());
			int[] expected = new int[permutations.size()];
			for (int c = 0; c < expected.length; c++) {
				expected[c] = dataset.getCounts(variables, permutations.get(c));
			}
			// A new memo for each subset keeps each check independent.
			assertArrayEquals(expected, adTree.makeContab(vars, new HashMap<List<Object>, int[]>(), dataset.getCardinalities(), dataset));
		}
	}
}
