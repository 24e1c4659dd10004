package app.table;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the child components of a container as they are added and removed.
 */
class ContainerTracker {
	final List<Component> children = new ArrayList<>();

	void childAdded(Component child) {
		children.add(child);
	}

	void childRemoved(Component child) {
		children.remove(child);
	}
}
