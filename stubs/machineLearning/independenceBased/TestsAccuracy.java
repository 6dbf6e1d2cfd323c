package machineLearning.independenceBased;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the outside machineLearning library: the share of random tests on which two
 * independence tests agree.
 */
public class TestsAccuracy {

	private IndependenceTest first;
	private IndependenceTest second;
	private int maxCondSize;
	private int numTests;
	private Random random;

	public TestsAccuracy(IndependenceTest first, IndependenceTest second, int maxCondSize, int numTests, Random random) {
		this.first = first;
		this.second = second;
		this.maxCondSize = maxCondSize;
		this.numTests = numTests;
		this.random = random;
	}

	public double accuracy() {
		int n = first.numberOfVariables;
		int agreements = 0;
		for (int t = 0; t < numTests; t++) {
			//draw x and a different y
			int x = random.nextInt(n);
			int y = random.nextInt(n - 1);
			if (y >= x) {
				y++;
			}
			//draw z of 0..maxCondSize other variables
			List<Integer> others = new ArrayList<Integer>();
			for (int v = 0; v < n; v++) {
				if (v != x && v != y) {
					others.add(v);
				}
			}
			Collections.shuffle(others, random);
			List<Integer> z = others.subList(0, random.nextInt(maxCondSize + 1));
			if (first.independent(x, y, z) == second.independent(x, y, z)) {
				agreements++;
			}
		}
		return (double) agreements / numTests;
	}
}
