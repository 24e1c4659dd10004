package app.reflect;

/**
 * A node of the project's graph model, as layouts and measurers see it; every Vertex is a
 * {@link Node}.
 */
public interface Vertex {
}
