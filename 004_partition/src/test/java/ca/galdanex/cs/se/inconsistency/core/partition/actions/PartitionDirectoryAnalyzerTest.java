/*
 * Runs PartitionDirectoryAnalyzer.main with no arguments on sample graphs copied from ../graphs
 * into graphs/, then checks what it wrote to foldOut/. The test leans on state outside itself: the
 * working directory, the files in ../graphs and the relative folders graphs/ and foldOut/.
 */
package ca.galdanex.cs.se.inconsistency.core.partition.actions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PartitionDirectoryAnalyzerTest {

	@Test
	public void mainWritesEachLaterPairsPartitionsAndCsvRow() throws Exception {
		// The tests run in target/: the sample graphs are copied there, beside an empty foldOut/.
		File graphs = new File("graphs"), foldOut = new File("foldOut");
		graphs.mkdir();
		for (File file : new File("../graphs").listFiles())
			Files.copy(file.toPath(), new File(graphs, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		foldOut.mkdir();
		// Emptying foldOut/ first keeps files from an earlier run out of the exact listing
		// compared below.
		for (File file : foldOut.listFiles())
			file.delete();

		PartitionDirectoryAnalyzer.main(new String[0]);

		String[] written = foldOut.list();
		// Sorting makes the comparison independent of the order in which the file system lists
		// names.
		Arrays.sort(written);
		assertArrayEquals(new String[] { "out.csv", "partitions_1.1_to_1.2.xml" }, written);
		List<String> csv = Files.readAllLines(new File(foldOut, "out.csv").toPath());
		assertEquals(2, csv.size());
		assertTrue(csv.get(1), csv.get(1).startsWith(
				"1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 1, 2, 1, 1, 0, 0, 1, 0, 0, 2, 1, 1, v1.1-1.2 "));
		String xml = new String(Files.readAllBytes(new File(foldOut, "partitions_1.1_to_1.2.xml").toPath()), "UTF-8");
		assertTrue(xml, xml.contains("vs1=\"graphs/view_v1_1.1_static.xml\" vs2=\"graphs/view_v1_1.2_static.xml\""));
		assertTrue(xml, xml.contains("<partition name=\"s-d-      \" id=\"p9 \" count=\"2\"/>"));
		assertTrue(xml, xml.contains("<stacks name=\"callStacks:d-\" count=\"1\">"));
	}
}
