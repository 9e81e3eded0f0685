// Stand-in for Forge's ForgeConfigSpec: a config's keys, sections, comments, defaults and validators,
// read from and written back to a TOML file with night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import com.mojang.logging.LogUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.slf4j.Logger;

public class ForgeConfigSpec {

    private static final Logger LOGGER = LogUtils.getLogger();

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /**
     * Reads each value from the file. A missing file is written with every default; a missing key,
     * or a value its validator rejects, gets its default with a warning, and the file is written back.
     */
    public void load(Path file) {
        boolean exists = Files.exists(file);
        CommentedConfig read = exists ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : null;
        CommentedConfig written = TomlFormat.newConfig(LinkedHashMap::new);
        boolean corrected = !exists;
        for (ConfigValue<?> value : values) {
            Object raw = exists ? read.get(value.path) : null;
            if (raw == null || !value.validator.test(raw)) {
                Object def = value.defaultSupplier.get();
                if (exists) LOGGER.warn("Config {}: key {} is missing or invalid ({}), set to its default {}", file, String.join(".", value.path), raw, def);
                raw = def;
                corrected = true;
            }
            value.setRaw(raw);
            written.set(value.path, raw);
        }
        comments.forEach(written::setComment);
        if (!corrected) return;
        file.getParent().toFile().mkdirs();
        new TomlWriter().write(written, file, WritingMode.REPLACE);
    }

    public static class Builder {

        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        /** The comment of the next define or push. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            // As with define, the name becomes a single section here even if it contains dots,
            // whereas Forge's push splits it on dots into nested sections.
            section.add(name);
            takeComment(List.copyOf(section));
            return this;
        }

        public Builder pop() {
            // With no section pushed, this throws the list's IndexOutOfBoundsException, whereas
            // Forge's pop throws IllegalArgumentException.
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            // A name containing dots stays one key here, whereas Forge splits a dotted name into
            // nested keys.
            return add(new BooleanValue(path(List.of(name)), () -> defaultValue, o -> o instanceof Boolean));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(path), defaultSupplier, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, comments);
        }

        private List<String> path(List<String> key) {
            List<String> path = new ArrayList<>(section);
            path.addAll(key);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            takeComment(value.path);
            values.add(value);
            return value;
        }

        private void takeComment(List<String> path) {
            if (comment != null) comments.put(path, comment);
            comment = null;
        }
    }

    public static class ConfigValue<T> {

        final List<String> path;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
        }

        /** The loaded value, or the one set since. */
        public T get() {
            return value;
        }

        public void set(T value) {
            // This changes only the held value and never reaches the file, whereas Forge's set
            // writes the value into the loaded config, which is saved separately.
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        private void setRaw(Object raw) {
            value = (T) raw;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(List<String> path, Supplier<Boolean> defaultSupplier, Predicate<Object> validator) {
            super(path, defaultSupplier, validator);
        }
    }
}
