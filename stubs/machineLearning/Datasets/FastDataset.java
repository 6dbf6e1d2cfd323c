package machineLearning.Datasets;

import dataset.Dataset;
import dataset.DatasetType;
import dataset.FileHandler;

import java.io.File;

/**
 * Stand-in for the outside machineLearning library: a dataset read through the project's
 * FileHandler.
 */
public class FastDataset {

	private Dataset dataset;

	public FastDataset(String name) {
	}

	public Dataset getDataset() {
		return dataset;
	}

	/**
	 * Reads the first D rows after the one header line; the separator of the CSV type is ','.
	 */
	public void readAllWSchema(String path, int headerLines, int D, char separator) {
		dataset = FileHandler.readDataset(new File(path), D, DatasetType.CSV);
	}

	/**
	 * Takes every variable as binary.
	 */
	public void setBinarySchema() {
		int[] card = new int[dataset.getNumberOfVariables()];
		for (int i = 0; i < card.length; i++) {
			card[i] = 2;
		}
		dataset.setCard(card);
	}
}
