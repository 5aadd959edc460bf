#!/usr/bin/env python3
"""Build step for the Android parts that Maven has no plugin for (run by exec-maven-plugin).

1. Unpacks every AAR under target/aar: its classes.jar and libs/*.jar go into target/classes
   (target/test-classes for androidx.test), so they are on the compile and test class path.
2. Compiles src/main/res with every library's res through Debian's aapt (old aapt1, which needs a
   few newer XML forms rewritten first) into target/resources.ap_ and the app's R class.
3. Writes one R class per library package from its R.txt, with the ids aapt gave the app.
Usage: resources.py FRAMEWORK_RES_APK (run from the project root).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = sys.argv[1]
ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
UNPACKED = os.path.join(TARGET, "aar-unpacked")
GEN = os.path.join(TARGET, "generated-sources", "r")


def extract_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith(".class"):
                jar.extract(name, dest)


def sanitize(src, dest):
    """Copies a library's res, rewriting what aapt1 rejects."""
    for folder, _, files in os.walk(src):
        out = os.path.join(dest, os.path.relpath(folder, src))
        os.makedirs(out, exist_ok=True)
        for name in files:
            path = os.path.join(folder, name)
            if not name.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
            if "/values" not in folder:
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(out, name), "w", encoding="utf-8").write(text)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(rtype, name)] = (kind, value)
    return symbols


def write_r(package, symbols, app):
    by_type = {}
    for (rtype, name), (kind, _) in symbols.items():
        if (rtype, name) in app:
            by_type.setdefault(rtype, []).append((name, kind, app[(rtype, name)][1]))
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for name, kind, value in sorted(by_type[rtype]):
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(GEN, *package.split("."))
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, "R.java"), "w").write("\n".join(lines) + "\n")


def main():
    shutil.rmtree(UNPACKED, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    libraries = []
    for folder, _, files in os.walk(os.path.join(TARGET, "aar")):
        for name in sorted(files):
            if not name.endswith(".aar"):
                continue
            rel = os.path.relpath(os.path.join(folder, name), os.path.join(TARGET, "aar"))
            dest = os.path.join(UNPACKED, rel[:-4])
            with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                aar.extractall(dest)
            classes = os.path.join(TARGET, "test-classes" if rel.startswith("androidx/test") else "classes")
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    extract_jar(jar, classes)
            manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = os.path.join(dest, "res")
            if os.path.isdir(res) and os.listdir(res):
                sanitize(res, dest + "-res")
                libraries.append((package, dest + "-res", os.path.join(dest, "R.txt")))
            elif os.path.exists(os.path.join(dest, "R.txt")):
                libraries.append((package, None, os.path.join(dest, "R.txt")))
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
               "-I", FRAMEWORK, "-J", GEN, "-F", os.path.join(TARGET, "resources.ap_"),
               "--output-text-symbols", TARGET, "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, res, _ in libraries:
        if res:
            command += ["-S", res]
    os.makedirs(os.path.join(TARGET, "assets"), exist_ok=True)
    subprocess.run(command, check=True)
    app = read_symbols(os.path.join(TARGET, "R.txt"))
    merged = {}
    for package, _, symbols in libraries:
        if package != "com.jalvolio.farinellibreathing" and os.path.exists(symbols):
            merged.setdefault(package, {}).update(read_symbols(symbols))
    for package, symbols in merged.items():
        write_r(package, symbols, app)


main()
