/*
 * Builds one particle per network node at construction and keeps each particle in two maps, one by
 * node and one by key. Insertion follows the network's node cursor, and that order fixes the order
 * of getColumn and getSnapshot. The start and size fields begin at 1 and are meant to be written
 * after each layout step. The centre and total length are recomputed from current positions on
 * every call.
 */
package app.layout.force;

import app.reflect.Edge;
import app.reflect.Network;
import app.reflect.NodeKey;
import app.reflect.NodeKeySet;
import app.reflect.Vertex;
import graphlib.base.GraphEdge;
import graphlib.base.GraphNode;
import graphlib.base.NodeCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The particle graph: one particle for each node of a network, which is at the node's centre.
 */
public class Graph implements Cell, ParticleSystem
{
	private final Network network;
	/**
	 * A LinkedHashMap keeps graph order; both getParticle overloads and getNode look up here,
	 * returning null for an object that is not a node.
	 */
	private final Map<Object, Particle> particles = new LinkedHashMap<>();
	/**
	 * If two particles share a key, the later one replaces the earlier here.
	 */
	private final Map<NodeKey, Particle> byKey = new HashMap<>();
	final Point3F origin = new Point3F();
	double start = 1;
	double size = 1;

	Graph( Network network )
	{
		this.network = network;
		for (NodeCursor it = network.nodes(); it.ok(); it.next())
		{
			Particle p = new Particle( network, (app.reflect.Node) it.node() );
			particles.put( it.node(), p );
			byKey.put( p.getKey(), p );
		}
	}

	public Network getGraph()
	{
		return network;
	}

	public Particle getParticle( GraphNode node )
	{
		return particles.get( node );
	}

	public Particle getParticle( Vertex v )
	{
		return particles.get( v );
	}

	public Node getNode( Vertex v )
	{
		return particles.get( v );
	}

	public Node lookup( NodeKey key )
	{
		return byKey.get( key );
	}

	public Vector3 getOrigin()
	{
		return origin;
	}

	public double getCenterX()
	{
		double sum = 0;
		for (Particle p : particles.values())
			sum += p.getX();
		// An empty graph gives 0 rather than a division by zero.
		return particles.isEmpty() ? 0 : sum / particles.size();
	}

	public double getCenterY()
	{
		double sum = 0;
		for (Particle p : particles.values())
			sum += p.getY();
		return particles.isEmpty() ? 0 : sum / particles.size();
	}

	public double getTotalLength()
	{
		double sum = 0;
		for (GraphEdge e : network.getEdgeArray())
			sum += getParticle( ((Edge) e).getSource() ).getPosition().distanceTo( getParticle( ((Edge) e).getTarget() ).getPosition() );
		return sum;
	}

	public int getNodeCount()
	{
		return particles.size();
	}

	public double getStart()
	{
		return start;
	}

	public double getSize()
	{
		return size;
	}

	public NodeKeySet getColumn()
	{
		List<NodeKey> keys = new ArrayList<>();
		for (Particle p : particles.values())
			keys.add( p.getKey() );
		return new NodeKeySet( keys );
	}

	/**
	 * A copy of every particle's position, in graph order.
	 */
	public Point3F[] getSnapshot()
	{
		Point3F[] snapshot = new Point3F[particles.size()];
		int i = 0;
		for (Particle p : particles.values())
			snapshot[i++] = new Point3F( p.getPosition() );
		return snapshot;
	}
}
