package app.table;

/**
 * Edits label texts and remembers the label it edited last.
 */
class LabelEditor {
	Label lastEdited;

	void setLabelText(Label label, String text) {
		label.setText(text);
		lastEdited = label;
	}
}
