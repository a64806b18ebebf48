// Stand-in for NeoForge
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Holds only boolean entries, unlike NeoForge's spec, which supports many value kinds.
 */
public class ModConfigSpec {
    private final List<BooleanValue> values;
    private boolean loaded;

    private ModConfigSpec(List<BooleanValue> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Resets every value to its default and reads no file, where NeoForge loads values from the
     * config file.
     */
    public void load() {
        loaded = true;
        values.forEach(v -> v.value = v.defaultValue);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public List<BooleanValue> getValues() {
        return values;
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();
        private String[] comment = {};
        private String translation;

        public Builder comment(String... lines) {
            comment = lines;
            return this;
        }

        public Builder translation(String key) {
            translation = key;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, defaultValue, comment, translation);
            values.add(value);
            comment = new String[0];
            translation = null;
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(values);
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class BooleanValue implements BooleanSupplier {
        private final String path;
        private final boolean defaultValue;
        private final String[] comment;
        private final String translation;
        private ModConfigSpec spec;
        private boolean value;

        BooleanValue(String path, boolean defaultValue, String[] comment, String translation) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.translation = translation;
        }

        public String getPath() {
            return path;
        }

        public Boolean get() {
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }

        @Override
        public boolean getAsBoolean() {
            return get();
        }

        public void set(boolean value) {
            this.value = value;
        }
    }
}
