/*
 * Adapts raw Comparator to tuples by casting both arguments and delegating to the abstract typed
 * compare.
 */
package ca.galdanex.cs.ql.fb;

import java.util.Comparator;

/**
 * Base class for tuple comparison.
 */
public abstract class TupleComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		return compare((Tuple)o1, (Tuple)o2);
	}

	public abstract int compare(Tuple t1, Tuple t2);

	public boolean equals(Object obj) { return false; };
}
