/*
 * Checks PartitionXMLReader.read on XML written to temporary files. A computedPartitions document
 * that lists p1 to p14 with one path each, plus p15 with only count and elided attributes, maps
 * p1..p14 onto getR1..getR14 and p15 onto getSD. The second test checks that a wrong root element
 * or an unknown id such as p16 raises a RuntimeException naming the problem.
 */
package ca.galdanex.cs.se.inconsistency.core.partition.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.galdanex.cs.se.inconsistency.core.model2.Path;
import ca.galdanex.cs.se.inconsistency.core.partition.Partition;
import ca.galdanex.cs.se.inconsistency.core.partition.PartitionModel;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PartitionXMLReaderTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Each call makes a new file in the rule's folder, which JUnit removes after the test, and
	 * returns its path because read takes a path string.
	 */
	private String file(String xml) throws Exception {
		File file = dir.newFile();
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		return file.getPath();
	}

	@Test
	public void readsPartitionsP1ToP15() throws Exception {
		StringBuilder xml = new StringBuilder("<computedPartitions created=\"today\"><partitions>");
		// n runs from 1 to 14, so this builds p1..p14; p15 is appended separately with no paths.
		for (int n = 1; n < 15; n++)
			xml.append("<partition id=\"p" + n + "\"><path s=\"app.S" + n + "\" t=\"app.T" + n + "\"/></partition>");
		xml.append("<partition id=\"p15\" count=\"40\" elided=\"true\"/></partitions></computedPartitions>");

		PartitionModel model = PartitionXMLReader.read(file(xml.toString()));

		Partition[] r = { model.getR1(), model.getR2(), model.getR3(), model.getR4(), model.getR5(),
				model.getR6(), model.getR7(), model.getR8(), model.getR9(), model.getR10(), model.getR11(),
				model.getR12(), model.getR13(), model.getR14() };
		// Equality here relies on Path comparing its source and target, since each expected Path
		// is a new object.
		for (int n = 1; n < 15; n++)
			assertEquals(Collections.singleton(new Path("app.S" + n, "app.T" + n)), r[n - 1].getPaths());
		// p15 lists no paths, so a size of 40 can only come from its count attribute.
		assertEquals(40, model.getSD().getPSize());
	}

	/**
	 * fail() throws an AssertionError, not a RuntimeException, so a read that returns normally is
	 * not caught and fails the test.
	 */
	private void assertRefused(String xml, String message) throws Exception {
		try {
			PartitionXMLReader.read(file(xml));
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void wrongRootOrUnknownIdIsAnError() throws Exception {
		assertRefused("<model/>", "computedPartitions expected, not model");
		assertRefused("<computedPartitions><partitions><partition id=\"p16\"/></partitions></computedPartitions>",
				"Unknown partition id: p16");
	}
}
