// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks a snapshot of items: ok() while one is left, current() reads it, next() steps on.
 */
public class Cursor {
	private final List<Object> items;
	private int index;

	public Cursor(Collection<?> items) {
		this.items = new ArrayList<>(items);
	}

	public boolean ok() {
		return index < items.size();
	}

	public void next() {
		index++;
	}

	public Object current() {
		return items.get(index);
	}
}
