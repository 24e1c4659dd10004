/*
 * Passes AWT container add and remove events on to a ContainerTracker, handing it the child
 * component each event concerns.
 */
package app.table;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

final class ContainerChangeListener implements ContainerListener {
	private final ContainerTracker owner;


	ContainerChangeListener(ContainerTracker tracker) {
		this.owner = tracker;
	}

	public void componentRemoved(ContainerEvent e) {
		owner.childRemoved(e.getChild());
	}

	public void componentAdded(ContainerEvent e) {
		owner.childAdded(e.getChild());
	}

}
