/*
 * Parses a comma-separated integer file into a Dataset, taking each variable's cardinality from
 * the values read rather than from a schema.
 */
package dataset;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads datasets from files: a header line of variable names, then one row of values per line.
 */
public class FileHandler {

	/**
	 * Reads the first D rows (all if there are fewer); each cardinality is the largest value + 1.
	 */
	public static Dataset readDataset(File file, int D, DatasetType type) {
		List<int[]> rows = new ArrayList<int[]>();
		int[] card;
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			//the header gives the number of variables
			card = new int[reader.readLine().split(",").length];
			String line;
			// The size test comes first, so no line after the D-th row is read; a D of zero or
			// less gives no rows and leaves every cardinality at 0.
			while (rows.size() < D && (line = reader.readLine()) != null) {
				String[] fields = line.split(",");
				int[] row = new int[card.length];
				for (int i = 0; i < card.length; i++) {
					// Fields are trimmed, so spaces around commas are allowed; a non-integer field
					// makes Integer.parseInt throw NumberFormatException, and a short line gives
					// an index error. For rows 0,2 and 1,0 the cardinalities grow to {2, 3}.
					row[i] = Integer.parseInt(fields[i].trim());
					card[i] = Math.max(card[i], row[i] + 1);
				}
				rows.add(row);
			}
		} catch (IOException e) {
			// An IOException leaves as an UncheckedIOException whose message names the file, which
			// DatasetTest checks.
			throw new UncheckedIOException("cannot read " + file, e);
		}
		return new Dataset(rows, card);
	}
}
