/*
 * Single-method contract scoring an undirected graph against a dataset.
 */
package learn.struct.scoring;

import dataset.Dataset;

import rep.UndirectedGraph;

public interface Scorable {
	
	public UndirectedGraphScore computeScore(UndirectedGraph g, Dataset dataset);

}
