package learn.struct.scoring.mpl;

import dataset.Dataset;
import dataset.adtree.ADNode;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

import learn.struct.scoring.GraphScorable;
import learn.struct.scoring.UndirectedGraphScore;

import rep.UndirectedGraph;

import util.math.Gamma;
import util.math.Permutations;

/**
 * Marginal pseudo-likelihood score: each variable is scored given its Markov blanket with
 * Dirichlet priors, and the graph score is the sum.
 */
public class MPL  implements GraphScorable{
	
	/**
	 * Total prior weight spread over one variable's table; each cell gets equivalentSampleSize /
	 * (q * r).
	 */
	public double equivalentSampleSize = 1;

	@Override
	public UndirectedGraphScore computeScore(UndirectedGraph g, Dataset dataset) {

		//the score of the graph
		double score = 0;
		
		//the scores of each variable
		UndirectedGraphScore gScore = new UndirectedGraphScore(g);
		
		//for each variable
		for (int i = 0; i < g.getNumberOfNodes(); i++) {

			//compute the score of each variable
			double variableScore = computeVariableScoreFromData(g, dataset, i);
			
			//set the score of each variable
			gScore.setVariableScore(i,variableScore);
			
			//add the score of each variable to the total score
			score += variableScore;
		}

		//set the score of the graph
		gScore.setTotalScore(score);
		
		//return the scores of each variable
		return gScore;
	}



	@Override
	public UndirectedGraphScore computeScore(UndirectedGraph g, UndirectedGraphScore incrementalScore, Dataset dataset) {

		//the scores of each variable
		UndirectedGraphScore gScore = new UndirectedGraphScore(g);
		
		//which variables have different Markov blankets
		boolean[] differences = g.getVariablesWithDifferentBlanket(incrementalScore.getUndirectedGraph());
		
		//the score of the graph
		double score = 0;
		
		//for each variable compute the score with the new graph
		for(int i = 0; i<differences.length;i++){			
			// Reuse is sound because a variable's score depends only on its own blanket and the
			// data.
			double variableScore = 0;
			//if the markov blanket has changed then compute the new score
			if(differences[i]){
				variableScore = computeVariableScoreFromData(g, dataset, i);				
			} else{ //take the previous one
				variableScore = incrementalScore.getVariableScore(i);			
			}
			
			//set the score of each variable
			gScore.setVariableScore(i,variableScore);
			
			//add the score of each variable to the total score
			score += variableScore;
		}
					
		//set the score of the graph
		gScore.setTotalScore(score);
		
		//return the scores of each variable
		return gScore;
	}
	

