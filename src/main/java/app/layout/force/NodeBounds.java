/*
 * Gathers the vertices placed in one grid node and grows a bounding box around their measured
 * boxes as each is added. Width and height add the node's padding, horizontal from its cell style
 * and vertical from its cell spacing, and the centers are taken from that padded box.
 */
package app.layout.force;

import app.reflect.Vertex;
import app.reflect.VertexList;
import app.geom.Box;
import app.layout.BoxMeasurer;
import app.layout.grid.CellSpacing;
import app.layout.grid.CellStyle;

class NodeBounds {
	private final VertexList nodes;
	private final GridNode node;
	private final BoxMeasurer metrics;
	private double minX=Double.MAX_VALUE;
	private double maxX=-Double.MAX_VALUE;
	private double minY=Double.MAX_VALUE;
	private double maxY=-Double.MAX_VALUE;

    NodeBounds(GridNode node,BoxMeasurer metrics){
    	this.node=node;
    	this.nodes=new VertexList();
    	this.metrics=metrics;
    }
    
    public GridNode getNode(){
    	return this.node;
    }
    
    public VertexList getNodes(){
    	return this.nodes;
    }
    
    /**
     * Before the first add the extremes still hold their Double.MAX_VALUE sentinels, so sizes and
     * centers only make sense once a vertex has been added.
     */
    public void addNode(Vertex v){
    	this.nodes.add(v);
    	
    	Box box=this.metrics.getBox(v);
    	
    	this.minX=Math.min(this.minX,box.getX());
    	this.maxX=Math.max(this.maxX,box.getX()+box.getWidth());
    	this.minY=Math.min(this.minY,box.getY());
    	this.maxY=Math.max(this.maxY,box.getY()+box.getHeight());
    }
    
    public int getRow(){
    	return this.node.getCellStyle().getRow();
    }
    
    public int getColumn(){
    	return this.node.getCellSpacing().getColumn();
    }
    
    public double getWidth(){
    	CellStyle style=this.node.getCellStyle();
    	
    	return this.maxX-this.minX+style.getLeft()+style.getRight();
    }
    
    public double getHeight(){
    	CellSpacing spacing=this.node.getCellSpacing();
    	
    	return this.maxY-this.minY+spacing.getTop()+spacing.getBottom();
    }
    
    public double getCenterX(){
    	CellStyle style=this.node.getCellStyle();
    	
    	// Left edge of the padded box plus half its width; minX 10, maxX 50, left 4 and right 6
    	// give width 50 and center 10 - 4 + 25 = 31.
    	return this.minX-style.getLeft()+(this.getWidth()/2);
    }
    
    public double getCenterY(){
    	CellSpacing spacing=this.node.getCellSpacing();
    	
    	return this.minY-spacing.getTop()+(this.getHeight()/2);
    }
}
