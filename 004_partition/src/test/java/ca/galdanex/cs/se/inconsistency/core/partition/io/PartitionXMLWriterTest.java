/*
 * Builds two successive PartitionGenerator results from small model files and checks what
 * PartitionXMLWriter writes from the current data provider and the previous and current partition
 * models. Static versions A, B and C grow by added edges, and two dynamic files record calls and
 * one stack each. The previous generator takes staticA, staticB, an empty file and dynamicB; the
 * current one takes staticB, staticC, dynamicB and dynamicC.
 */
package ca.galdanex.cs.se.inconsistency.core.partition.io;

import static ca.galdanex.cs.se.inconsistency.core.partition.ModelFiles.generator;
import static ca.galdanex.cs.se.inconsistency.core.partition.ModelFiles.write;
import static org.junit.Assert.assertTrue;

import ca.galdanex.cs.se.inconsistency.core.partition.PartitionGenerator;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PartitionXMLWriterTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void writesOverviewSortedPathsDeltasAndStacks() throws Exception {
		File root = dir.getRoot();
		String staticA = write(root, "app.X app.Y");
		String staticB = write(root, "app.X app.Y", "app.X app.W", "app.Main.main app.Store.save");
		// Names with angle brackets are written already escaped as &lt;init&gt;, and the same
		// escaped form is expected in the output.
		String staticC = write(root, "app.X app.Y", "app.X app.W", "app.Main.main app.Store.save",
				"app.Main.main app.Z", "app.Main.main app.A", "app.Main.main app.M", "app.Main.main app.Cart.&lt;init&gt;");
		String dynamicB = write(root, "stack app.Main.main app.Store.save");
		String dynamicC = write(root, "app.Main.main app.Store.save",
				"app.Main.main app.Z", "app.Main.main app.A", "app.Main.main app.M", "app.Main.main app.Cart.&lt;init&gt;",
				"stack app.Main.main app.Cart.&lt;init&gt;");
		PartitionGenerator last = generator(staticA, staticB, write(root), dynamicB);
		PartitionGenerator current = generator(staticB, staticC, dynamicB, dynamicC);
		File out = new File(root, "partitions.xml");

		new PartitionXMLWriter(out.getPath(), current.getDataProvider(), last.getPartitionModel(),
				current.getPartitionModel()).write();

		// With (?m), ^ matches at each line start, so indentation is stripped and the checks can
		// match elements joined only by newlines.
		String xml = new String(Files.readAllBytes(out.toPath()), "UTF-8").replaceAll("(?m)^\\s+", "");
		assertTrue(xml, xml.contains("<category consistent=\"4\"/>\n"));
		// Paths must come out sorted as strings by target: A, Cart.&lt;init&gt;, M, Z, since C
		// sorts before M.
		assertTrue(xml, xml.contains("<partition name=\"s+d+\" id=\"p6 \" count=\"4\" elided=\"false\">\n"
				+ "<path s=\"app.Main.main\" t=\"app.A\"/>\n"
				+ "<path s=\"app.Main.main\" t=\"app.Cart.&lt;init&gt;\"/>\n"
				+ "<path s=\"app.Main.main\" t=\"app.M\"/>\n"
				+ "<path s=\"app.Main.main\" t=\"app.Z\"/>\n"));
		// The added list must end with the X-to-W edge, followed directly by a removed element
		// with count 0.
		assertTrue(xml, xml.contains("<path s=\"app.X\" t=\"app.W\"/>\n</added>\n"
				+ "<removed s-=\"Partition{Nodes=0, Edges=0}\" sd+=\"Partition{Nodes=2, Edges=1}\" count=\"0\"/>\n"));
		// The single stack in dynamicC appears under callStacks:d+ with its frames indexed from 0.
		assertTrue(xml, xml.contains("<stacks name=\"callStacks:d+\" count=\"1\">\n<stack>\n"
				+ "<me index=\"0\" id=\"app.Main.main\"/>\n<me index=\"1\" id=\"app.Cart.&lt;init&gt;\"/>\n"));
	}
}
