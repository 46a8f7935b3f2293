"""Writes each library AAR's R class from its R.txt, with the final ids from the app's R.txt."""
import os
import re
import sys

app_txt, out_dir, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
values = {}
for line in open(app_txt, encoding="utf-8"):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    values[(rtype, name)] = (kind, value)

for lib in libs:
    manifest = open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    if package == "com.prinevio.kjj":
        continue
    groups = {}
    for line in open(os.path.join(lib, "R.txt"), encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            groups.setdefault(parts[1], []).append(parts[2])
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as out:
        out.write("package %s;\n\npublic final class R {\n" % package)
        for rtype, names in sorted(groups.items()):
            out.write("  public static final class %s {\n" % rtype)
            for name in names:
                kind, value = values[(rtype, name)]
                out.write("    public static final %s %s = %s;\n" % (kind, name, value))
            out.write("  }\n")
        out.write("}\n")
