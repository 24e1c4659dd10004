/*
 * Creates the five settings items of the secondary model once per instance, each with a display
 * name and a default value. Each getter returns the same final item on every call, so all callers
 * of one model share those items.
 */
package app.layout.force;

/**
 * The settings of the secondary model, which an enhanced {@link SpringLayout} offers.
 */
final class SecondaryModel {
    /**
     * Defaults: mode 0, not enabled, and strength and distance both 100.
     */
    private final LayoutSettings.Item modeItem = new LayoutSettings.Item("Secondary mode", 0);
    private final LayoutSettings.Item enabledItem = new LayoutSettings.Item("Secondary enabled", false);
    private final LayoutSettings.Item styleItem = new LayoutSettings.Item("Secondary style", "");
    private final LayoutSettings.Item strengthItem = new LayoutSettings.Item("Secondary strength", 100);
    private final LayoutSettings.Item distanceItem = new LayoutSettings.Item("Secondary distance", 100);

    LayoutSettings.Item getModeItem() {
        return modeItem;
    }

    LayoutSettings.Item getEnabledItem() {
        return enabledItem;
    }

    LayoutSettings.Item getStyleItem() {
        return styleItem;
    }

    LayoutSettings.Item getStrengthItem() {
        return strengthItem;
    }

    LayoutSettings.Item getDistanceItem() {
        return distanceItem;
    }
}