	@Override
	public UndirectedGraphScore computeScore(UndirectedGraph g,	Dataset dataset, boolean useADTree, ADNode adTree) {
		
		//if not using adtree compute normal score
		if (!useADTree)
			return computeScore(g, dataset);
		
		//the score of the graph
		double score = 0;
		
		//the scores of each variable
		UndirectedGraphScore gScore = new UndirectedGraphScore(g);
		
		//for each variable
		for (int i = 0; i < g.getNumberOfNodes(); i++) {

			//compute the score of each variable
			double variableScore = computeVariableScoreFromADTree(g, dataset, i, adTree);
			
			//set the score of each variable
			gScore.setVariableScore(i,variableScore);
			
			//add the score of each variable to the total score
			score += variableScore;
		}

		//set the score of the graph
		gScore.setTotalScore(score);
		
		//return the scores of each variable
		return gScore;
	}
	
	
	/**
	 * For each blanket configuration j: logΓ(α_i) - logΓ(α_i + N_j) + Σ_k [logΓ(α + N_jk) -
	 * logΓ(α)], with N_jk counted from the data.
	 */
	private double computeVariableScoreFromData(UndirectedGraph g, Dataset dataset, int i) {
		double variableScore = 0;
		//define x_i as list
		List<Integer> x_i = new ArrayList<Integer>();
		x_i.add(i);

		//get all permutations of x_i
		List<int[]> permutationsOfX_i = Permutations
				.getPermutations(x_i, dataset.getCardinalities());
		
		//get the blanket of x_i
		List<Integer> blanketOfX_i = g.getBlanketOf(i);
		
		//get the permutations of the blanket of x_i
		List<int[]> permutationsOfBlanketOfX_i = Permutations
				.getPermutations(blanketOfX_i, dataset.getCardinalities());

		//for each permutation of pi_i
		for (int[] permutationOfBlanketOfX_i : permutationsOfBlanketOfX_i) {
			int countsOfPermutationOfBlanketOfX_i = 0;
			double alpha_i = 0;
			//for each permutation of x_i
			for (int[] permutationOfX_i : permutationsOfX_i) {
				//count the joint configuration of the blanket and x_i
				List<Integer> variables = new ArrayList<Integer>();
				variables.addAll(blanketOfX_i);
				variables.addAll(x_i);
				// Value order must match variables: blanket values first, then the value of x_i
				// last.
				int[] values = new int[permutationOfBlanketOfX_i.length + 1];
				System.arraycopy(permutationOfBlanketOfX_i, 0, values, 0,
						permutationOfBlanketOfX_i.length);
				values[permutationOfBlanketOfX_i.length] = permutationOfX_i[0];
				int counts = dataset.getCounts(variables, values);

				// Example: a blanket of two binary variables gives q = 4, r = 2, so α = 1/8 per
				// cell and α_i sums to 2/8 = 0.25.
				double alpha = equivalentSampleSize / (permutationsOfBlanketOfX_i.size()*permutationsOfX_i.size());
				countsOfPermutationOfBlanketOfX_i += counts;
				alpha_i += alpha;
				variableScore += Gamma.logGamma(alpha + counts) - Gamma.logGamma(alpha);			}
			variableScore += Gamma.logGamma(alpha_i) - Gamma.logGamma(alpha_i + countsOfPermutationOfBlanketOfX_i);
		}
		
		return variableScore;
	}
	
	
	/**
	 * Same score as computeVariableScoreFromData, but counts come from the ADTree with every
	 * variable taken as binary.
	 */
	private double computeVariableScoreFromADTree(UndirectedGraph g, Dataset dataset, int i, ADNode adTree) {
		double variableScore = 0;
		
		//get the blanket of x_i
		List<Integer> blanketOfX_i = g.getBlanketOf(i);

		//define x_i as list
		List<Integer> x_i = new ArrayList<Integer>();
		x_i.add(i);

		//get all permutations of x_i
		List<int[]> permutationsOfX_i = Permutations
				.getPermutations(x_i, dataset.getCardinalities());

		//get the permutations of the blanket of x_i
		List<int[]> permutationsOfBlanketOfX_i = Permutations
				.getPermutations(blanketOfX_i, dataset.getCardinalities());
				
		//get marginal counts of X_i U PA_i = marginal counts of X_i U MB_i since PA_i = MB_i
		List<Integer> allVariables = new ArrayList<Integer>(x_i);
		allVariables.addAll(blanketOfX_i);
		int[] counts = getContingencyTable(allVariables, adTree, g, dataset);		
		double alpha_i = 0;
		for (int j = 0; j < permutationsOfX_i.size(); j++) {
			// Equals r * α, the prior weight of one blanket configuration summed over the values
			// of x_i.
			alpha_i += equivalentSampleSize / (permutationsOfBlanketOfX_i.size()*permutationsOfX_i.size());
		}
		// One term per cell of the joint table of x_i and its blanket.
		for (int j = 0; j < counts.length; j++) {
			double alpha = equivalentSampleSize / (permutationsOfBlanketOfX_i.size()*permutationsOfX_i.size());
			variableScore += Gamma.logGamma(alpha + counts[j]) - Gamma.logGamma(alpha);
		}

	
		//get marginal counts of pi i
		counts = getContingencyTable(blanketOfX_i, adTree, g, dataset);
		// One term per blanket configuration, with its marginal count N_j.
		for (int j = 0; j < counts.length; j++) {
			variableScore += Gamma.logGamma(alpha_i) - Gamma.logGamma(alpha_i + counts[j]);
		}
	
		

		return variableScore;
	}
	
	/**
	 * Returns the joint counts of variables as built by the ADTree, with cardinality 2 for every
	 * dataset variable.
	 */
	private int[] getContingencyTable(List<Integer> variables, ADNode adTree, UndirectedGraph g, Dataset dataset) {
		
		//get variables in Bit format to use adtree
		int n = g.getNumberOfNodes();
		BitSet vars = new BitSet(n);
		for (int x : variables) {
			vars.set(x);
		}
		
		//all variables are taken as binary
		int[] cards = new int[n];
		for (int x = 0; x < dataset.getNumberOfVariables(); x++) {
			cards[x] = 2;
		}
		
		//use adtree to make counts
		return adTree.makeContab(vars, new HashMap(), cards, dataset);

	}

	@Override
	public String getScoringFunctionName() {
		return "mpl";
	}
	

	
	

	
}
