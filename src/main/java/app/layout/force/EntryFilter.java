package app.layout.force;

import graphlib.base.DataSource;
import graphlib.base.GraphNode;
import graphlib.base.NodeMap;

/**
 * Selects the layers among the nodes of {@link NodeLayouter}'s constraint graph, whose
 * {@link RankEntry} objects the map holds.
 */
final class EntryFilter implements DataSource {
    private final NodeMap entries;

    EntryFilter(NodeLayouter layouter, NodeMap entries) {
        this.entries = entries;
    }

    public boolean getBool(GraphNode node) {
        return ((RankEntry) entries.get(node)).isLayer();
    }
}
