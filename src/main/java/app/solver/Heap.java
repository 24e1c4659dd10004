package app.solver;

/**
 * A binary min-heap of handles in the given ordering; a handle can be removed or moved after its
 * key changed.
 */
class Heap
{
	private final Handle[] items;
	private final Ordering ordering;
	private int size;

	Heap( int capacity, Ordering ordering )
	{
		this.items = new Handle[capacity];
		this.ordering = ordering;
	}

	Handle add( Integer value, Variable item )
	{
		Handle h = new Handle( value, item, this.size );
		this.items[this.size++] = h;
		up( h.slot );
		return h;
	}

	boolean isEmpty()
	{
		return this.size == 0;
	}

	/**
	 * Takes the least handle out and returns it.
	 */
	Handle poll()
	{
		Handle h = this.items[0];
		remove( h );
		return h;
	}

	/**
	 * Takes the handle out; one already out is left alone.
	 */
	void remove( Handle h )
	{
		int i = h.slot;
		if( i < 0 )
			return;
		h.slot = -1;
		Handle last = this.items[--this.size];
		this.items[this.size] = null;
		if( i < this.size )
		{
			this.items[i] = last;
			last.slot = i;
			down( i );
			up( last.slot );
		}
	}

	/**
	 * Gives the handle its value again and restores the order after its key changed.
	 */
	void update( Handle h, Integer value )
	{
		h.setValue( value );
		up( h.slot );
		down( h.slot );
	}

	private boolean less( int i, int j )
	{
		return this.ordering.compare( this.items[i].getValue(), this.items[j].getValue() ) < 0;
	}

	private void up( int i )
	{
		while( i > 0 && less( i, ( i - 1 ) / 2 ) )
		{
			swap( i, ( i - 1 ) / 2 );
			i = ( i - 1 ) / 2;
		}
	}

	private void down( int i )
	{
		while( true )
		{
			int least = i;
			for( int c = 2 * i + 1; c <= 2 * i + 2 && c < this.size; c++ )
			{
				if( less( c, least ) )
					least = c;
			}
			if( least == i )
				return;
			swap( i, least );
			i = least;
		}
	}

	private void swap( int i, int j )
	{
		Handle h = this.items[i];
		this.items[i] = this.items[j];
		this.items[j] = h;
		this.items[i].slot = i;
		this.items[j].slot = j;
	}
}
