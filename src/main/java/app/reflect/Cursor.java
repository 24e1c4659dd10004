package app.reflect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks a snapshot of items: next() reads the current item and advance() steps on.
 */
public class Cursor {
	private final List<Object> items;
	private int index;

	public Cursor(Collection<?> items) {
		this.items = new ArrayList<>(items);
	}

	public boolean hasNext() {
		return index < items.size();
	}

	public Object next() {
		return items.get(index);
	}

	public void advance() {
		index++;
	}
}
