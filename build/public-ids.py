#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the id tables in src/main/java/app/res.

Run it after adding resources: each resource that src/main/res ships and that a table names gets
the table's number; every view id the Java code reads through ViewIds is declared in ids.xml
(aapt takes a public id only for an id declared in values/)."""
import os, re, glob

root = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
java = os.path.join(root, "src/main/java")
res = os.path.join(root, "src/main/res")
tables = {"ColorIds": "color", "DrawableResources": "drawable", "LayoutIds": "layout",
          "MenuIds": "menu", "StringIds": "string", "ViewIds": "id"}

ids = {}
for table, rtype in tables.items():
    text = open(os.path.join(java, "app/res", table + ".java")).read()
    for name, value in re.findall(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text):
        ids[(rtype, name)] = int(value, 0)
    # Blank finals (ColorIds, DrawableResources) get their number in a static block.
    for name, value in re.findall(r"^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text, re.M):
        ids[(rtype, name)] = int(value, 0)

used_views = set()
for path in glob.glob(os.path.join(java, "**/*.java"), recursive=True):
    if not path.endswith("app/res/ViewIds.java"):
        used_views.update(re.findall(r"\bViewIds\.(\w+)", open(path, encoding="utf-8").read()))
for path in glob.glob(os.path.join(res, "layout*/*.xml")) + glob.glob(os.path.join(res, "menu/*.xml")):
    used_views.update(re.findall(r"@\+?id/(\w+)", open(path, encoding="utf-8").read()))
views = sorted(n for n in used_views if ("id", n) in ids)

with open(os.path.join(res, "values/ids.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    f.writelines('    <item type="id" name="%s" />\n' % n for n in views)
    f.write("</resources>\n")

shipped = {("id", n) for n in views}
for path in glob.glob(os.path.join(res, "*/*")):
    folder, name = path.split(os.sep)[-2:]
    rtype = folder.split("-")[0]
    if rtype == "values":
        if name == "public.xml":
            continue
        text = open(path, encoding="utf-8").read()
        for tag, rname in re.findall(r"<(string|color|drawable)\s+name=\"(\w+)\"", text):
            shipped.add((tag, rname))
    else:
        shipped.add((rtype, name.split(".")[0]))

with open(os.path.join(res, "values/public.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n'
            "<!-- Written by build/public-ids.py: the fixed numbers of src/main/java/app/res/*.java. -->\n"
            "<resources>\n")
    for rtype, name in sorted(k for k in shipped if k in ids):
        f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (rtype, name, ids[(rtype, name)]))
    f.write("</resources>\n")
