/*
 * Exposes the per-node boolean flag of an EditableGraph as a boolean map; every key must be a Node
 * or the cast fails.
 */
package app.table;

import b.reflect.Node;
import b.support.BoolMapAdapter;

final class BooleanAttributeAdapter extends BoolMapAdapter {

	private EditableGraph model;

	BooleanAttributeAdapter(EditableGraph model) {
		this.model = model;
	}

	public void setBool(Object key, boolean val) {
		model.setFlag((Node) key, val);
	}

	public boolean getBool(Object key) {
		return model.getFlag((Node) key);
	}

}
