package app.solver;

/**
 * An Index that sees the element at position a moved to position b, the others closing up.
 */
class Probe extends Index
{
	private final int a;
	private final int b;

	Probe( ChainSolver solver, int a, int b )
	{
		super( solver );
		this.a = a;
		this.b = b;
	}

	int forward( int pos )
	{
		if( pos == this.b )
			return this.a;
		if( this.a > this.b && pos > this.b && pos <= this.a )
			return pos - 1;
		if( this.a < this.b && pos >= this.a && pos < this.b )
			return pos + 1;
		return pos;
	}

	int backward( int idx )
	{
		if( idx == this.a )
			return this.b;
		if( this.a > this.b && idx >= this.b && idx < this.a )
			return idx + 1;
		if( this.a < this.b && idx > this.a && idx <= this.b )
			return idx - 1;
		return idx;
	}
}
