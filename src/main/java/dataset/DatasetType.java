/*
 * Lists the one file format, CSV, that FileHandler.readDataset takes.
 */
package dataset;

/**
 * The file formats that FileHandler reads.
 */
public enum DatasetType {
	CSV
}
