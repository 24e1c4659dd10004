package app.layout.force;

/**
 * What a node of {@link NodeLayouter}'s constraint graph stands for: a required node, or the
 * anchor of a row or column (a layer).
 */
final class RankEntry {
    private final Particle node;
    private final byte kind;

    /**
     * @param layouter The layouter that ranks the entry.
     * @param node     The required node or the layer's anchor.
     * @param kind     1 for a layer, 0 for a required node.
     */
    RankEntry(NodeLayouter layouter, Particle node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    Particle getNode() {
        return node;
    }

    boolean isLayer() {
        return kind == 1;
    }
}
