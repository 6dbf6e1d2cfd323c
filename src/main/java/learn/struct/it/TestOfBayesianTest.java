package learn.struct.it;

import dataset.Dataset;
import dataset.DatasetType;
import dataset.FileHandler;
import dataset.adtree.ADNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Command-line test driver that runs BayesianTest on every variable pair with growing conditioning
 * sets and prints the log-likelihoods.
 */
public class TestOfBayesianTest {

	private static String dir = "/home/user/experiments/datasets/sampled/undirected/mpl";
	private static String datasetName = "generatingModel2.n5";
	private static String resultsDir = "/home/user/foo";
	private static Dataset dataset;
	private static String testSufix = ".test.data";
	private static String trainSufix = ".ts.data";
	/**
	 * Each entry is a D value; main reads the dataset once per entry and repeats every test.
	 */
	private static List<Integer> Ds = Arrays.asList(10);
	private static boolean useADTree=false;
	/**
	 * Conditioning sets of size 0 up to maxCondSize - 1 are tried, so 4 gives sizes 0 to 3.
	 */
	private static int maxCondSize=4;
	
	public static void main(String[] args) {
		
		
		//obtain arguments from command line
		//with default values in case they are not given
		parseParameters(args);
				
		//for each of the sizes of data
		for(int D : Ds){
			System.out.println("# D = "+D);
			
			//read dataset
			DatasetType type = DatasetType.CSV;
			File fileDs = new File(dir + File.separator + datasetName + trainSufix);
			dataset = FileHandler.readDataset(fileDs, D, type);

			//set all vars to binary			
			int n = dataset.getDomainVariables().size();
			// Every variable is declared binary whatever values the file holds, so the tests see
			// two states per variable.
			int[] card = new int[n];
			for(int i = 0;i<n;i++){
				card[i]=2;
			}			
			dataset.setCard(card);
			
			//build ADTree
			ADNode adTree = null;
			if (useADTree) {
				ADNode.makeADNode(dataset);
			}
			
			//run test on all vars and all sets of conditional variables
			for (int x = 0; x < n - 1; x++) {
				// Starting y at x + 1 tests each unordered pair once; n variables give n(n-1)/2
				// pairs, e.g. 10 for n = 5.
				for (int y = x + 1; y < n; y++) {
					
					//get the complement set of the pair {x,y}
					List<Integer> complement = dataset.getDomainVariables();
					complement.remove((Integer)x);
					complement.remove((Integer)y);
					
					//build the set of size k
					for(int k=0;k<maxCondSize;k++){
						List<Integer> z = new ArrayList<Integer>();
						for(int l=0;l<k;l++){
							z.add(complement.get(l));
						}
						runTest(x, y, z);
					}
				
				}
			}
		}
	}
	
	private static void runTest(int x, int y, List<Integer> z) {
		System.out.println("x " + x + " y " + y + " z " + z);

		
		// A fresh test object is built per call, and with useADTree a fresh ADTree is built from
		// the whole dataset each time.
		BayesianTest test = new BayesianTest();
		test.setUseADTree(useADTree);
		if (useADTree) {
			ADNode aDTree = ADNode.makeADNode(dataset);
			test.setADTree(aDTree);
		}		
		List<Integer> xList = new ArrayList<Integer>();
		xList.add(x);
		List<Integer> yList = new ArrayList<Integer>();
		yList.add(y);
		test.independent(dataset,  xList, yList, z);
		
		System.out.println(Arrays.toString(test.getLoglikelihoods()));
		
	}
	
	

	private static void parseParameters(String[] args) {		
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-dir")) {
				dir = args[i + 1];
			} else if (args[i].equals("-Ds")) {
				// Any default D values are replaced, not appended to.
				Ds = new ArrayList<Integer>();
				//read sizes until the next option or the last argument
				for (int dIndex = i + 1; dIndex < args.length && (!args[dIndex].contains("-") || dIndex == args.length - 1); dIndex++) {
					Ds.add(new Integer(args[dIndex]));
				}
			} else if (args[i].equals("-dataset")) {
				datasetName = args[i + 1];
			} else if (args[i].equals("-resultsDir")) {
				resultsDir = args[i + 1];
			} else if (args[i].equals("-testSufix")) {
				testSufix = args[i + 1];
			} else if (args[i].equals("-trainSufix")) {
				trainSufix = args[i + 1];
			} else if (args[i].equals("-useADTree")){
				// Only the text "true" (any case) turns the tree on; anything else turns it off.
				useADTree = new Boolean(args[i+1]);
			}
		}
	}

}
