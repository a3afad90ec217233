"""Rewrites a library's res folder (in place) into the forms that Debian's aapt (Android 10) reads:
<id> tags become <item type="id">, <macro>s are put in where they are used, and attributes that
the API 29 framework lacks are dropped; ids that layouts use before they are declared are declared there."""
import os, re, sys

NEWER = 'lStar|fontVariationSettings'
root = sys.argv[1]
# Styleable attributes dropped here; tools/r_fix.py puts them back into the R classes.
dropped = open(sys.argv[2], 'a') if len(sys.argv) > 2 else None
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    s = open(f, encoding='utf-8').read()
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[name] = value.strip()
for f in files:
    s = open(f, encoding='utf-8').read()
    t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
    t = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if '/values' not in f:
        t = t.replace('"@id/', '"@+id/')
    t = re.sub(r'\s(android:(?:%s))="[^"]*"' % NEWER, '', t)
    if dropped:
        for name, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', t, re.S):
            for attr in re.findall(r'<attr name="android:(%s)"\s*/>' % NEWER, body):
                dropped.write('%s %s\n' % (name, attr))
    t = re.sub(r'<attr name="android:(?:%s)"\s*/>' % NEWER, '', t)
    t = re.sub(r'<item name="android:(?:%s)">[^<]*</item>' % NEWER, '', t)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
