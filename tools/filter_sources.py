#!/usr/bin/env python3
"""Mirrors src/main/java into target/filtered-src as symlinks, leaving out the files listed in
tools/excluded-sources.txt (files that later issues join; the list shrinks to nothing)."""
import os, shutil, sys
base = sys.argv[1]
src = os.path.join(base, "src/main/java")
out = os.path.join(base, "target/filtered-src")
lst = os.path.join(base, "tools/excluded-sources.txt")
excluded = set()
if os.path.exists(lst):
    excluded = {l.strip() for l in open(lst, encoding="utf-8") if l.strip() and not l.startswith("#")}
shutil.rmtree(out, ignore_errors=True)
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in excluded:
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(root, f), dst)
# Transitional stand-ins for classes that the included files need while their real files are
# still left out; each is used only while no real file stands at its path.
stubs = os.path.join(base, "tools/transitional-stubs")
for root, _, files in os.walk(stubs):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), stubs)
        if os.path.exists(os.path.join(out, rel)) or os.path.exists(os.path.join(base, "stubs", rel)):
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.join(root, f), dst)
