/*
 * Builds partition comparisons across a series of versions found in one directory. main chooses
 * the input and output directories, groups each version's static and dynamic XML files under an id
 * taken from the file name, sorts the ids, and makes one PartitionGenerator for each pair of
 * neighbouring versions. analyze then steps through those generators in order and hands each one,
 * with its predecessor, to write, which emits a partitions XML file and appends one CSV row. main
 * must run first because it sets the static outDirectory and csvName that write reads.
 */
package ca.galdanex.cs.se.inconsistency.core.partition.actions;

import ca.lsmr.common.log.LSMRLogger;
import ca.lsmr.common.util.TimeUtility;
import ca.galdanex.cs.se.inconsistency.core.model2.Path;
import ca.galdanex.cs.se.inconsistency.core.partition.DataProvider;
import ca.galdanex.cs.se.inconsistency.core.partition.Partition;
import ca.galdanex.cs.se.inconsistency.core.partition.PartitionGenerator;
import ca.galdanex.cs.se.inconsistency.core.partition.PartitionModel;
import ca.galdanex.cs.se.inconsistency.core.partition.io.PartitionXMLWriter;
import ca.galdanex.cs.se.inconsistency.core.util.Logger;

import com.google.common.base.Objects;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.log4j.Level;

/**
 * This class generates partition models for a range of data providers.
 * 
 */
public class PartitionDirectoryAnalyzer {

	static Logger _log = Logger.getLogger(PartitionDirectoryAnalyzer.class);

	/**
	 * When true, main prepares out.csv and appends a header, and write appends one row of
	 * partition sizes per comparison.
	 */
	static boolean writeCSV = true;
	/**
	 * When true, write produces a partitions XML file for each comparison.
	 */
	static boolean writeFiles = true;

	/**
	 * Empty until main sets them; write builds every output path from these, so it relies on main
	 * having run first.
	 */
	static String outDirectory = "";
	static String csvName = "";

	public static void main(String[] args) {
		LSMRLogger.startLog4J(true, Level.DEBUG);
		long start = System.currentTimeMillis();


		String dName = "";


		// first existing directory wins
		String graphsDir = "graphs";
		String volumeInputDir = "/Volumes/BigDrive/vault/stingray/clean";
		String userInputDir = "/Users/devuser/dev/scratch/stingray";

		// Candidates are checked in order and the first that exists wins; "graphs" is relative, so
		// it is resolved against the working directory and takes priority over the absolute paths.
		if (new File(graphsDir).exists()) {
			dName = graphsDir;
		} else if (new File(volumeInputDir).exists()) {
			dName = volumeInputDir;
		} else if (new File(userInputDir).exists()) {
			dName = userInputDir;
		}

		String foldOutDir = "foldOut";
		String volumeOutDir = "/Volumes/BigDrive/vault/stingray/clean/delta";
		String userOutDir = "/Users/devuser/dev/scratch/stingray/delta";
		
		// The output directory follows the same first-existing rule, chosen independently of the
		// input directory.
		if (new File(foldOutDir).exists()) {
			outDirectory = foldOutDir;
		} else if (new File(volumeOutDir).exists()) {
			outDirectory = volumeOutDir;
		} else if (new File(userOutDir).exists()) {
			outDirectory = userOutDir;
		}

		// Without these, out.csv and the partitions files would go to the file system's root.
		if (dName.isEmpty() || outDirectory.isEmpty()) {
			_log.error("No input or output directory found; run where " + graphsDir + " and " + foldOutDir + " exist");
			return;
		}

		csvName = outDirectory + File.separator + "out.csv";

		// This only makes sure the file exists; an existing out.csv is kept, and later writes
		// append to it.
		if (writeCSV) {
			if (!new File(csvName).exists()) {
				try {
					new File(csvName).createNewFile();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}

		_log.info("Input directory: \t" + dName);
		_log.info("Output directory: \t" + outDirectory);
		_log.info("CSV location: \t\t" + csvName);

		File dir = new File(dName);
		// Keeps only names ending in _static.xml or _dynamic.xml, so other files in the directory
		// are ignored.
		String[] fNames = dir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return (name.endsWith("_static.xml") || name.endsWith("_dynamic.xml"));
			}
		});

		// parse all the files in the directory and sort them in a map

		SortedMap<String, Entry> entries = new TreeMap<String, Entry>();
		// The TreeMap keys entries by id in String order, so versions are paired by the
		// lexicographic order of their ids; for example "10" sorts before "9".
		for (String fName : fNames) {
			// example filename: view_v1_2.0M5_static.xml
			int lastDash = fName.lastIndexOf("_");
			// Example: in view_v1_2.0M5_static.xml the last underscore comes before static.xml and
			// the previous one before 2.0M5, so id is 2.0M5. With only one underscore, as in
			// a_static.xml, prevDash is -1 and id is everything before that underscore, here a.
			int prevDash = fName.lastIndexOf("_", lastDash - 1);

			String id = fName.substring(prevDash + 1, lastDash);

			// The static and dynamic files for one id share a single Entry; if only one of the two
			// files exists, the other field stays null.
			if (!entries.containsKey(id)) {
				Entry e = new Entry();
				e.id = id;
				entries.put(id, e);
			}

			Entry e = entries.get(id);

			// set whichever file we're looking at
			if (fName.endsWith("static.xml")) {
				e.staticFile = dName + File.separator + fName;
			} else if (fName.endsWith("dynamic.xml")) {
				e.dynamicFile = dName + File.separator + fName;
			} else {
				throw new RuntimeException("Unknown file: " + fName);
			}
		}

