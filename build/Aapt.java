/*
 * Rewrites the resource XML of every exploded AAR in place so aapt v1 accepts it, then builds one
 * aapt package command over the app and all AARs and runs it, exiting with aapt's code if it
 * fails. main drives the whole flow. It reads package names with pkg, deletes high-API resource
 * dirs, rewrites files with fix, clears the generated-source dir with deleteTree and assembles the
 * argument list. Because the rewrites are permanent, a later run finds the files already converted
 * and counts them as unchanged.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Runs ONE aapt (v1) invocation over the app res dir + the res dir of every exploded AAR:
 * generates R.java for the app package and for every AAR package (--extra-packages), and the
 * binary resources apk (-F) that Robolectric loads.
 *
 * Before that it rewrites (in place, in target/aar) the few AAPT2-only constructs found in AARs:
 *   - <id name="x"/>                                   -> <item type="id" name="x"/>
 *   - <attr name="android:foo" format="..."/> in a declare-styleable -> format removed
 *   - android:lStar="..." (API 31 attr, unknown to the API 29 framework-res.apk) -> removed
 *   - "@id/x" in layouts etc. -> "@+id/x" (aapt v1 rejects forward references to ids)
 *   - <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction"> (material >= 1.6)
 *   - res/*-v30+ dirs are dropped (may reference framework resources missing from API 29)
 *
 * usage: java Aapt.java <manifest> <app-res> <aar-dir> <gen-dir> <out-apk> <framework-res.apk> [extra aapt args]
 */
