#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars,
puts their classes on the class path (target/classes), runs Debian's aapt 1 over the
app's and the libraries' resources to write the R classes and the resource apk, and
writes Robolectric's test_config.properties for this clone.

aapt 1 reads API 29's framework: library resources get the rewrites that it needs
(see GUIDE: <id>, android: attr formats, @id, attributes newer than API 29)."""
import os, re, sys, shutil, subprocess, zipfile, glob
from jetify import jetify

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
tgt = os.path.join(root, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
classes = os.path.join(tgt, "classes")
rdir = os.path.join(tgt, "generated-sources", "r")
os.makedirs(classes, exist_ok=True)

def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z_0-9]+)", out))

KNOWN = framework_attrs()

def unknown(name):
    return name not in KNOWN

def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # declare-styleable: an android: attr that API 29 lacks becomes a local attr
    def attr(m):
        tag, name = m.group(0), m.group(1)
        if unknown(name):
            return '<attr name="android_%s" format="float|reference|color|dimension|string|boolean|integer"/>' % name
        return '<attr name="android:%s"/>' % name
    text = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:([A-Za-z_0-9]+)"(?:\s+format="[^"]*")?\s*/>', attr, text)
    # style items naming attributes that API 29 lacks are dropped
    text = re.sub(r'<item\s+name="android:([A-Za-z_0-9]+)"[^>]*>[^<]*</item>',
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    return text

def fix_xml(text):
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'\s+android:([A-Za-z_0-9]+)="[^"]*"', lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    return text

def unpack_aars():
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(tgt, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(tgt, "aar", name)
        stamp = os.path.join(dest, ".done")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for res in glob.glob(os.path.join(dest, "res", "**", "*.xml"), recursive=True):
                with open(res, encoding="utf-8") as f:
                    text = f.read()
                folder = os.path.basename(os.path.dirname(res))
                new = fix_values(text) if folder.startswith("values") else fix_xml(text)
                if new != text:
                    with open(res, "w", encoding="utf-8") as f:
                        f.write(new)
            open(stamp, "w").close()
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith("/") or (n.startswith("META-INF/") and not n.endswith(".kotlin_module")):
                            continue
                        out = os.path.join(classes, n)
                        if not os.path.exists(out):
                            if n.endswith(".class"):
                                os.makedirs(os.path.dirname(out), exist_ok=True)
                                with open(out, "wb") as f:
                                    f.write(jetify(z.read(n)))
                            else:
                                z.extract(n, classes)
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        man = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
    return res_dirs, packages

def own_r_packages():
    pk = set()
    for d in ["src/main/java", "src/test/java", "stubs"]:
        for dirpath, _, files in os.walk(os.path.join(root, d)):
            for f in files:
                if f.endswith((".java", ".kt")):
                    t = open(os.path.join(dirpath, f), encoding="utf-8", errors="replace").read()
                    pk.update(re.findall(r"^import\s+([a-z][\w.]*)\.R\b;?\s*$", t, re.M))
                    m = re.search(r"^package\s+([\w.]+)", t, re.M)
                    if m and re.search(r"\bR\.(layout|id|string|drawable|color|dimen|style|mipmap|array|anim|attr|styleable|raw|xml|font|bool|integer)\.", t):
                        pk.add(m.group(1))
    return pk

def compile_r():
    """Each of the ~170 R classes holds every resource (about 450 MB of source in all): compiled
    with the project's sources they exhaust javac's heap. They depend on nothing, so they are
    compiled here, a few at a time, into target/classes, and their sources are moved to
    target/r-compiled; an R whose source is unchanged since the last build is not compiled again."""
    done = os.path.join(tgt, "r-compiled")
    todo = []
    for dirpath, _, files in os.walk(rdir):
        for f in files:
            src = os.path.join(dirpath, f)
            rel = os.path.relpath(src, rdir)
            old = os.path.join(done, rel)
            cls = os.path.join(classes, rel[:-5] + ".class")
            same = os.path.exists(old) and os.path.exists(cls) and open(old, "rb").read() == open(src, "rb").read()
            os.makedirs(os.path.dirname(old), exist_ok=True)
            shutil.move(src, old)
            if not same:
                todo.append(old)
    for i in range(0, len(todo), 12):
        subprocess.run(["javac", "-J-Xmx1500m", "-nowarn", "-encoding", "UTF-8", "--release", "17",
                        "-d", classes] + todo[i:i + 12], check=True)

def main():
    res_dirs, packages = unpack_aars()
    given = {"androidx.viewpager"}  # src/main/java/androidx/viewpager/R.java is given
    extra = sorted((set(packages) | own_r_packages()) - given - {"com.brivitor.global"})
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(root, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(root, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", rdir, "--extra-packages", ":".join(extra), "-F", os.path.join(tgt, "resources.ap_")]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    given_r = os.path.join(rdir, "androidx", "viewpager", "R.java")
    if os.path.exists(given_r):
        os.remove(given_r)
    compile_r()
    cfg = os.path.join(tgt, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(tgt, "resources.ap_"))
        f.write("android_custom_package=com.brivitor.global\n")

main()