		Iterator<Entry> entryIterator = entries.values().iterator();
		Vector<PartitionGenerator> generators = new Vector<PartitionGenerator>();

		Entry lastEntry = null;
		while (entryIterator.hasNext()) {
			Entry e = entryIterator.next();

			boolean valid = true; // always true

			// only consider valid data providers
			if (valid) {
				_log.debug("Valid data point: " + e);

				// The first entry only becomes lastEntry; each later entry is paired with the one
				// before it, so n entries give n-1 generators. For example, ids A, B, C give A→B
				// and B→C. The earlier entry's files and id are passed ahead of the later entry's.
				if (lastEntry != null) {
					DataProvider dp = new DataProvider(lastEntry.staticFile, e.staticFile, lastEntry.dynamicFile,
							e.dynamicFile, lastEntry.id, e.id);

					generators.add(new PartitionGenerator(dp));
				}

				lastEntry = e;
			} else {
				entryIterator.remove();
			}
		}

		_log.info("Validating input files complete; took: " + TimeUtility.msToHumanReadableDelta(start));

		// The header is appended on every run, so an existing out.csv gains a new header before
		// this run's rows. It names 26 columns, in the same order as the values write prints.
		if (writeCSV) {
			try {
				PrintWriter outCsv = new PrintWriter(new BufferedWriter(new FileWriter(csvName, true)));
				outCsv.println("d+, d+:cbjdk, d+:cb, d+:junit, d+:mock, d-, d-:cbjdk, d-:cb, d-:junit, d-:mock, sd+, sd-, s+, s-, s+d+, s-d-, s, sd, d, d:cbjdk, d:cb,d:junit, d:mock, stackd+, stackd-, stackd");
				outCsv.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

		analyze(generators);

		_log.info("Analysis complete; took: " + TimeUtility.msToHumanReadableDelta(start));
	}

	/**
	 * Walks the generators in order and compares each one with its predecessor, so n generators
	 * lead to n-1 calls to write. Each generator is removed from the vector as it is taken, so the
	 * vector ends empty.
	 */
	private static void analyze(Vector<PartitionGenerator> generators) {
		_log.debug("PartitionDirectoryAnalyzer::analyze(..) - size: " + generators.size());

		boolean pruneJittery = false;

		Iterator<PartitionGenerator> it = generators.iterator();

		// nothing to compare without at least one generator
		if (!it.hasNext()) {
			return;
		}

		PartitionGenerator currentGenerator = null;

		PartitionGenerator lastGenerator = it.next();
		it.remove();

		while (it.hasNext()) {
			currentGenerator = it.next();
			it.remove();

			_log.debug("PartitionDirectoryAnalyzier::analyze(..) - last: " + lastGenerator + " current: "
					+ currentGenerator);

			PartitionModel firstModel = lastGenerator.getPartitionModel();
			PartitionModel secondModel = currentGenerator.getPartitionModel();

			// When enabled, paths found in the minus partition of one model and the plus partition
			// of the other move into the unchanged partition of both models. This is done in both
			// directions for the SD, D, S, DCB and DCBJDK groups.
			if (pruneJittery) {
				_log.debug("pruning jittery sd+/sd-");
				reduceNoise(firstModel.getSD(), secondModel.getSD(), firstModel.getSDminus(), secondModel.getSDplus());
				reduceNoise(firstModel.getSD(), secondModel.getSD(), firstModel.getSDplus(), secondModel.getSDminus());

				_log.debug("pruning jittery d+/d-");
				reduceNoise(firstModel.getD(), secondModel.getD(), firstModel.getDminus(), secondModel.getDplus());
				reduceNoise(firstModel.getD(), secondModel.getD(), firstModel.getDplus(), secondModel.getDminus());

				_log.debug("pruning jittery s+/s-");
				reduceNoise(firstModel.getS(), secondModel.getS(), firstModel.getSminus(), secondModel.getSplus());
				reduceNoise(firstModel.getS(), secondModel.getS(), firstModel.getSplus(), secondModel.getSminus());

				_log.debug("pruning jittery d+cb/d-cb");
				reduceNoise(firstModel.getDCB(), secondModel.getDCB(), firstModel.getDminusCB(),
						secondModel.getDplusCB());
				reduceNoise(firstModel.getDCB(), secondModel.getDCB(), firstModel.getDplusCB(),
						secondModel.getDminusCB());

				_log.debug("pruning jittery d+cbjdk/d-cbjdk");
				reduceNoise(firstModel.getDCBJDK(), secondModel.getDCBJDK(), firstModel.getDminusCBJDK(),
						secondModel.getDplusCBJDK());
				reduceNoise(firstModel.getDCBJDK(), secondModel.getDCBJDK(), firstModel.getDplusCBJDK(),
						secondModel.getDminusCBJDK());
			}

			// write out our result
			write(currentGenerator, lastGenerator);

			// reset
			firstModel = secondModel;

			// release the previous model before moving on
			lastGenerator.releasePartitionModel();
			// write has already read lastGenerator's model, so releasing that model only after the
			// write keeps it available; currentGenerator then becomes the predecessor for the next
			// step.
			lastGenerator = currentGenerator;
		}

	}

	/**
	 * Writes one comparison: the XML file partitions_<idA>_to_<idB>.xml in outDirectory, built
	 * from the predecessor's model and this generator's model, then a CSV row of sizes taken only
	 * from this generator's model. The two outputs fail independently, so an exception in the XML
	 * step is printed and the CSV row is still attempted.
	 */
	private static void write(PartitionGenerator generator, PartitionGenerator lastGenerator) {
		String idFirst = generator.getDataProvider().getIdA();
		String idSecond = generator.getDataProvider().getIdB();

		if (writeFiles) {
			String outFName = outDirectory + "/" + "partitions" + "_" + idFirst + "_to_" + idSecond + ".xml";
			try {
				DataProvider dp = generator.getDataProvider();
				PartitionXMLWriter writer = new PartitionXMLWriter(outFName, dp,
						lastGenerator.getPartitionModel(),
						generator.getPartitionModel());

				writer.write();
				_log.debug("Partition analysis written to: \t" + outFName);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		if (writeCSV) {
			// The writer is opened in append mode for each row and closed in finally, even when
			// building the row throws.
			PrintWriter outCsv = null;
			try {
				PartitionModel model = generator.getPartitionModel();
				outCsv = new PrintWriter(new BufferedWriter(new FileWriter(csvName, true)));

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				// Values follow the header order: 23 partition sizes, then the sizes of the three
				// stack sets, then a label v<idA>-<idB> with the current time as yyyy-MM-dd
				// HH:mm:ss, which the header does not name. For ids 2.0M5 and 2.1 the label starts
				// v2.0M5-2.1.
				outCsv.println(
						model.getDplus().getPSize()+", "+
								model.getDplusCBJDK().getPSize()+", "+
								model.getDplusCB().getPSize()+", "+
								model.getDplusJunit().getPSize()+", "+
								model.getDplusMock().getPSize()+", "+
								model.getDminus().getPSize()+", "+

								model.getDminusCBJDK().getPSize()+", "+
								model.getDminusCB().getPSize()+", "+
								model.getDminusJunit().getPSize()+", "+
								model.getDminusMock().getPSize()+", "+

								model.getSDplus().getPSize()+", "+
								model.getSDminus().getPSize()+", "+
								model.getSplus().getPSize()+", "+
								model.getSminus().getPSize()+", "+

								model.getSplusDplus().getPSize()+", "+
								model.getSminusDminus().getPSize()+", "+
								model.getS().getPSize()+", "+
								model.getSD().getPSize()+", "+

								model.getD().getPSize()+", "+
								model.getDCBJDK().getPSize()+", "+
								model.getDCB().getPSize()+", "+
								model.getDJunit().getPSize()+", "+
								model.getDMock().getPSize() +", "+
								
								model.getStacksDnew().size()+", "+
								model.getStacksDold().size()+", "+
								model.getStacksDcommon().size()+", "+


						"v" + idFirst + "-" + idSecond + " " + sdf.format(new Date()));

				_log.debug("CSV updated: \t\t\t\t" + csvName);
			} catch (IOException ioe) {
				_log.error(ioe);
				ioe.printStackTrace();
			} catch (Exception e) {
				_log.error("Problem found analyzing: " + generator);
				e.printStackTrace();
			} finally {
				if (outCsv != null)
					outCsv.close();
			}
		}
	}

	/**
	 * One version: its id and its static and dynamic model files.
	 */
	static class Entry {
		String id;
		String staticFile;
		String dynamicFile;

		@Override
		public String toString() {
			return Objects.toStringHelper(this)
					.add("id", id)
					.add("staticFile", staticFile)
					.add("dynamicFile", dynamicFile)
					.toString();
		}
	}

	/**
	 * Finds the paths present in both p1 and p2, removes them from both, and adds them to both
	 * unchanged partitions. Matches are gathered first and removed afterwards, so p1's path
	 * collection is not changed while it is being iterated. A path found only in p1 stays where it
	 * is.
	 */
	private static void reduceNoise(Partition unchangedA, Partition unchangedB, Partition p1, Partition p2) {
		Vector<Path> jitteryPaths = new Vector<Path>();
		Iterator<Path> pathIterator = p1.getPaths().iterator();
		while (pathIterator.hasNext()) {
			Path p = pathIterator.next();
			if (p2.contains(p)) {
				jitteryPaths.add(p);
			}
		}

		for (Path p : jitteryPaths) {
			p1.getPaths().remove(p);
			p2.getPaths().remove(p);

			unchangedA.addPath(p);
			unchangedB.addPath(p);
		}
		_log.debug("Reduce noise: " + jitteryPaths.size() + " jittery paths removed");
	}
}
