// Stand-in for Minecraft
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    private ResourceManager() {
    }

    public static Map<Identifier, JsonElement> listJson(String type, String directory) {
        Map<Identifier, JsonElement> found = new TreeMap<>();
        try {
            for (URL root : Collections.list(ResourceManager.class.getClassLoader().getResources(type))) {
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    jar.stream().forEach(entry -> add(found, type, directory, entry.getName(), () -> jar.getInputStream(entry)));
                } else {
                    Path base = Path.of(root.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(base.resolve(type))) {
                        files.filter(Files::isRegularFile).forEach(file -> add(found, type, directory,
                                base.relativize(file).toString().replace('\\', '/'), () -> Files.newInputStream(file)));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private interface Opener {
        java.io.InputStream open() throws IOException;
    }

    private static void add(Map<Identifier, JsonElement> found, String type, String directory, String name, Opener opener) {
        String[] parts = name.split("/", 3);
        String prefix = directory + "/";
        if (parts.length < 3 || !parts[0].equals(type) || !parts[2].startsWith(prefix) || !name.endsWith(".json")) return;
        String path = parts[2].substring(prefix.length(), parts[2].length() - 5);
        try (InputStreamReader reader = new InputStreamReader(opener.open(), StandardCharsets.UTF_8)) {
            // Keeps the first file found for an identifier, in class-path order; Minecraft's pack
            // stack lets the highest-priority pack override lower ones.
            found.putIfAbsent(Identifier.fromNamespaceAndPath(parts[1], path), JsonParser.parseReader(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
