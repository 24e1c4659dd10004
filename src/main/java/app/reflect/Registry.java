package app.reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * An integer kept per node of a network, 0 where none is set.
 */
public class Registry {
	private final Map<Node, Integer> values = new HashMap<>();

	public void put(Node node, int value) {
		values.put(node, value);
	}

	public int getInt(Node node) {
		return values.getOrDefault(node, 0);
	}
}
