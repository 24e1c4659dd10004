package app.table;

/**
 * One of the realizer parts a configuration can hold (see GenericRealizerConfigs); only the type is
 * used.
 */
interface gr {
}
