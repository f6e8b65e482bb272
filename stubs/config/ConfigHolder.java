package config;

/**
 * Stands in for a library default merged into CalculatorDaoHolder's no-argument role (the real class is not identified): a configuration; DEFAULT is the one used when none is given.
 */
public final class ConfigHolder {
    public static final ConfigHolder DEFAULT = new ConfigHolder();
}
