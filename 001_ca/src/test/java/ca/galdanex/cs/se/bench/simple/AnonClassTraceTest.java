/*
 * Checks the trace that the Tracer aspect writes into the shared AJCollector while AnonClass and
 * its two anonymous comparators run. Each test runs its work through trace, which keeps only the
 * records that work adds, so the expected text does not depend on which test ran first. Every
 * expected line follows AJCollector's layout: two spaces per open enter or begin, and a threw
 * record at the depth where it happened.
 */
package ca.galdanex.cs.se.bench.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.washington.cse.longan.trace.AJCollector;
import edu.washington.cse.longan.trace.Tracer;

import org.junit.Test;

public class AnonClassTraceTest {

	/** The records that running job adds to the shared trace, less class initialization, which
	 *  happens only once per class whichever test runs first. */
	private static String trace(Runnable job) {
		// AJCollector only ever appends records, so the length of the trace so far marks where
		// this job's records will start.
		int mark = AJCollector.getInstance().toString().length();
		job.run();
		// In multiline mode ^ matches at each line start, so the first pattern drops every begin
		// or end staticinitialization line whatever its indentation. The second cuts everything
		// after an exception's class name, so "java.lang.ClassCastException: class ..." becomes
		// "java.lang.ClassCastException".
		return AJCollector.getInstance().toString().substring(mark)
				.replaceAll("(?m)^ *(begin|end) staticinitialization.*\n", "")
				.replaceAll("(Exception): .*", "$1");
	}

	@Test
	public void simpleAnonymousIsTracedInOrder() {
		// The constructor's initialization sits at depth 0, and the method's calls sit one level
		// inside its execution. Constructors and void methods exit with null and Vector.add exits
		// with true. The anonymous class's initialization is nested inside the call that creates
		// it.
		assertEquals("enter initialization(AnonClass())\n"
				+ "exit initialization(AnonClass()) = null\n"
				+ "enter execution(AnonClass.simpleAnonymous())\n"
				+ "  enter call(Vector())\n"
				+ "  exit call(Vector()) = null\n"
				+ "  enter call(Vector.add(..))\n"
				+ "  exit call(Vector.add(..)) = true\n"
				+ "  enter call(Vector.add(..))\n"
				+ "  exit call(Vector.add(..)) = true\n"
				+ "  enter call(Vector())\n"
				+ "  exit call(Vector()) = null\n"
				+ "  enter call(AnonClass.1(..))\n"
				+ "    enter initialization(AnonClass.1(..))\n"
				+ "    exit initialization(AnonClass.1(..)) = null\n"
				+ "  exit call(AnonClass.1(..)) = null\n"
				+ "  enter call(Collections.sort(..))\n"
				+ "  exit call(Collections.sort(..)) = null\n"
				+ "exit execution(AnonClass.simpleAnonymous()) = null\n",
				trace(() -> new AnonClass().simpleAnonymous()));
	}

	@Test
	public void genericAnonymousTracesTheComparisonAndItsResults() {
		String trace = trace(() -> new AnonClass().genericAnonymous());
		// Only the tail is checked. compare runs inside Collections.sort, so it sits one level
		// deeper than the sort call. The exit of compare reports the same 5 that String.compareTo
		// returned.
		assertTrue(trace, trace.endsWith("  exit call(AnonClass.2(..)) = null\n"
				+ "  enter call(Collections.sort(..))\n"
				+ "    enter execution(AnonClass.2.compare(..))\n"
				+ "      enter call(String.compareTo(..))\n"
				+ "      exit call(String.compareTo(..)) = 5\n"
				+ "    exit execution(AnonClass.2.compare(..)) = 5\n"
				+ "  exit call(Collections.sort(..)) = null\n"
				+ "exit execution(AnonClass.genericAnonymous()) = null\n"));
	}

	@Test
	public void nonStringIsReportedAtTheExecutionOnly() {
		// AnonClass$1 is the anonymous class's binary name, and its constructor takes the
		// enclosing AnonClass instance.
		AnonClass$1 comparator = new AnonClass$1(new AnonClass());
		// The Integer makes compare throw before any call is made, so only execution records
		// appear. The threw record stays at depth 1 because methodThrew leaves the depth alone,
		// and the exit then reports null.
		assertEquals("enter execution(AnonClass.1.compare(..))\n"
				+ "  threw execution(AnonClass.1.compare(..)) java.lang.ClassCastException\n"
				+ "exit execution(AnonClass.1.compare(..)) = null\n",
				trace(() -> {
					try {
						comparator.compare(Integer.valueOf(1), "one");
						// fail throws AssertionError, which the ClassCastException catch does not
						// catch, so the test fails if compare returns normally.
						fail();
					} catch (ClassCastException expected) {
					}
				}));
	}

	@Test
	public void nullIsReportedAtTheCallThenTheExecution() {
		AnonClass$1 simple = new AnonClass$1(new AnonClass());
		AnonClass$2 generic = new AnonClass$2(new AnonClass());
		// # is replaced by 1 or 2 for each comparator. With a null argument, the compareTo call
		// records its exit with null before its threw record. Both threw records sit at depth 1.
		String expected = "enter execution(AnonClass.#.compare(..))\n"
				+ "  enter call(String.compareTo(..))\n"
				+ "  exit call(String.compareTo(..)) = null\n"
				+ "  threw call(String.compareTo(..)) java.lang.NullPointerException\n"
				+ "  threw execution(AnonClass.#.compare(..)) java.lang.NullPointerException\n"
				+ "exit execution(AnonClass.#.compare(..)) = null\n";
		assertEquals(expected.replace("#", "1"), trace(() -> {
			try {
				simple.compare("one", null);
				fail();
			} catch (NullPointerException e) {
			}
		}));
		assertEquals(expected.replace("#", "2"), trace(() -> {
			try {
				generic.compare("one", null);
				fail();
			} catch (NullPointerException e) {
			}
		}));
	}

	@Test
	public void tracerIsOneAspectThatTracesClassInitialization() {
		// aspectOf giving the same object twice shows that a single aspect instance serves every
		// join point.
		assertTrue(Tracer.hasAspect());
		assertSame(Tracer.aspectOf(), Tracer.aspectOf());
		// Creating both classes ensures they are initialized, so their staticinitialization
		// records are in the full trace whichever test ran first.
		new AnonClass$1(new AnonClass());
		new AnonClass$2(new AnonClass());
		String all = AJCollector.getInstance().toString();
		for (String name : new String[] {"AnonClass.1", "AnonClass.2"}) {
			String begin = "begin staticinitialization(" + name + ".<clinit>)\n";
			int at = all.indexOf(begin);
			// The first and last index match only when the begin record appears exactly once in
			// the whole trace.
			assertTrue(all, at >= 0 && at == all.lastIndexOf(begin));
			// stripLeading drops the next record's indentation, so this holds only when the
			// matching end follows the begin with nothing recorded between them.
			assertTrue(all, all.substring(at + begin.length()).stripLeading().startsWith("end staticinitialization(" + name));
		}
	}
}
