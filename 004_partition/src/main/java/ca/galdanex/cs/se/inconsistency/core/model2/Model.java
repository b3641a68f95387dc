package ca.galdanex.cs.se.inconsistency.core.model2;

import java.util.Set;
import java.util.Stack;

/**
 * One version's static or dynamic model: its paths and, for a dynamic model, the call stacks that
 * were seen (a static model has none).
 */
public class Model {
	private final Set<Path> _paths;
	private final Set<Stack<MethodElement>> _stacks;

	public Model(Set<Path> paths, Set<Stack<MethodElement>> stacks) {
		_paths = paths;
		_stacks = stacks;
	}

	public Set<Path> getPaths() {
		return _paths;
	}

	public Set<Stack<MethodElement>> getStacks() {
		return _stacks;
	}
}
