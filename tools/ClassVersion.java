import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Marks library classes built for a newer Java than the build's JDK (Java 17, class version 61)
 * as version 61, so that javac and the test JVM read them. Only for libraries whose classes use
 * nothing newer than Java 17 (served flexible-adapter 5.1.0 is built for Java 21 but uses only
 * Java 11 features). Run: java tools/ClassVersion.java CLASSES_DIR PACKAGE_DIR...
 */
public class ClassVersion {
  public static void main(String[] args) throws IOException {
    Path root = Path.of(args[0]);
    int changed = 0;
    for (int i = 1; i < args.length; i++) {
      Path dir = root.resolve(args[i]);
      if (!Files.isDirectory(dir)) continue;
      try (Stream<Path> files = Files.walk(dir)) {
        for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
          try (RandomAccessFile f = new RandomAccessFile(p.toFile(), "rw")) {
            f.seek(6);
            if (f.readUnsignedShort() > 61) {
              f.seek(6);
              f.writeShort(61);
              changed++;
            }
          }
        }
      }
    }
    System.out.println("ClassVersion: " + changed + " classes marked Java 17");
  }
}
