package ca.galdanex.cs.ql.fb;

import java.util.Arrays;

/**
 * One fact-base tuple: its elements in order.
 */
public class Tuple {
	private final String[] _elements;

	public Tuple(String... elements) {
		_elements = elements;
	}

	public String get(int index) {
		return _elements[index];
	}

	public String toString() {
		return Arrays.toString(_elements);
	}
}
