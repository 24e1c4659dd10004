/*
 * A named curve over a distance r, with a test for when r is saturated.
 */
package app.layout.force;

public interface Falloff {
    boolean isSaturated(double r);
    
    double evaluate(double r);
    
    String getName();
}
