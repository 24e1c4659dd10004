/*
 * Wraps a model edge with the graph particles for its two ends and the spacing used to judge its
 * length. The particles are looked up once in the constructor, so later calls use those references
 * without asking the graph again.
 */
package app.layout.force;

import app.reflect.Edge;
import app.reflect.Vertex;

public class EdgeWrapper implements EdgeView {
	private double minDistance;
	private Edge edge;
	private Particle sourceNode;
	private Particle targetNode;
	private MutableVector scratchVector;
	private final Graph graph;

    EdgeWrapper(Graph g,Edge edge)
    {
    	graph=g;
        this.minDistance = 50;
        this.scratchVector=new Point3F();
        this.edge = edge;
        this.sourceNode = g.getParticle(edge.getSource());
        this.targetNode = g.getParticle(edge.getTarget());
    }
    
    public double getMinDistance()
    {
        return this.minDistance;
    }

    /**
     * Radii plus the minimum gap; radii 10 and 15 with the default 50 give 75.
     */
    public double getRequiredLength(){
    	return this.sourceNode.getRadius()+this.targetNode.getRadius()+this.minDistance;
    }

    public void setMinDistance(double value)
    {
        this.minDistance = value;
    }

    public Edge getEdge()
    {
        return this.edge;
    }

    public Vertex getSourceModel()
    {
        return edge.getSource();
    }

    public Vertex getTargetModel()
    {
        return edge.getTarget();
    }

    Particle getSourceNode()
    {
        return sourceNode;
    }

    Particle getTargetNode()
    {
        return targetNode;
    }

    public Node getSource()
    {
        return sourceNode;
    }

    public Node getTarget()
    {
        return targetNode;
    }

    /**
     * Writes the source-to-target difference into the one scratch vector instead of allocating,
     * then returns its length.
     */
    public double computeDistance()
    {
        sourceNode.getPosition().differenceInto(targetNode.getPosition(),this.scratchVector);

        return Math.abs(this.scratchVector.length());
    }
}
