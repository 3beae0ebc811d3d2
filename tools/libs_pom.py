#!/usr/bin/env python3
"""Writes libs/pom.xml's dependency list from tools/resolved.txt (the output of resolve_aars.py)."""
import re, sys
ex = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
rows = []
for l in open('tools/resolved.txt'):
    if l.startswith('#') or not l.strip(): continue
    g, a, v, t = l.strip().split(':')
    if g == 'com.google.guava' and a in ('guava', 'failureaccess'): continue  # Robolectric brings its own guava
    if g == 'com.google.guava' and a == 'listenablefuture': v = '1.0'  # the interface alone, not the empty marker
    typ = '<type>aar</type><optional>true</optional>' if t == 'aar' else ''
    rows.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{ex}</dependency>')
pom = open('libs/pom.xml').read()
pom = re.sub(r'(<!-- resolved:begin -->\n).*?(\s*<!-- resolved:end -->)', lambda m: m.group(1) + '\n'.join(rows) + m.group(2), pom, flags=re.S)
open('libs/pom.xml', 'w').write(pom)
