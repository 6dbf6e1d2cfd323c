/*
 * Builds a sparse AD-tree over a Dataset and answers contingency-table queries from it.
 * Construction partitions the rows by each variable from start onward and recurses, storing a
 * child only for values that have rows and are not the most common. makeContab then recovers the
 * skipped most-common cells by subtracting the stored children's tables from the node's own table
 * over the remaining variables. It memoizes results per node and variable set in a map that the
 * caller supplies.
 */
package dataset.adtree;

import dataset.Dataset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

/**
 * Node of an AD-tree: the count of its rows and, for each later variable, one child per value; the
 * child of the most common value and empty children are left out and rebuilt by subtraction.
 */
public class ADNode {

	private int count;
	/**
	 * The first variable this node is split on; children[a - start][v] holds its rows with value v
	 * at variable a.
	 */
	private int start;
	private ADNode[][] children;
	private int[] mostCommonValue;

	private ADNode(Dataset dataset, List<int[]> rows, int start) {
		this.count = rows.size();
		this.start = start;
		int n = dataset.getNumberOfVariables();
		// A node splits only on variables at or after start, and a child built for variable a
		// covers only a + 1 onward, so no variable set is counted twice.
		children = new ADNode[n - start][];
		mostCommonValue = new int[n - start];
		for (int a = start; a < n; a++) {
			//split the rows by their value of a
			List<List<int[]>> split = new ArrayList<List<int[]>>();
			for (int v = 0; v < dataset.getCardinalities()[a]; v++) {
				split.add(new ArrayList<int[]>());
			}
			for (int[] row : rows) {
				// Every row value must be below its variable's cardinality, or split.get fails.
				split.get(row[a]).add(row);
			}
			//find the most common value
			int mcv = 0;
			// Ties go to the lowest value, and a node with no rows keeps 0.
			for (int v = 1; v < split.size(); v++) {
				if (split.get(v).size() > split.get(mcv).size()) {
					mcv = v;
				}
			}
			mostCommonValue[a - start] = mcv;
			//build a child for every other value that has rows
			children[a - start] = new ADNode[split.size()];
			for (int v = 0; v < split.size(); v++) {
				if (v != mcv && !split.get(v).isEmpty()) {
					children[a - start][v] = new ADNode(dataset, split.get(v), a + 1);
				}
			}
		}
	}

	public static ADNode makeADNode(Dataset dataset) {
		return new ADNode(dataset, dataset.getRows(), 0);
	}

	/**
	 * Counts of every joint configuration of vars, one cell per configuration, the lowest variable
	 * varying slowest; memo keeps the tables already made.
	 */
	public int[] makeContab(BitSet vars, HashMap<List<Object>, int[]> memo, int[] cards, Dataset dataset) {
		int a = vars.nextSetBit(0);
		if (a < 0) {
			return new int[] {count};
		}
		// The key pairs this node, compared by identity, with the BitSet, compared by content, so
		// one memo can serve all nodes; vars itself sits in the key, so it must not change while
		// the memo is in use.
		List<Object> key = Arrays.asList(this, vars);
		if (memo.containsKey(key)) {
			return memo.get(key);
		}
		BitSet rest = (BitSet) vars.clone();
		rest.clear(a);
		
		//the most common value gets the table of this node less those of the other values
		int[] mcvTable = makeContab(rest, memo, cards, dataset).clone();
		int size = mcvTable.length;
		// Cell v * size + c holds value v of a with configuration c of the rest, so a varies
		// slowest. For cards {2, 3} and vars {0, 1}, size is 3, and value 1 of variable 0 with
		// value 2 of variable 1 lands in cell 5.
		int[] contab = new int[cards[a] * size];
		for (int v = 0; v < cards[a]; v++) {
			// Variable a is the lowest bit of vars and is never below start, because a child only
			// receives sets above its split variable. Values with no child keep their zeros.
			ADNode child = children[a - start][v];
			if (child != null) {
				int[] childTable = child.makeContab(rest, memo, cards, dataset);
				for (int c = 0; c < size; c++) {
					contab[v * size + c] = childTable[c];
					mcvTable[c] -= childTable[c];
				}
			}
		}
		// What remains after every stored child is subtracted is exactly the table of the
		// most-common rows.
		System.arraycopy(mcvTable, 0, contab, mostCommonValue[a - start] * size, size);
		memo.put(key, contab);
		return contab;
	}
}
