package app.layout.force;

import graphlib.base.GraphEdge;

/**
 * Hands an edge to its owner once a matching edge exists that can be routed.
 */
class EdgeLayoutTask implements Runnable {

    private final GraphEdge edge;
    private final EdgeSynchronizer owner;

    EdgeLayoutTask(EdgeSynchronizer owner, GraphEdge edge) {
        this.owner = owner;
        this.edge = edge;
    }

    public void run() {
        // Does nothing when the graph has no matching edge or that edge cannot be routed.
        GraphEdge editorEdge = EdgeSynchronizer.graphOf(owner).findEdge(edge);
        if (editorEdge == null) {
            return;
        }
        if (!EdgeSynchronizer.graphOf(owner).isRoutable(editorEdge)) {
            return;
        }
        owner.syncEdge(editorEdge, edge);
    }

}
