/*
 * Decides conditional independence of two variable blocks by comparing Bayesian log marginal
 * likelihoods built from contingency counts. The counts come either from scanning the rows or from
 * an AD-tree. independent computes the z counts once, scores x and y separately and then jointly
 * against them, and stores both results for getLoglikelihoods to read afterwards.
 */
package learn.struct.it;

import dataset.Dataset;
import dataset.adtree.ADNode;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import util.math.Gamma;
import util.math.Permutations;

/**
 * Bayesian independence test: the log marginal likelihood of x and y independent given z against
 * that of x and y jointly given z, with Dirichlet priors spread as in MPL.
 */
public class BayesianTest {

	/**
	 * Total prior weight spread over the cells of each table.
	 */
	private static final double EQUIVALENT_SAMPLE_SIZE = 1;
	/**
	 * When true, adTree must be set before any test, since getCounts then reads it without a
	 * check.
	 */
	private boolean useADTree = false;
	private ADNode adTree;
	/**
	 * Replaced on every call to independent, so it reflects only the last test.
	 */
	private double[] loglikelihoods;

	public void setUseADTree(boolean useADTree) {
		this.useADTree = useADTree;
	}

	public void setADTree(ADNode adTree) {
		this.adTree = adTree;
	}

	/**
	 * {log-likelihood of independence, log-likelihood of dependence} of the last test.
	 */
	public double[] getLoglikelihoods() {
		return loglikelihoods;
	}

	/**
	 * True when independence is the more probable, with equal prior odds.
	 */
	public boolean independent(Dataset dataset, List<Integer> x, List<Integer> y, List<Integer> z) {
		List<Integer> xy = new ArrayList<Integer>(x);
		xy.addAll(y);
		// One z table serves all three likelihoods; with z empty it is a single cell that holds
		// the row count.
		int[] countsOfZ = getCounts(dataset, z);
		//x given z times y given z against x and y jointly given z
		double independence = logLikelihood(dataset, x, z, countsOfZ) + logLikelihood(dataset, y, z, countsOfZ);
		double dependence = logLikelihood(dataset, xy, z, countsOfZ);
		loglikelihoods = new double[] {independence, dependence};
		// Ties count as dependence; for rows (0,0) and (1,1) with z empty, log(1/64) loses to
		// log(1/32).
		return independence > dependence;
	}

	/**
	 * For each configuration j of z: logΓ(α_j) - logΓ(α_j + N_j) + Σ_k [logΓ(α + N_jk) - logΓ(α)],
	 * where k runs over the configurations of block and N_j are countsOfZ.
	 */
	private double logLikelihood(Dataset dataset, List<Integer> block, List<Integer> z, int[] countsOfZ) {
		List<Integer> variables = new ArrayList<Integer>(block);
		variables.addAll(z);
		int[] counts = getCounts(dataset, variables);
		// Each cell gets an equal share of the prior weight. With two binary variables and z
		// empty, counts has 4 cells, so alpha is 0.25, and countsOfZ has 1 cell, so alpha_j is 1.
		double alpha = EQUIVALENT_SAMPLE_SIZE / counts.length;
		double alpha_j = EQUIVALENT_SAMPLE_SIZE / countsOfZ.length;
		double logLikelihood = 0;
		for (int count : counts) {
			// For x with counts {1, 1} and alpha 0.5, each term is logΓ(1.5) - logΓ(0.5) = log
			// 0.5. The z term with N = 2 adds logΓ(1) - logΓ(3) = -log 2, which gives log(1/8).
			logLikelihood += Gamma.logGamma(alpha + count) - Gamma.logGamma(alpha);
		}
		for (int count : countsOfZ) {
			logLikelihood += Gamma.logGamma(alpha_j) - Gamma.logGamma(alpha_j + count);
		}
		return logLikelihood;
	}

	/**
	 * Counts of every configuration of variables taken in ascending order, from the AD-tree or
	 * from the data.
	 */
	private int[] getCounts(Dataset dataset, List<Integer> variables) {
		// Both paths give cells in ascending variable order with the last variable varying
		// fastest, which is why the row path sorts. They agree only when variables holds no
		// duplicates, because the BitSet merges them.
		if (useADTree) {
			BitSet vars = new BitSet();
			for (int v : variables) {
				vars.set(v);
			}
			// A new memo on every call means no tables carry over from one call to the next.
			return adTree.makeContab(vars, new HashMap<List<Object>, int[]>(), dataset.getCardinalities(), dataset);
		}
		List<Integer> sorted = new ArrayList<Integer>(variables);
		Collections.sort(sorted);
		List<int[]> permutations = Permutations.getPermutations(sorted, dataset.getCardinalities());
		int[] counts = new int[permutations.size()];
		for (int c = 0; c < counts.length; c++) {
			counts[c] = dataset.getCounts(sorted, permutations.get(c));
		}
		return counts;
	}
}
