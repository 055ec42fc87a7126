// Build step run by Maven (exec-maven-plugin) before compiling: unpacks the AARs that Maven copied to
// target/aars (classes onto the class path, resources aside), compiles the app's resources with Debian's
// aapt into the resource package that Robolectric reads, writes R for the app and every library package,
// and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Everything runs from one static main with two arguments, the project directory and the build
 * output directory; the helpers share no fields, only the files they write under the output
 * directory.
 */
public class PrepareAndroid {
    /**
     * aapt already writes R for this package from the manifest, so it is skipped among the library
     * packages and is written into test_config.properties as the custom package.
     */
    static final String APP_PACKAGE = "com.example.barcodegenerator";
    /**
     * Passed to aapt with -I so that android: attributes and framework resources resolve without
     * being packaged.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory and args[1] the build output directory; fewer than
        // two arguments throws before anything is written.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path aarRes = target.resolve("aar-res"), gen = target.resolve("generated-r");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting by path fixes the order of resDirs, and with it the order of the -S
            // directories given to aapt, across runs.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // TreeMap keyed by library package: two AARs with the same package keep the R.txt of the
        // later one in sorted order, and library R classes are generated in package order.
        Map<String, Path> libraries = new TreeMap<>();
        List<String> resDirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // androidx.test AARs are unpacked into test-classes so their classes reach only the
            // test class path.
            boolean testOnly = name.startsWith("androidx.test");
            Path out = aarRes.resolve(name);
            // unpack writes .done as its last step, so an AAR whose unpack was interrupted is
            // unpacked again on the next run; deleting aar-res forces a full redo.
            if (!Files.exists(out.resolve(".done"))) unpack(aar, testOnly ? testClasses : classes, out);
            // The package file is always written by unpack, holding the first package attribute
            // found in the AAR's manifest.
            String pkg = Files.readString(out.resolve("package")).trim();
            if (Files.exists(out.resolve("R.txt"))) libraries.put(pkg, out.resolve("R.txt"));
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res").toString());
        }

        // Cleared first so R sources of AARs that are no longer present are not compiled again.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("r-txt");
        Files.createDirectories(symbols);
        // -m puts R.java in package directories under -J, --auto-add-overlay lets later -S
        // directories add resources the app lacks, --non-constant-id makes the R fields non-final,
        // and --output-text-symbols writes R.txt into r-txt; aapt gives the leftmost -S
        // precedence, so the app's res wins.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString(), "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(), "-S", base.resolve("src/main/res").toString()));
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        // inheritIO sends aapt's messages to the Maven log; any non-zero exit stops the build
        // here.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> values = new HashMap<>();
        // Each R.txt line is "javatype type name value", e.g. "int string app_name 0x7f0b0001"
        // becomes key "string app_name" with value "0x7f0b0001"; the split limit of 4 keeps an
        // array value such as "{ 0x7f010001, 0x7f010002 }" whole despite its spaces.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            values.put(parts[1] + " " + parts[2], parts[3]);
        }
        List<File> sources = new ArrayList<>();
        // Picks up the R.java that aapt generated for the app's package.
        try (Stream<Path> s = Files.walk(gen)) {
            s.filter(p -> p.toString().endsWith(".java")).forEach(p -> sources.add(p.toFile()));
        }
        // Library code refers to its own package's R, so each library gets an R whose ids are the
        // ones the merged resource table assigned.
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            if (lib.getKey().equals(APP_PACKAGE)) continue;
            sources.add(libraryR(lib.getKey(), lib.getValue(), values, gen).toFile());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager files = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // Only the listed R sources are compiled (-implicit:none), into the main classes
            // directory.
            boolean ok = javac.getTask(null, files, null, List.of("-d", classes.toString(), "-nowarn",
                    "--release", "17", "-implicit:none"), null, files.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("R classes did not compile");
        }

        // Robolectric reads this file from the test class path; it points at the manifest, the
        // resources.ap_ aapt produced and the app package.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    /** One R class for a library package: only the names in its R.txt, with the app's values. */
    static Path libraryR(String pkg, Path rTxt, Map<String, String> values, Path gen) throws IOException {
        // TreeMap so the nested type classes come out in name order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            // Lines with fewer than three parts, such as blank lines, carry no name and are
            // skipped.
            if (parts.length < 3) continue;
            String value = values.get(parts[1] + " " + parts[2]);
            // Names the app's merged R.txt does not have are left out of the library R.
            if (value == null) continue;
            String javaType = parts[0].equals("int[]") ? "int[]" : "int";
            // An array value "{ 0x7f010001, 0x7f010002 }" becomes "new int[] { 0x7f010001,
            // 0x7f010002 }".
            if (javaType.equals("int[]")) value = value.replace("{", "new int[] {");
            types.computeIfAbsent(parts[1], t -> new StringBuilder())
                    .append("    public static ").append(javaType).append(' ').append(parts[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
            src.append("  public static final class ").append(type.getKey()).append(" {\n")
                    .append(type.getValue()).append("  }\n");
        }
        src.append("}\n");
        // For package androidx.appcompat the file is generated-r/androidx/appcompat/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
        return file;
    }

    static void unpack(Path aar, Path classes, Path out) throws IOException {
        // Starts from an empty directory so leftovers of an interrupted unpack are not mixed in.
        deleteTree(out);
        Files.createDirectories(out);
        String pkg = "";
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                } else if (n.equals("R.txt")) {
                    // Kept for libraryR, which takes the library's resource names from it.
                    Files.copy(zip.getInputStream(e), out.resolve("R.txt"));
                } else if (n.equals("AndroidManifest.xml")) {
                    // The package is taken by regex from the manifest text, the first
                    // package="..." attribute.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (n.startsWith("res/")) {
                    // The second path segment is the qualified directory, e.g. "values-v31" for
                    // res/values-v31/values.xml.
                    String dir = n.split("/")[1];
                    // Directories for API levels above 29 are skipped, so their resources never
                    // reach aapt.
                    if (tooNew(dir)) continue;
                    Path dest = out.resolve(n);
                    Files.createDirectories(dest.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // XML in values directories gets the values rewrites; other XML gets only the
                    // @id rewrite.
                    if (n.endsWith(".xml")) data = fix(new String(data, StandardCharsets.UTF_8), dir.startsWith("values"))
                            .getBytes(StandardCharsets.UTF_8);
                    Files.write(dest, data);
                }
            }
        }
        // Run after every entry is written, since a macro may be referenced in a file written
        // before the one that defines it.
        inlineMacros(out.resolve("res"));
        Files.writeString(out.resolve("package"), pkg);
        Files.writeString(out.resolve(".done"), "");
    }

    /**
     * Splits the directory into qualifiers: "values-night-v31" gives v31, and 31 > 29 makes it
     * true; "values-v29" and "drawable" give false.
     */
    static boolean tooNew(String dir) {
        for (String q : dir.split("-")) {
            if (q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > 29) return true;
        }
        return false;
    }

    static String fix(String xml, boolean values) {
        // In layouts and other non-values XML, a reference "@id/x" becomes "@+id/x", so aapt
        // creates the id if nothing declares it.
        if (!values) return xml.replace("=\"@id/", "=\"@+id/");
        // <id name="x"/> becomes <item type="id" name="x"/>.
        xml = xml.replaceAll("<id name=(\"[^\"]*\")\\s*/>", "<item type=\"id\" name=$1/>");
        // A percentage dimen such as <dimen name="w">50%</dimen> becomes a fraction item with the
        // same name and value.
        xml = xml.replaceAll("<dimen name=(\"[^\"]*\")>([-0-9.]+%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=$1>$2</item>");
        // The android:lStar attribute is replaced by a local float attribute named android_lStar.
        xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        // Each declare-styleable block is rebuilt piece by piece and put back in place.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            StringBuilder body = new StringBuilder();
            // Tokens are a whole attr element (self-closing, or with its nested enum/flag
            // children), a run of text, or any other tag, so the block is reassembled unchanged
            // apart from the dropped and edited attrs.
            Matcher a = Pattern.compile("(?s)<attr\\b[^>]*?(/>|>.*?</attr>)|[^<]+|<[^>]*>").matcher(m.group());
            while (a.find()) {
                String piece = a.group();
                if (piece.startsWith("<attr")) {
                    Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(piece);
                    if (nm.find()) {
                        // A repeated attribute name within one styleable is dropped; the first
                        // occurrence stays.
                        if (!seen.add(nm.group(1))) continue;
                        // Attributes in the android: namespace lose their format, which is defined
                        // by the framework.
                        if (nm.group(1).startsWith("android:")) piece = piece.replaceAll("\\s*format=\"[^\"]*\"", "");
                    }
                }
                body.append(piece);
            }
            // quoteReplacement keeps any $ or \ in the body literal instead of being read as group
            // references.
            m.appendReplacement(sb, Matcher.quoteReplacement(body.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Material's &lt;macro&gt; elements are removed and each @macro/x reference takes its value. */
    static void inlineMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> xmls;
        // The file list is taken once and serves both the collecting and the replacing pass.
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("(?s)<macro name=\"([^\"]+)\">(.*?)</macro>");
        for (Path p : xmls) {
            String xml = Files.readString(p);
            Matcher m = macro.matcher(xml);
            boolean found = false;
            // Macro bodies are trimmed; when a name is defined in more than one file, the file
            // visited later wins.
            while (m.find()) { macros.put(m.group(1), m.group(2).trim()); found = true; }
            // Only files that held macro definitions are rewritten, with the definitions removed.
            if (found) Files.writeString(p, macro.matcher(xml).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path p : xmls) {
            String xml = Files.readString(p);
            if (!xml.contains("@macro/")) continue;
            // Up to five rounds, so a macro whose value refers to another macro also resolves;
            // unknown names are left as written, which ends the loop after five rounds.
            for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
                // quoteReplacement keeps $ and \ in macro values literal.
                xml = ref.matcher(xml).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            Files.writeString(p, xml);
        }
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            String n = e.getName();
            // META-INF is skipped except .kotlin_module files, which the Kotlin compiler reads to
            // find top-level declarations.
            if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module"))) continue;
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            // Files.copy reads only the current entry from the ZipInputStream; REPLACE_EXISTING
            // lets a class present in several jars end up as the last copy.
            Files.copy(zip, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // A missing directory is a no-op.
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order deletes children before their parent directory, so each directory
            // is empty by the time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
