import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Run by Maven (maven-antrun-plugin, JDK single-file source launcher) in generate-sources.
 * 1. unzips every AAR (in Maven's resolution order) into target/aars/NAME/ and rewrites the
 *    aapt2-only syntax of their res/ into what aapt v1 accepts (sanitizeValues);
 * 2. extracts their classes.jar (+ libs/*.jar) into target/classes (main AARs) or
 *    target/test-classes (test-only AARs), so javac and surefire see them;
 * 3. merges the manifests with AGP's manifest merger (if mergerClasspath is given);
 * 4. runs aapt v1 over the app's res/ plus each main AAR's res/, with --extra-packages
 *    for every library that has an R.txt, writing R.java and resources.ap_;
 * 5. writes com/android/tools/test_config.properties for Robolectric (binary resources).
 * Arguments are key=value pairs (see the pom). Optional: extraPackages=a.b:c.d (more R classes
 * with the app's ids, for stand-in libraries that read their own R); dropResAboveApi=29 deletes AAR
 * res/*-vNN dirs with NN > 29 (lets material 1.6.0 link; its -v31 dynamic colours are lost).
 */
public class PrepareAndroid {
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path aarDir = Paths.get(a.get("aarDir"));
        Path classes = Paths.get(a.get("classes"));
        Path testClasses = Paths.get(a.get("testClasses"));
        List<Path> mainAars = readList(a.get("mainAars"));
        List<Path> allAars = readList(a.get("allAars"));

        // a different AAR set (version change) leaves stale library classes behind: start over
        Path setFile = aarDir.resolve("aar-set.txt");
        String set = mainAars + "\n" + allAars;
        if (!Files.exists(setFile) || !Files.readString(setFile).equals(set)) {
            deleteTree(classes); deleteTree(testClasses); deleteTree(aarDir);
            Files.createDirectories(aarDir);
            Files.writeString(setFile, set);
        }

        List<Path> mainDirs = new ArrayList<>();
        for (Path aar : allAars) {
            Path dir = aarDir.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            if (unzipIfNewer(aar, dir, null) && Files.isDirectory(dir.resolve("res"))) sanitizeValues(dir.resolve("res"));
            boolean main = mainAars.contains(aar);
            if (main) mainDirs.add(dir);
            Path dest = main ? classes : testClasses;
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { ds.forEach(jars::add); }
            for (Path jar : jars) unzipIfNewer(jar, dest, dir.getFileName() + "-" + jar.getFileName());
        }

        // nothing changed since the last aapt run: keep R.java and the .ap_ (so javac has nothing to redo)
        Path apk = Paths.get(a.get("apk"));
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        if (Files.exists(apk) && Files.exists(cfg) && Files.isDirectory(Paths.get(a.get("rDir")))
                && Math.max(newest(mainDirs), newest(List.of(Paths.get(a.get("manifest")), Paths.get(a.get("res")), Paths.get(a.get("assets")), setFile)))
                   < Files.getLastModifiedTime(apk).toMillis()) {
            System.out.println("android resources up to date");
            return;
        }

        // merged manifest: AGP's manifest merger (app manifest + every main AAR's, Maven order)
        String manifest = a.get("manifest");
        if (a.containsKey("mergerClasspath")) {
            Path merged = Paths.get(a.get("mergedManifest"));   // aapt v1 wants the name AndroidManifest.xml
            Files.createDirectories(merged.getParent());
            List<String> libs = new ArrayList<>();
            for (Path dir : mainDirs) if (Files.exists(dir.resolve("AndroidManifest.xml"))) libs.add(dir.resolve("AndroidManifest.xml").toString());
            List<String> m = List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", a.get("mergerClasspath"), "com.android.manifmerger.Merger",
                    "--main", manifest, "--libs", String.join(File.pathSeparator, libs),
                    "--property", "PACKAGE=" + a.get("package"),
                    "--property", "MIN_SDK_VERSION=" + a.get("minSdk"),
                    "--property", "TARGET_SDK_VERSION=" + a.get("targetSdk"),
                    "--out", merged.toString(), "--log", "WARNING");
            Process mp = new ProcessBuilder(m).inheritIO().start();
            if (mp.waitFor() != 0) throw new IllegalStateException("manifest merger failed");
            manifest = merged.toString();
        }

        // aapt: app res first (leftmost -S wins), then the libraries in Maven order
        List<String> cmd = new ArrayList<>(List.of(a.get("aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "--min-sdk-version", a.get("minSdk"), "--target-sdk-version", a.get("targetSdk"),
                "-M", manifest, "-I", a.get("frameworkRes")));
        Set<String> packages = new LinkedHashSet<>();
        cmd.add("-S"); cmd.add(a.get("res"));
        for (Path dir : mainDirs) {
            if (Files.isDirectory(dir.resolve("res"))) { cmd.add("-S"); cmd.add(dir.resolve("res").toString()); }
            Path rtxt = dir.resolve("R.txt");
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        if (a.containsKey("extraPackages")) packages.addAll(Arrays.asList(a.get("extraPackages").split(":")));
        packages.remove(a.get("package"));
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        if (Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
        Path rDir = Paths.get(a.get("rDir"));
        deleteTree(rDir);
        Files.createDirectories(rDir);
        cmd.add("-J"); cmd.add(rDir.toString());
        cmd.add("-F"); cmd.add(a.get("apk"));
        Files.writeString(aarDir.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // Robolectric reads this from the test class path (what AGP writes with includeAndroidResources)
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, String.join("\n",
                "android_merged_manifest=" + manifest.replace("\\", "\\\\"),
                "android_resource_apk=" + a.get("apk").replace("\\", "\\\\"),
                "android_custom_package=" + a.get("package"), ""));
    }

    static long newest(List<Path> roots) throws IOException {
        long max = 0;
        for (Path r : roots) {
            if (!Files.exists(r)) continue;
            try (var s = Files.walk(r)) {
                for (Path p : (Iterable<Path>) s::iterator) max = Math.max(max, Files.getLastModifiedTime(p).toMillis());
            }
        }
        return max;
    }

    static List<Path> readList(String file) throws IOException {
        List<Path> out = new ArrayList<>();
        for (String s : Files.readString(Paths.get(file)).trim().split(File.pathSeparator))
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_FORMAT2 = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:[^\"]+\")");

    /** Rewrites aapt2-only syntax in an AAR's res/ into what aapt v1 accepts. */
    static void sanitizeValues(Path res) throws IOException {
        // optional (experiment): drop res/*-vNN dirs that need a newer framework than aapt links against
        if (a.containsKey("dropResAboveApi")) {
            int max = Integer.parseInt(a.get("dropResAboveApi"));
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
                for (Path d : ds) {
                    Matcher m = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) > max) deleteTree(d);
                }
            }
        }
        try (var files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(f), t = s;
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // <id name="x"/>  ->  <item type="id" name="x"/>
                    t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    // <attr name="android:alpha" format="float"/> in a styleable: drop the format
                    t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll("$1");
                    t = ANDROID_ATTR_FORMAT2.matcher(t).replaceAll("$1$2");
                    // <dimen name="x">30%</dimen>: aapt v1 wants the fraction format spelled out
                    t = FRACTION_DIMEN.matcher(t).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                } else {
                    // forward references to ids declared later in the same file
                    t = t.replace("\"@id/", "\"@+id/");
                }
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }

    /** Unzips zip into dest unless a stamp says this zip was already extracted there; true if it unzipped. */
    static boolean unzipIfNewer(Path zip, Path dest, String stampName) throws IOException {
        Path stamp = stampName == null ? dest.resolve(".unpacked")
                : dest.resolve("META-INF/aar-stamps/" + stampName);
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(zip)) >= 0) return false;
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = root.resolve(e.getName()).normalize();
                if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                if (stampName != null && e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) continue;
                Files.createDirectories(out.getParent());
                if (stampName != null && e.getName().startsWith("META-INF/services/") && Files.exists(out))
                    Files.writeString(out, "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8), StandardOpenOption.APPEND);   // merge service files
                else
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, zip.toString());
        return true;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
