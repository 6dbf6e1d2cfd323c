/*
 * Builds the full Cartesian product of variable values one variable at a time; for ascending
 * variables its order matches the cell numbering of ADNode.makeContab.
 */
package util.math;

import java.util.ArrayList;
import java.util.List;

/**
 * Enumerates the joint configurations of a list of discrete variables.
 */
public class Permutations {

	/**
	 * Every configuration as int[] in list order, the last variable varying fastest; an empty list
	 * gives one empty configuration.
	 */
	public static List<int[]> getPermutations(List<Integer> variables, int[] cardinalities) {
		List<int[]> permutations = new ArrayList<int[]>();
		permutations.add(new int[variables.size()]);
		//extend every configuration with each value of the next variable
		for (int k = 0; k < variables.size(); k++) {
			List<int[]> extended = new ArrayList<int[]>();
			for (int[] permutation : permutations) {
				for (int value = 0; value < cardinalities[variables.get(k)]; value++) {
					// Each configuration is copied before it is written, so the arrays from
					// earlier rounds stay unchanged. For cardinalities 2 and 3 the result is
					// [0,0], [0,1], [0,2], [1,0], [1,1], [1,2]; a cardinality of 0 empties the
					// list.
					int[] next = permutation.clone();
					next[k] = value;
					extended.add(next);
				}
			}
			permutations = extended;
		}
		return permutations;
	}
}
