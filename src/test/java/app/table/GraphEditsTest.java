/*
 * Tests small adapters of the table package: a property listener that routes a label text change
 * through a label editor inside an edit bracket of the graph, a boolean attribute read from node
 * flags, a factory delegate that splits graph calls from element creation, and a container
 * listener that forwards child changes to a tracker.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import b.reflect.Edge;
import b.reflect.Graph;
import b.reflect.Node;
import b.support.GraphFactory;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class GraphEditsTest {

	static void change(LabelEditor editor, EditableGraph graph, Label label, String text) {
		// Fires one event whose new value is the text; the listener is built afresh for each
		// change.
		new WeakPropertyListener(editor, graph, label).propertyChange(new PropertyChangeEvent("label", "text", null, text));
	}

	@Test
	void labelEditsBackUpTheElementInOneBracket() {
		EditableGraph graph = new EditableGraph();
		List<String> during = new ArrayList<>();
		LabelEditor editor = new LabelEditor() {
			// Records the edit depth and backup count at the moment the text is set: "1 1" shows
			// the text is set inside one open edit after the element was backed up.
			void setLabelText(Label label, String text) {
				during.add(graph.editDepth + " " + graph.backups.size());
				super.setLabelText(label, text);
			}
		};
		Node n = new Node();
		NodeLabel nodeLabel = new NodeLabel(n);
		change(editor, graph, nodeLabel, "A");
		assertEquals(List.of("1 1"), during);
		assertEquals("A", nodeLabel.text);
		assertSame(nodeLabel, editor.lastEdited);

		Edge e = new Edge(n, n);
		EdgeLabel edgeLabel = new EdgeLabel(e);
		change(null, graph, edgeLabel, "B"); // no editor: the label sets its own text
		assertEquals("B", edgeLabel.text);
		// Each change backs up its label's element, node then edge, and closes its edit so the
		// depth is back to 0.
		assertEquals(List.of(n, e), graph.backups);
		assertEquals(0, graph.editDepth);

		// A null graph or a null label makes the change do nothing: no text, no editor call, no
		// backup.
		change(editor, null, nodeLabel, "C");
		change(editor, graph, null, "C");
		assertEquals("A", nodeLabel.text);
		assertEquals(1, during.size());
		assertEquals(2, graph.backups.size());
		assertEquals(0, graph.editDepth);
	}

	@Test
	void booleanAttributeIsTheNodeFlag() {
		EditableGraph graph = new EditableGraph();
		BooleanAttributeAdapter flags = new BooleanAttributeAdapter(graph);
		Node a = new Node();
		flags.setBool(a, true);
		assertTrue(graph.getFlag(a));
		assertTrue(flags.getBool(a));
		assertFalse(flags.getBool(new Node()));
		flags.setBool(a, false);
		assertFalse(flags.getBool(a));
		// A non-node argument fails with ClassCastException.
		assertThrows(ClassCastException.class, () -> flags.getBool("a"));
	}

	@Test
	void factoryDelegatesElementsAndGraphs() {
		List<Object> calls = new ArrayList<>();
		GraphFactory inner = new GraphFactory() {
			public Node createNode(Graph g, Node n) { throw new AssertionError(); }
			public Edge createEdge(Graph g, Node s, Node t, Edge e) { throw new AssertionError(); }
			public Graph createGraph() { Graph g = new Graph(); calls.add(g); return g; }
			public void setGraph(Graph g, Graph o) { calls.add(List.of(g, o)); }
			public void setMaps(Graph g, Graph o, Map m, Map om) { calls.add(List.of(g, o, m, om)); }
		};
		// Graph creation, setGraph and setMaps must reach inner, while createNode and createEdge
		// must not, since inner throws on them.
		FactoryDelegate factory = new FactoryDelegate(new ElementFactory(), inner);
		Graph original = new Graph();
		Graph copy = factory.createGraph();
		Map m = Map.of("m", 1), om = Map.of("om", 2);
		factory.setGraph(copy, original);
		factory.setMaps(copy, original, m, om);
		Node a = factory.createNode(copy, original.createNode());
		Node b = factory.createNode(copy, original.createNode());
		Edge e = factory.createEdge(copy, a, b, original.createEdge(a, b));
		assertEquals(List.of(copy, List.of(copy, original), List.of(copy, original, m, om)), calls);
		// Created elements are appended to the copy, and the edge joins the nodes made through the
		// factory.
		assertEquals(List.of(a, b), copy.nodes);
		assertEquals(List.of(e), copy.edges);
		assertSame(a, e.source);
		assertSame(b, e.target);
	}

	@Test
	void containerChangesReachTheTracker() {
		Container box = new Container();
		ContainerTracker tracker = new ContainerTracker();
		box.addContainerListener(new ContainerChangeListener(tracker));
		Container a = new Container(), b = new Container();
		box.add(a);
		box.add(b);
		box.remove(a);
		// After adding a and b and removing a, the tracker holds only b.
		assertEquals(List.of(b), tracker.children);
	}
}
