// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.base;

public interface DataSource {
	boolean getBool(GraphNode node);
}
