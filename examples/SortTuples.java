/*
 * Sorts three call tuples by the element at index 1 and prints them, so the callers come out as
 * init, main, run.
 */
import ca.galdanex.cs.ql.fb.Tuple;
import ca.galdanex.cs.ql.fb.TupleComparator;

import java.util.ArrayList;
import java.util.List;

/** README example for 003_ql: sorts call tuples by their caller. */
public class SortTuples {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        // List.of is immutable, so it is copied into an ArrayList that can be sorted in place.
        List<Tuple> calls = new ArrayList<>(List.of(new Tuple("call", "run", "exit"),
                new Tuple("call", "main", "run"), new Tuple("call", "init", "load")));
        calls.sort(new TupleComparator() {
            public int compare(Tuple t1, Tuple t2) {
                // List.sort is stable, so tuples with equal callers would keep their input order.
                return t1.get(1).compareTo(t2.get(1));
            }
        });
        calls.forEach(System.out::println);
    }
}
