/*
 * Holds discrete rows as int arrays with one cardinality per variable, and counts the rows that
 * match given values; the list and the array are kept by reference, so later changes to either
 * show through the getters.
 */
package dataset;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a discrete dataset and the cardinality of each variable.
 */
public class Dataset {

	private List<int[]> rows;
	private int[] card;

	public Dataset(List<int[]> rows, int[] card) {
		this.rows = rows;
		this.card = card;
	}

	public List<int[]> getRows() {
		return rows;
	}

	/**
	 * A new list 0..n-1 on every call, so callers may change it.
	 */
	public List<Integer> getDomainVariables() {
		List<Integer> variables = new ArrayList<Integer>();
		for (int i = 0; i < card.length; i++) {
			variables.add(i);
		}
		return variables;
	}

	public int getNumberOfVariables() {
		return card.length;
	}

	public int[] getCardinalities() {
		return card;
	}

	/**
	 * Replaces the cardinalities without checking them against the rows.
	 */
	public void setCard(int[] card) {
		this.card = card;
	}

	/**
	 * Number of rows holding values[k] at variables.get(k) for every k.
	 */
	public int getCounts(List<Integer> variables, int[] values) {
		// With an empty variables list the inner loop never runs, so every row matches and the
		// result is the row count; values must hold at least variables.size() entries.
		int counts = 0;
		for (int[] row : rows) {
			boolean match = true;
			// The loop stops at the first mismatch.
			for (int k = 0; k < variables.size() && match; k++) {
				match = row[variables.get(k)] == values[k];
			}
			if (match) {
				counts++;
			}
		}
		return counts;
	}
}
