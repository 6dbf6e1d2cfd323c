/*
 * Contract for scoring an undirected graph against a dataset, giving an UndirectedGraphScore;
 * variants also accept an earlier score, or an ADTree flag and tree.
 */
package learn.struct.scoring;

import dataset.Dataset;
import dataset.adtree.ADNode;

import rep.UndirectedGraph;

public interface GraphScorable {

	public UndirectedGraphScore computeScore(UndirectedGraph g, Dataset dataset);

	public UndirectedGraphScore computeScore(UndirectedGraph g, UndirectedGraphScore incrementalScore, Dataset dataset);

	public UndirectedGraphScore computeScore(UndirectedGraph g, Dataset dataset, boolean useADTree, ADNode adTree);
	
	public String getScoringFunctionName();


	
}
