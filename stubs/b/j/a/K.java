// Stand-in for the outside b library (a graph viewer's base library): one of the realizer parts a
// configuration can name; only the type is used.
package b.j.a;

public interface K {
}
