package app.table;

/**
 * A text shown for a graph element.
 */
class Label {
	String text;

	void setText(String text) {
		this.text = text;
	}
}
