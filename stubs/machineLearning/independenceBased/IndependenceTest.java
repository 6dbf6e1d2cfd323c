package machineLearning.independenceBased;

import java.util.List;

/**
 * Stand-in for the outside machineLearning library: the common type of the independence tests.
 */
public abstract class IndependenceTest {

	protected int numberOfVariables;
	protected double threshold;

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	/**
	 * True when x and y are independent given z.
	 */
	public abstract boolean independent(int x, int y, List<Integer> z);
}
