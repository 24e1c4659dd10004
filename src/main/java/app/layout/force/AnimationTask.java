/*
 * Runs a ForceLayout on one LayoutGraph frame by frame: reset attaches the canvas with the layout
 * stopped and hidden, each step advances the layout and simulates from the stored frame, and
 * finish completes the layout and detaches the canvas.
 */
package app.layout.force;

import graphlib.layout.LayoutGraph;
import graphlib.layout.forcedirected.StepListener;

/**
 * Drives a {@link ForceLayout} step by step on a graph.
 */
class AnimationTask implements StepListener {
    private final LayoutGraph canvas;
    private final ForceLayout layout;
    private int frame;

    public AnimationTask(ForceLayout layout, LayoutGraph canvas) {
        this.layout = layout;
        this.canvas = canvas;
    }

    public void reset() {
        layout.setRunning(false);
        layout.setVisible(false);
        layout.attach(canvas);
        frame = 0;
    }

    public void step(long time) {
        ForceLayout.advance(layout, time);
        ForceLayout.setStartTime(layout, System.currentTimeMillis());
        ForceLayout.setTemperature(layout, ForceLayout.getTemperature(layout));
        // The frame that simulate returns is stored, and the next step resumes from it.
        frame = layout.simulate(frame);
    }

    public void finish() {
        layout.complete();
        layout.detach(canvas);
    }
}
