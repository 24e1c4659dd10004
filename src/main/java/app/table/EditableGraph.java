package app.table;

import b.reflect.Edge;
import b.reflect.Node;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A graph model with a flag per node and bracketed edits that back up the elements they change.
 */
class EditableGraph {
	private final Set<Node> flagged = new HashSet<>();
	/**
	 * The elements backed up, oldest first.
	 */
	final List<Object> backups = new ArrayList<>();
	/**
	 * How many edit brackets are open.
	 */
	int editDepth;

	void beginEdit() {
		editDepth++;
	}

	void endEdit() {
		editDepth--;
	}

	void backup(Node[] nodes) {
		backups.addAll(Arrays.asList(nodes));
	}

	void backup(Edge[] edges) {
		backups.addAll(Arrays.asList(edges));
	}

	boolean getFlag(Node node) {
		return flagged.contains(node);
	}

	void setFlag(Node node, boolean flag) {
		if (flag)
			flagged.add(node);
		else
			flagged.remove(node);
	}
}
