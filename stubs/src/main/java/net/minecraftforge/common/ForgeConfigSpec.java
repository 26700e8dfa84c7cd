// Stand-in for Forge's ForgeConfigSpec (host class): values with defaults and ranges that can only
// be read once the config is loaded.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public boolean isLoaded() { return loaded; }

    /** Loads every value at its default, as a new world's config file has them. */
    public void load() {
        values.forEach(ConfigValue::reset);
        loaded = true;
    }

    public void unload() { loaded = false; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private ForgeConfigSpec spec;

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * The text is dropped; Forge writes it above the next value in the file.
         */
        public Builder comment(String comment) { return this; }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
        private String key(String name) { return String.join(".", path) + (path.isEmpty() ? "" : ".") + name; }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(this, key(name), def, min, max));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(this, key(name), def, min, max));
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(this, key(name), def));
        }

        public ForgeConfigSpec build() {
            spec = new ForgeConfigSpec(List.copyOf(values));
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final Builder builder;
        private final String path;
        private final T defaultValue;
        private T value;

        ConfigValue(Builder builder, String path, T defaultValue) {
            this.builder = builder;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /**
         * Gives the dotted key as one string; Forge's getPath returns the list of names.
         */
        public String getPath() { return path; }

        public T get() {
            if (builder.spec == null || !builder.spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return value;
        }

        /**
         * No load check here, unlike Forge, which throws when no config is attached; load() later
         * overwrites what was set with the default.
         */
        public void set(T value) { this.value = value; }

        void reset() { value = defaultValue; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder b, String path, int def, int min, int max) { super(b, path, Math.max(min, Math.min(max, def))); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder b, String path, double def, double min, double max) { super(b, path, Math.max(min, Math.min(max, def))); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder b, String path, boolean def) { super(b, path, def); }
    }
}
