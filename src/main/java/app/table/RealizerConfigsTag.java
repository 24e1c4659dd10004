package app.table;

/**
 * Selects the package constructor of GenericRealizerConfigs; it carries nothing.
 */
final class RealizerConfigsTag {
}
