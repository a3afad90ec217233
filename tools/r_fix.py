"""Puts the framework attributes that tools/res_fix.py dropped (API 29's aapt lacks them) back
into the styleables of every generated R class, so that library code reading, say,
R.styleable.ColorStateListItem_android_lStar finds it; the framework that runs knows them."""
import os, re, sys

FRAMEWORK_IDS = {'lStar': 16844359, 'fontVariationSettings': 16844144}
dropped = sorted(set(tuple(l.split()) for l in open(sys.argv[1]) if l.strip()))
for d, _, files in os.walk(sys.argv[2]):
    for f in files:
        if f != 'R.java':
            continue
        path = os.path.join(d, f)
        s = open(path, encoding='utf-8').read()
        for styleable, attr in dropped:
            m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % re.escape(styleable), s)
            if not m or re.search(r'\b%s_android_%s\b' % (re.escape(styleable), attr), s):
                continue
            ids = [int(x, 0) for x in m.group(1).replace('\n', ' ').split(',') if x.strip()]
            old = {i: v for i, v in enumerate(ids)}
            ids = sorted(ids + [FRAMEWORK_IDS[attr]])
            s = s[:m.start(1)] + ', '.join('0x%08x' % v for v in ids) + s[m.end(1):]
            # renumber this styleable's index constants
            def renumber(mm):
                return '%s%d;' % (mm.group(1), ids.index(old[int(mm.group(2))]))
            s = re.sub(r'(public static (?:final )?int %s_\w+ = )(\d+);' % re.escape(styleable), renumber, s)
            s = s.replace('public static final int[] %s = {' % styleable,
                          'public static final int %s_android_%s = %d;\n        public static final int[] %s = {'
                          % (styleable, attr, ids.index(FRAMEWORK_IDS[attr]), styleable), 1)
        open(path, 'w', encoding='utf-8').write(s)
