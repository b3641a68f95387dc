/*
 * Sorts tuples with a TupleComparator subclass that orders by the second element, and checks that
 * comparing a tuple with a non-tuple throws.
 */
package ca.galdanex.cs.ql.fb;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TupleComparatorTest {
	private final TupleComparator bySecond = new TupleComparator() {
		public int compare(Tuple t1, Tuple t2) {
			return t1.get(1).compareTo(t2.get(1));
		}
	};

	@Test
	public void sortsTuplesThroughTheSubclass() {
		List<Tuple> tuples = new ArrayList<Tuple>(Arrays.asList(
				new Tuple("call", "main", "run"), new Tuple("call", "init", "load"), new Tuple("call", "run", "exit")));
		Collections.sort(tuples, bySecond);
		assertEquals("[[call, init, load], [call, main, run], [call, run, exit]]", tuples.toString());
	}

	@Test(expected = ClassCastException.class)
	public void nonTupleIsRejected() {
		// This reaches the comparator's two-Object compare, which is expected to cast both
		// arguments and fail on the string.
		bySecond.compare(new Tuple("a", "b"), "a b");
	}
}
