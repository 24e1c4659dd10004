/*
 * Layout pass that, when the owning simulation has a load model, clears its tallies and then
 * records the sending graph's snapshot.
 */
package app.layout.force;

class ForwardingListener implements LayoutPass{
	private final Simulation owner;

    ForwardingListener(Simulation sim){
    	this.owner=sim;
    }
    
    public void arrange(LayoutState state, Graph sender) {
        if (this.owner.loadModel==null)
            return;
        
        owner.loadModel.reset();
        owner.loadModel.record(sender.getSnapshot());
    }
    
}
