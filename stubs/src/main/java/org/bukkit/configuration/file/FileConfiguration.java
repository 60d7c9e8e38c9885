// Stand-in for the Bukkit API (Spigot 1.20): only the members that JDEssentials and bStats call, with their kinds and signatures.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Values under dotted paths, kept as nested sections; defaults answer for unset paths. */
public abstract class FileConfiguration {

    private static final String LOCATION = "org.bukkit.Location";

    final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public abstract FileConfigurationOptions options();

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public boolean getBoolean(String path, boolean def) {
        return find(values, path) instanceof Boolean value ? value : def;
    }

    public boolean isSet(String path) {
        return find(values, path) != null;
    }

    public Location getLocation(String path) {
        return get(path) instanceof Location location ? location : null;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? deep -> keys(section, "", deep) : null;
    }

    public void set(String path, Object value) {
        put(values, path, value);
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    /** Writes the values, and with copyDefaults the defaults that no value overrides. */
    public void save(File file) throws IOException {
        Map<String, Object> data = new LinkedHashMap<>();
        if (options().copyDefaults) {
            merge(data, defaults);
        }
        merge(data, values);
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options().header == null ? "" : "# " + options().header.replace("\n", "\n# ") + "\n";
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + new Yaml(dumper).dump(data));
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Map<String, Object> root, String path) {
        Object value = root;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> section)) {
                return null;
            }
            value = section.get(part);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> root, String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < parts.length - 1; i++) {
            section = (Map<String, Object>) section.compute(parts[i], (key, child) -> child instanceof Map ? child : new LinkedHashMap<String, Object>());
        }
        if (value == null) {
            section.remove(parts[parts.length - 1]);
        } else {
            section.put(parts[parts.length - 1], value);
        }
    }

    private static Set<String> keys(Map<?, ?> section, String prefix, boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        section.forEach((key, value) -> {
            keys.add(prefix + key);
            if (deep && value instanceof Map<?, ?> child) {
                keys.addAll(keys(child, prefix + key + ".", true));
            }
        });
        return keys;
    }

    /** Copies sections deeply and writes a Location as its world's name and coordinates. */
    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        from.forEach((key, value) -> {
            if (value instanceof Map) {
                Map<String, Object> section = into.get(key) instanceof Map ? (Map<String, Object>) into.get(key) : new LinkedHashMap<>();
                merge(section, (Map<String, Object>) value);
                value = section;
            } else if (value instanceof Location location) {
                Map<String, Object> written = new LinkedHashMap<>();
                written.put("==", LOCATION);
                written.put("world", location.getWorld().getName());
                written.put("x", location.getX());
                written.put("y", location.getY());
                written.put("z", location.getZ());
                written.put("yaw", (double) location.getYaw());
                written.put("pitch", (double) location.getPitch());
                value = written;
            }
            into.put(key, value);
        });
    }

    /** Loaded YAML with string keys, a written Location read back as one. */
    static Map<String, Object> read(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map<?, ?> child && LOCATION.equals(child.get("=="))) {
                // A world that is not loaded gives a Location with a null world here, whereas
                // Bukkit's Location.deserialize throws IllegalArgumentException for an unknown
                // world.
                value = new Location(Bukkit.getWorld(String.valueOf(child.get("world"))), number(child, "x"), number(child, "y"),
                        number(child, "z"), (float) number(child, "yaw"), (float) number(child, "pitch"));
            } else if (value instanceof Map<?, ?> child) {
                value = read(child);
            }
            section.put(String.valueOf(entry.getKey()), value);
        }
        return section;
    }

    private static double number(Map<?, ?> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }
}
