package app.table;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * Passes each added or removed child component on to the tracker.
 */
final class ContainerChangeListener implements ContainerListener {
	private final ContainerTracker owner;


	ContainerChangeListener(ContainerTracker tracker) {
		this.owner = tracker;
	}

	public void componentRemoved(ContainerEvent e) {
		Component j = e.getChild();			
		owner.childRemoved(j);					
	}

	public void componentAdded(ContainerEvent e) {
		Component j = e.getChild();
		owner.childAdded(j);
	}

}
