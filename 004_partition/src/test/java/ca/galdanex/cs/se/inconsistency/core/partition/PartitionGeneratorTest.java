/*
 * Builds four model files from per-test lists, runs PartitionGenerator over them and checks where
 * each path and stack lands. path fills the lists and the expected partitions together. generate
 * writes the files in the order static A, static B, dynamic A, dynamic B that generator takes, so
 * every path call must come before it.
 */
package ca.galdanex.cs.se.inconsistency.core.partition;

import static ca.galdanex.cs.se.inconsistency.core.partition.ModelFiles.generator;
import static ca.galdanex.cs.se.inconsistency.core.partition.ModelFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.galdanex.cs.se.inconsistency.core.model2.MethodElement;
import ca.galdanex.cs.se.inconsistency.core.model2.Path;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PartitionGeneratorTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Lines for static A, static B, dynamic A and dynamic B at indexes 0 to 3; a test using path
	 * must first add four empty lists.
	 */
	private final List<List<String>> models = new ArrayList<List<String>>();
	private final Map<String, Set<Path>> expected = new HashMap<String, Set<Path>>();

	/**
	 * Puts the path in static A and B and dynamic A and B as s and d say (1 for s- or d+, 2 for s+
	 * or d-, 3 for both, as the generator numbers them), and expects it in the named partition.
	 */
	private void path(String partition, int s, int d, String source, String target) {
		// s=1 and d=2, for example, put the path in static A and dynamic A only, which the
		// generator files under r9, 4 * 2 + 1.
		boolean[] in = { s == 1 || s == 3, s == 2 || s == 3, d == 2 || d == 3, d == 1 || d == 3 };
		for (int i = 0; i < 4; i++)
			if (in[i])
				models.get(i).add(source + " " + target);
		if (!expected.containsKey(partition))
			expected.put(partition, new HashSet<Path>());
		expected.get(partition).add(new Path(source, target));
	}

	private PartitionModel generate() throws Exception {
		String[] files = new String[4];
		for (int i = 0; i < 4; i++)
			files[i] = write(dir.getRoot(), models.get(i).toArray(new String[0]));
		return generator(files).getPartitionModel();
	}

	@Test
	public void eachPathFallsInItsPartitionOrSubPartition() throws Exception {
		for (int i = 0; i < 4; i++)
			models.add(new ArrayList<String>());
		// r[4 * d + s]; a path with static state stays there even when its source is junit's
		for (int n = 1; n < 16; n++)
			if (n % 4 != 0)
				path("r" + n, n % 4, n / 4, "junit.S" + n, "app.T" + n);
		for (int d = 1; d < 4; d++) {
			String r = "r" + 4 * d;
			// app.T3, called in both static models, is no call back
			path(r, 0, d, "app.T3", "app.T" + 4 * d);
			path(r + "a", 0, d, "java.lang.Thread.run", "app.J" + d);
			path(r + "a", 0, d, "javax.swing.Timer.fire", "app.J" + d);
			path(r + "a", 0, d, "sun.misc.Signal.handle", "app.J" + d);
			path(r + "b", 0, d, "app.Listener.onEvent", "app.B" + d);
			// A junit source wins over a mock target, since the junit rule is tried first.
			path(r + "c", 0, d, "junit.framework.TestCase.run", "app.MockC" + d);
			path(r + "c", 0, d, "org.junit.Runner.run", "app.C" + d);
			// A mock source wins over the java. prefix, since the mock rule comes before the JDK
			// one.
			path(r + "d", 0, d, "java.util.MockList.add", "app.D" + d);
			path(r + "d", 0, d, "app.T3", "app.mockD" + d);
		}
		PartitionModel model = generate();

		// Index 0 stays null: a path read from the models always has s or d above 0.
		Partition[] r = { null, model.getR1(), model.getR2(), model.getR3(), model.getR4(), model.getR5(),
				model.getR6(), model.getR7(), model.getR8(), model.getR9(), model.getR10(), model.getR11(),
				model.getR12(), model.getR13(), model.getR14(), model.getR15() };
		for (int n = 1; n < 16; n++)
			assertEquals("r" + n, expected.get("r" + n), r[n].getPaths());
		Partition[][] sub = {
				{ model.getDplusCBJDK(), model.getDplusCB(), model.getDplusJunit(), model.getDplusMock() },
				{ model.getDminusCBJDK(), model.getDminusCB(), model.getDminusJunit(), model.getDminusMock() },
				{ model.getDCBJDK(), model.getDCB(), model.getDJunit(), model.getDMock() } };
		for (int d = 1; d < 4; d++)
			for (int k = 0; k < 4; k++) {
				// k follows the generator's order CBJDK, CB, JUNIT, MOCK, so d=2 and k=1 give r8b.
				String name = "r" + 4 * d + "abcd".charAt(k);
				assertEquals(name, expected.get(name), sub[d - 1][k].getPaths());
			}

		assertEquals(new HashSet<String>(Arrays.asList("junit.S15", "app.T15")), model.getSD().getElements());
		// s+d+ and s-d- are consistent; sd+, sd-, the mixed pairs s-d+ and s+d-, d+ and d- are not
		assertEquals(2, model.getConsistentCount());
		// One path each in r7, r11, r5 and r10, plus 9 for d+ and 9 for d- (one in r4 or r8, and
		// 3, 1, 2 and 2 in sub-partitions a to d), give 22.
		assertEquals(22, model.getInconsistentCount());
		// Static A holds the paths whose s is 1 or 3: n = 1, 3, 5, 7, 9, 11, 13 and 15.
		assertEquals(8, model.getV1S().getPaths().size());
		// The r4 paths have d=1 and so were put in dynamic B.
		assertTrue(model.getV2D().getPaths().containsAll(expected.get("r4")));
	}

	/**
	 * Pushes in order, so the first id is the bottom, matching how ModelFiles lists a stack.
	 */
	private static Stack<MethodElement> stack(String... ids) {
		Stack<MethodElement> stack = new Stack<MethodElement>();
		for (String id : ids)
			stack.push(new MethodElement(id));
		return stack;
	}

	@Test
	public void stacksAreSplitIntoNewOldAndCommon() throws Exception {
		String none = write(dir.getRoot());
		// Stacks compare by order, so x under y and y under x differ and fall in old and new,
		// while a b c is in both.
		PartitionModel model = generator(none, none,
				write(dir.getRoot(), "stack a b c", "stack x y"),
				write(dir.getRoot(), "stack a b c", "stack y x")).getPartitionModel();
		assertEquals(new HashSet<Stack<MethodElement>>(Arrays.asList(stack("y", "x"))), model.getStacksDnew());
		assertEquals(new HashSet<Stack<MethodElement>>(Arrays.asList(stack("x", "y"))), model.getStacksDold());
		assertEquals(new HashSet<Stack<MethodElement>>(Arrays.asList(stack("a", "b", "c"))), model.getStacksDcommon());
	}

	@Test
	public void modelThatFailedToLoadCountsAsEmpty() throws Exception {
		String missing = new File(dir.getRoot(), "missing.xml").getPath();
		// Only static B loads, so its one path has s=2 and d=0 and is expected in s+.
		PartitionModel model = generator(missing, write(dir.getRoot(), "app.A app.B"), missing, missing)
				.getPartitionModel();
		assertEquals(new HashSet<Path>(Arrays.asList(new Path("app.A", "app.B"))), model.getSplus().getPaths());
		assertEquals(0, model.getStacksDnew().size() + model.getStacksDold().size());
	}

	@Test
	public void modelIsKeptUntilReleased() throws Exception {
		String file = write(dir.getRoot(), "app.A app.B");
		PartitionGenerator generator = generator(file, file, file, file);
		PartitionModel model = generator.getPartitionModel();
		assertSame(model, generator.getPartitionModel());
		Object staticA = generator.getDataProvider().getStaticA();

		generator.releasePartitionModel();
		// Releasing also drops the provider's models, so static A is read again into a new object.
		assertNotSame(staticA, generator.getDataProvider().getStaticA());
		assertNotSame(model, generator.getPartitionModel());
	}

	@Test
	public void differenceKeepsThePathsOfTheFirstNotInTheSecond() {
		Partition a = new Partition(), b = new Partition();
		a.addPath("app.A", "app.B");
		a.addPath("app.A", "app.C");
		b.addPath("app.A", "app.C");
		b.addPath("app.C", "app.D");
		assertEquals(new HashSet<Path>(Arrays.asList(new Path("app.A", "app.B"))),
				PartitionGenerator.difference(a, b).getPaths());
		assertEquals(2, a.getPaths().size());
	}
}
