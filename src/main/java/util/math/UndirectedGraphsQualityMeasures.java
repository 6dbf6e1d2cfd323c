/*
 * Compares a learned undirected graph with a reference graph by reading only the upper triangle of
 * the adjacency data, so each unordered pair {i,j} counts once. The node count always comes from
 * trueGraph, so graph needs at least that many nodes. Edge counts feed precision and recall, which
 * fMeasure combines into one number. accuracy instead checks the separations implied by the
 * learned graph against Bayesian independence tests run on training data.
 */
package util.math;

import java.util.Random;

import machineLearning.Datasets.FastDataset;
import machineLearning.Graphs.GraphsSimple.UGraphSimple;
import machineLearning.independenceBased.BayesianTest;
import machineLearning.independenceBased.IndependenceTest;
import machineLearning.independenceBased.TestsAccuracy;
import machineLearning.independenceBased.VertexSeparation;

import rep.UndirectedGraph;

public class UndirectedGraphsQualityMeasures {

	/**
	 * Counts pairs whose edge is present in exactly one graph, so the result equals falsePositives
	 * plus falseNegatives; e.g. true edges {0-1, 1-2} against learned {0-1, 0-2} differ on 0-2 and
	 * 1-2, giving 2.
	 */
	public static int hammingDistance(UndirectedGraph trueGraph, UndirectedGraph graph) {
		int hammingDistance=0;
		int n = trueGraph.getNumberOfNodes();
		for(int i=0;i<(n-1);i++){
			for(int j=i+1;j<n;j++){
				if(((trueGraph.adjMatrix[i][j] && !graph.adjMatrix[i][j]) || (!trueGraph.adjMatrix[i][j] && graph.adjMatrix[i][j])) ){
					hammingDistance+=1;
				}
			}
		}
		
		return hammingDistance;
	}
	
	/**
	 * Counts edges the learned graph has that trueGraph lacks.
	 */
	public static int falsePositives(UndirectedGraph trueGraph, UndirectedGraph graph) {
		int falsePositives=0;
		int n = trueGraph.getNumberOfNodes();
		for(int i=0;i<n;i++){
			for(int j=i+1;j<n;j++){
				if(i!=j && !trueGraph.adjMatrix[i][j] && graph.adjMatrix[i][j] ){
					falsePositives+=1;
				}
			}
		}
		
		return falsePositives;
	}

	/**
	 * Counts edges of trueGraph that the learned graph lacks.
	 */
	public static int falseNegatives(UndirectedGraph trueGraph, UndirectedGraph graph) {
		int falseNegatives=0;
		int n = trueGraph.getNumberOfNodes();
		for(int i=0;i<n;i++){
			for(int j=i+1;j<n;j++){
				if(i!=j && trueGraph.adjMatrix[i][j] && !graph.adjMatrix[i][j] ){
					falseNegatives+=1;
				}
			}
		}
		
		return falseNegatives;
	}

	/**
	 * Harmonic mean of precision and recall; p = 0.5 and r = 1 give 2*0.5*1/1.5 ≈ 0.667.
	 */
	public static double fMeasure(UndirectedGraph trueGraph, UndirectedGraph graph) {
    	double p=UndirectedGraphsQualityMeasures.precision(trueGraph, graph);
    	double r=UndirectedGraphsQualityMeasures.recall(trueGraph, graph);
    	
    	// Both are 0 when no learned edge is correct, so this avoids 0/0.
    	if (p+r == 0) return 0;
    	
		return 2*p*r/(p+r);
	}

	public static double precision(UndirectedGraph trueGraph, UndirectedGraph graph) {
		int n=trueGraph.getNumberOfNodes();
		double totalInteractionsFound=0;
		double trueInteractionsFound=0;
		for(int i=0;i<n-1;i++){
			for(int j=i+1;j<n;j++){
				if(graph.existEdge(i, j)){
					totalInteractionsFound++;
				}
				if(graph.existEdge(i, j) && trueGraph.existEdge(i, j)){
					trueInteractionsFound++;
				}
			}
		}
		// A graph with no edges gets precision 0 instead of NaN.
		if (totalInteractionsFound == 0) return 0;
		
		return trueInteractionsFound/totalInteractionsFound;
	}

	public static double recall(UndirectedGraph trueGraph, UndirectedGraph graph) {
		int n=trueGraph.getNumberOfNodes();
		double trueInteractionsFound=0;
		double totalTrueInteractionsFound=0;
		
		for(int i=0;i<n-1;i++){
			for(int j=i+1;j<n;j++){
				if(graph.existEdge(i, j) && trueGraph.existEdge(i, j)){
					trueInteractionsFound++;
				}
				if(trueGraph.existEdge(i, j)){
					totalTrueInteractionsFound++;
				}
			}
		}
		// With no true edges, recall is returned as 0 instead of 0/0.
		if (totalTrueInteractionsFound == 0) return 0;
		
		return trueInteractionsFound/totalTrueInteractionsFound;
	}
	
	
	
	
	
	//accuracy of the independences of the graph against Bayesian tests on the training data
	public static double accuracy(UndirectedGraph outputGraph, 
			String pathToTrainSet, int D, int numTests, long seed) {
        FastDataset fastDataset = new FastDataset(pathToTrainSet);
		fastDataset.readAllWSchema(pathToTrainSet,1, D, ',');
		// Every variable is treated as binary.
		fastDataset.setBinarySchema();
		// The learned adjacency matrix is wrapped so vertex separation in it can answer
		// independence queries for comparison with the Bayesian test.
		UGraphSimple u = new UGraphSimple(outputGraph.getNumberOfNodes(), outputGraph.adjMatrix);
		VertexSeparation vertexSeparationTest=new VertexSeparation(u);
		IndependenceTest trainIT=new BayesianTest(fastDataset, true);
		trainIT.setThreshold(0.5);

		int n = outputGraph.getNumberOfNodes();
		// A Random seeded from seed makes the random source reproducible across calls with equal
		// arguments.
		TestsAccuracy testsAccuracy=new TestsAccuracy(vertexSeparationTest,trainIT,n-2,numTests,new Random(seed));
		return testsAccuracy.accuracy();
	}
	

	
	
	
}
