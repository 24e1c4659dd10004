// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.algo;

import graphlib.base.Digraph;

public final class CycleCheck {
	private CycleCheck() {
	}

	/**
	 * Whether the graph has no directed cycle.
	 */
	public static boolean isAcyclic(Digraph graph) {
		return Cycles.findCycle(graph, true).isEmpty();
	}
}
