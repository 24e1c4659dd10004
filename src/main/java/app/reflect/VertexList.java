/*
 * An ArrayList of vertices, adding no members of its own.
 */
package app.reflect;

import java.util.ArrayList;

public class VertexList extends ArrayList<Vertex> {
}
