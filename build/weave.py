#!/usr/bin/env python3
"""Build step (compile, after javac): weaves the project's AspectJ aspects (com.brivitor.aop.aspectj)
into the project's own compiled classes, Java's and Kotlin's.

target/classes also holds the unpacked library classes of the AARs, some obfuscated past what
ajc reads, so only the packages that src/main/java and stubs/java declare are copied to
target/aop/in, woven there with ajc into target/aop/out, and copied back over target/classes.

Arguments: project root, aspectjtools jar, compile class path."""
import os, sys, shutil, subprocess

root, tools, classpath = os.path.abspath(sys.argv[1]), sys.argv[2], sys.argv[3]
classes = os.path.join(root, "target", "classes")
work = os.path.join(root, "target", "aop")
inp, asp, out = (os.path.join(work, d) for d in ("in", "aspects", "out"))
shutil.rmtree(work, ignore_errors=True)

packages = set()
for src in ("src/main/java", "stubs/java"):
    base = os.path.join(root, src)
    for d, _, files in os.walk(base):
        if any(f.endswith((".java", ".kt")) for f in files):
            packages.add(os.path.relpath(d, base))

def copy(pkg, f, to):
    os.makedirs(os.path.join(to, pkg), exist_ok=True)
    shutil.copy2(os.path.join(classes, pkg, f), os.path.join(to, pkg, f))

# A class that javac or kotlinc left untouched since the last build is woven already: ajc
# aborts on weaving it twice, so only fresh classes go in; the aspects always go on the
# aspect path.
fresh = 0
for pkg in sorted(packages):
    d = os.path.join(classes, pkg)
    if not os.path.isdir(d):
        continue
    for f in os.listdir(d):
        if f.endswith(".class"):
            data = open(os.path.join(d, f), "rb").read()
            if b"Lorg/aspectj/lang/annotation/Aspect;" in data:
                copy(pkg, f, asp)
            # Classes that the first commit holds woven by hand (they declare ajc$preClinit or
            # call an aspect's aspectOf) already run their advice: weaving them again would run it twice.
            if (b"org.aspectj.weaver.WeaverState" not in data and b"ajc$preClinit" not in data
                    and (b"aspectOf" not in data or b"Lorg/aspectj/lang/annotation/Aspect;" in data)):
                copy(pkg, f, inp)
                fresh += 1

if fresh:
    subprocess.run(["java", "-Xmx3g", "-cp", tools, "org.aspectj.tools.ajc.Main",
                    "-inpath", inp, "-aspectpath", asp, "-classpath", classpath + os.pathsep + classes,
                    "-d", out, "-17", "-nowarn", "-Xlint:ignore"], check=True)
    shutil.copytree(out, classes, dirs_exist_ok=True)
