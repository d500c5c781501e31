#!/usr/bin/env python3
"""The Android part of the Maven build (run by maven-antrun-plugin in generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the class
path, packages src/main/res with Debian's aapt into target/resources.ap_ (the resource apk that
Robolectric reads), pins every resource the app defines to the id that the committed R.java gives
it (fails when aapt gives another), and compiles the libraries' R classes.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
PACKAGE = "com.simple.calculator.currency.tip.unitconverter"
RES = os.path.join(BASE, "src/main/res")
R_JAVA = os.path.join(BASE, "src/main/java", PACKAGE.replace(".", "/"), "R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, classes_dir):
    """Unzips an AAR once, rewrites its res/ for aapt 1 and copies its jars' classes to classes_dir."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aar-x", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for xml in glob.glob(os.path.join(out, "res", "*", "*.xml")):
            with open(xml, encoding="utf-8") as f:
                text = f.read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<declare-styleable.*?</declare-styleable>',
                           lambda m: re.sub(r'<attr [^>]*name="android:[^>]*>',
                                            lambda a: re.sub(r'\s*format="[^"]*"', "", a.group(0)), m.group(0)),
                           fixed, flags=re.S)
            if "/layout" in xml:
                fixed = fixed.replace('"@id/', '"@+id/')
            if fixed != text:
                with open(xml, "w", encoding="utf-8") as f:
                    f.write(fixed)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist()
                                               if not re.match(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", n)])
    return out


def manifest_package(folder):
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_r(path):
    """(type, name) -> id of the int fields in an R.java."""
    ids, kind = {}, None
    with open(path, encoding="utf-8") as f:
        for line in f:
            m = re.search(r"static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r"public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
            if m and kind != "styleable":
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def defined_resources(res):
    """(type, name) of every resource that a res folder defines."""
    found = set()
    for folder in glob.glob(os.path.join(res, "*")):
        kind = os.path.basename(folder).split("-")[0]
        for path in glob.glob(os.path.join(folder, "*")):
            if kind != "values":
                found.add((kind, os.path.basename(path).split(".")[0]))
                if path.endswith(".xml"):
                    with open(path, encoding="utf-8") as f:
                        found.update(("id", n) for n in re.findall(r'"@\+id/(\w+)"', f.read()))
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            for tag, attrs in re.findall(r"<(\w[\w-]*)\s([^>]*?)/?>", text):
                name = re.search(r'\bname="([^"]+)"', attrs)
                if not name or name.group(1).startswith("android:") or tag == "declare-styleable":
                    continue
                if tag == "item":
                    item_type = re.search(r'\btype="(\w+)"', attrs)
                    if not item_type:
                        continue
                    tag = item_type.group(1)
                tag = {"string-array": "array", "integer-array": "array", "enum": "id", "flag": "id"}.get(tag, tag)
                if tag in ("string", "color", "dimen", "style", "attr", "integer", "bool", "array", "id", "plurals"):
                    found.add((tag, name.group(1).replace(".", "_")))
    return found


# aapt 1 wants attr or nothing at type 0x01, and attr is 0x03 here: the library types that R.java
# does not hold get public ids in the gaps of its numbering, so that none falls to 0x01.
LIBRARY_TYPE_IDS = {"anim": 0x16, "bool": 0x04, "interpolator": 0x0b, "plurals": 0x10}


def write_public_xml(committed, library_res):
    folder = os.path.join(TARGET, "public-res", "values")
    os.makedirs(folder, exist_ok=True)
    style_names = {}
    with open(os.path.join(RES, "values", "styles.xml"), encoding="utf-8") as f:
        for name in re.findall(r'<style name="([^"]+)"', f.read()):
            style_names[name.replace(".", "_")] = name
    library = set()
    for res in library_res:
        library |= defined_resources(res)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, name) in sorted(defined_resources(RES) | library):
        if (kind, name) in committed:
            real = style_names.get(name, name) if kind == "style" else name
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, real, committed[(kind, name)]))
    type_ids = {kind: (value >> 16) & 0xff for (kind, _), value in committed.items()}
    type_ids.update(LIBRARY_TYPE_IDS)
    pinned = {line.split('"')[1] for line in lines[2:]}
    for kind, type_id in sorted(type_ids.items()):
        names = sorted(name for (k, name) in library if k == kind)
        if kind not in pinned and names:
            entry = max([v & 0xffff for (k, _), v in committed.items() if k == kind], default=-1) + 1
            lines.append('    <public type="%s" name="%s" id="0x7f%02x%04x"/>' % (kind, names[0], type_id, entry))
    ids = sorted(line.split('"')[3] for line in lines[2:] if '"id"' in line)
    lines += ['    <item type="id" name="%s"/>' % name for name in ids]
    lines.append("</resources>")
    with open(os.path.join(folder, "public.xml"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")
    return os.path.dirname(folder)


def referenced_packages(classes_dir, packages):
    """The library packages whose R class some compiled class refers to."""
    wanted = set()
    pattern = re.compile(rb"L?([a-zA-Z0-9_/]+)/R\$")
    for root, _, files in os.walk(classes_dir):
        for name in files:
            if name.endswith(".class"):
                with open(os.path.join(root, name), "rb") as f:
                    for m in pattern.finditer(f.read()):
                        wanted.add(m.group(1).decode().replace("/", "."))
    return sorted(p for p in packages if p in wanted)


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aar", "main", "*.aar")) + sys.argv[1:])
    main_names = {os.path.basename(a) for a in main_aars}
    folders = [unpack(a, classes) for a in main_aars]
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar", "all", "*.aar"))):
        if os.path.basename(aar) not in main_names:
            unpack(aar, test_classes)

    committed = read_r(R_JAVA)
    library_res = [os.path.join(f, "res") for f in folders if os.path.isdir(os.path.join(f, "res"))]
    public_res = write_public_xml(committed, library_res)
    packages = {manifest_package(os.path.dirname(res)) for res in library_res}
    extra = referenced_packages(classes, packages - {PACKAGE})

    gen = os.path.join(TARGET, "generated-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
               "-S", public_res, "-S", RES]
    for res in library_res:
        command += ["-S", res]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["--extra-packages", ":".join(extra), "-J", gen,
                "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)

    own = os.path.join(gen, PACKAGE.replace(".", "/"), "R.java")
    given = read_r(own)
    wrong = ["%s/%s: aapt 0x%08x, R.java 0x%08x" % (k[0], k[1], v, committed[k])
             for k, v in sorted(given.items()) if k in committed and committed[k] != v]
    if wrong:
        sys.exit("Resource ids differ from R.java:\n" + "\n".join(wrong))
    os.remove(own)
    sources = glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
    if sources:
        subprocess.run(["javac", "-nowarn", "-proc:none", "-d", classes] + sources, check=True)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    main()
