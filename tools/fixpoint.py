#!/usr/bin/env python3
"""Stages the build: compiles, and adds every source file that fails to not-in-build.txt, until the
rest compiles. Files already listed keep their reasons. usage: tools/fixpoint.py [--from-scratch]
--from-scratch starts from an empty list (every file in), else from the current list."""
import re, subprocess, sys, os
LIST = 'not-in-build.txt'
REASON = 'does not compile yet'
pat = re.compile(r'target/staged-src/([^:\s\[]+\.(?:kt|java))')
listed = {}
if '--from-scratch' not in sys.argv and os.path.exists(LIST):
    for line in open(LIST):
        p = line.split('#')[0].strip()
        if p: listed[p] = line.rstrip('\n')
while True:
    with open(LIST, 'w') as f:
        f.write(''.join(v + '\n' for k, v in sorted(listed.items())))
    r = subprocess.run(['mvn', '-o', '-q', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        print(f'fixpoint: compiles, {len(listed)} files left out'); break
    bad = {m for line in out.splitlines() if 'ERROR' in line for m in pat.findall(line)}
    new = bad - set(listed)
    if not new:
        print(out[-4000:]); print('fixpoint: build fails with no new file to leave out'); sys.exit(1)
    print(f'fixpoint: leaving out {len(new)} more', flush=True)
    if os.environ.get('FIXPOINT_LOG'):
        with open(os.environ['FIXPOINT_LOG'], 'a') as f:
            f.write(f'--- round\n' + ''.join(sorted(p + '\n' for p in new)))
            f.write(''.join(l + '\n' for l in out.splitlines() if 'ERROR' in l and pat.search(l)))
    for p in new: listed[p] = f'{p} # {REASON}'
