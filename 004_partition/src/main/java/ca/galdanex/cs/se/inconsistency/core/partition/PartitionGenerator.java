package ca.galdanex.cs.se.inconsistency.core.partition;

import ca.galdanex.cs.se.inconsistency.core.model2.MethodElement;
import ca.galdanex.cs.se.inconsistency.core.model2.Model;
import ca.galdanex.cs.se.inconsistency.core.model2.Path;

import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * Computes the partition model of one pair of versions, A and B, from its data provider's static
 * and dynamic models.
 */
public class PartitionGenerator {

	/**
	 * Indexes of the sub-partitions of d+, d- and d, in the order of their letters: r4a is CBJDK,
	 * r4b CB, r4c Junit and r4d Mock.
	 */
	private static final int CBJDK = 0, CB = 1, JUNIT = 2, MOCK = 3;

	private final DataProvider _provider;
	private PartitionModel _model;

	public PartitionGenerator(DataProvider provider) {
		_provider = provider;
	}

	public DataProvider getDataProvider() {
		return _provider;
	}

	/**
	 * Computed on first use and kept until releasePartitionModel.
	 */
	public PartitionModel getPartitionModel() {
		if (_model == null)
			_model = generate();
		return _model;
	}

	/**
	 * Drops the model and the provider's models; the next getPartitionModel computes them again.
	 */
	public void releasePartitionModel() {
		_model = null;
		_provider.releaseModel();
	}

	/**
	 * A new partition of a's paths that are not in b.
	 */
	public static Partition difference(Partition a, Partition b) {
		Partition result = new Partition();
		for (Path p : a.getPaths())
			if (!b.contains(p))
				result.addPath(p);
		return result;
	}

	/**
	 * Each path of the four models goes to partition r[4 * d + s], where s is 1 for s-, 2 for s+
	 * and 3 for s, d is 1 for d+, 2 for d- and 3 for d, and either is 0 for neither. A path with
	 * no static state may go instead to a sub-partition of r[4 * d].
	 */
	private PartitionModel generate() {
		Model staticA = orEmpty(_provider.getStaticA());
		Model staticB = orEmpty(_provider.getStaticB());
		Model dynamicA = orEmpty(_provider.getDynamicA());
		Model dynamicB = orEmpty(_provider.getDynamicB());
		Partition v1s = partitionOf(staticA), v2s = partitionOf(staticB);
		Partition v1d = partitionOf(dynamicA), v2d = partitionOf(dynamicB);

		Partition[] r = new Partition[16];
		for (int i = 1; i < r.length; i++)
			r[i] = new Partition();
		Partition[][] sub = new Partition[4][4];
		for (int d = 1; d < 4; d++)
			for (int k = 0; k < 4; k++)
				sub[d][k] = new Partition();

		Set<String> staticTargets = new HashSet<String>();
		for (Path p : Sets.union(v1s.getPaths(), v2s.getPaths()))
			staticTargets.add(p.getTarget());
		Set<Path> paths = new HashSet<Path>();
		for (Partition v : new Partition[] { v1s, v2s, v1d, v2d })
			paths.addAll(v.getPaths());
		for (Path p : paths) {
			int s = v1s.contains(p) ? (v2s.contains(p) ? 3 : 1) : (v2s.contains(p) ? 2 : 0);
			int d = v1d.contains(p) ? (v2d.contains(p) ? 3 : 2) : (v2d.contains(p) ? 1 : 0);
			int k = s == 0 ? subPartition(p, staticTargets) : -1;
			add(k < 0 ? r[4 * d + s] : sub[d][k], p);
		}

		Set<Stack<MethodElement>> stacksDnew = new HashSet<Stack<MethodElement>>(dynamicB.getStacks());
		stacksDnew.removeAll(dynamicA.getStacks());
		Set<Stack<MethodElement>> stacksDold = new HashSet<Stack<MethodElement>>(dynamicA.getStacks());
		stacksDold.removeAll(dynamicB.getStacks());
		Set<Stack<MethodElement>> stacksDcommon = new HashSet<Stack<MethodElement>>(dynamicB.getStacks());
		stacksDcommon.retainAll(dynamicA.getStacks());

		return new PartitionModel.Builder()
				.v1s(v1s).v2s(v2s).v1d(v1d).v2d(v2d)
				.r1(r[1]).r2(r[2]).r3(r[3]).r4(r[4]).r5(r[5]).r6(r[6]).r7(r[7]).r8(r[8])
				.r9(r[9]).r10(r[10]).r11(r[11]).r12(r[12]).r13(r[13]).r14(r[14]).r15(r[15])
				.r4a(sub[1][CBJDK]).r4b(sub[1][CB]).r4c(sub[1][JUNIT]).r4d(sub[1][MOCK])
				.r8a(sub[2][CBJDK]).r8b(sub[2][CB]).r8c(sub[2][JUNIT]).r8d(sub[2][MOCK])
				.r12a(sub[3][CBJDK]).r12b(sub[3][CB]).r12c(sub[3][JUNIT]).r12d(sub[3][MOCK])
				.stacksDnew(stacksDnew).stacksDold(stacksDold).stacksDcommon(stacksDcommon)
				.build();
	}

	/**
	 * The sub-partition of a path with no static state, or -1 for none. A source that no static
	 * path calls is a call back from outside the program.
	 */
	private static int subPartition(Path p, Set<String> staticTargets) {
		String source = p.getSource();
		if (source.startsWith("junit.") || source.startsWith("org.junit."))
			return JUNIT;
		if (source.toLowerCase().contains("mock") || p.getTarget().toLowerCase().contains("mock"))
			return MOCK;
		if (source.startsWith("java.") || source.startsWith("javax.") || source.startsWith("sun."))
			return CBJDK;
		if (!staticTargets.contains(source))
			return CB;
		return -1;
	}

	/**
	 * A model that failed to load counts as empty.
	 */
	private static Model orEmpty(Model model) {
		if (model != null)
			return model;
		return new Model(Collections.<Path> emptySet(), Collections.<Stack<MethodElement>> emptySet());
	}

	private static Partition partitionOf(Model model) {
		Partition partition = new Partition();
		for (Path p : model.getPaths())
			add(partition, p);
		return partition;
	}

	/**
	 * A partition's elements are the ends of its paths.
	 */
	private static void add(Partition partition, Path p) {
		partition.addPath(p);
		partition.addElement(p.getSource());
		partition.addElement(p.getTarget());
	}
}
