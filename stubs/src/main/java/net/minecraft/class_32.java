// Stand-in for Minecraft 1.20.1 LevelStorage (class_32): world folders under <gameDir>/saves.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public class class_32 {
    private final Path savesDir;

    public class_32(Path savesDir) {
        this.savesDir = savesDir;
    }

    public Path savesDir() {
        return savesDir;
    }

    public boolean method_230(String name) {
        return Files.isDirectory(savesDir.resolve(name));
    }

    /** The folders that hold a level.dat. */
    public class_7410 method_235() {
        if (!Files.isDirectory(savesDir)) return new class_7410(List.of());
        try (Stream<Path> dirs = Files.list(savesDir)) {
            return new class_7410(dirs.filter(d -> Files.isRegularFile(d.resolve("level.dat"))).sorted()
                    .map(class_7411::new).toList());
        } catch (IOException e) {
            // A listing failure surfaces here as an unchecked exception, while the real
            // LevelStorage declares a checked LevelStorageException.
            throw new UncheckedIOException(e);
        }
    }

    public record class_7410(List<class_7411> levels) implements Iterable<class_7411> {
        @Override
        public Iterator<class_7411> iterator() {
            return levels.iterator();
        }
    }

    public record class_7411(Path comp_732) {
        public String method_43422() {
            return comp_732.getFileName().toString();
        }
    }
}
