package app.layout.force;

/**
 * Provides a layout strategy that arranges the nodes such that the edges act like springs joining
 * the nodes together, while the nodes repel each other.
 */
public class SpringLayout extends ForceLayout {

    private final boolean enhanced;
    private final GraphLayout primaryLayout;
    private final SecondaryModel secondaryLayout;

    public SpringLayout(boolean enhanced) {
        // The enhanced flag decides whether the secondary settings are offered.
        this.enhanced = enhanced;
        // Create the two models whose settings are offered.
        secondaryLayout = new SecondaryModel();
        primaryLayout = new GraphLayout();
        // Its rows and columns are placed after every run.
        passes.add(new NodeLayouter(primaryLayout));
    }

    /**
     * Configures the layout settings that are available for this algorithm.
     *
     * @param settings The container for the settings.
     */
    public void configure(LayoutSettings settings) {
        // The base settings are added before this layout's own settings.
        super.configure(settings);

        // Settings of the primary layout.
        settings.add(primaryLayout.getModeItem());
        settings.add(primaryLayout.getOrderItem());
        settings.addChoice(primaryLayout.getStyleItem());
        // Gaps and margin are bounded to the range 0 to 200.
        settings
            .addConstraint(new Range(primaryLayout
                         .getHorizontalGapItem(), Range.BOUNDED, 0, 200));
        settings
            .addConstraint(new Range(primaryLayout
                         .getVerticalGapItem(), Range.BOUNDED, 0, 200));
        settings
            .addConstraint(new Range(primaryLayout
                         .getMarginItem(), Range.BOUNDED, 0, 200));

        // Settings of the secondary model, only offered when enhanced.
        if (enhanced) {
            settings.setEnabled(false);
            settings.add(secondaryLayout.getModeItem());
            settings.addCheck(secondaryLayout.getEnabledItem());
            settings.addField(secondaryLayout.getStyleItem());
            settings
                .addConstraint(new Range(secondaryLayout
                             .getStrengthItem(), Range.BOUNDED, 0, 200));
            settings
                .addConstraint(new Range(secondaryLayout
                             .getDistanceItem(), Range.BOUNDED, 0, 200));
        }
    }

    Force createPrimaryForce() {
        return new RepulsionForce();
    }

    Force createSecondaryForce() {
        return new SpringForce(this);
    }

    /**
     * Sets the exponent that is used to interpolate how the repulsive force falls off with distance.
     *
     * @param exponent The exponent to use.
     */
    public void setExponent(int exponent) {
        ((RepulsionForce) primaryForce.getForce()).setExponent(exponent);
    }

    /**
     * Sets the strength of the spring force.
     *
     * @param strength The strength to set.
     */
    public void setSecondaryStrength(int strength) {
        ((SpringForce) secondaryForce.getForce()).setStrength(strength);
    }

    /**
     * Gets the exponent that is used to interpolate how the repulsive force falls off with distance.
     *
     * @return The exponent in use.
     */
    public int getExponent() {
        return ((RepulsionForce) primaryForce.getForce()).getExponent();
    }

    /**
     * Gets the strength of the spring force.
     *
     * @return The strength of the spring force.
     */
    public int getSecondaryStrength() {
        return ((SpringForce) secondaryForce.getForce()).getStrength();
    }

    /**
     * Exact comparison, so a weight of 0.999 does not count as full weight.
     */
    private static boolean isAtFullWeight(Node node) {
        return node.getWeight() == 1;
    }

    /**
     * A constraint on either axis is enough.
     */
    private static boolean isConstrained(Node node) {
        return node.isHorizontallyConstrained() || node.isVerticallyConstrained();
    }

    /**
     * Returns whether the first node is a group that contains the second node, directly or
     * nested.
     *
     * @param node  The possible group.
     * @param node2 The possibly contained node.
     * @return <code>true</code> if the first node contains the second one.
     */
    private static boolean groupContains(Node node, Node node2) {
        // Only a group can contain another node, whatever the parent chain says.
        if (!node.isGroup()) {
            return false;
        }

        // The walk starts at the parent, so a node never contains itself. The loop stops at the
        // first ancestor equal to the first node, or at the root.
        Node ancestor = node2.getParent();
        while (ancestor != null && ancestor != node) {
            ancestor = ancestor.getParent();
        }

        return ancestor != null;
    }

    /**
     * Returns true if the given node is at full weight and so required for the layout.
     *
     * @param node A node in the graph.
     * @return <code>true</code> if the node is at full weight.
     */
    static boolean atFullWeight(Node node) {
        return isAtFullWeight(node);
    }

    /**
     * Returns true if the given node is constrained horizontally or vertically.
     *
     * @param node A node in the graph.
     * @return <code>true</code> if the node is constrained.
     */
    static boolean constrained(Node node) {
        return isConstrained(node);
    }

    /**
     * Returns true if the first node is a group that contains the second one.
     *
     * @param node  A node in the graph.
     * @param node2 Another node in the graph.
     * @return <code>true</code> if the first node contains the second one.
     */
    static boolean contains(Node node, Node node2) {
        return groupContains(node, node2);
    }

    /**
     * @return The primary layout of the given spring layout.
     */
    static GraphLayout primaryLayoutOf(SpringLayout layout) {
        return layout.primaryLayout;
    }
}
