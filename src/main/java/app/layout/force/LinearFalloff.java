/*
 * Linear curve that drops from 1 at r = 0 to 0 at r = 1 and stays 0 from there on; r = 0.25 gives
 * 0.75.
 */
package app.layout.force;

import app.table.HashNode;

class LinearFalloff implements Falloff{
	
	private static final long KEY=HashNode.join(3577405111218015647L,8031718884989019876L,null).advance(16311726869084L);
    
    public double evaluate(double r) {
        if (this.isSaturated(r))
            return 0;
        else
            return 1 - r;
    }

    public boolean isSaturated(double r) {
        return (r >= 1);
    }

	@Override
	public String getName() {
		long code=KEY^0x44b31aceba99L;
		
		return "Linear Neg";
	}
    
}
