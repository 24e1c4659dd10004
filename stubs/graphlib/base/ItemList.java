// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

import java.util.ArrayList;

public class ItemList extends ArrayList<Object> {
	public Cursor cursor() {
		return new Cursor(this);
	}

	public Object first() {
		return get(0);
	}
}
