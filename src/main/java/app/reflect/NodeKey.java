package app.reflect;

/**
 * Identifies one node of a layout; keys are compared by identity.
 */
public final class NodeKey {
}
