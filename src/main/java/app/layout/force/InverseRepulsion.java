/*
 * Repels a node from each other node that is not disabled, chained to it or at the same position,
 * with strength falling as an inverse power of the gap between their surfaces. Each such pair adds
 * a vector along the line between centers onto the vector passed in, which is never reset here.
 */
package app.layout.force;

import app.reflect.Vertex;
import app.reflect.VertexCursor;

final class InverseRepulsion implements Force
{
    private int exponent;

    public InverseRepulsion(){
    	this.exponent=2;
    }
    
    public int getExponent()
    {
        return this.exponent;
    }
    
    public void setExponent(int value)
    {
        this.exponent = value;
    }

    /**
     * The cursor is stepped with advance after each vertex, including in every branch that skips
     * one.
     */
    public Vector3 applyForce(Node n, LayoutState state, MutableVector force)
    {
    	
    	Vertex v0,v1;
    	Node n1;
    	Node cursor;
    	Vector3 p0,p1;
    	double distance,r, d, x, y, z;
        double ffactor;
        v0 = n.getVertex();
        p0 = n.getPosition();
        Cell g=state.getGraph();
        r = n.getRadius();

        VertexCursor vCursor=g.getGraph().vertices();
        while(vCursor.hasNext()){
            v1=vCursor.next();

            // The node's own vertex is matched by identity and skipped.
            if (v1 == v0)
            {
                vCursor.advance();
                continue;
            }

            n1 = g.getNode(v1);
            
            if (n1.isDisabled())
            {
                vCursor.advance();
                continue;
            }

            // Nodes in the same chain do not repel each other.
            boolean chained=false;
            // Each walk starts from one node's chain successor and looks for the other node, and
            // runs only when the node being sought is pinned.
            if(n.isPinned()){
                for (cursor = n1.getChainNext(); cursor != null; cursor = cursor.getChainNext()){
                	if (cursor == n){
                		chained=true;
                		break;
                	}
                }
            }
            if(!chained && n1.isPinned()){
                for (cursor = n.getChainNext(); cursor != null; cursor = cursor.getChainNext()){
                	if (cursor == n1){
                		chained=true;
                		break;
                	}
                }
            }
            if(chained){
                vCursor.advance();
                continue;
            }

            p1 = n1.getPosition();

            x = p0.getX() - p1.getX();
            y = p0.getY() - p1.getY();
            z = p0.getZ() - p1.getZ();
            
            distance= Math.sqrt((x * x) + (y * y) + (z * z));

            // Coincident nodes give no direction and would divide by zero, so they contribute
            // nothing.
            if (distance == 0)
            {
                vCursor.advance();
                continue;
            }

            // Gap between the two surfaces, floored at 0.001 so touching or overlapping nodes get
            // a large but finite push.
            d = Math.max(distance - (r + n1.getRadius()), 0.001);
            ffactor = state.getWidth();
            // Every branch gives a push of length (width / d) to the power of the exponent along
            // the unit direction; the first two just avoid pow. With width 100, exponent 2,
            // centers 20 apart and radii 5 each, d is 10 and the push is 100.
            switch (this.exponent)
            {
                case 1:
                    ffactor = ffactor / (d * distance);
                    break;
                case 2:
                    ffactor = (ffactor * ffactor) / (d * d * distance);
                    break;
                default:
                    ffactor = Math.pow(ffactor / d, this.exponent) / distance;
            }

            x = x * ffactor;
            y = y * ffactor;
            z = z * ffactor;
            force.addComponents(x, y, z);
            vCursor.advance();
        }
        
        return force;
    }
}
