import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Single-file build helper, run with `java AndroidBuild.java <cmd> ...` (JDK 11+ source launcher).
 *  explode <aarDir> <explodedOut> <classesOut>
 *      unzip every *.aar into explodedOut/<aar name>/, and merge classes.jar + libs/*.jar into classesOut
 *  resources <explodedDir> <appRes> <manifest> <frameworkApk> <genJavaOut> <apkOut> [<filteredOut>]
 *      filter each AAR's res/ for aapt 1 (API 29), then run aapt once over app res + library res,
 *      writing R.java for the app package and every library package (--extra-packages) and the resource APK.
 */
public class AndroidBuild {
    /**
     * An empty argument array fails on a[0]; any command other than the two listed is rejected
     * with the command itself as the message.
     */
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "explode": explode(Path.of(a[1]), Path.of(a[2]), Path.of(a[3])); break;
            case "resources": resources(a); break;
            default: throw new IllegalArgumentException(a[0]);
        }
    }

    static void explode(Path aarDir, Path out, Path classesOut) throws IOException {
        Files.createDirectories(classesOut);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dst = out.resolve(name);
            unzip(aar, dst, null);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dst.resolve("classes.jar"))) jars.add(dst.resolve("classes.jar"));
            if (Files.isDirectory(dst.resolve("libs")))
                try (Stream<Path> s = Files.list(dst.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // Jar manifests and .SF/.RSA/.DSA signature files are skipped, so the merged tree
            // carries none of the per-jar signing metadata.
            for (Path j : jars) unzip(j, classesOut, n -> !n.startsWith("META-INF/MANIFEST.MF") && !n.matches("META-INF/.*\\.(SF|RSA|DSA)"));
        }
        System.out.println("[AndroidBuild] exploded " + aars.size() + " AARs");
    }

    /**
     * Entry-name predicate for unzip; a null filter keeps every entry.
     */
    interface Filter { boolean ok(String name); }

    /**
     * Streams the archive entry by entry, resolving each name under dst and refusing any that
     * normalizes outside it (for example ../x). Existing files are overwritten.
     */
    static void unzip(Path zip, Path dst, Filter f) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (f != null && !f.ok(e.getName())) continue;
                Path p = dst.resolve(e.getName()).normalize();
                if (!p.startsWith(dst)) throw new IOException("zip slip " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                // Parents are created for each file because an archive may list files without
                // their directory entries.
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- resources
    static final Pattern FW_SPEC = Pattern.compile("spec resource 0x01([0-9a-f]{2})[0-9a-f]{4} android:(\\w+)/([\\w.]+): flags=0x([0-9a-f]+)");
    /**
     * Filled only by step 1 of resources. Until then fwKnown is false for every name, so the
     * filters would drop every android: reference.
     */
    static final Map<String, Set<String>> FW = new HashMap<>();   // framework type -> public names
    /**
     * Macro name to trimmed text, from every library's res/values/values.xml. Libraries are
     * visited in priority order with put, so on a repeated name the last library wins.
     */
    static final Map<String, String> MACROS = new HashMap<>();
    /**
     * Running count of attrs, items and values removed or neutralized across all filtered files;
     * it is only printed.
     */
    static int dropped = 0;

    /**
     * A type missing from FW yields an empty set, so the name counts as unknown.
     */
    static boolean fwKnown(String type, String name) {
        return FW.getOrDefault(type, Set.of()).contains(name);
    }

    /** args: explodedDir appRes manifest frameworkApk genOut apkOut workDir [priorityCsv] [androidAllJar] [extraAaptArgs...] */
    static void resources(String[] a) throws Exception {
        // Positional layout: 1 exploded dir, 2 app res, 3 manifest, 4 framework apk, 5 gen dir, 6
        // apk, 7 work dir. Fewer than eight arguments fails here.
        Path exploded = Path.of(a[1]), manifest = Path.of(a[3]);
        Path appRes = Path.of(a[2]);
        String fwApk = a[4];
        Path gen = Path.of(a[5]), apk = Path.of(a[6]), work = Path.of(a[7]);
        // Comma-separated library base names; an empty or absent argument means no priority.
        List<String> priority = a.length > 8 && !a[8].isEmpty() ? Arrays.asList(a[8].split(",")) : List.of();
        String androidJar = a.length > 9 && !a[9].isEmpty() ? a[9] : null;
        // Everything from index 10 on is passed to aapt verbatim, after the fixed options and
        // before any -S directory.
        List<String> extra = a.length > 10 ? Arrays.asList(a).subList(10, a.length) : List.of();
        Files.createDirectories(gen); Files.createDirectories(work); Files.createDirectories(apk.getParent());

        // 1. framework public resources (what aapt -I can link against)
        Process p = new ProcessBuilder("aapt", "dump", "resources", fwApk).redirectErrorStream(true).start();
        // The merged output is read to the end before waitFor, so aapt cannot block on a full
        // pipe.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = FW_SPEC.matcher(l);
                // Keeps only entries whose flags have bit 0x40000000. For example, "spec resource
                // 0x01010000 android:attr/foo: flags=0x40000000" adds foo under attr, while
                // flags=0x00000000 adds nothing.
                if (m.find() && (Long.parseLong(m.group(4), 16) & 0x40000000L) != 0)
                    FW.computeIfAbsent(m.group(2), k -> new HashSet<>()).add(m.group(3));
            }
        }
        if (p.waitFor() != 0) throw new IllegalStateException("aapt dump resources failed for " + fwApk);

        // 2. libraries: <dir, package>, in priority order (first wins on duplicates)
        List<Path> libs;
        // Sorting by name first matters because List.sort is stable: libraries with equal priority
        // keys keep name order.
        try (Stream<Path> s = Files.list(exploded)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        // The key strips everything from the first hyphen followed by a digit, so appcompat-1.6.1
        // looks up appcompat. Names absent from the list get MAX_VALUE and go last.
        libs.sort(Comparator.comparingInt(d -> { int i = priority.indexOf(d.getFileName().toString().replaceAll("-[0-9].*$", "")); return i < 0 ? Integer.MAX_VALUE : i; }));
        Path libResRoot = work.resolve("libres");
        // Clears the last run's filtered output so no stale files reach aapt.
        deleteTree(libResRoot);
        // collect macros first (material's <macro> tags: aapt2-only, expand them textually)
        for (Path lib : libs) {
            Path values = lib.resolve("res/values/values.xml");
            if (!Files.exists(values)) continue;
            // The pattern matches only macros whose body has no nested tag.
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(values));
            while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
        }
        // -m writes R.java under package directories in gen, and --output-text-symbols writes
        // work/R.txt, which step 3 reads back.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", fwApk, "-J", gen.toString(), "-F", apk.toString(),
                "--output-text-symbols", work.toString()));
        aapt.addAll(extra);
        // aapt 1 has no navigation resource type: navigation graphs go in as xml resources, and
        // R.navigation below names the same ids
        List<String> navGraphs = new ArrayList<>();
        // Staging happens only when app res has a navigation directory; otherwise app res is
        // passed unchanged.
        if (Files.isDirectory(appRes.resolve("navigation"))) {
            Path staged = work.resolve("appres");
            deleteTree(staged);
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    Path rel = appRes.relativize(f);
                    if (rel.getNameCount() > 0 && rel.getName(0).toString().equals("navigation")) {
                        // The navigation directory itself is not recreated; its files land under
                        // xml/.
                        if (Files.isDirectory(f)) continue;
                        // The graph name is the file name without .xml; it becomes a field of
                        // R.navigation later.
                        navGraphs.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
                        rel = Path.of("xml").resolve(rel.getName(0).relativize(rel));
                    }
                    Path to = staged.resolve(rel.toString());
                    if (Files.isDirectory(f)) Files.createDirectories(to); else { Files.createDirectories(to.getParent()); Files.copy(f, to); }
                }
            }
            appRes = staged;
        }
        // App res is added before the library -S directories, which follow the priority order.
        if (Files.isDirectory(appRes)) { aapt.add("-S"); aapt.add(appRes.toString()); }
        // Package to R.txt path, in priority order. putIfAbsent lets the first library with a
        // given package own that R.txt, and empty or absent R.txt files are skipped.
        Map<String, Path> rtxt = new LinkedHashMap<>();
        for (Path lib : libs) {
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(lib.resolve("R.txt")) && Files.size(lib.resolve("R.txt")) > 0) rtxt.putIfAbsent(pkg, lib.resolve("R.txt"));
            Path res = lib.resolve("res");
            // A library without resources still registers its R.txt above but adds no -S.
            if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
            Path out = libResRoot.resolve(lib.getFileName().toString());
            copyFiltered(res, out);
            // A directory is added only if filtering left at least one file in it.
            if (!isEmptyDir(out)) { aapt.add("-S"); aapt.add(out.toString()); }
        }
        System.out.println("[AndroidBuild] filtered library resources; dropped " + dropped + " items unknown to the API 29 framework / aapt 1");
        // The command is joined with plain spaces, so arguments that contain spaces are not quoted
        // in this file.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", aapt) + "\n");
        // inheritIO sends aapt's output straight to this console, so there is no pipe to drain.
        Process ap = new ProcessBuilder(aapt).inheritIO().start();
        if (ap.waitFor() != 0) throw new IllegalStateException("aapt failed; command in " + work.resolve("aapt-command.txt"));

        if (!navGraphs.isEmpty()) {
            Path rJava = gen.resolve(manifestPackage(manifest).replace('.', '/')).resolve("R.java");
            String r = Files.readString(rJava);
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            for (String g : navGraphs) nav.append("        public static final int ").append(g).append(" = xml.").append(g).append(";\n");
            nav.append("    }\n}\n");
            // Cuts the text at its last closing brace, which closes R, and appends the navigation
            // class plus a new brace. For example, main.xml gives "public static final int main =
            // xml.main;".
            Files.writeString(rJava, r.substring(0, r.lastIndexOf('}')) + nav);
        }

        // 3. R classes for library packages, from each library's R.txt, valued from the final table
        Map<String, String> finalSyms = new HashMap<>();   // "type name" -> value (ints or {array})
        // A line such as "int[] styleable Foo { 0x7f010000, 0x7f010001 }" splits into at most four
        // fields, so the array stays whole in field 3 and is keyed "styleable Foo". Shorter lines
        // are ignored.
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) finalSyms.put(f[1] + " " + f[2], f[3].trim());
        }
        Map<String, Integer> fwAttrIds = frameworkAttrIds(androidJar);
        String appPkg = manifestPackage(manifest);
        // Fake ids start at 0x7f7f0000 and rise across all libraries, so each unresolved entry
        // gets its own id; missing counts those and values absent from the table.
        int missing = 0, classes = 0, fake = 0x7f7f0000;
        for (Map.Entry<String, Path> e : rtxt.entrySet()) {
            // aapt has already written the app package's R.java.
            if (e.getKey().equals(appPkg)) continue;
            // TreeMap so the nested type classes come out sorted by type name.
            TreeMap<String, StringBuilder> byType = new TreeMap<>();
            List<String[]> lines = new ArrayList<>();
            for (String l : Files.readAllLines(e.getValue())) { String[] f = l.split(" ", 4); if (f.length == 4) lines.add(f); }
            // styleables: rebuild each array from the attr ids its entries resolve to, so entries the final table lacks
            // (android:lStar etc., unknown to the API 29 framework) point at a real framework id or a never-set fake id
            Map<String, List<String>> entries = new LinkedHashMap<>();
            Map<String, Integer> entryId = new HashMap<>();
            // Every int[] line is taken as a styleable array name before the entries are matched
            // to owners.
            for (String[] f : lines) if (f[0].equals("int[]")) entries.put(f[2], new ArrayList<>());
            for (String[] f : lines) {
                if (!f[0].equals("int") || !f[1].equals("styleable")) continue;
                String owner = null;
                // The longest matching prefix wins. With arrays Foo and Foo_Bar, the entry
                // Foo_Bar_baz belongs to Foo_Bar. An entry with no owner gets no id and is later
                // written as 0.
                for (String sty : entries.keySet()) if (f[2].startsWith(sty + "_") && (owner == null || sty.length() > owner.length())) owner = sty;
                if (owner == null) continue;
                entries.get(owner).add(f[2]);
                String arr = finalSyms.get("styleable " + owner), idx = finalSyms.get("styleable " + f[2]);
                Integer id = null;
                if (arr != null && idx != null) {
                    String[] ids = arr.replaceAll("[{}\\s]", "").split(",");
                    int i = Integer.parseInt(idx);
                    // Worked case: the final table has Foo = "{ 0x7f010003, 0x7f010007 }" and
                    // Foo_bar = "1". After removing braces and spaces, ids[1] decodes to
                    // 0x7f010007.
                    if (i < ids.length && !ids[i].isEmpty()) id = Integer.decode(ids[i]);
                }
                String attr = f[2].substring(owner.length() + 1);
                // The part after owner_ names the attr, so Foo_android_lStar looks up lStar in the
                // framework ids.
                if (id == null && attr.startsWith("android_")) id = fwAttrIds.get(attr.substring(8));
                if (id == null) { id = fake++; missing++; }
                entryId.put(f[2], id);
            }
            Map<String, String> styleVals = new HashMap<>();
            for (Map.Entry<String, List<String>> st : entries.entrySet()) {
                // Duplicate ids collapse, and the unsigned sort puts 0x01 framework ids before
                // 0x7f ids, fake ones included.
                List<Integer> ids = st.getValue().stream().map(entryId::get).distinct().sorted(Integer::compareUnsigned).collect(Collectors.toList());
                styleVals.put(st.getKey(), "new int[]{ " + ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }");
                // Each entry's index is its id's position in the rebuilt array. Ids 0x7f010005 and
                // 0x01010647 sort to [0x01010647, 0x7f010005], so the entry holding 0x7f010005
                // gets 1.
                for (String n : st.getValue()) styleVals.put(n, Integer.toString(ids.indexOf(entryId.get(n))));
            }
            for (String[] f : lines) {
                String v;
                if (f[1].equals("styleable")) v = styleVals.get(f[2]);
                else { v = finalSyms.get(f[1] + " " + f[2]); if (v == null) { missing++; v = "0"; } }
                // Only a styleable name missing from styleVals, such as an ownerless entry,
                // reaches this branch.
                if (v == null) { missing++; v = f[0].equals("int[]") ? "new int[0]" : "0"; }
                byType.computeIfAbsent(f[1], k -> new StringBuilder())
                      .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ").append(v).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* generated from R.txt by AndroidBuild */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : byType.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            // One file per package, for example com/example/lib/R.java under gen.
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src);
            classes++;
        }
        System.out.println("[AndroidBuild] wrote " + classes + " library R classes (" + missing + " symbols not in final table: 0 / never-set attr ids)");
    }

    /** android.R.attr constants of the runtime platform (the android-all jar), read from the class file's constant pool via reflection. */
    static Map<String, Integer> frameworkAttrIds(String androidJar) throws Exception {
        // Maps android.R.attr field names to their int values.
        Map<String, Integer> m = new HashMap<>();
        // This built-in id stays unless the jar defines lStar, in which case put replaces it.
        m.put("lStar", 0x01010647);   // API 31+ ids that AndroidX styleables use; fallback if the jar is absent
        if (androidJar == null || !Files.exists(Path.of(androidJar))) { System.out.println("[AndroidBuild] WARNING: no android-all jar, using built-in attr ids"); return m; }
        // The null parent keeps android.R$attr from coming from this process's own classpath; it
        // can only load from the jar.
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{Path.of(androidJar).toUri().toURL()}, null)) {
            Class<?> c = Class.forName("android.R$attr", false, cl);
            // Only int fields are copied, so int[] fields are skipped.
            for (java.lang.reflect.Field fl : c.getFields()) if (fl.getType() == int.class) m.put(fl.getName(), fl.getInt(null));
        }
        return m;
    }

    /**
     * Returns the first package="..." value in the text, or null when the file is missing or has
     * none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * True when the tree holds no regular file, even if subdirectories exist.
     */
    static boolean isEmptyDir(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        // Reverse path order deletes children before their parents.
        try (Stream<Path> s = Files.walk(d)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }

    static final Pattern VERSION_Q = Pattern.compile("-v(\\d+)$");
    static final Pattern FW_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)");

    /**
     * Non-XML files are copied as they are. XML files get their macros expanded, then go through
     * filterValues if the directory name starts with values, and through filterXmlFile otherwise.
     */
    static void copyFiltered(Path res, Path out) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            Matcher vq = VERSION_Q.matcher(dir);
            Path dst = out.resolve(res.relativize(f));
            Files.createDirectories(dst.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f);
            // Up to five passes expand macros that refer to other macros. Unknown macro names are
            // left as they are, and any references remaining after five passes stay in the text.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(MACROS.getOrDefault(m.group(1), m.group(0))));
                m.appendTail(sb); x = sb.toString();
            }
            x = dir.startsWith("values") ? filterValues(x) : filterXmlFile(x);
            if (x != null) Files.writeString(dst, x);
        }
    }

    /** true if the text refers to a framework resource/attr that the API 29 framework-res.apk doesn't make public */
    static boolean unknownFwRef(String text) {
        // Returns true at the first reference not in FW; text with no framework reference yields
        // false.
        Matcher m = FW_REF.matcher(text);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1), name = m.group(2);
            if (text.charAt(m.start()) == '?' && m.group(1) == null) type = "attr";
            if (!fwKnown(type, name)) return true;
        }
        return false;
    }

    static String filterValues(String x) {
        // Macro definitions are removed because every use was already expanded in copyFiltered.
        x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // aapt 2 accepts a percentage in <dimen>; aapt 1 wants an explicit fraction-format item of type dimen
        x = x.replaceAll("<dimen name=\"([^\"]+)\">\\s*([-0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // a unitless <dimen> (a plain number) is a float item to aapt 1
        x = x.replaceAll("<dimen name=\"([^\"]+)\">\\s*([-0-9.]+)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // declare-styleable: drop unknown android: attrs and duplicate attr entries
        Matcher ds = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(x);
        StringBuilder sb = new StringBuilder();
        while (ds.find()) {
            // The seen set is per styleable, so the same attr in two styleables is kept in both.
            Set<String> seen = new HashSet<>();
            // Covers both self-closing attrs and attrs with enum or flag children.
            Matcher at = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL).matcher(ds.group(2));
            StringBuilder body = new StringBuilder();
            while (at.find()) {
                String n = at.group(1);
                boolean drop = !seen.add(n) || (n.startsWith("android:") && !fwKnown("attr", n.substring(8)));
                if (drop) dropped++;
                // a framework attr inside a styleable must not (re)declare a format: aapt 1 rejects that
                String keep = n.startsWith("android:") ? "<attr name=\"" + n + "\"/>" : at.group(0);
                at.appendReplacement(body, drop ? "" : Matcher.quoteReplacement(keep));
            }
            at.appendTail(body);
            ds.appendReplacement(sb, Matcher.quoteReplacement(ds.group(1) + body + ds.group(3)));
        }
        ds.appendTail(sb); x = sb.toString();
        // style items naming or pointing at unknown framework attrs/resources
        Matcher it = Pattern.compile("<item\\s+name=\"([^\"]+)\"[^>]*?(?:/>|>(.*?)</item>)", Pattern.DOTALL).matcher(x);
        sb = new StringBuilder();
        while (it.find()) {
            String n = it.group(1), v = it.group(2) == null ? "" : it.group(2);
            boolean drop = (n.startsWith("android:") && !fwKnown("attr", n.substring(8))) || unknownFwRef(v);
            if (drop) dropped++;
            it.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(it.group(0)));
        }
        it.appendTail(sb); x = sb.toString();
        // whole value resources (color/dimen/...) aliasing an unknown framework resource
        Matcher simple = Pattern.compile("<(color|dimen|drawable|integer|bool|string|style)\\s+name=\"[^\"]+\"[^>]*>([^<]*)</\\1>").matcher(x);
        sb = new StringBuilder();
        while (simple.find()) {
            boolean drop = unknownFwRef(simple.group(2));
            String repl = simple.group(0);
            if (drop) {   // keep the symbol (library code references it) but give it a neutral value
                dropped++;
                // style has no placeholder, so an unknown style alias is removed entirely. <color
                // name="c">@android:color/x</color> keeps the name c but becomes #FF808080.
                String ph = Map.of("color", "#FF808080", "dimen", "0dp", "integer", "0", "bool", "false", "string", "",
                                   "drawable", "#00000000").getOrDefault(simple.group(1), null);
                repl = ph == null ? "" : repl.replace(">" + simple.group(2) + "<", ">" + ph + "<");
            }
            simple.appendReplacement(sb, Matcher.quoteReplacement(repl));
        }
        simple.appendTail(sb); x = sb.toString();
        // style parents that are unknown framework styles
        return x;
    }

    static String filterXmlFile(String x) {
        // The app namespace is declared only when the file has xmlns:android to insert it before.
        if (x.contains("android:lStar=")) {   // API 31 attr: core's ColorStateListInflaterCompat also reads app:lStar
            x = x.replace("android:lStar=", "app:lStar=");
            if (!x.contains("xmlns:app=")) x = x.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
        }
        // attributes in the android namespace that API 29 doesn't know, or values pointing at unknown framework res
        Matcher m = Pattern.compile("\\s(android:[\\w]+)=\"([^\"]*)\"").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean drop = !fwKnown("attr", m.group(1).substring(8)) || unknownFwRef(m.group(2));
            if (drop) dropped++;
            m.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m.group(0)));
        }
        m.appendTail(sb); x = sb.toString();
        // Other prefixes such as app: and tools: are removed only when their value names an
        // unknown framework resource; xmlns declarations and android: attrs are left to the pass
        // above.
        Matcher m2 = Pattern.compile("\\s(\\w+:[\\w]+)=\"([^\"]*)\"").matcher(x);
        sb = new StringBuilder();
        while (m2.find()) {
            boolean drop = !m2.group(1).startsWith("android:") && !m2.group(1).startsWith("xmlns:") && unknownFwRef(m2.group(2));
            if (drop) dropped++;
            m2.appendReplacement(sb, drop ? "" : Matcher.quoteReplacement(m2.group(0)));
        }
        m2.appendTail(sb);
        // aapt 1 needs @+id for ids first seen as a forward reference (aapt 2 creates them implicitly)
        return sb.toString().replaceAll("=\"@id/", "=\"@+id/");
    }
}