public class Aapt {
    /**
     * Group 1 is the package attribute's value. The reluctant [^>]*? cannot cross a '>', so only
     * attributes inside the opening manifest tag are considered.
     */
    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);
    /**
     * Group 1 keeps the attributes together with their leading whitespace, so the replacement
     * reuses them as they are: <id name="x"/> becomes "<item type=\"id\"" + " name=\"x\"" + "/>".
     */
    static final Pattern ID_SELF = Pattern.compile("<id(\\s[^>]*?)/>");
    /**
     * Matches only an id element whose body is whitespace; it becomes the same self-closing item
     * form, and an id with any text inside is left as is.
     */
    static final Pattern ID_PAIR = Pattern.compile("<id(\\s[^>]*?)>\\s*</id>");
    /**
     * The match covers only the opening attr tag, so FORMAT later strips format from that tag's
     * text and nowhere else in the file.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]*\"[^>]*>");
    /**
     * The leading \s+ is removed along with the attribute, so no double space is left behind.
     */
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /**
     * Group 1 is the name and group 2 a signed decimal with % or %p, for example name w and value
     * 30%. Ordinary dimens such as 16dp do not match and stay dimens.
     */
    static final Pattern PCT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    /**
     * Strips the attribute with its leading whitespace from any element in any non-values file.
     */
    static final Pattern LSTAR = Pattern.compile("\\s+android:lStar=\"[^\"]*\"");

    /**
     * Needs at least six arguments in the usage order. AAR dirs are sorted, so the -S order is the
     * same on every run.
     */
    public static void main(String[] a) throws Exception {
        Path manifest = Paths.get(a[0]), appRes = Paths.get(a[1]), aarDir = Paths.get(a[2]);
        Path gen = Paths.get(a[3]), apk = Paths.get(a[4]);
        String framework = a[5];
        // This is null when the manifest has no package attribute; then p.equals(null) is false
        // and every AAR package is added.
        String appPkg = pkg(manifest);
        // -m writes R.java into package dirs under -J, -f overwrites existing outputs, and
        // --auto-add-overlay lets later -S dirs add resources the app res dir lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        // The TreeSet drops AARs that share a package and sorts the rest, so --extra-packages
        // comes out the same on every run.
        TreeSet<String> pkgs = new TreeSet<>();
        int fixed = 0, dirs = 0;
        // A missing AAR dir just means there are no AARs rather than an error.
        List<Path> aars = Files.isDirectory(aarDir)
                ? Files.list(aarDir).filter(Files::isDirectory).sorted().collect(Collectors.toList())
                : List.of();
        for (Path d : aars) {
            Path m = d.resolve("AndroidManifest.xml");
            // An AAR dir without a manifest is skipped entirely, res dir included.
            if (!Files.exists(m)) continue;
            String p = pkg(m);
            // The app package is left out because -M already makes aapt generate its R class.
            if (p != null && !p.equals(appPkg)) pkgs.add(p);
            Path res = d.resolve("res");
            if (Files.isDirectory(res)) {
                // resource dirs for API >= 30 may reference framework resources that the API 29
                // framework-res.apk lacks (e.g. @android:color/system_neutral1_* in material 1.6): drop them
                try (Stream<Path> s = Files.list(res)) {
                    // Matches a -vNN qualifier with NN from 30 to 99, optionally followed by more
                    // qualifiers: values-v31 and values-night-v30 are dropped, values-v29 is kept.
                    // The matches are collected before any deletion, so the listing stream never
                    // meets a deleted dir.
                    for (Path q : s.filter(x -> x.getFileName().toString().matches(".*-v(3[0-9]|[4-9][0-9])(-.*)?")).collect(Collectors.toList())) {
                        System.out.println("[aapt] dropping " + aarDir.relativize(q)); deleteTree(q);
                    }
                }
                // This runs after the pruning, so the deleted dirs are neither rewritten nor
                // counted.
                fixed += fix(res);
                // Only AARs that have a res dir get a -S, so dirs counts those rather than all
                // AARs.
                cmd.add("-S"); cmd.add(res.toString());
                dirs++;
            }
        }
        // Emptying gen first ensures no R classes from an earlier run are left beside the new
        // ones.
        deleteTree(gen);
        Files.createDirectories(gen);
        // toAbsolutePath gives a bare file name a parent, and that dir must exist before aapt
        // writes the apk.
        Files.createDirectories(apk.toAbsolutePath().getParent());
        // -I is the framework apk that android: references resolve against.
        cmd.addAll(List.of("-I", framework, "-J", gen.toString(), "-F", apk.toString()));
        // the app's assets (src/main/assets beside the res dir) go into the apk, where Robolectric's binary
        // asset manager reads them, as the Android plugin's unit-test resources apk holds them
        Path assets = appRes.toAbsolutePath().getParent().resolve("assets");
        // Assets are taken from beside the app res dir: res at src/main/res gives src/main/assets.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt takes all extra packages as one colon-separated argument, for example a:b.
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        // The caller's extra arguments come last. With exactly six arguments, subList(6, 6) is
        // empty.
        cmd.addAll(Arrays.asList(a).subList(6, a.length));
        System.out.println("[aapt] " + dirs + " AAR res dirs, " + fixed + " files rewritten, extra packages: " + pkgs);
        System.out.println("[aapt] " + String.join(" ", cmd));
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        // Passing aapt's nonzero code through makes the calling build fail too; on success main
        // simply returns.
        if (rc != 0) { System.err.println("[aapt] failed, exit " + rc); System.exit(rc); }
    }

    /**
     * Reads the whole manifest as UTF-8 and returns the first match's package, or null when there
     * is none.
     */
    static String pkg(Path manifest) throws IOException {
        Matcher m = PKG.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    static int fix(Path res) throws IOException {
        int n = 0;
        try (Stream<Path> s = Files.walk(res)) {
            // The paths are collected first, so files are written only after the walk has finished
            // listing.
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String dir = f.getParent().getFileName().toString();
                // o keeps the original text, so unchanged files are neither written nor counted.
                String t = Files.readString(f, StandardCharsets.UTF_8), o = t;
                if (dir.startsWith("values")) {
                    t = ID_SELF.matcher(t).replaceAll("<item type=\"id\"$1/>");
                    t = ID_PAIR.matcher(t).replaceAll("<item type=\"id\"$1/>");
                    // Turns <dimen name="w">30%</dimen> into <item name="w" type="dimen"
                    // format="fraction">30%</item>.
                    t = PCT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    // Each match needs its own edit, so appendReplacement rebuilds the text tag by
                    // tag. quoteReplacement keeps any $ or \ in the tag from being read as a group
                    // reference.
                    Matcher m = ANDROID_ATTR.matcher(t);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
                    // Copies the text after the last match; without it, the end of the file would
                    // be lost.
                    m.appendTail(sb);
                    t = sb.toString();
                } else {
                    t = LSTAR.matcher(t).replaceAll("");
                    // aapt v1 cannot forward-reference an id that is only created later by "@+id/"
                    t = t.replace("\"@id/", "\"@+id/");
                }
                // Writes and counts only files whose text actually changed.
                if (!t.equals(o)) { Files.writeString(f, t, StandardCharsets.UTF_8); n++; }
            }
        }
        return n;
    }

    /**
     * Deletes a file or a whole tree; a path that does not exist is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parent, so every dir is already empty when
            // it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
