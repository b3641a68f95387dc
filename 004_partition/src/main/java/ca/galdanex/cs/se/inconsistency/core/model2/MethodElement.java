package ca.galdanex.cs.se.inconsistency.core.model2;

import com.google.common.base.Objects;

import java.io.Serializable;

/**
 * One method of a call stack, known by its id. Elements with the same id are equal.
 */
public class MethodElement implements Serializable {

	private static final long serialVersionUID = 4207131455216930521L;
	private final String _id;

	public MethodElement(String id) {
		_id = id;
	}

	public String getId() {
		return _id;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof MethodElement && Objects.equal(_id, ((MethodElement) obj)._id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(_id);
	}
}
