package app.layout.force;

/**
 * An edge of the particle graph as a layout sees it; {@link EdgeWrapper} is the one
 * implementation.
 */
public interface EdgeView
{
}
