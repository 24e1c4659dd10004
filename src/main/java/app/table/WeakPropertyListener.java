/*
 * Writes a property change's new value as the text of a label, backing up the label's node or edge
 * within one model edit. Editor, model and label are held only weakly, so this listener does not
 * keep them reachable.
 */
package app.table;

import b.reflect.EdgeList;
import b.reflect.NodeList;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

class WeakPropertyListener implements PropertyChangeListener {
	private final WeakReference hostRef;
	private final WeakReference modelRef;
	private final WeakReference sourceRef;

	WeakPropertyListener(LabelEditor host, EditableGraph model, Label source) {
		hostRef = new WeakReference(host);
		modelRef = new WeakReference(model);
		sourceRef = new WeakReference(source);
	}

	public void propertyChange(PropertyChangeEvent e) {
		LabelEditor host = (LabelEditor) hostRef.get();
		EditableGraph model = (EditableGraph) modelRef.get();
		Label source = (Label) sourceRef.get();		
		// A new value that is not a String throws ClassCastException at this cast.
		notifyChange(host, model, source, (String)e.getNewValue());
	}

	private static void notifyChange(LabelEditor host, EditableGraph model, Label source, String newValue) {
		final boolean debug = LineFigure.debugMode;
		// A cleared reference drops the change without any edit.
		if (model == null || source == null)
			return;
		model.beginEdit();
		// The finally block ensures beginEdit is matched by endEdit even when backup or setText
		// throws.
		try {
			backup: {
				if (source instanceof NodeLabel) {
					model.backup(new NodeList(((NodeLabel) source)
							.getNode()).nodes());
					if(!debug) break backup;
				}
				if (source instanceof EdgeLabel) {
					model.backup(new EdgeList(((EdgeLabel) source)
							.getEdge()).edges());
				}
			}
			// With no editor, the text goes straight onto the label.
			if (host == null) {
				source.setText(newValue);
				if(debug && host != null) {
					host.setLabelText(source, newValue);
				}
			} else {
				host.setLabelText(source, newValue);
			}
		}
		finally {
			model.endEdit();
		}
	}
}
