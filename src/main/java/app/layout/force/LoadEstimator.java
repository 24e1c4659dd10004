/*
 * Estimates how far a layout run has got, as a value from 0 up to just under 1, with 1.0 kept for
 * runs that should stop. It blends the graph's start and size against two bounds, the iteration
 * count against a cap and elapsed time against a timeout, then smooths the result across calls.
 * Separately it tallies edge events, where add must come before update because update weighs the
 * offset with the weight add stored.
 */
package app.layout.force;

public class LoadEstimator implements LoadModel{
	protected double lowerBound;
	protected double upperBound;
	/**
	 * Integer.MAX_VALUE means no cap, and the setter maps 0 to it.
	 */
	protected int maxQueueSize=Integer.MAX_VALUE;
	protected long timeoutMillis=30*1000;
	
	private double smoothed;
	
	/**
	 * Summed |offset|*weight of the edge events since reset, and their count.
	 */
	double strain;
	int events;
	/**
	 * The weight of the edge last added; the update that follows is about the same edge.
	 */
	private double weight;
	Point3F[] snapshot;
	
	public LoadEstimator(){
		this(0.03,0.02);
		this.timeoutMillis=30*1000;
	}
	
	public LoadEstimator(double lowerBound,double upperBound){
		this.lowerBound=lowerBound;
		this.upperBound=upperBound;
	}
		
	public double getLowerBound(){
		return this.lowerBound;
	}
	
	public void setLowerBound(double lowerBound){
		this.lowerBound=lowerBound;
	}
	
	public double getUpperBound(){
		return this.upperBound;
	}
	
	public void setUpperBound(double upperBound){
		this.upperBound=upperBound;
	}

	public int getMaxQueueSize() {
		return maxQueueSize;
	}

	public void setMaxQueueSize(int maxQueueSize) {
		if(maxQueueSize==0)
			maxQueueSize=Integer.MAX_VALUE;
		this.maxQueueSize = maxQueueSize;
	}

	public long getTimeoutMillis() {
		return timeoutMillis;
	}

	public void setTimeoutMillis(long timeoutMillis) {
		// Zero means no timeout and is stored as Long.MAX_VALUE, which estimate then ignores.
		if(timeoutMillis==0)
			timeoutMillis=Long.MAX_VALUE;
		this.timeoutMillis = timeoutMillis;
	}	

	public double estimate(LayoutState state) {
		if (this.isOverloaded(state))
            return 1.0;
        else{
        	// Smoothing restarts on the first iteration so a previous run's value does not carry
        	// over.
        	if(state.getIteration()<1)
        		this.smoothed=0.0;
        	double uSlack = 1.0 - this.lowerBound;
        	Cell g=state.getGraph();
        	// Three ratios of remaining room to the room the bounds allow are weighted 0.4, 0.5
        	// and 0.1 and the sum squared. With the default bounds, start 0.5 and size 0.1, they
        	// are 0.515, 0.421 and 0.918, blending to 0.508 and about 0.258.
        	double u0Estimate = (1.0 - g.getStart()) / uSlack;
        	uSlack = 1.0 - (this.lowerBound + this.upperBound);
        	double u1Estimate = (1.0 - (g.getStart() + g.getSize())) / uSlack;
        	uSlack = 1.0 - this.upperBound;
        	double uTotalEstimate = (1.0 - g.getSize()) / uSlack;
        	uSlack = (u0Estimate * 0.4) + (u1Estimate * 0.5) + (uTotalEstimate * 0.1);
        	double estimate=uSlack*uSlack;
        	double iterationEst=0.0;
        	
        	if(this.maxQueueSize>0 && this.maxQueueSize<Integer.MAX_VALUE)
        		iterationEst=(double)state.getIteration()/this.maxQueueSize;
        	
        	estimate=Math.max(estimate, iterationEst);        	
        	double timeoutEst=0.0;
        	
        	if(this.timeoutMillis>0 && this.timeoutMillis<Long.MAX_VALUE)
        		timeoutEst=(double)state.getElapsedTime()/this.timeoutMillis;
        	
        	estimate=Math.max(estimate, timeoutEst);        	
        	// Each call keeps 60 percent of the previous value, so a jump shows up only gradually.
        	this.smoothed = (smoothed * 0.6) + (estimate * 0.4);
        	estimate = this.smoothed;
        	
        	if (estimate < 0.0)
        	    estimate = 0.0;
            // Capped below 1, so 1.0 comes only from the overloaded branch.
            if (estimate >= 1.0)
                estimate = 0.9999999;
                       
            return estimate;
        }
	}

	public void add(Particle node, double span, double length, double weight){
		this.events++;
		this.weight=weight;
	}

	public void update(Particle node, double offset, double rest, int count){
		this.strain+=Math.abs(offset)*this.weight;
	}

	public void reset(){
		this.strain=0;
		this.events=0;
		this.weight=0;
	}

	public void record(Point3F[] snapshot){
		this.snapshot=snapshot;
	}

	/**
	 * True for graphs with fewer than two vertices, after the timeout, at the iteration cap, or
	 * when start and size are both below their bounds.
	 */
	public boolean isOverloaded(LayoutState state) {
		Cell g=state.getGraph();
		
		if(g.getGraph().getVertexCount()<2 || state.getElapsedTime()>this.timeoutMillis ||
			state.getIteration()>=this.maxQueueSize ||
				(g.getStart()<this.lowerBound && g.getSize()<this.upperBound))
			return true;
		else
			return false;
	}

}
