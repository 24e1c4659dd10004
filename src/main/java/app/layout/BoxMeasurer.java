package app.layout;

import app.geom.Box;
import app.reflect.Vertex;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the box each vertex takes up.
 */
public class BoxMeasurer
{
	private final Map<Vertex, Box> boxes = new HashMap<>();

	public void setBox( Vertex v, Box box )
	{
		boxes.put( v, box );
	}

	/**
	 * The box set for the vertex, or null if none is.
	 */
	public Box getBox( Vertex v )
	{
		return boxes.get( v );
	}
}
