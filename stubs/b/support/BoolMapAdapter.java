// Stand-in for the outside b library (a graph viewer's base library): a boolean attribute map
// that subclasses back with their own storage.
package b.support;

public abstract class BoolMapAdapter {
	public abstract boolean getBool(Object key);

	public abstract void setBool(Object key, boolean value);
}
