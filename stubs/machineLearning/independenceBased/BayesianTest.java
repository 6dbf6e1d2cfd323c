package machineLearning.independenceBased;

import dataset.Dataset;
import dataset.adtree.ADNode;

import java.util.Arrays;
import java.util.List;

import machineLearning.Datasets.FastDataset;

/**
 * Stand-in for the outside machineLearning library: the Bayesian test on a FastDataset, handed on
 * to the project's learn.struct.it.BayesianTest.
 */
public class BayesianTest extends IndependenceTest {

	private Dataset dataset;
	private learn.struct.it.BayesianTest test = new learn.struct.it.BayesianTest();

	public BayesianTest(FastDataset fastDataset, boolean useADTree) {
		dataset = fastDataset.getDataset();
		numberOfVariables = dataset.getNumberOfVariables();
		test.setUseADTree(useADTree);
		if (useADTree) {
			test.setADTree(ADNode.makeADNode(dataset));
		}
	}

	/**
	 * Independent when the posterior probability of independence, with equal prior odds, is above
	 * the threshold.
	 */
	@Override
	public boolean independent(int x, int y, List<Integer> z) {
		test.independent(dataset, Arrays.asList(x), Arrays.asList(y), z);
		double[] loglikelihoods = test.getLoglikelihoods();
		return 1 / (1 + Math.exp(loglikelihoods[1] - loglikelihoods[0])) > threshold;
	}
}
